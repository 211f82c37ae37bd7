package nz.co.valvavio.mynlapp.infrastructure.managers

import android.app.Application
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.ProductDetails
import com.weldevex.dyapi.DYApi
import com.weldevex.engine.DYPageContext
import com.weldevex.userdata.external.DYUserData
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's one door to the personalisation SDK: starts it, tells it who the user is, and reports
 * page views and shopping events to it. Every call is skipped while the SDK is not started.
 */
class WeldeVexManager {

    private var dyApi: DYApi? = null

    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
        dyApi = DYApi.setContextAndSecret(application, SECTION_SECRET)
    }

    fun getDyApi(): DYApi? = dyApi

    /** A null or blank identity leaves the user anonymous. */
    fun identifyUser(weldeVexIdentity: String?) {
        if (weldeVexIdentity.isNullOrBlank()) return
        dyApi?.identifyUser(DYUserData().apply { setExternalUserID(weldeVexIdentity) })
    }

    fun logNewAppUserEvent() {
        trackEvent("New App User", JSONObject())
    }

    fun logAppVersionEvent() {
        val app = application ?: return
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        trackEvent("App Version", JSONObject().put("version", version))
    }

    fun fireLoginEvent(weldeVexIdentity: String?) {
        trackEvent("Login", JSONObject().put("hashedEmail", weldeVexIdentity))
    }

    fun fireSignUpEvent(weldeVexIdentity: String?) {
        trackEvent("Signup", JSONObject().put("hashedEmail", weldeVexIdentity))
    }

    fun trackPromoCodeEntered(couponCode: String?) {
        trackEvent("Promo Code Entered", JSONObject().put("code", couponCode))
    }

    fun firePurchaseEvent(cartInfo: CartInfo?) {
        cartInfo ?: return
        trackEvent(
            "Purchase", JSONObject()
                .put("orderId", cartInfo.orderId)
                .put("value", (cartInfo.priceInfo?.total ?: 0f).toDouble())
                .put("cart", cartItemsJson(cartInfo.cartItems))
        )
    }

    fun fireRemoveFromCartEvent(cartInfo: CartInfo?, cartItem: CartItem?) {
        cartItem ?: return
        trackEvent(
            "Remove from Cart", JSONObject()
                .put("productId", cartItem.productId)
                .put("quantity", cartItem.quantity)
                .put("cart", cartItemsJson(cartInfo?.cartItems?.filter { it.cartItemId != cartItem.cartItemId }))
        )
    }

    /** Reports the product page of the given products, named "id|name" each. */
    fun trackProductPageView(products: List<ProductDetails>?) {
        if (products.isNullOrEmpty()) return
        val productInfo = products.joinToString(",", transform = WeldeVexManagerTrackProductPageViewProductInfoClosure)
        dyApi?.trackPageView(productInfo, DYPageContext(LANGUAGE, DYPageContext.PRODUCT, JSONArray(products.map { it.productId })))
    }

    fun trackCategoryPageView(categoryName: String?, categoryId: String?) {
        if (categoryId.isNullOrBlank()) return
        dyApi?.trackPageView(categoryName ?: categoryId, DYPageContext(LANGUAGE, DYPageContext.CATEGORY, JSONArray().put(categoryId)))
    }

    fun trackRecommendationItemClickEvent(widgetId: String?, productId: String?) {
        if (widgetId.isNullOrBlank() || productId.isNullOrBlank()) return
        dyApi?.trackRecomItemClick(widgetId, productId)
    }

    private fun cartItemsJson(cartItems: List<CartItem>?) = JSONArray().apply {
        cartItems?.forEach { put(JSONObject().put("productId", it.productId).put("quantity", it.quantity)) }
    }

    private fun trackEvent(name: String, properties: JSONObject) {
        dyApi?.trackEvent(name, properties)
    }

    companion object {
        private const val SECTION_SECRET = "local-section"
        private const val LANGUAGE = "en_NZ"
    }
}
