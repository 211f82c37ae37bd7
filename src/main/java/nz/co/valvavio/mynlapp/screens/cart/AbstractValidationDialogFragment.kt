package nz.co.valvavio.mynlapp.screens.cart

import android.os.Bundle
import android.view.View
import android.widget.TextView

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.TitleLessDialogFragment

/**
 * Base of the dialogs that tell the user what in the cart needs attention. It shows the TITLE and
 * MSG arguments; OK closes the dialog and scrolls the cart list (an IScrollToPosition) to the
 * SCROLL_TO_POS row, when that is a real position.
 */
abstract class AbstractValidationDialogFragment : TitleLessDialogFragment() {

    private var title: String? = null
    private var message: String? = null
    /**
     * -1 means there is no row to scroll to. It is used when the argument or the whole arguments
     * bundle is missing.
     */
    private var scrollToPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("TITLE")
        message = arguments?.getString("MSG")
        scrollToPosition = arguments?.getInt("SCROLL_TO_POS", -1) ?: -1
    }

    open fun wireControls(vu: View) {
        vu.findViewById<TextView>(R.id.tv_title)?.text = title
        vu.findViewById<TextView>(R.id.tv_msg)?.apply {
            text = message
            // A null or empty message hides the view, so no blank line is left under the title.
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        vu.findViewById<View>(R.id.btn_ok)?.setOnClickListener {
            // The dialog closes before the list scrolls. A host that is not an IScrollToPosition
            // gets no scroll.
            dismiss()
            (activity as? IScrollToPosition)?.scrollToPosition(scrollToPosition)
        }
    }
}
