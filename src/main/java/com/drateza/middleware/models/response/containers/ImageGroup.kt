/*
 * Carries an optional list of image URL strings, filled from JSON by Moshi and sent between
 * Android components as a Parcelable holding just that list.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Mapped with generateAdapter = true so that Moshi generates a JSON adapter for it.
 * */
@JsonClass(generateAdapter = true)
data class ImageGroup(
    
    @Json(name = "imageUrls")
    val imageUrls: List<String>? = null

) : Parcelable {
    /**
     * createStringArrayList returns null for a list written as null, so a missing list stays null
     * after unparcelling.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(imageUrls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageGroup> {
        override fun createFromParcel(parcel: Parcel): ImageGroup {
            return ImageGroup(parcel)
        }

        override fun newArray(size: Int): Array<ImageGroup?> {
            return arrayOfNulls(size)
        }
    }
}
