/*
 * Reads and writes BandGiveItPillbar as a JSON object through Moshi. fromJson walks the object's
 * keys, decodes each value with the matching delegate adapter, and clears a bit in mask0 for each
 * defaulted parameter it sees. If every defaulted parameter was seen, the ordinary constructor is
 * used. Otherwise the defaults constructor is found by reflection, stored in constructorRef, and
 * given mask0 so that missing keys fall back to their declared defaults. toJson emits all five
 * keys unconditionally.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each delegate adapter is looked up from moshi a single time, at construction, and then shared by
 * every read and write.
 */
class BandGiveItPillbarJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandGiveItPillbar>() {

  /**
   * The positions in this list are the numbers the when in fromJson matches on; an unlisted key
   * makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "bandName",
      "count", "externalId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bandName")

  /**
   * Int::class.javaObjectType gives a nullable boxed adapter, so a JSON null for count is
   * accepted.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Filled lazily on the first call that misses a defaulted key; concurrent first calls may each
   * look the constructor up.
   */
  @Volatile
  private var constructorRef: Constructor<BandGiveItPillbar>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BandGiveItPillbar").append(')') }

  override fun fromJson(reader: JsonReader): BandGiveItPillbar {
    var order: Int? = null
    var type: String? = null
    var bandName: String? = null
    var count: Int? = null
    var externalId: String? = null
    // Starts as -1 with every bit set. Bits 1, 2, 3 and 4 track type, bandName, count and
    // externalId; bit 0 stays set because order has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for order throws at once, whereas an absent order throws after
        // endObject. Duplicate keys keep the last value.
        0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
            "order", reader)
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bandName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          externalId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality with 0xffffffe1 means bits 1 to 4 are all clear, that is, all four defaulted keys
    // appeared. type can only be clear in the mask after a non-null read, so type!! cannot fail
    // here.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BandGiveItPillbar(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        type = type!!,
        bandName = bandName,
        count = count,
        externalId = externalId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          BandGiveItPillbar::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The constructor applies the default for each argument whose bit is still set. Example:
      // keys order and bandName only give mask0 0xfffffffb, so type, count and externalId use
      // their defaults. The final null occupies the marker slot.
      return localConstructor.newInstance(
          order ?: throw Util.missingProperty("order", "order", reader),
          type,
          bandName,
          count,
          externalId,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, in options order, even when its field is null.
   */
  override fun toJson(writer: JsonWriter, value_: BandGiveItPillbar?) {
    // A null value throws here; wrapping the adapter with nullSafe() is required in order to write
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value_.bandName)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("externalId")
    nullableStringAdapter.toJson(writer, value_.externalId)
    writer.endObject()
  }
}
