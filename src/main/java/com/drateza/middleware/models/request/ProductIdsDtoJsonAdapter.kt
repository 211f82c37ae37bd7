/*
 * Converts ProductIdsDto to and from a JSON object holding one "productIds" array of strings. Its
 * only parameter has no default, so fromJson builds the object directly with no mask or
 * reflection. It throws if the key is missing or null and skips unknown keys. toJson writes the
 * single key from products.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class ProductIdsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductIdsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productIds")

    /**
     * The adapter is built from List<String> as a parameterized type because List::class.java
     * alone loses the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "products")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProductIdsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductIdsDto {
        var products: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> products = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
                        "productIds", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Errors name both sides: for {} this reports missingProperty("products", "productIds"),
        // so the message shows both the Kotlin property and the JSON key.
        return ProductIdsDto(products = products ?: throw Util.missingProperty("products",
                    "productIds", reader))
    }

    override fun toJson(writer: JsonWriter, `value`: ProductIdsDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productIds")
        listOfStringAdapter.toJson(writer, `value`.products)
        writer.endObject()
    }
}
