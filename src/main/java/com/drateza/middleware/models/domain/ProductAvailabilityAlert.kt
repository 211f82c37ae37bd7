/*
 * Holds a product id string and a Long time stamp, each with its JSON name for Moshi.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json

open class ProductAvailabilityAlert(
    @Json(name = "productId")
    private var productId: String,

    @Json(name = "dateAddedTimeStamp")
    private var dateAddedTimeStamp: Long
)
