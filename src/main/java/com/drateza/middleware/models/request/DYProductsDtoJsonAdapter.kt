/*
 * Reads and writes DYProductsDto JSON for Moshi. fromJson matches keys by index, skips unknown
 * keys, and clears a bit in a mask for each optional field it reads. If both optional fields
 * appeared, it calls the primary constructor directly. Otherwise it looks up the synthetic
 * defaults constructor by reflection once, caches it in a volatile field, and passes the mask so
 * absent fields take their declared defaults. toJson always writes all three keys, writing start
 * and limit even when they are null.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DYProductsDtoJsonAdapter(moshi: Moshi): JsonAdapter<DYProductsDto>() {
  /**
   * The position of each name is what selectName returns: 0 for start, 1 for limit, 2 for
   * widgetId, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "limit", "widgetId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "start")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")

  @Volatile
  private var constructorRef: Constructor<DYProductsDto>? = null

  override fun toString(): String {
    val stringBuilder = StringBuilder(35)
    stringBuilder.append("GeneratedJsonAdapter(").append("DYProductsDto").append(')')
    return stringBuilder.toString()
  }

  override fun fromJson(reader: JsonReader): DYProductsDto {
    reader.beginObject()
    // Each cleared bit marks an optional parameter that was present in the JSON
    var mask = -1
    var start: Int? = null
    var limit: Int? = null
    var widgetId: String? = null
    while (reader.hasNext()) {
      val index = reader.selectName(this.options)
      if (index != -1) {
        if (index == 0) {
          // A JSON null still clears the bit, so an explicit null start replaces the default
          // instead of falling back to it.
          start = this.nullableIntAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFE.toInt()
        }
        else if (index == 1) {
          limit = this.nullableIntAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFD.toInt()
        }
        else if (index == 2) {
          val s = this.stringAdapter.fromJson(reader)
          if (s == null) {
            // widgetId is non-nullable, so an explicit JSON null fails here with the field name,
            // not later at construction.
            throw Util.unexpectedNull("widgetId", "widgetId", reader)
          }
          widgetId = s
        }
      }
      else {
        reader.skipName()
        reader.skipValue()
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, meaning start and limit both appeared; with only start
    // present the mask is -2, so the reflective path runs.
    if (mask == -4) {
      if (widgetId == null) {
        throw Util.missingProperty("widgetId", "widgetId", reader)
      }
      return DYProductsDto(start, limit, widgetId)
    }
    var constructor = this.constructorRef
    if (constructor == null) {
      // The lookup signature is the three properties, then the int mask, then the marker type; a
      // failed lookup leaves the cache empty.
      constructor = DYProductsDto::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    if (widgetId == null) {
      throw Util.missingProperty("widgetId", "widgetId", reader)
    }
    // The mask tells the constructor which parameters to replace with defaults; the trailing null
    // fills the marker slot.
    return constructor!!.newInstance(start, limit, widgetId, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: DYProductsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    this.nullableIntAdapter.toJson(writer, value_.start)
    writer.name("limit")
    this.nullableIntAdapter.toJson(writer, value_.limit)
    writer.name("widgetId")
    this.stringAdapter.toJson(writer, value_.widgetId)
    writer.endObject()
  }
}
