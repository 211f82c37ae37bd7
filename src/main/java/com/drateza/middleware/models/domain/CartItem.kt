/*
 * Models one cart line item that Moshi reads from JSON and Android carries between components as a
 * Parcel. writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order. Nullable nested values are prefixed with a 0/1 presence flag,
 * so the reader knows whether to expect a record.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CartItem(
	@Json(name = "cartItemId")
	val cartItemId: String? = null,
	@Json(name = "quantity")
	val quantity: Int = 0,
	@Json(name = "bonusProduct")
	val bonusProduct: Boolean = false,
	@Json(name = "productBarcode")
	var productBarcode: String? = null,
	@Json(name = "clickAndCollect")
	val clickAndCollect: String? = null,
	@Json(name = "priceAdjustments")
	val priceAdjustments: List<PriceAdjustment>? = null,
	@Json(name = "shipmentId")
	var shipmentId: String? = null,
	@Json(name = "digitalDeliveryDetails")
	var digitalDeliveryDetails: DigitalDeliveryDetails? = null,
	@Transient
	var editable: Boolean = true,
	var isCartItemSelected: Boolean = true
) : ItemGist() {

	/**
	 * The field order here is the parcel format itself, so adding, removing or reordering a field
	 * means changing createFromParcel to match.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cartItemId)
		parcel.writeInt(quantity)
		// Booleans travel as ints 1 or 0 and are read back as "!= 0".
		parcel.writeInt(if (bonusProduct) 1 else 0)
		parcel.writeString(productBarcode)
		parcel.writeString(clickAndCollect)

		// Writes flag 0 for null, else flag 1, the size and then each record. Two adjustments give
		// 1, 2, record, record. An empty list gives 1, 0 and comes back as an empty list, not
		// null.
		if (priceAdjustments == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(priceAdjustments.size)
			for (i in priceAdjustments) {
				i.writeToParcel(parcel, flags)
			}
		}

		parcel.writeString(shipmentId)

		if (digitalDeliveryDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			digitalDeliveryDetails!!.writeToParcel(parcel, flags)
		}

		parcel.writeInt(if (editable) 1 else 0)
		parcel.writeInt(if (isCartItemSelected) 1 else 0)
	}

	companion object {
		@JvmField
val CREATOR: Parcelable.Creator<CartItem> = object : Parcelable.Creator<CartItem> {
override fun createFromParcel(parcel: Parcel): CartItem {
			return CartItem(
				parcel.readString(),
				parcel.readInt(),
				parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().let { hasAdjustments ->
					if (hasAdjustments == 0)
						null
					else {
						// The size is read only after a non-zero flag, and the elements are
						// collected into an ArrayList.
						val size = parcel.readInt()
						(0 until size).mapTo(arrayListOf()) { PriceAdjustment.CREATOR.createFromParcel(parcel) }
					}
				},
				parcel.readString(),
				if (parcel.readInt() != 0)
					DigitalDeliveryDetails.CREATOR.createFromParcel(parcel)
				else null,
				parcel.readInt() != 0,
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<CartItem?> = arrayOfNulls(size)
	}
	}

}
