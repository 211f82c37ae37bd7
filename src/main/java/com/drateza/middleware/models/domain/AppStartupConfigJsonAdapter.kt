/*
 * Converts AppStartupConfig to and from a JSON object with the keys "company", "environment" and
 * "appConfig". The nested object is handed to whatever ConfigValues adapter Moshi provides.
 * fromJson clears one mask bit per key found. When all three keys are present, it calls the
 * constructor directly. Otherwise a cached reflective defaults constructor fills in each missing
 * field.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppStartupConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppStartupConfig>() {
  /**
   * The position of each name is the index matched in fromJson: company is 0, environment is 1 and
   * appConfig is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("company", "environment",
      "appConfig")

  /**
   * One nullable String adapter serves both company and environment.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "company")

  /**
   * Moshi supplies the ConfigValues adapter, so how the nested object is read is decided there.
   */
  private val nullableConfigValuesAdapter: JsonAdapter<ConfigValues?> =
      moshi.adapter(ConfigValues::class.java, emptySet(), "appConfig")

  @Volatile
  private var constructorRef: Constructor<AppStartupConfig>? = null

  /**
   * The capacity of 38 is 21 characters for "GeneratedJsonAdapter(", 16 for "AppStartupConfig" and
   * 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AppStartupConfig").append(')') 
  }


  override fun toJson(writer: JsonWriter, value_: AppStartupConfig?) {
    if (value_ == null) {
      // Null input is refused. Callers wanting JSON null must wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value_.environment)
    writer.name("appConfig")
    nullableConfigValuesAdapter.toJson(writer, value_.appConfig)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AppStartupConfig {
    var company: String? = null
    var environment: String? = null
    var appConfig: ConfigValues? = null

    var result: AppStartupConfig
    // All bits start set. Bit 0 is company, bit 1 is environment and bit 2 is appConfig, and each
    // bit is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so extra server fields do not fail parsing.
          reader.skipValue()
        }
        0 -> {
          company = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          environment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          appConfig = nullableConfigValuesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means the low three bits are all cleared, so every key arrived. For example, with
    // company and appConfig present but environment missing, the mask is 0xfffffffa. Bit 1 is then
    // still set and environment takes its default.
    if (mask0 == 0xfffffff8.toInt()) {
      result = AppStartupConfig(
          company = company,
          environment = environment,
          appConfig = appConfig
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The signature is (String, String, ConfigValues, int mask, marker). It must match the
        // parameter order of the class constructor.
        constructorRef = AppStartupConfig::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            ConfigValues::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // The mask tells the defaults constructor which parameters to replace with their declared
      // defaults.
      result = constructorRef.newInstance(
          company,
          environment,
          appConfig,
          mask0,
          null)
    }
    return result
  }
}
