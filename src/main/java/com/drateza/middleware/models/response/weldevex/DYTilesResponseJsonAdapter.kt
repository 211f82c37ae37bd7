/*
 * Converts DYTilesResponse to and from a JSON object whose "tiles" key holds an array of DYTile.
 * Each element is handled through Moshi's List<DYTile> adapter, which resolves to the DYTile
 * adapter. Because tiles has no default value, no mask or reflective constructor is needed. The
 * key must be present and non-null, and any other keys are ignored.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DYTilesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DYTilesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tiles")

  private val listOfDYTileAdapter: JsonAdapter<List<DYTile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DYTile::class.java), emptySet(),
      "tiles")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DYTilesResponse").append(')') }

  override fun fromJson(reader: JsonReader): DYTilesResponse {
    reader.beginObject()
    var tiles: List<DYTile>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "tiles" throws right away through Util.unexpectedNull.
        0 -> tiles = listOfDYTileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tiles",
            "tiles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "tiles" never appeared, Util.missingProperty throws here, after the whole object has been
    // read.
    return DYTilesResponse(
      tiles = tiles ?: throw Util.missingProperty("tiles", "tiles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DYTilesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tiles")
    // The list is written through the list adapter, and each element goes to DYTile's toJson.
    listOfDYTileAdapter.toJson(writer, value_.tiles)
    writer.endObject()
  }
}
