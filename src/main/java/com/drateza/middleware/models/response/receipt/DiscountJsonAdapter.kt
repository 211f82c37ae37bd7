/*
 * Reads and writes Discount JSON objects with a string adapter for "description" and a boxed
 * Double adapter for "value". fromJson tracks the keys it saw in a two-bit mask. When both keys
 * appeared, it builds the object with the primary constructor. Otherwise it calls the
 * defaults-aware constructor found by reflection, which is cached after the first use. toJson
 * always writes both keys.
 */
package com.drateza.middleware.models.response.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Discount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * The boxed Double type lets a JSON null map to a null value instead of failing as a primitive
     * would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<Discount>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Discount").append(')') }

    override fun fromJson(reader: JsonReader): Discount {
        var description: String? = null
        var value_: Double? = null
        reader.beginObject()
        // Bit 0 is cleared when "description" is read and bit 1 when "value" is read, even if the
        // JSON value is null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    value_ = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with both low bits cleared, meaning both keys were present. For example,
        // {"value":5} gives -1 and not 1, which is -2, so the defaults path runs.
        if (mask0 == -4) {
            return Discount(
                description = description,
                value = value_
            )
        } else {
            // The constructor is looked up with parameters for description, a boxed Double, the
            // int mask and a marker type. It is stored in constructorRef for later calls.
            val localConstructor = constructorRef ?:
                    Discount::class.java.getDeclaredConstructor(String::class.java,
                    Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Bits still set in mask0 make the constructor use the default for those fields. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                description,
                value_,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Discount?) {
        // A null Discount is rejected, so nullable use needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
