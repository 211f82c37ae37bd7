/*
 * Moshi adapter for NlProduct that follows the same mask scheme as the event adapter, with three
 * fields. The boolean found may be absent, which falls back to the default false through the
 * defaults constructor, but an explicit JSON null for found raises an error. Serialization always
 * emits all three keys.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NlProductJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NlProduct>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "productId", "found", "barcodeType")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "productId")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "found")

    override fun toString(): String {
        // Capacity 31 is 21 + 9 + 1 characters.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("NlProduct").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NlProduct {
        var productId: String? = null
        // Starts as false, not null, so found!! below cannot throw.
        var found: Boolean? = false
        var barcodeType: String? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    found = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("found", "found", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    barcodeType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means all three low bits are cleared. Example: only productId gives
        // 0xFFFFFFFE, so found and barcodeType take their defaults.
        return if (mask == 0xFFFFFFF8.toInt()) {
            NlProduct(
                    productId = productId,
                    found = found!!,
                    barcodeType = barcodeType
            )
        } else {
            val localConstructor: Constructor<NlProduct> = this.constructorRef ?:
            NlProduct::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    productId,
                    found,
                    barcodeType,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NlProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("found")
        booleanAdapter.toJson(writer, value_.found)
        writer.name("barcodeType")
        nullableStringAdapter.toJson(writer, value_.barcodeType)
        writer.endObject()
    }

    /**
     * Lazily cached constructor for the missing-field path; Volatile makes it visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<NlProduct>? = null
}
