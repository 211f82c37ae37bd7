/*
 * Fills the footer of a receipt list with money totals, an optional discount line and optional
 * payment details, all read from the receipt's transaction. bind is the only entry point. It
 * writes the three amounts, then hands the same receipt to the discount and payment helpers. Those
 * helpers only make their views visible and set text when their data is present.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.response.receipt.Receipt
import nz.co.valvavio.mynlapp.R

class ReceiptFooterViewHolder(private val mItemView: View) : RecyclerView.ViewHolder(mItemView) {

    private val mTvSubtotalValue: TextView = mItemView.findViewById(R.id.tv_receipt_subtotal_value)
    private val mTvTeamDiscountValue: TextView = mItemView.findViewById(R.id.tv_receipt_team_discount_value)
    private val mTvTeamDiscountCaption: TextView = mItemView.findViewById(R.id.tv_receipt_team_discount)

    private val mTvGstValue: TextView = mItemView.findViewById(R.id.tv_receipt_include_gst_value)
    private val mTvTotalValue: TextView = mItemView.findViewById(R.id.tv_receipt_total_value)
    private val mTvPaymentInfoCaption: TextView = mItemView.findViewById(R.id.tv_receipt_payment_caption)
    private val mTvPaymentInfo: TextView = mItemView.findViewById(R.id.tv_receipt_payment_info)

    /**
     * A null receipt leaves every view as it was. Each amount is formatted with two decimals
     * before going into amount_template, so 12.5 becomes "12.50".
     */
    fun bind(receipt: Receipt?) {
        if (receipt == null) return

        with(mItemView.context) {
            mTvSubtotalValue.text = getString(R.string.amount_template, String.format("%.2f", receipt.transaction?.totalSaleValue))
            mTvGstValue.text = getString(R.string.amount_template, String.format("%.2f", receipt.transaction?.taxValue))
            mTvTotalValue.text = getString(R.string.amount_template, String.format("%.2f", receipt.transaction?.transactionValue))
        }

        displayDiscountInfoIfAny(receipt)

        displayPaymentInfoIfAny(receipt)
    }

    private fun displayDiscountInfoIfAny(receipt: Receipt) {
        // The caption and value rows are shown only when docketDiscount is non-null. The
        // description goes into the caption, and the value, with two decimals, goes into
        // team_discount_template.
        receipt.transaction?.docketDiscount?.let {
            mTvTeamDiscountCaption.visibility = View.VISIBLE
            mTvTeamDiscountValue.visibility = View.VISIBLE

            with(mItemView.context) {
                mTvTeamDiscountCaption.text = it.description
                mTvTeamDiscountValue.text = getString(R.string.team_discount_template, String.format("%.2f", it.value))
            }
        }
    }

    private fun displayPaymentInfoIfAny(receipt: Receipt) {
        receipt.transaction?.paymentInfo?.let {
            if (it.isNotEmpty()) {
                // Gathers every summary line of every payment item, one per line, with an extra
                // blank line after each item that had lines. For example, items with ["Visa",
                // "10.00"] and ["Cash"] give "Visa\n10.00\n\nCash\n\n".
                val paymentInfoBuilder = StringBuilder()
                it.forEach { paymentInfoItem ->
                    paymentInfoItem.summary?.let { summaries ->
                        if (summaries.isNotEmpty()) {
                            summaries.forEach { summary ->
                                paymentInfoBuilder.append(summary).append("\n")
                            }
                            paymentInfoBuilder.append("\n")
                        }
                    }
                }

                // Items with null or empty summaries add nothing, so when no text was gathered the
                // caption and info keep their layout state.
                if (!paymentInfoBuilder.isBlank()) {
                    mTvPaymentInfo.text = paymentInfoBuilder.toString()
                    mTvPaymentInfo.visibility = View.VISIBLE
                    mTvPaymentInfoCaption.visibility = View.VISIBLE
                }
            }

        }
    }
}
