/*
 * Holds one address suggestion, an id and a full address, both nullable. It can be read from JSON
 * through its generated Moshi adapter and passed in an Android Parcel. The parcel writes and reads
 * the two strings in the same fixed order.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressSuggestion(
    @Json(name = "nzPostAddressId")
    val nzPostAddressId: String? = null,
    @Json(name = "fullAddress")
    val fullAddress: String? = null
) : Parcelable {

    class Creator : Parcelable.Creator<AddressSuggestion> {
        /**
         * Reads the two strings back in the order writeToParcel wrote them: id first, then full
         * address.
         */
        override fun createFromParcel(parcel: Parcel) = AddressSuggestion(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<AddressSuggestion?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressSuggestion> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Swapping these two writes would swap the fields when createFromParcel reads them
            // back.
            writeString(nzPostAddressId)
            writeString(fullAddress)
        }
    }
}
