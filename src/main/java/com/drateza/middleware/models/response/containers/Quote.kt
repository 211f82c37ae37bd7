/*
 * Carries one quote as read from JSON by Moshi and lets it be passed between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order. Each nullable number or object
 * gets a 0/1 presence flag before it, and each list also gets its size. CREATOR.createFromParcel
 * must read back in exactly that order, so any field added or moved has to change both methods
 * together. The derived getters only read constructor fields: two reformat the salesperson phone
 * and two test product shipment codes.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.PriceAdjustment

@JsonClass(generateAdapter = true)
data class Quote(
  @Json(name = "quoteId")
  val quoteId: String,
  @Json(name = "quoteBarcode")
  val quoteBarcode: String? = null,
  @Json(name = "expiryDate")
  val expiryDate: String? = null,
  @Json(name = "shippingTotal")
  val shippingTotal: Float? = null,
  @Json(name = "products")
  val products: ArrayList<QuoteProduct>? = null,
  @Json(name = "priceInfo")
  val priceInfo: QuotePriceInfo? = null,
  @Json(name = "priceAdjustments")
  val priceAdjustments: ArrayList<PriceAdjustment>? = null,
  @Json(name = "branchId")
  val branchId: String? = null,
  @Json(name = "salesPerson")
  val salesPerson: String? = null,
  @Json(name = "salesPersonPhone")
  val salesPersonPhone: String? = null,
  @Json(name = "salesPersonMessage")
  val salesPersonMessage: String? = null,
  @Json(name = "loyaltyId")
  val loyaltyId: String? = null,
  @Json(name = "shipping")
  val shipping: QuoteShipping? = null
) : Parcelable {
  /**
   * Declared in the body, so it is not written by writeToParcel and comes back null after
   * unparcelling; it is also left out of the data class equals, hashCode and copy.
   */
  var quotePhoneNumberFallback: String? = null

  var flyBuyPoints: String? = null
  /**
   * Turns every hyphen into a space, for example "021-555-1234" becomes "021 555 1234"; null when
   * salesPersonPhone is null.
   */
  val salesPersonPhoneNumberFormatted: String?
    get() = salesPersonPhone?.replace("-", " ")

  /**
   * Built on the formatted value, so both hyphens and spaces go: "021-555 1234" becomes
   * "0215551234".
   */
  val salesPersonTrimmedPhoneNumber: String?
    get() = salesPersonPhoneNumberFormatted?.replace(" ", "")

  /**
   * False when products is null or empty; the "D" match is exact and case-sensitive.
   */
  val hasDeliveryProduct: Boolean
    get() = (products?.any { it.shipment == "D" } ?: false)

  /**
   * Same test as above but for shipment code "S".
   */
  val hasClickAndCollectProduct: Boolean
    get() = (products?.any { it.shipment == "S" } ?: false)

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order here is the wire format that createFromParcel reads.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(quoteId)
      writeString(quoteBarcode)
      writeString(expiryDate)
      // writeFloat cannot encode null, so a 0 flag marks absence and a 1 flag is followed by the
      // value.
      if(shippingTotal == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeFloat(shippingTotal)
      }
      if (products == null) {
        writeInt(0)
      }
      else {
        writeInt(1)
        // The size goes before the elements so the reader knows how many to read; each product
        // then writes its own fields inline.
        writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, flags) }
      }
      if(priceInfo == null) {
        writeInt(0)
      }
      else {
        writeInt(1)
        // No length is written here; the nested object's creator reads exactly the fields it
        // wrote.
        priceInfo.writeToParcel(parcel, flags)
      }
      if(priceAdjustments == null) {
        writeInt(0)
      }
      else {
        writeInt(1)
        writeInt(priceAdjustments.size)
        priceAdjustments.forEach { it.writeToParcel(parcel, flags) }
      }
      // writeString accepts null itself, so string fields need no presence flag.
      writeString(branchId)
      writeString(salesPerson)
      writeString(salesPersonPhone)
      writeString(salesPersonMessage)
      writeString(loyaltyId)
      if(shipping == null) {
        writeInt(0)
      }
      else {
        writeInt(1)
        shipping.writeToParcel(parcel, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Quote> = object : Parcelable.Creator<Quote> {
      override fun createFromParcel(parcel: Parcel): Quote {
        //TODO: Parcelize
        with(parcel) {
          // quoteId is non-null in the constructor, so parcels produced by writeToParcel always
          // satisfy this !!.
          val quoteId = readString()!!
          val quoteBarcode = readString()
          val expiryDate = readString()
          // A 0 flag yields null without reading a payload, which keeps the next read aligned.
          val shippingTotal = if(readInt() == 0) null else readFloat()
          // A size of 0 gives an empty list, not null; only a 0 flag gives null.
          val products = if(readInt() == 0) null else
          { val size = readInt()
            (0 until size).map {
              parcelableCreator<QuoteProduct>().createFromParcel(parcel)
            } as ArrayList<QuoteProduct>
          }
          val priceInfo =  if(readInt() == 0) null else QuotePriceInfo.CREATOR.createFromParcel(parcel)
          val priceAdjustments =  if(readInt() == 0) null else
          { val size = readInt()
            (0 until size).map {
              PriceAdjustment.CREATOR.createFromParcel(parcel)
            } as ArrayList<PriceAdjustment>
          }
          val branchId = readString()
          val salesPerson = readString()
          val salesPersonPhone = readString()
          val salesPersonMessage = readString()
          val loyaltyId = readString()
          val shipping = if(readInt() == 0) null else parcelableCreator<QuoteShipping>().createFromParcel(parcel)
          // The arguments are positional and must follow the constructor order.
          return Quote(quoteId,
            quoteBarcode,
            expiryDate,
            shippingTotal,
            products,
            priceInfo,
            priceAdjustments,
            branchId,
            salesPerson,
            salesPersonPhone,
            salesPersonMessage,
            loyaltyId,
            shipping)
        }
      }

      override fun newArray(size: Int): Array<Quote?> {
        return arrayOfNulls(size)
      }
    }
  }
}
