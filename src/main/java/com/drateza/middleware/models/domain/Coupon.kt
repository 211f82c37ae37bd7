/*
 * Holds one coupon's identity, code, status, validity flag and validity window. Moshi reads it
 * from JSON, and the Android Parcelable mechanism carries it between components. writeToParcel and
 * Creator.createFromParcel must agree on field order and encoding, because the parcel stores only
 * values and no field names.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys "effectiveDateTime" and "expiryDateTime" map onto couponValidStartTime and
 * couponValidEndTime.
 */
@JsonClass(generateAdapter = true)
class Coupon constructor(
        @Json(name = "couponItemId") val couponItemId: String? = null,
        @Json(name = "couponCode") val couponCode: String? = null,
        @Json(name = "status") val status: String? = null,
        @Json(name = "valid") val valid: Boolean = false,
        @Json(name = "effectiveDateTime") val couponValidStartTime: String? = null,
        @Json(name = "expiryDateTime") val couponValidEndTime: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponItemId)
        parcel.writeString(couponCode)
        parcel.writeString(status)
        // A Parcel has no boolean writer used here, so valid is stored as 1 or 0. createFromParcel
        // treats any non-zero int as true.
        parcel.writeInt(if (valid) 1 else 0)
        parcel.writeString(couponValidStartTime)
        parcel.writeString(couponValidEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            // Reads happen in exactly the order writeToParcel wrote them; reordering either side
            // would shift values into the wrong fields.
            return Coupon(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = Creator()
    }
}
