/*
 * Data model of a product lookup result that can be both parsed from JSON and passed through
 * Android Parcels. writeToParcel and Creator.createFromParcel must handle the three fields in the
 * same order: productId, found, barcodeType.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NlProduct(
        @Json(name = "productId") val productId: String? = null,

        @Json(name = "found") val found: Boolean = false,

        @Json(name = "barcodeType") val barcodeType: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        // Parcel has no boolean writer here, so found travels as 1 or 0.
        dest.writeInt((if (found) 1 else 0))
        dest.writeString(barcodeType)
    }

    class Creator : Parcelable.Creator<NlProduct> {
        /**
         * Any nonzero int reads back as true.
         */
        override fun createFromParcel(source: Parcel): NlProduct = NlProduct(
                source.readString(),
                source.readInt() != 0,
                source.readString()
        )
        override fun newArray(size: Int): Array<NlProduct?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Android Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NlProduct> = Creator()
    }
}
