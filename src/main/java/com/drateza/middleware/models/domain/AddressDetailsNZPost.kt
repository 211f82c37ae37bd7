/*
 * Holds an optional address id and Address that Moshi can read from JSON and Android can pass as a
 * Parcelable; CREATOR rebuilds it in the same field order that writeToParcel uses.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDetailsNZPost(
    @Json(name = "addressId")
    val addressId: String? = null,
    @Json(name = "address")
    val address: Address? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressDetailsNZPost> = Creator()
    }

    class Creator : Parcelable.Creator<AddressDetailsNZPost> {
        override fun createFromParcel(source: Parcel): AddressDetailsNZPost = AddressDetailsNZPost(
            source.readString(),
            source.readInt().let { if (it == 0) null else Address.CREATOR.createFromParcel(source) }
        )

        override fun newArray(size: Int): Array<AddressDetailsNZPost?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressId)
        // A 0 or 1 presence flag comes before the address so createFromParcel knows whether
        // Address data follows; both sides must keep this order.
        dest.writeInt(if (address == null) 0 else 1)
        address?.writeToParcel(dest, flags)
    }
}
