/*
 * Converts BandLoyaltyCarousel to and from a JSON object whose six keys match its constructor
 * parameters. fromJson reads the keys in any order into locals and records in a bit mask which
 * defaulted parameters were present. It then builds the object either by a direct constructor call
 * or, when a defaulted key was absent, through Kotlin's default-arguments constructor, looked up
 * by reflection and cached. toJson writes all six properties back in a fixed order through the
 * same per-type adapters.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BandLoyaltyCarouselJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandLoyaltyCarousel>() {
  /**
   * The position of each key here is the case number selectName returns in fromJson, so reordering
   * keys means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "bandName",
      "count", "externalId", "caption")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Shared by bandName, externalId and caption; unlike stringAdapter, it turns a JSON null into a
   * Kotlin null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bandName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<BandLoyaltyCarousel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BandLoyaltyCarousel").append(')') }

  override fun fromJson(reader: JsonReader): BandLoyaltyCarousel {
    var order: Int? = null
    var type: String? = null
    var bandName: String? = null
    var count: Int? = null
    var externalId: String? = null
    var caption: String? = null
    // Starts with every bit set; bit n stands for constructor parameter n and is cleared once that
    // key is read, so a bit still set means the default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // A JSON null for order throws at once, while an absent order is only reported after the
        // object ends.
        0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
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
        5 -> {
          caption = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc1 is every bit set except bits 1 to 5; bit 0 belongs to order, which has no default
    // and is never cleared. Example: JSON with only order and type gives -1 and ~2 = 0xfffffffd,
    // so the reflective branch runs and bandName, count, externalId and caption take their
    // defaults.
    return if (mask0 == 0xffffffc1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      BandLoyaltyCarousel(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        type = type as String,
        bandName = bandName,
        count = count,
        externalId = externalId,
        caption = caption
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BandLoyaltyCarousel> = this.constructorRef ?:
          BandLoyaltyCarousel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow parameter order, then the mask and a null marker; unread values go in as
      // null and are replaced by defaults because their bits are still set.
      localConstructor.newInstance(
          order ?: throw Util.missingProperty("order", "order", reader),
          type,
          bandName,
          count,
          externalId,
          caption,
          mask0,
          null
      )
    }
  }

  /**
   * Wrapping this adapter with nullSafe() writes JSON null for a null value instead of throwing.
   */
  override fun toJson(writer: JsonWriter, value_: BandLoyaltyCarousel?) {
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
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value_.caption)
    writer.endObject()
  }
}
