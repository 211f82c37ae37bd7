/*
 * Holds a category id and a size chart id that are read from JSON by a generated Moshi adapter and
 * passed between Android components as a Parcelable.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryHierarchy(
    @Json(name = "categoryId") val categoryId: String? = null,
    @Json(name = "sizeChartId") val sizeChartId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the strings back by position, so this write order must match its
        // read order or the two ids would swap.
        parcel.writeString(categoryId)
        parcel.writeString(sizeChartId)
    }

    companion object CREATOR : Parcelable.Creator<CategoryHierarchy> {
        override fun createFromParcel(parcel: Parcel): CategoryHierarchy {
            return CategoryHierarchy(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CategoryHierarchy?> {
            return arrayOfNulls(size)
        }
    }
}
