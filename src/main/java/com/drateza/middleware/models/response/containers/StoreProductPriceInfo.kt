/*
 * Holds a product's price data as parsed from JSON by Moshi, and makes it Parcelable so it can be
 * passed inside a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order: price, wasPrice, savings, type, validUntil, expiryDateTime, the two club prices,
 * canClaim, then associations. Each nullable Float and the associations array is written as an int
 * flag (0 for null, 1 for present), followed by the value only when it is present. If a reader
 * skips a flag or reorders a field, it misreads every field after it.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * Every parameter has a default, so an instance can be built from JSON that leaves out any key. In
 * that case price falls back to 0 and canClaim to false.
 */
@JsonClass(generateAdapter = true)
class StoreProductPriceInfo constructor(
    @Json(name = "price") val price: Float = 0f,
    @Json(name = "wasPrice") val wasPrice: Float? = null,
    @Json(name = "save") val savings: Float? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "validUntil") val validUntil: String? = null,
    @Json(name = "expiryDateTime") val expiryDateTime: LocalDateTime? = null,
    @Json(name = "marketClubExclusivePrice") val marketClubExclusivePrice: Float? = null,
    @Json(name = "nonMarketClubExclusivePrice") val nonMarketClubExclusivePrice: Float? = null,
    @Json(name = "canClaim") val canClaim: Boolean = false,
    @Json(name = "associations") val associations: Array<Association>? = null
) : Parcelable {

    /**
     * For example, wasPrice = 4.5 is written as int 1 then float 4.5, while wasPrice = null is
     * written as int 0 alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(price)
        wasPrice.let {
            parcel.writeInt(if (it == null) 0 else 1)
            if (it != null) parcel.writeFloat(it)
        }
        savings.let {
            parcel.writeInt(if (it == null) 0 else 1)
            if (it != null) parcel.writeFloat(it)
        }
        parcel.writeString(type)
        parcel.writeString(validUntil)
        // expiryDateTime goes through Java serialization, and createFromParcel casts it back to
        // LocalDateTime?.
        parcel.writeSerializable(expiryDateTime)
        marketClubExclusivePrice.let {
            parcel.writeInt(if (it == null) 0 else 1)
            if (it != null) parcel.writeFloat(it)
        }
        nonMarketClubExclusivePrice.let {
            parcel.writeInt(if (it == null) 0 else 1)
            if (it != null) parcel.writeFloat(it)
        }
        // canClaim is stored as an int because it is read back with readInt() != 0.
        parcel.writeInt(if (canClaim) 1 else 0)
        // After the presence flag come the element count and then each Association in turn.
        // createFromParcel uses that count to size the array.
        associations.let {
            parcel.writeInt(if (it == null) 0 else 1)
            if (it != null) {
                parcel.writeInt(it.size)
                it.forEach { association -> association.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreProductPriceInfo> {
        override fun createFromParcel(parcel: Parcel): StoreProductPriceInfo {
            // Nullable values are preceded by a presence flag (0 = null)
            return StoreProductPriceInfo(
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as LocalDateTime?,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                    // Elements are read with Association's own creator, one per counted slot, so
                    // this loop and the forEach in writeToParcel must stay in step.
                    Association.CREATOR.createFromParcel(parcel)
                })
        }

        override fun newArray(size: Int): Array<StoreProductPriceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
