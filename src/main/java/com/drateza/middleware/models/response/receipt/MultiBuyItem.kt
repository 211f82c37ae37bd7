/*
 * Receipt multi-buy line with a nullable price, kitId, docketPrice and quantity, all defaulting to
 * null. Its JSON keys match the property names, and it is Parcelable.
 */
package com.drateza.middleware.models.response.receipt

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MultiBuyItem(
    @Json(name = "price")
    val price: Double? = null,
    @Json(name = "kitId")
    val kitId: Double? = null,
    @Json(name = "docketPrice")
    val docketPrice: Double? = null,
    @Json(name = "quantity")
    val quantity: Int? = null
) : Parcelable
