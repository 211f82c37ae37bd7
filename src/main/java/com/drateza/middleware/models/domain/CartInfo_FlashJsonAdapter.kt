/*
 * Converts CartInfo.Flash to and from a JSON object with three nullable string properties:
 * detailId, type and message. fromJson reads known names through one string adapter and clears one
 * bit of mask0 per property it sees. It then picks the direct constructor or a cached reflective
 * one that applies defaults for the missing properties, and toJson writes all three names back in
 * order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CartInfo_FlashJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartInfo.Flash>() {
  /**
   * The index of each name selects the fromJson branch; detailId, type and message own bits 0, 1
   * and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("detailId", "type", "message")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "detailId")

  @Volatile
  private var constructorRef: Constructor<CartInfo.Flash>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CartInfo.Flash").append(')') }

  public override fun fromJson(reader: JsonReader): CartInfo.Flash {
    var detailId: String? = null
    var type: String? = null
    var message: String? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null here is accepted and stored, and still counts as present for the mask.
            detailId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            type = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            message = nullableStringAdapter.fromJson(reader)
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
    // All three bits cleared turns -1 into 0xfffffff8, so there are no defaults to fill.
    if (mask0 == 0xfffffff8.toInt()) {
      return CartInfo.Flash(detailId, type, message)
    }

    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // Example: an object holding only message clears bit 2, giving 0xfffffffb, so detailId and
      // type come from their declared defaults.
      val newConstructor : Constructor<CartInfo.Flash> = CartInfo.Flash::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = newConstructor
      newConstructor.newInstance(detailId, type, message, mask0, null)
      } else {
      localConstructor.newInstance(detailId, type, message, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CartInfo.Flash?) {
    // Null is refused here unless the caller wraps this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detailId")
    nullableStringAdapter.toJson(writer, value_.detailId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
