/*
 * Model for a JSON object with two optional string fields, event and product_id, both defaulting
 * to null.
 */
package nz.co.valvavio.mynlapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlixMediaMatchProductResponse(
    @Json(name = "event")
    val event: String? = null,
    @Json(name = "product_id")
    val flixMediaProductId: String? = null
)
