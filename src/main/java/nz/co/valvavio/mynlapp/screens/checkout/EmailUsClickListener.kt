/*
 * Dialog click callback that ignores the dialog and button index and calls the activity's
 * openAppFeedback.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.content.DialogInterface

internal class EmailUsClickListener(
    private val activity: AbstractCheckoutActivity
) : (DialogInterface, Int) -> Unit {

    override fun invoke(
        thisDialog: DialogInterface, which: Int
    ) {
        activity.openAppFeedback()
    }
}
