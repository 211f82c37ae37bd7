package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of HTML served by the content endpoint.
 */
@JsonClass(generateAdapter = true)
data class HTMLContent(
    @Json(name = "html") val html: String
)
