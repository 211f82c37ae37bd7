/*
 * A Store without trading-hours data, parcelled by hand. writeToParcel writes the seven fields in
 * a fixed order, and Creator reads them back in the same order. Adding a field means adding it at
 * the same position in both.
 */
package com.synovo.stores.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A store that is not trading: it has no trading hours.
 */
data class ClosedStore(
    override val id: String,
    override val name: String,
    override val latitude: Double,
    override val longitude: Double,
    override val address: String,
    override val phone: String,
    override val clickAndCollect: Boolean
) : Store, Parcelable {

    companion object {
        /**
         * Makes CREATOR a real static field, which Android needs in order to find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClosedStore> = Creator()
    }

    class Creator : Parcelable.Creator<ClosedStore> {

        /**
         * Field order must match writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): ClosedStore = ClosedStore(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            address = parcel.readString()!!,
            phone = parcel.readString()!!,
            clickAndCollect = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ClosedStore?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Creator uses !! on every readString, so these strings must be non-null when read back.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
        parcel.writeString(phone)
        // The boolean is stored as 1 or 0, and Creator turns any nonzero int back into true.
        parcel.writeInt(if (clickAndCollect) 1 else 0)
    }
}
