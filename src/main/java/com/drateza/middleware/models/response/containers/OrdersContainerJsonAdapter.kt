/*
 * Converts between JSON objects and OrdersContainer through per-type Moshi adapters created once
 * per adapter instance. fromJson reads keys by their index in a fixed table and tracks the two
 * constructor parameters in a bitmask. It tracks the eight inherited fields with separate flags.
 * After the object ends, it picks the plain or the default-argument constructor from the mask,
 * then assigns only the inherited fields that were present. toJson emits all ten keys in table
 * order, and the reflective constructor is cached and shared across calls.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.Order
import java.lang.reflect.Constructor

/**
 * Defines an Adapter class for handling the JSON object's order
 * information.
 */
internal class OrdersContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrdersContainer>() {
  /**
   * Index order must match the when branches in fromJson; total and orders come first because
   * their positions map to mask bits 0 and 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total",
      "orders",
      "apiVersion",
      "developmentPlatform",
      "environment",
      "errorClass",
      "message",
      "platformDemandWare",
      "requestUrl",
      "requestedApiVersion")

  /**
   * Non-null Int adapter, so a JSON null for total yields null here and is rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  private val nullableListOfOrderAdapter: JsonAdapter<List<Order>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Order::class.java), emptySet(),
      "orders")

  /**
   * Shared by apiVersion and requestedApiVersion.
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
   * Resolved lazily on the first read that lacks total or orders; Volatile publishes it across
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OrdersContainer>? = null

  override fun fromJson(reader: JsonReader): OrdersContainer {
    // This 0 reaches the object only if total's bit is cleared; otherwise the constructor ignores
    // it and applies the declared default.
    var total: Int = 0
    var orders: List<Order>? = null
    var apiVersion: Double? = null
    // Flags distinguish absent keys from explicit nulls for the inherited properties.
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
    // Bit 0 stands for total and bit 1 for orders; a set bit means use the default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips unknown keys together with their whole values.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for total raises an exception naming the field, because the property
          // cannot be null; a missing key is allowed.
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          // $mask is inverted
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          orders = nullableListOfOrderAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersionSet = true
        }
        3 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          developmentPlatformSet = true
        }
        4 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environmentSet = true
        }
        5 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          errorClassSet = true
        }
        6 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        7 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          platformDemandWareSet = true
        }
        8 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          requestUrlSet = true
        }
        9 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          requestedApiVersionSet = true
        }
      }
    }
    reader.endObject()
    val result: OrdersContainer
    // Both low bits cleared means both keys were read. Example: only orders present gives mask
    // 0xfffffffd; bit 0 is still set, so the reflective path runs and total defaults to 0.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be used
      result = OrdersContainer(total, orders)
    } else {
      // Signature is total, orders, the mask, then the marker type, matching the argument order
      // passed below.
      val localConstructor: Constructor<OrdersContainer> = this.constructorRef
          ?: OrdersContainer::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(total, orders, mask, null)
    }
    // Inherited properties are applied after construction, and only for keys present in the input.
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

  override fun toJson(writer: JsonWriter, value_: OrdersContainer?) {
    if (value_ == null) {
      // Refuses null values; wrapping the adapter with nullSafe() handles them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes the constructor fields first, then the inherited ones, in options order.
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("orders")
    nullableListOfOrderAdapter.toJson(writer, value_.orders)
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
   * Capacity 37 fits the 21-character prefix, the 15-character class name and the closing
   * parenthesis exactly.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("OrdersContainer").append(')')
  }
}
