/*
 * Holds an optional points total and parcels it by hand. A presence int precedes the float so that
 * a null survives the round trip.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * The Flybuys points an order or product earns.
 */
class FlyBuysPoints(
    @Json(name = "totalPoints")
    val totalPoints: Float? = null
) : Parcelable {

    /**
     * Reads the flag first. A 0 gives null and no float is read, matching the order in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(totalPoints)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<FlyBuysPoints> {
        override fun createFromParcel(parcel: Parcel): FlyBuysPoints {
            return FlyBuysPoints(parcel)
        }

        override fun newArray(size: Int): Array<FlyBuysPoints?> {
            return arrayOfNulls(size)
        }
    }
}
