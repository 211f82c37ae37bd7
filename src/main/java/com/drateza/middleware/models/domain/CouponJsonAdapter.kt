/*
 * Reads and writes Coupon as JSON with Moshi, using six keys. fromJson walks the object's keys,
 * stores each recognised value, and clears one bit of mask0 per key seen. After the object closes,
 * the mask decides between the plain constructor (all six keys present) and a reflected
 * default-argument constructor that fills in Coupon's defaults for the missing ones. toJson writes
 * all six keys in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon>() {
  /**
   * selectName returns the position in this list, so the order here must match the numbered
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("couponItemId", "couponCode",
      "status", "valid", "effectiveDateTime", "expiryDateTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "couponItemId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "valid")

  @Volatile
  private var constructorRef: Constructor<Coupon>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }

  override fun fromJson(reader: JsonReader): Coupon {
    var couponItemId: String? = null
    var couponCode: String? = null
    var status: String? = null
    var valid: Boolean? = false
    var couponValidStartTime: String? = null
    var couponValidEndTime: String? = null
    // Bit n stands for constructor parameter n, in declaration order: couponItemId is bit 0 and
    // couponValidEndTime is bit 5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          couponItemId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          couponCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // "valid" maps to a non-null Boolean, so an explicit JSON null fails here rather than
          // falling back to false.
          valid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid", "valid",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          couponValidStartTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          couponValidEndTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with its low six bits cleared, meaning every key was read.
    if (mask0 == 0xffffffc0.toInt()) {
      return Coupon(
          couponItemId = couponItemId,
          couponCode = couponCode,
          status = status,
          valid = valid as Boolean,
          couponValidStartTime = couponValidStartTime,
          couponValidEndTime = couponValidEndTime
      )
    } else {
      // Worked example: if only "couponCode" and "valid" were present, bits 1 and 3 are cleared
      // and mask0 is 0xfffffff5. This constructor then uses Coupon's defaults for parameters 0, 2,
      // 4 and 5. Its signature is the six properties, then the Int mask, then the marker type.
      val localConstructor: Constructor<Coupon> = this.constructorRef ?:
          Coupon::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The last argument is null for the marker parameter. The preceding values still fill every
      // slot, but slots whose mask bit is set are replaced by defaults.
      return localConstructor.newInstance(
          couponItemId,
          couponCode,
          status,
          valid,
          couponValidStartTime,
          couponValidEndTime,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Coupon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("couponItemId")
    nullableStringAdapter.toJson(writer, value_.couponItemId)

    writer.name("couponCode")
    nullableStringAdapter.toJson(writer, value_.couponCode)

    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)

    writer.name("valid")
    // Always written as a JSON boolean, since valid is non-null.
    booleanAdapter.toJson(writer, value_.valid)

    writer.name("effectiveDateTime")
    nullableStringAdapter.toJson(writer, value_.couponValidStartTime)

    writer.name("expiryDateTime")
    nullableStringAdapter.toJson(writer, value_.couponValidEndTime)

    writer.endObject()
  }
}
