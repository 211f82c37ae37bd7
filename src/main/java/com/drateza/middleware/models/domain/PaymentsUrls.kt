/*
 * Holds a URL, an order id and an expiry string that Moshi can build from JSON and Android can
 * pass through a Parcel. writeToParcel and the private Parcel constructor must use the same field
 * order.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentsUrls(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "orderId")
    val orderId: String? = null,
    @Json(name = "expiry")
    val expiry: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(orderId)
        parcel.writeString(expiry)
    }

    /**
     * Android looks up this CREATOR to rebuild instances, and newArray returns an array of nulls
     * for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<PaymentsUrls> {
        override fun createFromParcel(parcel: Parcel): PaymentsUrls {
            return PaymentsUrls(parcel)
        }

        override fun newArray(size: Int): Array<PaymentsUrls?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel): this (
        url = parcel.readString(),
        orderId = parcel.readString(),
        expiry = parcel.readString()
    )
}
