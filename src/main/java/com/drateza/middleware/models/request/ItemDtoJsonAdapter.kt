/*
 * Converts ItemDto to and from a JSON object with one required "productId" string. fromJson skips
 * unknown keys and throws if productId is null or absent. toJson rejects a null ItemDto.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ItemDto>() {

    private val options = JsonReader.Options.of(
        "productId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "productId"
    )

    /**
     * The capacity of 29 is 21 for "GeneratedJsonAdapter(", 7 for "ItemDto" and 1 for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ItemDto").append(')')
    }

    override fun toJson(writer: JsonWriter, value: ItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ItemDto {
        var productId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws right away, and a repeated key keeps the last value.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId", "productId", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the unmatched name together with its value keeps the reader aligned
                    // on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with a null productId means the key was absent, so missingProperty
        // is thrown.
        return ItemDto(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }
}
