/*
 * Converts Source values to and from a JSON object whose "source" and "domain" keys are both
 * nullable strings. fromJson tracks in a bitmask which keys appeared. When both appeared it calls
 * the two-argument constructor; otherwise it calls Source's default-argument constructor through
 * reflection and caches that constructor in constructorRef.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SourceJsonAdapter(moshi: Moshi) : JsonAdapter<Source>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source", "domain")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "source")

    @Volatile
    private var constructorRef: Constructor<Source>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Source").append(')')
    }

    override fun fromJson(reader: JsonReader): Source {
        var source: String? = null
        var domain: String? = null
        // Every bit starts set, and each key found clears its own bit (bit 0 for source, bit 1 for
        // domain). A key sent as JSON null still clears its bit, so null is passed rather than the
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    domain = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys seen leaves 0xfffffffc. With only "source" the mask is 0xfffffffe, so bit 1
        // stays set and domain takes its default.
        return if (mask == 0xfffffffc.toInt()) {
            Source(source, domain)
        } else {
            // First calls that race may each look the constructor up, but all of them store the
            // same constructor.
            val localConstructor: Constructor<Source> = this.constructorRef
                    ?: Source::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(source, domain, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Source?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")


        writer.beginObject()
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value.domain)
        writer.endObject()
    }
}
