/*
 * Holds one product's details for the collection time-frame screen and makes them Parcelable, so
 * instances can travel in an Intent or Bundle. writeToParcel and createFromParcel must keep the
 * same field order for a round trip to give back equal data.
 */
package nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe

import android.os.Parcel
import android.os.Parcelable

data class ProductTimeFrameData(
    val productId : String,
    val quantity : Int,
    val name : String,
    val preOrderDate : String?,
    val fallbackTimeFrame : String,
    val productImageUrl: String?
) : Parcelable {
    /**
     * Naming the companion object CREATOR gives Android the static CREATOR field it looks up when
     * it rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<ProductTimeFrameData> {
        /**
         * Reads are in write order: String, Int, String, then three Strings. The !! on productId,
         * name and fallbackTimeFrame throws if a null was written in those slots.
         */
        override fun createFromParcel(parcel : Parcel) = ProductTimeFrameData(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readString())
        override fun newArray(size : Int) = arrayOfNulls<ProductTimeFrameData>(size)
    }
    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeString(productId)
        parcel.writeInt(quantity)
        parcel.writeString(name)
        parcel.writeString(preOrderDate)
        parcel.writeString(fallbackTimeFrame)
        parcel.writeString(productImageUrl)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() : Int = 0
}
