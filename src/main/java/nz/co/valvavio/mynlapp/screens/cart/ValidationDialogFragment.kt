/*
 * Shows the validation dialog layout, which carries a title, a message and a list position to
 * scroll to. The view wiring comes from AbstractValidationDialogFragment, since this class
 * declares none of its own.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nz.co.valvavio.mynlapp.R

class ValidationDialogFragment : AbstractValidationDialogFragment() {


    companion object {
        /**
         * Stores the three values under the keys SCROLL_TO_POS, TITLE and MSG, so whatever reads
         * them must use the same key strings.
         */
        fun newInstance(title: String?, msg: String?, scrollToPos:Int): ValidationDialogFragment {
            val args = Bundle()
            args.putInt("SCROLL_TO_POS", scrollToPos)
            args.putString("TITLE", title)
            args.putString("MSG", msg)

            val fragment = ValidationDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_validation, container, false)
        // wireControls is not declared in this class and is inherited from the parent.
        wireControls(view)
        return view
    }
}
