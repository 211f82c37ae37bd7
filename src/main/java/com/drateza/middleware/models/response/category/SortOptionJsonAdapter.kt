/*
 * Converts SortOption to and from a JSON object with id, name, selected and isSelected keys.
 * fromJson records in a bitmask which of the three constructor keys appeared. It then builds the
 * object with the plain constructor or, if any of them was missing, with a defaults constructor
 * found by reflection and cached in constructorRef. isSelected is not a constructor argument and
 * is applied through setSelected afterwards.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SortOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SortOption>() {
  /**
   * Order fixes the indexes selectName returns below: 0 id through 3 isSelected.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "selected",
      "isSelected")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "selected")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSelected")

  @Volatile
  private var constructorRef: Constructor<SortOption>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SortOption").append(')') }

  override fun fromJson(reader: JsonReader): SortOption {
    var id: String? = null
    var name: String? = null
    var selected: Int? = 0
    var isSelected: Boolean? = null
    // Bits 0, 1 and 2 are cleared when id, name and selected are read; a bit still set marks a
    // parameter left to its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          // A JSON null fails here instead of falling back to the default.
          selected = intAdapter.fromJson(reader)
          if (selected == null) {
            throw Util.unexpectedNull("selected", "selected", reader)
          }
          mask = mask and 4.inv()
        }
        3 -> isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected", "isSelected",
            reader)
      }
    }
    reader.endObject()
    val result: SortOption
    // Equal only when all three keys were present; with only id present the mask is 0xfffffffe and
    // the else branch runs.
    if (mask == 0xfffffff8.toInt()) {
      result = SortOption(
      id,
      name,
      selected as Int
    )
    } else {
      val localConstructor: Constructor<SortOption> = constructorRef ?:
          SortOption::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // Arguments whose mask bit is still set are replaced by their declared defaults.
      result = localConstructor.newInstance(
      id,
      name,
      selected,
      mask,
      null // DefaultConstructorMarker.
    )
    }
    // A missing isSelected keeps the value the new object already holds.
    result.setSelected(isSelected ?: result.isSelected())
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SortOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("selected")
    intAdapter.toJson(writer, value_.selected)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected())
    writer.endObject()
  }
}
