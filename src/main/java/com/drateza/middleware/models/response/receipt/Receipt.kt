/*
 * A JSON-mapped receipt with id, barcode, company, transaction and a mutable isSaved flag, which
 * can also be passed in a Parcel. writeToParcel writes the two strings first. For each of the
 * other three properties, it writes a presence int (0 or 1) and then the value only when the int
 * is 1. The private Parcel constructor must read in exactly this order; a mismatch shifts every
 * later field. Company is rebuilt through the creator generated by parcelize, while Transaction is
 * rebuilt through its CREATOR.
 */
package com.drateza.middleware.models.response.receipt

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Receipt(
  @Json(name = "receiptId")
  val receiptId: String? = null,
  @Json(name = "barcode")
  val barcode: String? = null,
  @Json(name = "company")
  val company: Company? = null,
  @Json(name = "transaction")
  val transaction: Transaction? = null,
  @Json(name = "isSaved")
  var isSaved: Boolean? = null
) : Parcelable {
  private constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcelableCreator<Company>().createFromParcel(parcel),
      if (parcel.readInt() == 0) null else Transaction.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(receiptId)
    parcel.writeString(barcode)
    // The nested object writes its own fields after the presence flag, and createFromParcel reads
    // them back at the same position.
    company.let {
      if (it != null) {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      } else {
        parcel.writeInt(0)
      }
    }
    transaction.let {
      if (it != null) {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      } else {
        parcel.writeInt(0)
      }
    }
    isSaved.let {
      if (it != null) {
        parcel.writeInt(1)
        parcel.writeInt(if (it) 1 else 0)
      } else {
        parcel.writeInt(0)
      }
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Receipt> {
    override fun createFromParcel(parcel: Parcel): Receipt {
      return Receipt(parcel)
    }

    override fun newArray(size: Int): Array<Receipt?> {
      return arrayOfNulls(size)
    }
  }
}
