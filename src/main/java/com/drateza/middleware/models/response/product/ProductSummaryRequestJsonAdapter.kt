/*
 * Reads and writes ProductSummaryRequest as a JSON object whose products array is handed to a
 * Moshi list adapter for ProductSummaryItem elements. fromJson skips unrecognised keys and keeps
 * the last products value if the key repeats. It constructs the request after endObject. toJson
 * always emits the products key.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductSummaryRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProductSummaryRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("products")

    /**
     * Built from the parameterized List<ProductSummaryItem> type, so each element goes through
     * whatever adapter Moshi supplies for ProductSummaryItem.
     */
    private val listOfProductSummaryItemAdapter: JsonAdapter<List<ProductSummaryItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductSummaryItem::class.java), emptySet(),
            "products")

    override fun toString(): String {
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("ProductSummaryRequest").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ProductSummaryRequest {
        var products: List<ProductSummaryItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    products = listOfProductSummaryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "products", "products", reader)
                }
            }
        }
        reader.endObject()
        // A missing products key throws here, but an empty array passes and yields an empty list.
        return ProductSummaryRequest(products ?: throw Util.missingProperty("products", "products", reader))
    }

    override fun toJson(writer: JsonWriter, value: ProductSummaryRequest?) {
        // A null request is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfProductSummaryItemAdapter.toJson(writer, value.products)
        writer.endObject()
    }
}
