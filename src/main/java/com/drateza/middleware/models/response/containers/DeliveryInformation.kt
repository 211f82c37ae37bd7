/*
 * Holds delivery text, scenarios and callouts that Moshi maps from the JSON names below, and
 * carries them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel each spell out the same sequence of values by hand. A field that is
 * added, removed or reordered must change in both, or every later read shifts onto the wrong data.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryInformation(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "scenarios")
    val scenarios: List<DeliveryScenario>? = null,
    @Json(name = "calloutKey")
    val calloutKey: String? = null,
    @Json(name = "calloutHeading")
    val calloutHeading: String? = null,
    @Json(name = "calloutMessage")
    val calloutMessage: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Three strings come first, then the scenario list, then the three callout strings, and
     * createFromParcel reads them in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(description)
        // An empty list writes 1 and then 0, and it reads back as an empty list, not null.
        if (scenarios == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scenarios.size)
            // Each scenario writes itself with no class marker, so the reader has to use
            // DeliveryScenario's own creator.
            scenarios.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(calloutKey)
        parcel.writeString(calloutHeading)
        parcel.writeString(calloutMessage)
    }


    companion object CREATOR : Parcelable.Creator<DeliveryInformation> {
        override fun createFromParcel(parcel: Parcel): DeliveryInformation {
            var localTitle: String? = null
            var localMessage: String? = null
            var localDescription: String? = null
            var localScenarios: MutableList<DeliveryScenario>? = null
            var localCalloutKey: String? = null
            var localCalloutHeading: String? = null
            var localCalloutMessage: String? = null
            parcel.run {
                localTitle = readString()
                localMessage = readString()
                localDescription = readString()
                // A leading 0 marks a null scenario list, otherwise the size and items follow
                val present = readInt()
                if (present == 0) {
                    localScenarios = null
                } else {
                    // The count sizes the list up front and bounds the loop. Each item is rebuilt
                    // from the parcel's current position, so item order is kept.
                    val repeatCount = readInt()
                    localScenarios = ArrayList(repeatCount)
                    repeat(repeatCount) { localScenarios!!.add(parcelableCreator<DeliveryScenario>().createFromParcel(this)) }
                }
                localCalloutKey = readString()
                localCalloutHeading = readString()
                localCalloutMessage = readString()
            }
            return DeliveryInformation(
                localTitle,
                localMessage,
                localDescription,
                localScenarios,
                localCalloutKey,
                localCalloutHeading,
                localCalloutMessage
            )
        }

        override fun newArray(size: Int): Array<DeliveryInformation?> {
            return arrayOfNulls(size)
        }
    }
}
