/*
 * Holds a quote's price totals as five optional floats, read from JSON through the Moshi adapter
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, subTotal through
 * totalSavings, with a presence flag before each value.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses QuotePriceInfoJsonAdapter, and the null defaults let any
 * key be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class QuotePriceInfo(
    @Json(name = "subTotal")
    val subTotal: Float? = null,
    @Json(name = "total")
    val total: Float? = null,
    @Json(name = "orderSavings")
    val orderSavings: Float? = null,
    @Json(name = "lineSavings")
    val lineSavings: Float? = null,
    @Json(name = "totalSavings")
    val totalSavings: Float? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each field is written as a 0 flag for null, or a 1 flag followed by the float. For
        // example, subTotal null and total 12.5 write 0, then 1, then 12.5.
        if (subTotal == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(subTotal)
        }
        if (total == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(total)
        }
        if (orderSavings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(orderSavings)
        }
        if (lineSavings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(lineSavings)
        }
        if (totalSavings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(totalSavings)
        }
    }

    companion object CREATOR : Parcelable.Creator<QuotePriceInfo> {
        override fun createFromParcel(parcel: Parcel): QuotePriceInfo {
            // Reads a flag and then a float for each field, in constructor order. A zero flag
            // yields null without consuming a float.
            return QuotePriceInfo(
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<QuotePriceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
