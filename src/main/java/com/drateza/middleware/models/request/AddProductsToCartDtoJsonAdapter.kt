/*
 * Moshi adapter for AddProductsToCartDto that reads only the products key and skips every other
 * key. An explicit JSON null for products throws, while an absent key leaves the empty list the
 * class starts with. toJson writes the current list under products.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddProductsToCartDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddProductsToCartDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products")

  private val arrayListOfProductDtoAdapter: JsonAdapter<ArrayList<ProductDto>> =
      moshi.adapter(Types.newParameterizedType(java.util.ArrayList::class.java, ProductDto::class.java),
      emptySet(), "products")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AddProductsToCartDto").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): AddProductsToCartDto {
    // This stays null unless the key is present, so an absent key can be told apart from a value
    // that was read.
    var products: ArrayList<ProductDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> products = arrayListOfProductDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
            "products", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddProductsToCartDto().apply {
      // Example: for {} products is still null here, so the new instance keeps its own empty
      // ArrayList.
      this.products = products ?: this.products
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddProductsToCartDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    arrayListOfProductDtoAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
