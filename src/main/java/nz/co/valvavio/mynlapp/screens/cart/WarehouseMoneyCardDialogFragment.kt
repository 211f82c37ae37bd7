/*
 * Shows a help dialog about the money card with two buttons. OK just closes the dialog. Learn more
 * opens a web page in whatever app handles viewing links, then closes the dialog.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.TitleLessDialogFragment

class WarehouseMoneyCardDialogFragment : TitleLessDialogFragment() {

    companion object {
        /**
         * The arguments bundle is empty; the dialog needs no input.
         */
        fun newInstance(): WarehouseMoneyCardDialogFragment? {

            val args = Bundle()

            val fragment = WarehouseMoneyCardDialogFragment()
            fragment.arguments = args

            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_warehouse_money_help, container, false)
        wireControls(view)
        return view
    }

    private fun wireControls(view: View) {
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener { dismissAllowingStateLoss() }
        // The page is launched before the dismissal so that the fragment is still attached when
        // startActivity runs.
        view.findViewById<Button>(R.id.btn_learn_more).setOnClickListener  {
            openWarehouseMoneyWeb()
            dismissAllowingStateLoss()
        }
    }

    private fun openWarehouseMoneyWeb() {
        val CUSTOMER_SUPPORT_URL = "https://money.example/"
        // ACTION_VIEW with a web address lets the system choose the app, usually a browser.
        val intent = Intent (Intent.ACTION_VIEW, Uri.parse(CUSTOMER_SUPPORT_URL))
        intent.data = Uri.parse(CUSTOMER_SUPPORT_URL)
        startActivity(intent)
    }

}
