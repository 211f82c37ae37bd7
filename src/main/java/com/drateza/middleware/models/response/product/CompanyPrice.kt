/*
 * Holds a company's price details, parsed from JSON by a generated Moshi adapter and carried
 * between Android components as a Parcelable. The two strings go to the parcel directly. Each
 * nullable Boolean or Float is written as an int flag, 0 for null and 1 for present, and a present
 * flag is followed by the value. createFromParcel must read the fields back in exactly this
 * sequence.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyPrice(
    @Json(name = "companyId") val companyId: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "flyBuysStandard") val flyBuysStandard: Boolean? = null,
    @Json(name = "flyBuysBonus") val flyBuysBonus: Boolean? = null,
    @Json(name = "cashPrice") val cashPrice: Float? = null,
    @Json(name = "cardPrice") val cardPrice: Float? = null,
    @Json(name = "chargePrice") val chargePrice: Float? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyId)
        parcel.writeString(description)
        // Nullable values are written as a presence flag followed by the value
        if (flyBuysStandard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Parcel has no nullable Boolean here, so true and false are stored as 1 and 0 and
            // read back as non-zero.
            parcel.writeInt(if (flyBuysStandard) 1 else 0)
        }
        if (flyBuysBonus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (flyBuysBonus) 1 else 0)
        }
        if (cashPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a cashPrice of 2.5 writes the int 1 and then 2.5, while null writes
            // only the int 0.
            parcel.writeFloat(cashPrice)
        }
        if (cardPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(cardPrice)
        }
        if (chargePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(chargePrice)
        }
    }

    companion object CREATOR : Parcelable.Creator<CompanyPrice> {
        override fun createFromParcel(parcel: Parcel): CompanyPrice {
            // In each argument the flag is read first, and the value is read only when the flag is
            // non-zero, so a null field consumes one int and a present one consumes two. Kotlin
            // evaluates the arguments left to right, which keeps these reads aligned with
            // writeToParcel.
            return CompanyPrice(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<CompanyPrice?> {
            return arrayOfNulls(size)
        }
    }
}
