/*
 * Reads and writes a ReviewMedia as a JSON object holding one "photos" array, and hands the list
 * itself to a Moshi adapter for List<Photo>. fromJson records in a bitmask whether "photos"
 * appeared. It then calls either the normal constructor or a reflectively found default-filling
 * constructor, so that ReviewMedia's own default applies when the key is absent.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReviewMediaJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewMedia>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photos")

  private val listOfPhotoAdapter: JsonAdapter<List<Photo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Photo::class.java), emptySet(),
      "photos")

  @Volatile
  private var constructorRef: Constructor<ReviewMedia>? = null

  /**
   * Capacity 33 is the exact length of the built text: 21 characters of prefix, 11 of name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ReviewMedia").append(')')
    }

  public override fun fromJson(reader: JsonReader): ReviewMedia {
    var photos: List<Photo>? = null
    // Starts with every bit set, and bit 0 stands for photos; clearing it gives -1 and 1.inv() =
    // -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          photos = listOfPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos",
              "photos", reader)
          // Clear the default bit for photos, since it was present in the JSON.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means photos was read, so photos is non-null here, because a JSON null already threw
    // above.
    if (mask0 == -2) {
      @Suppress("UNCHECKED_CAST")
      return ReviewMedia(
        photos = photos as List<Photo>
      )
    } else {
      // Kotlin's (List, int mask, marker) constructor is looked up on first need and kept in the
      // volatile field for later calls.
      val localConstructor: Constructor<ReviewMedia> = this.constructorRef ?:
          ReviewMedia::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 0 still set, the null photos argument is replaced by ReviewMedia's default.
      return localConstructor.newInstance(
        photos,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ReviewMedia?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photos")
    listOfPhotoAdapter.toJson(writer, value.photos)
    writer.endObject()
  }
}
