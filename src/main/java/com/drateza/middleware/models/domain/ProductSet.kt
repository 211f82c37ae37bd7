/*
 * Groups several ProductItem entries with an optional set list price, as a JSON model that extends
 * ProductItem and can be parcelled. Its writeToParcel writes only the set's own two fields, each
 * behind a presence flag, and the nested Creator reads them back in that order.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductSet(@Json(name = "setProducts")
                 val setProducts: List<ProductItem>? = null,
                 @Json(name = "productSetListPrice")
                 val productSetListPrice: Float? = null) : ProductItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.setProducts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.setProducts.size)
            for (stockAvailability in this.setProducts) {
                // writeParcelable records each item's class name before its data, and
                // readParcelable uses that name with the class loader to rebuild the right type.
                dest.writeParcelable(stockAvailability, flags)
            }
        }
        if (this.productSetListPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(this.productSetListPrice)
        }
    }

    class Creator : Parcelable.Creator<ProductSet> {

        override fun createFromParcel(source: Parcel): ProductSet? {
            var setProducts: ArrayList<ProductItem>? = null
            // The first Int is the presence flag; when it is non-zero, the same variable is reused
            // for the item count.
            var length = source.readInt()
            if (length != 0) {
                length = source.readInt()
                setProducts = ArrayList<ProductItem>(length)
                for (i in 0 until length) {
                    setProducts.add(source.readParcelable(ProductSet::class.java.classLoader))
                }
            }
            var productSetListPrice: Float? = null
            if (source.readInt() != 0) {
                productSetListPrice = source.readFloat()
            }
            return ProductSet(setProducts, productSetListPrice)
        }

        override fun newArray(size: Int): Array<ProductSet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSet> = Creator()
    }
}
