/*
 * Describes how a payment was tendered, with nullable fields filled from JSON by Moshi and carried
 * between Android components as a Parcelable. The helper predicates classify the payment only from
 * tenderTypeId and the two card flags. In the parcel, an int presence flag comes before the
 * nullable Int and Boolean fields, strings are written directly, and booleans are stored as 1 or
 * 0. createFromParcel reads the same sequence in the same order, so the two methods must change
 * together.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenderType(
    @Json(name = "tenderTypeId") val tenderTypeId: Int? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "isEFT") val isEFT: Boolean? = null,
    @Json(name = "isCreditCard") val isCreditCard: Boolean? = null,
    @Json(name = "tenderDescription") val tenderDescription: String? = null,
    @Json(name = "paymentInstrumentId") val paymentInstrumentId: String? = null,
    @Json(name = "paymentCard") val paymentCard: String? = null,
    @Json(name = "isUnknown") val isUnknown: Boolean = false) : Parcelable {

    /**
     * Tender type 10 is not treated as a known payment type
     */
    fun isKnownPaymentType() = tenderTypeId == null || tenderTypeId != 10

    /**
     * Definitely card type
     */
    fun isPaidByCard() = isKnownPaymentType() && (isEFT == true || isCreditCard == true)

    /**
     * Definitely finance
     */
    fun isPaidByFiance() = tenderTypeId != null && tenderTypeId == 32

    /**
     * Definitely gift card
     */
    fun isPaidByGiftCard() = tenderTypeId != null && tenderTypeId == 43

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        tenderTypeId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // writeString records null on its own, so the String fields need no presence flag, unlike
        // tenderTypeId and the Boolean fields.
        parcel.writeString(description)
        isEFT.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // A present Boolean takes two ints, the flag 1 and then 1 for true or 0 for false,
                // while a null takes only the single 0.
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        isCreditCard.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(tenderDescription)
        parcel.writeString(paymentInstrumentId)
        parcel.writeString(paymentCard)
        // isUnknown is non-nullable, so it is written as a bare 1 or 0 with no flag and is read
        // back last as readInt() != 0.
        parcel.writeInt(if (isUnknown) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TenderType> {
        override fun createFromParcel(parcel: Parcel): TenderType {
            return TenderType(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // This runs only after a non-zero flag, and any non-zero int becomes true; a
                    // zero flag yields null without consuming a value.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TenderType?> {
            return arrayOfNulls(size)
        }
    }
}
