package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.Json

/**
 * One recommended product of a widget as the older recommendation call reports it: its catalogue
 * item (with the category names the product page groups by) and whether it is a fallback pick
 * rather than a curated one. Read by MoshiHelper's reflective Kotlin adapter.
 */
data class DYProductLegacy(
    @Json(name = "item") val item: DYItem? = null,
    @Json(name = "fallback") val fallback: Boolean = false
)
