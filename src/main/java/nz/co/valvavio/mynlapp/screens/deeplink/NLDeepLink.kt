package nz.co.valvavio.mynlapp.screens.deeplink

import com.airbnb.deeplinkdispatch.DeepLinkSpec

@DeepLinkSpec(
    prefix = arrayOf(
        "http://",
        "https://",
        "nlapp://",
        "http://www.",
        "https://www.",
        "nlapp://www."
    )
)
/**
 * BINARY keeps the annotation in class files without making it visible through reflection.
 */
@Retention(AnnotationRetention.BINARY)
annotation class NLDeepLink
