/*
 * Converts QuotePriceInfo to and from JSON with Moshi. fromJson reads the five float keys through
 * one nullable Float adapter and tracks in a bit mask which of them appeared. When all did, it
 * calls the constructor directly; otherwise it calls the default-argument constructor, found by
 * reflection and cached in constructorRef, passing the mask so that missing keys take their
 * defaults. toJson writes all five keys in order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter that converts [QuotePriceInfo] objects to and from JSON
 */
class QuotePriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QuotePriceInfo>() {
    /**
     * The index order must match the when branches in fromJson and the constructor parameter
     * order, since branch n clears mask bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "subTotal", "total", "orderSavings", "lineSavings", "totalSavings"
    )

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(
            Float::class.javaObjectType, emptySet(), "subTotal"
    )

    @Volatile
    private var constructorRef: Constructor<QuotePriceInfo>? = null

    /**
     * 36 is the exact result length: 21 for the prefix, 14 for QuotePriceInfo and 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(36)
                .append("GeneratedJsonAdapter(").append("QuotePriceInfo").append(')')
                .toString()
    }

    override fun fromJson(reader: JsonReader): QuotePriceInfo {
        var subTotal: Float? = null
        var total: Float? = null
        var orderSavings: Float? = null
        var lineSavings: Float? = null
        var totalSavings: Float? = null
        // All bits start set, and the five keys clear bits 0 to 4 in order. A repeated key clears
        // the same bit again and keeps its last value, and an explicit JSON null counts as
        // present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subTotal = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    orderSavings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lineSavings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    totalSavings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key's value so that unrecognised fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all cleared, so every key was present. Example: with
        // only total present the mask is 0xfffffffd, so the reflective constructor runs and the
        // other four fields take their defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return QuotePriceInfo(
                        subTotal,
                        total,
                        orderSavings,
                        lineSavings,
                        totalSavings
                    )
        } else {
            // The parameter list, five boxed Floats, the Int mask and the marker, must match
            // Kotlin's default-argument constructor, or the lookup throws.
            val localConstructor: Constructor<QuotePriceInfo> = this.constructorRef ?:
                    QuotePriceInfo::class.java.getDeclaredConstructor(
                                Float::class.javaObjectType,
                                Float::class.javaObjectType,
                                Float::class.javaObjectType,
                                Float::class.javaObjectType,
                                Float::class.javaObjectType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which of the five values to replace with defaults.
            // The null fills the marker slot.
            return localConstructor.newInstance(
                    subTotal,
                    total,
                    orderSavings,
                    lineSavings,
                    totalSavings,
                    mask0,
                    null
                    )
        }
    }

    /**
     * Null values are rejected. Wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: QuotePriceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subTotal")
        nullableFloatAdapter.toJson(writer, value_.subTotal)
        writer.name("total")
        nullableFloatAdapter.toJson(writer, value_.total)
        writer.name("orderSavings")
        nullableFloatAdapter.toJson(writer, value_.orderSavings)
        writer.name("lineSavings")
        nullableFloatAdapter.toJson(writer, value_.lineSavings)
        writer.name("totalSavings")
        nullableFloatAdapter.toJson(writer, value_.totalSavings)
        writer.endObject()
    }
}
