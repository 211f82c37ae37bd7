/*
 * Converts a ReceiptSaveContainer to and from JSON with Moshi, using a Boolean linkSuccessful as
 * the one required key. fromJson keeps each value in a local and notes which optional keys
 * appeared. After the object closes, it builds the container and assigns only those noted fields.
 * toJson writes every key in the order of the options table.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for [ReceiptSaveContainer]. The only constructor arg is `linkSuccessful`;
 * the inherited response fields are applied as property setters when present in the JSON.
 */
class ReceiptSaveContainerJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptSaveContainer>() {
    private val options =
        JsonReader.Options.of(
            "linkSuccessful",
            "apiVersion",
            "developmentPlatform",
            "environment",
            "errorClass",
            "message",
            "platformDemandWare",
            "requestUrl",
            "requestedApiVersion"
        )

    /**
     * Boolean::class.java is the primitive boolean, so unlike the boxed adapters below it does not
     * accept JSON null for linkSuccessful.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "linkSuccessful")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "environment")

    override fun toString(): String = "GeneratedJsonAdapter(ReceiptSaveContainer)"

    override fun fromJson(reader: JsonReader): ReceiptSaveContainer {
        reader.beginObject()
        // linkSuccessful is held as Boolean? so that null means the key has not been seen yet; a
        // false read from JSON is still non-null and passes the check after the loop.
        var linkSuccessful: Boolean? = null
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null

        // Each flag records that its key appeared, even with a null value: {"message": null} sets
        // messageSet, so null is stored below, whereas a missing message key leaves whatever the
        // instance already holds.
        var apiVersionSet = false
        var developmentPlatformSet = false
        var environmentSet = false
        var errorClassSet = false
        var messageSet = false
        var platformDemandWareSet = false
        var requestUrlSet = false
        var requestedApiVersionSet = false

        while (reader.hasNext()) {
            // The branch numbers are positions in options: linkSuccessful is 0 and
            // requestedApiVersion is 8.
            when (reader.selectName(options)) {
                0 -> {
                    linkSuccessful = booleanAdapter.fromJson(reader)
                    if (linkSuccessful == null) throw Util.unexpectedNull("linkSuccessful", "linkSuccessful", reader)
                }
                1 -> {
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
                    // For an unknown key such as "extra": {"a": 1}, the name is skipped and then
                    // the whole nested value, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An object with no linkSuccessful key fails here with Moshi's missing-property error
        // rather than defaulting to false.
        if (linkSuccessful == null) throw Util.missingProperty("linkSuccessful", "linkSuccessful", reader)

        // After the null check, linkSuccessful smart-casts to Boolean, and the optional response
        // fields are set afterwards because the constructor takes only linkSuccessful.
        return ReceiptSaveContainer(linkSuccessful).apply {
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

    override fun toJson(writer: JsonWriter, value: ReceiptSaveContainer?) {
        // Writing a null container needs the nullSafe() wrapper, which handles null before this
        // method is reached.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("linkSuccessful")
        // The eight optional keys follow linkSuccessful in the same order as in options.
        booleanAdapter.toJson(writer, value.linkSuccessful)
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
