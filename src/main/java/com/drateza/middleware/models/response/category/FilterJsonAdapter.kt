/*
 * Converts Filter to and from JSON with Moshi for the keys name and values, skipping any others.
 * fromJson clears bit 0 or bit 1 of a mask as each key is read. If both were seen it calls the
 * constructor directly; otherwise a cached reflective constructor receives the mask, so each
 * missing property keeps its declared default. toJson always writes both names.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Filter>() {
    /**
     * Indices 0 and 1 here are the case numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "values")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "values")

    @Volatile
    private var constructorRef: Constructor<Filter>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Filter").append(')')
    }

    override fun fromJson(reader: JsonReader): Filter {
        var _mask0 = -1
        var name: String? = null
        var values: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    values = nullableListOfStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // -0x4 is 0xfffffffc, both low bits clear. A document holding only "name" leaves the mask
        // at 0xfffffffe, so values is filled by its default.
        return if (_mask0 == -0x4) {
            Filter(
                    name = name,
                    values = values
            )
        } else {
            // The looked-up constructor takes both properties, an int mask and a marker slot; it
            // is cached in constructorRef after the first lookup.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Filter> = this.constructorRef ?:
            Filter::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
            it }
            localConstructor.newInstance(name, values, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Filter?) {
        // Null input throws; wrap the adapter with nullSafe for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
