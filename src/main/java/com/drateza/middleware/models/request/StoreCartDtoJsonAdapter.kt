/*
 * Converts StoreCartDto to and from a JSON object whose single "products" key holds an array, and
 * delegates the list to Moshi's List<StoreCartProduct> adapter. The field has no default, so no
 * mask or reflective constructor is involved.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class StoreCartDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCartDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products")

  private val listOfStoreCartProductAdapter: JsonAdapter<List<StoreCartProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreCartProduct::class.java),
      emptySet(), "products")

  /**
   * Capacity 34 is the exact length of the built text: 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("StoreCartDto").append(')')
    }

  public override fun fromJson(reader: JsonReader): StoreCartDto {
    var products: List<StoreCartProduct>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for products throws here, while a missing key throws missingProperty after
        // endObject.
        0 -> products = listOfStoreCartProductAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("products", "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, however deeply nested, are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StoreCartDto(
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: StoreCartDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    listOfStoreCartProductAdapter.toJson(writer, value.products)
    writer.endObject()
  }
}
