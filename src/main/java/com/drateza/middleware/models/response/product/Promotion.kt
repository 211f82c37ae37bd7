/*
 * Holds one product promotion that is read from JSON by Moshi and passed between Android
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must match field by field.
 * Both walk the nine values in constructor order, so reordering one side without the other shifts
 * every later read. The expiry time travels as a serializable object. The association is written
 * by its own writeToParcel, after a presence flag.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class Promotion(
    @Json(name = "promotionId") val promotionId: String? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "dealDescription") val dealDescription: String? = null,
    @Json(name = "isMarketClubExclusive") val isMarketClubExclusive: Boolean = false,
    @Json(name = "marketClubExclusiveMessage") val marketClubExclusiveMessage: String? = null,
    @Json(name = "expiryDateTime") val expiryDateTime: LocalDateTime? = null,
    @Json(name = "association") val association: Association? = null,
    @Json(name = "badgeImageUrl") val badgeImageUrl: String? = null,
    @Json(name = "appLink") val appLink: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promotionId)
        parcel.writeStringList(tags)
        parcel.writeString(dealDescription)
        // True is stored as 1. On read, any nonzero int becomes true, so only 0 gives false.
        parcel.writeInt(if (isMarketClubExclusive) 1 else 0)
        parcel.writeString(marketClubExclusiveMessage)
        parcel.writeSerializable(expiryDateTime)
        // A leading 1 marks a present association, 0 a missing one
        val association = this.association
        if (association == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            association.writeToParcel(parcel, flags)
        }
        parcel.writeString(badgeImageUrl)
        parcel.writeString(appLink)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Promotion> {
        /**
         * Arguments are read by position, in exactly the order writeToParcel wrote them. The tags
         * list comes back as a new ArrayList, or null if a null list was written.
         */
        override fun createFromParcel(parcel: Parcel): Promotion = Promotion(
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readSerializable() as LocalDateTime?,
            if (parcel.readInt() == 0) null else Association.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
    }
}
