/*
 * Converts between a JSON object and VersionInfo.HeroFilterDefinition, where all six properties
 * are nullable. The four string properties share one nullable String adapter, and the two flags
 * share one nullable Boolean adapter. fromJson records present keys in a bitmask. It uses the
 * primary constructor when all six keys arrived; otherwise it uses the reflectively found
 * default-argument constructor, cached in constructorRef. toJson writes every property back in
 * options order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [VersionInfo.HeroFilterDefinition].
 */
class VersionInfo_HeroFilterDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<VersionInfo.HeroFilterDefinition>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "position",
    "filterName",
    "filterValue",
    "caption",
    "displayCount",
    "considerCount"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "position"
  )
  /**
   * Uses the boxed Boolean type, so JSON null decodes to null instead of failing as the primitive
   * adapter would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType,
    emptySet(),
    "displayCount"
  )

  @Volatile
  private var constructorRef: Constructor<VersionInfo.HeroFilterDefinition>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VersionInfo.HeroFilterDefinition)"

  override fun fromJson(reader: JsonReader): VersionInfo.HeroFilterDefinition {
    var position: String? = null
    var filterName: String? = null
    var filterValue: String? = null
    var caption: String? = null
    var displayCount: Boolean? = null
    var considerCount: Boolean? = null
    // Reading a key clears its bit even when the value is null, so an explicit null overrides any
    // declared default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          position = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          filterName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          filterValue = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          caption = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          displayCount = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          considerCount = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means all six low bits were cleared, so no parameter needs a default.
    if (mask == 0xffffffc0.toInt()) {
      return VersionInfo.HeroFilterDefinition(
        position = position,
        filterName = filterName,
        filterValue = filterValue,
        caption = caption,
        displayCount = displayCount,
        considerCount = considerCount
      )
    }
    // The Boolean parameters use javaObjectType so the lookup matches the boxed Boolean?
    // parameters; with primitive types, getDeclaredConstructor would throw NoSuchMethodException.
    val localConstructor = constructorRef ?:
      VersionInfo.HeroFilterDefinition::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
    // For example, a body with only filterName and caption leaves mask 0xfffffff5, so position,
    // filterValue, displayCount and considerCount take their defaults. The final null fills the
    // DefaultConstructorMarker slot.
    return localConstructor.newInstance(
      position,
      filterName,
      filterValue,
      caption,
      displayCount,
      considerCount,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: VersionInfo.HeroFilterDefinition?) {
    // Only a null object is rejected; null properties inside it are written through the nullable
    // adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    nullableStringAdapter.toJson(writer, value.position)

    writer.name("filterName")
    nullableStringAdapter.toJson(writer, value.filterName)

    writer.name("filterValue")
    nullableStringAdapter.toJson(writer, value.filterValue)

    writer.name("caption")
    nullableStringAdapter.toJson(writer, value.caption)

    writer.name("displayCount")
    nullableBooleanAdapter.toJson(writer, value.displayCount)

    writer.name("considerCount")
    nullableBooleanAdapter.toJson(writer, value.considerCount)

    writer.endObject()
  }
}
