/*
 * Moves a receipt transaction between Android Parcels and JSON, with every property nullable and
 * defaulting to null. writeToParcel flattens the properties in declaration order. Each nullable
 * number, discount or list gets a 0/1 presence flag before its data, and each list also gets its
 * element count. The nested Creator must read the same sequence back in exactly that order, so any
 * change to one side has to be mirrored in the other. Moshi converts the JSON form through the
 * adapter class that the JsonClass annotation asks for.
 */
package com.drateza.middleware.models.response.receipt

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Transaction(
    @Json(name = "docketNumber") val docketNumber: String? = null,
    @Json(name = "timestampDisplay") val timestampDisplay: String? = null,
    @Json(name = "transactionValue") val transactionValue: Double? = null,
    @Json(name = "totalSaleValue") val totalSaleValue: Double? = null,
    @Json(name = "taxValue") val taxValue: Double? = null,
    @Json(name = "stationName") val stationName: String? = null,
    @Json(name = "docketDiscount") val docketDiscount: Discount? = null,
    @Json(name = "lineItems") val lineItems: ArrayList<TransactionProduct>? = null,
    @Json(name = "paymentInfo") val paymentInfo: List<PaymentInfo>? = null

) : Parcelable {
    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(docketNumber);
        parcel.writeString(timestampDisplay);
        // A 0 flag alone marks null, and a 1 flag is followed by the value, so the reader can tell
        // a null from a real 0.0.
        if (transactionValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(transactionValue)
        }
        if (totalSaleValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalSaleValue)
        }

        if (taxValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(taxValue)
        }
        // writeString accepts null directly, so the string properties need no presence flag.
        parcel.writeString(stationName)

        if (docketDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            docketDiscount.writeToParcel(parcel, flags)
        }

        // Lists are laid out as flag, size and then each element's own parcel data, so two items
        // take 1, 2, item, item.
        if (lineItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lineItems.size)
            lineItems.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (paymentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentInfo.size)
            paymentInfo.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            // The reads happen inside the constructor's argument list, and Kotlin evaluates
            // arguments left to right, which keeps the read order aligned with the write order.
            return Transaction(parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(), if (parcel.readInt() == 0) null else
                    parcelableCreator<Discount>().createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size read here sets how many TransactionProduct records to consume, and
                    // a mismatch would misalign every later read.
                    val size = parcel.readInt()
                    val output = ArrayList<TransactionProduct>(size)
                    for (x in 0 until size) {
                        output.add(TransactionProduct.CREATOR.createFromParcel(parcel))
                    }
                    output
                }, if (parcel.readInt() == 0) {
                    null
                } else {
                    // paymentInfo is rebuilt as an ArrayList even though the property is typed as
                    // List.
                    val size = parcel.readInt()
                    val output = ArrayList<PaymentInfo>(size)
                    for (x in 0 until size) {
                        output.add(PaymentInfo.CREATOR.createFromParcel(parcel))
                    }
                    output
                }
            )
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery looks
     * for it.
     */
    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
