/*
 * Reads and writes LoyaltyBand as a JSON object whose only recognised key is "tiles", handing the
 * list itself to an adapter taken from Moshi at construction. fromJson records in a bit mask
 * whether that key appeared, then uses either the plain constructor or a cached reflective
 * defaults constructor. toJson rejects a null value.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.bands.LoyaltyTile
import java.lang.reflect.Constructor

class LoyaltyBandJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyBand>() {

  @Volatile
  private var constructorRef: Constructor<LoyaltyBand>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("tiles")

  private val nullableListOfLoyaltyTileAdapter: JsonAdapter<List<LoyaltyTile>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyTile::class.java), emptySet(),
                "tiles")

  /**
   * Capacity 33 fits exactly: 21 prefix characters, 11 for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("LoyaltyBand").append(')')
  }

  override fun fromJson(reader: JsonReader): LoyaltyBand {
    reader.beginObject()
    var tiles: List<LoyaltyTile>? = null
    // Bit 0 is cleared once "tiles" has been read; a set bit means the default value is used.
    var mask0 = -1
    // Unknown keys are skipped. A repeated "tiles" key overwrites the earlier value, so the last
    // one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tiles = nullableListOfLoyaltyTileAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means only bit 0 was cleared, so "tiles" was present, possibly as JSON null, and the
    // plain constructor applies.
    if (mask0 == -2) {
      return LoyaltyBand(
        tiles = tiles
      )
    }
    val localConstructor: Constructor<LoyaltyBand> = this.constructorRef
      ?: LoyaltyBand::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask stays -1 here, which tells the defaults constructor to use the declared default for
    // tiles; the marker argument is null.
    return localConstructor.newInstance(tiles, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyBand?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tiles")
    nullableListOfLoyaltyTileAdapter.toJson(writer, value_.tiles)
    writer.endObject()
  }
}
