/*
 * Converts ShippingConfig to and from JSON objects with Moshi. fromJson reads the three keys in
 * any order and clears one mask bit for each key it sees. It calls the primary constructor when
 * all three appeared; otherwise it calls the reflective default-argument constructor with the
 * mask, so that absent fields take their defaults. toJson writes all three keys in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.collections.emptySet

class ShippingConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weightBreaks", "ruralSurcharge",
      "footer")

  /**
   * Built from a parameterized List<WeightBreak> type, so each element goes through Moshi's
   * adapter for WeightBreak.
   */
  private val nullableListOfWeightBreakAdapter: JsonAdapter<List<WeightBreak>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WeightBreak::class.java), emptySet(),
      "weightBreaks")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "ruralSurcharge")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "footer")

  /**
   * Only the first call that needs defaults pays for getDeclaredConstructor; later calls reuse the
   * stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<ShippingConfig>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ShippingConfig").append(')') }

  public override fun fromJson(reader: JsonReader): ShippingConfig {
    var weightBreaks: List<WeightBreak>? = null
    var ruralSurcharge: BigDecimal? = null
    var footer: String? = null
    // Bits 0, 1 and 2 stand for weightBreaks, ruralSurcharge and footer, and all start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          weightBreaks = nullableListOfWeightBreakAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          ruralSurcharge = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          footer = stringAdapter.fromJson(reader)
          // A present footer must be a string; an explicit null throws instead of falling back to
          // the empty default.
          if (footer == null) {
            throw Util.unexpectedNull("footer", "footer", reader)
          }
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits were cleared. Example: JSON holding only footer gives
    // 0xfffffffb, so bits 0 and 1 stay set and the constructor makes both fields null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShippingConfig(
          weightBreaks = weightBreaks,
          ruralSurcharge = ruralSurcharge,
          footer = footer!!
      )
    } else {
      // Some parameters are missing; the synthetic constructor fills in their defaults
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?: ShippingConfig::class.java.getDeclaredConstructor(List::class.java, BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
        this.constructorRef = it
      }
      // footer is still null when its key was absent; the constructor replaces it because its mask
      // bit is set.
      return constructor.newInstance(weightBreaks, ruralSurcharge, footer, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShippingConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weightBreaks")
    nullableListOfWeightBreakAdapter.toJson(writer, value_.weightBreaks)
    writer.name("ruralSurcharge")
    nullableBigDecimalAdapter.toJson(writer, value_.ruralSurcharge)
    writer.name("footer")
    stringAdapter.toJson(writer, value_.footer)
    writer.endObject()
  }
}
