/*
 * Carries stock details for a product, with every field optional, and moves them across Android
 * component boundaries as a Parcelable. Each nullable Boolean or Int is written as a presence
 * flag, followed by the value only when the value is present. The Parcel constructor reads the
 * fields back in the same order.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Inventory(
    @Json(name = "available") val available: Boolean? = null,
    @Json(name = "preorderable") val preorderable: Boolean? = null,
    @Json(name = "backorderable") val backorderable: Boolean? = null,
    @Json(name = "inStockDate") val inStockDate: String? = null,
    @Json(name = "soh") val stockOnHand: Int? = null,
    @Json(name = "maxOrderQuantity") val maxOrderQuantity: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        parcel.run {
            // Reads the presence flag first. A second int is read only when the flag is nonzero,
            // and any nonzero value there means true.
            if (this.readInt() == 0) null else this.readInt() != 0
        },
        parcel.run {
            if (this.readInt() == 0) null else this.readInt() != 0
        },
        parcel.run {
            if (this.readInt() == 0) null else this.readInt() != 0
        },
        parcel.readString(),
        parcel.run {
            if (this.readInt() == 0) null else this.readInt()
        },
        parcel.run {
            if (this.readInt() == 0) null else this.readInt()
        }
    )

    /**
     * The field order and the flag-then-value layout must match the Parcel constructor exactly.
     * For example, available = true writes 1 then 1, available = null writes a single 0, and
     * stockOnHand = 5 writes 1 then 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (available) 1 else 0)
        }
        if (preorderable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (preorderable) 1 else 0)
        }
        if (backorderable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (backorderable) 1 else 0)
        }
        // inStockDate needs no flag because writeString and readString carry null themselves.
        parcel.writeString(inStockDate)
        if (stockOnHand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stockOnHand)
        }
        if (maxOrderQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxOrderQuantity)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Inventory> {
            override fun createFromParcel(parcel: Parcel): Inventory {
                return Inventory(parcel)
            }

            override fun newArray(size: Int): Array<Inventory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
