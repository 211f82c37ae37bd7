/*
 * Converts AutoCouponResponse to and from JSON. The object holds the coupons list plus eight
 * fields inherited from TWGApiResponse. The constructor builds coupons, tracked in mask0. The
 * inherited fields are properties assigned after construction, and mask1 records which of their
 * keys appeared. An inherited property is set only when its key was present, so absent keys leave
 * whatever value construction gave it. toJson writes all nine keys in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoCouponResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutoCouponResponse>() {
  /**
   * Index 0 is the constructor field. Indexes 1 through 8 are inherited properties, and each index
   * is also the mask1 bit used for that property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coupons", "apiVersion",
      "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
      "requestUrl", "requestedApiVersion")

  /**
   * The list type is built as List<Coupon> so Moshi can find an adapter for the element type.
   */
  private val nullableListOfCouponAdapter: JsonAdapter<List<Coupon>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(),
      "coupons")

  /**
   * Shared by apiVersion and requestedApiVersion. Boxed types are used so that JSON null can be
   * held.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

  /**
   * Shared by the five inherited string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "environment")

  @Volatile
  private var constructorRef: Constructor<AutoCouponResponse>? = null

  /**
   * The capacity of 40 is 21 characters for "GeneratedJsonAdapter(", 18 for "AutoCouponResponse"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AutoCouponResponse").append(')') 
  }


  override fun toJson(writer: JsonWriter, value_: AutoCouponResponse?) {
    if (value_ == null) {
      // A null value is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupons")
    // The coupons list is handed to the List<Coupon> adapter. The inherited properties follow in
    // the same order as the options.
    nullableListOfCouponAdapter.toJson(writer, value_.coupons)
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

  override fun fromJson(reader: JsonReader): AutoCouponResponse {
    var coupons: List<Coupon>? = null
    var apiVersion: Double? = null
    var developmentPlatform: Boolean? = null
    var environment: String? = null
    var errorClass: String? = null
    var message: String? = null
    var platformDemandWare: String? = null
    var requestUrl: String? = null
    var requestedApiVersion: Double? = null

    var result: AutoCouponResponse
    // mask0 uses the clear-a-bit scheme for constructor parameters. Only bit 0, for coupons, is
    // used.
    var mask0 = -1
    // mask1 works the other way: it starts at 0 and gains bit n when the key at index n is read.
    // Bit 0 is never used.
    var mask1 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader positioned at the next key.
          reader.skipValue()
        }
        0 -> {
          coupons = nullableListOfCouponAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          // The bit is set even if the JSON value is null, so an explicit null still counts as
          // present.
          mask1 = mask1 or (1 shl 1)
        }
        2 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 2)
        }
        3 -> {
          environment = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 3)
        }
        4 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 4)
        }
        5 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 5)
        }
        6 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 6)
        }
        7 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 7)
        }
        8 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 8)
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the coupons key was read, so the plain constructor is used. Without it, the
    // defaults constructor supplies the default for coupons.
    if (mask0 == 0xfffffffe.toInt()) {
      result = AutoCouponResponse(
          coupons = coupons
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The signature is (List, int mask, marker). Inherited properties are not in it, which is
        // why they are assigned afterwards.
        constructorRef = AutoCouponResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // The null fills the marker parameter.
      result = constructorRef.newInstance(
          coupons,
          mask0,
          null)
    }
    // Inherited fields are only set when they were present in the JSON.
    if ((mask1 and (1 shl 1)) != 0) {
      // For example, {"coupons":[],"message":null} gives mask1 = 1 shl 5 = 32. Only the message
      // block runs, setting message to null. Every other inherited property keeps the value it had
      // after construction.
      result.apiVersion = apiVersion
    }
    if ((mask1 and (1 shl 2)) != 0) {
      result.developmentPlatform = developmentPlatform
    }
    if ((mask1 and (1 shl 3)) != 0) {
      result.environment = environment
    }
    if ((mask1 and (1 shl 4)) != 0) {
      result.errorClass = errorClass
    }
    if ((mask1 and (1 shl 5)) != 0) {
      result.message = message
    }
    if ((mask1 and (1 shl 6)) != 0) {
      result.platformDemandWare = platformDemandWare
    }
    if ((mask1 and (1 shl 7)) != 0) {
      result.requestUrl = requestUrl
    }
    if ((mask1 and (1 shl 8)) != 0) {
      result.requestedApiVersion = requestedApiVersion
    }
    // At this point every key seen in the JSON has been applied, whether through the constructor
    // or through the property assignments above.
    return result
  }
}
