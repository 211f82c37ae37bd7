/*
 * Holds one deal from a response, built from JSON by Moshi, and copies it across Android Parcels
 * by hand. writeToParcel writes the fields in a fixed order, putting a 0 or 1 flag before the
 * nullable list, count and badge. Creator.createFromParcel reads them back in that same order, so
 * both must change together or every later field is misread. Category items and the badge write
 * themselves and are read back through their own creators.
 */
package com.drateza.middleware.models.response.deals

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.product.Badge
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
class Deal(
    @Json(name = "promotionId")
    val promotionId: String? = null,

    @Json(name = "categoryId")
    val categoryId: String? = null,

    @Json(name = "dealCategoryList")
    val dealCategoryList: List<DealCategoryListItem>? = null,

    @Json(name = "promotionDescription")
    val promotionDescription: String? = null,

    @Json(name = "isMarketClubExclusive")
    val isMarketClubExclusive: Boolean = false,

    @Json(name = "marketClubExclusiveMessage")
    val marketClubExclusiveMessage: String? = null,

    @Json(name = "productCount")
    val productCount: Int? = null,

    @Json(name = "effectiveDateTime")
    val offerStarts: LocalDateTime? = null,

    @Json(name = "revertDateTime")
    val offerEnds: LocalDateTime? = null,

    @Json(name = "expiryDateTime")
    val expiryDateTime: LocalDateTime? = null,

    @Json(name = "imageUrl")
    val imageUrl: String? = null,

    @Json(name = "legalText")
    val legalText: String? = null,

    @Json(name = "badge")
    val badge: Badge? = null): Parcelable {

    // @formatter:off
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(promotionId)
        writeString(categoryId)
        // A null list is written as a lone 0. Otherwise it is written as 1, then the size, then
        // each item. For example, two items give 1, 2, item, item.
        if (dealCategoryList == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(dealCategoryList.size)
            for(i in dealCategoryList) { i.writeToParcel(dest, flags) }
        }
        writeString(promotionDescription)
        writeInt(if (isMarketClubExclusive) 1 else 0)
        writeString(marketClubExclusiveMessage)
        // productCount gets a flag because a plain int can't carry null. A count of 7 is written
        // as 1, 7, while null is written as 0.
        if (productCount == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(productCount)
        }
        // The date-times are written as Serializable objects, which carry null without a separate
        // flag.
        writeSerializable(offerStarts)
        writeSerializable(offerEnds)
        writeSerializable(expiryDateTime)
        writeString(imageUrl)
        writeString(legalText)
        if (badge == null) writeInt(0)
        else {
            writeInt(1)
            badge.writeToParcel(dest, flags)
        }
    }

    class Creator: Parcelable.Creator<Deal> {
        override fun createFromParcel(source: Parcel): Deal = source.run {
            // Kotlin evaluates constructor arguments left to right, and that is what keeps each
            // read matched to the write order.
            Deal(readString(), readString(),
                if (readInt() == 0) null else {
                    // List(n) runs the creator n times in sequence, and each call consumes one
                    // item's data from the same source.
                    List(readInt()) { DealCategoryListItem.CREATOR.createFromParcel(source) }
                },
                readString(), readInt() != 0, readString(),
                if (readInt() == 0) null else readInt(),
                readSerializable() as LocalDateTime?,
                readSerializable() as LocalDateTime?,
                readSerializable() as LocalDateTime?,
                readString(), readString(),
                if (readInt() == 0) null else parcelableCreator<Badge>().createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Deal?> = arrayOfNulls(size)
    }
    // @formatter:on

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Deal> = Creator()
    }
}
