/*
 * Converts Review.Photo to and from a JSON object with eleven named properties. fromJson reads the
 * names in any order and skips unknown ones. It builds the object from imageType, normalUrl and
 * originalUrl, then assigns the other eight properties onto the result. If any of those three were
 * absent, it builds through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all eleven names in one fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Review_PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Review.Photo>() {
  /**
   * selectName returns a position in this list, and each when branch in fromJson matches one
   * position, so inserting or reordering names shifts the meaning of every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageType",
      "normalUrl",
      "originalUrl",
      "caption",
      "dateCreated",
      "height",
      "id",
      "published",
      "thumbnailUrl",
      "type",
      "width")

  /**
   * This single adapter serves every String? property for both reading and writing, and it reads a
   * JSON null as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageType")

  /**
   * Shared by height, id and width.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "height")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "published")

  /**
   * Filled lazily by fromJson. Two threads racing here may both look it up, but both store the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Review.Photo>? = null

  /**
   * The capacity equals the length of the produced text: 21 characters of prefix, 12 for the class
   * name and 1 for the parenthesis give 34.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Review.Photo").append(')')
  }

  override fun fromJson(reader: JsonReader): Review.Photo {
    reader.beginObject()
    // Each bit still set marks a constructor parameter that was absent and takes its default.
    var mask0 = -1
    var imageType: String? = null
    var normalUrl: String? = null
    var originalUrl: String? = null
    var caption: String? = null
    // The has* flags track presence for nullable strings that are set after construction, because
    // a null value alone cannot tell an explicit JSON null from an absent name.
    var hasCaption = false
    var dateCreated: String? = null
    var hasDateCreated = false
    // These stay null only when their name is absent, since a JSON null for them throws during the
    // read.
    var height: Int? = null
    var id: Int? = null
    var published: Boolean? = null
    var thumbnailUrl: String? = null
    var hasThumbnailUrl = false
    var type: String? = null
    var hasType = false
    var width: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageType = nullableStringAdapter.fromJson(reader)
          // Bits 0, 1 and 2 belong to imageType, normalUrl and originalUrl, the only constructor
          // parameters, so later properties never touch mask0.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          normalUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          originalUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          caption = nullableStringAdapter.fromJson(reader)
          hasCaption = true
        }
        4 -> {
          dateCreated = nullableStringAdapter.fromJson(reader)
          hasDateCreated = true
        }
        5 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        6 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        7 -> published = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("published",
            "published", reader)
        8 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          hasThumbnailUrl = true
        }
        9 -> {
          type = nullableStringAdapter.fromJson(reader)
          hasType = true
        }
        10 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Review.Photo
    // -8 is -1 with bits 0 to 2 cleared. For example, if only imageType and originalUrl appear,
    // the result is -1 & ~1 & ~4 = -6. Bit 1 is still set, so the else branch runs and normalUrl
    // takes its default.
    if (mask0 == -8) {
      // All constructor parameters were present.
      result = Review.Photo(
          imageType = imageType,
          normalUrl = normalUrl,
          originalUrl = originalUrl
      )
    } else {
      // Some parameters were absent; use the synthetic defaults constructor.
      val localConstructor: Constructor<Review.Photo> = this.constructorRef
          ?: Review.Photo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: three strings, the mask, then null for the
      // marker. A string whose mask bit is set is passed as null and replaced by its declared
      // default.
      result = localConstructor.newInstance(imageType, normalUrl, originalUrl, mask0, null)
    }
    // Properties outside the constructor are overwritten only when their name appeared, so an
    // absent one keeps the value the object was constructed with. A JSON null for a has*-tracked
    // string overwrites it with null.
    result.apply {
      if(hasCaption) {
        this.caption = caption
      }
      if(hasDateCreated) {
        this.dateCreated = dateCreated
      }
      // The elvis fallback reassigns the current value when the name was absent.
      this.height = height ?: this.height
      this.id = id ?: this.id
      this.published = published ?: this.published
      if(hasThumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl
      }
      if(hasType) {
        this.type = type
      }
      this.width = width ?: this.width
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Review.Photo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on each call, nulls included, with no counterpart to the presence
    // tracking in fromJson.
    writer.beginObject()
    writer.name("imageType")
    nullableStringAdapter.toJson(writer, value_.imageType)
    writer.name("normalUrl")
    nullableStringAdapter.toJson(writer, value_.normalUrl)
    writer.name("originalUrl")
    nullableStringAdapter.toJson(writer, value_.originalUrl)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value_.caption)
    writer.name("dateCreated")
    nullableStringAdapter.toJson(writer, value_.dateCreated)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("published")
    booleanAdapter.toJson(writer, value_.published)
    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.endObject()
  }
}
