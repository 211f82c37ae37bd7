/*
 * Converts SearchSuggestionHistory to and from a JSON object with the keys historyPhrase and
 * historyCategory, handing each value to a nullable Moshi adapter. While reading, a bit mask
 * records which keys appeared, so absent fields keep their Kotlin defaults.
 */
package nz.co.valvavio.mynlapp.screens.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.category.Category
import java.lang.reflect.Constructor

class SearchSuggestionHistoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchSuggestionHistory>() {
  /**
   * The index of each name here is the selectName result matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("historyPhrase", "historyCategory")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "historyPhrase")

  private val nullableCategoryAdapter: JsonAdapter<Category?> =
      moshi.adapter(Category::class.java, emptySet(), "historyCategory")

  @Volatile
  private var constructorRef: Constructor<SearchSuggestionHistory>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SearchSuggestionHistory").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchSuggestionHistory {
    var historyPhrase: String? = null
    var historyCategory: Category? = null
    // All bits start set. Reading historyPhrase clears bit 0 and reading historyCategory clears
    // bit 1, so a bit still set marks a field that takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          historyPhrase = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          historyCategory = nullableCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key has both its name and its value skipped, so extra fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both bits cleared the mask is 0xfffffffc, which is -4. For {"historyPhrase":"milk"}
    // only bit 0 clears, leaving -2, so the defaults constructor below is used.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters are present, so call the primary constructor directly.
      SearchSuggestionHistory(
          historyPhrase,
          historyCategory
      )
    } else {
      // The synthetic constructor, which takes the mask and a marker, is found by reflection once
      // and then cached. Concurrent first calls only repeat the lookup.
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<SearchSuggestionHistory> =
          localConstructorRef ?: SearchSuggestionHistory::class.java.getDeclaredConstructor(
          String::class.java, Category::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      // Call the constructor with resolved arguments and a mask + markers
      constructor.newInstance(
          historyPhrase,
          historyCategory,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are written every time, in a fixed order. A null value throws instead of writing
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SearchSuggestionHistory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("historyPhrase")
    nullableStringAdapter.toJson(writer, value.historyPhrase)
    writer.name("historyCategory")
    nullableCategoryAdapter.toJson(writer, value.historyCategory)
    writer.endObject()
  }
}
