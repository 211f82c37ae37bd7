/*
 * Reads and writes CustomContent.Content as a JSON object with three nullable string keys.
 * fromJson takes the keys in any order, skips unknown ones and records in a bitmask which of the
 * three it saw. With all three present it calls the primary constructor; otherwise it calls a
 * defaults constructor found by reflection and cached in a field across calls, so absent keys keep
 * their declared defaults. toJson writes the keys in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomContent_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<CustomContent.Content>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description", "body", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "description")

    @Volatile
    private var constructorRef: Constructor<CustomContent.Content>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CustomContent.Content").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomContent.Content {
        reader.beginObject()
        // Starts with all bits set, and each key read clears its bit. For example, if only body is
        // seen the mask becomes -1 and ~2 = -3, which leaves bits 0 and 2 set so description and
        // name take their defaults.
        var mask = -1
        var description: String? = null
        var body: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present, so the primary constructor can be used directly.
        if (mask == -8) {
            // -8 has only bits 0 to 2 clear, so all three keys appeared. An explicit JSON null
            // still counts as present.
            return CustomContent.Content(
                    description = description,
                    body = body,
                    name = name
            )
        } else {
            val localConstructor: Constructor<CustomContent.Content> = this.constructorRef
                    ?: CustomContent.Content::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // final null fills the marker parameter.
            return localConstructor.newInstance(description, body, name, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomContent.Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
