/*
 * Holds one contact entry: names, phone, company, a nested Address, a default flag and an email,
 * readable from JSON through Moshi and passed between components as a Parcelable. Parcelling
 * writes the nested phone and address through their own writeToParcel after a 0/1 presence flag,
 * and the Parcel constructor reads them back in that order. The two isEquals overloads compare
 * contact details and delegate to PhoneModel.isEquals and Address.equals. isValid checks names and
 * phone prefix before the entry is used. fixPhoneNumbers rewrites both phones in place.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.PhoneNumberUtil
import com.drateza.middleware.models.request.AddressContainerGist

@JsonClass(generateAdapter = true)
class AddressDetailsModel(
    @Json(name = "addressId")
    val addressId: String? = null,
    @Json(name = "firstName")
    var firstName: String? = null,
    @Json(name = "lastName")
    var lastName: String? = null,
    @Json(name = "homePhone")
    var homePhone: PhoneModel? = null,
    @Json(name = "company")
    var company: String? = null,
    @Json(name = "address")
    var address: Address? = null,
    @Json(name = "default")
    val isDefault: Boolean = false,
    @Json(name = "customerEmail")
    var customerEmail: String? = null
) : Parcelable {

    /**
     * Reads in writeToParcel's order; a 0 flag means the nested object was null and has no data
     * after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run {
            if (this == 0)
                null
            else
                PhoneModel.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt().run {
            if (this == 0)
                null
            else
                Address.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
        parcel.readString()
    )

    /**
     * Not in the constructor and not written to the Parcel, so an entry rebuilt from a Parcel
     * starts with false.
     */
    var isSelected = false

    /**
     * addressId, isDefault, customerEmail and isSelected take no part in the comparison.
     */
    fun isEquals(that: AddressDetailsModel?): Boolean {
        if (this === that) return true
        if (that == null)
            return false

        if (firstName != that.firstName) return false
        if (lastName != that.lastName) return false
        // A null phone matches only a null phone; otherwise PhoneModel.isEquals decides.
        if (homePhone != null) {
            if (!homePhone!!.isEquals(that.homePhone))
                return false
        } else if (that.homePhone != null)
            return false

        if (company != that.company) return false

        // Uses Address.equals(Address?), which ignores the nested address's phone.
        return if (address != null) address!!.equals(that.address) else that.address == null

    }

    /**
     * No identity shortcut here, since the argument is a different type.
     */
    fun isEquals(that: AddressContainerGist?): Boolean {
        if (that == null)
            return false

        if (firstName != that.firstName) return false
        if (lastName != that.lastName) return false
        if (homePhone != null) {
            if (!homePhone!!.isEquals(that.homePhone))
                return false
        } else if (that.homePhone != null)
            return false

        if (company != that.company) return false

        return if (address != null) address!!.equals(that.address) else that.address == null
    }

    /**
     * First name must be 1 to 40 characters and last name 1 to 80, so a 41-character first name
     * fails; the phone must be present and its unformatted number must pass PhoneNumberUtil's
     * prefix check.
     */
    fun isValid(): Boolean {
        if (firstName.isNullOrEmpty() || firstName!!.length > 40)
            return false

        if (lastName.isNullOrEmpty() || lastName!!.length > 80)
            return false

        if (homePhone == null)
            return false

        if (!PhoneNumberUtil.isValidPhonePrefix(homePhone!!.phoneNumberUnFormatted)) {
            return false
        }

        return true
    }

    /**
     * Each phone is skipped when it or its owner is null.
     */
    fun fixPhoneNumbers() {
        homePhone?.fixPhoneNumber()
        address?.phone?.fixPhoneNumber()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the Parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(addressId)
            writeString(firstName)
            writeString(lastName)
            homePhone.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            writeString(company)
            address.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            writeInt(
                if (isDefault) 1 else 0
            )
            writeString(customerEmail)
        }
    }

    companion object CREATOR : Parcelable.Creator<AddressDetailsModel> {
        override fun createFromParcel(parcel: Parcel): AddressDetailsModel {
            return AddressDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<AddressDetailsModel?> {
            return arrayOfNulls(size)
        }
    }


}
