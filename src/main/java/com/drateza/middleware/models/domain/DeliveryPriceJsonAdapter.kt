/*
 * Converts DeliveryPrice to and from a JSON object with the keys type, description and price,
 * where price feeds the cost property. fromJson reads keys in any order, skips unknown ones and
 * marks the keys it sees in a bitmask. It uses the primary constructor when all three arrived and
 * otherwise a cached reflective defaults constructor. toJson writes the three keys back under the
 * same names.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryPriceJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPrice>() {
    /**
     * The JSON key price sits at index 2 and fills cost, so renaming either side breaks the
     * mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "description", "price")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "type")

    @Volatile
    private var constructorRef: Constructor<DeliveryPrice>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DeliveryPrice").append(')')
    }

    override fun fromJson(reader: JsonReader): DeliveryPrice {
        reader.beginObject()
        // Bits 0 to 2 stand for type, description and cost. For example, reading only price gives
        // -1 and ~4 = -5, so type and description fall back to their defaults.
        var mask = -1
        var type: String? = null
        var description: String? = null
        var cost: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    cost = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present, so the primary constructor can be used directly.
        if (mask == -8) {
            // -8 means all three bits were cleared, so every key was present even if its value was
            // null.
            return DeliveryPrice(
                    type = type,
                    description = description,
                    cost = cost
            )
        } else {
            val localConstructor: Constructor<DeliveryPrice> = this.constructorRef
                    ?: DeliveryPrice::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The mask and the trailing null marker complete the defaults constructor call, and
            // the cached reference is reused on later calls.
            return localConstructor.newInstance(type, description, cost, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryPrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.cost)
        writer.endObject()
    }
}
