/*
 * Parcels an Association as its description, the exclusivity flag stored as int 1 or 0, the
 * exclusivity message and the expiry time as a Serializable. CREATOR reads them back in that same
 * order.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
class Association(
    @Json(name = "description") val description: String? = null,
    @Json(name = "isMarketClubExclusive") val isMarketClubExclusive: Boolean = false,
    @Json(name = "marketClubExclusiveMessage") val marketClubExclusiveMessage: String? = null,
    @Json(name = "expiryDateTime") val expiryDateTime: LocalDateTime? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(if (isMarketClubExclusive) 1 else 0)
        parcel.writeString(marketClubExclusiveMessage)
        // Relies on the threetenbp LocalDateTime being Serializable; a null expiry is written and
        // read back as null.
        parcel.writeSerializable(expiryDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Association> {
        override fun createFromParcel(parcel: Parcel): Association {
            return Association(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readSerializable() as LocalDateTime?
            )
        }

        override fun newArray(size: Int): Array<Association?> {
            return arrayOfNulls(size)
        }
    }
}
