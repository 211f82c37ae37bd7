/*
 * Converts ProductOffersResponseItem to and from a JSON object with the keys "productId" and
 * "offers", using String and List<Offer> adapters obtained from Moshi. Neither property has a
 * default, so fromJson needs no mask or reflection. It collects both values and calls the
 * constructor directly, failing when either value is null or absent.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductOffersResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductOffersResponseItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of("productId", "offers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

  private val listOfOfferAdapter: JsonAdapter<List<Offer>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Offer::class.java), emptySet(),
                "offers")

  /**
   * Capacity 47 covers 21 prefix characters, 25 for the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("ProductOffersResponseItem").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductOffersResponseItem {
    reader.beginObject()
    var productId: String? = null
    var offers: List<Offer>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null here fails at once, before the rest of the object is read.
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
        }
        1 -> {
          offers = listOfOfferAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offers", "offers", reader)
        }
        -1 -> {
          // Extra keys are tolerated and skipped. A repeated known key replaces its earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with a value still null means its key never appeared, and
    // missingProperty reports which one.
    return ProductOffersResponseItem(
      productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
      offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductOffersResponseItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("offers")
    listOfOfferAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }
}
