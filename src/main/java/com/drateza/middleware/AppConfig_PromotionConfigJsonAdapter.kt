/*
 * Maps AppConfig.PromotionConfig to and from a JSON object holding a badge string under the key
 * defaultBadge and two string lists, global and hideExpiry. fromJson reads the keys in any order
 * and records each one seen by clearing a bit in mask0. It then builds the object directly when
 * all three are present, or through a cached reflected constructor that applies defaults for the
 * rest. toJson writes the three keys in fixed order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppConfig_PromotionConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppConfig.PromotionConfig>() {

  /**
   * The JSON key is defaultBadge while the property it fills is defaultBadgeUrl, so renaming
   * either side needs the matching change here and in toJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("defaultBadge", "global", "hideExpiry")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "defaultBadgeUrl")

  /**
   * One list adapter serves both global and hideExpiry, since they share the List<String> type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "global")

  @Volatile
  private var constructorRef: Constructor<AppConfig.PromotionConfig>? = null

  override fun fromJson(reader: JsonReader): AppConfig.PromotionConfig {
    var defaultBadgeUrl: String? = null
    var global: List<String>? = null
    var hideExpiry: List<String>? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          defaultBadgeUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          global = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          hideExpiry = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()

    if (mask0 == -8) {
      return AppConfig.PromotionConfig(
        defaultBadgeUrl = defaultBadgeUrl,
        global = global,
        hideExpiry = hideExpiry,
      )
    }
    // Missing fields fall back to the constructor defaults via the synthetic constructor.
    val localConstructor: Constructor<AppConfig.PromotionConfig> = this.constructorRef
      ?: AppConfig.PromotionConfig::class.java.getDeclaredConstructor(
        String::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
    // The set bits of the mask tell the synthetic constructor which parameters to replace with
    // defaults. For example, with only global read mask0 is -3, so defaultBadgeUrl and hideExpiry
    // take their defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(defaultBadgeUrl, global, hideExpiry, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig.PromotionConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("defaultBadge")
    nullableStringAdapter.toJson(writer, value_.defaultBadgeUrl)
    writer.name("global")
    nullableListOfStringAdapter.toJson(writer, value_.global)
    writer.name("hideExpiry")
    nullableListOfStringAdapter.toJson(writer, value_.hideExpiry)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppConfig.PromotionConfig)"
}
