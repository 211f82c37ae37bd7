/*
 * Converts DealsListResponse to and from JSON with Moshi, covering its own deals list and eight
 * properties inherited from TWGApiResponse. Only deals is a constructor parameter, so it is the
 * only key tracked by a bit in mask0. Each inherited key instead gets its own Set flag, and its
 * value is assigned to the finished object after construction. A missing deals key falls back to
 * the class default through a reflectively found constructor cached in constructorRef. Writing
 * emits all nine keys in option order.
 */
package com.drateza.middleware.models.response.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DealsListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DealsListResponse>() {
  /**
   * Index 0, "deals", maps to bit 0 of mask0. Indexes 1–8 are inherited names tracked by the
   * separate Set flags rather than by mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deals", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  private val nullableListOfDealAdapter: JsonAdapter<List<Deal>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Deal::class.java), emptySet(),
      "deals")

  /**
   * Shared by apiVersion and requestedApiVersion, just as the one string adapter below serves all
   * five string properties.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  /**
   * Null until the first response that lacks "deals". It is volatile so the cached constructor is
   * visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<DealsListResponse>? = null

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("DealsListResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): DealsListResponse? {
    var deals: List<Deal>? = null
    var apiVersion: Double? = null
    // Each Set flag tells an absent key apart from a key holding JSON null. An explicit null still
    // sets the flag, so the inherited property is later overwritten with null.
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
    // Only bit 0 is ever cleared, and starting at -1 marks deals as missing until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          deals = nullableListOfDealAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so a null list is passed straight
          // to the constructor rather than replaced by the default.
          mask0 = mask0 and (1 shl 0).inv()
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
    val result: DealsListResponse
    // 0xfffffffe is -1 with bit 0 cleared, meaning "deals" was present. Without that key, mask0
    // stays -1 (0xffffffff) and the reflective branch runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = DealsListResponse(
          deals = deals
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<DealsListResponse> = this.constructorRef ?:
          DealsListResponse::class.java.getDeclaredConstructor(
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Passes deals, mask0 and null for the marker slot. When bit 0 is still set, the null deals
      // value is ignored and the declared default of null applies.
      result = localConstructor.newInstance(
              deals,
              mask0,
              null
      )
    }
    // Inherited properties are only overwritten when present in the JSON
    if (apiVersionSet) {
      // These assignments happen after construction, so any value the object already holds for a
      // property stays in place when its key is absent.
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

  override fun toJson(writer: JsonWriter, value_: DealsListResponse?) {
    // Nullable values have to go through a nullSafe wrapper; this adapter writes only non-null
    // responses.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deals")
    nullableListOfDealAdapter.toJson(writer, value_.deals)
    // The inherited properties are read back from the object in the same order as options, after
    // deals.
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
