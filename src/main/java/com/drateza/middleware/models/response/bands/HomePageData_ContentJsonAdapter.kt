/*
 * Converts HomePageData.Content to and from a JSON object with fifteen keys. The Moshi instance
 * supplies the adapters for the string, boolean and Redirect values. fromJson reads the keys in
 * any order into local variables and records in a bitmask which keys were present. It then builds
 * the object through the plain constructor if every key was read. Otherwise it uses a reflective
 * constructor that lets the class apply its own defaults, and that constructor is looked up once
 * and cached in a shared field. toJson writes every property back under the same key names in a
 * fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.category.Redirect
import java.lang.reflect.Constructor

class HomePageData_ContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageData.Content>() {
  /**
   * The position of each key in this list is the index selectName returns, the branch number in
   * fromJson and the bit number in mask0, so reordering or inserting a key must move all three
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "search", "url",
      "imageUrl", "type", "contentId", "name", "productId", "htmlContentId", "linkId",
      "legalText", "pageId", "isLegalTextOpen", "redirect", "dySmartObjectId")

  /**
   * This one adapter serves all thirteen string keys. The key name passed in is only used by Moshi
   * to label an error if the lookup fails.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "categoryId")

  /**
   * This is a primitive boolean adapter, so a JSON null yields null here, and fromJson turns that
   * null into an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLegalTextOpen")

  private val nullableRedirectAdapter: JsonAdapter<Redirect?> = moshi.adapter(Redirect::class.java,
      emptySet(), "redirect")

  /**
   * This field caches the defaults constructor. It is volatile so a lookup done on one thread is
   * seen by others, and if first calls run at the same time, each one looks up the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<HomePageData.Content>? = null

  /**
   * The capacity 42 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 20 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HomePageData.Content").append(')')
    }

  override fun fromJson(reader: JsonReader): HomePageData.Content {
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
    // This starts as false rather than null, so the later cast to Boolean cannot fail when the key
    // is absent. In that case bit 12 stays set, and the class default is used instead of this
    // false.
    var isLegalTextOpen: Boolean? = false
    var redirect: Redirect? = null
    var dySmartObjectId: String? = null
    // All 32 bits start set, and each key read clears its own bit. With all fifteen keys present,
    // the low 15 bits are zero, which gives 0xffff8000. For example, if only "url" and "name"
    // arrive, bits 2 and 6 are cleared and the mask is 0xffffffbb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its whole value, however deeply nested that
          // value is.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key is read again and the last value wins. An explicit JSON null also
          // clears the bit, so the property stays null instead of taking the class default.
          categoryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          search = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          contentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          htmlContentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          linkId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          legalText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          pageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          // Unlike the string keys, an explicit null here fails the whole read with a
          // JsonDataException that names the key and gives the reader's path.
          isLegalTextOpen = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isLegalTextOpen", "isLegalTextOpen", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          redirect = nullableRedirectAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          dySmartObjectId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
      }
    }
    reader.endObject()
    // Every property was present; otherwise the synthetic constructor fills in the missing defaults.
    if (mask0 == 0xffff8000.toInt()) {
      return HomePageData.Content(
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
        isLegalTextOpen = isLegalTextOpen as Boolean,
        redirect = redirect,
        dySmartObjectId = dySmartObjectId
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // Kotlin's defaults constructor takes the fifteen properties, then an Int whose set bits
        // choose defaults, then a marker parameter. The Boolean slot uses the primitive type
        // because the class parameter is non-null.
        localConstructor = HomePageData.Content::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Redirect::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The constructor ignores the value passed for any property whose bit is still set in mask0.
      // The trailing null fills the marker slot.
      return localConstructor.newInstance(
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
        isLegalTextOpen as Boolean,
        redirect,
        dySmartObjectId,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomePageData.Content?) {
    // Only a non-null value is accepted, so a nullable field must use this adapter through
    // nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
    // Every property is written even when null, and the nullable adapters emit JSON null for it.
    // Whether that name and null value appear in the output depends on the writer's serializeNulls
    // setting.
    booleanAdapter.toJson(writer, value_.isLegalTextOpen)
    writer.name("redirect")
    nullableRedirectAdapter.toJson(writer, value_.redirect)
    writer.name("dySmartObjectId")
    nullableStringAdapter.toJson(writer, value_.dySmartObjectId)
    writer.endObject()
  }
}
