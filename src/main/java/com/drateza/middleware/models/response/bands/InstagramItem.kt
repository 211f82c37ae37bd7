/*
 * Describes an Instagram item that Moshi reads through an annotation-driven adapter; every field
 * is optional and nullable, and it is null when its key is absent.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstagramItem (
    @Json(name = "title") val title: String? = null,
    @Json(name = "cleaned_title") val cleaned_title: String? = null,
    @Json(name = "imageURL") val imageURL: String? = null,
    @Json(name = "authorURL") val authorURL: String? = null,
    @Json(name = "products") val products: List<InstagramProduct>? = null
)
