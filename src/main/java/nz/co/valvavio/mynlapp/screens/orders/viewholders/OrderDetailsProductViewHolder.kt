/*
 * Binds one ordered product in the order-details list, filling in its image, a bold quantity
 * prefix before the name, an optional warranty line, the price and a tracking button. The image
 * request uses the primary URL when present and the secondary URL otherwise, and a load failure
 * swaps in the secondary URL. Taps on the row and on the tracking button go to the shared
 * IOrderHistoryActions callback. Every visibility is set on each bind, so a recycled holder does
 * not keep the previous row's state.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.IOrderHistoryActions
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsSection
import nz.co.valvavio.mynlapp.utils.TextViewPriceDisplayHelper

class OrderDetailsProductViewHolder(
        itemView: View,
        private val iOrderHistoryActions: IOrderHistoryActions
) : RecyclerView.ViewHolder(itemView) {

    private val mSdvOrderDetailsProductImage = itemView.findViewById<SimpleDraweeView>(R.id.sdv_order_product_image_in_detail_page)
    private val mTvOrderDetailsProductName = itemView.findViewById<TextView>(R.id.tv_order_product_name)
    private val mTvOrderDetailsProductWarranty = itemView.findViewById<TextView>(R.id.tv_order_product_warranty)
    private val mTvOrderDetailsProductPrice = itemView.findViewById<TextView>(R.id.tv_order_product_price)
    private val mTvOrderDetailsTrackProduct = itemView.findViewById<Button>(R.id.btn_track_product_in_order)


    fun bind(orderDetailsSection: OrderDetailsSection) {
        // Sections without a product return before any view is touched.
        val orderItem = orderDetailsSection.orderProduct ?: return
        // A missing primary URL falls back to the secondary one, so a product with only a
        // secondary image still loads on the first request.
        val productImageUrl = orderItem.productImageUrl ?: orderItem.secondaryImageUrl
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(productImageUrl ?: "")).build()

        val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<Any>() {
                    // When the primary URL was null the request already used the secondary URL, so
                    // this retries that same address.
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        super.onFailure(id, throwable)
                        // Fall back to the secondary image when the primary one fails to load
                        mSdvOrderDetailsProductImage.setImageURI(orderItem.secondaryImageUrl ?: "")
                    }
                })
                .setImageRequest(request)
                .build()

        mSdvOrderDetailsProductImage.controller = controller

        itemView.setOnClickListener {
            // A null isWarranty counts as not a warranty, so those rows are clickable; only an
            // explicit true turns the tap into a no-op.
            if (orderItem.isWarranty != true) {
                iOrderHistoryActions.showProductDetails(orderItem.productId)
            }
        }

        val productName = orderItem.productName ?: orderItem.orderedDescription
        val orderProductBuilder = SpannableStringBuilder()
        // The first non-null value wins, for example quantityOrdered null and quantity 3 gives "3x
        // ", and both null gives "1x ".
        val quantity = orderItem.quantityOrdered ?: orderItem.quantity ?: 1

        val boldStyle = StyleSpan(Typeface.BOLD)
        // The builder is empty here, so the span starts at 0 and ends just after the "x ".
        val start = orderProductBuilder.length
        orderProductBuilder.append("$quantity").append("x ")
        // With an exclusive end, the product name appended afterwards is not bold; only the
        // quantity prefix is.
        orderProductBuilder.setSpan(
                boldStyle,
                start,
                orderProductBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (productName != null) {
            orderProductBuilder.append(productName)
        }

        mTvOrderDetailsProductName.text = orderProductBuilder

        // The warranty value is formatted into a string resource template and shown only when
        // present.
        if (orderItem.manufacturerWarranty != null) {
            mTvOrderDetailsProductWarranty.text = itemView.context.getString(
                    R.string.manufacturer_warranty_template,
                    orderItem.manufacturerWarranty)
            mTvOrderDetailsProductWarranty.visibility = View.VISIBLE
        } else {
            mTvOrderDetailsProductWarranty.visibility = View.GONE
        }

        // A zero or negative price hides the field instead of showing it.
        if (orderItem.orderedPrice > 0) {
            mTvOrderDetailsProductPrice.show()
            TextViewPriceDisplayHelper.displayTextPrice(mTvOrderDetailsProductPrice, orderItem.orderedPrice)
        } else {
            mTvOrderDetailsProductPrice.hide()
        }

        // Both a null list and an empty list hide the button.
        val showTrackingButton = !orderItem.trackingNumberUrls.isNullOrEmpty()

        if (showTrackingButton) {
            mTvOrderDetailsTrackProduct.visibility = View.VISIBLE
            mTvOrderDetailsTrackProduct.run {
                setOnClickListener {
                    // The whole section is passed, not only the product, so the callback receives
                    // the section's full data.
                    iOrderHistoryActions.onTrackOrderClicked(orderDetailsSection)
                }
            }
        } else {
            mTvOrderDetailsTrackProduct.visibility = View.GONE
        }


    }
}
