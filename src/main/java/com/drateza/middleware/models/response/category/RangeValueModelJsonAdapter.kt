/*
 * Reads and writes RangeValueModel as a JSON object of four integers for Moshi. fromJson records
 * in a bit mask which fields were present. It calls the primary constructor only when all four
 * appeared; otherwise it uses the Kotlin defaults constructor so that missing fields take the
 * class defaults. toJson always writes all four fields.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RangeValueModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RangeValueModel>() {

    /**
     * Name order fixes the indexes that selectName returns, and the when branches in fromJson
     * depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "min",
        "max",
        "selMin",
        "selMax"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "min"
    )

    /**
     * The defaults constructor is looked up by reflection on first need and cached here;
     * concurrent first calls may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<RangeValueModel>? = null

    override fun toString(): String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter(").append("RangeValueModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RangeValueModel {
        // These zero placeholders matter only for fields whose mask bit stays set, and the
        // defaults constructor ignores those arguments.
        var min: Int? = 0
        var max: Int? = 0
        var selMin: Int? = 0
        var selMax: Int? = 0

        // Each recognised field clears its own bit: min is bit 0, max bit 1, selMin bit 2 and
        // selMax bit 3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any field throws here instead of falling back to the
                    // default.
                    min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    selMin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selMin", "selMin", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    selMax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selMax", "selMax", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every field was present. Example: input with only min 5
        // leaves mask0 at 0xfffffffe, so the else branch runs and yields max 0, selMin 5 and
        // selMax 0.
        return if (mask0 == 0xfffffff0.toInt()) {
            RangeValueModel(
                min!!,
                max!!,
                selMin!!,
                selMax!!
            )
        } else {
            val localConstructor = this.constructorRef ?: RangeValueModel::class.java.getDeclaredConstructor(
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                min,
                max,
                selMin,
                selMax,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RangeValueModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value.min)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("selMin")
        intAdapter.toJson(writer, value.selMin)
        writer.name("selMax")
        intAdapter.toJson(writer, value.selMax)
        writer.endObject()
    }
}
