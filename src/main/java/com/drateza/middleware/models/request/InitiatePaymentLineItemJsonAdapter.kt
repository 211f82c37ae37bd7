/*
 * Converts InitiatePaymentLineItem to and from a JSON object. Only cartItemId is checked for
 * presence and non-null. Both fulfillment fields go through one nullable string adapter in each
 * direction. fromJson collects values in locals and builds the item after the object closes, so
 * key order does not matter and unknown keys are skipped.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InitiatePaymentLineItemJsonAdapter(moshi: Moshi) : JsonAdapter<InitiatePaymentLineItem>() {

    private val options = JsonReader.Options.of(
        "cartItemId",
        "fulfillmentPromiseCode",
        "fulfillmentPromiseText"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "cartItemId"
    )

    /**
     * This single adapter handles both fulfillmentPromiseCode and fulfillmentPromiseText.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "fulfillmentPromiseCode"
    )

    /**
     * The capacity of 45 is 21 for "GeneratedJsonAdapter(", 23 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("InitiatePaymentLineItem").append(')')
    }

    override fun toJson(writer: JsonWriter, value: InitiatePaymentLineItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cartItemId")
        stringAdapter.toJson(writer, value.cartItemId)
        writer.name("fulfillmentPromiseCode")
        // Null promise values are passed straight to the adapter and are not filtered out here.
        nullableStringAdapter.toJson(writer, value.fulfillmentPromiseCode)
        writer.name("fulfillmentPromiseText")
        nullableStringAdapter.toJson(writer, value.fulfillmentPromiseText)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): InitiatePaymentLineItem {
        var cartItemId: String? = null
        var fulfillmentPromiseCode: String? = null
        var fulfillmentPromiseText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cartItemId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "cartItemId",
                        "cartItemId", reader
                    )
                // A JSON null is stored without a check, and an absent key also leaves null, so
                // the two cases cannot be told apart after parsing.
                1 -> fulfillmentPromiseCode = nullableStringAdapter.fromJson(reader)
                2 -> fulfillmentPromiseText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only cartItemId can fail here. The fulfillment fields are passed through as they are,
        // null or not.
        return InitiatePaymentLineItem(
            cartItemId =
            cartItemId
                ?: throw Util.missingProperty("cartItemId", "cartItemId", reader),
            fulfillmentPromiseCode = fulfillmentPromiseCode,
            fulfillmentPromiseText = fulfillmentPromiseText
        )
    }
}
