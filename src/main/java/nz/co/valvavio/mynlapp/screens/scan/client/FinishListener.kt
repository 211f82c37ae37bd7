package nz.co.valvavio.mynlapp.screens.scan.client

import android.app.Activity
import android.content.DialogInterface

/**
 * Closes the scanner's activity when its error dialog is cancelled or confirmed.
 */
class FinishListener(private val activityToFinish: Activity?) :
    DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    override fun onCancel(dialogInterface: DialogInterface?) {
        // Cancelling the dialog, for example with back, closes the activity too. A null activity
        // makes both handlers do nothing.
        activityToFinish?.finish()
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // The button index is ignored: any button finishes the activity.
        activityToFinish?.finish()
    }
}
