/*
 * Turns JSON objects into StoreLocation.SpecialTradingHour values and back with Moshi. fromJson
 * reads the six listed names in any order and skips the rest. It then builds the object in two
 * stages: startDate and endDate go to a constructor, and closed, closingTime, dayOfWeek and
 * openingTime are assigned to the new instance afterwards. toJson writes all six properties in a
 * fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreLocation_SpecialTradingHourJsonAdapter(moshi: Moshi) : JsonAdapter<StoreLocation.SpecialTradingHour>() {
  /**
   * selectName returns a name's index in this list, so the order must match cases 0 to 5 in
   * fromJson; -1 means the name is not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate", "closed",
      "closingTime", "dayOfWeek", "openingTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "startDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "closed")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "dayOfWeek")

  @Volatile
  private var constructorRef: Constructor<StoreLocation.SpecialTradingHour>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("StoreLocation.SpecialTradingHour").append(')')
    }

  override fun fromJson(reader: JsonReader): StoreLocation.SpecialTradingHour {
    var startDate: String? = null
    var endDate: String? = null
    var closed: Boolean? = null
    var closingTime: String? = null
    var dayOfWeek: Int? = null
    var openingTime: String? = null
    // These flags tell a missing time apart from an explicit JSON null, since both leave the
    // variable null.
    var checkedClosingTime = false
    var checkedOpeningTime = false

    reader.beginObject()
    // Only startDate and endDate have bits: mask0 starts as all ones, and -1 and (-1 - (1 shl 1))
    // is -3, which clears just bit 1.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() and UInt.MAX_VALUE.toInt() - (1 shl 0))
        }
        1 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() and UInt.MAX_VALUE.toInt() - (1 shl 1))
        }
        2 -> {
          // An explicit null throws; only a missing name leaves closed null.
          closed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("closed", "closed", reader)
        }
        3 -> {
          closingTime = nullableStringAdapter.fromJson(reader)
          checkedClosingTime = true
        }
        4 -> dayOfWeek = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dayOfWeek", "dayOfWeek", reader)
        5 -> {
          openingTime = nullableStringAdapter.fromJson(reader)
          checkedOpeningTime = true
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both dates appeared. With only startDate, mask0 is 0xfffffffe, and the
    // constructor below gives endDate its declared default.
    val localInstance: StoreLocation.SpecialTradingHour = if (mask0 == 0xfffffffc.toInt()) {
      StoreLocation.SpecialTradingHour(startDate, endDate)
    } else {
      val localConstructor: Constructor<StoreLocation.SpecialTradingHour> = constructorRef ?:
          StoreLocation.SpecialTradingHour::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      localConstructor.newInstance(startDate, endDate, mask0, null)
    }
    // A missing closed or dayOfWeek keeps the value the constructor set, while an explicit null
    // for a time, marked by its flag, overwrites the property.
    localInstance.closed = closed ?: localInstance.closed
    if (checkedClosingTime) {
      localInstance.closingTime = closingTime
    }
    localInstance.dayOfWeek = dayOfWeek ?: localInstance.dayOfWeek
    if (checkedOpeningTime) {
      localInstance.openingTime = openingTime
    }
    return localInstance
  }

  override fun toJson(writer: JsonWriter, value_: StoreLocation.SpecialTradingHour?) {
    // Moshi's nullSafe() wrapper handles a null value before it reaches this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("closed")
    booleanAdapter.toJson(writer, value_.closed)
    writer.name("closingTime")
    nullableStringAdapter.toJson(writer, value_.closingTime)
    writer.name("dayOfWeek")
    intAdapter.toJson(writer, value_.dayOfWeek)
    writer.name("openingTime")
    nullableStringAdapter.toJson(writer, value_.openingTime)
    writer.endObject()
  }
}
