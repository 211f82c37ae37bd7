/*
 * Converts StoreCartProduct to and from a JSON object with the keys productId and quantity.
 * Reading walks the object key by key, matching names against a prebuilt options table, and builds
 * the value only after endObject, so a missing productId fails while a missing quantity falls back
 * to "1". Writing always emits both keys in a fixed order through one shared string adapter.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreCartProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreCartProduct>() {
    /**
     * The position of each name is what selectName returns below, so 0 fills productId and 1 fills
     * quantity; reordering this list changes which branch fills which field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "quantity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "productId")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("StoreCartProduct").append(')')
        }

    override fun fromJson(reader: JsonReader): StoreCartProduct {
        var productId: String? = null
        var quantity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId",
                    reader)
                // An explicit JSON null is rejected even for quantity, unlike an absent key, which
                // later gets the default.
                1 -> quantity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity",
                    reader)
                -1 -> {
                    // An unrecognized key yields -1, and both its name and value must be consumed
                    // to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"productId":"a"} yields quantity "1", and a repeated key keeps its last
        // value because each match overwrites the local.
        return StoreCartProduct(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            quantity = quantity ?: "1"
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreCartProduct?) {
        // Null is refused rather than written as JSON null, so nullable callers must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("quantity")
        stringAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
