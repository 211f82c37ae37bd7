/*
 * Pairs a CartItem with an int error type that defaults to -1. The parcel form is the cart item's
 * own parcel data followed by that int, and CREATOR reads the two back in the same order through
 * CartItem.CREATOR.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CartItemError @JvmOverloads constructor(
        @Json(name = "cartItem")
        val cartItem: CartItem,
        @Json(name = "errorMessageType")
        val errorMessageType: Int = -1) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemError> = object : Parcelable.Creator<CartItemError> {
            override fun createFromParcel(parcel: Parcel): CartItemError {
                return CartItemError(
                        CartItem.CREATOR.createFromParcel(parcel),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<CartItemError?> = arrayOfNulls(size)
        }

        fun newInstance(cartItem: CartItem, errorMessageType: Int) = CartItemError(cartItem, errorMessageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must mirror createFromParcel: first the whole cart item, then the int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cartItem.writeToParcel(parcel, flags)
        parcel.writeInt(errorMessageType)
    }

}
