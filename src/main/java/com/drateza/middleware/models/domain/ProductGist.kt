/*
 * Holds a product summary that Moshi maps from JSON through a generated adapter and that Android
 * parcels by hand. The first four properties override ones in ItemGist and are also passed to its
 * constructor; barcode, click-and-collect code and hierarchy are kept only here. writeToParcel and
 * CREATOR must stay in step: both use the same field order and encode each list as a presence
 * flag, a count and then the elements.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ProductGist(
    @Json(name = "productId")
    override var productId: String = "",
    @Json(name = "productName")
    override var productName: String? = null,
    @Json(name = "productImageUrl")
    override var productImageUrl: String? = null,
    @Json(name = "branches")
    override var branches: List<StockAvailability>? = null,
    @Json(name = "productBarcode")
    var productBarcode: String? = null,
    @Json(name = "clickAndCollect")
    var clickAndCollect: String? = null,
    @Json(name = "hierarchy")
    var hierarchy: List<ProductHierarchy>? = null,
) : ItemGist(
    productId,
    productName = productName,
    productImageUrl = productImageUrl,
    branches = branches,
) {

    /**
     * True only for the codes "O" or "M"; null or any other value gives false.
     */
    val isClickAndCollectAvailable: Boolean
        get() = "O" == clickAndCollect || "M" == clickAndCollect

    /**
     * Requires clickAndCollect to be "O" or "X" and soldOnline to be "O" or "Y"; for example,
     * clickAndCollect "M" allows collection but not home delivery.
     */
    val isHomeDeliveryAvailable: Boolean
        get() = ("O" == clickAndCollect || "X" == clickAndCollect) && ("O" == soldOnline ||
                "Y" == soldOnline)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductGist> =
            object : Parcelable.Creator<ProductGist> {
                override fun createFromParcel(source: Parcel): ProductGist {
                    // productId is read with !!, so a parcel that holds a null string in that slot
                    // throws instead of building the object.
                    return ProductGist(
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else ArrayList<StockAvailability>().apply {
                            repeat(source.readInt()) { add(
                                StockAvailability.CREATOR.createFromParcel(source)) } },
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else ArrayList<ProductHierarchy>().apply {
                            repeat(source.readInt()) { add(ProductHierarchy.CREATOR.createFromParcel(source)) }
                        },
                    )
                }

                override fun newArray(size: Int): Array<ProductGist?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(productName)
        out.writeString(productImageUrl)
        if (branches == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // Example: two branches are written as 1, then 2, then two StockAvailability records,
            // which createFromParcel reads back in the same order.
            out.writeInt(branches?.size!!)
            branches?.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(productBarcode)
        out.writeString(clickAndCollect)
        if (hierarchy == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(hierarchy?.size!!)
            hierarchy?.forEach { it.writeToParcel(out, flags) }
        }
    }
}
