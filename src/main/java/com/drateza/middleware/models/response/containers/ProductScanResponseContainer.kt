/*
 * Carries the product, bolt and nlProduct parts of a scan response as a TWGApiResponse that is
 * both parcelable and Moshi-serializable.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.NlProduct
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.networking.TWGApiResponse
import kotlinx.parcelize.Parcelize

/**
 * verify() returns the result of the product's own verify(), or null without checking anything
 * when product is absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class ProductScanResponseContainer(
    @Json(name = "product") val product: ProductDetails? = null,
    @Json(name = "bolt") val bolt: Bolt? = null,
    @Json(name = "nlProduct") val nlProduct: NlProduct? = null
) : TWGApiResponse(), Parcelable {

    // Sanity checks
    fun verify() = product?.verify()
}
