/*
 * Converts SuggestionItem to and from JSON with Moshi. Both fields are constructor parameters with
 * defaults, so fromJson tracks them in one bit mask instead of presence flags. It calls the
 * constructor directly only when both keys appeared. Otherwise it uses Kotlin's reflective
 * defaults constructor, cached after its first lookup.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.ItemGist
import java.lang.reflect.Constructor

class SuggestionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestionItem>() {
  /**
   * Index 0 is itemGist and index 1 is title, matching the when branches and mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemGist", "title")

  private val nullableItemGistAdapter: JsonAdapter<ItemGist?> = moshi.adapter(ItemGist::class.java,
      emptySet(), "itemGist")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<SuggestionItem>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SuggestionItem").append(')') }

  override fun fromJson(reader: JsonReader): SuggestionItem {
    reader.beginObject()
    var itemGist: ItemGist? = null
    var title: String? = null
    // Bit 0 tracks itemGist and bit 1 tracks title. A set bit means the key was not read and its
    // default should apply.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemGist = nullableItemGistAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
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
    // Both keys read leaves 0xfffffffc, so the direct constructor runs. With only title read,
    // mask0 is 0xfffffffe, and the defaults constructor fills itemGist from its declared default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      SuggestionItem(
          itemGist = itemGist,
          title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SuggestionItem> =
          this.constructorRef ?: SuggestionItem::class.java.getDeclaredConstructor(ItemGist::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are both values, then the mask, then null for the marker parameter that only
      // distinguishes the synthetic signature.
      localConstructor.newInstance(
          itemGist,
          title,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written, and the writer's serializeNulls setting decides whether null
   * values appear.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemGist")
    nullableItemGistAdapter.toJson(writer, value_.itemGist)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
