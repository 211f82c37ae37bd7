/*
 * Reads and writes BandPppDeals as a JSON object through Moshi, using field adapters looked up
 * once when the adapter is built. fromJson reads each known name into a local and clears one mask
 * bit per defaulted field it sees. After the object ends it calls the constructor directly if
 * every defaulted field was seen, otherwise it calls a reflectively found constructor that fills
 * in defaults. That constructor is cached in constructorRef. toJson writes all six names in a
 * fixed order, and the writer's serializeNulls setting decides whether null values appear.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BandPppDealsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BandPppDeals>() {
    /**
     * The index selectName returns for these names is the case number in fromJson, so this order
     * must match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("marketClubExclusive",
            "limit", "order", "type", "bandName", "count")

    /**
     * Shared by marketClubExclusive and bandName; the field name passed only labels errors raised
     * by the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "marketClubExclusive")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "limit")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Set by the first fromJson call that needs defaults and reused after that; volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BandPppDeals>? = null

    /**
     * Capacity 34 is the exact result length: 21 characters for the prefix, 12 for BandPppDeals
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BandPppDeals").append(')')
    }

    override fun fromJson(reader: JsonReader): BandPppDeals {
        var marketClubExclusive: String? = null
        var limit: Int? = null
        var order: Int? = null
        var type: String? = null
        var bandName: String? = null
        var count: Int? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    marketClubExclusive = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                // order clears no bit because it has no default; a JSON null fails here, and a
                // missing key fails after the loop.
                2 -> order = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("order", "order", reader)
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    bandName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all five defaulted fields were read, only bit 0x4 (order) stays set: -1 with 0x1,
        // 0x2, 0x8, 0x10 and 0x20 cleared, which total 59, gives -60.
        if (mask == -60) {
            // Every parameter with a default value was read, call the constructor directly.
            return BandPppDeals(
                    marketClubExclusive = marketClubExclusive,
                    limit = limit,
                    order = order ?: throw Util.missingProperty("order", "order", reader),
                    type = type as String,
                    bandName = bandName,
                    count = count
            )
        }
        // Some defaulted field was missing, so use the constructor that takes the six values, the
        // mask and a marker. In that constructor a set mask bit makes the parameter take its
        // default and ignore the null passed in.
        val localConstructor: Constructor<BandPppDeals> = constructorRef
                ?: BandPppDeals::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the marker slot; order is still checked first because it has no
        // default to fall back on.
        return localConstructor.newInstance(
                marketClubExclusive,
                limit,
                order ?: throw Util.missingProperty("order", "order", reader),
                type,
                bandName,
                count,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: BandPppDeals?) {
        // A null root is refused; wrapping this adapter with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("marketClubExclusive")
        nullableStringAdapter.toJson(writer, value.marketClubExclusive)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("bandName")
        nullableStringAdapter.toJson(writer, value.bandName)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
