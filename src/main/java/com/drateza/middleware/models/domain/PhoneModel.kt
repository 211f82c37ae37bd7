/*
 * Models a phone number split into prefix, number and extension, plus a separate full number, and
 * supports both Moshi and Parcelable. Formatting and comparison go through PhoneNumberUtil.
 * fixPhoneNumber rewrites prefix in place, which changes both derived strings and any later
 * serialization.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.PhoneNumberUtil

@JsonClass(generateAdapter = true)
class PhoneModel(
    @Json(name = "prefix")
    var prefix: String? = null,
    @Json(name = "number")
    var number: String? = null,
    @Json(name = "extension")
    var extension: String? = null,
    @Json(name = "fullnumber")
    val fullNumber: String? = null
): Parcelable
{
    // Only prefix and number count; TextUtils.isEmpty treats null and an empty string alike, and
    // extension and fullNumber are ignored.
    fun isEmpty(): Boolean
    {
        return TextUtils.isEmpty(this.prefix) && TextUtils.isEmpty(this.number)
    }

    // Recomputed on every read, so it reflects later changes to the mutable fields.
    val phoneNumberFormatted : String
        get() = PhoneNumberUtil.getPhoneFormatted(this)

    val phoneNumberUnFormatted : String
        get() = PhoneNumberUtil.getPhoneUnformatted(this)

    fun fixPhoneNumber() : Unit
    {

        if (this.prefix.isNullOrEmpty())
            return

        // Example: "+6421" becomes "021" here and then "21" below, and a bare "+64" ends as an
        // empty string. Only one leading zero is removed.
        if (this.prefix!!.startsWith("+64"))
            this.prefix = this.prefix!!.replace("^\\+64".toRegex(),"0")
        if(this.prefix!!.startsWith("0"))
            this.prefix = this.prefix!!.substring(1,this.prefix!!.length)
    }

    // This is not an equals override, so == and hash-based collections still compare by identity.
    // Two models match here when their unformatted strings are equal.
    fun isEquals(that: PhoneModel?): Boolean
    {
        if (this === that)
            return true
        if (that == null)
            return false
        return this.phoneNumberUnFormatted == that.phoneNumberUnFormatted
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.prefix)
        parcel.writeString(this.number)
        parcel.writeString(this.extension)
        parcel.writeString(this.fullNumber)
    }

    companion object CREATOR : Parcelable.Creator<PhoneModel> {
        override fun createFromParcel(parcel: Parcel): PhoneModel {
            return PhoneModel(parcel)
        }

        override fun newArray(size: Int): Array<PhoneModel?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel): this (
        prefix = parcel.readString(),
        number = parcel.readString(),
        extension = parcel.readString(),
        fullNumber = parcel.readString()
    )

}
