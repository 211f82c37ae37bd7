package nz.co.valvavio.mynlapp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Window

import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose window has no title bar, so the subclass's own layout (from
 * onCreateView) is all the dialog shows.
 */
open class TitleLessDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // A window feature must be requested before content is set, or requestWindowFeature
            // throws; so it goes here, before onCreateView's layout.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
}
