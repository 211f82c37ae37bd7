/*
 * Holds one review decoded from JSON by Moshi; every field is nullable and defaults to null, so
 * keys absent from the JSON decode as null. The class also writes itself into an Android Parcel
 * and rebuilds itself from one, so it can be passed between components. writeToParcel and
 * createFromParcel must handle the fields in the same order. Each nullable object or Int is
 * preceded by an int flag: 0 means null and 1 means a value follows.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import com.drateza.middleware.networking.TWGApiResponse

/**
 * Moshi generates this adapter at build time, and the JSON key "text" is stored in reviewContent.
 */
@JsonClass(generateAdapter = true)
data class ValvaVioReview(

    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "author") val author: String? = null,
    @Json(name = "logo") val logo: Logo? = null,
    @Json(name = "icon") val icon: Icon? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "productTitle") val productTitle: String? = null,
    @Json(name = "pros") val pros: String? = null,
    @Json(name = "cons") val cons: String? = null,
    @Json(name = "text") val reviewContent: String? = null,
    @Json(name = "rating") val rating: Rating? = null,
    @Json(name = "upVotes") val upVotes: Int? = null,
    @Json(name = "downVotes") val downVotes: Int? = null,
    @Json(name = "source") val source: Source? = null,
    @Json(name = "reviewedDate") val reviewedDate: String? = null
) : TWGApiResponse(), Parcelable {

    /**
     * Returns 0, which declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly because writeString accepts null, while nullable objects and
     * Ints get a presence flag first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(author)
        // The flag tells createFromParcel whether to call Logo's reader or to skip it and use
        // null.
        if (logo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logo.writeToParcel(parcel, flags)
        }
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(productTitle)
        parcel.writeString(pros)
        parcel.writeString(cons)
        parcel.writeString(reviewContent)
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rating.writeToParcel(parcel, flags)
        }
        // For example, upVotes = 5 writes 1 and then 5, while null writes only 0.
        if (upVotes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(upVotes)
        }
        if (downVotes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(downVotes)
        }
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            source.writeToParcel(parcel, flags)
        }
        // This must stay last to match the final readString in createFromParcel.
        parcel.writeString(reviewedDate)
    }

    companion object CREATOR : Parcelable.Creator<ValvaVioReview> {
        override fun createFromParcel(parcel: Parcel): ValvaVioReview {
            // Arguments are read in exactly the write order, because a single mismatch would shift
            // every later field.
            return ValvaVioReview(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Logo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Icon.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Rating>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<Source>().createFromParcel(parcel),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<ValvaVioReview?> {
            return arrayOfNulls(size)
        }
    }

}
