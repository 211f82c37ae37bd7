/*
 * Converts AppConfig.VisualCategory to and from a JSON object whose keys, RecommendationId and
 * ExcludedCategories, are capitalised unlike the Kotlin properties. fromJson reads both as
 * nullable values and clears bit 0 or bit 1 of a mask for each key it sees. When both keys
 * appeared it calls the constructor directly. Otherwise it passes the mask to a cached reflected
 * constructor, so absent properties take their defaults. toJson writes both keys in the same
 * order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AppConfig_VisualCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.VisualCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("RecommendationId",
      "ExcludedCategories")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "recommendationId")

  /**
   * The list type is built at runtime with Types because List<String> loses its element type under
   * erasure.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "excludedCategories")

  @Volatile
  private var constructorRef: Constructor<AppConfig.VisualCategory>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AppConfig.VisualCategory").append(')') }

  override fun fromJson(reader: JsonReader): AppConfig.VisualCategory {
    reader.beginObject()
    var recommendationId: String? = null
    var excludedCategories: List<String>? = null
    // Each present property clears its bit; absent ones keep their constructor defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recommendationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          excludedCategories = nullableListOfStringAdapter.fromJson(reader)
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
    // 0xfffffffc means bits 0 and 1 are both cleared. With only RecommendationId present the mask
    // is 0xfffffffe, so the else branch runs and bit 1 makes excludedCategories take its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return AppConfig.VisualCategory(
          recommendationId = recommendationId,
          excludedCategories = excludedCategories
      )
    } else {
      val localConstructor: Constructor<AppConfig.VisualCategory> = this.constructorRef
          ?: AppConfig.VisualCategory::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the looked-up signature: both values, then the mask, then null for the
      // marker slot.
      return localConstructor.newInstance(recommendationId, excludedCategories, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AppConfig.VisualCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("RecommendationId")
    nullableStringAdapter.toJson(writer, value.recommendationId)
    writer.name("ExcludedCategories")
    nullableListOfStringAdapter.toJson(writer, value.excludedCategories)
    writer.endObject()
  }
}
