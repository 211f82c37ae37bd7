/*
 * Wraps a list of stored addresses from the API, which may be null, and makes it Parcelable.
 * verify() changes the list in place. It first drops addresses whose isValid() is false, then
 * moves defaults to the front, so the list should be read after verify() runs. writeToParcel and
 * createFromParcel share one layout: a presence flag, then the size, then each address.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.networking.TWGApiResponse
import java.util.Collections

@JsonClass(generateAdapter = true)
class StoredAddressesContainer constructor(
    @Json(name = "addressList")
    val addresses: ArrayList<AddressDetailsModel>? = null
) : TWGApiResponse(), Parcelable {

    /**
     * True for both a null list and an empty one.
     */
    val isEmpty: Boolean
        get() = addresses.isNullOrEmpty()

    fun verify() {
        filterInvalidAddress()
        sortAddress()
    }

    private fun sortAddress() {
        addresses ?: return
        // Places an isDefault address before a non-default one. Collections.sort is stable, so
        // entries compared as equal keep their relative order.
        Collections.sort(addresses) { o1, o2 ->
            if (o1.isDefault) {
                return@sort -1
            } else if (o2.isDefault) {
                return@sort 1
            }
            return@sort 0
        }
    }


    private fun filterInvalidAddress() {
        addresses ?: return
        // This mutates the same ArrayList instance that was passed to the constructor.
        addresses.removeAll { !it.isValid() }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (addresses == null) 0 else 1)
        if (addresses != null) {
            parcel.writeInt(addresses.size)
            addresses.forEach { it.writeToParcel(parcel, flags) }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoredAddressesContainer> {
        override fun createFromParcel(parcel: Parcel): StoredAddressesContainer {
            // A presence flag (0 = null) precedes the list size and its items
            val addresses = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Capacity is preset to the written size, and exactly that many addresses are
                // read, so the parcel position ends right after the list.
                ArrayList<AddressDetailsModel>(size).apply {
                    repeat(size) {
                        this.add(AddressDetailsModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return StoredAddressesContainer(addresses)
        }

        override fun newArray(size: Int): Array<StoredAddressesContainer?> {
            return arrayOfNulls(size)
        }
    }


}
