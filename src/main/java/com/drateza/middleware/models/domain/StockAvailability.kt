/*
 * Carries six optional values, each defaulting to null, which Moshi can map to JSON and Android
 * can pass between components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order with the same null flags, so changing one requires the
 * matching change in the other.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StockAvailability(
    @Json(name = "branchId") val branchId: String? = null,
    @Json(name = "availability") val availability: String? = null,
    @Json(name = "currentDistance") val currentDistance: Float? = null,
    @Json(name = "soh") val soh: Int? = null,
    @Json(name = "productLocation") val productLocation: ProductLocation? = null,
    @Json(name = "displayModelStock") val displayModelStock: Int? = null
) : Parcelable {

    // Parcelable implementation
    class Creator : Parcelable.Creator<StockAvailability> {
        override fun createFromParcel(parcel: Parcel): StockAvailability {
            // Reads in exactly the write order. Each nullable number or object is preceded by an
            // int flag, and 0 means null with no value following.
            return StockAvailability(
                branchId = parcel.readString(),
                availability = parcel.readString(),
                currentDistance = if (parcel.readInt() == 0) null else parcel.readFloat(),
                soh = if (parcel.readInt() == 0) null else parcel.readInt(),
                productLocation = if (parcel.readInt() == 0) null else ProductLocation.CREATOR.createFromParcel(
                    parcel
                ),
                displayModelStock = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StockAvailability?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockAvailability> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null itself, so the two strings need no flag.
        parcel.writeString(branchId)
        parcel.writeString(availability)

        // Handle nullable float
        if (currentDistance == null) {
            parcel.writeInt(0)
        } else {
            // For example, currentDistance = 2.5 writes 1 and then 2.5, while null writes only 0.
            parcel.writeInt(1)
            parcel.writeFloat(currentDistance)
        }

        // Handle nullable int
        if (soh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(soh)
        }

        // Handle nullable parcelable object
        if (productLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productLocation.writeToParcel(parcel, flags)
        }

        // Handle nullable int
        if (displayModelStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(displayModelStock)
        }
    }
}
