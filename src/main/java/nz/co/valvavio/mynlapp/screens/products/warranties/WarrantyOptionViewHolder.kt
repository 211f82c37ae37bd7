/*
 * Renders one warranty option as a radio row and reports taps to the listener. bind builds the
 * label in a SpannableStringBuilder. With no price, the label is the description alone. Otherwise
 * it is "description - " followed by the formatted price, which is bold and black only when the
 * option is selected. The finished text is frozen into a SpannedString and set on the radio button
 * along with its checked state.
 */
package nz.co.valvavio.mynlapp.screens.products.warranties

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.drateza.coreui.utils.TextFormatHelper
import nz.co.valvavio.mynlapp.R

class WarrantyOptionViewHolder(itemView: View,private val warrantyOptionListener: WarrantyOptionsListAdapter.WarrantyOptionListener): RecyclerView.ViewHolder(itemView) {
    private val rbDescription = itemView.findViewById<MaterialRadioButton>(R.id.rb_warranty_selection)

    fun bind(warrantyOptionLineItem: WarrantyOptionLineItem){
        val strBuilder = SpannableStringBuilder()
        warrantyOptionLineItem.price?.let {
            val formattedPrice = TextFormatHelper.getInstance().getCurrencyFull(it)
            strBuilder.apply {
                append("${warrantyOptionLineItem.description} - ")
            }.takeIf {
               warrantyOptionLineItem.isSelected
            }?.apply {
                // The spans start where the price begins, so only the price is styled. For
                // example, after "2 years - " the price starts at index 10.
                val from = this.length
                val boldStyle = StyleSpan(Typeface.BOLD)
                val color = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.black))
                this.append(formattedPrice)
                setSpan(
                    color,
                    from,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    boldStyle,
                    from,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } ?: strBuilder.append(formattedPrice)
        } ?: strBuilder.append(warrantyOptionLineItem.description)
         val spannedDescription = SpannedString(strBuilder)
         rbDescription.isChecked = warrantyOptionLineItem.isSelected
         rbDescription.text = spannedDescription
         // The listener is replaced on every bind, so a recycled holder reports this item's
         // warrantyId and cartItemId, either of which may be null.
         itemView.setOnClickListener {
             warrantyOptionListener.onWarrantyOptionSelected(warrantyOptionLineItem.warrantyId, warrantyOptionLineItem.cartItemId)
         }
    }
}
