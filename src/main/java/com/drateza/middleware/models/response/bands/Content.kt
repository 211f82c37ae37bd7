/*
 * Holds a set of optional strings, a legal-text flag and an optional Redirect, read from JSON by
 * Moshi's generated adapter with every field optional. It also passes between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep: fields go out
 * and come back in one fixed order. Adding, removing or reordering a property therefore means
 * changing both sides identically. isLegalTextOpen is the only mutable field.
 */
package com.drateza.middleware.models.response.bands

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.category.Redirect

@JsonClass(generateAdapter = true)
class Content(
        @Json(name = "categoryId") val categoryId: String? = null,
        @Json(name = "search") val search: String? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "imageUrl") val imageUrl: String? = null,
        @Json(name = "type") val type: String? = null,
        @Json(name = "contentId") val contentId: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "productId") val productId: String? = null,
        @Json(name = "htmlContentId") val htmlContentId: String? = null,
        @Json(name = "linkId") val linkId: String? = null,
        @Json(name = "legalText") val legalText: String? = null,
        @Json(name = "pageId") val pageId: String? = null,
        @Json(name="isLegalTextOpen") var isLegalTextOpen : Boolean = false,
        @Json(name = "redirect") val redirect: Redirect? = null,
        @Json(name = "dySmartObjectId") val dySmartObjectId: String? = null
) : Parcelable {

    /**
     * Returns 0 because the written data includes no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the exact sequence createFromParcel reads them. The parcel carries no
     * names, so any mismatch in order shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.let {
        it.writeString(categoryId)
        it.writeString(search)
        it.writeString(url)
        it.writeString(imageUrl)
        it.writeString(type)
        it.writeString(contentId)
        it.writeString(name)
        it.writeString(productId)
        it.writeString(htmlContentId)
        it.writeString(linkId)
        it.writeString(legalText)
        it.writeString(pageId)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and read back as true for
        // any non-zero value.
        it.writeInt(if (isLegalTextOpen) 1 else 0)
        // A leading 0 or 1 flags whether Redirect data follows. This lets null survive the round
        // trip and tells the reader whether to call Redirect.CREATOR.
        if (redirect == null) {
            it.writeInt(0)
        } else {
            it.writeInt(1)
            redirect.writeToParcel(it, flags)
        }
        it.writeString(dySmartObjectId)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                // Arguments are positional, so they must follow both the constructor's parameter
                // order and the write order in writeToParcel.
                return Content(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Redirect.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }
}
