package nz.co.valvavio.mynlapp.infrastructure.managers

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Starts Fresco's image pipeline once for the whole app.
 */
object FrescoManager {

    fun init(context: Context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context)
        }
    }
}
