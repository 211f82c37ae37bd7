package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.product.Product

/**
 * A product tagged in an Instagram post: the product fields plus where the tag sits on the image.
 */
@JsonClass(generateAdapter = true)
class InstagramProduct(
    @Json(name = "instagram") val coordinate: InstagramProductCoordinate? = null
) : Product()
