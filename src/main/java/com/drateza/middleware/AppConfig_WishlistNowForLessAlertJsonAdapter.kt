/*
 * Converts AppConfig.WishlistNowForLessAlert to and from a JSON object with two quiet-time strings
 * and an intervalHours number. fromJson clears bit 0, 1 or 2 of a mask as each key is read. Only
 * when all three keys appear does it call the constructor directly. Otherwise it passes the mask
 * to a reflected constructor, cached in constructorRef, so missing properties keep their defaults.
 * toJson always writes the three keys in the order of the options list.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AppConfig_WishlistNowForLessAlertJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.WishlistNowForLessAlert>() {
  private val options: JsonReader.Options = JsonReader.Options.of("beginQuietTime", "endQuietTime",
      "intervalHours")

  /**
   * Shared by beginQuietTime and endQuietTime; the strings pass through as read, with no time
   * parsing here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "beginQuietTime")

  /**
   * The boxed Double type gives a nullable adapter, so a JSON null yields null instead of an
   * error.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "intervalHours")

  @Volatile
  private var constructorRef: Constructor<AppConfig.WishlistNowForLessAlert>? = null

  /**
   * 55 is the exact length: 21 characters of prefix, 33 of type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("AppConfig.WishlistNowForLessAlert").append(')') }

  override fun fromJson(reader: JsonReader): AppConfig.WishlistNowForLessAlert {
    reader.beginObject()
    var beginQuietTime: String? = null
    var endQuietTime: String? = null
    var intervalHours: Double? = null
    // Each present property clears its bit; absent ones keep their constructor defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          beginQuietTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          endQuietTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          intervalHours = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared. If endQuietTime is missing, the mask is
    // 0xfffffffa and bit 1 stays set, so the reflected path supplies that default.
    if (mask0 == 0xfffffff8.toInt()) {
      return AppConfig.WishlistNowForLessAlert(
          beginQuietTime = beginQuietTime,
          endQuietTime = endQuietTime,
          intervalHours = intervalHours
      )
    } else {
      val localConstructor: Constructor<AppConfig.WishlistNowForLessAlert> = this.constructorRef
          ?: AppConfig.WishlistNowForLessAlert::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(beginQuietTime, endQuietTime, intervalHours, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AppConfig.WishlistNowForLessAlert?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("beginQuietTime")
    nullableStringAdapter.toJson(writer, value.beginQuietTime)
    writer.name("endQuietTime")
    nullableStringAdapter.toJson(writer, value.endQuietTime)
    writer.name("intervalHours")
    nullableDoubleAdapter.toJson(writer, value.intervalHours)
    writer.endObject()
  }
}
