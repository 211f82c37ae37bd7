/*
 * Holds an order number, a description and foreground and background colour strings, which are
 * read from JSON and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order, because a Parcel is read back
 * by position.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Definition(
    @Json(name = "order") val order: Int = 0,
    @Json(name = "description") val description: String? = null,
    @Json(name = "foregroundColour") val foregroundColour: String? = null,
    @Json(name = "backgroundColour") val backgroundColour: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(order)
            writeString(description)
            writeString(foregroundColour)
            writeString(backgroundColour)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Definition> {
            override fun createFromParcel(parcel: Parcel): Definition {
                return Definition(parcel)
            }

            override fun newArray(size: Int): Array<Definition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
