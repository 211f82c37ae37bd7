/*
 * Shows the products in a compare tray as a list, each row with an image, name, badge, price
 * details and a remove icon. Data comes in only through setData, which replaces the backing list
 * and redraws every row. onCreateViewHolder inflates a row and hands the removal listener to its
 * holder, and onBindViewHolder fills it from the list. Tapping the remove icon only reports that
 * row's product to the listener. The list itself changes only when setData is called again.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.badgeview.ProductBadgeView
import nz.co.valvavio.mynlapp.extensions.onlinePrice
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductViewHolderKt
import nz.co.valvavio.mynlapp.utils.displayExtraPriceInfo

class RemoveProductFromCompareTrayAdapter(private val onProductToBeComparedRemovedRemovedListener: IOnProductToBeComparedRemovedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: setData copies the given elements into it, so later changes to the
     * caller's list are not shown until setData runs again.
     */
    private var mCompareTray = ArrayList<ProductToBeCompared>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_product_to_be_removed_from_compare_tray,
                    parent,
                    false
                )
        return RemoveProductFromCompareTrayViewHolder(
            view,
            onProductToBeComparedRemovedRemovedListener
        )
    }

    override fun getItemCount() = mCompareTray.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns
        // RemoveProductFromCompareTrayViewHolder; adding another view type would make it throw
        // ClassCastException.
        val viewHolder = viewHolder as RemoveProductFromCompareTrayViewHolder

        val currentCompareTrayItem = mCompareTray[position]
        viewHolder.bind(currentCompareTrayItem)
    }

    fun setData(data: ArrayList<ProductToBeCompared>) {
        // Clearing before addAll makes this a full replacement rather than an append; an empty
        // argument leaves the tray empty.
        if (!mCompareTray.isNullOrEmpty()){
            mCompareTray.clear()
        }
        mCompareTray.addAll(data)
        // With no per-item diffing, every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    inner class RemoveProductFromCompareTrayViewHolder(
        itemView: View,
        private val onProductToBeComparedRemovedListener: IOnProductToBeComparedRemovedListener
    ) :
        RecyclerView.ViewHolder(itemView) {

        private val mIvRemoveOneProduct: ImageView =
            itemView.findViewById(R.id.iv_remove_product_from_compare_tray)
        private val mSdvProductImage: SimpleDraweeView =
            itemView.findViewById(R.id.sdv_product_image_to_be_removed)
        private val mTvProductName: TextView =
            itemView.findViewById(R.id.tv_product_name_to_be_removed)
        private val mTvProductPrice: TextView =
            itemView.findViewById(R.id.tv_product_price_to_be_removed)
        private val mTvProductOriginalPrice =
            itemView.findViewById<TextView>(R.id.tv_product_to_be_removed_price_before_discount)
        private val mTvProductCurrentPriceCaption =
            itemView.findViewById<TextView>(R.id.tv_product_to_be_removed_current_price_caption)
        private val mBvProductBadge: ProductBadgeView = itemView.findViewById(R.id.bv_item_badge)
        private val mViewBadgePlaceHolder: View = itemView.findViewById(R.id.view_badge_placeholder)

        fun bind(productToBeCompared: ProductToBeCompared) {

            // The image comes from productImageUrl when it is not null, else the first of
            // imageUrls, else null. For example, a null productImageUrl with imageUrls ["a", "b"]
            // loads "a".
            mSdvProductImage.setImageURI(
                productToBeCompared.productImageUrl ?: if (productToBeCompared.imageUrls.isNullOrEmpty())
                    null
                else
                    productToBeCompared.imageUrls?.get(0)
            )
            mTvProductName.text = productToBeCompared.productName

            mBvProductBadge.setBadge(productToBeCompared.productBadge, false)
            ProductViewHolderKt.setBadgeViewHolderLayoutParams(mViewBadgePlaceHolder, mBvProductBadge)

            displayExtraPriceInfo(
                productToBeCompared.priceInfo,
                mTvProductOriginalPrice,
                mTvProductCurrentPriceCaption
            )

            // When priceInfo is null the Elvis fallback shows a price of 0 through the same
            // currency template.
            mTvProductPrice.text = itemView.context.getString(
                R.string.product_price_template,
                TextFormatHelper.getInstance()
                    .getCurrencySpanFull(productToBeCompared.priceInfo?.onlinePrice() ?: 0f)
            )

            // Each bind replaces the listener, so a recycled row always reports the product it
            // currently shows.
            mIvRemoveOneProduct.setOnClickListener {
                onProductToBeComparedRemovedListener.onProductRemovedFromCompareTray(
                    productToBeCompared
                )
            }
        }
    }
}
