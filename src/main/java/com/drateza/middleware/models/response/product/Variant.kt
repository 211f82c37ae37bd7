/*
 * Identifies one product variant by a product id plus an optional size and colour, which map to
 * the JSON keys sizeAttribute and colourAttribute. The three strings are parcelled in constructor
 * order, and createFromParcel reads them back in that same order.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Variant(
    @Json(name = "productId") val productId: String = "",
    @Json(name = "sizeAttribute") val size: String? = null,
    @Json(name = "colourAttribute") val colour: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(size)
        parcel.writeString(colour)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Variant> {
        override fun createFromParcel(parcel: Parcel): Variant = Variant(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Variant?> = arrayOfNulls(size)
    }
}
