/*
 * A Parcelable model holding stock flags, a minimum and maximum day count and a delivery-promise
 * text; every property is nullable and defaults to null.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The JSON key networkHasStock maps to the property hasNetworkStock.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryScenario(
    @Json(name = "hasStoreStock")
    val hasStoreStock: Boolean? = null,

    @Json(name = "networkHasStock")
    val hasNetworkStock: Boolean? = null,

    @Json(name = "orderedBeforeCutOffTime")
    val orderedBeforeCutOffTime: Boolean? = null,

    @Json(name = "minDays")
    val minDays: Int? = null,

    @Json(name = "maxDays")
    val maxDays: Int? = null,

    @Json(name = "deliveryPromise")
    val deliveryPromise: String? = null,
) : Parcelable
