/*
 * Holds a category redirect read from JSON and moves it between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the same fields in the
 * same order: each nullable non-string field goes out as a presence int (0 for null, 1 otherwise)
 * followed by its value, and the two strings are written directly.
 */
package com.drateza.middleware.models.response.category

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CategoryRedirect (

        @Json(name = "isUrl")
        val isUrl: Boolean? = null,

        @Json(name = "sort")
        val sort: String? = null,

        @Json(name = "redirectedCategoryId")
        val redirectedCategoryId: String? = null,

        @Json(name = "redirectedSubCategoryCount")
        val redirectedSubCategoryCount: Int? = null,

        @Json(name = "filterList")
        val filterList: List<Filter>? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else { val list = mutableListOf<Filter>()
                    for (item in 0 until parcel.readInt()) {
                        list.add(Filter.CREATOR.createFromParcel(parcel))
                    }
                list } }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean travels as an int after the presence flag: true is 1 and false is 0.
            parcel.writeInt(if (isUrl) 1 else 0)
        }
        parcel.writeString(sort)
        parcel.writeString(redirectedCategoryId)
        if (redirectedSubCategoryCount == null) {
            parcel.writeInt(0) } else { parcel.writeInt(1)
            parcel.writeInt(redirectedSubCategoryCount)
        }
        if (filterList == null) {
            parcel.writeInt(0) } else { parcel.writeInt(1)
            parcel.writeInt(filterList.size)
            filterList.forEach { it.writeToParcel(parcel, flags) }
        }
    }


    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<CategoryRedirect>

        init {
            CREATOR = object :Parcelable.Creator<CategoryRedirect> {
                override fun createFromParcel(parcel: Parcel?): CategoryRedirect {
                    // The !! turns a null parcel into an exception instead of a half-built object.
                    return CategoryRedirect(parcel!!)
                }

                override fun newArray(size: Int): Array<CategoryRedirect?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }
}
