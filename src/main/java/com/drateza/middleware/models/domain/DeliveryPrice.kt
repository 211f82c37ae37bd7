/*
 * Immutable price entry for delivery charges that maps the JSON key price to the cost property. It
 * can be passed in a Parcel, which writes its three strings in a fixed order.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryPrice(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "price")
    val cost: String? = null
) : Parcelable {
    class Creator : Parcelable.Creator<DeliveryPrice> {
        /**
         * Reads must follow the order used by writeToParcel: type, description, cost.
         */
        override fun createFromParcel(source: Parcel): DeliveryPrice = DeliveryPrice(
                type = source.readString(),
                description = source.readString(),
                cost = source.readString()
        )

        override fun newArray(size: Int): Array<DeliveryPrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPrice> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(description)
        writeString(cost)
    }
}
