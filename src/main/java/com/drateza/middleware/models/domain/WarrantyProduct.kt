/*
 * Describes a warranty item in the cart that Moshi builds from JSON and Android sends between
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order, ending with a presence flag and then the nested WarrantyVariant.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WarrantyProduct(
    @Json(name = "productId")
    override var productId: String = "",
    @Json(name = "productBarcode")
    val productBarcode: String? = null,
    @Json(name = "quantity")
    val quantity: Int = 0,
    @Json(name = "productName")
    override var productName: String? = null,
    @Json(name = "cartItemId")
    val cartItemId: String? = null,
    @Json(name = "warrantyVariant")
    val warrantyVariant: WarrantyVariant? = null,
) : ItemGist() {
    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<WarrantyProduct> {
        override fun createFromParcel(parcel: Parcel): WarrantyProduct {
            // The !! holds because productId is a non-null String, so writeToParcel never writes
            // null for it.
            return WarrantyProduct(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WarrantyVariant.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<WarrantyProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productBarcode)
        parcel.writeInt(quantity)
        parcel.writeString(productName)
        parcel.writeString(cartItemId)
        // Presence flag precedes the nested variant
        if (warrantyVariant == null) {
            // When 0 is read back, the variant is null. When 1 is read back, the rest of the
            // parcel goes to WarrantyVariant's CREATOR.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            warrantyVariant.writeToParcel(parcel, flags)
        }
    }
}
