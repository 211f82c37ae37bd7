/*
 * Reads and writes AppStartupConfig, which is built with a no-argument constructor and has mutable
 * properties. fromJson collects the three keys with a flag for each, then assigns only the
 * properties whose key appeared, so absent keys keep the values the class starts with. toJson
 * writes the three keys in the same order as options.
 */
package nz.co.valvavio.mynlapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppStartupConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AppStartupConfig>() {
  /**
   * The names are listed alphabetically, and selectName returns their index, which the when
   * branches rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appConfig", "company",
      "environment")

  private val nullableConfigValuesAdapter: JsonAdapter<ConfigValues?> =
      moshi.adapter(ConfigValues::class.java, emptySet(), "appConfig")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "company")

  override fun toString(): String = "GeneratedJsonAdapter(" + "AppStartupConfig" + ")"

  override fun fromJson(reader: JsonReader): AppStartupConfig {
    var appConfig: ConfigValues? = null
    var company: String? = null
    var environment: String? = null
    // These flags tell a key given as null apart from a missing key, since both leave the local
    // value null.
    var appConfig_set = false
    var company_set = false
    var environment_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appConfig = nullableConfigValuesAdapter.fromJson(reader)
          appConfig_set = true
        }
        1 -> {
          company = nullableStringAdapter.fromJson(reader)
          company_set = true
        }
        2 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environment_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppStartupConfig().apply {
      // For example, JSON with only company leaves appConfig and environment at the values the
      // constructor gave them instead of overwriting them.
      this.appConfig = if (appConfig_set) appConfig else this.appConfig
      this.company = if (company_set) company else this.company
      this.environment = if (environment_set) environment else this.environment
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppStartupConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appConfig")
    nullableConfigValuesAdapter.toJson(writer, value_.appConfig)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value_.environment)
    writer.endObject()
  }
}
