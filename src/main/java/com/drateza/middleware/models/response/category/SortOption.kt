/*
 * Represents a sort choice whose selected state is stored as an int flag. Equality and hashing use
 * only id. Parcel support writes id, name and selected in the order that Creator reads them.
 */
package com.drateza.middleware.models.response.category

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortOption(
        @Json(name = "id") val id: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "selected") var selected: Int = 0
) : Parcelable {

    /**
     * Only the value 1 counts as selected; any other int reads as false.
     */
    fun isSelected(): Boolean {
        return selected == 1
    }

    fun setSelected(sel: Boolean) {
        selected = if (sel) 1 else 0
    }

    /**
     * Two options with the same id are equal even if name or selected differ, and two null ids are
     * also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || SortOption::class.java != other.javaClass) return false
        val that = other as SortOption
        return if (id != null) id == that.id else that.id == null
    }

    /**
     * Matches equals by hashing id alone, with 0 for a null id.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(selected)
    }

    class Creator : Parcelable.Creator<SortOption> {
        override fun createFromParcel(source: Parcel) = SortOption(id = source.readString(), name = source.readString(), selected = source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<SortOption?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortOption> = Creator()
    }
}
