/*
 * Holds a logo's url and its optional width and height, read from JSON through Moshi and passed
 * between Android components as a Parcelable.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class Logo(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "width")
    val width: Int? = null,
    @Json(name = "height")
    val height: Int? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Writes each nullable Int as a 0/1 presence flag, followed by the value only when present. For
   * example, a null width and a height of 40 give url, 0, 1, 40.
   */
  override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
    parcel.writeString(url)
    if (width == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(width.toInt())
    }

    if (height == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(height.toInt())
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Logo> = object : Parcelable.Creator<Logo> {
      override fun newArray(size: Int): Array<Logo?> {
        return arrayOfNulls(size)
      }

      // Must read fields in exactly the order writeToParcel wrote them; a zero flag leaves that
      // dimension null.
      override fun createFromParcel(parcel: Parcel): Logo {
        val url: String? = parcel.readString()
        var width: Int? = null
        if (parcel.readInt() != 0) {
          width = parcel.readInt()
        }

        var height: Int? = null
        if (parcel.readInt() != 0) {
          height = parcel.readInt()
        }

        return Logo(url, width, height)
      }
    }
  }
}
