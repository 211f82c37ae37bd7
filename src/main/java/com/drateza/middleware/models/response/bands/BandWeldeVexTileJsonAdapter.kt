/*
 * Converts BandWeldeVexTile to and from a JSON object with six keys, two of which,
 * recommendationIds and order, have no default and must be present. fromJson accepts keys in any
 * order, skips unknown ones and clears a mask bit for each defaulted parameter it reads. When all
 * four defaulted keys were read, it calls the constructor directly; otherwise it passes the mask
 * to Kotlin's default-arguments constructor, found by reflection once and then cached. toJson
 * writes every property in a fixed order through the same adapters.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BandWeldeVexTileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandWeldeVexTile>() {
  /**
   * Each key's index is the case number matched in fromJson; keep the list and the when branches
   * in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommendationIds", "order",
      "type", "bandName", "count", "aspectRatio")

  /**
   * The parameterized List<String> type lets Moshi pick an adapter for the string elements rather
   * than for a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "recommendationIds")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bandName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableAspectRatioAdapter: JsonAdapter<AspectRatio?> =
      moshi.adapter(AspectRatio::class.java, emptySet(), "aspectRatio")

  @Volatile
  private var constructorRef: Constructor<BandWeldeVexTile>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BandWeldeVexTile").append(')') }

  override fun fromJson(reader: JsonReader): BandWeldeVexTile {
    var recommendationIds: List<String>? = null
    var order: Int? = null
    var type: String? = null
    var bandName: String? = null
    var count: Int? = null
    var aspectRatio: AspectRatio? = null
    // Bit n matches constructor parameter n; only bits 2 to 5 (type, bandName, count, aspectRatio)
    // are ever cleared, because the first two parameters have no defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws immediately; a missing key is only reported after the whole
        // object has been read.
        0 -> recommendationIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recommendationIds", "recommendationIds", reader)
        1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // A null type is rejected; an absent type leaves bit 2 set so the class's own default is
          // used.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          bandName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          aspectRatio = nullableAspectRatioAdapter.fromJson(reader)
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
    // 0xffffffc3 means bits 2 to 5 cleared and bits 0 and 1 set. Example: JSON holding
    // recommendationIds, order and type only gives -1 and ~4 = 0xfffffffb, which differs, so the
    // reflective branch runs with bits 3 to 5 set and bandName, count and aspectRatio take
    // whatever defaults BandWeldeVexTile declares.
    return if (mask0 == 0xffffffc3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      BandWeldeVexTile(
        recommendationIds = recommendationIds ?: throw Util.missingProperty("recommendationIds",
            "recommendationIds", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        type = type as String,
        bandName = bandName,
        count = count,
        aspectRatio = aspectRatio
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BandWeldeVexTile> = this.constructorRef ?:
          BandWeldeVexTile::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaObjectType, AspectRatio::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument types must match the getDeclaredConstructor list exactly, ending with the
      // mask and a null marker; recommendationIds is checked before order, so when both are
      // missing the error names recommendationIds.
      localConstructor.newInstance(
          recommendationIds ?: throw Util.missingProperty("recommendationIds", "recommendationIds",
              reader),
          order ?: throw Util.missingProperty("order", "order", reader),
          type,
          bandName,
          count,
          aspectRatio,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected; wrapping with nullSafe() writes JSON null for it instead.
   */
  override fun toJson(writer: JsonWriter, value_: BandWeldeVexTile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written even for null values; whether a null keeps its name depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("recommendationIds")
    listOfStringAdapter.toJson(writer, value_.recommendationIds)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value_.bandName)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("aspectRatio")
    nullableAspectRatioAdapter.toJson(writer, value_.aspectRatio)
    writer.endObject()
  }
}
