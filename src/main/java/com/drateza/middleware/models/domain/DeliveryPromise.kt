package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a delivery promise. Any field may be null.
 *
 * @property minDays the minimum number of days of the delivery
 * @property maxDays the maximum number of days of the delivery
 * @property promise the promise if present
 * @property description a detailed description of the promise
 * @property priceDescription a description of the delivery price
 *
 */
@JsonClass(generateAdapter = true)
class DeliveryPromise(
    @Json(name = "minDays") val minDays: Int? = null,
    @Json(name = "maxDays") val maxDays: Int? = null,
    @Json(name = "promise") val promise: String? = null,
    @Json(name = "description") val description:String? = null,
    @Json(name = "priceDescription") val priceDescription:String? = null) : Parcelable {


    /**
     * Reads fields in exactly the order writeToParcel writes them; each nullable Int is preceded
     * by a presence flag, 0 meaning null, so reordering either side corrupts every later field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null Int is written as a single 0 flag with no value; a present one as 1 followed by
        // the value, e.g. minDays 3 becomes 1, 3.
        if (minDays == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(minDays)
        }
        if (maxDays == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(maxDays)
        }
        // writeString accepts null, so the String fields need no flag.
        parcel.writeString(promise)
        parcel.writeString(description)
        parcel.writeString(priceDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Android runtime looks up a static field with that name to rebuild
     * the object.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryPromise> {
        override fun createFromParcel(parcel: Parcel): DeliveryPromise {
            return DeliveryPromise(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryPromise?> {
            return arrayOfNulls(size)
        }
    }
}
