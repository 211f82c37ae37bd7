/*
 * Converts HomePageData.BandDeals to and from JSON with Moshi. Five constructor parameters (order,
 * type, url, count, aspectRatio) are tracked in mask0. Four mutable properties (bandName,
 * contentListId, slotId and title) each carry a presence flag and are assigned only after
 * construction. fromJson picks the primary constructor when all five parameters were read;
 * otherwise it uses the reflectively found defaults constructor, cached in constructorRef. toJson
 * writes all nine keys in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [HomePageData.BandDeals].
 */
class HomePageData_BandDealsJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageData.BandDeals>() {
  /**
   * Indices 0–4 are constructor parameters and clear mask bits. Indices 5–8 set presence flags
   * instead, so the branch order in fromJson must follow this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "order",
      "type",
      "url",
      "count",
      "aspectRatio",
      "bandName",
      "contentListId",
      "slotId",
      "title",
  )

  /**
   * One int delegate serves both order and count, and one string delegate serves type, url and the
   * four post-construction strings.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, setOf(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableAspectRatioAdapter: JsonAdapter<AspectRatio?> =
      moshi.adapter(AspectRatio::class.java, setOf(), "aspectRatio")

  /**
   * Reused after the first lookup, so the reflective search for the defaults constructor is not
   * repeated for every object with missing keys.
   */
  @Volatile
  private var constructorRef: Constructor<HomePageData.BandDeals>? = null

  /**
   * 44 is the exact length: 21 prefix characters, 22 for the type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HomePageData.BandDeals").append(')') }

  override fun fromJson(reader: JsonReader): HomePageData.BandDeals {
    // order and count start at 0, not null, so the !! in the direct branch cannot throw; when a
    // key is missing its bit stays set and the declared default applies instead.
    var order: Int? = 0
    var type: String? = null
    var url: String? = null
    var count: Int? = 0
    var aspectRatio: AspectRatio? = null
    var bandName: String? = null
    // Each flag records whether its key was present, so an explicit JSON null can overwrite the
    // property's initial value while an absent key leaves it alone.
    var bandName_isAnnotationPresent = false
    var contentListId: String? = null
    var contentListId_isAnnotationPresent = false
    var slotId: String? = null
    var slotId_isAnnotationPresent = false
    var title: String? = null
    var title_isAnnotationPresent = false
    // Bits 0–4 stand for order, type, url, count and aspectRatio; the post-construction properties
    // use no bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          order = intAdapter.fromJson(reader)
          if (order == null) {
            throw Util.unexpectedNull("order", "order", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          count = intAdapter.fromJson(reader)
          // Like order, count is non-nullable: a JSON null for it aborts parsing with a
          // JsonDataException naming "count".
          if (count == null) {
            throw Util.unexpectedNull("count", "count", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A present "aspectRatio" key clears bit 4 even when its value is null, so null replaces
          // the constructor default.
          aspectRatio = nullableAspectRatioAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // bandName, contentListId, slotId and title are not constructor parameters;
          // they are applied after construction
          bandName = nullableStringAdapter.fromJson(reader)
          bandName_isAnnotationPresent = true
        }
        6 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          contentListId_isAnnotationPresent = true
        }
        7 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          slotId_isAnnotationPresent = true
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
          title_isAnnotationPresent = true
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is the mask with bits 0–4 cleared. For example, {"order":1,"count":4} leaves
    // mask0 = 0xfffffff6: bits 1, 2 and 4 remain, so type, url and aspectRatio take defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      // Every constructor parameter was read, so the constructor is called directly
      HomePageData.BandDeals(
          order!!,
          type,
          url,
          count!!,
          aspectRatio,
      ).also {
        if (bandName_isAnnotationPresent) {
          it.bandName = bandName
        }
        if (contentListId_isAnnotationPresent) {
          it.contentListId = contentListId
        }
        if (slotId_isAnnotationPresent) {
          it.slotId = slotId
        }
        if (title_isAnnotationPresent) {
          it.title = title
        }
      }
    } else {
      // The reflected signature is int, String, String, int, AspectRatio, the int mask and
      // DefaultConstructorMarker, and it must match the class's constructor exactly.
      val localConstructor: Constructor<HomePageData.BandDeals> = this.constructorRef ?:
          HomePageData.BandDeals::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          AspectRatio::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic defaults constructor fills in the parameters whose mask bit is still set
      localConstructor.newInstance(
          order,
          type,
          url,
          count,
          aspectRatio,
          mask0,
          null
      ).also {
        // The same four conditional assignments run on both paths, so post-construction properties
        // behave the same whichever constructor was used.
        if (bandName_isAnnotationPresent) it.bandName = bandName
        if (contentListId_isAnnotationPresent) it.contentListId = contentListId
        if (slotId_isAnnotationPresent) it.slotId = slotId
        if (title_isAnnotationPresent) it.title = title
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomePageData.BandDeals?) {
    if (value_ == null) {
      // Only non-null objects are accepted; callers that may pass null need the nullSafe()
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, the constructor ones first and then the four post-construction
    // properties; null values are omitted or written as null depending on the writer's
    // serializeNulls setting.
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("aspectRatio")
    nullableAspectRatioAdapter.toJson(writer, value_.aspectRatio)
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
