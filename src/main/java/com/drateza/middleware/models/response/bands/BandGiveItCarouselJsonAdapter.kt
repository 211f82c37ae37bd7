/*
 * Converts BandGiveItCarousel to and from a JSON object with Moshi. fromJson matches each key
 * against options and reads its value with one of four per-type adapters. It records in mask0
 * which defaulted parameters were present. When all four were present it calls the constructor
 * directly; otherwise it calls Kotlin's synthetic defaults constructor by reflection, cached in
 * constructorRef, so absent keys get their declared defaults. toJson always writes all five keys
 * in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The delegate adapters are resolved from the Moshi instance once, when this adapter is built, and
 * are reused on every call.
 */
class BandGiveItCarouselJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandGiveItCarousel>() {

  /**
   * The key order here fixes the indices 0 to 4 that selectName returns and fromJson switches on;
   * any name not listed yields -1.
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
   * Uses the boxed Integer type so that a JSON null for count reads as null rather than failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Holds the reflective defaults constructor after its first lookup; if two threads race, the
   * lookup is only repeated.
   */
  @Volatile
  private var constructorRef: Constructor<BandGiveItCarousel>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BandGiveItCarousel").append(')') }

  override fun fromJson(reader: JsonReader): BandGiveItCarousel {
    var order: Int? = null
    var type: String? = null
    var bandName: String? = null
    var count: Int? = null
    var externalId: String? = null
    // All bits start set, and bits 1 to 4 are cleared as type, bandName, count and externalId are
    // read. Bit 0 belongs to order, which has no default, so it is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null order is rejected here, while a missing order is rejected only after
        // the object ends. A repeated key overwrites the earlier value.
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
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, so this holds only when all four defaulted keys
    // were present. Bit 1 is cleared only after type received a non-null value, which is why
    // type!! holds below.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BandGiveItCarousel(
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
          BandGiveItCarousel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with their defaults.
      // Example: JSON with only order and type leaves mask0 at 0xfffffffd, so bits 2 to 4 stay set
      // and bandName, count and externalId take their defaults. The trailing null fills the marker
      // parameter.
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
   * Writes every key in the same order as options, handing null fields to the nullable adapters
   * instead of skipping the key.
   */
  override fun toJson(writer: JsonWriter, value_: BandGiveItCarousel?) {
    // A null value is rejected outright; callers who need null written must wrap this adapter with
    // nullSafe().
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
