/*
 * Binds one product row in the compare-selection list: image, name, online price formatted as
 * currency, badge and extra price details. The checkbox never toggles from a tap. Its touch
 * listener consumes every event and, on release, converts the item to a ProductToBeCompared and
 * passes it with the checkbox to the listener. The checked state shown on bind comes from the
 * item's isInCompareTray flag.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.drateza.middleware.models.domain.ItemGist
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.badgeview.ProductBadgeView
import nz.co.valvavio.mynlapp.extensions.onlinePrice
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductViewHolderKt
import nz.co.valvavio.mynlapp.utils.displayExtraPriceInfo

class AllProductsViewHolder(
    itemView: View,
    private val compareProductListener: ICompareProductListener
) : RecyclerView.ViewHolder(itemView) {

    private val mCbSelectProduct: CheckBox = itemView.findViewById(R.id.cb_select_product_to_compare)
    private val mSdvProductImage: SimpleDraweeView = itemView.findViewById(R.id.sdv_product_to_compare)
    private val mTvProductName: TextView = itemView.findViewById(R.id.tv_product_name_to_be_compared)
    private val mTvProductPrice: TextView = itemView.findViewById(R.id.tv_product_price_to_be_compared)
    private val mTvOriginalPrice: TextView = itemView.findViewById(R.id.tv_original_price)
    private val mTvCurrentPriceCaption: TextView = itemView.findViewById(R.id.tv_current_price_caption_now)
    private val mBvProductBadge: ProductBadgeView = itemView.findViewById(R.id.bv_badge)
    private val mViewBadgePlaceHolder: View = itemView.findViewById(R.id.view_badge_placeholder)

    @SuppressLint("ClickableViewAccessibility")
    fun bind(product: ItemGist) {
        // Falls back to the first entry of imageUrls when productImageUrl is null.
        val productImageUrl = product.productImageUrl ?: product.imageUrls?.firstOrNull()
        mSdvProductImage.setImageURI(productImageUrl)
        mTvProductName.text = product.productName
        // A missing price info or online price is formatted as zero instead of leaving the field
        // blank.
        val currentPriceNumber = product.priceInfo?.onlinePrice() ?: 0.0F
        val currentPrice = TextFormatHelper.instance.getCurrencySpanFull(currentPriceNumber)
        mTvProductPrice.text = itemView.context.getString(
            R.string.product_price_template,
            currentPrice
        )
        // Returning true consumes every touch, so the checkbox's own click handling never runs;
        // its state changes only through isChecked below or through whatever the listener does
        // with the passed checkbox.
        mCbSelectProduct.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                val productToBeCompared =
                    ProductToBeCompared.convertItemGistToProductToBeCompared(product)
                compareProductListener.onProductCheckBoxClicked(productToBeCompared, mCbSelectProduct )
            }
            true
        }
        // Set on every bind so a recycled row does not keep the previous product's checked state.
        mCbSelectProduct.isChecked = product.isInCompareTray
        mBvProductBadge.setBadge(product.productBadge, false)
        // Runs after setBadge so the placeholder's layout params are computed from the badge just
        // set.
        ProductViewHolderKt.setBadgeViewHolderLayoutParams(mViewBadgePlaceHolder, mBvProductBadge)
        displayExtraPriceInfo(product.priceInfo, mTvOriginalPrice, mTvCurrentPriceCaption)
    }
}
