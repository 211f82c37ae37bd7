/*
 * Holds the deals read from the "deals" JSON key and lets the response travel as an Android
 * Parcelable by writing each Deal through Deal's own parcel code.
 */
package com.drateza.middleware.models.response.deals

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class DealsListResponse(
  @Json(name = "deals")
  val deals: List<Deal>? = null
) : TWGApiResponse(), Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    val deals = this.deals
    // A leading 0/1 marks whether the list is present
    if(deals == null) { parcel.writeInt(0) }
    else {
      parcel.writeInt(1)
      // The count is written before the items so that createFromParcel can size its list and read
      // exactly that many Deal records.
      parcel.writeInt(deals.size)
      deals.forEach { it.writeToParcel(parcel, flags) }
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<DealsListResponse> {
    override fun createFromParcel(parcel: Parcel): DealsListResponse {
      // Reads in the same order writeToParcel writes (flag, then size, then items), so a change to
      // one side needs the same change on the other.
      val deals = if (parcel.readInt() == 0) null else {
        val size = parcel.readInt()
        ArrayList<Deal>(size).apply { repeat(size) { add(Deal.CREATOR.createFromParcel(parcel)) } }
      }
      return DealsListResponse(deals)
    }

    override fun newArray(size: Int): Array<DealsListResponse?> = arrayOfNulls(size)
  }
}
