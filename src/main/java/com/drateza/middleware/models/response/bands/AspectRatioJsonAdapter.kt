/*
 * Reads and writes AspectRatio as a JSON object with the integer keys x and y, using one Int
 * adapter taken from the Moshi instance. While parsing, it records in a bit mask which keys
 * appeared. When both keys are present it calls the normal constructor. Otherwise it calls the
 * Kotlin defaults constructor, found by reflection and cached in constructorRef. Writing always
 * emits both keys.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AspectRatioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AspectRatio>() {
    /**
     * selectName returns an index into this list, so 0 means x and 1 means y; any other name gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "x"
    )

    /**
     * Holds the cached defaults constructor; concurrent first parses may each look it up, and the
     * last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<AspectRatio>? = null
    override fun toString(): String {
        // A capacity of 33 is exactly the length of GeneratedJsonAdapter(AspectRatio).
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("AspectRatio")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AspectRatio {
        var x: Int? = 0
        var y: Int? = 0

        // All bits start set; clearing bit n marks parameter n as read, and any bit left set tells
        // the defaults constructor to use that parameter's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                {
                    x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "x", "x",
                        reader
                    )
                    // Clears bit 0, which belongs to x.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "y", "y",
                        reader
                    )
                    // Clears bit 1, which belongs to y.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared the mask is 0xFFFFFFFC. For example, input with only x leaves
        // 0xFFFFFFFE, so the reflective path runs with bit 1 set and y falls back to its default
        // of 0.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AspectRatio(
                x!!,
                y!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AspectRatio> =
                this.constructorRef
                    ?: AspectRatio::class.java.getDeclaredConstructor(
	                Int::class.javaPrimitiveType,
			Int::class.javaPrimitiveType,
			Int::class.javaPrimitiveType,
			Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are x, y, the mask and a null marker, matching the four-parameter
            // signature looked up above.
            localConstructor.newInstance(
	  x,
	  y,
	  mask0,
	  null
             )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AspectRatio?) {
        // A null value is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        intAdapter.toJson(writer, value_.x)
        writer.name("y")
        intAdapter.toJson(writer, value_.y)
        writer.endObject()
    }
}
