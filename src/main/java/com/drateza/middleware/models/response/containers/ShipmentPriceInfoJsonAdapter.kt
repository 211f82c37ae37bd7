/*
 * Reads and writes ShipmentPriceInfo as a JSON object with the keys listPrice, totalPrice and tax,
 * all parsed by one nullable Float adapter. fromJson clears one mask bit for each key it sees. It
 * skips unknown keys, and a repeated key keeps its last value. When all three keys appeared, the
 * plain constructor runs. Otherwise the cached reflected defaults constructor fills in the missing
 * fields from their declared defaults.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * ```
 * data class ShipmentPriceInfo(
 *   @Json(name = "listPrice")
 *   val listPrice: Float? = null,
 *   @Json(name = "totalPrice")
 *   val totalPrice: Float? = null,
 *   @Json(name = "tax")
 *   val tax: Float? = null
 * ) : Parcelable
 * ```
 */
class ShipmentPriceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShipmentPriceInfo>() {
  /**
   * Positions 0, 1 and 2 match the when branches in fromJson. Any key not listed makes selectName
   * return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("listPrice", "totalPrice", "tax")

  /**
   * This single adapter serves all three fields because they share the Float? type.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "listPrice")

  @Volatile
  private var constructorRef: Constructor<ShipmentPriceInfo>? = null

  /**
   * A capacity of 39 is the exact length of the result: 21 for the prefix, 17 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ShipmentPriceInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): ShipmentPriceInfo {
    var listPrice: Float? = null
    var totalPrice: Float? = null
    var tax: Float? = null
    // Bits 0, 1 and 2 belong to listPrice, totalPrice and tax. A set bit means the field takes its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          listPrice = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          totalPrice = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tax = nullableFloatAdapter.fromJson(reader)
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
    // 0xfffffff8 has the three low bits cleared, which happens only when every key was read. For
    // example, a missing tax leaves 0xfffffffc and takes the other branch.
    if (mask0 == 0xfffffff8.toInt()) {
      return ShipmentPriceInfo(
          listPrice = listPrice,
          totalPrice = totalPrice,
          tax = tax
      )
    } else {
      // The parameter list mirrors the constructor's three Float? values, then the Int mask and
      // the marker type. The marker argument is passed as null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ShipmentPriceInfo> =
          this.constructorRef ?:
          ShipmentPriceInfo::class.java.getDeclaredConstructor(Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          listPrice,
          totalPrice,
          tax,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value; a caller that wants null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ShipmentPriceInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("listPrice")
    nullableFloatAdapter.toJson(writer, value_.listPrice)
    writer.name("totalPrice")
    nullableFloatAdapter.toJson(writer, value_.totalPrice)
    writer.name("tax")
    nullableFloatAdapter.toJson(writer, value_.tax)
    writer.endObject()
  }
}
