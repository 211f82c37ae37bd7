/*
 * Header row that shows the order number and, when present, the creation date with its caption.
 * The caption and the date are always shown or hidden together.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsSection

class OrderDetailsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mTvOrderNumber = itemView.findViewById<TextView>(R.id.tv_order_number)
    private val mTvOrderCreationDateCaption =
        itemView.findViewById<TextView>(R.id.tv_order_date_created_caption)
    private val mTvOrderCreationDate = itemView.findViewById<TextView>(R.id.tv_order_date_created)

    fun bind(orderDetailsSection: OrderDetailsSection) {
        mTvOrderNumber.text = orderDetailsSection.orderNumber
        // Both null and "" hide the caption and date. The else branch must reset visibility
        // because holders are recycled. Without it, a date shown for an earlier order would stay
        // visible on a row with no date.
        if (!orderDetailsSection.orderCreationDate.isNullOrEmpty()) {
            mTvOrderCreationDate.text = orderDetailsSection.orderCreationDate
            mTvOrderCreationDateCaption.visibility = View.VISIBLE
            mTvOrderCreationDate.visibility = View.VISIBLE
        } else {
            mTvOrderCreationDateCaption.visibility = View.GONE
            mTvOrderCreationDate.visibility = View.GONE
        }
    }
}
