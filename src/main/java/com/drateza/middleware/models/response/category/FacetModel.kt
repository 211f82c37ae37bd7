/*
 * Describes a filter facet from an API response: its value options, range data and selection
 * count. It extends TWGApiResponse and can be parceled. Parcelling writes id, name, totalCount,
 * the values list, rangeValueModel and selected in that order, and the private constructor reads
 * them back in the same order. List elements and the range model go through Java serialization
 * rather than Parcelable. The nested ValueModel stores selection as an int, which isSelected and
 * setIsSelected map to and from a boolean.
 */
package com.drateza.middleware.models.response.category

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FacetModel(
        @Json(name = "id") val id: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "totalCount") val totalCount: Int = 0,
        @Json(name = "values") var values: ArrayList<ValueModel>? = null,
        @Json(name = "rangeValueModel") var rangeValueModel: RangeValueModel? = null,
        @Json(name = "selected") var selected: Int = 0) : TWGApiResponse(), Parcelable {
        private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
            parcel.readInt().let { if (it == 0) null else { val list = arrayListOf<ValueModel>()
                    repeat(parcel.readInt()) {
                        list.add(parcel.readSerializable() as ValueModel)
                    }
                list} },
            parcel.readSerializable() as RangeValueModel?,
        parcel.readInt()) {
    }
        override fun describeContents(): Int {
        return 0
    }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(totalCount)
        if (values == null) {
                parcel.writeInt(0) }
            else
            {
            parcel.writeInt(1)
            // The null check just above guarantees that values is set, so the !! on its size holds
            // unless another thread changes the var in between.
            parcel.writeInt(values?.size!!)
            values?.forEach { elem->
                parcel.writeSerializable(elem)
            }
        }
        parcel.writeSerializable(rangeValueModel)
        parcel.writeInt(selected)
    }

        /**
         * True only for a non-empty id matching an entry of SINGLE_SELECTION_FACET when case is
         * ignored, for example "Price" or "CGID"; a null or empty id gives false.
         */
        val isSingleSelection: Boolean
        get() {
            if (id.isNullOrEmpty()) return false
            return SINGLE_SELECTION_FACET.any {
                it.equals(id!!, true)
            }

    }

        companion object {
        private val SINGLE_SELECTION_FACET =
                arrayOf("price", "cat1", "cat2", "cat3", "cgid")

            @JvmField
            val CREATOR : Parcelable.Creator<FacetModel>

            init {
                CREATOR = object :Parcelable.Creator<FacetModel> {
                    override fun createFromParcel(parcel: Parcel?): FacetModel {
                        return FacetModel(parcel!!)
                    }

                    override fun newArray(size: Int): Array<FacetModel?> {
                        return arrayOfNulls(size)
                    }

                }
            }
    }

    @JsonClass(generateAdapter = true)
    data class ValueModel(
            @Json(name = "id")val id: String? = null,
            @Json(name = "name")var name: String? = null,
            @Json(name = "selected")var selected: Int = 0,
            @Json(name = "count")val count: Int = 0): Serializable {
        /**
         * Builds a value from a boolean, mapping true to 1 and false to 0, with count fixed at 0.
         */
        constructor(id: String?, name: String?, isSelected: Boolean) : this(
            id = id,
            name = name,
            selected = if (isSelected) 1 else 0,
            count=0)
    val isSelected: Boolean
        get() {
            // Only a stored 1 counts as selected; any other value, for example 2, reads as false.
            return selected == 1

    }
        fun setIsSelected(isSelected: Boolean) {
            this.selected = if (isSelected) 1 else 0

    }
    }
}
