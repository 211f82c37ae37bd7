/*
 * Scan request with a required barcode and an optional branchId that defaults to null and may be
 * JSON null.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ScanDto(
    @Json(name = "barcode")
    public val barcode: String,
    @Json(name = "branchId")
    public val branchId: String? = null
)
