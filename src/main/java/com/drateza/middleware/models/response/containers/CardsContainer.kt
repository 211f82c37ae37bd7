/*
 * Holds a nullable list of cards from an API response and moves it through Android Parcels by
 * hand. It writes a presence flag, then the size, then each card, and Creator reads them back in
 * that same order.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.Card
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class CardsContainer(
    @Json(name = "cards") val cards: ArrayList<Card>? = null
) : TWGApiResponse(), Parcelable {

    /**
     * True only when the list exists and holds at least one card; the cards themselves are not
     * examined.
     */
    fun hasValidCard(): Boolean = !cards.isNullOrEmpty()

    /**
     * Prefers the first card flagged isDefault and falls back to the first card; it is null when
     * the list is null or empty.
     */
    @Suppress("UNUSED")
    val defaultCardToApply get() = cards?.firstOrNull { it.isDefault } ?: cards?.firstOrNull()

    override fun describeContents() = 0

    /**
     * Only the cards list goes into the parcel, so a round trip rebuilds the container from cards
     * alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = cards
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<CardsContainer> {
        override fun createFromParcel(parcel: Parcel): CardsContainer {
            val cards: ArrayList<Card>? = if (parcel.readInt() == 0) {
                null
            } else {
                val cardsSize = parcel.readInt()
                ArrayList<Card>(cardsSize).also { cards ->
                    for (i in 0 until cardsSize) {
                        cards.add(Card.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return CardsContainer(cards)
        }

        override fun newArray(size: Int) = arrayOfNulls<CardsContainer>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardsContainer> = Creator()
    }
}
