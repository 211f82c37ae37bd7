/*
 * Totals row for the order-details list. It shows the subtotal, the grand total and, when there is
 * one, a delivery cost line. The delivery amount comes from the shipping total, or from the
 * shipping-and-installation total when shipping is zero. The caption text says which of the two
 * was used. Every price goes through TextViewPriceDisplayHelper.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsSection
import nz.co.valvavio.mynlapp.utils.TextViewPriceDisplayHelper

class OrderDetailsOrderTotalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mTvOrderSubTotal = itemView.findViewById<TextView>(R.id.tv_order_subtotal)
    private val mTvOrderTotal = itemView.findViewById<TextView>(R.id.tv_order_total_cost)
    private val mTvOrderDeliveryCostCaption =
        itemView.findViewById<TextView>(R.id.tv_order_delivery_cost_caption)
    private val mTvOrderDeliveryCost = itemView.findViewById<TextView>(R.id.tv_order_delivery_cost)

    fun bind(orderDetailsSection: OrderDetailsSection) {
        val orderTotal = orderDetailsSection.orderTotal
        // A non-zero shipping total takes priority, and the combined installation figure is the
        // fallback. Example: shipping 0.0 and installation 20.0 gives 20.0.
        val orderShippingTotal =
            if (orderDetailsSection.orderShippingTotal != 0.0F)
                orderDetailsSection.orderShippingTotal
            else
                orderDetailsSection.orderShippingAndInstallationTotal
        // The subtotal is null when the order total is null, and a missing delivery amount counts
        // as 0. Example: total 120.0 with delivery 20.0 gives a subtotal of 100.0.
        val orderSubTotal = orderTotal?.minus(orderShippingTotal ?: 0.0F)

        // These branches repeat the zero checks from above so the caption matches the amount that
        // was picked. When both totals are 0.0F the caption and cost are hidden, while the
        // subtotal still shows the full total.
        if (orderDetailsSection.orderShippingTotal != 0.0F) {
            mTvOrderDeliveryCostCaption.text =
                itemView.context.getString(R.string.delivery)
            showDeliveryCost(orderShippingTotal ?: 0.0F)
        } else if (orderDetailsSection.orderShippingAndInstallationTotal != 0.0F) {
            mTvOrderDeliveryCostCaption.text =
                itemView.context.getString(R.string.delivery_and_installation)
            showDeliveryCost(orderShippingTotal ?: 0.0F)
        } else {
            hideDeliveryCost()
        }

        TextViewPriceDisplayHelper.displayTextPrice(mTvOrderSubTotal, orderSubTotal)
        TextViewPriceDisplayHelper.displayTextPrice(mTvOrderTotal, orderTotal)

    }

    /**
     * Sets visibility explicitly each time, because a recycled holder may have had the line
     * hidden.
     */
    private fun showDeliveryCost(orderShippingCost: Float) {
        TextViewPriceDisplayHelper.displayTextPrice(mTvOrderDeliveryCost, orderShippingCost)
        mTvOrderDeliveryCostCaption.visibility = View.VISIBLE
        mTvOrderDeliveryCost.visibility = View.VISIBLE
    }

    private fun hideDeliveryCost() {
        mTvOrderDeliveryCostCaption.visibility = View.GONE
        mTvOrderDeliveryCost.visibility = View.GONE
    }

}
