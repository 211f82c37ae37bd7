/*
 * Shows a dialog with the supported cards layout. Its only control is an OK button that closes the
 * dialog.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.TitleLessDialogFragment

class SupportedCardsDialogFragment : TitleLessDialogFragment() {

    companion object {
        /**
         * The arguments bundle is always empty; the fragment reads nothing from it.
         */
        fun newInstance(): SupportedCardsDialogFragment? {

            val args = Bundle()

            val fragment = SupportedCardsDialogFragment()
            fragment.arguments = args

            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_supported_cards, container, false)
        wireControls(view)
        return view
    }

    private fun wireControls(view: View) {
        // Closes the dialog without throwing even if the host's state has already been saved.
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener { dismissAllowingStateLoss() }
    }
}
