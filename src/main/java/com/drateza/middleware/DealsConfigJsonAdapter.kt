/*
 * Converts DealsConfig to and from a JSON object with two integer keys and one string key.
 * fromJson stores each key's value along with a flag marking that the key appeared. It then
 * creates a DealsConfig with its no-argument constructor and assigns only the flagged properties.
 * toJson writes all three keys in option order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DealsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DealsConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("maxLifetime", "minProductCount",
      "widgetIdAndroid")

  /**
   * The boxed Int type means a JSON null decodes to null; this adapter is shared by maxLifetime
   * and minProductCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxLifetime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "widgetIdAndroid")

  /**
   * 33 is the exact length: 21-character prefix, 11-character type name and one parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DealsConfig").append(')') }

  override fun fromJson(reader: JsonReader): DealsConfig {
    reader.beginObject()
    var maxLifetime: Int? = null
    var minProductCount: Int? = null
    var widgetIdAndroid: String? = null
    // The flags separate an explicit JSON null, which is assigned, from a missing key, which
    // leaves the constructor's value in place.
    var maxLifetimeSet: Boolean = false
    var minProductCountSet: Boolean = false
    var widgetIdAndroidSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maxLifetime = nullableIntAdapter.fromJson(reader)
          maxLifetimeSet = true
        }
        1 -> {
          minProductCount = nullableIntAdapter.fromJson(reader)
          minProductCountSet = true
        }
        2 -> {
          widgetIdAndroid = nullableStringAdapter.fromJson(reader)
          widgetIdAndroidSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = DealsConfig()
    if (maxLifetimeSet) {
      result.maxLifetime = maxLifetime
    }
    if (minProductCountSet) {
      result.minProductCount = minProductCount
    }
    if (widgetIdAndroidSet) {
      result.widgetIdAndroid = widgetIdAndroid
    }
    return result
  }

  /**
   * Whether null properties appear in the output is left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: DealsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxLifetime")
    nullableIntAdapter.toJson(writer, value.maxLifetime)
    writer.name("minProductCount")
    nullableIntAdapter.toJson(writer, value.minProductCount)
    writer.name("widgetIdAndroid")
    nullableStringAdapter.toJson(writer, value.widgetIdAndroid)
    writer.endObject()
  }
}
