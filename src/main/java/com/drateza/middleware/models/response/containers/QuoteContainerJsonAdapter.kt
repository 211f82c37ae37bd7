/*
 * Reads and writes QuoteContainer as JSON with Moshi. fromJson matches each key to its index in a
 * fixed options table and hands the value to a per-type adapter built once in the constructor. It
 * then builds the container from the quote and copies over only those inherited response fields
 * whose keys appeared. toJson writes the same nine keys in a fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuoteContainerJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteContainer>() {
  /**
   * Each entry's position is the branch number in fromJson, so reordering or inserting names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quote", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  private val nullableQuoteAdapter: JsonAdapter<Quote?> = moshi.adapter(Quote::class.java,
      emptySet(), "quote")

  /**
   * The boxed java.lang.Double type is used instead of primitive double so that a JSON null can
   * come back as null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  /**
   * One string adapter serves all five string keys; the name given here is only the label passed
   * to Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  /**
   * The 36 is only an initial capacity hint for the builder.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("QuoteContainer").append(')')
  }

  override fun fromJson(reader: JsonReader): QuoteContainer {
    reader.beginObject()

    var quote: Quote? = null
    var apiVersion: Double? = null
    var developmentPlatform: Boolean? = null
    var environment: String? = null
    var errorClass: String? = null
    var message: String? = null
    var platformDemandWare: String? = null
    var requestUrl: String? = null
    var requestedApiVersion: Double? = null

    // These flags tell an absent key apart from an explicit null. With {"message":null}, message
    // is set to null, while with {} the TWGApiResponse value is left unchanged.
    var apiVersionSet = false
    var developmentPlatformSet = false
    var environmentSet = false
    var errorClassSet = false
    var messageSet = false
    var platformDemandWareSet = false
    var requestUrlSet = false
    var requestedApiVersionSet = false

    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key needs both its name and its value skipped, or the next selectName would
          // land on the value.
          reader.skipName()
          reader.skipValue()
        }
        // quote needs no flag because it is a constructor argument that already defaults to null.
        0 ->
          quote = nullableQuoteAdapter.fromJson(reader)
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
        else -> Unit
      }
    }

    // endObject must follow the loop, once hasNext has found no more members.
    reader.endObject()
    // The inherited fields are assigned after construction because QuoteContainer's constructor
    // takes only quote.
    return QuoteContainer(quote).also {
      if(apiVersionSet) {it.apiVersion = apiVersion}
      if(developmentPlatformSet) {it.developmentPlatform =  developmentPlatform}
      if(environmentSet) {it.environment = environment}
      if(errorClassSet) {it.errorClass = errorClass}
      if(messageSet) {it.message =  message}
      if(platformDemandWareSet) {it.platformDemandWare = platformDemandWare}
      if(requestUrlSet) {it.requestUrl = requestUrl}
      if(requestedApiVersionSet) {it.requestedApiVersion = requestedApiVersion}
    }
  }

  override fun toJson(writer: JsonWriter, value_: QuoteContainer?) {
    // Passing a null container throws; callers that need null support must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
          "nullable values.")
    }

    // Every key is passed to the writer, even when its value is null.
    writer.beginObject()
    writer.name("quote")
    nullableQuoteAdapter.toJson(writer, value_.quote)
    writer.name("apiVersion")
    nullableDoubleAdapter.toJson(writer, value_.apiVersion)
    writer.name("developmentPlatform")
    nullableBooleanAdapter.toJson(writer, value_.developmentPlatform)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value_.environment)
    writer.name("errorClass")
    nullableStringAdapter.toJson(writer, value_.errorClass)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("platformDemandWare")
    nullableStringAdapter.toJson(writer, value_.platformDemandWare)
    writer.name("requestUrl")
    nullableStringAdapter.toJson(writer, value_.requestUrl)
    writer.name("requestedApiVersion")
    nullableDoubleAdapter.toJson(writer, value_.requestedApiVersion)
    writer.endObject()
  }
}
