/*
 * Reads and writes AppConfig.ValvaVioConfiguration as a JSON object of three numeric keys.
 * fromJson clears one bit in a mask for each key it reads. A complete object goes straight to the
 * primary constructor. A partial one goes to the synthetic default-arguments constructor, which is
 * found by reflection once and cached. toJson always writes the three names in the same fixed
 * order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Moshi adapter for AppConfig.ValvaVioConfiguration. All three fields are read as nullable
 * Float through a single shared adapter.
 */
class AppConfig_ValvaVioConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.ValvaVioConfiguration>() {
  /**
   * The index returned by selectName picks both the when branch and the mask bit in fromJson, so
   * this order is part of the decoding logic.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flyBuysEarnRatio",
      "lowStockThreshold", "pdpGoesWithCategoryProductMinCount")

  /**
   * javaObjectType asks for the boxed Float adapter so that JSON null is accepted. Integral JSON
   * numbers are also read into Float here.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "flyBuysEarnRatio")

  /**
   * The value stays null until a JSON object lacks at least one key. Volatile publication lets
   * other threads reuse it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AppConfig.ValvaVioConfiguration>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AppConfig.ValvaVioConfiguration").append(')')
      }

  override fun fromJson(reader: JsonReader): AppConfig.ValvaVioConfiguration {
    var flyBuysEarnRatio: Float? = null
    var lowStockThreshold: Float? = null
    var pdpGoesWithCategoryProductMinCount: Float? = null
    // All bits start set. Reading flyBuysEarnRatio clears bit 0, lowStockThreshold clears bit 1
    // and pdpGoesWithCategoryProductMinCount clears bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flyBuysEarnRatio = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lowStockThreshold = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pdpGoesWithCategoryProductMinCount = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits were cleared. With only lowStockThreshold present, mask0 is
    // 0xfffffffd, so the first and third parameters take their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {

      AppConfig.ValvaVioConfiguration(
          flyBuysEarnRatio,
          lowStockThreshold,
          pdpGoesWithCategoryProductMinCount
      )
    } else {
      // Three boxed Float parameters, then the primitive int mask and the marker class, matching
      // the synthetic constructor's signature.
      val localConstructor = constructorRef ?: AppConfig.ValvaVioConfiguration::class.java.getDeclaredConstructor(Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The marker argument is passed as null, and the mask tells the constructor which of the
      // preceding values to replace with defaults.
      localConstructor.newInstance(flyBuysEarnRatio, lowStockThreshold,
          pdpGoesWithCategoryProductMinCount, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig.ValvaVioConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in declaration order. Whether null values are emitted is left to the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("flyBuysEarnRatio")
    nullableFloatAdapter.toJson(writer, value_.flyBuysEarnRatio)
    writer.name("lowStockThreshold")
    nullableFloatAdapter.toJson(writer, value_.lowStockThreshold)
    writer.name("pdpGoesWithCategoryProductMinCount")
    nullableFloatAdapter.toJson(writer, value_.pdpGoesWithCategoryProductMinCount)
    writer.endObject()
  }
}
