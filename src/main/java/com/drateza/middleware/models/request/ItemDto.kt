/*
 * Wraps one required product identifier read from the JSON key "productId".
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemDto (
    @Json(name = "productId") val productId : String
)
