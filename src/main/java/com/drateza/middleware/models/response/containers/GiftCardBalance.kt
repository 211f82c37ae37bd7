/*
 * Holds a gift card balance result, parsed from JSON by a Moshi-generated adapter and passed
 * through Android Parcels by hand-written code. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order: balance, statusCode, message, expiry, then the error type.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GiftCardBalance(

	@Json(name = "balance")
	val balance: Double = 0.0,
	
	@Json(name = "statusCode")
	val statusCode: String? = null,
	
	@Json(name = "message")
	val message: String? = null,

	@Json(name = "expiry")
	val expiry: String? = null,

	@Json(name = "errorType")
	val errorType: Int? = null

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeDouble(balance)
		parcel.writeString(statusCode)
		parcel.writeString(message)
		parcel.writeString(expiry)
		// A presence flag precedes the optional error type
		val errorType = this.errorType
		if (errorType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(errorType)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GiftCardBalance> = Creator()
	}

	class Creator : Parcelable.Creator<GiftCardBalance> {
		override fun createFromParcel(parcel: Parcel): GiftCardBalance {
			return GiftCardBalance(
				parcel.readDouble(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<GiftCardBalance?> {
			return arrayOfNulls(size)
		}
	}
}
