/*
 * Converts GiftCard objects to and from JSON objects with Moshi. fromJson matches each name
 * against the seven-entry options table, reads its value through a per-type adapter, and clears
 * one bit of a mask for every name it sees. If all seven names appear, it calls the GiftCard
 * constructor directly. Otherwise it looks up, caches and calls a constructor that takes the mask
 * plus a marker argument, so that each absent field gets its default value. toJson always writes
 * the seven names in the same fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A JSON adapter for {@link GiftCard} with Moshi.
 */
class GiftCardJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCard>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson test, so reordering these names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("giftCardId", "name",
      "expiryDate", "balance", "reserved", "available", "status")

  /**
   * Used for both giftCardId and name; fromJson turns a JSON null for either of them into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "giftCardId")

  /**
   * Used for expiryDate and status, which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "expiryDate")

  /**
   * Used for balance, reserved and available; a JSON null for any of them throws instead of
   * defaulting.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      emptySet(), "balance")

  /**
   * Filled the first time a JSON object lacks some field and reused after that; the volatile write
   * lets other threads see it, and threads that race here just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GiftCard>? = null

  override fun toString(): String = StringBuilder(30).append("GeneratedJsonAdapter(")
      .append("GiftCard").append(')').toString()

  override fun fromJson(reader: JsonReader): GiftCard {
    // The three floats start at 0f instead of null so that the reflective constructor call, whose
    // float parameters are primitives, gets a value even for a field that was absent.
    var balance: Float? = 0f
    reader.beginObject()
    var giftCardId: String? = null
    var name: String? = null
    var expiryDate: String? = null
    var reserved: Float? = balance
    var available: Float? = reserved
    var status: String? = null
    // Each bit stays set while the matching field is absent from the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          giftCardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftCardId",
              "giftCardId", reader)
          // Example: an object with only giftCardId and name clears 0x1 and 0x2, which leaves
          // mask0 == -4 (...11111100).
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // A JSON null here still clears the 0x4 bit, so an explicit null is stored as null and
          // does not fall back to the default.
          expiryDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          balance = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
              "balance", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          reserved = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reserved",
              "reserved", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          available = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
              "available", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the reader
          // stays on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x7f.inv() means the low seven bits are all clear. Example: if only balance is missing,
    // mask0 == 0x77.inv(), which fails this test and leaves bit 0x8 set for the constructor below;
    // the high bits stay set but no parameter uses them.
    if (mask0 == 0x7f.inv()) {
      // Every field was present, so no default values are needed.
      return GiftCard(
          giftCardId = giftCardId as String,
          name = name as String,
          expiryDate = expiryDate,
          balance = balance!!,
          reserved = reserved!!,
          available = available!!,
          status = status
      )
    }
    // Some fields were absent; the synthetic constructor fills in their defaults.
    val localConstructor: Constructor<GiftCard> = this.constructorRef
        ?: GiftCard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 goes in the int slot and tells the constructor which parameters to replace with
    // defaults; the trailing null fills the marker slot.
    return localConstructor.newInstance(giftCardId, name, expiryDate, balance, reserved,
        available, status, mask0, null)
  }

  /**
   * Only accepts a non-null value; callers that need to write nulls wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GiftCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven names are always written; a null expiryDate or status is passed on to the writer
    // as null.
    writer.beginObject()
    writer.name("giftCardId")
    stringAdapter.toJson(writer, value_.giftCardId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value_.expiryDate)
    writer.name("balance")
    floatAdapter.toJson(writer, value_.balance)
    writer.name("reserved")
    floatAdapter.toJson(writer, value_.reserved)
    writer.name("available")
    floatAdapter.toJson(writer, value_.available)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
