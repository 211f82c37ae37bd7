/*
 * Adapter for a list of product images in the order history. Each row is a Triple of two nullable
 * strings and a nullable Order, handed unchanged to the view holder's bind. setProductImages
 * replaces the whole backing list and calls notifyDataSetChanged, so every visible row rebinds.
 * Each view holder it creates gets the same action callback.
 */
package nz.co.valvavio.mynlapp.screens.orders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.domain.Order
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.IOrderHistoryActions
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderProductImagesViewHolder

class OrderProductImagesAdapter(private val iOrderHistoryActions: IOrderHistoryActions) :
    RecyclerView.Adapter<OrderProductImagesViewHolder>() {

    /**
     * Backing list owned by this adapter; it is only changed through setProductImages.
     */
    private val mProductInfoList: ArrayList<Triple<String?, String?, Order?>> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductImagesViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_order_history_product_image,
            parent, false
        )
        return OrderProductImagesViewHolder(inflatedView, iOrderHistoryActions)
    }

    override fun getItemCount(): Int {
        return mProductInfoList.size
    }

    override fun onBindViewHolder(holder: OrderProductImagesViewHolder, position: Int) {
        holder.bind(mProductInfoList[position])
    }

    fun setProductImages(orderProductImageDetails: List<Triple<String?, String?, Order?>>?) {
        // A null or empty argument is ignored and the previous rows stay on screen, so this method
        // cannot clear the list.
        if (orderProductImageDetails != null && orderProductImageDetails.isNotEmpty()) {
            mProductInfoList.clear()
            mProductInfoList.addAll(orderProductImageDetails)
            notifyDataSetChanged()
        }
    }
}
