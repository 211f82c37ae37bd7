/*
 * Converts between JSON objects and Category values through Moshi. Each key is matched against a
 * fixed name table, its value is decoded by a delegate adapter taken from the Moshi instance at
 * construction, and a bit mask records which keys appeared. If every key appeared, the primary
 * constructor is called. Otherwise a defaults constructor, found by reflection and cached in a
 * volatile field, receives the mask so that absent properties take their declared defaults.
 * Writing emits all fourteen keys in table order.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.bands.Content
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Category].
 */
@kotlin.Suppress("DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier",
    "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
public class CategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Category>() {
  /**
   * The position in this table is the index that selectName returns, and index n owns mask bit 1
   * shl n. Reordering entries therefore means changing the when branches and the completeness
   * check as well. The key "categoryTree" feeds the categories property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "parentCategoryId",
      "parentCategoryName", "categoryVendor", "name", "productCount", "subCategoryCount",
      "categoryTree", "categoryRedirect", "isAll", "pageId", "type", "categoryContent",
      "sizeChartId")

  /**
   * Shared by all six string properties; the last argument only names the property in Moshi's
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "categoryId")

  private val nullableCategoryVendorAdapter: JsonAdapter<CategoryVendor?> =
      moshi.adapter(CategoryVendor::class.java, emptySet(), "categoryVendor")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productCount")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categories")

  private val nullableCategoryRedirectAdapter: JsonAdapter<CategoryRedirect?> =
      moshi.adapter(CategoryRedirect::class.java, emptySet(), "categoryRedirect")

  /**
   * Requested for the primitive boolean type, so unlike the other delegates it is not meant to
   * yield null; fromJson still guards its result.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAll")

  private val nullableCategoryTypeAdapter: JsonAdapter<CategoryType?> =
      moshi.adapter(CategoryType::class.java, emptySet(), "type")

  private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java,
      emptySet(), "categoryContent")

  /**
   * Holds the defaults constructor after its first reflective lookup, so later reads with missing
   * keys skip getDeclaredConstructor. Volatile publishes the stored reference to other threads; a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Category>? = null

  /**
   * Capacity 30 is the exact output length: 21 characters of prefix, 8 for the type name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category").append(')')
  }

  /**
   * Each recognised key stores its decoded value and clears its mask bit. A key present with a
   * JSON null still counts as supplied and passes null rather than the default. A repeated key
   * overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Category {
    var categoryId: String? = null
    var parentCategoryId: String? = null
    var parentCategoryName: String? = null
    var categoryVendor: CategoryVendor? = null
    var name: String? = null
    var productCount: Int? = null
    var subCategoryCount: Int? = null
    var categories: List<Category>? = null
    var categoryRedirect: CategoryRedirect? = null
    var isAll: Boolean? = false
    var pageId: String? = null
    var type: CategoryType? = null
    var categoryContent: Content? = null
    var sizeChartId: String? = null
    // All 32 bits start set; only bits 0 to 13 are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          parentCategoryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          parentCategoryName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          categoryVendor = nullableCategoryVendorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          productCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          subCategoryCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          categories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          categoryRedirect = nullableCategoryRedirectAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          // A JSON null here fails the whole read with a data exception naming isAll.
          isAll = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isAll", "isAll", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          pageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          type = nullableCategoryTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          categoryContent = nullableContentAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          sizeChartId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unmatched key and skipValue its entire value, nested structures
          // included, leaving the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Use a constructor if there are defaults or absent fields
    if (mask0 != 0xffffc000.toInt()) {
        // 0xffffc000 has exactly bits 0 to 13 cleared, meaning every key was seen. Example: if
        // only categoryId and name arrive, mask0 is 0xffffffee and this branch runs. The parameter
        // list mirrors Category's properties in order, followed by the int mask and the marker, so
        // it must track any change to Category.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: Category::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          CategoryVendor::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          List::class.java,
          CategoryRedirect::class.java,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          CategoryType::class.java,
          Content::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Bits still set in mask0 tell the constructor which arguments to replace with declared
        // defaults; the trailing null fills the marker slot.
        return localConstructor.newInstance(
          categoryId,
          parentCategoryId,
          parentCategoryName,
          categoryVendor,
          name,
          productCount,
          subCategoryCount,
          categories,
          categoryRedirect,
          isAll,
          pageId,
          type,
          categoryContent,
          sizeChartId,
          mask0,
          null
        )
    }
    // Reached only when all fourteen keys were read; isAll cannot be null because its branch
    // rejects null.
    return Category(
          categoryId,
          parentCategoryId,
          parentCategoryName,
          categoryVendor,
          name,
          productCount,
          subCategoryCount,
          categories,
          categoryRedirect,
        isAll!!,
          pageId,
          type,
          categoryContent,
          sizeChartId
    )
  }

  /**
   * A null Category is refused, so nullable use needs a wrapping adapter. The categories property
   * is written under "categoryTree", matching the read side.
   */
  public override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryId")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("parentCategoryId")
    nullableStringAdapter.toJson(writer, value_.parentCategoryId)
    writer.name("parentCategoryName")
    nullableStringAdapter.toJson(writer, value_.parentCategoryName)
    writer.name("categoryVendor")
    nullableCategoryVendorAdapter.toJson(writer, value_.categoryVendor)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("productCount")
    nullableIntAdapter.toJson(writer, value_.productCount)
    writer.name("subCategoryCount")
    nullableIntAdapter.toJson(writer, value_.subCategoryCount)
    writer.name("categoryTree")
    nullableListOfCategoryAdapter.toJson(writer, value_.categories)
    writer.name("categoryRedirect")
    nullableCategoryRedirectAdapter.toJson(writer, value_.categoryRedirect)
    writer.name("isAll")
    booleanAdapter.toJson(writer, value_.isAll)
    writer.name("pageId")
    nullableStringAdapter.toJson(writer, value_.pageId)
    writer.name("type")
    nullableCategoryTypeAdapter.toJson(writer, value_.type)
    writer.name("categoryContent")
    nullableContentAdapter.toJson(writer, value_.categoryContent)
    writer.name("sizeChartId")
    nullableStringAdapter.toJson(writer, value_.sizeChartId)
    writer.endObject()
  }
}
