/*
 * Reads and writes Variant JSON with Moshi, keeping size and colour under the names sizeAttribute
 * and colourAttribute. fromJson matches keys by their index in options, skips unknown keys, and
 * rejects an explicit null productId. toJson writes all three keys in a fixed order.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VariantJsonAdapter(moshi: Moshi) : JsonAdapter<Variant>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("productId", "sizeAttribute", "colourAttribute")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "size")

    /**
     * The capacity 29 fits "GeneratedJsonAdapter(" (21) plus "Variant" (7) plus ")" (1) exactly.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Variant").append(')')
    }

    override fun fromJson(reader: JsonReader): Variant {
        var productId: String? = null
        var size: String? = null
        var colour: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here fails, whereas a missing key is defaulted below.
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> size = nullableStringAdapter.fromJson(reader)
                2 -> colour = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing productId falls back to the empty string, matching the constructor default.
        // For example, {"sizeAttribute":"M"} gives Variant("", "M", null).
        return Variant(productId ?: "", size, colour)
    }

    override fun toJson(writer: JsonWriter, value: Variant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)

        writer.name("sizeAttribute")
        nullableStringAdapter.toJson(writer, value.size)

        writer.name("colourAttribute")
        nullableStringAdapter.toJson(writer, value.colour)

        writer.endObject()
    }
}
