/*
 * Reads and writes DataPart JSON for Moshi. It follows the same pattern as the other generated
 * adapter: fields are matched by index and unknown keys are skipped. A mask records whether
 * fileName and type appeared, and content is required. When both optional fields are present, the
 * primary constructor is called. Otherwise a cached reflective defaults constructor receives the
 * mask. toJson writes every key, including null fileName and type.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataPartJsonAdapter(moshi: Moshi): JsonAdapter<DataPart>() {
  private val options: JsonReader.Options
  private val nullableStringAdapter: JsonAdapter<String?>
  private val byteArrayAdapter: JsonAdapter<ByteArray>

  @Volatile
  private var constructorRef: Constructor<DataPart>? = null

  /**
   * All three members are resolved once per adapter instance, so later reads reuse the same child
   * adapters.
   */
  init {
    this.options = JsonReader.Options.of("fileName", "content", "type")
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "fileName")
    // This adapter comes from the given Moshi instance, so the JSON form of content depends on
    // what that instance provides for ByteArray.
    this.byteArrayAdapter = moshi.adapter(ByteArray::class.java, emptySet(), "content")
  }

  override fun toString(): String {
    val stringBuilder = StringBuilder(30)
    stringBuilder.append("GeneratedJsonAdapter(").append("DataPart").append(')')
    return stringBuilder.toString()
  }

  override fun fromJson(reader: JsonReader): DataPart {
    reader.beginObject()
    // Each cleared bit marks an optional parameter that was present in the JSON
    var mask = -1
    var fileName: String? = null
    var content: ByteArray? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          fileName = this.nullableStringAdapter.fromJson(reader)
          // Mask bits follow parameter positions: fileName is bit 0 and type is bit 2. Content
          // sits at bit 1 but has no default, so that bit is never cleared.
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          content = this.byteArrayAdapter.fromJson(reader)
          if (content == null) {
            // Content is non-nullable, so an explicit JSON null is rejected as soon as it is read.
            throw Util.unexpectedNull("content", "content", reader)
          }
        }
        2 -> {
          type = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
      }
    }
    reader.endObject()
    // -6 is -1 with bits 0 and 2 cleared, meaning fileName and type both appeared; with only type
    // present the mask is -5, and the reflective path runs.
    if (mask == -6) {
      if (content == null) {
        throw Util.missingProperty("content", "content", reader)
      }
      return DataPart(fileName, content, type)
    }
    var constructor = this.constructorRef
    if (constructor == null) {
      // The lookup signature is the three properties, the int mask and the marker type, matching
      // the arguments passed to newInstance below.
      constructor = DataPart::class.java.getDeclaredConstructor(String::class.java, ByteArray::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    if (content == null) {
      throw Util.missingProperty("content", "content", reader)
    }
    return constructor!!.newInstance(fileName, content, type, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: DataPart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileName")
    this.nullableStringAdapter.toJson(writer, value_.fileName)
    writer.name("content")
    this.byteArrayAdapter.toJson(writer, value_.content)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
