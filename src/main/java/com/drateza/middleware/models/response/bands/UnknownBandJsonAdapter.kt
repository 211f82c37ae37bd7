/*
 * Reads any JSON object as a new UnknownBand by skipping every key, and writes UnknownBand as an
 * empty object. No data survives a round trip.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnknownBandJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnknownBand>() {
  /**
   * With no names listed, selectName returns -1 for every key, so every key goes to the skip
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = "GeneratedJsonAdapter(UnknownBand)"

  override fun fromJson(reader: JsonReader): UnknownBand {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Returns a fresh instance whatever the object held.
    return UnknownBand()
  }

  override fun toJson(writer: JsonWriter, value: UnknownBand?) {
    // Null is rejected here, so nullable values need a nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
