/*
 * Moshi model of a store receipt linked to a customer, holding a Customer, a Transaction and a
 * list of line items.
 */
package com.drateza.middleware.models.response.storereceipt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so JSON that lacks any key still parses; lineItems is var and
 * can be replaced after parsing.
 */
@JsonClass(generateAdapter = true)
data class ReceiptCustomerLink(
    @Json(name = "barcode")
    val barcode: String? = null,
    @Json(name = "customer")
    val customer: Customer? = null,
    @Json(name = "documentId")
    val documentId: String? = null,
    @Json(name = "documentIndexName")
    val documentIndexName: String? = null,
    @Json(name = "documentSource")
    val documentSource: String? = null,
    @Json(name = "lineItems")
    var lineItems: List<LineItem>? = null,
    @Json(name = "transaction")
    val transaction: Transaction? = null
)
