/*
 * Reads and writes Content objects as JSON objects with fifteen named entries, using Moshi
 * adapters for the string, Boolean and Redirect values. fromJson walks the object once. It stores
 * each recognized value in a local and clears that entry's bit in an int mask. When the object
 * ends, the mask picks either Content's primary constructor or Kotlin's defaults constructor,
 * which is looked up by reflection once and then cached. toJson writes every entry back in the
 * same fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.category.Redirect
import java.lang.reflect.Constructor

internal class ContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Content>() {
  /**
   * The position of each name here is the index selectName returns, the case number in fromJson
   * and the bit that case clears, so reordering or inserting a name means renumbering all three
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "search", "url", "imageUrl",
      "type", "contentId", "name", "productId", "htmlContentId", "linkId", "legalText", "pageId",
      "isLegalTextOpen", "redirect", "dySmartObjectId")

  /**
   * One adapter serves all thirteen nullable string entries; the trailing name only labels the
   * lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "categoryId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "isLegalTextOpen")

  private val nullableRedirectAdapter: JsonAdapter<Redirect?> = moshi.adapter<Redirect?>(Redirect::class.java,
      emptySet(), "redirect")

  @Volatile
  private var constructorRef: Constructor<Content>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Content").append(')') }

  override fun fromJson(reader: JsonReader): Content {
    var categoryId: String? = null
    var search: String? = null
    var url: String? = null
    var imageUrl: String? = null
    var type: String? = null
    var contentId: String? = null
    var name: String? = null
    var productId: String? = null
    var htmlContentId: String? = null
    var linkId: String? = null
    var legalText: String? = null
    var pageId: String? = null
    var isLegalTextOpen: Boolean = false
    var redirect: Redirect? = null
    var dySmartObjectId: String? = null
    // All bits start set, and each entry read clears its own bit. A bit still set in the low
    // fifteen means that entry never appeared, so Content should use its own default. An explicit
    // JSON null still clears the bit and stores null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          search = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          contentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          htmlContentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          linkId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          legalText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          pageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          // A null here ends in an exception instead of being stored, because the property is a
          // non-null Boolean; when the key is absent, the false above is passed but ignored in
          // favour of Content's default.
          isLegalTextOpen = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isLegalTextOpen", "isLegalTextOpen", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          redirect = nullableRedirectAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          dySmartObjectId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 has exactly the low fifteen bits clear, so this branch runs only when every entry
    // was present. Example: an object with just url and name gives -1 with bits 0x04 and 0x40
    // cleared, 0xffffffbb, which falls through to the defaults constructor below.
    if (mask0 == 0xffff8000.toInt()) {
      return Content(
        categoryId = categoryId,
        search = search,
        url = url,
        imageUrl = imageUrl,
        type = type,
        contentId = contentId,
        name = name,
        productId = productId,
        htmlContentId = htmlContentId,
        linkId = linkId,
        legalText = legalText,
        pageId = pageId,
        isLegalTextOpen = isLegalTextOpen,
        redirect = redirect,
        dySmartObjectId = dySmartObjectId
      )
    } else {
      // The defaults constructor takes the fifteen properties, then the mask, then a marker
      // argument; these classes must match Content's constructor parameters exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val constructorRef =
        this.constructorRef ?:
        Content::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Redirect::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Values whose mask bit is still set are passed but replaced by Content's defaults; the
      // trailing null fills the marker parameter.
      return constructorRef.newInstance(
        categoryId,
        search,
        url,
        imageUrl,
        type,
        contentId,
        name,
        productId,
        htmlContentId,
        linkId,
        legalText,
        pageId,
        isLegalTextOpen,
        redirect,
        dySmartObjectId,
        mask0,
        null
      )
    }
  }

  /**
   * A name and a value go to the writer for every property, null or not; a null value_ itself is
   * rejected, so callers wrap this adapter with nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryId")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("search")
    nullableStringAdapter.toJson(writer, value_.search)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("contentId")
    nullableStringAdapter.toJson(writer, value_.contentId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("htmlContentId")
    nullableStringAdapter.toJson(writer, value_.htmlContentId)
    writer.name("linkId")
    nullableStringAdapter.toJson(writer, value_.linkId)
    writer.name("legalText")
    nullableStringAdapter.toJson(writer, value_.legalText)
    writer.name("pageId")
    nullableStringAdapter.toJson(writer, value_.pageId)
    writer.name("isLegalTextOpen")
    booleanAdapter.toJson(writer, value_.isLegalTextOpen)
    writer.name("redirect")
    nullableRedirectAdapter.toJson(writer, value_.redirect)
    writer.name("dySmartObjectId")
    nullableStringAdapter.toJson(writer, value_.dySmartObjectId)
    writer.endObject()
  }
}
