/*
 * Converts EnrolmentDetailsDto to and from a JSON object with three required keys using Moshi. One
 * string adapter serves both firebaseToken and registrationType, and a boolean adapter serves
 * marketingOptIn. toJson writes all three fields in a fixed order. fromJson gathers values into
 * nullable locals while it scans the object, so input key order does not matter, and builds the
 * DTO only after the object closes. A JSON null or an absent key for any field throws.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnrolmentDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EnrolmentDetailsDto>() {

    /**
     * The position of each name is the index selectName returns, so 0 is firebaseToken, 1 is
     * marketingOptIn and 2 is registrationType; the when branches in fromJson rely on this order.
     */
    private val options = JsonReader.Options.of(
        "firebaseToken",
        "marketingOptIn",
        "registrationType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "firebaseToken"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "marketingOptIn"
    )

    /**
     * The capacity of 41 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 19 for
     * the class name and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EnrolmentDetailsDto").append(')')
    }

    override fun toJson(writer: JsonWriter, value: EnrolmentDetailsDto?) {
        // A null value is rejected here, so callers that need null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firebaseToken")
        stringAdapter.toJson(writer, value.firebaseToken)
        writer.name("marketingOptIn")
        booleanAdapter.toJson(writer, value.marketingOptIn)
        writer.name("registrationType")
        stringAdapter.toJson(writer, value.registrationType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EnrolmentDetailsDto {
        var firebaseToken: String? = null
        var marketingOptIn: Boolean? = null
        var registrationType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> firebaseToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "firebaseToken",
                        "firebaseToken", reader
                    )
                1 -> marketingOptIn = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "marketingOptIn",
                        "marketingOptIn", reader
                    )
                2 -> registrationType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "registrationType",
                        "registrationType", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value are consumed, so extra keys, even nested
                    // objects, are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, which is reported as
        // missingProperty rather than unexpectedNull.
        return EnrolmentDetailsDto(
            firebaseToken =
            firebaseToken
                ?: throw Util.missingProperty("firebaseToken", "firebaseToken", reader),
            marketingOptIn =
            marketingOptIn
                ?: throw Util.missingProperty("marketingOptIn", "marketingOptIn", reader),
            registrationType =
            registrationType
                ?: throw Util.missingProperty("registrationType", "registrationType", reader)
        )
    }
}
