/*
 * Converts ReceiptsContainer to and from JSON with Moshi using nine keys. fromJson matches each
 * key to an index in the options table and passes its value to one of four nested adapters, which
 * are built once in the constructor. The list of receipt customer links is required and goes into
 * the constructor. The other eight keys are optional: a flag records each one that appears, and
 * only those are assigned onto the finished object. toJson writes the same nine keys in the same
 * order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.storereceipt.ReceiptCustomerLink

class ReceiptsContainerJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptsContainer>() {
  /**
   * The order of these names fixes the indexes that selectName returns, so adding or reordering a
   * name means renumbering the when branches in fromJson; for example, requestUrl is index 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiptCustomerLinks",
      "apiVersion", "developmentPlatform", "environment", "errorClass", "message",
      "platformDemandWare", "requestUrl", "requestedApiVersion")

  private val receiptCustomerLinksAdapter: JsonAdapter<List<ReceiptCustomerLink>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReceiptCustomerLink::class.java),
      emptySet(), "receiptCustomerLinks")

  /**
   * Both apiVersion and requestedApiVersion use this adapter, because both are read and written as
   * boxed Doubles.
   */
  private val apiVersionAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "apiVersion")

  private val developmentPlatformAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  /**
   * This one String adapter serves all five string keys: environment, errorClass, message,
   * platformDemandWare and requestUrl.
   */
  private val environmentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  /**
   * The capacity of 39 matches the output length: 21 characters of prefix, 17 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReceiptsContainer").append(')')
    }

  override fun fromJson(reader: JsonReader): ReceiptsContainer {
    reader.beginObject()
    var receiptCustomerLinks: List<ReceiptCustomerLink>? = null
    var apiVersion: Double? = null
    var developmentPlatform: Boolean? = null
    var environment: String? = null
    var errorClass: String? = null
    var message: String? = null
    var platformDemandWare: String? = null
    var requestUrl: String? = null
    var requestedApiVersion: Double? = null
    // Each flag records that its key was present, even if its value was JSON null. An absent key
    // leaves the object's own value alone, while an explicit null overwrites it.
    var apiVersionIsSet = false
    var developmentPlatformIsSet = false
    var environmentIsSet = false
    var errorClassIsSet = false
    var messageIsSet = false
    var platformDemandWareIsSet = false
    var requestUrlIsSet = false
    var requestedApiVersionIsSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the required list fails at once, unlike the optional keys. If a key
        // repeats, its later value overwrites the earlier one, as in every branch.
        0 -> 
          receiptCustomerLinks = receiptCustomerLinksAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptCustomerLinks", "receiptCustomerLinks", reader)
        1 -> {
          apiVersion = apiVersionAdapter.fromJson(reader)
          apiVersionIsSet = true
        }
        2 -> {
          developmentPlatform = developmentPlatformAdapter.fromJson(reader)
          developmentPlatformIsSet = true
        }
        3 -> {
          environment = environmentAdapter.fromJson(reader)
          environmentIsSet = true
        }
        4 -> {
          errorClass = environmentAdapter.fromJson(reader)
          errorClassIsSet = true
        }
        5 -> {
          message = environmentAdapter.fromJson(reader)
          messageIsSet = true
        }
        6 -> {
          platformDemandWare = environmentAdapter.fromJson(reader)
          platformDemandWareIsSet = true
        }
        7 -> {
          requestUrl = environmentAdapter.fromJson(reader)
          requestUrlIsSet = true
        }
        8 -> {
          requestedApiVersion = apiVersionAdapter.fromJson(reader)
          requestedApiVersionIsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must also be skipped so that the reader stops at the next name and not
          // inside the unknown value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required list is checked only after the whole object is read: if the key never appeared,
    // missingProperty fails the parse.
    val result = ReceiptsContainer(
        receiptCustomerLinks = receiptCustomerLinks ?:
            throw Util.missingProperty("receiptCustomerLinks", "receiptCustomerLinks", reader)
    )
    // The optional values are assigned after construction, not passed to the constructor. For
    // example, {"receiptCustomerLinks":[],"message":null} sets message to null and leaves
    // apiVersion at whatever the object starts with.
    return result.apply {
      if (apiVersionIsSet) {
        this.apiVersion = apiVersion
      }
      if (developmentPlatformIsSet) {
        this.developmentPlatform = developmentPlatform
      }
      if (environmentIsSet) {
        this.environment = environment
      }
      if (errorClassIsSet) {
        this.errorClass = errorClass
      }
      if (messageIsSet) {
        this.message = message
      }
      if (platformDemandWareIsSet) {
        this.platformDemandWare = platformDemandWare
      }
      if (requestUrlIsSet) {
        this.requestUrl = requestUrl
      }
      if (requestedApiVersionIsSet) {
        this.requestedApiVersion = requestedApiVersion
      }
    }
  }

  /**
   * Every key is written in options order, including the optional ones. A null property is handed
   * to its nested adapter here, not left out.
   */
  override fun toJson(writer: JsonWriter, value_: ReceiptsContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiptCustomerLinks")
    receiptCustomerLinksAdapter.toJson(writer, value_.receiptCustomerLinks)
    writer.name("apiVersion")
    apiVersionAdapter.toJson(writer, value_.apiVersion)
    writer.name("developmentPlatform")
    developmentPlatformAdapter.toJson(writer, value_.developmentPlatform)
    writer.name("environment")
    environmentAdapter.toJson(writer, value_.environment)
    writer.name("errorClass")
    environmentAdapter.toJson(writer, value_.errorClass)
    writer.name("message")
    environmentAdapter.toJson(writer, value_.message)
    writer.name("platformDemandWare")
    environmentAdapter.toJson(writer, value_.platformDemandWare)
    writer.name("requestUrl")
    environmentAdapter.toJson(writer, value_.requestUrl)
    writer.name("requestedApiVersion")
    apiVersionAdapter.toJson(writer, value_.requestedApiVersion)
    writer.endObject()
  }
}
