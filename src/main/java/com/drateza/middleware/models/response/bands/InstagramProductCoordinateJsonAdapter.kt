/*
 * Reads and writes InstagramProductCoordinate JSON, with an Int adapter for x and y and a nullable
 * String adapter for linkText. fromJson records in mask0 which of the three names appeared. When
 * all three are present it builds the object directly; otherwise it uses a cached
 * default-arguments constructor, so absent members take the class defaults of 0, 0 and null.
 * toJson writes the three names in options order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * InstagramProductCoordinateJsonAdapter
 * Custom Moshi adapter to handle parsing InstagramProductCoordinate objects.
 */
class InstagramProductCoordinateJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstagramProductCoordinate>() {

    private val options = JsonReader.Options.of("x", "y", "linkText")
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "x"
    )
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "linkText"
    )

    override fun toString(): String {
        // Capacity 48 is the exact length of GeneratedJsonAdapter(InstagramProductCoordinate).
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("InstagramProductCoordinate")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InstagramProductCoordinate {
        var _reader = reader

        // These zeros are placeholders: when a member is missing, its set mask bit makes the
        // constructor ignore the passed value and use the default.
        var x = 0
        var y = 0
        var linkText: String? = null
        var mask0 = -1

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // A JSON null for x or y is rejected with a JsonDataException that names the
                    // member and the reader path, since both members are non-null Ints.
                    x = intAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("x", "x", _reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    y = intAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("y", "y", _reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    linkText = nullableStringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // skipName consumes the unmatched name first, so skipValue then discards only
                    // its value, whatever its type.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()

        // Equality holds only when the low three bits are cleared, meaning x, y and linkText were
        // all read. Example: {"x":5} leaves mask0 at 0xfffffffe, so the constructor path gives y =
        // 0 and linkText = null.
        return if (mask0 == 0xfffffff8.toInt()) {
            InstagramProductCoordinate(
                x,
                y,
                linkText
            )
        } else {

            //Derive the default-arguments constructor
            val localConstructor: Constructor<InstagramProductCoordinate> =
                this.constructorRef ?: InstagramProductCoordinate::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        // Stored so that later objects with missing members reuse the lookup;
                        // concurrent first calls may each look it up, and the last write is kept.
                        this.constructorRef = it
                    }

            //call default-arguments constructor with the mask of missing members
            localConstructor.newInstance(
                x,
                y,
                linkText,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InstagramProductCoordinate?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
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

    @Volatile
    private var constructorRef: Constructor<InstagramProductCoordinate>? = null
}
