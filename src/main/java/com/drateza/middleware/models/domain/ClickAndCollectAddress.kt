/*
 * Holds one optional branch id, read from the JSON key "branchId" and carried in a Parcel as a
 * single string.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickAndCollectAddress(
	@Json(name = "branchId")
	val branchId: String? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * A null branchId is written as a null string, and readString in CREATOR returns it as null.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(branchId)
	}

	companion object {
		@JvmField
val CREATOR: Parcelable.Creator<ClickAndCollectAddress> = object : Parcelable.Creator<ClickAndCollectAddress> {
override fun createFromParcel(parcel: Parcel): ClickAndCollectAddress {
			return ClickAndCollectAddress(
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ClickAndCollectAddress?> {
			return arrayOfNulls(size)
		}
	}
	}

}
