/*
 * Converts between a JSON object with keys x, y and linkText and an InstagramTile.Coordinate. As
 * in the tile adapter, fromJson clears one bit of mask0 for each constructor value it reads. It
 * calls the constructor directly only when all three keys were present, and otherwise uses the
 * reflective defaults-aware constructor cached in constructorRef. toJson always writes all three
 * names.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class was auto generated.
 */
class InstagramTile_CoordinateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstagramTile.Coordinate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "linkText")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "x")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "linkText")

    @Volatile
    private var constructorRef: Constructor<InstagramTile.Coordinate>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("InstagramTile.Coordinate").append(')')
    }

    override fun fromJson(reader: JsonReader): InstagramTile.Coordinate {
        // The 0 here is only a placeholder. If x or y is missing, its mask bit stays set and the
        // constructor's default replaces the value.
        var x: Int = 0
        var y: Int = 0
        var linkText: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // x and y are non-null Ints, so a null result from the delegate raises the
                    // error built by Util.unexpectedNull, naming the field and the reader's
                    // position.
                    x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                    mask0 = mask0 and (0x00000001.inv())
                }
                1 -> {
                    y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                    mask0 = mask0 and (0x00000002.inv())
                }
                2 -> {
                    linkText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so every key was read. For {"x":3} the
        // mask is 0xfffffffe, which does not match. The reflective branch runs, and y and linkText
        // take their defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            InstagramTile.Coordinate(x, y, linkText)
        } else {
            // The constructor is looked up once and reused. Its parameters are the three values,
            // the Int mask and the marker type, in that order.
            val localConstructorRef = this.constructorRef ?:
            InstagramTile.Coordinate::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructorRef.newInstance(x, y, linkText, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InstagramTile.Coordinate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        intAdapter.toJson(writer, value_.x)
        writer.name("y")
        intAdapter.toJson(writer, value_.y)
        writer.name("linkText")
        nullableStringAdapter.toJson(writer, value_.linkText)
        writer.endObject()
    }
}
