/*
 * Parcelable response model holding thirteen values, which Moshi also reads from JSON through its
 * JsonClass annotation. writeToParcel and Creator.createFromParcel must handle the values in the
 * same order and with the same types, because a Parcel carries no field names. Each nested object
 * is preceded by an int flag that is 0 for null and 1 when present.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Bolt(
    @Json(name = "found")
    val found: Boolean = false,

    @Json(name = "scanId")
    val scanId: String? = null,

    @Json(name = "scannedBarcode")
    val scannedBarcode: String? = null,

    @Json(name = "giftCardBarcode")
    val giftCardBarcode: String? = null,

    @Json(name = "scannedBranch")
    val scannedBranch: String? = null,

    @Json(name = "scannedDateTime")
    val scannedDateTime: String? = null,

    @Json(name = "giftCardBalance")
    val giftCardBalance: GiftCardBalance? = null,

    @Json(name = "type")
    val type: Int = 0,

    @Json(name = "priceInfo")
    val priceInfo: StoreProductPriceInfo? = null,

    @Json(name = "barcode")
    val barcode: String? = null,

    @Json(name = "productKey")
    val productKey: Long = 0L,

    @Json(name = "customerFacingDescription")
    val customerFacingDescription: String? = null,

    @Json(name = "imageUrl")
    val imageUrl: String? = null
): Parcelable{
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for it
         * when unparcelling a Bolt.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Bolt> = Creator()
    }

    class Creator : Parcelable.Creator<Bolt> {
        override fun createFromParcel(parcel: Parcel): Bolt {
            // Constructor arguments are evaluated left to right, so each read takes the next value
            // in the order writeToParcel wrote them. found comes back true for any nonzero int.
            return Bolt(
                parcel.readInt() !=0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The nested object is written inline with no class name, so it must be read
                    // back with GiftCardBalance's own CREATOR.
                    GiftCardBalance.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    StoreProductPriceInfo.CREATOR.createFromParcel(parcel)
                } else null,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Bolt?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (found) 1 else 0)
        out.writeString(scanId)
        out.writeString(scannedBarcode)
        out.writeString(giftCardBarcode)
        out.writeString(scannedBranch)
        out.writeString(scannedDateTime)
        // A flag of 0 means null, and createFromParcel checks the same flag before reading the
        // nested fields. priceInfo below follows the same scheme with the branches swapped.
        if (giftCardBalance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            giftCardBalance.writeToParcel(out, flags)
        }
        out.writeInt(type)
        if (priceInfo != null) {
            out.writeInt(1)
            priceInfo.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeString(barcode)
        out.writeLong(productKey)
        out.writeString(customerFacingDescription)
        out.writeString(imageUrl)
    }



}
