/*
 * Converts CartInfo.CartPriceInfo to and from a JSON object with six float properties. fromJson
 * looks up each name's index in options, reads the value through floatAdapter and clears that
 * property's bit in mask0. When all six are present it calls the primary constructor directly;
 * otherwise it uses a cached reflective constructor that takes the mask, so absent properties get
 * their declared defaults. toJson always writes all six names in one fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CartInfo_CartPriceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartInfo.CartPriceInfo>() {
  /**
   * Each index here is a branch number in fromJson, so reordering or inserting a name means
   * renumbering those branches and the bit each one clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subTotal", "total", "totalSaving",
      "lineSavings", "orderSavings", "balanceToPay")

  /**
   * A single float adapter reads and writes all six properties.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType,
      emptySet(), "subTotal")

  /**
   * Set on the first call that takes the fallback path in fromJson. Concurrent first calls may
   * each look up the constructor and store it, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CartInfo.CartPriceInfo>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CartInfo.CartPriceInfo").append(')') }

  public override fun fromJson(reader: JsonReader): CartInfo.CartPriceInfo {
    var subTotal: Float = 0.0f
    var total: Float = 0.0f
    var totalSaving: Float = 0.0f
    var lineSavings: Float = 0.0f
    var orderSavings: Float = 0.0f
    var balanceToPay: Float = 0.0f
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If the float adapter yields null, the whole read fails with an error naming subTotal
            // instead of keeping the 0.0f start value.
            subTotal = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTotal",
                "subTotal", reader)
            // Clears bit 0. A repeated subTotal key overwrites the earlier value and leaves the
            // bit cleared.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            total = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            totalSaving = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSaving",
                "totalSaving", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            lineSavings = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineSavings",
                "lineSavings", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            orderSavings = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderSavings",
                "orderSavings", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            balanceToPay = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceToPay",
                "balanceToPay", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The unknown name and its whole value, nested or not, are both discarded, so the loop
            // resumes at the next name.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 5 turns -1 into 0xffffffc0, so equality means every property came from
    // the JSON and no defaults are needed.
    if (mask0 == 0xffffffc0.toInt()) {
      return CartInfo.CartPriceInfo(subTotal, total, totalSaving, lineSavings, orderSavings, balanceToPay)
    }

    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // Example: JSON with only subTotal and total leaves mask0 at 0xfffffffc. Bits 2 to 5 stay
      // set, so this Kotlin defaults constructor ignores the 0.0f placeholders passed for
      // totalSaving through balanceToPay and uses their declared defaults.
      val newConstructor :
          Constructor<CartInfo.CartPriceInfo> = CartInfo.CartPriceInfo::class.java.getDeclaredConstructor(
          Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

      constructorRef = newConstructor
      // The mask goes in the Int slot, and the trailing null fills the marker parameter that only
      // selects this constructor.
      newConstructor.newInstance(subTotal, total, totalSaving, lineSavings, orderSavings, balanceToPay, mask0, null)
      } else {
      localConstructor.newInstance(subTotal, total, totalSaving, lineSavings, orderSavings, balanceToPay, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CartInfo.CartPriceInfo?) {
    // A null value is rejected here, so callers that must write null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subTotal")
    floatAdapter.toJson(writer, value_.subTotal)
    writer.name("total")
    floatAdapter.toJson(writer, value_.total)
    writer.name("totalSaving")
    floatAdapter.toJson(writer, value_.totalSaving)
    writer.name("lineSavings")
    floatAdapter.toJson(writer, value_.lineSavings)
    writer.name("orderSavings")
    floatAdapter.toJson(writer, value_.orderSavings)
    writer.name("balanceToPay")
    floatAdapter.toJson(writer, value_.balanceToPay)
    writer.endObject()
  }
}
