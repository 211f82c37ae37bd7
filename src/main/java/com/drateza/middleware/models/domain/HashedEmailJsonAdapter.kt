/*
 * Reads and writes HashedEmail JSON, covering the three constructor properties plus eight more
 * settable properties that the class gets from TWGApiResponse. fromJson builds the object from the
 * three constructor values first. It then assigns each of the other eight only if its name
 * appeared, using one boolean flag per field. As a result, an absent name keeps the value from the
 * base type, while an explicit null still overwrites it. Every value goes through a nullable
 * adapter, so no JSON null is rejected, and toJson always writes all eleven names in a fixed
 * order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A JSON adapter for {@link HashedEmail} with Moshi.
 */
class HashedEmailJsonAdapter(moshi: Moshi) : JsonAdapter<HashedEmail>() {
  /**
   * Indexes 0–2 are the constructor properties and 3–10 are the inherited ones; the when branches
   * in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weldeVexIdentity",
      "guest", "source", "apiVersion", "developmentPlatform", "environment", "errorClass",
      "message", "platformDemandWare", "requestUrl", "requestedApiVersion")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "weldeVexIdentity")

  /**
   * Shared by guest and developmentPlatform; javaObjectType gives the boxed Boolean, so null can
   * be represented.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "guest")

  /**
   * Boxed Int, so source can be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "source")

  /**
   * Shared by apiVersion and requestedApiVersion.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "apiVersion")

  override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(")
      .append("HashedEmail").append(')').toString()

  override fun fromJson(reader: JsonReader): HashedEmail {
    reader.beginObject()
    var weldeVexIdentity: String? = null
    var guest: Boolean? = null
    var source: Int? = null
    var apiVersion: Double? = null
    var developmentPlatform: Boolean? = null
    var environment: String? = null
    var errorClass: String? = null
    var message: String? = null
    var platformDemandWare: String? = null
    var requestUrl: String? = null
    var requestedApiVersion: Double? = null
    // One flag per inherited field records whether its name was seen, because a null value alone
    // cannot tell "absent" apart from "explicitly null".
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
        // Constructor properties need no flag: their default is null, so an absent name and a JSON
        // null both end up as null.
        0 -> weldeVexIdentity = nullableStringAdapter.fromJson(reader)
        1 -> guest = nullableBooleanAdapter.fromJson(reader)
        2 -> source = nullableIntAdapter.fromJson(reader)
        3 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersionSet = true
        }
        4 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          developmentPlatformSet = true
        }
        5 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environmentSet = true
        }
        6 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          errorClassSet = true
        }
        7 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        8 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          platformDemandWareSet = true
        }
        9 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          requestUrlSet = true
        }
        10 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          requestedApiVersionSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole unknown value so that reading continues at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor runs first, and the inherited fields are assigned only afterwards.
    val result = HashedEmail(
        weldeVexIdentity = weldeVexIdentity,
        guest = guest,
        source = source
    )
    // Example: {"apiVersion": null} sets apiVersionSet and assigns null, while a missing
    // apiVersion leaves the property untouched.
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
   * Rejects a null value; wrap the adapter with nullSafe() to write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: HashedEmail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every name, including the inherited ones, even when a value is null, and passes that
    // null on to the writer.
    writer.beginObject()
    writer.name("weldeVexIdentity")
    nullableStringAdapter.toJson(writer, value_.weldeVexIdentity)
    writer.name("guest")
    nullableBooleanAdapter.toJson(writer, value_.guest)
    writer.name("source")
    nullableIntAdapter.toJson(writer, value_.source)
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
