/*
 * Reads and writes Definition as a JSON object in which order must be a non-null integer, while
 * the three string fields may be null or absent. fromJson matches each key against options and
 * clears one mask bit per key read. It then builds the object directly when all four keys
 * appeared. Otherwise it uses the cached Kotlin defaults constructor, so missing keys take their
 * declared defaults. toJson emits the four names in a fixed order.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Definition>() {
    /**
     * The position in this list is the index selectName returns, and it must line up with the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "description",
        "foregroundColour", "backgroundColour")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "order")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<Definition>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Definition").append(')')
    }

    override fun fromJson(reader: JsonReader): Definition {
        // Starts at 0 so that an absent order still holds a value; the defaults constructor path
        // supplies the declared default of 0 in that case anyway.
        var order: Int? = 0
        var description: String? = null
        var foregroundColour: String? = null
        var backgroundColour: String? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    order = intAdapter.fromJson(reader)
                    // An explicit JSON null for order fails the parse with an error naming the
                    // property, instead of becoming 0.
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                    mask = mask and (1.inv())
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    foregroundColour = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    backgroundColour = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Reading all four keys clears bits 1, 2, 4 and 8, taking -1 to 0xFFFFFFF0. The non-null
        // assertion on order holds because bit 1 is only cleared after the null check. If only
        // description is missing, mask is 0xFFFFFFF2 and the reflective path runs.
        return if (mask == 0xFFFFFFF0.toInt()) {
// All parameters with defaults are set, invoke the constructor directly
            Definition(order!!, description, foregroundColour, backgroundColour)
        } else {
// Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Definition> =
                this.constructorRef ?: Definition::class.java.getDeclaredConstructor(Int::
                class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The boxed order is passed to the primitive int parameter, and the final null fills
            // the DefaultConstructorMarker slot.
            localConstructor.newInstance(order, description, foregroundColour,
                backgroundColour, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Definition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("foregroundColour")
        nullableStringAdapter.toJson(writer, value_.foregroundColour)
        writer.name("backgroundColour")
        nullableStringAdapter.toJson(writer, value_.backgroundColour)
        writer.endObject()
    }
}
