/*
 * Models a product option that holds a single URL, read from JSON by a generated Moshi adapter and
 * sent through a Parcel as a ProductGist subtype. The parcel carries only productUrl, one nullable
 * string, and the Creator rebuilds the option from that single read.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductOption(
    @Json(name = "productUrl")
    val productUrl: String? = null ) : ProductGist() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.productUrl)
    }

    class Creator : Parcelable.Creator<ProductOption> {

        override fun createFromParcel(source: Parcel): ProductOption? {
            return ProductOption(
                productUrl = source.readString())
        }

        override fun newArray(size: Int): Array<ProductOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOption> = Creator()
    }
}
