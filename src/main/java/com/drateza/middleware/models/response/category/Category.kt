/*
 * Category is a catalogue category model that Moshi builds from JSON and that can also be passed
 * through an Android Parcel, with its Parcelable code written by hand. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. Each nullable non-string field is
 * written as an int flag, 0 for null and 1 for present, followed by its value. Child categories
 * are written inline and read back recursively, so a whole category tree travels in one parcel.
 */
package com.drateza.middleware.models.response.category

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.bands.Content

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "categoryId") val categoryId: String? = null,
    @Json(name = "parentCategoryId") val parentCategoryId: String? = null,
    @Json(name = "parentCategoryName") val parentCategoryName: String? = null,
    @Json(name = "categoryVendor") val categoryVendor: CategoryVendor? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "productCount") val productCount: Int? = null,
    @Json(name = "subCategoryCount") val subCategoryCount: Int? = null,
    @Json(name = "categoryTree") val categories: List<Category>? = null,
    @Json(name = "categoryRedirect") val categoryRedirect: CategoryRedirect? = null,
    @Json(name = "isAll") val isAll: Boolean = false,
    @Json(name = "pageId") val pageId: String? = null,
    @Json(name = "type") val type: CategoryType? = null,
    @Json(name = "categoryContent") val categoryContent: Content? = null,
    @Json(name = "sizeChartId") val sizeChartId: String? = null
) : Parcelable {

    /**
     * The reads must follow writeToParcel field for field, because a parcel has no field names.
     * Adding, removing or reordering a field in only one of the two places shifts every later
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CategoryVendor.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // After the presence flag comes the child count, and then each child in full.
            // Category(parcel) recurses once per level, so a tree three levels deep nests three
            // constructor calls.
            val size = parcel.readInt()
            val list = ArrayList<Category>(size)
            repeat(size) {
                list.add(Category(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else CategoryRedirect.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The type is stored as its enum constant name, and valueOf throws
            // IllegalArgumentException if the string matches no CategoryType constant.
            CategoryType.valueOf(parcel.readString()!!)
        },
        if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    /**
     * This label is rebuilt on every access. With name "Shoes" and parentCategoryName "Women" it
     * gives "Shoes in Women". With only the parent name it gives " in Women", and with both null
     * it gives "".
     */
    val gALabel: String
        get() = StringBuilder().apply {
            name?.let { append(it) }
            parentCategoryName?.let {
                append(" in ").append(it)
            }
        }.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(parentCategoryId)
        parcel.writeString(parentCategoryName)
        if (categoryVendor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoryVendor.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        // The flag lets a null count and a count of 0 come back as different values.
        if (productCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(productCount)
        }
        if (subCategoryCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(subCategoryCount)
        }
        // A null list is written as flag 0, while an empty list is written as flag 1 and size 0.
        // Reading keeps the two cases apart.
        if (categories == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (categoryRedirect == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            categoryRedirect.writeToParcel(parcel, flags)
        }
        // isAll cannot be null, so it has no flag and is written directly as 1 or 0.
        parcel.writeInt(if (isAll) 1 else 0)
        parcel.writeString(pageId)
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Writing the enum name matches the valueOf lookup in the constructor.
            parcel.writeString(type.name)

        }

        if (categoryContent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            categoryContent.writeToParcel(parcel, flags)
        }

        parcel.writeString(sizeChartId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }
}
