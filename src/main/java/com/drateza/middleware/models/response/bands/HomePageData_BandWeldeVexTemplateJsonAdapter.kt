/*
 * Converts a JSON object into a HomePageData.BandWeldeVexTemplate and back. recommendationIds is
 * the only constructor parameter, so it is the only field tracked in mask0. The other six fields
 * are properties, assigned after construction when their key was read. When recommendationIds is
 * absent, a cached reflective constructor receives the mask so the class default applies.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes BandWeldeVexTemplate; every field apart from order tolerates JSON null.
 */
class HomePageData_BandWeldeVexTemplateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageData.BandWeldeVexTemplate>() {
  /**
   * selectName returns a name's index in this list, and the when branches in fromJson are numbered
   * to match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommendationIds", "bandName",
      "contentListId", "order", "slotId", "title", "type")

  private val nullableArrayOfStringAdapter: JsonAdapter<kotlin.Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "recommendationIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bandName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "order")

  @Volatile
  private var constructorRef:
      Constructor<HomePageData.BandWeldeVexTemplate>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(HomePageData.BandWeldeVexTemplate)"

  override fun fromJson(reader: JsonReader): HomePageData.BandWeldeVexTemplate {
    var recommendationIds: kotlin.Array<String>? = null
    // Bit 0 stands for recommendationIds and is cleared whenever that key is read, even if its
    // value is JSON null.
    var mask0: Int = -1
    var bandName: String? = null
    var bandName_isSet: Boolean = false
    var contentListId: String? = null
    var contentListId_isSet: Boolean = false
    // order needs no isSet flag, because a JSON null for it throws, so null here can only mean the
    // key was absent.
    var order: Int? = null
    var slotId: String? = null
    var slotId_isSet: Boolean = false
    var title: String? = null
    var title_isSet: Boolean = false
    // type is a plain property in this class, not a constructor parameter, so it gets an isSet
    // flag like the other strings.
    var type: String? = null
    var type_isSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recommendationIds = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          bandName = nullableStringAdapter.fromJson(reader)
          bandName_isSet = true
        }
        2 -> {
          contentListId = nullableStringAdapter.fromJson(reader)
          contentListId_isSet = true
        }
        3 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
        }
        4 -> {
          slotId = nullableStringAdapter.fromJson(reader)
          slotId_isSet = true
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          title_isSet = true
        }
        6 -> {
          type = nullableStringAdapter.fromJson(reader)
          type_isSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The only constructor parameter was present in the JSON
    if (mask0 == 0xfffffffe.toInt()) {
      return HomePageData.BandWeldeVexTemplate(
          recommendationIds = recommendationIds
      ).also {
            it.bandName = if (bandName_isSet) bandName else it.bandName
            it.contentListId = if (contentListId_isSet) contentListId else it.contentListId
            // When order was absent, the property keeps the value it got during construction.
            it.order = order ?: it.order
            it.slotId = if (slotId_isSet) slotId else it.slotId
            it.title = if (title_isSet) title else it.title
            it.type = if (type_isSet) type else it.type
        }
    } else {
      // The default-argument constructor takes recommendationIds, then the Int mask, then a
      // DEFAULT_CONSTRUCTOR_MARKER, in that order.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<HomePageData.BandWeldeVexTemplate> =
          this.constructorRef ?: (HomePageData.BandWeldeVexTemplate::class.java.getDeclaredConstructor(Array<String>::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // recommendationIds is null here, and the set bit 0 tells the constructor to use its default
      // instead; the final null fills the marker slot.
      return localConstructor.newInstance(
          recommendationIds,
          mask0,
          null
      ).apply {
            this.bandName = if (bandName_isSet) bandName else this.bandName
            this.contentListId = if (contentListId_isSet) contentListId else this.contentListId
            this.order = order ?: this.order
            this.slotId = if (slotId_isSet) slotId else this.slotId
            this.title = if (title_isSet) title else this.title
            this.type = if (type_isSet) type else this.type
          }
    }
  }

  /**
   * Fails on a null value instead of writing JSON null; keys are written in options order, each
   * through the same adapter fromJson uses for it.
   */
  override fun toJson(writer: JsonWriter, value_: HomePageData.BandWeldeVexTemplate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommendationIds")
    nullableArrayOfStringAdapter.toJson(writer, value_.recommendationIds)
    writer.name("bandName")
    nullableStringAdapter.toJson(writer, value_.bandName)
    writer.name("contentListId")
    nullableStringAdapter.toJson(writer, value_.contentListId)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("slotId")
    nullableStringAdapter.toJson(writer, value_.slotId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
