/*
 * Holds optional customer profile changes (names, email, password with confirmations, preferred
 * branch ids and a team card number) as a request body that Moshi serializes through a generated
 * adapter and that Android can pass between components as a Parcelable. Every property defaults to
 * null, so a caller sets only what it changes. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, because a parcel is read back by position.
 */
package com.drateza.middleware.models.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateCustomerDto(
    @Json(name = "firstName")
    val firstName: String? = null,
    @Json(name = "lastName")
    val lastName: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "emailConfirmation")
    val emailConfirmation: String? = null,
    @Json(name = "password")
    val password: String? = null,
    @Json(name = "passwordConfirmation")
    val passwordConfirmation: String? = null,
    @Json(name = "preferredBranchIds")
    val preferredBranchIds: List<String>? = null,
    @Json(name = "teamCardNumber")
    val teamCardNumber: String? = null
) : Parcelable {

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings are written as well, so an absent property comes back as null instead of
     * shifting the values after it.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(emailConfirmation)
        parcel.writeString(password)
        parcel.writeString(passwordConfirmation)
        // writeStringList marks a null list distinctly, so createStringArrayList reads it back as
        // null rather than as an empty list.
        parcel.writeStringList(preferredBranchIds)
        parcel.writeString(teamCardNumber)
    }

    companion object CREATOR : Parcelable.Creator<UpdateCustomerDto> {
        override fun createFromParcel(parcel: android.os.Parcel): UpdateCustomerDto {
            return UpdateCustomerDto(
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                email = parcel.readString(),
                emailConfirmation = parcel.readString(),
                password = parcel.readString(),
                passwordConfirmation = parcel.readString(),
                preferredBranchIds = parcel.createStringArrayList(),
                teamCardNumber = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdateCustomerDto?> {
            return arrayOfNulls(size)
        }
    }
}
