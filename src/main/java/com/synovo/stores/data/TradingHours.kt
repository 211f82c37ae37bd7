/*
 * Holds one display row of store hours, a day label and an hours text, and makes it Parcelable by
 * hand, writing and reading the two strings in the same order.
 */
package com.synovo.stores.data

import android.os.Parcel
import android.os.Parcelable

data class TradingHours(val days: String, val hours: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradingHours> = Creator()
    }

    class Creator : Parcelable.Creator<TradingHours> {

        override fun createFromParcel(parcel: Parcel): TradingHours = TradingHours(
            days = parcel.readString()!!,
            hours = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TradingHours?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(days)
        parcel.writeString(hours)
    }
}
