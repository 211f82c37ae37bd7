/*
 * Holds three optional text values for a digital delivery and carries them through Android parcels
 * and through JSON under its declared key names.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DigitalDeliveryDetails(
    @Json(name="email") val email: String? = null,
    @Json(name="name") val name: String? = null,
    @Json(name="message") val message: String? = null
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes: email, name, message. Changing one side
     * alone shifts every value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object as the class's CREATOR when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<DigitalDeliveryDetails> {
        override fun createFromParcel(parcel: Parcel): DigitalDeliveryDetails {
            return DigitalDeliveryDetails(parcel)
        }

        override fun newArray(size: Int): Array<DigitalDeliveryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
