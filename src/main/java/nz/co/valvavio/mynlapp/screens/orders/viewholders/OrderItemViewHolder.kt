/*
 * Binds one row of the order-history list: the status icon and text, the total formatted by its
 * sign, the creation date, and a nested horizontal list of product images. A tap on the row opens
 * the order's details through IOrderHistoryActions. The nested adapter is created once per holder
 * and shares the same actions callback, and each bind replaces its image list.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.IOrderHistoryActions
import nz.co.valvavio.mynlapp.screens.orders.adapters.OrderProductImagesAdapter
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import nz.co.valvavio.mynlapp.utils.TextViewPriceDisplayHelper
import com.drateza.middleware.models.domain.Order

class OrderItemViewHolder(
    itemView: View,
    private val iOrderHistoryActions: IOrderHistoryActions
) : RecyclerView.ViewHolder(itemView) {

    private val mSdvOrderStatus = itemView.findViewById<SimpleDraweeView>(R.id.sdv_order_status_icon)
    private val mTvOrderStatus = itemView.findViewById<TextView>(R.id.tv_order_status)
    private val mTvOrderTotalAmount = itemView.findViewById<TextView>(R.id.tv_order_total_amount)
    private val mTvOrderCreationDate = itemView.findViewById<TextView>(R.id.tv_order_creation_date)

    /**
     * Created once per holder and reused for every order this holder binds, so its contents come
     * only from setProductImages.
     */
    private val mOrderProductImagesAdapter = OrderProductImagesAdapter(iOrderHistoryActions)

    private val mOrderProductImagesLinearLayoutManager =
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * The adapter and layout manager are attached once, when the holder is built, and are not
     * reassigned in bind.
     */
    private val mRvOrderProductImages = itemView.findViewById<RecyclerView>(R.id.rv_order_products).apply {
        adapter = mOrderProductImagesAdapter
        layoutManager = mOrderProductImagesLinearLayoutManager
    }

    fun bind(order: Order) {
        mSdvOrderStatus.setImageURI(order.rolledUpStatusIconUrl)
        mTvOrderStatus.text = order.rolledUpStatusDescription

        // A null total becomes 0, which then takes the positive branch because the check is >= 0.
        val orderTotalAmount = order.orderTotal ?: 0f
        mTvOrderTotalAmount.text = mTvOrderTotalAmount.context.getString(
            R.string.order_total_amount_template,
            if (orderTotalAmount >= 0) {
                TextViewPriceDisplayHelper.getPositivePriceText(orderTotalAmount)
            } else {
                TextViewPriceDisplayHelper.getNegativePriceText(mTvOrderTotalAmount.context, orderTotalAmount)
            }
        )

        // A null date leaves the text unchanged from the previous binding.
        order.creationDate?.let {
            mTvOrderCreationDate.text = DateTimeUtils.getSplitDayMonthYearDate(it)
        }

        itemView.setOnClickListener {
            iOrderHistoryActions.showOrderDetails(order)
        }

        // Each product becomes (display URL, secondary URL, order), where the display URL prefers
        // the primary image. A null product list is passed as null rather than as an empty list.
        mOrderProductImagesAdapter.setProductImages(
            order.products?.map {
                Triple(
                    it.productImageUrl ?: it.secondaryImageUrl, it.secondaryImageUrl, order
                )
            })
    }

}
