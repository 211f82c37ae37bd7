/*
 * Moshi adapter for ClickAndCollectAddress with a single optional key, "branchId". fromJson skips
 * unknown keys and records in mask0 whether branchId appeared. It calls the constructor directly
 * when the key appeared and otherwise uses the reflected defaults constructor, which it caches.
 * toJson always writes the key, null included.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ClickAndCollectAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ClickAndCollectAddress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("branchId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "branchId")

    @Volatile
    private var constructorRef: Constructor<ClickAndCollectAddress>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ClickAndCollectAddress").append(')')
    }

    override fun fromJson(reader: JsonReader): ClickAndCollectAddress {
        var branchId: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike the CartItemError adapter, this accepts a JSON null, because the
                    // nullable-string adapter passes it through.
                    branchId = nullableStringAdapter.fromJson(reader)
                    // Bit 0 marks branchId as supplied: -1 and 0xfffffffe gives -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // -2 means the key was present, even with a null value, so no default is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return ClickAndCollectAddress(
                    branchId
            )
        }
        val localConstructorRef = constructorRef
        val constructor: Constructor<ClickAndCollectAddress> = localConstructorRef ?: ClickAndCollectAddress::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }

        // The mask still has bit 0 set here, so the constructor ignores the null passed in and
        // applies the default for branchId.
        return constructor.newInstance(branchId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ClickAndCollectAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("branchId")
        nullableStringAdapter.toJson(writer, value_.branchId)
        writer.endObject()
    }
}
