/*
 * Reads and writes BandProducts as a JSON object, using the same scheme as the other band adapters
 * with one extra field, a list of ProductItem. fromJson decodes each recognised key and clears
 * that parameter's bit in mask0. It then either calls the six-argument constructor or, when any
 * key was missing, the reflectively found defaults constructor, which is cached after first use.
 * bandName is applied last as a plain property, and toJson emits the keys in the same order as the
 * options table.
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

class HomePageData_BandProductsJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageData.BandProducts>()
    {
  /**
   * Each branch index in fromJson is the position of its key in this list, so reordering the keys
   * means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "type", "slotId",
      "contentListId", "title", "products", "bandName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * The parameterized List<ProductItem> type lets Moshi resolve the element adapter for
   * ProductItem. The adapter may return null when the JSON value is null.
   */
  private val nullableListOfProductItemAdapter: JsonAdapter<List<ProductItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductItem::class.java), emptySet(),
      "products")

  /**
   * This field is filled on the first decode that lacks a parameter; later decodes reuse it and
   * skip the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HomePageData.BandProducts>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HomePageData.BandProducts)"

  override fun fromJson(reader: JsonReader): HomePageData.BandProducts {
    var order: Int = 0
    var type: String? = null
    var slotId: String? = null
    var contentListId: String? = null
    var title: String? = null
    var products: List<ProductItem>? = null
    var bandName: String? = null
    var bandName_set: Boolean = false
    // Bit n is cleared once constructor parameter n has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Null is rejected because order is a non-null Int. Omitting the key instead lets the
          // constructor default stand.
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // products may be decoded as null; its bit is cleared either way, so an explicit null
          // still counts as supplied and replaces any default.
          products = nullableListOfProductItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          bandName = nullableStringAdapter.fromJson(reader)
          bandName_set = true
        }
      }
    }
    reader.endObject()
    // Six parameters give 0xFFFFFFC0. For example, JSON without "products" keeps bit 5 set, so
    // mask0 is 0xFFFFFFE0 and the defaults constructor supplies products.
    val localInstance = if (mask0 == 0xFFFFFFC0.toInt()) {
      HomePageData.BandProducts(
          order = order,
          type = type,
          slotId = slotId,
          contentListId = contentListId,
          title = title,
          products = products)
    } else {
      // Some parameters were absent; the synthetic defaults constructor fills them from the mask.
      val constructorRef = this.constructorRef ?:
          HomePageData.BandProducts::class.java.getDeclaredConstructor(Integer.TYPE, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      constructorRef.newInstance(
          order,
          type,
          slotId,
          contentListId,
          title,
          products,
          mask0,
          null)
    }
    // The flag separates "bandName": null, which stores null, from a missing key, which leaves the
    // constructed value unchanged.
    localInstance.bandName = if (bandName_set) bandName else localInstance.bandName
    return localInstance
  }

  override fun toJson(writer: JsonWriter, value_: HomePageData.BandProducts?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null-valued properties appear in the output depends on the writer's serializeNulls
    // setting.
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
    writer.name("products")
    nullableListOfProductItemAdapter.toJson(writer, value_.products)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value_.bandName)
    writer.endObject()
  }
}
