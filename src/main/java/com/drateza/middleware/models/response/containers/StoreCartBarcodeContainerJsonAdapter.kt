/*
 * Converts StoreCartBarcodeContainer to and from JSON with Moshi. fromJson walks the object's keys
 * and keeps each value in a local variable. It then builds the container from the required
 * barcodeId and assigns the inherited response fields afterwards, but only for keys that appeared.
 * toJson emits the same nine keys in a fixed order. The delegate adapters are fetched from the
 * Moshi instance once, at construction, and reused on every call.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreCartBarcodeContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoreCartBarcodeContainer>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson: index 0 is barcodeId and index 8 is requestedApiVersion.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barcodeId", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  /**
   * Used only for barcodeId. It yields null for a JSON null, and fromJson turns that null into an
   * error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "barcodeId")

  /**
   * The boxed Double type lets this adapter yield null; apiVersion and requestedApiVersion both
   * use it.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  /**
   * One nullable String adapter serves all five optional string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  /**
   * The capacity 47 fits the fixed text exactly: 21 characters for the prefix, 25 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("StoreCartBarcodeContainer").append(')') }

  /**
   * The reader must be positioned at the start of an object, or beginObject throws. A key repeated
   * in the input keeps its last value, because each branch simply reassigns.
   */
  override fun fromJson(reader: JsonReader): StoreCartBarcodeContainer {
    reader.beginObject()
    var barcodeId: String? = null
    var apiVersion: Double? = null
    // Each Set flag records whether its key was present. This tells an explicit JSON null apart
    // from an absent key, and only present keys are later copied onto the result.
    var apiVersionSet = false
    var developmentPlatform: Boolean? = null
    var developmentPlatformSet = false
    var environment: String? = null
    var environmentSet = false
    var errorClass: String? = null
    var errorClassSet = false
    var message: String? = null
    var messageSet = false
    var platformDemandWare: String? = null
    var platformDemandWareSet = false
    var requestUrl: String? = null
    var requestUrlSet = false
    var requestedApiVersion: Double? = null
    var requestedApiVersionSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // A JSON null for barcodeId fails at once with unexpectedNull instead of being
             // stored.
             barcodeId = stringAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("barcodeId", "barcodeId", reader)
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
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together discard the unknown key and its whole value, nested
          // arrays or objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

        // If barcodeId never appeared, missingProperty is thrown here, and only after the whole
        // object has been consumed.
        val result = StoreCartBarcodeContainer(
            barcodeId = barcodeId ?: throw Util.missingProperty("barcodeId", "barcodeId", reader)
        )

        // An absent key leaves the value the base type already gives the result. A key that was
        // present, even with null, overwrites it.
        if (apiVersionSet) {
            result.apiVersion = apiVersion
        }

        if (developmentPlatformSet) {
            result.developmentPlatform = developmentPlatform
        }

        if (environmentSet) {
            result.environment = environment
        }

        if (errorClassSet) {
            result.errorClass = errorClass
        }

        if (messageSet) {
            result.message = message
        }

        if (platformDemandWareSet) {
            result.platformDemandWare = platformDemandWare
        }

        if (requestUrlSet) {
            result.requestUrl = requestUrl
        }

        if (requestedApiVersionSet) {
            result.requestedApiVersion = requestedApiVersion
        }

        return result
  }

  /**
   * Writes barcodeId first, then the inherited fields in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: StoreCartBarcodeContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("barcodeId")
    stringAdapter.toJson(writer, value.barcodeId)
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
