/*
 * Converts a JSON object into a HomePageData.BandWeldeVexProducts and back, using one Moshi
 * adapter per field type, each built once in the constructor. fromJson matches each key to an
 * index in options and records in a bit mask which of the seven constructor arguments arrived. If
 * all seven arrived, it calls the constructor directly. If any are missing, it calls a cached
 * reflective constructor that takes the mask, so the class's own defaults fill the gaps. The other
 * four fields are assigned after construction, and only when their key was read.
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
 * Reads and writes BandWeldeVexProducts. A JSON null is rejected for order, start, limit,
 * count and products, while type and recommendationIds may be null.
 */
class HomePageData_BandWeldeVexProductsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageData.BandWeldeVexProducts>() {
  /**
   * selectName returns a name's position in this list, so the when branches in fromJson must
   * follow this exact order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "start", "limit",
      "count", "recommendationIds", "products", "bandName", "contentListId", "slotId", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Reads a JSON array into a Kotlin Array<String>, and a JSON null yields null.
   */
  private val nullableArrayOfStringAdapter: JsonAdapter<kotlin.Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "recommendationIds")

  private val mutableListOfProductItemAdapter:
      JsonAdapter<kotlin.collections.MutableList<ProductItem>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ProductItem::class.java), emptySet(), "products")

  @Volatile
  private var constructorRef:
      Constructor<HomePageData.BandWeldeVexProducts>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(HomePageData.BandWeldeVexProducts)"

  override fun fromJson(reader: JsonReader): HomePageData.BandWeldeVexProducts {
    // The Int fields start at 0, not null, because they fill primitive slots in the mask
    // constructor even when absent; there the set mask bit makes the class default win over this
    // placeholder.
    var order: Int? = 0
    var type: String? = null
    var start: Int? = 0
    var limit: Int? = 0
    var count: Int? = 0
    var recommendationIds: kotlin.Array<String>? = null
    var products: kotlin.collections.MutableList<ProductItem>? = null
    // Every bit starts at 1, and reading a constructor argument clears its bit (order 1, type 2,
    // start 4, limit 8, count 16, recommendationIds 32, products 64), so a bit still set means
    // "use the default".
    var mask0: Int = -1
    var bandName: String? = null
    // These flags tell a key sent as an explicit null, which overwrites the property, apart from
    // an absent key, which keeps the value set during construction.
    var bandName_isSet: Boolean = false
    var contentListId: String? = null
    var contentListId_isSet: Boolean = false
    var slotId: String? = null
    var slotId_isSet: Boolean = false
    var title: String? = null
    var title_isSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          recommendationIds = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          products = mutableListOfProductItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "products", "products", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          bandName = nullableStringAdapter.fromJson(reader)
          bandName_isSet = true
        }
        8 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          contentListId_isSet = true
        }
        9 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          slotId_isSet = true
        }
        10 -> {
          title = nullableStringAdapter.fromJson(reader)
          title_isSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven constructor parameters were present in the JSON
    if (mask0 == 0xffffff80.toInt()) {
      return HomePageData.BandWeldeVexProducts(
          order = order!!,
          type = type,
          start = start!!,
          limit = limit!!,
          count = count!!,
          recommendationIds = recommendationIds,
          products = products!!
      ).also {
            // These four properties are not constructor parameters, so they are assigned
            // afterwards; the isSet check keeps the constructed value when the key was absent.
            it.bandName = if (bandName_isSet) bandName else it.bandName
            it.contentListId = if (contentListId_isSet) contentListId else it.contentListId
            it.slotId = if (slotId_isSet) slotId else it.slotId
            it.title = if (title_isSet) title else it.title
        }
    } else {
      // The Kotlin default-argument constructor takes the seven parameters, an Int mask and a
      // DEFAULT_CONSTRUCTOR_MARKER; products is declared as List because generic types are erased
      // at runtime.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<HomePageData.BandWeldeVexProducts> =
          this.constructorRef ?: (HomePageData.BandWeldeVexProducts::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Array<String>::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
          )
      // The trailing null fills the marker parameter; products can only be null here when its mask
      // bit is set, so the default replaces it.
      return localConstructor.newInstance(
          order,
          type,
          start,
          limit,
          count,
          recommendationIds,
          products,
          mask0,
          null
      ).apply {
            this.bandName = if (bandName_isSet) bandName else this.bandName
            this.contentListId = if (contentListId_isSet) contentListId else this.contentListId
            this.slotId = if (slotId_isSet) slotId else this.slotId
            this.title = if (title_isSet) title else this.title
          }
    }
  }

  /**
   * Keys are written in the same order as options, and each value goes through the same adapter
   * fromJson uses for that key.
   */
  override fun toJson(writer: JsonWriter, value_: HomePageData.BandWeldeVexProducts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("start")
    intAdapter.toJson(writer, value_.start)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("recommendationIds")
    nullableArrayOfStringAdapter.toJson(writer, value_.recommendationIds)
    writer.name("products")
    mutableListOfProductItemAdapter.toJson(writer, value_.products)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value_.bandName)
    writer.name("contentListId")
    nullableStringAdapter.toJson(writer, value_.contentListId)
    writer.name("slotId")
    nullableStringAdapter.toJson(writer, value_.slotId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
