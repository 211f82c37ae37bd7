/*
 * Response body whose JSON key products maps to an optional ArrayList of ItemGist, which is null
 * when the key is absent.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class RankedItemContainerLegacy(
    @Json(name = "products")
    val products: ArrayList<ItemGist>? = null
) : TWGApiResponse()
