/*
 * Holds a brand's image URL, which may be absent or null.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(@Json(name = "imageUrl") val imageUrl: String?)
