/*
 * Reads and writes PhoneModel as a JSON object, mapping the lowercase JSON key fullnumber to the
 * fullNumber property. All four fields use one nullable string adapter. fromJson records the
 * properties it saw in a bitmask and builds the object directly when all four were present,
 * otherwise through the cached reflective default-arguments constructor. toJson reads the current
 * property values, so a prefix changed by fixPhoneNumber is written as changed.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneModelJsonAdapter : JsonAdapter<PhoneModel> {
  /**
   * Positions give the indexes matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prefix", "number", "extension",
      "fullnumber")

  private val nullableStringAdapter: JsonAdapter<String?>

  @Volatile
  private var constructorRef: Constructor<PhoneModel>? = null

  constructor(moshi: Moshi) : super() {
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "prefix")
  }

  override fun toString(): String = "GeneratedJsonAdapter(PhoneModel)"

  override fun fromJson(reader: JsonReader): PhoneModel {
    var prefix: String? = null
    var number: String? = null
    var extension: String? = null
    var fullNumber: String? = null
    // Each property found clears its own bit, and explicit JSON nulls count as found.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are skipped together with their values, including nested ones.
          reader.skipValue()
        }
        0 -> {
          prefix = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          number = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          extension = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          fullNumber = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with the low four bits cleared. Example: JSON with only prefix and number gives
    // mask0 = -4, so extension and fullNumber fall back to their null defaults through the
    // reflective path.
    if (mask0 == -16) {
      return PhoneModel(
          prefix = prefix, 
          number = number, 
          extension = extension, 
          fullNumber = fullNumber 
      )
    } else {
      // Looked up once by parameter types and stored in constructorRef; the trailing null passed
      // below fills the marker parameter.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PhoneModel> =
          this.constructorRef ?: PhoneModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          prefix,
          number,
          extension,
          fullNumber,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PhoneModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefix")
    this.nullableStringAdapter.toJson(writer, value_.prefix)
    writer.name("number")
    this.nullableStringAdapter.toJson(writer, value_.number)
    writer.name("extension")
    this.nullableStringAdapter.toJson(writer, value_.extension)
    writer.name("fullnumber")
    this.nullableStringAdapter.toJson(writer, value_.fullNumber)
    writer.endObject()
  }
}
