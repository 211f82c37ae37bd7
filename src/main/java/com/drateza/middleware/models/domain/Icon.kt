/*
 * Holds an icon URL and optional size. It is parcelled as the url string, then, for each
 * dimension, a 0/1 flag followed by the value only when it is present.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * The icon image of a review source; every field defaults to null, like Logo beside it.
 */
data class Icon(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "width")
    val width: Int? = null,
    @Json(name = "height")
    val height: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, and readString returns it as null.
        parcel.writeString(url)
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            val url = parcel.readString()
            // For example, width null and height 48 are written as url, 0, 1, 48. Reading takes
            // flag 0 as null, then flag 1 and 48.
            val width = if (parcel.readInt() != 0) parcel.readInt() else null
            val height = if (parcel.readInt() != 0) parcel.readInt() else null
            return Icon(url, width, height)
        }

        override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
    }
}
