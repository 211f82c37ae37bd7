/*
 * Converts between a JSON object with a "products" array and RankedItemsDto, handing each array
 * element to the adapter Moshi supplies for RankableProduct. fromJson matches names against a
 * fixed option table and skips the rest, so a round trip keeps only "products".
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class RankedItemsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RankedItemsDto>() {
  /**
   * selectName returns index 0 for "products" and -1 for any other name, which the when in
   * fromJson relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products")

  private val listOfRankableProductAdapter: JsonAdapter<List<RankableProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RankableProduct::class.java),
      emptySet(), "products")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RankedItemsDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): RankedItemsDto {
    var products: List<RankableProduct>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for "products" fails here; if the key repeats, the last value wins.
            products = listOfRankableProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "products" reaches this point with products still null and fails as a
    // missing property.
    return RankedItemsDto(
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RankedItemsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    listOfRankableProductAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
