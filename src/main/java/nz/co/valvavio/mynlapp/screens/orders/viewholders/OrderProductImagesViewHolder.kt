/*
 * Shows one product thumbnail in an order-history row. It loads the triple's first string through
 * a Fresco controller and switches to the second string if that load fails. A tap passes the
 * triple's Order to showOrderDetails.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.drateza.middleware.models.domain.Order

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.IOrderHistoryActions

class OrderProductImagesViewHolder(itemView: View, private val iOrderHistoryActions: IOrderHistoryActions) : RecyclerView.ViewHolder(itemView) {

    private val mSdvProductImage: SimpleDraweeView = itemView.findViewById(R.id.sdv_order_product_image)

    fun bind(productInfo: Triple<String?, String?, Order?>?) {
        // A null triple or a null first value becomes an empty string, so Uri.parse always
        // receives a non-null argument.
        val imageSource = productInfo?.first ?: ""
        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(imageSource))
            .build()

        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    // The second string is the fallback source, so a failed first image is
                    // replaced by it rather than leaving the view empty.
                    mSdvProductImage.setImageURI(productInfo?.second ?: "")
                }
            })
            .setImageRequest(imageRequest)
            .build()

        mSdvProductImage.controller = controller

        // The listener is set again on every bind, so a recycled holder never opens an earlier
        // row's order. Taps do nothing when the triple or its Order is null.
        mSdvProductImage.setOnClickListener {
            productInfo?.third?.let { order -> iOrderHistoryActions.showOrderDetails(order) }
        }
    }
}
