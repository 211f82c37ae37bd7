/*
 * Shows one payment tender, with its amount, its description and an icon chosen by payment type.
 * The amount is always passed to the price helper, even when the tender or its amount is null. The
 * name and icon change only when a tender type exists. The when block picks the first match in
 * order: card, then finance, then gift card, then any other known type as cash. An unknown type
 * clears the icon and leaves the name unchanged.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsSection
import nz.co.valvavio.mynlapp.utils.TextViewPriceDisplayHelper

class OrderDetailsTenderViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val mIvTenderIcon = itemView.findViewById<ImageView>(R.id.iv_payment_method_icon)
    private val mTvTenderName = itemView.findViewById<TextView>(R.id.tv_order_payment_method_name)
    private val mTvTenderPaymentAmount = itemView.findViewById<TextView>(R.id.tv_amount_paid_by_certain_tender)

    fun bind(orderDetailsSection: OrderDetailsSection) {
        // A null tender passes a null amount to the helper.
        TextViewPriceDisplayHelper.displayTextPrice(mTvTenderPaymentAmount, orderDetailsSection.tender?.amount)
        orderDetailsSection.tender?.tenderType?.let { type ->
            if (type.isKnownPaymentType()) {
                // For an unknown type the name view keeps whatever text it had before.
                mTvTenderName.text = type.description
            }
            when {
                type.isPaidByCard() -> {
                    mIvTenderIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.icon_tender_card))
                }
                type.isPaidByFiance() -> {
                    mIvTenderIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.icon_tender_finance))
                }
                type.isPaidByGiftCard() -> {
                    mIvTenderIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.icon_tender_gift_card))
                }
                // Known types that are not card, finance or gift card get the cash icon.
                type.isKnownPaymentType() -> mIvTenderIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.icon_tender_cash))
                else ->
                    mIvTenderIcon.setImageDrawable(null)
            }
        }
    }
}
