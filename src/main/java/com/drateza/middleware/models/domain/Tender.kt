/*
 * Holds one tender entry, a nullable TenderType and amount, which Moshi reads through its JSON
 * adapter and Android passes between components as a Parcelable. Each nullable field goes into the
 * parcel behind an int flag, 0 for null and 1 for present. createFromParcel must read flags and
 * values in exactly the order writeToParcel writes them.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tender(@Json(name = "tenderType") val tenderType: TenderType? = null,
    @Json(name = "amount") val amount: Float? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        tenderType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested TenderType writes its own fields inline here, and
                // TenderType.createFromParcel reads them back at the same position.
                it.writeToParcel(parcel, flags)
            }
        }
        amount.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Tender> {
        override fun createFromParcel(parcel: Parcel): Tender {
            return Tender(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TenderType.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readFloat()
                })
        }

        override fun newArray(size: Int): Array<Tender?> {
            return arrayOfNulls(size)
        }
    }
}
