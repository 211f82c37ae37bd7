package nz.co.valvavio.mynlapp.infrastructure.helpers

import android.content.Context

/**
 * Reads the measurements of the screen the given context shows on.
 */
class DisplayHelper(private val context: Context) {

    /** The screen's current width, in pixels. */
    val screenWidthInPixels: Int
        get() = context.resources.displayMetrics.widthPixels
}
