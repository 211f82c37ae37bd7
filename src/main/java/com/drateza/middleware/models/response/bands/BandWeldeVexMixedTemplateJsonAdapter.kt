/*
 * Converts BandWeldeVexMixedTemplate to and from a JSON object with the keys recommendationIds,
 * order, type and bandName. fromJson decodes each matched key with the sub-adapter for its type
 * and uses a bitmask to note which defaultable values were read. It then builds the object
 * directly, or through a defaults constructor that it finds by reflection and caches in
 * constructorRef. toJson writes the four keys in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for BandWeldeVexMixedTemplate; reads and writes recommendationIds, order, type
 * and bandName.
 */
class BandWeldeVexMixedTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<BandWeldeVexMixedTemplate>() {

    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recommendationIds",
        "order",
        "type",
        "bandName")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "recommendationIds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bandName")

    /**
     * fromJson fills this on first use; concurrent first calls may each look up the constructor
     * and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<BandWeldeVexMixedTemplate>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BandWeldeVexMixedTemplate)"

    override fun fromJson(reader: JsonReader): BandWeldeVexMixedTemplate {
        var recommendationIds: List<String>? = null
        var order: Int? = null
        var type: String? = null
        var bandName: String? = null
        // Bit n marks constructor parameter n as still defaulted (recommendationIds 0, order 1,
        // type 2, bandName 3), and reading a key clears its bit.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                // Neither required field clears a bit: a JSON null throws here, and a missing key
                // throws after the loop.
                0 -> recommendationIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recommendationIds", "recommendationIds", reader)
                1 -> order = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
                2 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                3 -> {
                    bandName = nullableStringAdapter.fromJson(reader)
                    // An explicit null still clears bit 3, so bandName stays null rather than
                    // taking its default.
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 has exactly bits 2 and 3 cleared, so both type and bandName were read, which
        // makes the cast of type hold.
        if (mask1 == 0xfffffff3.toInt()) {
            // All parameters with reified types are in this constructor.
            // If all are present we can call it directly.
            return BandWeldeVexMixedTemplate(
                recommendationIds = recommendationIds
                    ?: throw Util.missingProperty("recommendationIds", "recommendationIds", reader),
                order = order
                    ?: throw Util.missingProperty("order", "order", reader),
                type = type as String,
                bandName = bandName
            )
        }

        // Example: a body with only recommendationIds and order leaves the mask at -1, so this
        // constructor runs, supplies defaults for type and bandName, and ignores the null passed
        // for type.
        val localConstructor: Constructor<BandWeldeVexMixedTemplate> = this.constructorRef ?:
        BandWeldeVexMixedTemplate::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            recommendationIds ?: throw Util.missingProperty("recommendationIds", "recommendationIds", reader),
            order ?: throw Util.missingProperty("order", "order", reader),
            type,
            bandName,
            mask1,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BandWeldeVexMixedTemplate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("recommendationIds")
        listOfStringAdapter.toJson(writer, value_.recommendationIds)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("bandName")
        nullableStringAdapter.toJson(writer, value_.bandName)
        writer.endObject()
    }
}
