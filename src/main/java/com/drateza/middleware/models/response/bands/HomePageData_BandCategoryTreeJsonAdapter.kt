/*
 * Converts HomePageData.BandCategoryTree to and from JSON with Moshi, following the same scheme as
 * the BandCategory adapter with six constructor parameters. The JSON key "categoryTree" maps to
 * the categories property. fromJson tracks which parameters were present in mask0. It calls either
 * the primary constructor or the cached defaults constructor, then assigns bandName if its key was
 * read. toJson writes the seven keys back in a fixed order, using "categoryTree" again for
 * categories.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.category.Category
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [HomePageData.BandCategoryTree].
 */
class HomePageData_BandCategoryTreeJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageData.BandCategoryTree>() {
  /**
   * Index 5 is "categoryTree" although the variable and property are named categories; renaming
   * this entry changes the wire format for both reading and writing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "order",
      "type",
      "slotId",
      "contentListId",
      "title",
      "categoryTree",
      "bandName",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, setOf(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * The third argument is the property name passed to Moshi when it resolves this delegate; it
   * differs from the JSON key "categoryTree".
   */
  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), setOf(),
      "categories")

  /**
   * Holds the reflectively found defaults constructor after its first use so later objects with
   * missing keys skip the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HomePageData.BandCategoryTree>? = null

  /**
   * Capacity 51 equals the built string's length: 21 + 29 type-name characters + 1.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("HomePageData.BandCategoryTree")
      append(')') }

  override fun fromJson(reader: JsonReader): HomePageData.BandCategoryTree {
    // Starting at 0 keeps order!! from throwing; a missing key leaves bit 0 set, so the defaults
    // constructor supplies the declared default instead.
    var order: Int? = 0
    var type: String? = null
    var slotId: String? = null
    var contentListId: String? = null
    var title: String? = null
    var categories: List<Category>? = null
    var bandName: String? = null
    var bandName_isAnnotationPresent = false
    // Bits 0 to 5 map to order, type, slotId, contentListId, title and categories; a bit still set
    // at the end means that parameter was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both name and value keeps the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          order = intAdapter.fromJson(reader)
          if (order == null) {
            // A null value for order fails the whole parse instead of falling back to a default.
            throw Util.unexpectedNull("order", "order", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // A present "categoryTree" key clears bit 5 even when its value is null, so null
          // overrides the default list.
          categories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // bandName is not a constructor parameter; it is applied after construction
          bandName = nullableStringAdapter.fromJson(reader)
          // Only a present key sets the flag; a missing bandName leaves the property at whatever
          // the constructor assigned.
          bandName_isAnnotationPresent = true
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0–5 are all cleared. For example, an object with only "order" and
    // "type" leaves mask0 = 0xfffffffc, so slotId, contentListId, title and categories take
    // defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      // Every constructor parameter was read, so the constructor is called directly
      HomePageData.BandCategoryTree(
          order!!,
          type,
          slotId,
          contentListId,
          title,
          categories,
      ).also {
        if (bandName_isAnnotationPresent) {
          it.bandName = bandName
        }
      }
    } else {
      // Parameter types are six declared types, the int mask and DefaultConstructorMarker; if the
      // constructor changes, this list must change with it.
      val localConstructor: Constructor<HomePageData.BandCategoryTree> =
          this.constructorRef ?:
          HomePageData.BandCategoryTree::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The synthetic defaults constructor fills in the parameters whose mask bit is still set
      localConstructor.newInstance(
          order,
          type,
          slotId,
          contentListId,
          title,
          categories,
          mask0,
          null
      ).also {
        // bandName is applied after either construction path, so it always overrides the
        // constructed value when the key was present.
        if (bandName_isAnnotationPresent) it.bandName = bandName
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomePageData.BandCategoryTree?) {
    if (value_ == null) {
      // This adapter accepts only non-null values; wrapping it with nullSafe() lets it write JSON
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("slotId")
    nullableStringAdapter.toJson(writer, value_.slotId)
    writer.name("contentListId")
    nullableStringAdapter.toJson(writer, value_.contentListId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    // Writing under "categoryTree" mirrors options index 5, so output can be read back by
    // fromJson.
    writer.name("categoryTree")
    nullableListOfCategoryAdapter.toJson(writer, value_.categories)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value_.bandName)
    writer.endObject()
  }
}
