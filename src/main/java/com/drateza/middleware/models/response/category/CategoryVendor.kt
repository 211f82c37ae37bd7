/*
 * Carries one required vendor name, parsed from JSON by its Moshi adapter and passed between
 * Android components as a Parcelable whose only content is that string.
 */
package com.drateza.middleware.models.response.category

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryVendor (

        @Json(name = "vendorName")
        val vendorName: String) : Parcelable {
        /**
         * Reads back the single string; the !! throws if the parcel holds null there, because the
         * property is non-null.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vendorName)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<CategoryVendor>

        init {
            CREATOR = object : Parcelable.Creator<CategoryVendor> {
                override fun createFromParcel(parcel: Parcel?): CategoryVendor {
                    return CategoryVendor(parcel!!)
                }

                override fun newArray(size: Int): Array<CategoryVendor?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }
}
