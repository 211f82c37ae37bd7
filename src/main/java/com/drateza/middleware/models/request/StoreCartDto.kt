/*
 * Cart payload holding a required list of products, serialized as JSON under "products" and also
 * Parcelable through @Parcelize.
 */
package com.drateza.middleware.models.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class StoreCartDto(
    @Json(name = "products")
    val products: List<StoreCartProduct>
) : Parcelable
