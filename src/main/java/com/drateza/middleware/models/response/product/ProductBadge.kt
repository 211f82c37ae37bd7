/*
 * Holds a product badge or icon read from JSON as an id plus an optional definition, and can be
 * passed between Android components as a Parcelable. getType turns the badge id into a numeric
 * code, and label reads its text from the definition.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * {
 *   "id": "online_only",
 * }
 */
@JsonClass(generateAdapter = true)
class ProductBadge (
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "definition")
    val definition: Definition? = null
): Parcelable {
    /**
     * Null when there is no definition or the definition has no description.
     */
    val label: String? get() = definition?.description

    /**
     * Matches the id without regard to case, so "Clearance" gives 4; a null or unlisted id gives
     * -1.
     */
    fun getType(): Int {
        return when {
            "not_sold_online".equals(id, ignoreCase = true) -> 6
            "online_only_deal".equals(id, ignoreCase = true) -> 5
            "online_only".equals(id, ignoreCase = true) -> 1
            "bundle".equals(id, ignoreCase = true) -> 7
            "free_delivery".equals(id, ignoreCase = true) -> 3
            "clearance".equals(id, ignoreCase = true) -> 4
            "price_drop".equals(id, ignoreCase = true) -> 2
            "market_place".equals(id, ignoreCase = true) -> 8
            else -> -1
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A 0 or 1 flag is written before the definition. createFromParcel reads the id, then the
        // flag, then the definition in this same order, and the flag tells it whether a definition
        // follows.
        if (definition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            definition.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductBadge> {
            override fun createFromParcel(parcel: Parcel): ProductBadge {
                return ProductBadge(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Definition.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ProductBadge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
