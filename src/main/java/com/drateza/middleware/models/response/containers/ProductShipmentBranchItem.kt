/*
 * Value type for one branch's stock figures; each field is nullable with a null default.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductShipmentBranchItem(
    @Json(name = "branchId") val branchId: String? = null,
    @Json(name = "soh") val soh: Int? = null,
    @Json(name = "hasSufficientStock") val hasSufficientStock: Boolean? = null
)
