/*
 * Callbacks a product view uses to ask its host to change the wishlist, open details, product sets
 * or URLs, check login and prompt for login. The two wishlist-confirmation members have defaults:
 * confirmation is not required and the confirmation call does nothing.
 */
package nz.co.valvavio.mynlapp.shared

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductSet

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams

interface ICallbacks {

    fun addToWishlist(gist: ItemGist, reportingName: String)

    fun removeFromWishlist(gist: ItemGist, reportingName: String)

    /**
     * isFlybuysEvent defaults to false, so callers may omit it.
     */
    fun openProductDetails(params: ProductDetailParams, isFlybuysEvent: Boolean = false)

    fun openProductSet(productSet: ProductSet, startIndex: Int?, analyticsListName: AnalyticsListName)

    fun isLoggedIn(): Boolean

    /**
     * The gist may be null.
     */
    fun showLoginPrompt(gist: ItemGist?)

    fun openUrl(url: String)

    fun showWishlistRemovalConfirmation(gist: ItemGist) {
    }

    fun getWishlistRemovalConfirmationRequired(): Boolean {
        return false
    }
}
