/*
 * Holds the strings read from the JSON name description, exposed as summary, and makes them
 * Parcelable by writing them as a string list and reading them back in the same form.
 */
package com.drateza.middleware.models.response.receipt

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfo(
  @Json(name = "description")
  val summary: List<String?>? = null

) : Parcelable {
  /**
   * Reads back what writeStringList wrote, so a null summary comes back as null.
   */
  private constructor(parcel: Parcel) : this(
      parcel.createStringArrayList()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeStringList(summary)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PaymentInfo> {
    override fun createFromParcel(parcel: Parcel): PaymentInfo {
      return PaymentInfo(parcel)
    }

    override fun newArray(size: Int): Array<PaymentInfo?> {
      return arrayOfNulls(size)
    }
  }
}
