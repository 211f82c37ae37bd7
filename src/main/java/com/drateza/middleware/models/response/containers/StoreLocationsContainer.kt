/*
 * Wraps an optional list of StoreLocation entries, read from the JSON key branches, and lets it
 * pass through an Android Parcel. writeToParcel writes a presence flag, then the count, then each
 * location in order. Creator.createFromParcel reads the same sequence back, so the two must stay
 * in step. Only stores is written to the parcel; the inherited response fields are not.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class StoreLocationsContainer @Suppress("unused") constructor(
    @Json(name = "branches")
    val stores: ArrayList<StoreLocation>? = null,
) : TWGApiResponse(), Parcelable {
    override fun describeContents() = 0

    /**
     * Example: two stores write 1, then 2, then each StoreLocation's own data. A null list writes
     * only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (stores == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(stores.size)
            stores.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /** Parcelable creator for StoreLocationsContainer */
    class Creator : Parcelable.Creator<StoreLocationsContainer> {
        override fun createFromParcel(parcel: Parcel): StoreLocationsContainer {
            return parcel.run {
                StoreLocationsContainer(
                    when (readInt()) {
                        // Only a flag of 0 means null; any other value is treated as present.
                        0 -> null
                        else -> {
                            // The count presizes the list. Each StoreLocation.CREATOR call must
                            // consume exactly what that location's writeToParcel wrote, or every
                            // later read shifts.
                            val numStores = readInt()
                            val list = ArrayList<StoreLocation>(numStores)
                            (0 until numStores).forEach { _ ->
                                list.add(StoreLocation.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    },
                )
            }
        }

        override fun newArray(size: Int): Array<StoreLocationsContainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<StoreLocationsContainer> = Creator()
    }
}
