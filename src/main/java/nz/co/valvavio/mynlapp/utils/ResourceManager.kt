package nz.co.valvavio.mynlapp.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * Shared drawables that screens reuse instead of creating their own.
 */
class ResourceManager private constructor() {

    /** An empty icon, used to hide the action bar's icon. */
    val drawableTransparent: Drawable = ColorDrawable(Color.TRANSPARENT)

    companion object {
        // There is one instance per process, so every screen shares the same drawable and any
        // change to its state reaches them all.
        private val instance = ResourceManager()

        @JvmStatic
        fun getInstance(): ResourceManager = instance
    }
}
