/*
 * Converts HomePageData.BandCategory to and from a JSON object with Moshi. fromJson reads each
 * known key through a delegate adapter for its type and clears one bit of mask0 for each of the
 * seven constructor parameters it sees; it holds bandName aside with a presence flag. When all
 * seven were seen it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor, found by reflection and cached in constructorRef, so absent keys keep their
 * declared defaults. bandName is assigned after construction, and only if its key appeared; toJson
 * writes all eight keys in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.ProductItem
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [HomePageData.BandCategory].
 */
class HomePageData_BandCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageData.BandCategory>() {
  /**
   * selectName returns the index of the matched name in this list, so the order here must match
   * the when branches in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "order",
      "type",
      "slotId",
      "contentListId",
      "title",
      "categoryIds",
      "products",
      "bandName",
  )

  /**
   * The delegates are resolved once, when the adapter is built, and are shared by every fromJson
   * and toJson call; the string delegate serves all five String fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, setOf(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "categoryIds")

  private val nullableListOfProductItemAdapter: JsonAdapter<List<ProductItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductItem::class.java), setOf(),
      "products")

  @Volatile
  private var constructorRef: Constructor<HomePageData.BandCategory>? = null

  /**
   * The capacity of 47 is the exact length of the result: 21 characters of prefix, 25 of type name
   * and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("HomePageData.BandCategory").append(')') }

  override fun fromJson(reader: JsonReader): HomePageData.BandCategory {
    // order starts at 0, not null, so order!! below cannot throw. When the key is absent, bit 0
    // stays set and the defaults constructor ignores this 0 in favour of the declared default.
    var order: Int? = 0
    var type: String? = null
    var slotId: String? = null
    var contentListId: String? = null
    var title: String? = null
    var categoryIds: List<String>? = null
    var products: List<ProductItem>? = null
    var bandName: String? = null
    var bandName_isAnnotationPresent = false
    // All 32 bits start set. Each constructor parameter read clears its own bit (order is bit 0
    // through products at bit 6), so a set bit marks a parameter that needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed with their whole value, nested objects included, so extra
          // server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          order = intAdapter.fromJson(reader)
          // A present order whose value reads as null is rejected with a JsonDataException naming
          // the field, instead of becoming a default.
          if (order == null) {
            throw Util.unexpectedNull("order", "order", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null still clears the bit, so null is passed to the constructor
          // rather than the property's default.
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
          categoryIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          products = nullableListOfProductItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // bandName is not a constructor parameter; it is applied after construction
          bandName = nullableStringAdapter.fromJson(reader)
          // The flag separates a key that was absent from a key sent as null; only the latter
          // overwrites bandName, with null.
          bandName_isAnnotationPresent = true
        }
      }
    }
    reader.endObject()
    // Bits 0–6 cleared and all others set equals 0xffffff80. For example, {"order":3,"title":"x"}
    // leaves mask0 = 0xffffffee, so the defaults branch runs, and type, slotId, contentListId,
    // categoryIds and products get their defaults.
    return if (mask0 == 0xffffff80.toInt()) {
      // Every constructor parameter was read, so the constructor is called directly
      HomePageData.BandCategory(
          order!!,
          type,
          slotId,
          contentListId,
          title,
          categoryIds,
          products,
      ).also {
        if (bandName_isAnnotationPresent) {
          it.bandName = bandName
        }
      }
    } else {
      // The signature is the seven parameter types followed by an int mask and the
      // DefaultConstructorMarker; it must match the class's constructor exactly or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<HomePageData.BandCategory> = this.constructorRef ?:
          HomePageData.BandCategory::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The synthetic defaults constructor fills in the parameters whose mask bit is still set
      localConstructor.newInstance(
          order,
          type,
          slotId,
          contentListId,
          title,
          categoryIds,
          products,
          mask0,
          null
      ).also {
        // As on the direct path, bandName is set after construction, so it overrides whatever
        // value the constructor gave it.
        if (bandName_isAnnotationPresent) it.bandName = bandName
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomePageData.BandCategory?) {
    if (value_ == null) {
      // Null values must be written by wrapping this adapter with nullSafe(); this adapter itself
      // accepts only non-null objects.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written on each call, including null ones; whether a null entry appears in the
    // output depends on the writer's serializeNulls setting.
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
    writer.name("categoryIds")
    nullableListOfStringAdapter.toJson(writer, value_.categoryIds)
    writer.name("products")
    nullableListOfProductItemAdapter.toJson(writer, value_.products)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value_.bandName)
    writer.endObject()
  }
}
