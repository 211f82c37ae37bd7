/*
 * Converts a ReceiptContainer to and from a JSON object with Moshi. fromJson reads each key once,
 * matching it by index against the options table, and keeps its value in a local. Only after
 * endObject does it build the container from the required receipt and assign the optional fields
 * that were seen. toJson writes all nine keys in a fixed order through the same adapters.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.receipt.Receipt

/**
 * Moshi JsonAdapter for [ReceiptContainer]. The `receipt` field is required; the inherited
 * response fields are applied through setters only when they appear in the JSON.
 */
class ReceiptContainerJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptContainer>() {
    /**
     * The order of these names fixes the indices that selectName returns and that the when
     * branches in fromJson match, so adding or reordering a name means renumbering those branches.
     */
    private val options =
        JsonReader.Options.of(
            "receipt",
            "apiVersion",
            "developmentPlatform",
            "environment",
            "errorClass",
            "message",
            "platformDemandWare",
            "requestUrl",
            "requestedApiVersion"
        )

    private val receiptAdapter: JsonAdapter<Receipt> = moshi.adapter(Receipt::class.java, emptySet(), "receipt")
    /**
     * javaObjectType asks for the boxed Double, whose adapter accepts JSON null; the primitive
     * double adapter would reject it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")
    /**
     * This one String? adapter instance serves all six string fields, both when reading and when
     * writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "environment")

    override fun toString(): String = "GeneratedJsonAdapter(ReceiptContainer)"

    override fun fromJson(reader: JsonReader): ReceiptContainer {
        reader.beginObject()
        var receipt: Receipt? = null
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null

        // Track which optional fields were present so only those override the
        // instance's defaults; absent fields keep their default values.
        var apiVersionSet = false
        var developmentPlatformSet = false
        var environmentSet = false
        var errorClassSet = false
        var messageSet = false
        var platformDemandWareSet = false
        var requestUrlSet = false
        var requestedApiVersionSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for receipt is rejected at once rather than left for the
                    // missing-key check; if the key repeats, each later value replaces the earlier
                    // one.
                    receipt = receiptAdapter.fromJson(reader)
                    if (receipt == null) throw Util.unexpectedNull("receipt", "receipt", reader)
                }
                1 -> {
                    // The flag is set even when the value read is null, so "apiVersion": null
                    // overwrites the instance's default with null, while an absent key leaves the
                    // default in place.
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    apiVersionSet = true
                }
                2 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    developmentPlatformSet = true
                }
                3 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    environmentSet = true
                }
                4 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    errorClassSet = true
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    platformDemandWareSet = true
                }
                7 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    requestUrlSet = true
                }
                8 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    requestedApiVersionSet = true
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so both the name and
                    // its whole value, nested objects included, must be skipped to keep the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The check runs after endObject, so the object is fully consumed first; {"apiVersion":
        // 2.0} alone reaches here with receipt null and ends in Moshi's missing-property
        // exception.
        if (receipt == null) throw Util.missingProperty("receipt", "receipt", reader)

        // The optional fields are not constructor arguments, so they are assigned after
        // construction, and only those whose flag was set.
        return ReceiptContainer(receipt).apply {
            if (apiVersionSet) this.apiVersion = apiVersion
            if (developmentPlatformSet) this.developmentPlatform = developmentPlatform
            if (environmentSet) this.environment = environment
            if (errorClassSet) this.errorClass = errorClass
            if (messageSet) this.message = message
            if (platformDemandWareSet) this.platformDemandWare = platformDemandWare
            if (requestUrlSet) this.requestUrl = requestUrl
            if (requestedApiVersionSet) this.requestedApiVersion = requestedApiVersion
        }
    }

    override fun toJson(writer: JsonWriter, value: ReceiptContainer?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All nine keys are written every time in this order; a null optional value is written as
        // null or dropped, depending on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("receipt")
        receiptAdapter.toJson(writer, value.receipt)
        writer.name("apiVersion")
        nullableDoubleAdapter.toJson(writer, value.apiVersion)
        writer.name("developmentPlatform")
        nullableBooleanAdapter.toJson(writer, value.developmentPlatform)
        writer.name("environment")
        nullableStringAdapter.toJson(writer, value.environment)
        writer.name("errorClass")
        nullableStringAdapter.toJson(writer, value.errorClass)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("platformDemandWare")
        nullableStringAdapter.toJson(writer, value.platformDemandWare)
        writer.name("requestUrl")
        nullableStringAdapter.toJson(writer, value.requestUrl)
        writer.name("requestedApiVersion")
        nullableDoubleAdapter.toJson(writer, value.requestedApiVersion)
        writer.endObject()
    }
}
