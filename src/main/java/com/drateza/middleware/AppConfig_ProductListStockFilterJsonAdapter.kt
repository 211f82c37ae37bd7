/*
 * Converts the product-list stock filter between JSON objects and
 * AppConfig.ProductListStockFilter, which has three nullable fields: a string list, an integer and
 * a string. fromJson records in a bitmask which keys appeared. If all three were seen it calls the
 * ordinary constructor; otherwise it calls a reflected defaults-aware constructor that fills in
 * the rest. toJson writes the same three keys back in a fixed order, and the cached reflected
 * constructor in constructorRef is the only mutable state the adapter keeps.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppConfig_ProductListStockFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppConfig.ProductListStockFilter>() {

  /**
   * Positions in this list are the indices selectName returns, so the when branches in fromJson
   * and the bits they clear must stay in this order.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("filters", "index", "text")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "filters")

  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "index")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "text")

  @Volatile
  private var constructorRef: Constructor<AppConfig.ProductListStockFilter>? = null

  override fun fromJson(reader: JsonReader): AppConfig.ProductListStockFilter {
    var filters: List<String>? = null
    var index: Int? = null
    var text: String? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Unlisted keys give -1 and are skipped along with their value, and a repeated key
      // overwrites the earlier value. A key present with JSON null still clears its bit, so null
      // is stored rather than the default.
      when (reader.selectName(options)) {
        0 -> {
          filters = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          index = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()

    // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were read.
    if (mask0 == -8) {
      return AppConfig.ProductListStockFilter(
        filters = filters,
        index   = index,
        text    = text,
      )
    }
    // Missing fields fall back to the constructor defaults via the synthetic constructor.
    val localConstructor: Constructor<AppConfig.ProductListStockFilter> = this.constructorRef
      ?: AppConfig.ProductListStockFilter::class.java.getDeclaredConstructor(
        List::class.java, Int::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
    return localConstructor.newInstance(filters, index, text, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig.ProductListStockFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filters"); nullableListOfStringAdapter.toJson(writer, value_.filters)
    writer.name("index");   nullableIntAdapter.toJson(writer, value_.index)
    writer.name("text");    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppConfig.ProductListStockFilter)"
}
