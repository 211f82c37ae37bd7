/*
 * Converts Review.Media to and from a JSON object with the keys photos and videos, mapping them to
 * the properties photo and video through two list adapters. fromJson records which keys appeared
 * in a two-bit mask and uses the plain constructor only when both did. Otherwise it passes the
 * mask to the cached default-argument constructor, so a missing list takes its declared default.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Review_MediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Review.Media>() {
  /**
   * Index 0 is photos and index 1 is videos; the JSON keys differ from the Kotlin property names,
   * so toJson must use these same strings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("photos", "videos")

  private val nullableListOfPhotoAdapter: JsonAdapter<List<Review.Photo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Review.Photo::class.java),
      emptySet(), "photo")

  private val nullableListOfVideoAdapter: JsonAdapter<List<Review.Video>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Review.Video::class.java),
      emptySet(), "video")

  @Volatile
  private var constructorRef: Constructor<Review.Media>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Review.Media").append(')') }

  override fun fromJson(reader: JsonReader): Review.Media {
    var photo: List<Review.Photo>? = null
    var video: List<Review.Video>? = null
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
          photo = nullableListOfPhotoAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          video = nullableListOfVideoAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 1 and 2 cleared; an object holding only photos leaves mask0 = -2
    // and takes the reflective path, so video gets its declared default rather than null.
    return if (mask0 == 0xfffffffc.toInt()) {
      Review.Media(
          photo = photo,
          video = video
      )
    } else {
      val localConstructor: Constructor<Review.Media> = this.constructorRef ?:
          Review.Media::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // An explicit JSON null for videos still clears bit 2, so null is stored instead of the
      // default.
      localConstructor.newInstance(
          photo,
          video,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Review.Media?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photos")
    nullableListOfPhotoAdapter.toJson(writer, value_.photo)
    writer.name("videos")
    nullableListOfVideoAdapter.toJson(writer, value_.video)
    writer.endObject()
  }
}
