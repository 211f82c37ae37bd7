/*
 * Holds one stored payment card as plain values, read from JSON under the keys named in its
 * annotations and passed between Android components as a Parcelable. writeToParcel and Creator
 * must keep the same field order, and compareTo puts default cards first.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Card(
    @Json(name = "paymentInstrumentId")
    val paymentInstrumentId: String? = null,
    @Json(name = "paymentMethodId")
    val paymentMethodId: String? = null,
    @Json(name = "cardType")
    val cardType: String? = null,
    @Json(name = "maskedNumber")
    val maskedNumber: String? = null,
    @Json(name = "expirationMonth")
    val expirationMonth: Int = 0,
    @Json(name = "expirationYear")
    val expirationYear: Int = 0,
    @Json(name = "holder")
    val holder: String? = null,
    @Json(name = "default")
    val isDefault: Boolean = false
): Parcelable, Comparable<Card> {

    /**
     * Writes the eight fields in constructor order, and createFromParcel reads them back by
     * position, so adding or reordering a field means changing both in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentInstrumentId)
        parcel.writeString(paymentMethodId)
        parcel.writeString(cardType)
        parcel.writeString(maskedNumber)
        parcel.writeInt(expirationMonth)
        parcel.writeInt(expirationYear)
        parcel.writeString(holder)
        // The flag travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            return Card(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = Creator()
    }

    /** Default cards sort before the others; the order among each group is kept. */
    override fun compareTo(other: Card): Int = compareValues(!isDefault, !other.isDefault)
}
