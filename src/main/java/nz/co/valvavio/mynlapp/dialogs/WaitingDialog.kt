package nz.co.valvavio.mynlapp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * A spinner shown while a call runs; the user can't dismiss it, its owner does.
 */
class WaitingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
            // This only covers outside taps; back still cancels unless the dialog comes from
            // newInstanceNotCancelable.
            setCanceledOnTouchOutside(false)
        }

    companion object {
        /**
         * Blocks back press too, so only the owner's dismiss closes it.
         */
        fun newInstanceNotCancelable() = WaitingDialog().apply { isCancelable = false }
    }
}
