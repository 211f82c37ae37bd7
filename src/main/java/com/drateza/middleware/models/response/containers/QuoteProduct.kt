/*
 * Holds one product line of a quote as decoded from JSON. Every constructor field is nullable and
 * defaults to null, so any key may be missing. The two mutable header texts are filled in by the
 * JSON adapter after construction rather than through the constructor.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.product.ProductPriceInfo
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class QuoteProduct(
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "shipment") val shipment: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "productKey") val productKey: String? = null,
    @Json(name = "imageGroups") val imageGroups: List<ImageGroup>? = null,
    @Json(name = "manufacturerSku") val manufacturerSku: String? = null,
    @Json(name = "productImageUrl") val productImageUrl: String? = null,
    @Json(name = "priceInfo") val priceInfo: ProductPriceInfo? = null,
    @Json(name = "branchId") val branchId: String? = null
) : Parcelable {
    /** Header texts set after construction; not part of equality or the parcel. */
    var deliveryHeader: String? = null
    var clickAndCollectHeader: String? = null

    /**
     * The empty companion object lets extension functions be declared on QuoteProduct itself, as
     * in QuoteProduct.someFactory().
     */
    companion object
}
