/*
 * Shows a dialog after an order fails to be placed, offering retry and cancel, or a single OK
 * button. Each of the two companion factories packs its arguments into a Bundle, leaving out any
 * that are null. onCreateDialog inflates a custom view, fills it from those arguments and wraps it
 * in a Material alert dialog. onAttach runs before onCreateDialog and requires the host activity
 * to implement OrderFailedDialogListener, so the retry button can report back to it.
 */
package nz.co.valvavio.mynlapp.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drateza.coreui.extensions.hide
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.checkout.PaymentErrorType

/**
 * Confirmation dialogue to try again upon failure to place an order
 */
@AndroidEntryPoint
class OrderFailedDialog : Hilt_OrderFailedDialog() {

    /**
     * Set in onAttach from the host activity; only the retry button uses it.
     */
    private var orderFailedDialogListener: OrderFailedDialogListener? = null
    /**
     * Filled from the arguments in onCreateDialog; stays null when no error type was passed.
     */
    private var paymentErrorType: PaymentErrorType? = null

    companion object {
        private const val EXTRA_MSG = "EXTRA_MSG"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_ACTION = "EXTRA_ACTION"
        private const val EXTRA_CANCEL_ONLY = "EXTRA_CANCEL_ONLY"
        private const val EXTRA_PAYMENT_ERROR_TYPE = "EXTRA_PAYMENT_ERROR_TYPE"

        /**
         * Any null argument is not stored, so the matching view keeps its text from the layout.
         */
        fun newInstanceWithMessageAndTitle(
            message: String?,
            title: String?,
            action: String?,
            errorType: PaymentErrorType?
        ): OrderFailedDialog {

            val args = Bundle().apply {
                message?.let { putString(EXTRA_MSG, message) }
                title?.let { putString(EXTRA_TITLE, title) }
                action?.let { putString(EXTRA_ACTION, action) }
                errorType?.let {
                    putSerializable(
                        EXTRA_PAYMENT_ERROR_TYPE,
                        it
                    )
                }
            }

            val retryDialogueFragment = OrderFailedDialog().apply {
                arguments = args
            }

            return retryDialogueFragment
        }

        /**
         * Only builds the dialog and does not show it; the caller must still show it. It takes no
         * action label because the retry button is hidden in this mode.
         */
        fun showOrderFailedDialogWithCancelOnly(
            message: String?,
            title: String?,
            errorType: PaymentErrorType?
        ): OrderFailedDialog {

            val args = Bundle().apply {
                message?.let { putString(EXTRA_MSG, message) }
                title?.let { putString(EXTRA_TITLE, title) }
                putBoolean(EXTRA_CANCEL_ONLY, true)
                errorType?.let {
                    putSerializable(
                        EXTRA_PAYMENT_ERROR_TYPE,
                        it
                    )
                }
            }

            val retryDialogueFragment = OrderFailedDialog().apply {
                arguments = args
            }

            return retryDialogueFragment
        }
    }

    /**
     * Inflating with a null parent is expected here, because the view is handed to the dialog
     * builder and has no container yet.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = MaterialAlertDialogBuilder(requireContext())
        val inflater = LayoutInflater.from(context)
        val retryView = inflater.inflate(R.layout.dialog_order_failed, null)

        retryView.findViewById<View>(R.id.btn_retry)
            .setOnClickListener {
                // The listener is told before dismiss, so the host reacts to the retry while the
                // dialog is still attached.
                orderFailedDialogListener?.onPaymentRetry()
                dismiss()
            }
        retryView.findViewById<View>(R.id.btn_cancel)
            .setOnClickListener {
                dismiss()
            }

        arguments?.let { bundle ->
            bundle.getString(EXTRA_MSG)?.let { messageString ->
                retryView.findViewById<TextView>(R.id.tv_message).text = messageString
            }
            bundle.getString(EXTRA_TITLE)?.let { titleString ->
                retryView.findViewById<TextView>(R.id.tv_title).text = titleString
            }
            bundle.getString(EXTRA_ACTION)?.let { actionString ->
                retryView.findViewById<TextView>(R.id.btn_retry).text = actionString
            }

            // Defaults to false, so dialogs from newInstanceWithMessageAndTitle keep both buttons.
            val cancelOnly = bundle.getBoolean(EXTRA_CANCEL_ONLY, false)
            if (cancelOnly) {
                retryView.findViewById<TextView>(R.id.btn_retry).hide()
                // With retry hidden, the cancel button is relabelled as OK and becomes the only
                // way to close apart from back or an outside tap.
                retryView.findViewById<Button>(R.id.btn_cancel).text = resources.getString(R.string.button_ok)
            }

            (bundle.getSerializable(EXTRA_PAYMENT_ERROR_TYPE) as? PaymentErrorType)?.let { paymentErrorType ->
                this.paymentErrorType = paymentErrorType
            }
        }

        // Back presses and taps outside close the dialog without calling onPaymentRetry, which has
        // the same effect as cancel.
        return builder
            .setCancelable(true)
            .setView(retryView)
            .create()
            .apply {
                setCanceledOnTouchOutside(true)
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity does not implement the listener, the ClassCastException is wrapped in a
        // RuntimeException, so a wrong host fails as soon as the dialog attaches.
        orderFailedDialogListener = try {
            activity as OrderFailedDialogListener
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "OrderFailedDialog parent must implement OrderFailedDialogListener",
                e
            )
        }
    }
}
