/*
 * Converts a UnitsQualification to and from a JSON object with Moshi, using the three keys
 * progress, target and description. fromJson looks up each key's position in options, reads its
 * value through the shared Int or String adapter into a local, and builds the object only once the
 * whole JSON object has been read. toJson writes the same three keys in a fixed order. Nulls are
 * rejected both ways: a JSON null, a missing key, or a null value passed to toJson all throw.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnitsQualificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnitsQualification>() {
  /**
   * The order of these keys sets the indices 0, 1 and 2 that selectName returns in fromJson, so
   * reordering them means updating the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("progress",
      "target",
      "description")

  /**
   * One Int adapter is shared by progress and target.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "progress")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UnitsQualification").append(')')
    }

  override fun fromJson(reader: JsonReader): UnitsQualification? {
    // Each local stays null until its key is read, so a null after the loop means the key never
    // appeared.
    var progress: Int? = null
    var target: Int? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key throws from unexpectedNull instead of leaving the local
        // unset. If a key appears twice, the later value overwrites the earlier one.
        0 -> progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
            "progress", reader)
        1 -> target = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key is checked here, after endObject, so JSON holding only progress and target
    // fails on description.
    return UnitsQualification(
        progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UnitsQualification?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("progress")
    intAdapter.toJson(writer, value.progress)
    writer.name("target")
    intAdapter.toJson(writer, value.target)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
