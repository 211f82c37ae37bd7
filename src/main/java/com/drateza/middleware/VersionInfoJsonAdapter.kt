/*
 * Converts between a JSON object and VersionInfo, using one delegate adapter per property that is
 * resolved from the Moshi instance when the adapter is built. fromJson matches each key against
 * options and records in a bitmask which properties appeared. If all of them appeared it calls the
 * primary constructor; otherwise it calls the default-argument constructor, found by reflection
 * and cached in constructorRef. toJson writes all six properties in a fixed order through the same
 * delegates.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [VersionInfo].
 */
class VersionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VersionInfo>() {

  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "version",
    "appConfig",
    "partPay",
    "groupBy",
    "heroFilters",
    "passwordComplexity"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "version"
  )
  private val nullableAppConfigAdapter: JsonAdapter<AppConfig?> = moshi.adapter(
    AppConfig::class.java,
    emptySet(),
    "appConfig"
  )
  private val nullablePartPayAdapter: JsonAdapter<VersionInfo.PartPay?> = moshi.adapter(
    VersionInfo.PartPay::class.java,
    emptySet(),
    "partPay"
  )
  private val nullableGroupByAdapter: JsonAdapter<VersionInfo.GroupBy?> = moshi.adapter(
    VersionInfo.GroupBy::class.java,
    emptySet(),
    "groupBy"
  )
  private val nullableListOfHeroFilterDefinitionAdapter:
    JsonAdapter<List<VersionInfo.HeroFilterDefinition>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, VersionInfo.HeroFilterDefinition::class.java),
      emptySet(),
      "heroFilters"
    )
  private val nullablePasswordComplexityAdapter: JsonAdapter<VersionInfo.PasswordComplexity?> =
    moshi.adapter(
      VersionInfo.PasswordComplexity::class.java,
      emptySet(),
      "passwordComplexity"
    )

  /**
   * Looked up on the first read that lacks a key, then reused. Volatile makes it visible to other
   * threads, and threads racing on the lookup each store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VersionInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VersionInfo)"

  override fun fromJson(reader: JsonReader): VersionInfo {
    var version: String? = null
    var appConfig: AppConfig? = null
    var partPay: VersionInfo.PartPay? = null
    var groupBy: VersionInfo.GroupBy? = null
    var heroFilters: List<VersionInfo.HeroFilterDefinition>? = null
    var passwordComplexity: VersionInfo.PasswordComplexity? = null
    // All bits start set, and bit n is cleared when the nth option name is read, even if its value
    // is JSON null. An explicit null therefore replaces the default. A repeated key is read again
    // and the later value wins.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are consumed and ignored rather than failing the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          appConfig = nullableAppConfigAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          partPay = nullablePartPayAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          groupBy = nullableGroupByAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          heroFilters = nullableListOfHeroFilterDefinitionAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          passwordComplexity = nullablePasswordComplexityAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means the low six bits are all cleared, so every key was present and the primary
    // constructor can take the values as read.
    if (mask == 0xffffffc0.toInt()) {
      return VersionInfo(
        version = version,
        appConfig = appConfig,
        partPay = partPay,
        groupBy = groupBy,
        heroFilters = heroFilters,
        passwordComplexity = passwordComplexity
      )
    }
    // Kotlin's default-argument constructor treats each set mask bit as "use the default" for that
    // parameter. For example, JSON with only version and groupBy leaves mask 0xfffffff6, so
    // appConfig, partPay, heroFilters and passwordComplexity get their declared defaults.
    val localConstructor = constructorRef ?: VersionInfo::class.java.getDeclaredConstructor(
      String::class.java,
      AppConfig::class.java,
      VersionInfo.PartPay::class.java,
      VersionInfo.GroupBy::class.java,
      List::class.java,
      VersionInfo.PasswordComplexity::class.java,
      Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it }
    // The final null fills the DefaultConstructorMarker slot, which keeps this signature distinct
    // from the other constructors.
    return localConstructor.newInstance(
      version,
      appConfig,
      partPay,
      groupBy,
      heroFilters,
      passwordComplexity,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: VersionInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)

    writer.name("appConfig")
    nullableAppConfigAdapter.toJson(writer, value.appConfig)

    writer.name("partPay")
    nullablePartPayAdapter.toJson(writer, value.partPay)

    writer.name("groupBy")
    nullableGroupByAdapter.toJson(writer, value.groupBy)

    writer.name("heroFilters")
    nullableListOfHeroFilterDefinitionAdapter.toJson(writer, value.heroFilters)

    writer.name("passwordComplexity")
    nullablePasswordComplexityAdapter.toJson(writer, value.passwordComplexity)

    writer.endObject()
  }
}
