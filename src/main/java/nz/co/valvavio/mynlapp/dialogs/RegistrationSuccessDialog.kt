/*
 * A full-screen dialog that closes itself about 2500 ms after it appears and tells an optional
 * listener when the fragment is destroyed. onCreateDialog builds a titleless dialog and registers
 * itself as the show listener, and onShow then stretches the window to fill the screen. The
 * auto-dismiss callback is posted from onViewCreated and onResume and removed in onPause. Because
 * of this, a paused dialog never dismisses itself and the countdown restarts in full on return.
 */
package nz.co.valvavio.mynlapp.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import nz.co.valvavio.mynlapp.R

/**
 * Registration success dialog UI
 */
class RegistrationSuccessDialog : AbstractBaseDialogFragment(), DialogInterface.OnShowListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Registering the show listener here makes the window resize once the dialog is actually
        // shown.
        var dialog = Dialog(requireContext(), R.style.AlertDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setOnShowListener(this)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_registration_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startAutoDismissTimer()
    }

    /**
     * This uses the looper of the thread that constructs the fragment, so dismiss() runs on that
     * thread.
     */
    private val handler = Handler()
    /**
     * This stays one instance, so removeCallbacks matches the runnable posted earlier.
     */
    private val dismissRunnable = Runnable { dismiss() }

    /**
     * Dismisses itself 2500 ms after the view is created or the dialog resumes.
     */
    private fun startAutoDismissTimer() {
        // The posted callback is removed in onPause and posted again in onResume.
        handler.removeCallbacks(dismissRunnable)
        // On first display both onViewCreated and onResume post, and the earlier removal keeps
        // only the later one. So the 2500 ms effectively counts from onResume.
        handler.postDelayed(dismissRunnable, 2500)
    }

    override fun onResume() {
        super.onResume()
        startAutoDismissTimer()
    }

    override fun onPause() {
        handler.removeCallbacks(dismissRunnable)
        super.onPause()
    }

    override fun onShow(dialogInterface: DialogInterface) {
        // Stretch dialog to full screen width & height
        val rtn = WindowManager.LayoutParams()
        // Copying the current attributes keeps the other window settings, so only width and height
        // change.
        rtn.copyFrom(dialog?.window?.attributes)
        rtn.width = WindowManager.LayoutParams.MATCH_PARENT
        rtn.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = rtn
    }

    private var mListener: OnDismissedListener? = null

    fun setOnDismissedListener(listener: OnDismissedListener) {
        mListener = listener
    }

    override fun onDestroy() {
        // This fires on any destruction, whether from the timer, another dismissal or the host
        // going away.
        mListener?.onDismissed()
        super.onDestroy()
    }

    public interface OnDismissedListener {
        fun onDismissed()
    }

    companion object

}
