/*
 * Holds the recipient and message details for a digital delivery, mapped to JSON keys of the same
 * names and passed between Android components as a Parcelable. The secondary constructor and
 * writeToParcel must handle the seven fields in exactly the same order, because a Parcel carries
 * values without names.
 */
package com.drateza.middleware.models.request

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.PhoneModel

@JsonClass(generateAdapter = true)
class DigitalDeliveryDetailsDto(

    @Json(name = "shipmentId")
    var shipmentId: String? = null,
    @Json(name = "email")
    var email: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "firstName")
    var firstName: String? = null,
    @Json(name = "lastName")
    var lastName: String? = null,
    @Json(name = "homePhone")
    var homePhone: PhoneModel? = null

) : Parcelable {
  /**
   * homePhone is preceded by an int marker: 0 means null and nothing follows, while any other
   * value means a PhoneModel follows in the parcel.
   */
  constructor(parcel: Parcel) : this(parcel.readString(),parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else PhoneModel.CREATOR.createFromParcel(parcel)) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(shipmentId)
    parcel.writeString(email)
    parcel.writeString(name)
    parcel.writeString(message)
    parcel.writeString(firstName)
    parcel.writeString(lastName)
    if (homePhone == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The !! is needed because homePhone is a var, so Kotlin does not smart-cast it after the
      // null check above.
      homePhone!!.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Named CREATOR so Android finds the static creator field that every Parcelable must provide.
   */
  companion object CREATOR : Parcelable.Creator<DigitalDeliveryDetailsDto> {
    override fun createFromParcel(parcel: Parcel): DigitalDeliveryDetailsDto {
      return DigitalDeliveryDetailsDto(parcel)
    }

    override fun newArray(size: Int): Array<DigitalDeliveryDetailsDto?> {
      return arrayOfNulls(size)
    }
  }
}
