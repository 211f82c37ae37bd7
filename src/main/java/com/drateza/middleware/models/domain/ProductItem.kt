/*
 * Holds a product's id, name, image URL and branch stock list, read from JSON through a generated
 * Moshi adapter and passed between Android components as a Parcelable. It also acts as a
 * GroupBySearchRecord, taking its record id and name from productId and productName. writeToParcel
 * and the nested Creator share one layout: three strings, a presence flag, then a count and each
 * branch entry. Both sides must keep that exact order.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ProductItem(@Json(name = "productId")
                       override var productId: String = "",
                       @Json(name = "productName")
                       override var productName: String? = null,
                       @Json(name = "productImageUrl")
                       override var productImageUrl: String? = null,
                       @Json(name = "branches")
                       override var branches: List<StockAvailability>? = null) :
    ProductGist(productId, productName, productImageUrl, branches), GroupBySearchRecord {

    override fun getRecordId(): String {
        return this.productId
    }

    override fun getRecordName(): String {
        // A missing name becomes an empty string, so callers of the record interface never get
        // null.
        return this.productName ?: ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.productId)
        dest.writeString(this.productName)
        dest.writeString(this.productImageUrl)
        // A null list is written as flag 0 alone, while an empty list is written as flag 1 and
        // count 0, so the reader can tell the two apart.
        if (this.branches == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.branches!!.size)
            for (stockAvailability in this.branches!!) {
                stockAvailability.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ProductItem> {

        override fun createFromParcel(source: Parcel): ProductItem? {
            // The id is written with writeString but read back with a non-null assertion, so a
            // parcel holding a null id throws here.
            val productId = source.readString()!!
            val productName = source.readString()
            val productImageUrl = source.readString()
            var branches: ArrayList<StockAvailability>? = null
            if (source.readInt() != 0) {
                val len = source.readInt()
                branches = ArrayList<StockAvailability>(len)
                for (i in 0 until len) {
                    branches.add(StockAvailability.CREATOR.createFromParcel(source))
                }
            }
            return ProductItem(productId, productName, productImageUrl, branches)
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the static CREATOR field by reflection, which is why it is exposed with
         * JvmField.
         */
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItem> = Creator()
    }
}
