/*
 * Holds a hierarchy level and its customer-facing description, filled from JSON by Moshi's
 * generated adapter and passed around as a Parcelable. A level left unset takes the default -1.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductHierarchy(
    @Json(name ="level")
    val level: Int = -1,
    @Json(name ="customerDescription")
    val customerDescription: String? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductHierarchy> =
            object : Parcelable.Creator<ProductHierarchy> {
                // Reads the int before the string, matching the order writeToParcel uses;
                // reordering either side garbles both fields.
                override fun createFromParcel(source: Parcel): ProductHierarchy {
                    return ProductHierarchy(
                        source.readInt(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<ProductHierarchy?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(level)
        out.writeString(customerDescription)
    }
}
