/*
 * Converts BandWeldeVexProducts to and from a JSON object with seven keys. fromJson decodes each
 * matched key with the sub-adapter for its type, skips unknown keys, and tracks in mask1 which of
 * the five defaultable values were read. When all five were read, it calls the constructor
 * directly. Otherwise it passes the mask to a defaults constructor that it finds by reflection and
 * caches in constructorRef. toJson writes every property in the same key order.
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
 * Moshi adapter for BandWeldeVexProducts; the seven option indices map to constructor
 * parameters in declaration order.
 */
class BandWeldeVexProductsJsonAdapter(moshi: Moshi) : JsonAdapter<BandWeldeVexProducts>() {

    /**
     * selectName returns positions in this list, so the order must match both the when branches
     * and the bit numbering in mask1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start",
        "limit",
        "recommendationIds",
        "order",
        "type",
        "bandName",
        "count")

    /**
     * start, limit and count share this adapter, which uses the boxed Integer type so that a JSON
     * null decodes to null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "start")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "recommendationIds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bandName")

    @Volatile
    private var constructorRef: Constructor<BandWeldeVexProducts>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BandWeldeVexProducts)"

    override fun fromJson(reader: JsonReader): BandWeldeVexProducts {
        var start: Int? = null
        var limit: Int? = null
        var recommendationIds: List<String>? = null
        var order: Int? = null
        var type: String? = null
        var bandName: String? = null
        var count: Int? = null
        // Each bit stands for one constructor parameter in declaration order (start 0, limit 1,
        // recommendationIds 2, order 3, type 4, bandName 5, count 6), and a set bit tells the
        // defaults constructor to use that parameter's default.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    start = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 keeps the read value, even a JSON null, instead of the
                    // default.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                // recommendationIds and order never touch the mask because they have no default; a
                // null throws here, and absence throws after the loop.
                2 -> recommendationIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recommendationIds",
                        "recommendationIds", reader)
                3 -> order = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
                4 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                5 -> {
                    bandName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                6 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff8c leaves bits 2, 3 and 7 upward set, so bits 0, 1, 4, 5 and 6 were all cleared:
        // every defaultable key was present and type is non-null.
        if (mask1 == 0xffffff8c.toInt()) {
            // All parameters with reified types are in this constructor.
            // If all are present we can call it directly.
            return BandWeldeVexProducts(
                start = start,
                limit = limit,
                recommendationIds = recommendationIds
                    ?: throw Util.missingProperty("recommendationIds", "recommendationIds",
                        reader),
                order = order
                    ?: throw Util.missingProperty("order", "order", reader),
                type = type as String,
                bandName = bandName,
                count = count
            )
        }

        // The parameter types mirror the constructor: boxed Integer for the nullable Ints,
        // primitive int for order and the trailing mask, then the marker type.
        val localConstructor: Constructor<BandWeldeVexProducts> = this.constructorRef ?:
        BandWeldeVexProducts::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, List::class.java, Integer.TYPE,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Example: a body with only start, recommendationIds and order gives mask 0xfffffffe, so
        // limit, type, bandName and count take their defaults. The final null fills the marker
        // slot.
        return localConstructor.newInstance(
            start,
            limit,
            recommendationIds ?: throw Util.missingProperty("recommendationIds", "recommendationIds", reader),
            order ?: throw Util.missingProperty("order", "order", reader),
            type,
            bandName,
            count,
            mask1,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BandWeldeVexProducts?) {
        // Null values are refused here, and callers wrap the adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Null start, limit, bandName and count are still passed to the writer, whose
        // serializeNulls setting decides whether each name is emitted.
        writer.name("start")
        nullableIntAdapter.toJson(writer, value_.start)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("recommendationIds")
        listOfStringAdapter.toJson(writer, value_.recommendationIds)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("bandName")
        nullableStringAdapter.toJson(writer, value_.bandName)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
