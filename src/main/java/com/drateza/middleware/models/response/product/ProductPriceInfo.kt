/*
 * Holds the price figures for a product, with JSON key names mapped through Moshi annotations, and
 * passes them between Android components as a Parcelable. Only price and canClaim are
 * non-nullable; every other figure may be absent, and the has checks treat absent and non-positive
 * values alike. writeToParcel and Creator.createFromParcel share one fixed field order and one
 * presence-flag scheme, so adding, removing or reordering a field means changing both together.
 */
package com.drateza.middleware.models.response.product

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * The JSON key "save" fills savings, so this is the one field whose Kotlin name and wire name
 * differ.
 */
@JsonClass(generateAdapter = true)
data class ProductPriceInfo(
    @Json(name = "price")
    val price: Float = 0.0f,
    @Json(name = "wasPrice")
    val wasPrice: Float?  = null,
    @Json(name = "save")
    val savings: Float? = null,
    @Json(name = "expiryDateTime")
    val expiryDateTime: LocalDateTime? = null,
    @Json(name = "minPrice")
    val minPrice: Float? = null,
    @Json(name = "maxPrice")
    val maxPrice: Float? = null,
    @Json(name = "basePrice")
    val basePrice: Float? = null,
    @Json(name = "totalPrice")
    val totalPrice: Float? = null,
    @Json(name = "marketClubExclusivePrice")
    val marketClubExclusivePrice: Float? = null,
    @Json(name = "nonMarketClubExclusivePrice")
    val nonMarketClubExclusivePrice: Float? = null,
    @Json(name = "canClaim")
    val canClaim: Boolean = false,
    @Json(name = "nlPrice")
    val nlPrice: NLPrice? = null
) : Parcelable {

    /**
     * price cannot be null, so only its value matters: 0.0f, the default, counts as no price, and
     * so does any negative value.
     */
    fun hasPrice(): Boolean = price > 0.0f
    /**
     * Absent and non-positive count the same: a wasPrice of null, 0.0f or -2.5f gives false and
     * 3.99f gives true, and the four checks below follow the same rule.
     */
    fun hasWasPrice(): Boolean = wasPrice != null && wasPrice > 0.0f
    fun hasMinPrice(): Boolean = minPrice != null && minPrice > 0.0f
    fun hasMaxPrice(): Boolean = maxPrice != null && maxPrice > 0.0f
    fun hasBasePrice(): Boolean = basePrice != null && basePrice > 0.0f
    fun hasTotalPrice(): Boolean = totalPrice != null && totalPrice > 0.0f

    /**
     * Each nullable Float is written as an Int flag, 0 for null and 1 for present, followed by the
     * Float only when it is present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(price)
        if (wasPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(wasPrice)
        }

        if (savings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(savings)
        }

        // expiryDateTime uses Java serialization and is written even when null, with no flag,
        // which matches the unguarded readSerializable in the Creator.
        out.writeSerializable(expiryDateTime)

        if (minPrice == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(minPrice)
        }

        if (maxPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(maxPrice)
        }

        if (basePrice == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(basePrice)
        }

        if (totalPrice == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(totalPrice)
        }

        if (marketClubExclusivePrice == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(marketClubExclusivePrice)
        }

        if (nonMarketClubExclusivePrice == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(nonMarketClubExclusivePrice)

        }

        // canClaim has no flag; it is stored as 1 or 0, and the Creator reads any non-zero value
        // back as true.
        out.writeInt(if (canClaim) 1 else 0)

        if (nlPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested price writes its fields inline in this same parcel, so the reader must
            // decode it right after the flag with NLPrice's creator.
            nlPrice.writeToParcel(out, flags)
        }
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductPriceInfo> {
        /**
         * Values are read in exactly the order writeToParcel wrote them, which is also the
         * constructor's parameter order; each readInt is the presence flag that decides whether
         * the next Float is read.
         */
        override fun createFromParcel(parcel: Parcel): ProductPriceInfo {
            return ProductPriceInfo(
                    parcel.readFloat(),
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readSerializable() as LocalDateTime?,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcelableCreator<NLPrice>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ProductPriceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPriceInfo> = Creator()

        /**
         * This is a getter, not a stored value: each access builds a new instance with price 0.0f,
         * canClaim false and every nullable field null.
         */
        val default: ProductPriceInfo get() {
            return ProductPriceInfo()
        }
    }
}
