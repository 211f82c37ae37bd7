/*
 * Converts a JSON object into ConfigValues and back. fromJson records in a bit mask which of the
 * two keys appeared. If both did, it calls the constructor directly. Otherwise it calls Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef, and passes the
 * mask so missing parameters take their default of null.
 */
package nz.co.valvavio.mynlapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigValuesJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigValues>() {
  private val options: JsonReader.Options = JsonReader.Options.of("restartOnLogin",
      "azureEnvironment")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null is read as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "restartOnLogin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "azureEnvironment")

  @Volatile
  private var constructorRef: Constructor<ConfigValues>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "ConfigValues" + ")"

  override fun fromJson(reader: JsonReader): ConfigValues {
    var restartOnLogin: Boolean? = null
    var azureEnvironment: String? = null
    // Bit 0 stands for restartOnLogin and bit 1 for azureEnvironment, and each bit clears when its
    // key is read, even when the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          restartOnLogin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          azureEnvironment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has both low bits cleared. With only restartOnLogin present the mask is
    // 0xfffffffe, so the reflective path runs and azureEnvironment gets its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return ConfigValues(
          restartOnLogin = restartOnLogin,
          azureEnvironment = azureEnvironment
      )
    } else {
      val localConstructor: Constructor<ConfigValues> = this.constructorRef ?: ConfigValues::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          restartOnLogin,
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
    writer.name("restartOnLogin")
    nullableBooleanAdapter.toJson(writer, value_.restartOnLogin)
    writer.name("azureEnvironment")
    nullableStringAdapter.toJson(writer, value_.azureEnvironment)
    writer.endObject()
  }
}
