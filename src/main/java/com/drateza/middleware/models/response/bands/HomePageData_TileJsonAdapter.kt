/*
 * Converts HomePageData.Tile to and from JSON objects through Moshi, with ten keys that match the
 * constructor parameters one to one. fromJson reads keys in any order and records in a bitmask
 * which ones appeared. When all ten are present it calls the primary constructor directly.
 * Otherwise it calls Kotlin's default-argument constructor through reflection, so absent keys take
 * the class's own defaults. toJson always writes the same ten keys in a fixed order, using
 * delegate adapters that are resolved once from the Moshi instance when the adapter is built.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomePageData_TileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageData.Tile>() {
  /**
   * The index of each name here is the value selectName returns, so this order must match the
   * numbered branches in fromJson; reordering the names without renumbering the branches would
   * route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "slotId", "title",
      "cycler", "content", "tileNumber", "totalTiles", "parentSlotId", "parentBandName",
      "parentAspectRatio")

  /**
   * One Int adapter serves order, tileNumber and totalTiles; the trailing name is only the
   * property Moshi reports in error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "order")

  /**
   * Shared by slotId, title, parentSlotId and parentBandName, each of which accepts a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "slotId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "cycler")

  private val nullableContentAdapter: JsonAdapter<HomePageData.Content?> =
      moshi.adapter<HomePageData.Content?>(HomePageData.Content::class.java, emptySet(), "content")

  private val nullableAspectRatioAdapter: JsonAdapter<AspectRatio?> =
      moshi.adapter<AspectRatio?>(AspectRatio::class.java, emptySet(), "parentAspectRatio")

  /**
   * Holds the reflective constructor, filled by the first read that leaves some key absent and
   * reused afterwards; concurrent first calls may each do the lookup and store an equivalent
   * result.
   */
  @Volatile
  private var constructorRef: Constructor<HomePageData.Tile>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HomePageData.Tile").append(')')
    }

  /**
   * Each local starts at a placeholder (0, false or null) that is passed to the constructor but
   * ignored while its mask bit is still set, so an absent order becomes the class default rather
   * than 0.
   */
  override fun fromJson(reader: JsonReader): HomePageData.Tile {
    var order: Int? = 0
    var slotId: String? = null
    var title: String? = null
    var cycler: Boolean? = false
    var content: HomePageData.Content? = null
    var tileNumber: Int? = 0
    var totalTiles: Int? = 0
    var parentSlotId: String? = null
    var parentBandName: String? = null
    var parentAspectRatio: AspectRatio? = null
    // Bit i stands for option i; all bits start set, and each branch clears its own bit, and also
    // the sign bit, once that key has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null Int is rejected with an error naming the field and the
          // reader's path, instead of falling back to a default.
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
          mask0 = mask0 and 0x7ffffffe
        }
        1 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x7ffffffd
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x7ffffffb
        }
        3 -> {
          cycler = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cycler",
              "cycler", reader)
          mask0 = mask0 and 0x7ffffff7
        }
        4 -> {
          content = nullableContentAdapter.fromJson(reader)
          mask0 = mask0 and 0x7fffffef
        }
        5 -> {
          tileNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tileNumber",
              "tileNumber", reader)
          mask0 = mask0 and 0x7fffffdf
        }
        6 -> {
          totalTiles = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTiles",
              "totalTiles", reader)
          mask0 = mask0 and 0x7fffffbf
        }
        7 -> {
          parentSlotId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x7fffff7f
        }
        8 -> {
          parentBandName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x7ffffeff
        }
        9 -> {
          parentAspectRatio = nullableAspectRatioAdapter.fromJson(reader)
          mask0 = mask0 and 0x7ffffdff
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so that the reader lands on the next name; otherwise
          // the unknown key's value would be read where a name is expected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all ten keys clears bits 0 to 9 and the sign bit of -1, leaving 0x7ffffc00, and then
    // every value is known, so no reflection is needed; a duplicated key overwrites the earlier
    // value and clears the same bit again.
    if (mask0 == 0x7ffffc00) {
      return HomePageData.Tile(
          order = order as Int,
          slotId = slotId,
          title = title,
          cycler = cycler as Boolean,
          content = content,
          tileNumber = tileNumber as Int,
          totalTiles = totalTiles as Int,
          parentSlotId = parentSlotId,
          parentBandName = parentBandName,
          parentAspectRatio = parentAspectRatio
      )
    }
    // The parameter list is the ten fields in declaration order, then the Int mask and the
    // default-argument marker; it must stay in step with Tile's constructor, or
    // getDeclaredConstructor throws.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: HomePageData.Tile::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, HomePageData.Content::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, AspectRatio::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: a payload with only slotId and title turns -1 into 0x7ffffff9, so the set bits tell
    // the constructor to use defaults for the other eight parameters; the trailing null fills the
    // marker slot.
    return localConstructor.newInstance(
        order,
        slotId,
        title,
        cycler,
        content,
        tileNumber,
        totalTiles,
        parentSlotId,
        parentBandName,
        parentAspectRatio,
        mask0,
        null
    )
  }

  /**
   * Keys are written in this fixed order regardless of the order in which they were read; whether
   * null-valued fields appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: HomePageData.Tile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("slotId")
    nullableStringAdapter.toJson(writer, value_.slotId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("cycler")
    booleanAdapter.toJson(writer, value_.cycler)
    writer.name("content")
    nullableContentAdapter.toJson(writer, value_.content)
    writer.name("tileNumber")
    intAdapter.toJson(writer, value_.tileNumber)
    writer.name("totalTiles")
    intAdapter.toJson(writer, value_.totalTiles)
    writer.name("parentSlotId")
    nullableStringAdapter.toJson(writer, value_.parentSlotId)
    writer.name("parentBandName")
    nullableStringAdapter.toJson(writer, value_.parentBandName)
    writer.name("parentAspectRatio")
    nullableAspectRatioAdapter.toJson(writer, value_.parentAspectRatio)
    writer.endObject()
  }
}
