/*
 * Lets the user type or edit delivery instructions and hands the result to the host activity.
 * onAttach captures the host as an ICartEventListener, onCreateView inflates the layout and binds
 * the views, and onViewCreated wires the listeners, prefills the text from the arguments and
 * brings up the keyboard. The OK button and the keyboard's Done action both go through
 * doApplyDeliveryInstructions, which hides the keyboard, passes the text to the listener and
 * dismisses the dialog. Cancel hides the keyboard and dismisses without telling the listener
 * anything.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.TitleLessDialogFragment
import nz.co.valvavio.mynlapp.extensions.hideSoftKeyboard
import nz.co.valvavio.mynlapp.extensions.showSoftKeyboard
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener

class DeliveryInstructionsDialogFragment : TitleLessDialogFragment() {

    private lateinit var deliveryInstructions: TextInputLayout
    private lateinit var btnCancel: View
    private lateinit var btnOk: View

    private lateinit var cartEventListener: ICartEventListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ICartEventListener, and a wrong host fails here at
        // attach time, so the lateinit listener is set before doApplyDeliveryInstructions can use
        // it.
        if (context is ICartEventListener) {
            cartEventListener = context
        } else {
            throw ClassCastException("Activity must implement " + ICartEventListener::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.dialog_add_delivery_instructions, container, false)
        wireControls(v)
        return v
    }

    private fun wireControls(vu: View) {

        deliveryInstructions = vu.findViewById(R.id.delivery_instructions)
        btnCancel = vu.findViewById(R.id.btn_cancel)
        btnOk = vu.findViewById(R.id.btn_ok)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Posting waits until the view is laid out before the keyboard is requested, and the check
        // skips that step if the dialog was detached before the runnable ran.
        deliveryInstructions.post {

            if (context != null && isAdded) {

                deliveryInstructions.showSoftKeyboard()
            }
        }

        // Only the Done action applies the text, and returning false for any other action leaves
        // that action to the default handling.
        deliveryInstructions.editText?.setOnEditorActionListener { _, i, _ ->

            if (i == EditorInfo.IME_ACTION_DONE) {

                doApplyDeliveryInstructions()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        btnCancel.setOnClickListener {

            deliveryInstructions.hideSoftKeyboard()
            dismissAllowingStateLoss()
        }

        btnOk.setOnClickListener { doApplyDeliveryInstructions() }

        // Null or empty stored instructions leave the field as the layout set it.
        arguments?.run {
            val text = getString(DELIVERY_INSTRUCTIONS)
            if (!text.isNullOrEmpty()) {
                deliveryInstructions.editText?.setText(text)
            }
        }

        // Puts the cursor after any prefilled text, so typing continues at the end; if the text is
        // null, the early return ends onViewCreated, and this is its last step anyway.
        deliveryInstructions.editText?.run {

            val length = text?.length ?: return
            setSelection(length)
        }
    }

    private fun doApplyDeliveryInstructions() {

        // Taps or editor actions that arrive after the fragment has been detached are ignored, and
        // the typed text is not delivered.
        if (activity != null && isAdded) {

            deliveryInstructions.hideSoftKeyboard()
            // A missing EditText gives an empty string, so the listener always receives a non-null
            // value.
            val text = deliveryInstructions.editText?.text ?: ""
            cartEventListener.addDeliveryInstructions(text.toString())

            dismissAllowingStateLoss()
        }
    }

    companion object {

        private const val DELIVERY_INSTRUCTIONS = "DELIVERY_INSTRUCTIONS"

        /**
         * The instructions travel in the arguments Bundle, so they are still there when the
         * fragment is recreated; a null value behaves like an empty one.
         */
        fun newInstance(instructions: String?): DeliveryInstructionsDialogFragment {

            val frg = DeliveryInstructionsDialogFragment()

            val b = Bundle()
            b.putString(DELIVERY_INSTRUCTIONS, instructions)
            frg.arguments = b

            return frg
        }
    }
}
