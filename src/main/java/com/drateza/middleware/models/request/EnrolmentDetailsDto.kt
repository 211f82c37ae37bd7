/*
 * Carries the enrolment values firebaseToken, marketingOptIn and registrationType, both as JSON
 * and as a Parcelable whose read and write orders must match field for field.
 */
package com.drateza.middleware.models.request

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrolmentDetailsDto(
  @Json(name = "firebaseToken")
  val firebaseToken: String,
  @Json(name = "marketingOptIn")
  val marketingOptIn: Boolean,
  @Json(name = "registrationType")
  val registrationType: String
) : Parcelable {
  /**
   * Reads the fields in the order writeToParcel writes them. Each !! throws NullPointerException
   * if the parcel holds a null where a required string belongs, and any nonzero int reads as true.
   */
  constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(firebaseToken)
    // The Boolean is stored as 1 for true and 0 for false, which the constructor turns back with
    // != 0.
    parcel.writeInt(if (marketingOptIn) 1 else 0)
    parcel.writeString(registrationType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<EnrolmentDetailsDto> {
    override fun createFromParcel(parcel: Parcel): EnrolmentDetailsDto {
      return EnrolmentDetailsDto(parcel)
    }

    override fun newArray(size: Int): Array<EnrolmentDetailsDto?> {
      return arrayOfNulls(size)
    }
  }
}
