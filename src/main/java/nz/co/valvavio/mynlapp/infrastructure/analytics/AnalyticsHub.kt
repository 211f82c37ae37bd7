/*
 * Sends app analytics to three back ends. Page views and carts go to the Salesforce tracker from
 * Analytics, and category/action/label events go to GoogleAnalyticsImpl. Search, list, click and
 * error events are built as Firebase Bundles. Product lists become one Bundle per item through the
 * ItemGist.firebaseAnalyticsBundle extension, and each item is tagged with its zero-based position
 * under an "index" key. Most Firebase events go straight to the FirebaseAnalytics instance made in
 * the constructor, but logProductIdClicked and logFirebaseError go through
 * analytics.firebaseTracker() instead.
 */
package nz.co.valvavio.mynlapp.infrastructure.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.drateza.analytics.Analytics
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.drateza.middleware.session.AppSession

import nz.co.valvavio.mynlapp.extensions.toSalesForcePiCart
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager

class AnalyticsHub(
    context: Context,
    private val loginManager: LoginManager,
    private val appSession: AppSession,
    private val userManager: UserManager,
    private val analytics: Analytics
) {
    /**
     * Firebase Analytics and Google Analytics
     */
    private val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Built from the same context and session, so its user-status dimension follows the session's
     * login state.
     */
    private val mGoogleAnalytics: GoogleAnalyticsImpl =
        GoogleAnalyticsImpl(context, appSession)
    fun firebaseSetUserProperty(propertyName: String, value: String?) {
        this.mFirebaseAnalytics?.setUserProperty(propertyName, value)
    }
    /**
     * Page views are tracked through the Salesforce tracker
     */
    @JvmOverloads
    fun setScreenName(
        screenName: String,
        previousScreen: String? = null,
        attributes: String? = null,
        categoryName: String? = null,
        productId: String? = null,
        ratingStr: String = "0"
    ) {
        // Only the screen name, attributes, category and product id reach the Salesforce page-view
        // call.
        analytics.salesforceTracker().trackPageView(screenName, attributes, categoryName, productId)
    }

    fun logEvent(category: String, action: String, label: String, value: Long = 0, badgesLabel: String? = null, ratingStr: String = "0", userStatus: String? = null) {
        // GoogleAnalyticsImpl adds the user-status, badge, rating and wishlist custom dimensions
        // to this event.
        this.mGoogleAnalytics.logEvent(category, action, label, badgesLabel, ratingStr, userStatus)
    }

    /**
     * Salesforce cart tracking
     */
    fun logCart(cart: CartInfo?) {
        // A null cart and a cart without items both give a false comparison here, so neither sends
        // anything.
        if (cart?.hasCartItems() == true) {
            analytics.salesforceTracker().trackCart(cart.toSalesForcePiCart())
        }
    }

    // Firebase Analytics
    fun logSearchResult(searchTerm: String?, productsDataContainer: ProductsDataContainer?) {
        // The search term is added only when it is non-null. The event is still logged with an
        // empty items list when the container or its products are null.
        val payLoad = Bundle()
        searchTerm?.let {
            payLoad.putString("search_term", it)
        }
        payLoad.putParcelableArrayList(
            FirebaseAnalytics.Param.ITEMS,
            parseProductsListBundle(productsDataContainer)
        )
        payLoad.putString(
            FirebaseAnalytics.Param.ITEM_LIST_NAME,
            AnalyticsListName.SEARCH_RESULT.label
        )
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, payLoad)
    }

    /**
     * Same shape as logSearchResult, but it records the category name and logs VIEW_ITEM_LIST with
     * the category-products list label.
     */
    fun logCategoryResult(categoryName: String?, productsDataContainer: ProductsDataContainer?) {
        val payLoad = Bundle()
        categoryName?.let {
            payLoad.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it)
        }
        payLoad.putParcelableArrayList(
            FirebaseAnalytics.Param.ITEMS,
            parseProductsListBundle(productsDataContainer)
        )
        payLoad.putString(
            FirebaseAnalytics.Param.ITEM_LIST_NAME,
            AnalyticsListName.CATEGORY_PRODUCTS.label
        )
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, payLoad)
    }

    fun logProductClick(
        itemGist: ItemGist,
        index: Int?,
        analyticsListName: AnalyticsListName?
    ) {
        // The item's own bundle gets an "index" key only when a position is given. It is then
        // nested under ITEMS as a single Bundle, not as a list.
        val payload = itemGist.firebaseAnalyticsBundle().apply {
            index?.let {
                this.putInt("index", it)
            }
        }

        val selectItemBundle = Bundle().apply {
            putBundle(FirebaseAnalytics.Param.ITEMS, payload)
            // A null list name is stored as a null string value under the key; it is not left out.
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, analyticsListName?.label)
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, selectItemBundle)
    }

    /**
     * Unlike logProductClick, this sends only the product id and goes through firebaseTracker()
     * rather than the FirebaseAnalytics instance.
     */
    fun logProductIdClicked(productId: String, index: Int?, analyticsListName: String?) {
        val payload = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, productId)
            index?.let {
                putInt("index", it)
            }
        }
        val selectItemBundle = Bundle().apply {
            putBundle(FirebaseAnalytics.Param.ITEMS, payload)
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, analyticsListName)
        }
        analytics.firebaseTracker().trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, selectItemBundle)
    }

    private fun parseProductsListBundle(productsDataContainer: ProductsDataContainer?): ArrayList<Bundle> {
        val productList = ArrayList<Bundle>()
        // For example, three products give three bundles with index 0, 1 and 2. A null container
        // or a null products list gives an empty list.
        productsDataContainer?.products.orEmpty().forEachIndexed { listIndex, product ->
            val param = product.firebaseAnalyticsBundle().apply {
                putInt("index", listIndex)
            }
            productList.add(param)
        }
        return productList
    }


    fun logFirebaseEvent(eventName: String, params: Bundle) {
        mFirebaseAnalytics.logEvent(eventName, params)
    }

    fun logFirebaseError(firebaseAppErrorBundle: Bundle) {
        // Each login identifier is added only when it is non-null, so an error raised while no one
        // is logged in carries none of them. The caller's Bundle is changed in place before it is
        // sent as "app_error".
        loginManager?.customerId?.let {
            firebaseAppErrorBundle.putString("customer_id", it)
        }
        loginManager?.salesforceCustomerId?.let {
            firebaseAppErrorBundle.putString(
                "sales_force_customer_id",
                it
            )
        }
        loginManager?.demandwareCustomerNo?.let {
            firebaseAppErrorBundle.putString(
                "demandware_customer_no",
                it
            )
        }
        analytics.firebaseTracker().trackEvent("app_error", firebaseAppErrorBundle)
    }
}

/**
 * Builds one Firebase item Bundle. Id, name, value, currency "NZD" and quantity are always set.
 * Category, variant, brand and price are set only when present, and the transaction id only when
 * one is passed.
 */
fun ItemGist.firebaseAnalyticsBundle(transactionId: String? = null): Bundle {
    return Bundle().apply {
        this.putString(FirebaseAnalytics.Param.ITEM_ID, productId)
        this.putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
        getCatId()?.let {
            this.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it)
        }
        colourDescription?.let {
            this.putString(FirebaseAnalytics.Param.ITEM_VARIANT, it)
        }
        brandDescription?.let {
            putString(FirebaseAnalytics.Param.ITEM_BRAND, it)
        }
        // Inside apply, plain "this" means the Bundle, so the labelled receiver is needed to reach
        // the ItemGist.
        this@firebaseAnalyticsBundle.getUnitPrice()?.let {
            this.putFloat(FirebaseAnalytics.Param.PRICE, it.toFloat())
        }

        this.putFloat(FirebaseAnalytics.Param.VALUE, getValue())
        this.putString(FirebaseAnalytics.Param.CURRENCY, "NZD")
        val quantity =
            if (this@firebaseAnalyticsBundle is CartItem) this@firebaseAnalyticsBundle.quantity else 1
        this.putInt(FirebaseAnalytics.Param.QUANTITY, quantity)
        transactionId?.let {
            this.putString(FirebaseAnalytics.Param.TRANSACTION_ID, it)
        }
    }
}
