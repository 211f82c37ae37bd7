package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable

class RankedItem : ProductItem(), Parcelable {

	// No fields to store; only a marker int is written.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nothing is read back except this one int; writeToParcel and createFromParcel must stay
		// in step.
		parcel.writeInt(1)
	}

	companion object CREATOR : Parcelable.Creator<RankedItem> {
		override fun createFromParcel(parcel: Parcel): RankedItem {
			// Consumes the marker int so the parcel position matches what writeToParcel wrote.
			parcel.readInt()
			return RankedItem()
		}
		override fun newArray(size: Int): Array<RankedItem?> = arrayOfNulls(size)
	}
}
