/*
 * Holds one postal address that Moshi maps to and from JSON keys and that Android can pass between
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order. Nullable nested or boolean values are preceded by a 0/1 presence flag. The two
 * equals overloads compare field by field against another Address or an AddressDto. toAddressDto
 * builds a request DTO from the same fields.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.request.AddressDto

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "building")
    var building: String? = null,
    @Json(name = "street")
    var street: String? = null,
    @Json(name = "suburb")
    var suburb: String? = null,
    @Json(name = "city")
    var city: String? = null,
    @Json(name = "postCode")
    var postCode: String? = null,
    @Json(name = "fullAddress")
    val fullAddress:  String? = null,
    @Json(name = "phone")
    val phone: PhoneModel? = null,
    @Json(name = "nzPostAddressId")
    val nzPostAddressId: String? = null,
    @Json(name = "dpid")
    val dpId: String? = null,
    @Json(name = "shipToStore")
    val shipToStore: Boolean? = null
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch would shift every later value
     * into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run {
            // A 0 flag means phone was null and nothing else was written for it; any other value
            // means PhoneModel's own fields follow.
            if (this == 0) null
            else {
                PhoneModel.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run {
            // shipToStore takes two ints, a presence flag and then the value, so null, false and
            // true are written as 0; 1,0; and 1,1.
            if (this == 0) null
            else {
                parcel.readInt() != 0
            }
        }
    )

    /**
     * Overloads equals rather than overriding Any.equals, and leaves out phone, so addresses that
     * differ only in phone compare as equal.
     */
    fun equals(address: Address?): Boolean {
        if (this === address) return true
        if (address == null) return false

        if (building != address.building) return false
        if (street != address.street) return false
        if (suburb != address.suburb) return false
        if (city != address.city) return false
        if (postCode != address.postCode) return false
        if (nzPostAddressId != address.nzPostAddressId) return false
        if (dpId != address.dpId) return false
        if (shipToStore != address.shipToStore) return false
        if (fullAddress != address.fullAddress) return false

        return true
    }

    /**
     * Skips fullAddress and phone, and a null DTO is never equal.
     */
    fun equals(address: AddressDto?): Boolean {
        if (address == null) return false

        if (building != address.building) return false
        if (street != address.street) return false
        if (suburb != address.suburb) return false
        if (city != address.city) return false
        if (nzPostAddressId != address.nzPostAddressId) return false
        if (dpId != address.dpId) return false
        if (shipToStore != address.shipToStore) return false
        // A null postCode matches only a null DTO postCode: "1010" against "1010" is true, null
        // against "1010" is false.
        return if (postCode != null) postCode == address.postCode else address.postCode == null
    }

    /**
     * Copies every field except fullAddress into a fresh AddressDto.
     */
    fun toAddressDto(): AddressDto {
        val addressDto = AddressDto()
        addressDto.building = building
        addressDto.street = street
        addressDto.suburb = suburb
        addressDto.city = city
        addressDto.postCode = postCode
        addressDto.phone = phone
        addressDto.nzPostAddressId = nzPostAddressId
        addressDto.dpId = dpId
        addressDto.shipToStore = shipToStore

        return addressDto
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here must match the Parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(building)
            writeString(street)
            writeString(suburb)
            writeString(city)
            writeString(postCode)
            writeString(fullAddress)
            phone.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            writeString(nzPostAddressId)
            writeString(dpId)
            shipToStore.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(
                        if (it) 1 else 0
                    )
                }
            }
        }
    }

    /**
     * Named CREATOR so the platform's Parcelable lookup finds it; newArray returns an all-null
     * array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

}
