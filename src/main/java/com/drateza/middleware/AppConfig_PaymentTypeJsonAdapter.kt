/*
 * Converts AppConfig.PaymentType to and from JSON with two optional string keys. It builds the
 * object with its no-argument constructor and then assigns only the properties whose keys
 * appeared, so it needs no mask, reflection or cached constructor.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class AppConfig_PaymentTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.PaymentType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("warehouseMoney", "zip")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "warehouseMoney")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AppConfig.PaymentType").append(')')
      }

  override fun fromJson(reader: JsonReader): AppConfig.PaymentType {
    var warehouseMoney: String? = null
    var zip: String? = null
    // These flags separate a missing key from an explicit JSON null. A missing key keeps the value
    // the no-argument constructor gave, while a present null overwrites it with null.
    var warehouseMoney_set = false
    var zip_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          warehouseMoney = nullableStringAdapter.fromJson(reader)
          warehouseMoney_set = true
        }
        1 -> {
          zip = nullableStringAdapter.fromJson(reader)
          zip_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Assignment happens after endObject, so an object with a malformed body throws before any
    // instance is created.
    return AppConfig.PaymentType().apply {
      if (warehouseMoney_set) {
        this.warehouseMoney = warehouseMoney
      }
      if (zip_set) {
        this.zip = zip
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig.PaymentType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both properties are always named in output, even when they were absent from the input that
    // produced the object.
    writer.beginObject()
    writer.name("warehouseMoney")
    nullableStringAdapter.toJson(writer, value_.warehouseMoney)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value_.zip)
    writer.endObject()
  }
}
