/*
 * Moshi adapter that turns a JSON object into an MTEEvent and back. fromJson collects the four
 * known keys into locals and tracks which ones appeared in a bit mask. It then builds the instance
 * with the plain constructor or, if any key was absent, with Kotlin's defaults constructor, which
 * it looks up once by reflection and caches. toJson always writes all four keys in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MTEEventJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MTEEvent>() {
    /**
     * selectName returns the index of the matching name here, or -1, so the when branches in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "startDateTime", "endDateTime", "labelTitle", "iconUrl")

    /**
     * One nullable String adapter serves all four fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "startDateTime")
    override fun toString(): String {
        // Capacity 30 is the exact length: 21 characters for "GeneratedJsonAdapter(", 8 for
        // "MTEEvent" and 1 for ")".
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("MTEEvent").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MTEEvent {
        var startDateTime: String? = null
        var endDateTime: String? = null
        var labelTitle: String? = null
        var iconUrl: String? = null
        reader.beginObject()
        // Starts with all bits set; reading field i clears bit i, even when its value is JSON
        // null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields never fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startDateTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    endDateTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    labelTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means all four low bits are cleared, so every key was present. Example: only
        // startDateTime and labelTitle gives 0xFFFFFFFA, which takes the else branch.
        return if (mask == 0xFFFFFFF0.toInt()) {
            MTEEvent(
                    startDateTime = startDateTime,
                    endDateTime = endDateTime,
                    labelTitle = labelTitle,
                    iconUrl = iconUrl
            )
        } else {
            // The synthetic constructor takes the four values, the mask and a marker. A set mask
            // bit makes Kotlin use that parameter's declared default.
            val localConstructor: Constructor<MTEEvent> = this.constructorRef ?:
            MTEEvent::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes null for the marker parameter; absent fields arrive as null here but are
            // replaced by their defaults because their bits are still set.
            localConstructor.newInstance(
                    startDateTime,
                    endDateTime,
                    labelTitle,
                    iconUrl,
                    mask,
                    null
            )
        }
    }

    /**
     * Whether null fields appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MTEEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDateTime")
        nullableStringAdapter.toJson(writer, value_.startDateTime)
        writer.name("endDateTime")
        nullableStringAdapter.toJson(writer, value_.endDateTime)
        writer.name("labelTitle")
        nullableStringAdapter.toJson(writer, value_.labelTitle)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MTEEvent>? = null
}
