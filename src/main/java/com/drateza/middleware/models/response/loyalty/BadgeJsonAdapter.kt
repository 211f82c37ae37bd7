/*
 * Converts Badge to and from JSON objects for Moshi. fromJson fills three local slots by option
 * index and skips unknown names. It rejects a JSON null as soon as it is read and a missing key
 * once the object ends. toJson writes all three fields through one shared string adapter.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("description", "foregroundColour", "backgroundColour")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * Capacity 27 is the exact length of the result: 21 characters for the prefix, 5 for Badge and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Badge").append(')') }

  public override fun fromJson(reader: JsonReader): Badge {
    var description: String? = null
    var foregroundColour: String? = null
    var backgroundColour: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null in any field throws here and names that field; a repeated key simply
        // overwrites the earlier value.
        0 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        1 -> foregroundColour = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("foregroundColour", "foregroundColour", reader)
        2 -> backgroundColour = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColour", "backgroundColour", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent name throws missingProperty, checked in argument order; for example,
    // {"description":"x"} passes description and fails on foregroundColour.
    return Badge(
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        foregroundColour = foregroundColour ?: throw Util.missingProperty("foregroundColour",
            "foregroundColour", reader),
        backgroundColour = backgroundColour ?: throw Util.missingProperty("backgroundColour",
            "backgroundColour", reader)
    )
  }

  /**
   * Fields are written in declaration order whatever order they were read in, and a null value
   * must go through nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: Badge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("foregroundColour")
    stringAdapter.toJson(writer, value_.foregroundColour)
    writer.name("backgroundColour")
    stringAdapter.toJson(writer, value_.backgroundColour)
    writer.endObject()
  }
}
