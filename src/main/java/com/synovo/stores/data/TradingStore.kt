/*
 * Represents an open store with its full hours list and the entry in force now, and writes itself
 * to a Parcel by hand. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order and encoding, or every later field is read out of place.
 */
package com.synovo.stores.data

import android.os.Parcel
import android.os.Parcelable

data class TradingStore(
    override val id: String,
    override val name: String,
    override val latitude: Double,
    override val longitude: Double,
    override val address: String,
    override val phone: String,
    override val clickAndCollect: Boolean,
    val tradingHours: List<TradingHours>,
    val tradingHoursToday: TradingHours?
) : Store, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradingStore> = Creator()
    }

    class Creator : Parcelable.Creator<TradingStore> {

        override fun createFromParcel(parcel: Parcel): TradingStore = TradingStore(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            address = parcel.readString()!!,
            phone = parcel.readString()!!,
            clickAndCollect = parcel.readInt() != 0,
            tradingHours = (1..parcel.readInt()).map { TradingHours.CREATOR.createFromParcel(parcel) },
            tradingHoursToday = if (parcel.readInt() == 0) null else TradingHours.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TradingStore?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
        parcel.writeString(phone)
        // The boolean is stored as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (clickAndCollect) 1 else 0)
        parcel.writeInt(tradingHours.size)
        tradingHours.forEach { it.writeToParcel(parcel, flags) }
        if (tradingHoursToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tradingHoursToday.writeToParcel(parcel, flags)
        }
    }
}
