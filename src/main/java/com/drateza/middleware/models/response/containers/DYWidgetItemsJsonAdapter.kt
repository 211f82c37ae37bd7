/*
 * Converts DYWidgetItems to and from JSON with Moshi, where both widgetId and dyProducts are
 * required and non-null. fromJson collects the two values in any order and skips other keys. It
 * builds the object only after the whole JSON object is read, so an absent key is reported at that
 * point.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.weldevex.DYProductLegacy

class DYWidgetItemsJsonAdapter(moshi: Moshi) : JsonAdapter<DYWidgetItems>() {
    /**
     * In the selectName results below, index 0 is widgetId and index 1 is dyProducts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widgetId", "dyProducts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")

    /**
     * Requested as the parameterized type List<DYProductLegacy> so that each element is read
     * through the adapter Moshi resolves for DYProductLegacy.
     */
    private val listOfDYProductLegacyAdapter: JsonAdapter<List<DYProductLegacy>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DYProductLegacy::class.java), emptySet(), "dyProducts")

    /**
     * Capacity 35 matches the result: 21 characters of prefix, 13 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DYWidgetItems").append(')')
    }

    override fun fromJson(reader: JsonReader): DYWidgetItems {
        var widgetId: String? = null
        var dyProducts: List<DYProductLegacy>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null fails here as an unexpected null. An absent
                    // key fails later, at construction, with missingProperty. A repeated key keeps
                    // its last value.
                    widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                            "widgetId", reader)
                }
                1 -> {
                    dyProducts = listOfDYProductLegacyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dyProducts",
                            "dyProducts", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DYWidgetItems(
                widgetId ?: throw Util.missingProperty("widgetId", "widgetId", reader),
                dyProducts ?: throw Util.missingProperty("dyProducts", "dyProducts", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: DYWidgetItems?) {
        if (value == null) {
            // A null value throws; otherwise the object is always written with both keys.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("widgetId")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("dyProducts")
        listOfDYProductLegacyAdapter.toJson(writer, value.dyProducts)
        writer.endObject()
    }
}
