/*
 * Lists cart items that failed validation. Each row shows an explanatory product message, a colour
 * and size line, and a resized thumbnail. setCartItems copies the incoming CartItemError list into
 * the adapter's own list and redraws everything. For each row, bind picks the message from the
 * error's numeric type through TextFormatHelper and falls back to the bold product title. It then
 * fills the detail text and swaps in a Fresco image controller.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.CartItemError
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.utils.ImageUtils

class ValidatedProductListAdapter :
    RecyclerView.Adapter<ValidatedProductListAdapter.ProductViewHolder>() {
    /**
     * The adapter's own copy of the caller's list, cleared and refilled on every setCartItems
     * call.
     */
    private val cartItemErrors = ArrayList<CartItemError>()

    /**
     * A null list clears all rows and leaves the adapter empty.
     */
    fun setCartItems(cartItemErrors: List<CartItemError>?) {
        this.cartItemErrors.clear()
        if (cartItemErrors != null) {
            this.cartItemErrors.addAll(cartItemErrors)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.row_validated_product, parent, false)
        return ProductViewHolder(v)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val cartItem = cartItemErrors[position]
        holder.bind(cartItem)
    }

    override fun getItemCount(): Int {
        return cartItemErrors.size
    }

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mProductText: TextView = itemView.findViewById(R.id.product_text)
        private val mTvProductDetail: TextView = itemView.findViewById(R.id.tv_restricted_product_detail)
        private val mImage: SimpleDraweeView = itemView.findViewById(R.id.image_product)
        /**
         * Pixel sizes read from dimension resources in the init block below.
         */
        private val itemWidthPx: Int
        private val itemHeightPx: Int

        fun bind(cartItemError: CartItemError) {
            val cartItem = cartItemError.cartItem
            val type = cartItemError.errorMessageType
            var productErrorMessage: SpannableStringBuilder? = null
            // 1: maximum quantity reached
            if (type == 1) {
                productErrorMessage =
                    TextFormatHelper.getInstance().getProductMessageForMaxQuantityReached(cartItem)
            }
            // 2: quantity reduced to the maximum
            if (type == 2) {
                productErrorMessage =
                    TextFormatHelper.getInstance().getProductMessageForMaxQuantityReduction(cartItem)
            }
            // Covers any error type other than 1 or 2. It also covers a null result from the
            // helper for those two types.
            if (productErrorMessage == null) {
                productErrorMessage = TextFormatHelper.getInstance().getProdutTitleBold(cartItem)
            }
            mProductText.text = productErrorMessage
            displayProductDetail(cartItem)
            // The thumbnail URL is decoded at the row's dimension size instead of full resolution,
            // which reduces the bitmap size for each row.
            val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(ImageUtils.toThumbnailUrl(cartItem.productImageUrl)))
                .setResizeOptions(ResizeOptions(itemWidthPx, itemHeightPx))
                .build()
            // Passing the current controller lets Fresco reuse it when a recycled row loads a new
            // image.
            val controller = (Fresco.newDraweeControllerBuilder() as PipelineDraweeControllerBuilder)
                .setOldController(mImage.controller)
                .setImageRequest(imageRequest)
                .build()
            mImage.controller = controller
        }

        /**
         * Joins colour and size with a dash, so Red and M give "Red - M". With only one present,
         * that one is shown alone. With neither, the text is set to an empty string, which clears
         * the detail left by a recycled row.
         */
        private fun displayProductDetail(cartItem: CartItem) {
            val detailBuilder = StringBuilder()
            if (!TextUtils.isEmpty(cartItem.colourDescription) && !TextUtils.isEmpty(cartItem.sizeDescription)) {
                detailBuilder.append(cartItem.colourDescription).append(" ").append("-").append(" ")
                    .append(cartItem.sizeDescription)
            } else if (!TextUtils.isEmpty(cartItem.colourDescription) && TextUtils.isEmpty(cartItem.sizeDescription)) {
                detailBuilder.append(cartItem.colourDescription)
            } else if (TextUtils.isEmpty(cartItem.colourDescription) && !TextUtils.isEmpty(cartItem.sizeDescription)) {
                detailBuilder.append(cartItem.sizeDescription)
            }
            mTvProductDetail.text = detailBuilder.toString()
        }

        /**
         * Runs at construction, before any bind, so the resize dimensions are ready for the first
         * image request.
         */
        init {
            val resources = itemView.resources
            // Size the thumbnails are decoded to
            itemWidthPx = resources.getDimensionPixelSize(R.dimen.cart_image_width)
            itemHeightPx = resources.getDimensionPixelSize(R.dimen.cart_image_height)
        }
    }
}
