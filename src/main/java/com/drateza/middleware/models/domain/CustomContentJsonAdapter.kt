/*
 * Reads and writes CustomContent as JSON with Moshi. "contents" is the only constructor parameter
 * and is tracked in mask0, like other generated adapters. The eight response fields inherited from
 * TWGApiResponse are mutable properties instead, tracked by one _set flag each. fromJson first
 * constructs the object from contents, then assigns only the properties whose keys appeared.
 * toJson writes all nine keys.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CustomContentJsonAdapter(moshi: Moshi) : JsonAdapter<CustomContent>() {
  /**
   * The index returned by selectName follows this order: 0 is contents, and 1 to 8 are the
   * inherited fields in the order their branches appear below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contents", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  private val nullableArrayOfContentAdapter: JsonAdapter<Array<CustomContent.Content>?> =
      moshi.adapter(Types.arrayOf(CustomContent.Content::class.java), emptySet(), "contents")

  /**
   * Shared by apiVersion and requestedApiVersion. The string adapter below likewise serves five
   * keys; the name passed here only labels error messages.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  @Volatile
  private var constructorRef: Constructor<CustomContent>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CustomContent").append(')') }

  override fun fromJson(reader: JsonReader): CustomContent {
    var contents: Array<CustomContent.Content>? = null
    // For the inherited fields, a separate _set flag is needed to tell a missing key apart from an
    // explicit JSON null, since both leave the local variable null.
    var apiVersion: Double? = null
    var apiVersion_set = false
    var developmentPlatform: Boolean? = null
    var developmentPlatform_set = false
    var environment: String? = null
    var environment_set = false
    var errorClass: String? = null
    var errorClass_set = false
    var message: String? = null
    var message_set = false
    var platformDemandWare: String? = null
    var platformDemandWare_set = false
    var requestUrl: String? = null
    var requestUrl_set = false
    var requestedApiVersion: Double? = null
    var requestedApiVersion_set = false
    // Only bit 0, for contents, is meaningful, because contents is the sole constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contents = nullableArrayOfContentAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersion_set = true
        }
        2 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          developmentPlatform_set = true
        }
        3 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environment_set = true
        }
        4 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          errorClass_set = true
        }
        5 -> {
          message = nullableStringAdapter.fromJson(reader)
          message_set = true
        }
        6 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          platformDemandWare_set = true
        }
        7 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          requestUrl_set = true
        }
        8 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          requestedApiVersion_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: CustomContent
    // -2 means "contents" was read, so the plain constructor receives it directly.
    if (mask0 == 1.inv()) {
      result = CustomContent(
          contents = contents
      )
    } else {
      // Signature: the Array parameter, the Int mask, then the marker type. With mask0 still -1,
      // CustomContent's own default for contents applies.
      val localConstructor: Constructor<CustomContent> = this.constructorRef ?:
          CustomContent::class.java.getDeclaredConstructor(
          Array<CustomContent.Content>::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(
          contents,
          mask0,
          null
      )
    }
    // Assigned only after construction, and only for keys that appeared. An absent key keeps
    // whatever value the new object already holds. A key present with JSON null overwrites it with
    // null.
    if (apiVersion_set) {
      result.apiVersion = apiVersion
    }
    if (developmentPlatform_set) {
      result.developmentPlatform = developmentPlatform
    }
    if (environment_set) {
      result.environment = environment
    }
    if (errorClass_set) {
      result.errorClass = errorClass
    }
    if (message_set) {
      result.message = message
    }
    if (platformDemandWare_set) {
      result.platformDemandWare = platformDemandWare
    }
    if (requestUrl_set) {
      result.requestUrl = requestUrl
    }
    if (requestedApiVersion_set) {
      result.requestedApiVersion = requestedApiVersion
    }
    return result
  }

  /**
   * Each of the nine names is written even when its value is null; whether null entries reach the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CustomContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contents")
    nullableArrayOfContentAdapter.toJson(writer, value_.contents)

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
