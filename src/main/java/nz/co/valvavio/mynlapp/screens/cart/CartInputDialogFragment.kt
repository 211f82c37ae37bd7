/*
 * CartInputDialogFragment builds an alert dialog around one EditText whose title, hint and
 * keyboard come from the subclass. OK trims the text and passes it to submit together with the
 * host activity. If the host is not an ICartEventListener, the value is dropped. Each subclass
 * only picks the resources and the listener call, and the PIN dialog also reads the card number it
 * was created with.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener

/**
 * Asks for one value for the cart (a coupon code, a flybuys number, a gift card and its PIN) and
 * hands it to the cart screen, which implements ICartEventListener.
 */
abstract class CartInputDialogFragment : DialogFragment() {

    /**
     * String resource ids, read when onCreateDialog builds the dialog.
     */
    abstract val titleRes: Int
    abstract val hintRes: Int
    /**
     * Plain text by default; the number-only dialogs override it.
     */
    open val inputType: Int = InputType.TYPE_CLASS_TEXT

    abstract fun submit(listener: ICartEventListener, value: String)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            setHint(hintRes)
            // Qualified, so the fragment's property is read and not the EditText's own inputType.
            inputType = this@CartInputDialogFragment.inputType
        }
        // An empty field still submits an empty string after trimming; Cancel has no listener and
        // only closes the dialog.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(titleRes)
            .setView(input)
            .setPositiveButton(R.string.button_ok) { _, _ ->
                (activity as? ICartEventListener)?.let { submit(it, input.text.toString().trim()) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}

/**
 * Keeps the default text keyboard and sends the code to addCouponToCart.
 */
class AddCouponDialogFragment : CartInputDialogFragment() {
    override val titleRes = R.string.cart_add_coupon_title
    override val hintRes = R.string.cart_coupon_code_hint
    override fun submit(listener: ICartEventListener, value: String) = listener.addCouponToCart(value)
}

/**
 * Digits-only keyboard; the number goes to setFlybuysNumber.
 */
class AddFlybuysCardNumberDialogFragment : CartInputDialogFragment() {
    override val titleRes = R.string.cart_flybuys_title
    override val hintRes = R.string.flybuys_card_number_input_prompt
    override val inputType = InputType.TYPE_CLASS_NUMBER
    override fun submit(listener: ICartEventListener, value: String) = listener.setFlybuysNumber(value)

    companion object {
        fun newInstance() = AddFlybuysCardNumberDialogFragment()
    }
}

/**
 * The gift card number; the cart asks for the PIN afterwards when the card needs one.
 */
class AddGiftCardDialogFragment : CartInputDialogFragment() {
    override val titleRes = R.string.cart_add_gift_card_title
    override val hintRes = R.string.cart_gift_card_number_hint
    /**
     * Digits-only keyboard; the single-argument addGiftCardToCart is called with the number alone.
     */
    override val inputType = InputType.TYPE_CLASS_NUMBER
    override fun submit(listener: ICartEventListener, value: String) = listener.addGiftCardToCart(value)

    companion object {
        fun newInstance() = AddGiftCardDialogFragment()
    }
}

/**
 * The PIN of the gift card whose number the cart already holds.
 */
class AddGiftCardPinDialogFragment : CartInputDialogFragment() {
    override val titleRes = R.string.cart_add_gift_card_title
    override val hintRes = R.string.cart_gift_card_pin_hint
    override val inputType = InputType.TYPE_CLASS_NUMBER
    /**
     * The card number comes from the arguments set by newInstance; a missing number becomes an
     * empty string sent with the PIN.
     */
    override fun submit(listener: ICartEventListener, value: String) =
        listener.addGiftCardToCart(requireArguments().getString(EXTRA_GIFT_CARD_NUMBER).orEmpty(), value)

    companion object {
        private const val EXTRA_GIFT_CARD_NUMBER = "EXTRA_GIFT_CARD_NUMBER"

        // Keeping the number in the arguments Bundle lets it survive the fragment being recreated.
        fun newInstance(giftCardNumber: String?) = AddGiftCardPinDialogFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_GIFT_CARD_NUMBER, giftCardNumber) }
        }
    }
}
