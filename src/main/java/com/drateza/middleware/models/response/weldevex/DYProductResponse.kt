package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One recommended product as the personalisation SDK reports it: its catalogue item.
 */
@JsonClass(generateAdapter = true)
data class DYProductResponse(
    @Json(name = "item") val item: DYProductItemResponse? = null
)
