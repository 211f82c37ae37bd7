/*
 * Carries one price adjustment: a promotion id, description, discount percent, total discount and
 * coupon code, all optional. Moshi reads and writes it as JSON, and Android passes it as a Parcel.
 * The parcel layout is fixed as two strings, two flagged floats and then one string, and
 * createFromParcel reads in exactly that order.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceAdjustment(
    @Json(name = "promotionId")
    val promotionId: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "discountPercent")
    val discountPercent: Float? = null,

    @Json(name = "totalDiscount")
    val totalDiscount: Float? = null,

    @Json(name = "couponCode")
    val couponCode: String? = null,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promotionId)
        dest.writeString(description)
        // writeFloat has no null form, so each Float? is preceded by 1 when present and 0 when
        // null; for example, 1.5f is written as the int 1 followed by the float.
        if (discountPercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(discountPercent)
        }
        if (totalDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(totalDiscount)
        }
        dest.writeString(couponCode)
    }

    companion object CREATOR: Parcelable.Creator<PriceAdjustment> {
        override fun createFromParcel(p: Parcel) = PriceAdjustment(
            p.readString(),
            p.readString(),
            if (p.readInt() == 0) {
                null
            } else {
                p.readFloat()
            },
            if (p.readInt() == 0) {
                null
            } else {
                p.readFloat()
            },
            p.readString()
        )

        override fun newArray(size: Int): Array<PriceAdjustment?> {
            return arrayOfNulls(size)
        }
    }
}
