/*
 * Converts between a JSON object and VersionInfo.GroupBy, whose five properties are all non-null.
 * fromJson rejects an explicit JSON null for any of them and tracks in a bitmask which keys
 * appeared. It builds the object through the primary constructor, or through the cached reflective
 * default-argument constructor when keys are missing. toJson writes all five properties in options
 * order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [VersionInfo.GroupBy].
 */
class VersionInfo_GroupByJsonAdapter(moshi: Moshi) : JsonAdapter<VersionInfo.GroupBy>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "featureGate",
    "customerId",
    "collection",
    "area",
    "pageSize"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.javaPrimitiveType,
    emptySet(),
    "featureGate"
  )
  /**
   * One instance serves customerId, collection and area, even though it is requested under the
   * customerId name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "customerId"
  )
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType,
    emptySet(),
    "pageSize"
  )

  @Volatile
  private var constructorRef: Constructor<VersionInfo.GroupBy>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VersionInfo.GroupBy)"

  override fun fromJson(reader: JsonReader): VersionInfo.GroupBy {
    // featureGate and pageSize start at placeholder values that reach the object only when their
    // keys were read. Otherwise their mask bits stay set and the constructor uses its defaults
    // instead.
    var featureGate = false
    var customerId: String? = null
    var collection: String? = null
    var area: String? = null
    var pageSize = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws the JsonDataException built by Util.unexpectedNull, which
          // names the property and the reader's path.
          featureGate = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("featureGate", "featureGate", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          customerId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("customerId", "customerId", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          collection = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("collection", "collection", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          area = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("area", "area", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          pageSize = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits cleared, one per property. This means every key was seen
    // and each string var holds a non-null value, which makes the "as String" casts hold.
    if (mask == 0xffffffe0.toInt()) {
      return VersionInfo.GroupBy(
        featureGate = featureGate,
        customerId = customerId as String,
        collection = collection as String,
        area = area as String,
        pageSize = pageSize
      )
    }
    // The parameter list mirrors GroupBy's five properties plus the Int mask and the marker. For
    // example, a body without pageSize leaves mask 0xfffffff0, so only pageSize takes its default.
    val localConstructor = constructorRef ?: VersionInfo.GroupBy::class.java.getDeclaredConstructor(
      Boolean::class.javaPrimitiveType,
      String::class.java,
      String::class.java,
      String::class.java,
      Int::class.javaPrimitiveType,
      Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it }
    return localConstructor.newInstance(
      featureGate,
      customerId,
      collection,
      area,
      pageSize,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: VersionInfo.GroupBy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureGate")
    booleanAdapter.toJson(writer, value.featureGate)

    writer.name("customerId")
    stringAdapter.toJson(writer, value.customerId)

    writer.name("collection")
    stringAdapter.toJson(writer, value.collection)

    writer.name("area")
    stringAdapter.toJson(writer, value.area)

    writer.name("pageSize")
    intAdapter.toJson(writer, value.pageSize)

    writer.endObject()
  }
}
