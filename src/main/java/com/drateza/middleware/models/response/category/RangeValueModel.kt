/*
 * Holds an integer range plus a selected sub-range; when JSON omits selMin or selMax, they default
 * to the parsed min and max.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RangeValueModel(
        @Json(name = "min") val min: Int = 0,
        @Json(name = "max") val max: Int = 0,
        @Json(name = "selMin") var selMin: Int = min,
        @Json(name = "selMax") var selMax: Int = max
) : Serializable
