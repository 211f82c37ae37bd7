/*
 * Cart row that shows either the saved Flybuys card number or an input prompt, and sends taps on
 * the whole row or on its edit button to addFlybuysCardNumberClicked.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class AddFlybuysCardNumberViewHolder(view: View, iCartEventListener: ICartEventListener) : CartSectionViewHolder(view, iCartEventListener) {
    private val flybuysNumber: TextView
    private val editFlybuysNumber: Button

    init {
        flybuysNumber = view.findViewById(R.id.text_hint)
        editFlybuysNumber = view.findViewById(R.id.button_edit)
        view.setOnClickListener { iCartEventListener.addFlybuysCardNumberClicked() }
        editFlybuysNumber.setOnClickListener { iCartEventListener.addFlybuysCardNumberClicked() }
    }

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)

        val flybuysCardNumber = cartSection.flybuysNumber
        // A null or empty number takes the prompt branch; both branches set colour, text and
        // button visibility because a recycled holder keeps the previous row's state.
        if (flybuysCardNumber?.isNotEmpty() == true) {
            editFlybuysNumber.visibility = View.VISIBLE
            flybuysNumber.setTextColor(ContextCompat.getColor(flybuysNumber.context, R.color.lick_grey_dark))
            flybuysNumber.textSize = 17F
            // Groups the number in fours, e.g. "1234567890" becomes "1234 5678 90", with a shorter
            // final group when the length is not a multiple of four.
            val formattedNumber = cartSection.flybuysNumber?.chunked(4)?.joinToString(" ")
            flybuysNumber.text = formattedNumber
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            editFlybuysNumber.visibility = View.INVISIBLE
            flybuysNumber.setTextColor(ContextCompat.getColor(flybuysNumber.context, R.color.hint_text_color))
            flybuysNumber.text = flybuysNumber.context.getString(R.string.flybuys_card_number_input_prompt)
        }
    }
}
