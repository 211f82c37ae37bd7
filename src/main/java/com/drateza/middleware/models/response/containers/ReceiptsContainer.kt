/*
 * Holds a required list of ReceiptCustomerLink entries as a TWGApiResponse for Moshi.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.storereceipt.ReceiptCustomerLink
import com.drateza.middleware.networking.TWGApiResponse

/**
 * As a data class, its equals, hashCode and copy use only receiptCustomerLinks.
 */
@JsonClass(generateAdapter = true)
data class ReceiptsContainer(
    @Json(name = "receiptCustomerLinks") val receiptCustomerLinks: List<ReceiptCustomerLink>
) : TWGApiResponse()
