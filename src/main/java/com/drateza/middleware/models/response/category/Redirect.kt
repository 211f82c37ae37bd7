/*
 * Holds redirect data (keyword, sort, filters, category) that Moshi can decode and Android can
 * pass as a Parcelable. getFacets turns the filters into FacetModel entries. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package com.drateza.middleware.models.response.category

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Redirect(
        @Json(name = "redirectedKeyword") val redirectedKeyword: String? = null,
        @Json(name = "sort") val sort: String? = null,
        @Json(name = "filters") val filters: List<Filter>? = null,
        @Json(name = "redirectedCategory") val redirectedCategory: Category? = null
) : Parcelable {
    /**
     * Returns null when filters is null; otherwise it returns one FacetModel per filter, named
     * after it. The values list is created only when the filter has values, and each value is
     * wrapped in a ValueModel with a null second argument and 1.
     */
    fun getFacets(): List<FacetModel>? {
        if (filters == null) return null
        val facets = mutableListOf<FacetModel>()
        filters.orEmpty().forEach { f ->
            val fm = FacetModel(f.name)

            if (f.values != null) {
                fm.values = ArrayList()
                f.values.orEmpty().forEach { fm.values?.add(FacetModel.ValueModel(it, null, 1)) }
            }

            facets.add(fm)
        }

        return facets
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(redirectedKeyword)
        dest.writeString(sort)
        // An int flag of 0 or 1 comes before filters and before category so the reader knows
        // whether data follows; filters also write their count before the items.
        if (filters == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(filters.size)
            filters.forEach { it.writeToParcel(dest, flags) }
        }
        if (redirectedCategory == null) dest.writeInt(0) else {
            dest.writeInt(1)
            redirectedCategory.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Redirect> {
        override fun createFromParcel(source: Parcel): Redirect {
            val rKeyword = source.readString()
            val sort = source.readString()

            var filters: ArrayList<Filter>? = null
            if (source.readInt() != 0) {
                val fc = source.readInt()
                filters = ArrayList(fc)
                // The range is empty when the count is zero, which leaves an empty list rather
                // than null.
                for (i in 0..(fc - 1)) {
                    filters.add(Filter.CREATOR.createFromParcel(source))
                }
            }

            val rCategory = if (source.readInt() != 0) Category.CREATOR.createFromParcel(source) else null

            return Redirect(rKeyword, sort, filters, rCategory)
        }

        override fun newArray(size: Int) = kotlin.arrayOfNulls<Redirect?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Redirect> = Creator()
    }
}
