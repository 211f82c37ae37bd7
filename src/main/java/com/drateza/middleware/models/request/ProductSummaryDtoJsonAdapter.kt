/*
 * Converts ProductSummaryDto to and from a JSON object whose only key is products, handing the
 * list to an ItemDto list adapter obtained from Moshi.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductSummaryDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductSummaryDto>() {
    /**
     * A single-entry options table: selectName returns 0 for products and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products")

    private val listOfItemDtoAdapter: JsonAdapter<List<ItemDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ItemDto::class.java), emptySet(), "products")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ProductSummaryDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductSummaryDto {
        var products: List<ItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // products
                    products = this.listOfItemDtoAdapter.fromJson(reader)
                    // An explicit null throws here, and a key that never appears throws at the
                    // missingProperty check below, so every object returned has a non-null list.
                    if (products == null) throw Util.unexpectedNull("products", "products", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must come before
                    // skipValue; the value is skipped whole, including any nested content.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductSummaryDto(
                products = products ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductSummaryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        this.listOfItemDtoAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
