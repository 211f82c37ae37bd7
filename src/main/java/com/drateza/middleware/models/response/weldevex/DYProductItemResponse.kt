/*
 * Holds a flat product item with a sku, name, image_url, primary category name and primary
 * category id; every property is nullable and defaults to null, so any of them may be absent.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DYProductItemResponse(
        @Json(name = "sku") val sku: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "image_url") val image_url: String? = null,
        @Json(name = "primaryCategoryName") val primaryCategoryName: String? = null,
        @Json(name = "primaryCategoryID") val primaryCategoryID: String? = null,
)
