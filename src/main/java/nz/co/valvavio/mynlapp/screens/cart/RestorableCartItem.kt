/*
 * Holds a cart item to restore, serialized with Moshi through a generated adapter using the keys
 * shown. When the JSON lacks stockOnHand it defaults to 0, and a missing warrantyMasterId becomes
 * null.
 */
package nz.co.valvavio.mynlapp.screens.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RestorableCartItem(
        @Json(name = "productId") val productId: String,
        @Json(name = "productName") val productName: String,
        @Json(name = "quantity") val quantity: Int,
        @Json(name = "productImageUrl") val productImageUrl: String,
        @Json(name = "stockState") val stockState: RestorableCartItemStock,
        @Json(name = "stockOnHand") val stockOnHand: Int = 0,
        @Json(name = "warrantyMasterId") val warrantyMasterId: String? = null
)
