/*
 * Moshi adapter for BandPushNotificationPromotion and its three fields. fromJson reads order, type
 * and bandName, skipping other names with their values, then calls the constructor directly. order
 * must be present and non-null, type falls back to "" when absent, and bandName may be null or
 * missing. toJson writes the same three names in that order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BandPushNotificationPromotionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BandPushNotificationPromotion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "bandName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "bandName")

    /**
     * 51 is the exact length: 21 prefix characters, 29 for BandPushNotificationPromotion and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BandPushNotificationPromotion").append(')')
    }

    override fun fromJson(reader: JsonReader): BandPushNotificationPromotion {
        var order: Int? = null
        var type: String? = null
        var bandName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null order or type is rejected here; missing keys are handled
                // after endObject.
                0 -> order = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("order", "order", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("type", "type", reader)
                2 -> bandName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // order has no constructor default, so a missing key throws missingProperty; the fallback
        // "" for type matches the class default.
        return BandPushNotificationPromotion(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            type = type ?: "",
            bandName = bandName
        )
    }

    override fun toJson(writer: JsonWriter, value: BandPushNotificationPromotion?) {
        // A null root is refused; callers wanting JSON null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("bandName")
        nullableStringAdapter.toJson(writer, value.bandName)
        writer.endObject()
    }
}
