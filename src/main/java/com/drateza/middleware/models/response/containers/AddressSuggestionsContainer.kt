/*
 * Parcels the address suggestions as an int presence flag, then the list size, then each
 * suggestion written by its own writeToParcel. CREATOR reads the same fields in the same order and
 * rebuilds the container. Only addressSuggestions is written, so other values on the object are
 * not carried through a parcel.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.AddressSuggestion
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class AddressSuggestionsContainer(
    @Json(name = "addresses") val addressSuggestions: ArrayList<AddressSuggestion>? = null
) : TWGApiResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the size and each suggestion in order.
        if (addressSuggestions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addressSuggestions.size)
            for (suggestion in addressSuggestions) {
                suggestion.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressSuggestionsContainer> {
        override fun createFromParcel(parcel: Parcel): AddressSuggestionsContainer {
            val list: ArrayList<AddressSuggestion>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // Each read consumes exactly what suggestion.writeToParcel wrote, so both
                    // sides must stay in step.
                    list.add(AddressSuggestion.CREATOR.createFromParcel(parcel))
                }
            }
            return AddressSuggestionsContainer(list)
        }

        override fun newArray(size: Int): Array<AddressSuggestionsContainer?> {
            return arrayOfNulls(size)
        }
    }
}
