/*
 * Shows a list of products side by side for comparison, one row per product, backed by a list that
 * setData replaces as a whole. Each row's holder fills in the image, name, rating and review link,
 * price, points, feature bullets and an add-to-cart button whose label and enabled state follow
 * the product's stock and online-sale flags. Removing a product and adding to cart are passed to
 * the listeners given to the adapter. Tapping the rating or review text opens either the reviews
 * list or the write-review screen and logs an analytics event through the hosting activity's hub.
 * Holders record the button's layout defaults when created, so each bind can restore them.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.onlinePrice
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.cart.GiftCardRecipientActivity
import nz.co.valvavio.mynlapp.screens.rating.AddReviewActivity
import nz.co.valvavio.mynlapp.screens.rating.ReviewsActivity
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.utils.DisplayProductFeaturesUtil
import nz.co.valvavio.mynlapp.utils.displayExtraPriceInfo
import nz.co.valvavio.mynlapp.utils.TextViewDrawableData
import nz.co.valvavio.mynlapp.utils.TextViewDrawableIconUtil
import nz.co.valvavio.mynlapp.utils.TextViewHtmlBulletData

/**
 * The two listeners are passed unchanged to every holder, and configManager is read by the holders
 * for the review listing and posting switches.
 */
class CompareProductAdapter(
    private val onProductToBeComparedRemovedListener: IOnProductToBeComparedRemovedListener,
    private val onAddingProductToCartListener: IOnAddingProductToCartListener,
    private val configManager: ConfigManager
) : RecyclerView.Adapter<CompareProductAdapter.CompareProductViewHolder>() {

    /**
     * Owned by the adapter, and only setData changes it. Row positions index straight into it.
     */
    private val mProductsToBeCompared = ArrayList<ProductToBeCompared>()

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CompareProductViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_to_be_compared, parent, false)
        return CompareProductViewHolder(
            rootView,
            onProductToBeComparedRemovedListener,
            onAddingProductToCartListener
        )
    }

    override fun getItemCount(): Int {
        return mProductsToBeCompared.size
    }

    override fun onBindViewHolder(compareProductViewHolder: CompareProductViewHolder, i: Int) {
        compareProductViewHolder.bind(mProductsToBeCompared[i])
    }

    /**
     * Replaces the whole list and redraws every row. An empty list leaves the comparison view with
     * no rows.
     */
    fun setData(productsToBeCompared: List<ProductToBeCompared>) {
        if (!mProductsToBeCompared.isEmpty()) {
            mProductsToBeCompared.clear()
        }
        mProductsToBeCompared.addAll(productsToBeCompared)
        notifyDataSetChanged()
    }

    /**
     * Declared inner so showRating can reach the adapter's configManager.
     */
    inner class CompareProductViewHolder(
        itemView: View,
        private val onProductToBeComparedRemovedListener: IOnProductToBeComparedRemovedListener,
        private val onAddingProductToCartListener: IOnAddingProductToCartListener
    ) : RecyclerView.ViewHolder(itemView) {
        private val mSdvProductImage: SimpleDraweeView
        private val mIvRemoveProductFromCompareTray: ImageView
        private val mTvProductName: TextView
        private val mRbProductRating: RatingBar
        private val mTvProductReviewCount: TextView
        private val mTvProductPrice: TextView
        /**
         * Nullable, and touched only through safe calls, so rows still bind if the layout has no
         * such view.
         */
        private val mTvFlyBuyPoints: TextView?
        private val mTvProductDescription: TextView
        private val mBtnAddToCart: Button
        private val mTvOriginalPrice: TextView
        private val mTvCurrentPriceCaption: TextView
        /**
         * Category and action labels for the two review analytics events.
         */
        private val GA_ACTION_WRITE_A_REVIEW = "Write a review"
        private val GA_ACTION_VIEW_REVIEWS = "View Reviews"
        private val GA_REVIEW_CATEGORY_COMPARE = "Compare"
        /**
         * Read from the freshly inflated button in init and used by updateAddToCartButtonLabel to
         * undo any greyed-out state left by an earlier product.
         */
        private val mDefaultAddToCartBackground: Drawable?
        private val mDefaultAddToCartTextColors: ColorStateList
        private val mDefaultAddToCartTextSize: Float
        private val mDefaultAddToCartText: CharSequence

        /**
         * Called for every position, including recycled holders, so each click listener is set
         * again here and captures the current product. The image URL is productImageUrl if
         * present, otherwise the first entry of imageUrls, otherwise null. For example, null with
         * ["a", "b"] gives "a". The same URL is passed on when adding to cart.
         */
        fun bind(productToBeCompared: ProductToBeCompared) {
            val productImageUrl =
                productToBeCompared.productImageUrl ?: if (!productToBeCompared.imageUrls.isNullOrEmpty()) productToBeCompared.imageUrls?.get(
                    0
                ) else null //Added check to avoid crash for null list
            mSdvProductImage.setImageURI(productImageUrl)
            mIvRemoveProductFromCompareTray.setOnClickListener {
                onProductToBeComparedRemovedListener.onProductRemovedFromCompareTray(
                    productToBeCompared
                )
            }
            mTvProductName.text = productToBeCompared.productName
            showRating(productToBeCompared)
            showProductPriceAndFlyBuys(productToBeCompared)
            showButtonLabel(productToBeCompared)
            mBtnAddToCart.setOnClickListener {
                addToCart(
                    productToBeCompared, productImageUrl
                )
            }
            // The product's feature list is rendered as HTML with bullets into the description
            // view.
            val textViewHtmlBulletData =
                TextViewHtmlBulletData(0, 0, productToBeCompared.featureList)
            val resources: Resources = itemView.context.resources
            DisplayProductFeaturesUtil.displayHtmlIncludingBulletsInTextView(mTvProductDescription, resources, textViewHtmlBulletData)
        }

        /**
         * Hides both rating views when review listing is switched off. Otherwise a missing or
         * negative count becomes 0. With no reviews, both views are hidden unless posting is
         * allowed, in which case the text becomes a write-review prompt. For example, a count of 3
         * with rating 4.5 shows the plural count text and 4.5 stars. A count of 0 with posting on
         * shows the prompt and hides the stars. The stars are also hidden whenever the rating is 0
         * or null.
         */
        private fun showRating(result: ProductToBeCompared) {
            if (!configManager.isReviewsListingEnabled()) {
                mRbProductRating.hide()
                mTvProductReviewCount.hide()
            } else {
                var reviewCount = result.reviewCount?.toInt() ?: 0
                if (reviewCount < 0) {
                    reviewCount = 0
                }
                var reviews: String? = itemView.context.resources.getQuantityString(
                    R.plurals.review_count, reviewCount, reviewCount
                )
                if (reviewCount <= 0) {
                    if (!configManager.isReviewsPostingEnabled()) {
                        mRbProductRating.hide()
                        mTvProductReviewCount.hide()
                        return
                    }
                    reviews = itemView.context.resources.getString(R.string.write_review)
                }
                mRbProductRating.show()
                mTvProductReviewCount.show()
                mTvProductReviewCount.text = reviews
                mTvProductReviewCount.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                mRbProductRating.rating = result.rating ?: 0f
                mRbProductRating.visibility = if (result.rating == 0.0f || result.rating == null) View.GONE else View.VISIBLE
                // Returns true for every event, so touches are consumed and the bar's rating can't
                // be dragged. Navigation fires only on ACTION_UP, once per tap.
                mRbProductRating.setOnTouchListener { _, motionEvent ->
                    if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP) {
                        val productId = result.productId
                        val rating = result.rating ?: 0f
                        // The analytics hub is available only when the row sits inside an
                        // AbstractBaseActivity. Otherwise it is null and the log helpers skip the
                        // event.
                        val context = itemView.context as? AbstractBaseActivity
                        openReviewsPageOrWriteAReview(productId, reviewCount, rating, context?.analyticsHub)
                    }
                    true
                }

                mTvProductReviewCount.setOnClickListener {
                    val productId = result.productId
                    val rating = result.rating ?: 0f
                    val context = itemView.context as? AbstractBaseActivity
                    openReviewsPageOrWriteAReview(productId, reviewCount, rating, context?.analyticsHub)
                }
            }
        }

        /**
         * The clamped review count picks the path. Any positive count opens the reviews list and
         * logs a view event. Zero opens the add-review screen and logs a write event. Both events
         * carry the rating as text.
         */
        private fun openReviewsPageOrWriteAReview(
            productId: String,
            reviewCount: Int,
            rating: Float,
            analyticsHub: AnalyticsHub?
        ) {
            val formattedString = getOverallAverageRatingString(rating)
            if (reviewCount > 0) {
                ReviewsActivity.openReviews(itemView.context as AbstractBaseActivity, productId)
                logViewReviewsEvent(productId, formattedString, analyticsHub)
            } else {
                AddReviewActivity.openAddReview(itemView.context as AbstractBaseActivity, productId)
                logWriteAReviewEvent(productId, formattedString, analyticsHub)
            }
        }

        /**
         * Formats to one decimal place, so 4.0 gives "4.0" and 3.75 gives "3.8". An exact "0.0" is
         * shortened to "0".
         */
        private fun getOverallAverageRatingString(rating: Float?): String {
            var formattedString = String.format("%.1f", rating)
            if (formattedString == "0.0") {
                formattedString = "0"
            }
            return formattedString
        }

        private fun logViewReviewsEvent(
            productId: String,
            formattedString: String,
            mAnalyticsHub: AnalyticsHub?
        ) {
            // Sends the event only when a hub is present. The product id is the label and the
            // formatted rating is the extra value.
            if (mAnalyticsHub != null) {
                mAnalyticsHub.logEvent(
                    GA_REVIEW_CATEGORY_COMPARE, GA_ACTION_VIEW_REVIEWS,
                    productId, 0, null, formattedString, null
                )
            }
        }

        private fun logWriteAReviewEvent(
            productId: String,
            formattedString: String,
            mAnalyticsHub: AnalyticsHub?
        ) {
            if (mAnalyticsHub != null) {
                mAnalyticsHub.logEvent(
                    GA_REVIEW_CATEGORY_COMPARE, GA_ACTION_WRITE_A_REVIEW,
                    productId, 0, null, formattedString, null
                )
            }
        }

        /**
         * A missing priceInfo shows a price of 0, formatted by the same currency span as real
         * prices. The points badge and the original-price and caption views are updated afterwards
         * from the same product.
         */
        private fun showProductPriceAndFlyBuys(result: ProductToBeCompared) {
            val priceInfo = result.priceInfo
            val finalPrice = if (priceInfo != null) priceInfo.onlinePrice() else 0.0f
            mTvProductPrice.text = itemView.context.getString(
                R.string.product_price_template,
                TextFormatHelper.getInstance().getCurrencySpanFull(finalPrice)
            )
            displayFlyBuysPoints(result)
            displayExtraPriceInfo(result.priceInfo, mTvOriginalPrice, mTvCurrentPriceCaption)
        }

        /**
         * Null points hide the badge. Otherwise the text and icon are always set, but the badge
         * shows only for a positive count, so 0 points stay hidden.
         */
        private fun displayFlyBuysPoints(productToBeCompared: ProductToBeCompared) {
            val points = productToBeCompared.flyBuysPoints?.totalPoints?.toInt()
            if (points != null) {
                mTvFlyBuyPoints?.text = points.toString()
                val data = TextViewDrawableData(
                    ResourcesCompat.getDrawable(
                        itemView.context.resources, R.drawable.icon_fly_buys_points, null
                    ), 85f, 12f, 0f, 0.2f
                )
                TextViewDrawableIconUtil.setTextViewDrawable(data, mTvFlyBuyPoints, 2)
                mTvFlyBuyPoints?.visibility = if (points > 0) View.VISIBLE else View.GONE
            } else {
                mTvFlyBuyPoints?.visibility = View.GONE
            }
        }

        private fun showButtonLabel(productToBeCompared: ProductToBeCompared) {
            updateAddToCartButtonLabel(getAddToCartLabelType(productToBeCompared))
        }

        /**
         * The checks run in order. A null, blank or "N" soldOnline means not sold online, whether
         * or not the product is sold out. In stock with any other value means add to cart. Sold
         * out with "Y" gives sold out online. Sold out with "O" gives sold out, because
         * isSoldInStore is false and isSoldOnline is true. Sold out with "o" gives not in stock,
         * because isSoldOnline compares case-sensitively.
         */
        private fun getAddToCartLabelType(product: ProductToBeCompared): Int {
            return when {
                product.soldOnline == null || product.soldOnline!!.isBlank() || "N" == product.soldOnline -> STATUS_NOT_SOLD_ONLINE
                product.isSoldOut -> when {
                    isSoldInStore(product.soldOnline) -> STATUS_SOLD_OUT_ONLINE
                    isSoldOnline(product.soldOnline) -> STATUS_SOLD_OUT
                    else -> STATUS_NOT_IN_STOCK
                }
                else -> STATUS_ADD_TO_CART
            }
        }

        /**
         * Ignores case, so every value except "O" or "o" counts as sold in store.
         */
        private fun isSoldInStore(soldOnline: String?): Boolean {
            return !"O".equals(soldOnline, ignoreCase = true)
        }

        private fun isSoldOnline(soldOnline: String?): Boolean {
            return soldOnline == null || "O" == soldOnline || "Y" == soldOnline
        }

        /**
         * Negative types disable the button and grey it. Other types re-enable it and restore
         * the background, color, label and text size the layout gave the button, so a recycled
         * holder does not keep an earlier product's look.
         */
        private fun updateAddToCartButtonLabel(addToCartLabelType: Int) {
            if (addToCartLabelType < 0) {
                mBtnAddToCart.isEnabled = false
                mBtnAddToCart.setBackgroundResource(R.drawable.bg_grey_button)
                mBtnAddToCart.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            } else {
                mBtnAddToCart.isEnabled = true
                mBtnAddToCart.background = mDefaultAddToCartBackground
                mBtnAddToCart.setTextColor(mDefaultAddToCartTextColors)
            }
            // Only the add-to-cart type puts back the layout's label and size. The size is
            // restored in pixels because textSize returns pixels.
            when (addToCartLabelType) {
                STATUS_ADD_TO_CART -> {
                    mBtnAddToCart.text = mDefaultAddToCartText
                    mBtnAddToCart.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultAddToCartTextSize)
                }
                STATUS_NOT_IN_STOCK -> mBtnAddToCart.text =
                    itemView.context.getString(R.string.not_in_stock)
                STATUS_SOLD_OUT -> mBtnAddToCart.text =
                    itemView.context.getString(R.string.sold_out_product)
                STATUS_SOLD_OUT_ONLINE -> {
                    mBtnAddToCart.text = itemView.context.getString(R.string.sold_out_online)
                    // The textSize setter takes scaled pixels, unlike the pixel value restored
                    // above.
                    mBtnAddToCart.textSize = 10f
                }
                STATUS_NOT_SOLD_ONLINE -> {
                    mBtnAddToCart.text = itemView.context.getString(R.string.not_sold_online)
                    mBtnAddToCart.textSize = 10f
                }
            }
        }

        /**
         * Both paths first hand a converted product item and the image URL to the listener. For a
         * gift card that is also digital, the listener gets an extra true flag. The recipient
         * screen is then started for a result with request code 9753, but only when the row is
         * hosted by CompareProductsActivity, which then receives that result.
         */
        private fun addToCart(productToBeCompared: ProductToBeCompared, url: String?) {
            if (productToBeCompared.isGiftcard && productToBeCompared.isDigital) {
                onAddingProductToCartListener.onAddingProductToCart(
                    ProductToBeCompared.convertProductToBeComparedToProductItem(
                        productToBeCompared
                    ),
                    url, true
                )
                val activity = itemView.context as? CompareProductsActivity
                activity?.startActivityForResult(
                    Intent(activity, GiftCardRecipientActivity::class.java),
                    9753
                )
            } else {
                onAddingProductToCartListener.onAddingProductToCart(
                    ProductToBeCompared.convertProductToBeComparedToProductItem(
                        productToBeCompared
                    ),
                    url
                )
            }
        }

        /**
         * The button must be found before its background, colors, size and text are copied, and
         * the copy must happen here, before any bind changes them.
         */
        init {
            mSdvProductImage = itemView.findViewById(R.id.sdv_product_pic_to_be_compared)
            mIvRemoveProductFromCompareTray =
                itemView.findViewById(R.id.iv_remove_product_from_compare_tray)
            mTvProductName = itemView.findViewById(R.id.tv_name_of_product_to_be_compared)
            mRbProductRating = itemView.findViewById(R.id.rb_product_rating)
            mTvProductReviewCount = itemView.findViewById(R.id.tv_product_to_be_compared_review_count)
            mTvProductPrice = itemView.findViewById(R.id.tv_price_of_product_to_be_compared)
            mTvFlyBuyPoints = itemView.findViewById(R.id.tv_fly_buy_points)
            mTvProductDescription = itemView.findViewById(R.id.tv_description_of_product_to_be_compare)
            mBtnAddToCart = itemView.findViewById(R.id.btn_add_products_to_cart)
            mDefaultAddToCartBackground = mBtnAddToCart.background
            mDefaultAddToCartTextColors = mBtnAddToCart.textColors
            mDefaultAddToCartTextSize = mBtnAddToCart.textSize
            mDefaultAddToCartText = mBtnAddToCart.text
            mTvOriginalPrice = itemView.findViewById(R.id.tv_price_before_discount)
            mTvCurrentPriceCaption = itemView.findViewById(R.id.tv_current_price_caption)
        }
    }

    companion object {
        // Add-to-cart label types; negative values disable the button
        private const val STATUS_ADD_TO_CART = 1
        /**
         * Only the sign decides enabling. Each value also selects its own label in
         * updateAddToCartButtonLabel.
         */
        private const val STATUS_NOT_SOLD_ONLINE = -1
        private const val STATUS_NOT_IN_STOCK = -2
        private const val STATUS_SOLD_OUT = -3
        private const val STATUS_SOLD_OUT_ONLINE = -4
    }
}
