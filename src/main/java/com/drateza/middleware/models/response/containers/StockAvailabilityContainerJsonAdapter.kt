/*
 * Maps StockAvailabilityContainer to and from JSON. It covers the constructor's branches list and
 * eight mutable response properties such as apiVersion and requestUrl. fromJson tracks the keys it
 * reads in two masks: mask0, in the defaults-constructor form, for branches, and mask1, a plain
 * presence set, for the properties. After building the object through a constructor, it assigns
 * only the properties whose keys appeared, so absent keys leave whatever values the constructed
 * object already holds. toJson writes all nine keys in the order of the options list.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.StockAvailability
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * ```
 * class StockAvailabilityContainer(
 *   @Json(name = "branches")
 *   val branches: List<StockAvailability>? = null
 * ) : TWGApiResponse()
 * ```
 */
class StockAvailabilityContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StockAvailabilityContainer>() {
  /**
   * Index 0 feeds the constructor. Indexes 1 to 8 are properties assigned after construction, and
   * each index must match its when branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "branches",
      "apiVersion",
      "developmentPlatform",
      "environment",
      "errorClass",
      "message",
      "platformDemandWare",
      "requestUrl",
      "requestedApiVersion"
  )

  /**
   * Types.newParameterizedType builds the List<StockAvailability> type, so Moshi resolves an
   * adapter for StockAvailability elements instead of a raw List.
   */
  private val nullableListOfStockAvailabilityAdapter: JsonAdapter<List<StockAvailability>?> =
      moshi.adapter<List<StockAvailability>?>(Types.newParameterizedType(List::class.java,
      StockAvailability::class.java), emptySet(), "branches")

  /**
   * Shared by apiVersion and requestedApiVersion.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "apiVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "developmentPlatform")

  /**
   * Shared by the five string keys, from environment through requestUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "environment")

  /**
   * Holds the reflected defaults constructor, which is looked up on first need and then cached;
   * concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StockAvailabilityContainer>? = null

  /**
   * A capacity of 48 is the exact length of the result: 21 for the prefix, 26 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("StockAvailabilityContainer").append(')')
  }

  override fun fromJson(reader: JsonReader): StockAvailabilityContainer {
    var branches: List<StockAvailability>? = null
    var apiVersion: Double? = null
    var developmentPlatform: Boolean? = null
    var environment: String? = null
    var errorClass: String? = null
    var message: String? = null
    var platformDemandWare: String? = null
    var requestUrl: String? = null
    var requestedApiVersion: Double? = null
    // Only bit 0 matters here, for branches. It starts set, meaning use the default, and reading
    // the key clears it.
    var mask0 = -1
    // Starts empty. Reading options index n sets bit n-1; for example, message at index 5 sets
    // 0x10.
    var mask1 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          mask1 = mask1 or 0x00000001
        }
        2 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 or 0x00000002
        }
        3 -> {
          environment = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or 0x00000004
        }
        4 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or 0x00000008
        }
        5 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or 0x00000010
        }
        6 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or 0x00000020
        }
        7 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or 0x00000040
        }
        8 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          mask1 = mask1 or 0x00000080
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader lined up on the next key.
          // Unlisted keys never change either mask.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: StockAvailabilityContainer
    // 0xfffffffe means branches was read. The constructor is then called directly with that value,
    // even if it was JSON null.
    if (mask0 == 0xfffffffe.toInt()) {
      result = StockAvailabilityContainer(
          branches = branches
      )
    } else {
      // A missing branches key leaves mask0 at -1, which tells the reflected defaults constructor
      // to use the declared default for branches.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StockAvailabilityContainer> =
          this.constructorRef ?:
          StockAvailabilityContainer::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(
          branches,
          mask0,
          null
      )
    }
    // These properties are assigned after construction because they are not constructor
    // parameters. A key sent as JSON null still sets its bit, so the property is overwritten with
    // null.
    if (mask1 and 0x1 != 0) {
      result.apiVersion = apiVersion
    }
    if (mask1 and 0x2 != 0) {
      result.developmentPlatform = developmentPlatform
    }
    if (mask1 and 0x4 != 0) {
      result.environment = environment
    }
    if (mask1 and 0x8 != 0) {
      result.errorClass = errorClass
    }
    if (mask1 and 0x10 != 0) {
      result.message = message
    }
    if (mask1 and 0x20 != 0) {
      result.platformDemandWare = platformDemandWare
    }
    if (mask1 and 0x40 != 0) {
      result.requestUrl = requestUrl
    }
    if (mask1 and 0x80 != 0) {
      result.requestedApiVersion = requestedApiVersion
    }
    return result
  }

  /**
   * Rejects a null value. Every key is written, and the writer's serializeNulls setting decides
   * whether null values appear.
   */
  override fun toJson(writer: JsonWriter, value_: StockAvailabilityContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("branches")
    nullableListOfStockAvailabilityAdapter.toJson(writer, value_.branches)
    // The eight response properties follow branches in the same order as the options list.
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
