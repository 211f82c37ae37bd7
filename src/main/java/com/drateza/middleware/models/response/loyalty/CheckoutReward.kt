/*
 * Reward subtype adding an optional isSelected flag that can be read from JSON and passed through
 * an Android Parcel.
 */
package com.drateza.middleware.models.response.loyalty

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckoutReward(val isSelected: Boolean? = null): Reward(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only isSelected goes into the parcel: true writes 1 then 1, false writes 1 then 0, and null
     * writes a single 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val isSelected = this.isSelected
        // A presence flag, followed by the value only when present
        if (isSelected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutReward> = object : Parcelable.Creator<CheckoutReward> {
            // Reads in the same order as writeToParcel: a leading 0 gives null with no second
            // read, otherwise the next Int decides the value.
            override fun createFromParcel(parcel: Parcel) =
                CheckoutReward(if (parcel.readInt() == 0) null else parcel.readInt() != 0)

            override fun newArray(size: Int): Array<CheckoutReward?> = arrayOfNulls(size)
        }
    }
}
