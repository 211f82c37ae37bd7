/*
 * Shows the cancel button while the keyword has text, and hides it when the keyword is empty.
 * INVISIBLE keeps the button's layout space.
 */
package nz.co.valvavio.mynlapp.utils

import android.view.View
import android.widget.Button

abstract class StorePickerHelper {
    companion object {
        fun handleClearButtonLogic(keyword: String, btnCancel: Button?) {
            if (keyword.isNotEmpty()) {
                btnCancel?.visibility = View.VISIBLE
            } else {
                btnCancel?.visibility = View.INVISIBLE
            }
        }
    }
}
