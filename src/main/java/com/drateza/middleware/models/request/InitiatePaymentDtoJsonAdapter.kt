/*
 * Converts InitiatePaymentDto to and from a JSON object whose only required key is "lines". The
 * list adapter comes from Moshi, which resolves the element adapter for each
 * InitiatePaymentLineItem, so rules for individual lines are applied there. Unknown keys are
 * skipped.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InitiatePaymentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InitiatePaymentDto>() {

    private val options = JsonReader.Options.of(
        "lines"
    )

    /**
     * The parameterized type asks Moshi for a List adapter that delegates each element to the
     * adapter it finds for InitiatePaymentLineItem.
     */
    private val listOfInitiatePaymentLineItemAdapter = moshi.adapter<List<InitiatePaymentLineItem>>(
        Types.newParameterizedType(List::class.java, InitiatePaymentLineItem::class.java),
        emptySet(), "lines"
    )

    /**
     * The capacity of 40 is 21 for "GeneratedJsonAdapter(", 18 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InitiatePaymentDto").append(')')
    }

    override fun toJson(writer: JsonWriter, value: InitiatePaymentDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lines")
        listOfInitiatePaymentLineItemAdapter.toJson(writer, value.lines)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): InitiatePaymentDto {
        var lines: List<InitiatePaymentLineItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws, but an empty array passes and yields an empty list.
                0 -> lines = listOfInitiatePaymentLineItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "lines",
                        "lines", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "lines" key throws missingProperty.
        return InitiatePaymentDto(
            lines =
            lines ?:
                throw Util.missingProperty("lines", "lines", reader)
        )
    }
}
