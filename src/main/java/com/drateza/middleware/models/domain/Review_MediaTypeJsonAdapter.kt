/*
 * Converts Review.MediaType to and from a JSON object of eight named properties. fromJson reads
 * each known name through one of three shared adapters, rejects JSON null for id, width, height
 * and published, and clears one bit per name seen in mask0. With all eight names seen it calls the
 * constructor directly. Otherwise it looks up the default-argument constructor once, caches it in
 * constructorRef and passes the mask, so absent properties take their declared defaults. toJson
 * writes all eight names in the same order as options.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Review_MediaTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Review.MediaType>() {
  /**
   * The order fixes the selectName indices and so the bit each branch clears: id 1, type 2,
   * caption 4, thumbnailUrl 8, width 16, height 32, published 64, dateCreated 128.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "caption",
      "thumbnailUrl", "width", "height", "published", "dateCreated")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Boolean::class.java is the primitive boolean type, so this adapter is used for the non-null
   * published flag.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "published")

  @Volatile
  private var constructorRef: Constructor<Review.MediaType>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Review.MediaType").append(')') }

  override fun fromJson(reader: JsonReader): Review.MediaType {
    var id: Int? = 0
    var type: String? = null
    var caption: String? = null
    var thumbnailUrl: String? = null
    var width: Int? = 0
    var height: Int? = 0
    // published starts as a false placeholder like the zero Ints; it reaches the constructor only
    // while its bit is set, which makes the constructor use the declared default instead.
    var published: Boolean? = false
    var dateCreated: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field throws, naming the property, instead of falling back
          // to its default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          caption = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          published = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("published",
              "published", reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          dateCreated = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
      }
    }
    reader.endObject()
    // 0xffffff00 is -1 with the low eight bits cleared; omitting only dateCreated gives 0xffffff00
    // | 128 = 0xffffff80, so the else branch runs and dateCreated gets its default.
    return if (mask0 == 0xffffff00.toInt()) {
      Review.MediaType(
          id = id!!,
          type = type,
          caption = caption,
          thumbnailUrl = thumbnailUrl,
          width = width!!,
          height = height!!,
          published = published!!,
          dateCreated = dateCreated
      )
    } else {
      // The types must mirror the constructor: primitive int for id, width and height, primitive
      // boolean for published, then the mask int and the default-argument marker; the lookup
      // happens once and is stored in constructorRef.
      val localConstructor: Constructor<Review.MediaType> = this.constructorRef ?:
          Review.MediaType::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          id,
          type,
          caption,
          thumbnailUrl,
          width,
          height,
          published,
          dateCreated,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Review.MediaType?) {
    // Null input throws; wrap this adapter with nullSafe() to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // published and the three Ints always write a value; the four nullable strings go through the
    // nullable adapter, which emits a JSON null when the property is null.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value_.caption)
    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("published")
    booleanAdapter.toJson(writer, value_.published)
    writer.name("dateCreated")
    nullableStringAdapter.toJson(writer, value_.dateCreated)
    writer.endObject()
  }
}
