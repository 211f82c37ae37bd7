/*
 * Reads and writes AppConfig.BrowseHistory as a JSON object with three Long fields that share one
 * Long adapter. fromJson clears one mask0 bit for each field it finds. When all three are present
 * it calls the primary constructor; otherwise it calls the synthetic defaults constructor, cached
 * in constructorRef, so the class defaults supply the missing values. toJson writes the three
 * fields in a fixed order and rejects a null object.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class AppConfig_BrowseHistoryJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppConfig.BrowseHistory>() {
    /**
     * This order fixes the selectName indices 0 to 2, which the when branches and the bits 0x1,
     * 0x2 and 0x4 depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("durationDays",
            "lastViewDurationHours",
            "nflExclusiveOrderHistoryDays")

    /**
     * The one Long adapter serves all three fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "durationDays")

    /**
     * Filled by the first reflective lookup and reused on later calls; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AppConfig.BrowseHistory>? =
            null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AppConfig.BrowseHistory").append(')')
    }

    override fun fromJson(reader: JsonReader): AppConfig.BrowseHistory {
        // These zeros are never used for an absent field, because its mask bit stays set and the
        // defaults constructor substitutes the class default.
        var durationDays: Long? = 0L
        var lastViewDurationHours: Long? = 0L
        var nflExclusiveOrderHistoryDays: Long? = 0L
        // All bits start at 1, and each field found clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    durationDays = longAdapter.fromJson(reader)
                    // A JSON null for any of these fields is rejected with an exception naming the
                    // field and the reader's path.
                    if (durationDays == null) {
                        throw Util.unexpectedNull("durationDays", "durationDays", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    lastViewDurationHours = longAdapter.fromJson(reader)
                    if (lastViewDurationHours == null) {
                        throw Util.unexpectedNull("lastViewDurationHours",
                                "lastViewDurationHours", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    nflExclusiveOrderHistoryDays = longAdapter.fromJson(reader)
                    if (nflExclusiveOrderHistoryDays == null) {
                        throw Util.unexpectedNull("nflExclusiveOrderHistoryDays",
                                "nflExclusiveOrderHistoryDays", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value discards an unknown field; a repeated
                    // known name overwrites the earlier value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared. If the JSON holds only durationDays, mask0
        // is -2, so the reflective branch fills the other two fields from their defaults.
        if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppConfig.BrowseHistory(durationDays!!, lastViewDurationHours!!,
                    nflExclusiveOrderHistoryDays!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AppConfig.BrowseHistory> =
                    this.constructorRef ?:
                    AppConfig.BrowseHistory::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the looked-up signature: three longs, the int mask, then null
            // for the marker parameter.
            return localConstructor.newInstance(durationDays, lastViewDurationHours,
                    nflExclusiveOrderHistoryDays, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppConfig.BrowseHistory?) {
        if (value_ == null) {
            // Callers that may pass null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written on each call, so the output always lists the same three names in
        // this order.
        writer.name("durationDays")
        longAdapter.toJson(writer, value_.durationDays)
        writer.name("lastViewDurationHours")
        longAdapter.toJson(writer, value_.lastViewDurationHours)
        writer.name("nflExclusiveOrderHistoryDays")
        longAdapter.toJson(writer, value_.nflExclusiveOrderHistoryDays)
        writer.endObject()
    }
}
