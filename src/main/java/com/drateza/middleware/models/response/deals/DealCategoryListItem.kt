/*
 * Holds a category id with its product count, parsed from JSON and parcelled as a string followed
 * by a flagged count. The write and read steps must keep the same order.
 */
package com.drateza.middleware.models.response.deals

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealCategoryListItem(
    @Json(name = "categoryId")
    val categoryId: String? = null,

    @Json(name = "productCount")
    val productCount: Int? = null): Parcelable {

    // @formatter:off
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(categoryId)
        // When productCount is set, let writes the flag 1 first and returns the value for the
        // outer writeInt, so 5 is written as 1, 5. Null is written as a single 0.
        writeInt(productCount?.let { writeInt(1); it } ?: 0)
    }

    class Creator: Parcelable.Creator<DealCategoryListItem> {
        override fun createFromParcel(source: Parcel): DealCategoryListItem = source.run {
            DealCategoryListItem(readString(), if (readInt() == 0) null else readInt())
        }
        override fun newArray(size: Int): Array<DealCategoryListItem?> = arrayOfNulls(size)
    }
    // @formatter:on

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealCategoryListItem> = Creator()
    }
}
