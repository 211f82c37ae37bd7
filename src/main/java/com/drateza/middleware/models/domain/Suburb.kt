/*
 * Holds a suburb's name, city and post code, read from JSON and passed between Android components
 * as a Parcel. Every field is optional and defaults to null.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Suburb(
    @Json(name = "suburb")
    val suburb: String? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "postCode")
    val postCode: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // createFromParcel reads the three strings in this same order, so the two must change
            // together.
            writeString(suburb)
            writeString(city)
            writeString(postCode)
        }
    }

    companion object CREATOR : Parcelable.Creator<Suburb> {
        override fun createFromParcel(parcel: Parcel) = Suburb(
            suburb = parcel.readString(),
            city = parcel.readString(),
            postCode = parcel.readString()
        )

        override fun newArray(size: Int): Array<Suburb?> = arrayOfNulls(size)
    }
}
