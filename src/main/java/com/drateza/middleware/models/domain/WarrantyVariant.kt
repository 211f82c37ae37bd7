/*
 * Wraps optional price information for a warranty. Moshi can read it from JSON, and it can be
 * written to an Android Parcel with an int flag that marks whether the nested price info follows.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.product.ProductPriceInfo

@JsonClass(generateAdapter = true)
class WarrantyVariant(
    @Json(name = "priceInfo")
    val priceInfo: ProductPriceInfo? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WarrantyVariant> {
        /**
         * Reads the flag that writeToParcel wrote first. Any non-zero value leads to reading a
         * ProductPriceInfo from the same parcel.
         */
        override fun createFromParcel(parcel: Parcel): WarrantyVariant {
            return WarrantyVariant(
                if (parcel.readInt() == 0) null else ProductPriceInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WarrantyVariant?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag precedes the nested price info
        if (priceInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceInfo.writeToParcel(parcel, flags)
        }
    }
}
