/*
 * Reads and writes RankableProduct as a JSON object with three required keys. fromJson collects
 * values in any key order and skips unknown keys, then constructs the object after the object
 * closes. toJson writes the three keys in a fixed order. With no optional field, it calls the
 * constructor directly and needs no bitmask.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankableProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankableProduct>() {
  /**
   * Indexes 0 to 2 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "lastViewPrice",
      "lastViewDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "lastViewPrice")

  override fun toString(): String =
      buildString(37) {
        append("GeneratedJsonAdapter(").append("RankableProduct").append(')')
      }

  override fun fromJson(reader: JsonReader): RankableProduct? {
    var productId: String? = null
    var lastViewPrice: Float? = null
    var lastViewDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
            // A JSON null for any of the three keys throws unexpectedNull here, while an absent
            // key throws missingProperty after endObject. A repeated key keeps the last value.
            0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                "productId", reader)
            1 -> lastViewPrice = floatAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("lastViewPrice", "lastViewPrice", reader)
            2 -> lastViewDate = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("lastViewDate", "lastViewDate", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
    }
    reader.endObject()
    return RankableProduct(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        lastViewPrice = lastViewPrice ?:
            throw Util.missingProperty("lastViewPrice", "lastViewPrice", reader),
        lastViewDate = lastViewDate ?:
            throw Util.missingProperty("lastViewDate", "lastViewDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RankableProduct?) {
    // Writing a null object requires wrapping this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("lastViewPrice")
    floatAdapter.toJson(writer, value.lastViewPrice)
    writer.name("lastViewDate")
    stringAdapter.toJson(writer, value.lastViewDate)
    writer.endObject()
  }
}
