/*
 * Converts VersionInfo.PartPay to and from a JSON object with two optional integer keys,
 * minimumAmount and maximumAmount, using one nullable Int adapter for both. Reading clears one
 * mask bit per key seen. When both keys appeared it calls the constructor directly; otherwise it
 * calls a cached reflective constructor that receives the mask, so unseen parameters take their
 * defaults.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VersionInfo_PartPayJsonAdapter(moshi: Moshi) : JsonAdapter<VersionInfo.PartPay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minimumAmount", "maximumAmount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minimumAmount")

  @Volatile
  private var constructorRef: Constructor<VersionInfo.PartPay>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VersionInfo.PartPay").append(')') }

  override fun fromJson(reader: JsonReader): VersionInfo.PartPay {
    var minimumAmount: Int? = null
    var maximumAmount: Int? = null
    // Starts with every bit set; bit 0 stands for minimumAmount and bit 1 for maximumAmount. A
    // cleared bit means the key was read, even when its value was JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minimumAmount = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          maximumAmount = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits clear means both keys appeared. With only minimumAmount present, mask is
    // 0xfffffffe, so the reflective path runs with bit 1 still set and maximumAmount takes its
    // default.
    if (mask == 0xfffffffc.toInt()) {
      return VersionInfo.PartPay(
          minimumAmount = minimumAmount,
          maximumAmount = maximumAmount
      )
    }
    val localConstructor: Constructor<VersionInfo.PartPay> = this.constructorRef ?:
        VersionInfo.PartPay::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        minimumAmount,
        maximumAmount,
        mask,
        null
    )
  }

  /**
   * Both keys are written on every call, null values included, in the same order the reader
   * expects them.
   */
  override fun toJson(writer: JsonWriter, value_: VersionInfo.PartPay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("minimumAmount")
    nullableIntAdapter.toJson(writer, value_.minimumAmount)
    writer.name("maximumAmount")
    nullableIntAdapter.toJson(writer, value_.maximumAmount)
    writer.endObject()
  }
}
