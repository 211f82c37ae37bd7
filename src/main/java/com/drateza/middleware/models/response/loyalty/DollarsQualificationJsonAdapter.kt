/*
 * Reads and writes DollarsQualification through Moshi, sharing one Float adapter between both
 * numeric properties and using a String adapter for the description. Since the class declares no
 * defaults, fromJson needs no mask and no reflective constructor. It collects the three values in
 * any order and calls the constructor once the object has ended.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The generated Adapter for [DollarsQualification] which overrides toString to identify the concrete type.
 */
public class DollarsQualificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DollarsQualification>() {
  /**
   * Capacity 42 equals 21 for the prefix, 20 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("DollarsQualification")
        append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("progress", "target",
      "description")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "progress")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  public override fun fromJson(reader: JsonReader): DollarsQualification {
    var progress: Float? = null
    var target: Float? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for any of the three keys throws unexpectedNull at once, since
            // none of the properties is nullable.
            progress = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
                "progress", reader)
        }
        1 -> {
            target = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                "target", reader)
        }
        2 -> {
            description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                "description", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, and the code throws missingProperty
    // here, after endObject. Unknown keys were skipped and do not affect the result.
    return DollarsQualification(
      progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
      target = target ?: throw Util.missingProperty("target", "target", reader),
      description = description ?: throw Util.missingProperty("description", "description",
          reader)
    )
  }

  /**
   * Rejects a null value with NullPointerException, then writes the three keys in declaration
   * order.
   */
  public override fun toJson(writer: JsonWriter, value_: DollarsQualification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("progress")
    floatAdapter.toJson(writer, value_.progress)
    writer.name("target")
    floatAdapter.toJson(writer, value_.target)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
