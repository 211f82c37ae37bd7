package nz.co.valvavio.mynlapp.screens.deeplink

import com.airbnb.deeplinkdispatch.BaseRegistry
import com.airbnb.deeplinkdispatch.DeepLinkEntry

/**
 * The deep links of [AppDeepLinkModule], as DeepLinkDispatch builds them from the [NLDeepLink]
 * uses: each path given to the annotation, under each of its prefixes. The annotation declares no
 * path parameter and its uses name none, so the module holds no entries and the launcher opens
 * MainActivity for every link (SplashScreenActivity.performDeeplink).
 */
class AppDeepLinkModuleRegistry : BaseRegistry(emptyList<DeepLinkEntry>())
