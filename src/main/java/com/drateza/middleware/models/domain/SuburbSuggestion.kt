/*
 * Wraps an optional list of Suburb for JSON and Parcel transfer. The Parcel form is a presence
 * flag, then a count, then each Suburb written by its own writeToParcel.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuburbSuggestion(
    @Json(name = "suburbs")
    val suburbs: List<Suburb>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The flag keeps null and an empty list apart: null writes 0, while an empty list
            // writes 1 and then size 0.
            if (suburbs == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(suburbs.size)

                suburbs.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SuburbSuggestion> {
        override fun createFromParcel(parcel: Parcel) = SuburbSuggestion(
            suburbs = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Suburb>(size).apply {
                    // Each entry is read by Suburb.CREATOR in list order, matching writeToParcel.
                    repeat(size) { add(Suburb.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        override fun newArray(size: Int): Array<SuburbSuggestion?> = arrayOfNulls(size)

    }
}
