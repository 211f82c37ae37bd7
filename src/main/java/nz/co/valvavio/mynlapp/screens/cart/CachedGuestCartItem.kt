package nz.co.valvavio.mynlapp.screens.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One line of a guest's cart as CartManager caches it, so the cart can be offered back after the
 * guest's server cart is gone; warrantyMasterId defaults to null when absent from the JSON.
 */
@JsonClass(generateAdapter = true)
class CachedGuestCartItem(
        @Json(name = "productId") val productId: String,
        @Json(name = "quantity") val quantity: Int,
        @Json(name = "warrantyMasterId") val warrantyMasterId: String? = null
)
