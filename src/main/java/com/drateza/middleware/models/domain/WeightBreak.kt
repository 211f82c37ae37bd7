/*
 * Holds a name, a promise text and an optional BigDecimal price. Moshi builds it from JSON, and it
 * is carried through Android Parcels with the fields in declaration order.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class WeightBreak(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "promise")
    val promise: String = "",
    @Json(name = "price")
    val price: BigDecimal? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WeightBreak> {
        override fun createFromParcel(parcel: Parcel): WeightBreak {
            return WeightBreak(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<WeightBreak?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(promise)
        // BigDecimal goes through Java serialization, and a null price is written and read back as
        // null.
        parcel.writeSerializable(price)
    }
}
