/*
 * Product association data that Moshi reads from JSON under the @Json key names, and that Android
 * passes between components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the eleven properties in the same order with the same markers. Nullable numbers and
 * nested objects are each preceded by an int flag, 0 for null and 1 for present. Strings are
 * written directly with no flag. equals, hashCode and toString cover the same eleven properties.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.category.CategoryRedirect

@JsonClass(generateAdapter = true)
data class Association(
  @Json(name = "advertId") val advertId: Int? = null,
  @Json(name = "associationId") val associationId: Int? = null,
  @Json(name = "associationTypeId") val associationTypeId: Int? = null,
  @Json(name = "superType") val superType: String? = null,
  @Json(name = "quantity1") val quantity1: Int? = null,
  @Json(name = "quantity2") val quantity2: Int? = null,
  @Json(name = "amount") val amount: Double? = null,
  @Json(name = "description") val description: String? = null,
  @Json(name = "badge") val badge: Badge? = null,
  @Json(name = "navigationKind") val navigationKind: String? = null,
  @Json(name = "categoryRedirect") val categoryRedirect: CategoryRedirect? = null

) : Parcelable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Association) return false

    if (advertId != other.advertId) return false
    if (associationId != other.associationId) return false
    if (associationTypeId != other.associationTypeId) return false
    if (superType != other.superType) return false
    if (quantity1 != other.quantity1) return false
    if (quantity2 != other.quantity2) return false
    if (amount != other.amount) return false
    if (description != other.description) return false
    if (badge != other.badge) return false
    if (navigationKind != other.navigationKind) return false
    if (categoryRedirect != other.categoryRedirect) return false

    return true
  }

  override fun hashCode(): Int {
    var result = advertId?.hashCode() ?: 0
    result = 31 * result + (associationId?.hashCode() ?: 0)
    result = 31 * result + (associationTypeId?.hashCode() ?: 0)
    result = 31 * result + (superType?.hashCode() ?: 0)
    result = 31 * result + (quantity1?.hashCode() ?: 0)
    result = 31 * result + (quantity2?.hashCode() ?: 0)
    result = 31 * result + (amount?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (badge?.hashCode() ?: 0)
    result = 31 * result + (navigationKind?.hashCode() ?: 0)
    result = 31 * result + (categoryRedirect?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "Association(advertId=$advertId, associationId=$associationId, associationTypeId=" +
          "$associationTypeId, superType=$superType, quantity1=$quantity1, quantity2=$quantity2, " +
          "amount=$amount, description=$description, badge=$badge, navigationKind=" +
          "$navigationKind, categoryRedirect=$categoryRedirect)"

  /**
   * Returning 0 declares that no file descriptors or other special objects are written into the
   * parcel.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Flag pattern: advertId 5 writes 1 then 5, while null writes only 0. The reader uses the flag
    // to decide whether a value follows.
    if (advertId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(advertId)
    }
    if (associationId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(associationId)
    }
    if (associationTypeId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(associationTypeId)
    }
    // Strings carry no flag because writeString accepts null and readString returns it. Adding a
    // flag here without adding one to the reader would misalign every field after it.
    parcel.writeString(superType)
    if (quantity1 == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(quantity1)
    }
    if (quantity2 == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(quantity2)
    }
    if (amount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // amount is written as a double, so the reader must call readDouble at this same position.
      parcel.writeDouble(amount)
    }
    parcel.writeString(description)
    if (badge == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // After its flag, badge writes its own fields inline, and the Creator reads them with
      // Badge's parcelable creator, so the two formats must match.
      badge.writeToParcel(parcel, flags)
    }
    parcel.writeString(navigationKind)
    if (categoryRedirect == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Nested redirect data follows its flag and is read back through CategoryRedirect.CREATOR.
      categoryRedirect.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Association> = Creator()
  }

  class Creator : Parcelable.Creator<Association> {
    override fun createFromParcel(parcel: Parcel): Association {
      // The values are passed by position in constructor order, which matches the write order.
      // Each run block reads the flag first and reads a value only when the flag is nonzero.
      return Association(parcel.run { if (readInt() == 0) null else readInt() },
          parcel.run { if (readInt() == 0) null else readInt() },
          parcel.run { if (readInt() == 0) null else readInt() },
          parcel.readString(),
          parcel.run { if (readInt() == 0) null else readInt() },
          parcel.run { if (readInt() == 0) null else readInt() },
          parcel.run { if (readInt() == 0) null else readDouble() },
          parcel.readString(),
          parcel.run { if (readInt() == 0) null else parcelableCreator<Badge>().createFromParcel(parcel) },
          parcel.readString(),
          parcel.run {
            if (readInt() == 0) {
              null
            } else {
              CategoryRedirect.CREATOR
                  .createFromParcel(parcel)
            }
          })
    }

    /**
     * Returns an array of nulls of the requested size, for when Association objects are
     * unparcelled as an array.
     */
    override fun newArray(size: Int): Array<Association?> {
      return arrayOfNulls(size)
    }
  }
}
