/*
 * Turns an AddressDetailsActivity into a TextView.OnEditorActionListener by forwarding every
 * editor action to the activity's handleEditorAction and returning its handled flag.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.view.KeyEvent
import android.widget.TextView

class AddressDetailsActivityLambda11(val activity: AddressDetailsActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return activity.handleEditorAction(view, actionId, event)
    }
}
