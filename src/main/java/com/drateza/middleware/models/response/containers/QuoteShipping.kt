/*
 * Groups a quote's two fulfilment options, delivery and click-and-collect, each optional and null
 * when its key is absent.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class QuoteShipping(
    @Json(name = "delivery") val delivery: Delivery? = null,
    @Json(name = "clickAndCollect") val clickAndCollect: ClickAndCollect? = null
) : Parcelable
