/*
 * Converts HTMLContent to and from a JSON object with the single key "html". fromJson skips every
 * other key and requires "html" to be present with a non-null string. toJson writes only that key.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for {@link HTMLContent} with Moshi.
 */
class HTMLContentJsonAdapter(moshi: Moshi) : JsonAdapter<HTMLContent>() {
  /**
   * Index 0 is the only match; any other name makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("html")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "html")

  override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(")
      .append("HTMLContent").append(')').toString()

  override fun fromJson(reader: JsonReader): HTMLContent {
    reader.beginObject()
    var html: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "html" appears more than once, the last value wins; a JSON null throws here straight
        // away.
        0 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the unknown value whatever its type.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws missingProperty when the object has no "html" key at all, which is a different error
    // from the explicit-null case above.
    return HTMLContent(
        html = html ?: throw Util.missingProperty("html", "html", reader)
    )
  }

  /**
   * Rejects a null value; wrap the adapter with nullSafe() to allow one.
   */
  override fun toJson(writer: JsonWriter, value_: HTMLContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("html")
    stringAdapter.toJson(writer, value_.html)
    writer.endObject()
  }
}
