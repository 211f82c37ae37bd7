/*
 * Holds one order record that a Moshi-generated adapter decodes from JSON and that is passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order. Each nullable number, boolean, address and list is
 * preceded by an int flag, 0 for null and 1 for present. Lists also carry their size, and booleans
 * travel as ints. shippingAndInstallationTotal is non-null and falls back to 0 when the JSON omits
 * it.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "status") val status: String? = null,
    @Json(name = "creationDate") val creationDate: String? = null,
    @Json(name = "deliveryInstructions") val deliveryInstructions: String? = null,
    @Json(name = "signatureRequired") val signatureRequired: Boolean? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "orderSubTotal") val orderSubTotal: Float? = null,
    @Json(name = "orderDiscount") val orderDiscount: Float? = null,
    @Json(name = "shippingTotal") val shippingTotal: Float? = null,
    @Json(name = "orderTotal") val orderTotal: Float? = null,
    @Json(name = "gst") val gst: Float? = null,
    @Json(name = "paidWithLoyaltyRewards") val paidWithLoyaltyRewards: Float? = null,
    @Json(name = "processing") val processing: Boolean? = null,
    @Json(name = "clickAndCollectAddress") val clickAndCollectAddress: ClickAndCollectAddress? = null,
    @Json(name = "paymentInfo") val paymentInfo: List<PaymentInfoItem>? = null,
    @Json(name = "products") val products: List<OrderItem>? = null,
    @Json(name = "tenders") val tenders: List<Tender>? = null,
    @Json(name = "branchId") val branchId: String? = null,
    @Json(name = "rolledUpStatusDescription") val rolledUpStatusDescription: String? = null,
    @Json(name = "rolledUpStatusIconUrl") val rolledUpStatusIconUrl: String? = null,
    @Json(name = "shippingAndInstallationTotal") val shippingAndInstallationTotal: Float = 0.0F,
    @Json(name = "branchDescription") val branchDescription: String? = null,
    @Json(name = "webOrderId") val webOrderId: String? = null
) : Parcelable {
    // The comparison is exact and case-sensitive, so a null status or "Completed" gives false.
    fun isOrderCompleted(): Boolean =
        "completed" == status

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }

    // Fields are read by position, so every change to writeToParcel must be mirrored here.
    // Otherwise each later field reads bytes meant for another one.
    class Creator : Parcelable.Creator<Order> {

        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        override fun createFromParcel(source: Parcel): Order = Order(
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else ClickAndCollectAddress.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else {
                // The size is read only after a flag of 1. An empty list is written as flag 1 and
                // size 0, so it comes back as an empty list rather than null.
                val size = source.readInt()
                ArrayList<PaymentInfoItem>(size).apply {
                    repeat(size) {
                        // Elements carry no presence flag of their own, so each one is read
                        // straight through the element type's creator. Tender uses its CREATOR
                        // field instead of parcelableCreator.
                        add(parcelableCreator<PaymentInfoItem>().createFromParcel(source))
                    }
                }
            },
            if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<OrderItem>(size).apply {
                    repeat(size) {
                        add(parcelableCreator<OrderItem>().createFromParcel(source))
                    }
                }
            },
            if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<Tender>(size).apply {
                    repeat(size) {
                        add(Tender.CREATOR.createFromParcel(source))
                    }
                }
            },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readFloat(),
            source.readString(),
            source.readString()
        )

        /**
         * Returns an all-null array of the requested length for the framework to fill in.
         */
        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }

    // 0 declares that the parcel holds no file descriptors.
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so the string fields need no presence flag.
        dest.writeString(status)
        dest.writeString(creationDate)
        dest.writeString(deliveryInstructions)
        // For example, false writes 1 and then 0, while null writes only 0, which makes the reader
        // skip the value read entirely.
        dest.writeInt(if (signatureRequired == null) 0 else 1)
        signatureRequired?.let {
            dest.writeInt(if (it) 1 else 0)
        }
        dest.writeString(email)
        dest.writeString(orderId)
        dest.writeInt(if (orderSubTotal == null) 0 else 1)
        orderSubTotal?.let { dest.writeFloat(it) }
        dest.writeInt(if (orderDiscount == null) 0 else 1)
        orderDiscount?.let { dest.writeFloat(it) }
        dest.writeInt(if (shippingTotal == null) 0 else 1)
        shippingTotal?.let { dest.writeFloat(it) }
        dest.writeInt(if (orderTotal == null) 0 else 1)
        orderTotal?.let { dest.writeFloat(it) }
        dest.writeInt(if (gst == null) 0 else 1)
        gst?.let { dest.writeFloat(it) }
        dest.writeInt(if (paidWithLoyaltyRewards == null) 0 else 1)
        paidWithLoyaltyRewards?.let { dest.writeFloat(it) }
        dest.writeInt(if (processing == null) 0 else 1)
        processing?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (clickAndCollectAddress == null) 0 else 1)
        // The address writes its own fields inline right after the flag, and
        // ClickAndCollectAddress.CREATOR reads them back on the other side.
        clickAndCollectAddress?.writeToParcel(dest, flags)
        dest.writeInt(if (paymentInfo == null) 0 else 1)
        paymentInfo?.let {
            // The size goes before the elements so the reader knows how many items to construct.
            dest.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (products == null) 0 else 1)
        products?.let {
            dest.writeInt(it.size)
            it.forEach { itemParcel ->
                itemParcel.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (tenders == null) 0 else 1)
        tenders?.let {
            dest.writeInt(it.size)
            it.forEach { tender ->
                tender.writeToParcel(dest, flags)
            }
        }
        dest.writeString(branchId)
        dest.writeString(rolledUpStatusDescription)
        dest.writeString(rolledUpStatusIconUrl)
        // No presence flag is written because the property is non-null, and the reader reads this
        // float directly.
        dest.writeFloat(shippingAndInstallationTotal)
        dest.writeString(branchDescription)
        dest.writeString(webOrderId)
    }
}
