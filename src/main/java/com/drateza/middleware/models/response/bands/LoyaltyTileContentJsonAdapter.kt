/*
 * Converts LoyaltyTileContent to and from a two-entry JSON object. It hands the content type to
 * that type's adapter and the offers to a list adapter. fromJson records in a bit mask which
 * entries appeared. It builds the object directly when both did; otherwise it goes through
 * Kotlin's defaults constructor, found by reflection once and cached in constructorRef.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.loyalty.LoyaltyContentType
import com.drateza.middleware.models.response.loyalty.Offer
import java.lang.reflect.Constructor

internal class LoyaltyTileContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoyaltyTileContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("loyaltyContentType", "offers")

  private val nullableLoyaltyContentTypeAdapter: JsonAdapter<LoyaltyContentType?> = moshi.adapter<LoyaltyContentType?>(LoyaltyContentType::class.java, emptySet(), "loyaltyContentType")

  /**
   * The parameterized List<Offer> type makes Moshi decode each array element with the Offer
   * adapter.
   */
  private val nullableListOfOfferAdapter: JsonAdapter<List<Offer>?> = moshi.adapter<List<Offer>?>(Types.newParameterizedType(List::class.java, Offer::class.java), emptySet(), "offers")

  @Volatile
  private var constructorRef: Constructor<LoyaltyTileContent>? = null

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("LoyaltyTileContent").append(')') }

  override fun fromJson(reader: JsonReader): LoyaltyTileContent {
    var loyaltyContentType: LoyaltyContentType? = null
    var offers: List<Offer>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          loyaltyContentType = nullableLoyaltyContentTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          offers = nullableListOfOfferAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0x01 and 0x02 are both cleared. Example: an object holding only offers
    // leaves 0xfffffffd, so the defaults constructor runs and loyaltyContentType takes the class
    // default.
    if (mask0 == 0xfffffffc.toInt()) {
      return LoyaltyTileContent(
        loyaltyContentType = loyaltyContentType,
        offers = offers
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef =
        this.constructorRef ?:
        LoyaltyTileContent::class.java.getDeclaredConstructor(
          LoyaltyContentType::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorRef.newInstance(
        loyaltyContentType,
        offers,
        mask0,
        null
      )
    }
  }

  /**
   * A null value_ throws, so callers wrap with nullSafe() to allow it; both names are written
   * every time, in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: LoyaltyTileContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loyaltyContentType")
    nullableLoyaltyContentTypeAdapter.toJson(writer, value_.loyaltyContentType)
    writer.name("offers")
    nullableListOfOfferAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }
}
