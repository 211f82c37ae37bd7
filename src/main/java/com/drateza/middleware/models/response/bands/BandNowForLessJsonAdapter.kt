/*
 * Converts between JSON objects and BandNowForLess values with Moshi, using the keys order, type,
 * bandName and count. fromJson reads the object once and passes each known key to an adapter for
 * its type. A bit mask records which constructor parameters with defaults were present. The mask
 * then picks either a direct constructor call or a reflective call to the defaults constructor,
 * which is looked up once and cached in constructorRef. toJson writes the same four keys back in a
 * fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BandNowForLessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BandNowForLess>() {
  /**
   * The order of the keys sets the indexes that selectName returns: order is 0, type is 1,
   * bandName is 2 and count is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "bandName",
      "count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bandName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BandNowForLess").append(')') }

  override fun fromJson(reader: JsonReader): BandNowForLess {
    var order: Int? = null
    var type: String? = null
    var bandName: String? = null
    var count: Int? = null
    // Starts with all bits set. Reading type, bandName or count clears bit 1, 2 or 3. Bit 0 is
    // never cleared, because order is required and is checked for null instead.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                reader)
        }
        1 -> {
            // An explicit JSON null for type throws here and does not fall back to a default.
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
            _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          bandName = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          count = nullableIntAdapter.fromJson(reader)
          _mask = _mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    order
        ?.let {
          // Example: an object with all four keys clears bits 1 to 3 and leaves 0xfffffff1. If
          // count is missing, bit 3 stays set, this check fails, and the reflective constructor
          // fills in count itself.
          if (_mask == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BandNowForLess(it, type!!, bandName, count)
          } else {
            // Reflectively invoke the synthetic defaults constructor
            return this.constructorRef?.newInstance(it, type, bandName, count,
                _mask, null) ?: BandNowForLess::class.java.getDeclaredConstructor(
                Int::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }.newInstance(it, type, bandName, count, _mask,
                null)
          }
        }
        ?: throw Util.missingProperty("order", "order", reader)
  }

  override fun toJson(writer: JsonWriter, value_: BandNowForLess?) {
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
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<BandNowForLess>? = null
}
