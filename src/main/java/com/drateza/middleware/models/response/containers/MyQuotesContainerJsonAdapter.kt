/*
 * Converts between JSON objects and MyQuotesContainer, handing each value to a typed Moshi adapter
 * built once when this adapter is created. fromJson matches each key against a fixed name table.
 * It stores each value in a local variable, marked by a flag or a mask bit, then builds the object
 * and copies over only the inherited fields that appeared. toJson writes every key in the table's
 * order. A cached reflective constructor, shared across calls, lets a missing quotes key fall back
 * to its declared default.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Defines an adapter class for parsing the server's JSON structure
 */
internal class MyQuotesContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyQuotesContainer>() {
  /**
   * Each name's position here is the index selectName returns, so reordering or inserting names
   * requires renumbering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quotes",
      "apiVersion",
      "developmentPlatform",
      "environment",
      "errorClass",
      "message",
      "platformDemandWare",
      "requestUrl",
      "requestedApiVersion")

  /**
   * The trailing name only labels this adapter in Moshi's error messages.
   */
  private val nullableListOfQuoteAdapter: JsonAdapter<List<Quote>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Quote::class.java), emptySet(),
      "quotes")

  /**
   * Shared by apiVersion and requestedApiVersion; the boxed type lets a JSON null decode to null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  /**
   * Reused for all five string-valued inherited properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  /**
   * Looked up lazily on the first read that lacks quotes; Volatile makes one thread's lookup
   * visible to others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MyQuotesContainer>? = null

  override fun fromJson(reader: JsonReader): MyQuotesContainer {
    var quotes: List<Quote>? = null
    var apiVersion: Double? = null
    // Each flag separates an absent key from an explicit null, so absent keys leave the base-class
    // value untouched.
    var apiVersionSet: Boolean = false
    var developmentPlatform: Boolean? = null
    var developmentPlatformSet: Boolean = false
    var environment: String? = null
    var environmentSet: Boolean = false
    var errorClass: String? = null
    var errorClassSet: Boolean = false
    var message: String? = null
    var messageSet: Boolean = false
    var platformDemandWare: String? = null
    var platformDemandWareSet: Boolean = false
    var requestUrl: String? = null
    var requestUrlSet: Boolean = false
    var requestedApiVersion: Double? = null
    var requestedApiVersionSet: Boolean = false
    reader.beginObject()
    // All bits start set, and a set bit tells the default-argument constructor to use that
    // parameter's default; clearing bit 0 records that quotes was present.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, nested objects included, so extra server fields never
          // break parsing.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null also clears the bit, so the result holds null rather than the
          // declared default.
          quotes = nullableListOfQuoteAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0xfffffffe.toInt()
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
      }
    }
    reader.endObject()
    val result: MyQuotesContainer
    // Example: with quotes present, mask becomes 0xfffffffe and matches, so the plain constructor
    // runs; without it mask stays -1 and the reflective path applies the default.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be used
      result = MyQuotesContainer(quotes)
    } else {
      val localConstructor: Constructor<MyQuotesContainer> = this.constructorRef
          ?: MyQuotesContainer::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the parameter values, the mask, then null for
      // the marker slot.
      result = localConstructor.newInstance(quotes, mask, null)
    }
    // Inherited properties are assigned after construction because they are not constructor
    // parameters.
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

  override fun toJson(writer: JsonWriter, value_: MyQuotesContainer?) {
    if (value_ == null) {
      // Null values are rejected here instead of being written; wrap this adapter with nullSafe()
      // to allow them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options; whether null values appear depends on the
    // writer's null-serialization setting.
    writer.name("quotes")
    nullableListOfQuoteAdapter.toJson(writer, value_.quotes)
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

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("MyQuotesContainer").append(')')
  }
}
