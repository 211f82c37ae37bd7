/*
 * Maps ProductDetails.StockLimit, an object with the single nullable numeric field
 * "availablePercent", to and from JSON. No presence mask or reflective constructor is kept, so a
 * missing key and a JSON null both reach the constructor as an explicit null rather than as a
 * default.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductDetails_StockLimitJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductDetails.StockLimit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("availablePercent")

    /**
     * Uses the boxed Float type so that a JSON null can be read and written as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "availablePercent")

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("ProductDetails.StockLimit").append(')')
        }

    override fun fromJson(reader: JsonReader): ProductDetails.StockLimit {
        var availablePercent: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> availablePercent = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductDetails.StockLimit(
            availablePercent = availablePercent,
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need null output must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ProductDetails.StockLimit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availablePercent")
        nullableFloatAdapter.toJson(writer, value_.availablePercent)
        writer.endObject()
    }
}
