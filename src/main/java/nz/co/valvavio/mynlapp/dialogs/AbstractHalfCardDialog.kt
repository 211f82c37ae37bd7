package nz.co.valvavio.mynlapp.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R

/**
 * Abstract base class for "half card" dialogs that slide up from the bottom.
 *
 * These dialogs occupy the full screen width but only a portion of the height, containing
 * specialized layouts. The dialog's position is anchored to the bottom of the screen.
 */
abstract class AbstractHalfCardDialog : AbstractBaseDialogFragment() {

    /**
     * Called when the dialog is first created.
     * Sets the style to `STYLE_NO_FRAME` and applies the SlidingCard style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the SlidingCard style alone controls
        // the card's look and entry animation.
        setStyle(STYLE_NO_FRAME, R.style.SlidingCard)
    }

    /**
     * Called when the dialog becomes active.
     * Triggers a layout update to ensure correct dimensions and positioning.
     */
    override fun onResume() {
        super.onResume()
        // Layout is reapplied on every resume because the window only exists once the dialog is
        // shown, and a rotation changes the screen width.
        doDialogLayout()
    }

    /**
     * Adjusts the layout of the dialog window.
     *
     * Configures the window to:
     * - Match the screen width
     * - Wrap content height
     * - Align to the bottom of the screen
     */
    private fun doDialogLayout() {
        // If the app instance is null the width falls back to 0 below, which gives a zero-width
        // window rather than a crash.
        val screen = NLApp.instance?.screenDimensions

        dialog?.window?.let { window ->
            window.setLayout(
                screen?.x ?: 0,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // Bottom gravity together with wrap-content height keeps the card anchored to the
            // bottom edge at whatever height its content needs.
            window.setGravity(Gravity.BOTTOM)
        }
    }
}
