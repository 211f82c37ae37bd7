/*
 * Carries one receipt line item between JSON and Android parcels: Moshi annotations map each JSON
 * key to a nullable property, and the Parcelable methods write the same properties into a Parcel
 * by hand. A Parcel holds no field names, so writeToParcel and CREATOR.createFromParcel must visit
 * fields in the same order with the same encoding. Any field added to one must be added at the
 * same position in the other, or every later read will be shifted.
 */
package com.drateza.middleware.models.response.receipt

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up TransactionProductJsonAdapter in this package to read
 * and write this type.
 */
@JsonClass(generateAdapter = true)
data class TransactionProduct(
	@Json(name = "description") val description: String? = null,
	@Json(name = "unitPrice") val unitPrice: Double? = null,
	@Json(name = "quantity") val quantity: Int? = null,
	@Json(name = "total") val total: Double? = null,
	@Json(name = "barcode") val barcode: String? = null,
	@Json(name = "productId") val productId: String? = null,
	@Json(name = "productImageURL") val productImageURL: String? = null,
	@Json(name = "secondaryImageURL") val secondaryImageURL: String? = null,
	@Json(name = "soldOnline") val soldOnline: Boolean? = null,
	@Json(name = "isReturnedItem") val isReturnedItem: Boolean? = null,
	@Json(name = "returnedQuantity") val returnedQuantity: Int? = null,
	@Json(name = "multiBuy") val multiBuy: ArrayList<MultiBuyItem>? = null
):Parcelable {

	// Nullable values are written as a 0/1 presence flag followed by the value
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Strings get no presence flag because writeString and readString already carry null
		// through the Parcel.
		parcel.writeString(description)
		if (unitPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Example: a unitPrice of 2.5 writes the int 1 and then the double 2.5, while a null
			// unitPrice writes only the int 0. The reader therefore takes one or two values
			// depending on the flag.
			parcel.writeDouble(unitPrice)
		}
		if (quantity == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(quantity)
		}
		if (total == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(total)
		}
		parcel.writeString(barcode)
		parcel.writeString(productId)
		parcel.writeString(productImageURL)
		parcel.writeString(secondaryImageURL)
		if (soldOnline == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// A non-null Boolean takes two ints: the presence flag 1, then 1 for true or 0 for
			// false. So false is written as 1, 0, and null is written as a single 0.
			parcel.writeInt(if (soldOnline) 1 else 0)
		}
		if (isReturnedItem == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isReturnedItem) 1 else 0)
		}
		if (returnedQuantity == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(returnedQuantity)
		}
		if (multiBuy == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The count is written before the items so the reader knows how many MultiBuyItem
			// records follow. An empty list writes 1 then 0 and reads back as an empty list, not
			// as null.
			parcel.writeInt(multiBuy.size)
			for (item in multiBuy) {
				item.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TransactionProduct> {
		override fun createFromParcel(parcel: Parcel): TransactionProduct {
			val description = parcel.readString()
			// Each read here mirrors one write above, in the same order. The flag is read first to
			// decide whether a value follows it.
			val unitPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
			val quantity = if (parcel.readInt() == 0) null else parcel.readInt()
			val total = if (parcel.readInt() == 0) null else parcel.readDouble()
			val barcode = parcel.readString()
			val productId = parcel.readString()
			val productImageURL = parcel.readString()
			val secondaryImageURL = parcel.readString()
			val soldOnline = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val isReturnedItem = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val returnedQuantity = if (parcel.readInt() == 0) null else parcel.readInt()
			val multiBuy: ArrayList<MultiBuyItem>?
			if (parcel.readInt() == 0) {
				multiBuy = null
			} else {
				val size = parcel.readInt()
				// The list is presized to the count written by writeToParcel.
				multiBuy = ArrayList(size)
				for (i in 0 until size) {
					// Each item is rebuilt by MultiBuyItem's own parcel creator, so it must
					// consume exactly what MultiBuyItem.writeToParcel produced.
					multiBuy.add(parcelableCreator<MultiBuyItem>().createFromParcel(parcel))
				}
			}
			return TransactionProduct(
				description,
				unitPrice,
				quantity,
				total,
				barcode,
				productId,
				productImageURL,
				secondaryImageURL,
				soldOnline,
				isReturnedItem,
				returnedQuantity,
				multiBuy
			)
		}

		/**
		 * Returns an array of the requested length with every slot null.
		 */
		override fun newArray(size: Int): Array<TransactionProduct?> {
			return arrayOfNulls(size)
		}
	}
}
