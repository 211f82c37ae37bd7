/*
 * Binds one product summary to a recycled list row: its image, title, price, badges, rating,
 * wishlist heart, was-price notes and sold-out overlay. bind() writes the current ItemGist into
 * the tags of the row root and the heart button. The click listeners set up once in init read the
 * item back from those tags, so they always act on whatever the row last showed. Navigation, login
 * prompts and wishlist changes all go through the shared ICallbacks. Every view is set on each
 * bind, in both branches, so state from a previous item does not leak into the next.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters

import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductSet
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.badgeview.ProductBadgeView
import nz.co.valvavio.mynlapp.extensions.getPriceSpan
import nz.co.valvavio.mynlapp.extensions.getWasPriceString
import nz.co.valvavio.mynlapp.extensions.getWasPriceViewedDateString
import nz.co.valvavio.mynlapp.extensions.getWishlistWasPriceString
import nz.co.valvavio.mynlapp.extensions.getWishlistWasPriceViewedDateString
import nz.co.valvavio.mynlapp.extensions.showNowForLessWasPriceInfo
import nz.co.valvavio.mynlapp.extensions.showWishlistNowForLessWasPriceInfo
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.likeanimation.LikeButton
import nz.co.valvavio.mynlapp.likeanimation.OnLikeListener
import nz.co.valvavio.mynlapp.screens.products.OnRecommendationProductClickedListener
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams
import nz.co.valvavio.mynlapp.screens.wishlist.OnWishlistItemClickedListener
import nz.co.valvavio.mynlapp.shared.ICallbacks
import nz.co.valvavio.mynlapp.utils.ImageUtils
import nz.co.valvavio.mynlapp.utils.displayExtraPriceInfo

/**
 * Abstract base for product rows; subclasses call one of the bind overloads. listSource is not
 * stored as a property and is only read inside the root click lambda, as the gaPrefix.
 */
abstract class ProductViewHolder(
    view: View,
    val mCallbacks: ICallbacks,
    listSource: String? = null,
    val analyticsListName: AnalyticsListName? = null,
    private val ratingsAndReviewsEnabled: Boolean,
    private val onRecommendationProductClickedListener: OnRecommendationProductClickedListener? = null,
    private val onWishlistItemClickedListener: OnWishlistItemClickedListener? = null,
    private val isFromSearchBrowse: Boolean = false
) : RecyclerView.ViewHolder(view) {
    /**
     * The non-null views must exist in every row layout. The nullable ones may be absent, so each
     * use goes through a safe call and becomes a no-op when the view is missing.
     */
    private val root: View = view.findViewById(R.id.product_item_container)
    protected val mPrice: TextView = view.findViewById(R.id.price)
    private val mImage: SimpleDraweeView = view.findViewById(R.id.image_product)
    private val title: TextView = view.findViewById(R.id.title)
    /**
     * Pixel size used as the Fresco resize target, so thumbnails are decoded at row size rather
     * than at full size.
     */
    private val itemWidthPx: Int =
        view.resources.getDimensionPixelSize(R.dimen.products_list_image_width)
    private val itemHeightPx: Int =
        view.resources.getDimensionPixelSize(R.dimen.products_list_image_height)
    private val verticalSeparator: View = view.findViewById(R.id.vertical_separator)
    private val mBadgeView: ProductBadgeView? = view.findViewById(R.id.badge_view)
    private val mSdvPromotionBadge: SimpleDraweeView? =
        view.findViewById(R.id.sdv_promotion_badge)
    private val mBadgeImageOverlayStatus: TextView? =
        view.findViewById(R.id.badge_product_overlay_status_view)
    private val mPriceUnderLine: View? = view.findViewById(R.id.view_price_underline)
    private val mRatingBar: RatingBar? = view.findViewById(R.id.rating_star)
    private val mReviewCount: TextView? = view.findViewById(R.id.review_count)
    protected val mLikeButton: LikeButton? = view.findViewById(R.id.heart_button)
    private val mTvOriginalPrice: TextView? = view.findViewById(R.id.tv_price_before_discount)
    private val mTvCurrentPriceCaption: TextView? =
        view.findViewById(R.id.tv_current_price_caption)
    private val mViewHorizontalPlaceHolder: View? =
        view.findViewById(R.id.view_product_row_placeholder)
    private val mViewHorizontalSeparator: View? =
        view.findViewById(R.id.view_product_row_horizontal_separator)
    private val mTvNowForLessProductWasPrice: TextView? =
        view.findViewById(R.id.tv_now_for_less_product_was_price)
    private val mTvNowForLessProductWasPriceViewedDate: TextView? =
        view.findViewById(R.id.tv_now_for_less_product_was_price_viewed_date)

    private val mIvWishlistHotPriceIcon: ImageView? =
        view.findViewById(R.id.iv_wishlist_hot_price_icon)

    init {
        // The item and position are read from the tags written by bind(), not captured here. If
        // the tag is not an ItemGist the click does nothing.
        root.setOnClickListener {
            val gist = it.tag as? ItemGist
            val position = it.getTag(R.id.POSITION) as? Int
            gist?.let {
                if (it is ProductSet) {
                    // A ProductSet opens the set screen and falls back to the PRODUCT_SET list
                    // name. No listeners are notified and isFromSearchBrowse is not passed on this
                    // path.
                    mCallbacks.openProductSet(it, position, analyticsListName ?: AnalyticsListName.PRODUCT_SET)
                } else {
                    mCallbacks.openProductDetails(
                        ProductDetailParams(
                            itemGist = gist,
                            gaPrefix = listSource,
                            position = position,
                            analyticsListName = analyticsListName?.label
                        ), isFromSearchBrowse
                    )
                    // Both optional listeners fire after navigation is requested, and only for
                    // items that are not product sets.
                    onRecommendationProductClickedListener?.onRecommendationProductClicked(gist)
                    onWishlistItemClickedListener?.onWishlistItemClicked(gist)
                }
            }
        }

        // Replaces the heart's plain click handling. The click reaches LikeButton.onClick only
        // when canToggleWishlist allows it, so a login prompt or removal dialog can stop the
        // toggle.
        mLikeButton?.setOnClickListener { view: View ->
            if (canToggleWishlist(view)) {
                (view as? LikeButton)?.onClick(view)
            }
        }

        mLikeButton?.setOnLikeListener(object : OnLikeListener {
            override fun liked(button: LikeButton?) {
                // Sets isLiked on the tagged item before the wishlist call, so later binds of the
                // same object show the new state. A missing tag returns without calling back. A
                // null list name is sent as "".
                val gist = (button?.tag as? ItemGist)?.apply {
                    isLiked = true
                } ?: return
                mCallbacks.addToWishlist(gist, analyticsListName?.label.orEmpty())
            }

            override fun unLiked(button: LikeButton?) {
                val gist = (button?.tag as? ItemGist)?.apply {
                    isLiked = false
                } ?: return
                mCallbacks.removeFromWishlist(gist, analyticsListName?.label.orEmpty())
            }
        })
    }

    /**
     * Checks run in this order: a valid ItemGist tag on a LikeButton, then login, then
     * confirmation for removal only. A null confirmation setting counts as not required. When
     * false is returned, the callback has already shown whatever UI replaces the toggle.
     */
    private fun canToggleWishlist(view: View?): Boolean {
        val tag = view?.tag as? ItemGist
        if (tag == null || view !is LikeButton)
            return false
        // prompt login for logged out user
        if (mCallbacks.isLoggedIn().not()) {
            mCallbacks.showLoginPrompt(tag)
            return false
        }
        // display a dialog to confirm the user wants to delete this item
        if (tag.isLiked == true) {
            if (mCallbacks.getWishlistRemovalConfirmationRequired() == true) {
                mCallbacks.showWishlistRemovalConfirmation(tag)
                return false
            }
        }
        return true
    }

    /**
     * Keeps the image-overlay badge visible, since hideBadgeOnImageOverlay is passed as false.
     */
    protected fun bind(productInfo: ItemGist?, separatorVisible: Boolean) {
        bind(productInfo, false, separatorVisible)
    }

    fun bind(
        productInfo: ItemGist?,
        hideBadgeOnImageOverlay: Boolean,
        separatorVisible: Boolean
    ) {
        // Both tags are rewritten on every bind, so the click listeners see the item and position
        // that are current for this recycled row.
        root.tag = productInfo
        root.setTag(R.id.POSITION, adapterPosition)
        // The trailing space is there because this wording is appended straight after the product
        // name in the image content description.
        val priceWording =
            "${TextFormatHelper.instance.getPriceWordingForProductList(productInfo?.priceInfo)} "
        // set badge
        mBadgeView?.setBadge(productInfo?.productBadge, !hideBadgeOnImageOverlay)
        ProductViewHolderKt.setBadgeViewHolderLayoutParams(mViewHorizontalPlaceHolder, mBadgeView)
        setPromotionBadgeIfThereIsAny(productInfo)

        title.text = productInfo?.productName
        val thumbnailUrl = ImageUtils.toThumbnailUrl(productInfo?.singleImage)
        // Writes the derived thumbnail URL back onto the item model, which changes shared state
        // beyond this row.
        productInfo?.visibleImageUrl = thumbnailUrl
        // With no thumbnail URL the controller and content description are cleared, so a
        // recycled view does not keep showing the previous image.
        thumbnailUrl?.let { thumbnailUrlString ->
            val request =
                ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(thumbnailUrlString)
                )
                    .setResizeOptions(ResizeOptions(itemWidthPx, itemHeightPx))
                    .build()
            // Passing the existing controller to setOldController lets Fresco reuse it instead of
            // allocating a new one for each bind.
            val controller =
                (Fresco.newDraweeControllerBuilder().setOldController(mImage.controller) as PipelineDraweeControllerBuilder)
                    .setImageRequest(request)
                    .build()
            mImage.controller = controller
            mImage.contentDescription = "${productInfo?.productName}$priceWording"
        } ?: run {
            mImage.controller = null
            mImage.contentDescription = null
        }
        // A null item leaves the price text null. Otherwise the span gets a single trailing space.
        mPrice.text = productInfo?.getPriceSpan()?.append(" ")
        // INVISIBLE, not GONE, so the separator keeps its space and rows stay aligned.
        verticalSeparator.visibility = if (separatorVisible) View.VISIBLE else View.INVISIBLE

        // With the feature off both views are hidden. With it on, each view shows only when its
        // own value is present. A review count of 12 shows as "(12)".
        if (ratingsAndReviewsEnabled) {
            productInfo?.rating?.let { rating ->
                mRatingBar?.rating = rating.toFloat()
                mRatingBar?.visibility = View.VISIBLE
            } ?: run { mRatingBar?.visibility = View.GONE }
            productInfo?.reviewCount?.let { reviewCount ->
                mReviewCount?.text = "(${reviewCount.toInt()})"
                mReviewCount?.visibility = View.VISIBLE
            } ?: run { mReviewCount?.visibility = View.GONE }
        } else {
            mRatingBar?.visibility = View.GONE
            mReviewCount?.visibility = View.GONE
        }

        // set like button
        mLikeButton?.tag = productInfo
        // A logged-out user always sees an empty heart, even when the item is flagged as liked.
        mLikeButton?.setLiked(mCallbacks.isLoggedIn() && productInfo?.isLiked == true)

        displayExtraPriceInfo(
            productInfo?.priceInfo,
            mTvOriginalPrice,
            mTvCurrentPriceCaption,
            productInfo?.let {
                // Is true only for a non-null item with neither show nor wishlistShow set. A null
                // item gives false.
                it.show.not() && it.wishlistShow.not()
            } ?: false
        )

        // Show the info text below the price if needed
        showNowForLessProductWasPriceInfo(productInfo)
        // When show is true the separator is made INVISIBLE, so it keeps its space but is not
        // drawn.
        mViewHorizontalSeparator?.visibility =
            if (productInfo?.show == true) View.INVISIBLE else View.VISIBLE

        // The !! cannot throw, because shouldShowSoldOutStatus returns false for a null item. The
        // in-store case is checked first and keeps full opacity. Only the online sold-out case
        // dims the row.
        if (shouldShowSoldOutStatus(productInfo) && productInfo!!.isSoldInStore) {
            applyAvailabilityOpacity()
            mBadgeImageOverlayStatus?.setText(R.string.find_in_store_product)
            mBadgeImageOverlayStatus?.visibility = View.VISIBLE
        } else if (shouldShowSoldOutStatus(productInfo) && productInfo!!.isSoldOnline()) {
            applyAvailabilityOpacity(available = false)
            mBadgeImageOverlayStatus?.setText(R.string.sold_out_product)
            mBadgeImageOverlayStatus?.visibility = View.VISIBLE
        } else {
            applyAvailabilityOpacity()
            mBadgeImageOverlayStatus?.visibility = View.GONE
        }
    }

    /**
     * Elvis binds tighter than &&, so each null part becomes false. All of these must hold: sold
     * out and not preorderable; exactly one variant when there is a master product; productSet
     * explicitly false; badge type not 6. A null item, or a null productSet, gives false.
     */
    private fun shouldShowSoldOutStatus(productInfo: ItemGist?): Boolean =
        productInfo?.run {
            isSoldOut && isPreorderable().not()
        } ?: false &&
                (if (productInfo?.hasMasterProduct == true) {
                    productInfo?.variants?.size == 1
                } else true) &&
                productInfo?.productSet?.not() ?: false &&
                productInfo?.productBadge?.getType() != 6

    /**
     * Called on every bind path, so a dimmed row is restored to 1f when it is reused for an
     * available item.
     */
    private fun applyAvailabilityOpacity(available: Boolean = true) {
        val opacity = if (available) 1f else 0.5f
        title.alpha = opacity
        mPrice.alpha = opacity
        mImage.alpha = opacity
        mPriceUnderLine?.alpha = opacity
    }

    /**
     * The store-level was-price check wins over the wishlist one. The hot-price icon is separate
     * and shows when either show flag is true.
     */
    private fun showNowForLessProductWasPriceInfo(itemGist: ItemGist?) {
        // Show was price and viewed date if needed
        if (itemGist?.showNowForLessWasPriceInfo() == true) {
            showNowForLessProductWasPriceInfo(itemGist, false)
        } else if (itemGist?.showWishlistNowForLessWasPriceInfo() == true) {
            showNowForLessProductWasPriceInfo(itemGist, true)
        } else {
            mTvNowForLessProductWasPrice?.visibility = View.GONE
            mTvNowForLessProductWasPriceViewedDate?.visibility = View.GONE
        }

        // Show hot price icon if needed
        mIvWishlistHotPriceIcon?.visibility =
            if (itemGist?.wishlistShow == true || itemGist?.show == true) View.VISIBLE else View.GONE
    }

    /**
     * Each text view is filled or hidden on its own. A blank or null string hides that line even
     * when the other one is shown.
     */
    private fun showNowForLessProductWasPriceInfo(itemGist: ItemGist?, isFromWishlist: Boolean) {
        // Show was price (strikethrough style)
        mTvNowForLessProductWasPrice?.let {
            val wasPrice =
                if (isFromWishlist) itemGist?.getWishlistWasPriceString() else itemGist?.getWasPriceString()
            if (wasPrice.isNullOrBlank().not()) {
                it.text = wasPrice
                // This assigns the flag set rather than adding to it, so the paint keeps only the
                // strike-through flag.
                it.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        // Show was price viewed date
        mTvNowForLessProductWasPriceViewedDate?.let {
            val wasPriceViewedDate =
                if (isFromWishlist) itemGist?.getWishlistWasPriceViewedDateString() else itemGist?.getWasPriceViewedDateString()
            if (wasPriceViewedDate.isNullOrBlank().not()) {
                // The raw date string is inserted into a string resource template; it is never
                // shown alone.
                it.text = it.context.getString(
                    R.string.wishlist_now_for_less_was_price_date_prefix_template,
                    wasPriceViewedDate
                )
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    private fun setPromotionBadgeIfThereIsAny(productInfo: ItemGist?) {
        // A null item returns before the visibility is touched, so the promotion badge keeps
        // whatever state the previous bind gave it.
        productInfo ?: return

        // The image badge is shown only on an exact match with "I". Any other kind, or a missing
        // association badge, hides it.
        if ("I" == productInfo.associationBadge?.badgeKind) {
            mSdvPromotionBadge?.setImageURI(productInfo.associationBadge?.imageUrl)
            mSdvPromotionBadge?.visibility = View.VISIBLE
        } else {
            mSdvPromotionBadge?.visibility = View.GONE
        }
    }

    companion object
}
