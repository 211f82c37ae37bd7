/*
 * Shows one product in list-row form. It configures ProductViewHolder with the adapter's gaPrefix
 * as listSource, the analytics list name, the ratings setting and the optional recommendation and
 * wishlist click listeners. bind calls the base bind with false as its second argument.
 * ProductSetItemViewHolder passes the same value, while ProductCellViewHolder passes true.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters

import android.view.View

import com.drateza.middleware.models.domain.ItemGist

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.screens.products.OnRecommendationProductClickedListener
import nz.co.valvavio.mynlapp.screens.wishlist.OnWishlistItemClickedListener
import nz.co.valvavio.mynlapp.shared.ICallbacks

class ProductRowViewHolder (private val view: View, mCallbacks: ICallbacks, gaPrefix: String? = null, name: AnalyticsListName? = null, ratingsAndReviewsEnabled: Boolean,
                            onRecommendationProductClickedListener: OnRecommendationProductClickedListener? = null,
                            onWishListItemClickedListener: OnWishlistItemClickedListener? = null
) :
    ProductViewHolder(
        view,
        mCallbacks,
        listSource = gaPrefix,
        analyticsListName = name,
        ratingsAndReviewsEnabled = ratingsAndReviewsEnabled,
        onRecommendationProductClickedListener = onRecommendationProductClickedListener,
        onWishlistItemClickedListener = onWishListItemClickedListener,
    ) {

    fun bind(gist: ItemGist?) {
        super.bind(gist, false)
    }
}
