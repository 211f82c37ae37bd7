/*
 * Converts a ConfigValues to and from a JSON object whose only key is "azureEnvironment", using
 * Moshi. fromJson records in a bit mask whether that key was read. If it was, the object is built
 * through the plain constructor; if not, through a default-argument constructor looked up by
 * reflection and cached in constructorRef. toJson always writes the key.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConfigValuesJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigValues>() {
  private val options: JsonReader.Options = JsonReader.Options.of("azureEnvironment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "azureEnvironment")

  @Volatile
  private var constructorRef: Constructor<ConfigValues>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ConfigValues").append(')') }

  override fun fromJson(reader: JsonReader): ConfigValues {
    var azureEnvironment: String? = null
    // All bits start set. Bit 0 is cleared once "azureEnvironment" is read, even if its value is
    // JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          azureEnvironment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 1.inv() is -2, which means bit 0 was cleared and the key was present.
    if (mask0 == 1.inv()) {
      return ConfigValues(
          azureEnvironment = azureEnvironment
      )
    } else {
      val localConstructor: Constructor<ConfigValues> = this.constructorRef ?:
          ConfigValues::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Here mask0 is still -1, so bit 0 tells the constructor to apply ConfigValues' own default
      // for azureEnvironment. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          azureEnvironment,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConfigValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("azureEnvironment")
    nullableStringAdapter.toJson(writer, value_.azureEnvironment)
    writer.endObject()
  }
}
