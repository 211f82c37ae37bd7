/*
 * A dialog for editing one cart item's quantity. The item comes from the arguments set by
 * newInstance, or from saved state after recreation. onCreateView binds the views through
 * wireControls before onViewCreated fills them and sets their handlers, and that step runs only
 * when an item is present. The keyboard Done action and the OK button both go through
 * doChangeQuantity, which parses the text, checks it against the item's max order quantity and
 * reports the result to the host activity. The host must implement IOnQuantityChangedListener.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.drateza.middleware.models.domain.CartItem
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.TitleLessDialogFragment
import nz.co.valvavio.mynlapp.extensions.hideSoftKeyboard
import nz.co.valvavio.mynlapp.extensions.showSoftKeyboard

class ChangeQuantityDialogFragment : TitleLessDialogFragment() {

    private lateinit var quantity: EditText
    private lateinit var productName: TextView
    private lateinit var maxOrderMsg: TextView
    private lateinit var btnCancel: View
    private lateinit var btnOk: View

    /**
     * When this stays null, onViewCreated leaves the views empty and sets no click or editor
     * handlers.
     */
    private var cartItem: CartItem? = null

    interface IOnQuantityChangedListener {
        fun onQuantityChanged(cartItem: CartItem?, newQuantity: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time means a host that cannot receive the result is caught before the
        // dialog is shown, not later when OK is tapped.
        if (context !is IOnQuantityChangedListener) {
            throw ClassCastException("Activity must implement ${IOnQuantityChangedListener::class.java.simpleName}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(savedInstanceState)
    }

    private fun init(inState: Bundle?) {
        // Saved state wins over the arguments, so after recreation the item comes from
        // onSaveInstanceState.
        cartItem = when {
            inState?.getParcelable<CartItem>(EXTRA_CART_ITEM) != null -> {
                inState.getParcelable(EXTRA_CART_ITEM)
            }
            else -> {
                arguments?.getParcelable(EXTRA_CART_ITEM)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(EXTRA_CART_ITEM, cartItem)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val vu = inflater.inflate(R.layout.dialog_quantity_update, container, false)
        wireControls(vu)
        return vu
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartItem?.let { item ->
            productName.text = item.productName
            val qty = item.quantity.toString()
            quantity.setText(qty)
            // Posting waits for the view to attach; the runnable may run after the fragment is
            // removed, hence the isAdded check. Selecting 0 to qty.length, for example 0 to 1 for
            // "3", makes typing replace the old value.
            quantity.post {
                if (context != null && isAdded) {
                    quantity.setSelection(0, qty.length)
                    quantity.showSoftKeyboard()
                }
            }
            // Done follows the same path as OK; returning true consumes the action so the keyboard
            // does not handle it again.
            quantity.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doChangeQuantity()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            btnCancel.setOnClickListener {
                quantity.hideSoftKeyboard()
                // Dismissing while allowing state loss avoids an exception if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
            btnOk.setOnClickListener {
                doChangeQuantity()
            }
            val maxOrderQty = item.maxOrderQuantity
            // A max of zero or less means there is no limit and the hint is hidden; a max of 5
            // shows the max_qty plural built with 5.
            if (maxOrderQty > 0) {
                val message = resources.getQuantityString(R.plurals.max_qty, maxOrderQty, maxOrderQty)
                maxOrderMsg.text = message
                maxOrderMsg.visibility = View.VISIBLE
            } else {
                maxOrderMsg.visibility = View.GONE
            }
        }
    }

    private fun doChangeQuantity() {
        if (activity != null && isAdded) {
            try {
                // Empty, non-numeric or out-of-range text makes toInt throw, and the catch below
                // closes the dialog without reporting anything.
                val newCount = quantity.text.toString().toInt()
                // When validation fails the dialog stays open with the keyboard up, so the user
                // can correct the number.
                if (validateQuantity(newCount)) {
                    quantity.hideSoftKeyboard()
                    // Only counts of zero or more reach the listener, and the dialog is dismissed
                    // in either case.
                    if (newCount >= 0) {
                        (activity as? IOnQuantityChangedListener)?.onQuantityChanged(
                            cartItem,
                            newCount
                        )
                    }
                    dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun validateQuantity(newCount: Int): Boolean {
        // A missing item or a non-positive max disables the check. With a max of 5, a count of 6
        // returns false and 5 returns true.
        val maxOrderQty = cartItem?.maxOrderQuantity ?: 0
        return if (maxOrderQty > 0 && newCount > maxOrderQty) {
            shakeError()
            false
        } else {
            true
        }
    }

    private fun shakeError() {
        if (activity != null && isAdded) {
            activity?.let { act ->
                val animation = AnimationUtils.loadAnimation(act, R.anim.shake)
                // The message shaken here is visible, since this runs only when the max is
                // positive, which is also when onViewCreated shows it.
                maxOrderMsg.startAnimation(animation)
                vibrate()
            }
        }
    }

    private fun vibrate() {
        (activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.let {
            if (it.hasVibrator()) {
                // Vibrates for VIBRATE_DURATION, 100 ms, and only on devices that report a
                // vibrator.
                it.vibrate(VIBRATE_DURATION)
            }
        }
    }

    private fun wireControls(vu: View) {
        // The editable field is the EditText that the TextInputLayout wraps, not the layout
        // itself.
        vu.findViewById<TextInputLayout>(R.id.product_quantity).editText?.let { quantity = it }
        productName = vu.findViewById(R.id.tv_product_name)
        maxOrderMsg = vu.findViewById(R.id.max_order_msg)
        btnCancel = vu.findViewById(R.id.btn_cancel)
        btnOk = vu.findViewById(R.id.btn_ok)
    }

    companion object {
        private const val EXTRA_CART_ITEM = "EXTRA_CART_ITEM"
        private const val VIBRATE_DURATION = 100L

        /**
         * The item goes into the arguments, so a fragment rebuilt by the system still finds it in
         * init; a null item gives an empty dialog.
         */
        fun newInstance(item: CartItem?): ChangeQuantityDialogFragment {
            val fragment = ChangeQuantityDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_CART_ITEM, item)
            }
            return fragment
        }
    }
}
