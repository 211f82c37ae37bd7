/*
 * Moshi model of a store transaction, with branch and company identity, a timestamp string and a
 * numeric total.
 */
package com.drateza.middleware.models.response.storereceipt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so missing or null JSON values never stop
 * parsing.
 */
@JsonClass(generateAdapter = true)
data class Transaction(
    @Json(name = "branchId")
    val branchId: String? = null,
    @Json(name = "branchName")
    val branchName: String? = null,
    @Json(name = "companyId")
    val companyId: Int? = null,
    @Json(name = "companyName")
    val companyName: String? = null,
    @Json(name = "timestamp")
    val timestamp: String? = null,
    @Json(name = "total")
    val total: Double? = null,
    @Json(name = "transactionId")
    val transactionId: String? = null
)
