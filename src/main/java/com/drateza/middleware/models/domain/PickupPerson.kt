/*
 * Describes a pickup person with an optional email, first name, last name and PhoneModel. Moshi
 * reads and writes it through its generated adapter, and Android passes it between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must use the same field order, and
 * homePhone goes behind an int flag so a null survives the round trip.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupPerson(
    @Json(name = "email")
    var email: String? = null,

    @Json(name = "firstName")
    var firstName: String? = null,

    @Json(name = "lastName")
    var lastName: String? = null,

    @Json(name = "homePhone")
    var homePhone: PhoneModel? = null,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(firstName)
        dest.writeString(lastName)
        // Copied to a local so the smart cast to non-null still holds for the mutable property
        // inside the else branch.
        val homePhone = this.homePhone
        if (homePhone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            homePhone.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<PickupPerson> {
        override fun createFromParcel(p: Parcel) = PickupPerson(
            p.readString(),
            p.readString(),
            p.readString(),
            if (p.readInt() == 0) {
                null
            } else {
                PhoneModel.createFromParcel(p)
            }
        )

        override fun newArray(size: Int): Array<PickupPerson?> {
            return arrayOfNulls(size)
        }
    }
}
