/*
 * Converts ProductSummaryItem to and from a JSON object with a single productId string. fromJson
 * walks the object's names, matches each against the prepared options, and builds the item only
 * after the object closes. toJson writes the one field back. The string adapter comes from the
 * Moshi instance once, at construction, and is reused for every call.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductSummaryItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProductSummaryItem>() {

    /**
     * selectName returns 0 for productId and -1 for any name not listed here, which is what the
     * when branches below switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("ProductSummaryItem").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ProductSummaryItem {
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for productId throws here, during the loop, rather than reaching
                    // the missing-key check.
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                            "productId", reader)
                }
            }
        }
        reader.endObject()
        // Only an absent productId key reaches this throw; if the key repeats, the last value read
        // wins.
        return ProductSummaryItem(productId ?: throw Util.missingProperty("productId", "productId",
                reader))
    }

    override fun toJson(writer: JsonWriter, value: ProductSummaryItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }
}
