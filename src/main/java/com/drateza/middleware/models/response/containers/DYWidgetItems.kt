package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.weldevex.DYProductLegacy

/**
 * [DYWidgetItems] represents items for dynamic yield
 * @param widgetId is widget id value
 * @param dyProducts represent list of dy products
 *
 * @see DYProductLegacy
 */
@JsonClass(generateAdapter = true)
data class DYWidgetItems(
    @Json(name = "widgetId") val widgetId: String,

    @Json(name = "dyProducts") val dyProducts: List<DYProductLegacy>
)
