/*
 * Reads and writes AppConfig.SalesForceLiveChat as a JSON object with an integer apiVersion and
 * four string identifiers. fromJson walks the object once, storing each recognised value and
 * clearing its bit in mask0, and discards unknown keys. When all five keys were seen the public
 * constructor is used. Otherwise a reflected defaults constructor, kept in constructorRef,
 * supplies defaults for the missing ones. toJson emits the five names in the same order each time.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppConfig_SalesForceLiveChatJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppConfig.SalesForceLiveChat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiVersion", "baseUrl", "buttonId",
      "deploymentId", "organisationId")

  /**
   * The boxed Integer adapter accepts JSON null and returns null, where a primitive int adapter
   * would fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "apiVersion")

  /**
   * This single string adapter serves baseUrl, buttonId, deploymentId and organisationId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "baseUrl")

  @Volatile
  private var constructorRef: Constructor<AppConfig.SalesForceLiveChat>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AppConfig.SalesForceLiveChat"})"

  override fun fromJson(reader: JsonReader): AppConfig.SalesForceLiveChat {
    var apiVersion: Int? = null
    var baseUrl: String? = null
    var buttonId: String? = null
    var deploymentId: String? = null
    var organisationId: String? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          apiVersion = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          baseUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          buttonId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          deploymentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          organisationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the five low bits cleared, meaning every key was read.
    if (mask0 == -32) {
      return AppConfig.SalesForceLiveChat(
          apiVersion = apiVersion,
          baseUrl = baseUrl,
          buttonId = buttonId,
          deploymentId = deploymentId,
          organisationId = organisationId
      )
    }
    // Missing fields fall back to the constructor defaults via the synthetic constructor.
    val localConstructor: Constructor<AppConfig.SalesForceLiveChat> = this.constructorRef
        ?: AppConfig.SalesForceLiveChat::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // For example, if only baseUrl was absent, mask0 is -30 and bit 1 is set, so the constructor
    // substitutes the default baseUrl while keeping the other four values.
    return localConstructor.newInstance(apiVersion, baseUrl, buttonId, deploymentId, organisationId,
        mask0, null)
  }

  /**
   * JsonWriter drops a name whose value is null unless serializeNulls is on, so null properties
   * may be left out of the output.
   */
  override fun toJson(writer: JsonWriter, value_: AppConfig.SalesForceLiveChat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiVersion")
    nullableIntAdapter.toJson(writer, value_.apiVersion)
    writer.name("baseUrl")
    nullableStringAdapter.toJson(writer, value_.baseUrl)
    writer.name("buttonId")
    nullableStringAdapter.toJson(writer, value_.buttonId)
    writer.name("deploymentId")
    nullableStringAdapter.toJson(writer, value_.deploymentId)
    writer.name("organisationId")
    nullableStringAdapter.toJson(writer, value_.organisationId)
    writer.endObject()
  }
}
