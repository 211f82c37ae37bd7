/*
 * Converts StoreLocation.TradingHour to and from JSON with Moshi, passing all four properties
 * through the constructor. fromJson records in a bitmask which names appeared. When all four are
 * present it calls the constructor directly. Otherwise it calls, through reflection, the
 * constructor form that fills missing parameters with their declared defaults, and caches that
 * lookup in constructorRef.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreLocation_TradingHourJsonAdapter(moshi: Moshi) : JsonAdapter<StoreLocation.TradingHour>() {
  /**
   * Indices 0 to 3 follow this order and double as the bit numbers in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dayOfWeek", "openingTime",
      "closingTime", "closed")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "dayOfWeek")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "openingTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "closed")

  @Volatile
  private var constructorRef: Constructor<StoreLocation.TradingHour>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("StoreLocation.TradingHour").append(')')
    }

  override fun fromJson(reader: JsonReader): StoreLocation.TradingHour {
    var dayOfWeek: Int? = 0
    var openingTime: String? = null
    var closingTime: String? = null
    var closed: Boolean? = false
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws; a missing name just leaves bit 0 set.
          dayOfWeek = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dayOfWeek", "dayOfWeek", reader)
          // Clears bit 0: -1 and (-1 - 1) is -2.
          mask0 = mask0 and (0.inv() and UInt.MAX_VALUE.toInt() - (1 shl 0))
        }
        1 -> {
          openingTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() and UInt.MAX_VALUE.toInt() - (1 shl 1))
        }
        2 -> {
          closingTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() and UInt.MAX_VALUE.toInt() - (1 shl 2))
        }
        3 -> {
          closed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("closed", "closed", reader)
          mask0 = mask0 and (0.inv() and UInt.MAX_VALUE.toInt() - (1 shl 3))
        }
      }
    }
    reader.endObject()
    // Example: {"dayOfWeek":2,"closed":true} clears bits 0 and 3 and leaves 0xfffffff6, so
    // openingTime and closingTime take their defaults through the reflective path below.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StoreLocation.TradingHour(
        dayOfWeek!!,
        openingTime,
        closingTime,
        closed!!
      )
    }
    // The parameter types must match the constructor that adds an int mask and a marker after the
    // four properties; Int and Boolean are looked up as primitives.
    val localConstructor: Constructor<StoreLocation.TradingHour> = constructorRef ?:
        StoreLocation.TradingHour::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    // Each bit still set in mask0 makes that parameter take its declared default.
    return localConstructor.newInstance(
      dayOfWeek,
      openingTime,
      closingTime,
      closed,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: StoreLocation.TradingHour?) {
    // A null value throws; Moshi's nullSafe() wrapper writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dayOfWeek")
    intAdapter.toJson(writer, value_.dayOfWeek)
    writer.name("openingTime")
    nullableStringAdapter.toJson(writer, value_.openingTime)
    writer.name("closingTime")
    nullableStringAdapter.toJson(writer, value_.closingTime)
    writer.name("closed")
    booleanAdapter.toJson(writer, value_.closed)
    writer.endObject()
  }
}
