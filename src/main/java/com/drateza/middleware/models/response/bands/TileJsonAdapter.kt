/*
 * Reads and writes Tile as a JSON object with four keys. fromJson records in a bit mask which keys
 * were present. When all four keys appear it calls the constructor directly; otherwise it calls
 * Kotlin's synthetic defaults constructor by reflection, so missing keys take Tile's defaults.
 * toJson always writes all four keys.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tile>() {
  /**
   * The index of each name here must match the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "parentBand", "tilePosition",
        "totalTiles")

  private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java,
      emptySet(), "content")

  private val nullableBandTileAdapter: JsonAdapter<BandTile?> =
      moshi.adapter(BandTile::class.java, emptySet(), "parentBand")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tilePosition")

  /**
   * Caches the reflective constructor lookup across threads; if two threads race, both just repeat
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Tile>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Tile)"

  override fun fromJson(reader: JsonReader): Tile? {
    var content: Content? = null
    var parentBand: BandTile? = null
    // Nullable so that a null from intAdapter can be detected below.
    var tilePosition: Int? = 0
    var totalTiles: Int? = 0

    // Starts with every bit set; reading a key clears its bit (content 1, parentBand 2,
    // tilePosition 4, totalTiles 8), so a cleared bit means the value came from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = nullableContentAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          parentBand = nullableBandTileAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          tilePosition = intAdapter.fromJson(reader)
          if (tilePosition == null) {
            // An explicit JSON null for a non-null Int throws instead of falling back to the
            // default.
            throw Util.unexpectedNull("tilePosition", "tilePosition", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          totalTiles = intAdapter.fromJson(reader)
          if (totalTiles == null) {
            throw Util.unexpectedNull("totalTiles", "totalTiles", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff0 only when all four low bits were cleared; a missing totalTiles leaves
    // 0xfffffff8 and takes the reflective path.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Tile(
          content = content,
          parentBand = parentBand,
          tilePosition = tilePosition!!,
          totalTiles = totalTiles!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Tile> = this.constructorRef ?:
          Tile::class.java.getDeclaredConstructor(Content::class.java, BandTile::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with Tile's defaults,
      // so the placeholder zeros here are ignored for missing keys; the trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          content,
          parentBand,
          tilePosition,
          totalTiles,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Tile?) {
    if (value == null) {
      // A null value has to go through a nullSafe wrapper rather than this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableContentAdapter.toJson(writer, value.content)
    writer.name("parentBand")
    nullableBandTileAdapter.toJson(writer, value.parentBand)
    writer.name("tilePosition")
    intAdapter.toJson(writer, value.tilePosition)
    writer.name("totalTiles")
    intAdapter.toJson(writer, value.totalTiles)
    writer.endObject()
  }
}
