/*
 * Converts Review.SyndicationSource to and from a JSON object with three nullable string
 * properties: logoImageUrl, contentLink and name. fromJson notes in mask0 which names appeared.
 * When all three appeared it calls the plain constructor, and otherwise it calls a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the three names in a
 * fixed order, and unknown input names are skipped.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Review_SyndicationSourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<Review.SyndicationSource>() {
  /**
   * selectName maps names to these positions, which fromJson's when branches rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logoImageUrl",
      "contentLink",
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoImageUrl")

  /**
   * Looked up on the first read that lacks a name, and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<Review.SyndicationSource>? = null

  /**
   * 21 prefix characters plus 24 for the class name plus 1 gives 46.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Review.SyndicationSource").append(')')
  }

  override fun fromJson(reader: JsonReader): Review.SyndicationSource {
    reader.beginObject()
    var logoImageUrl: String? = null
    var contentLink: String? = null
    var name: String? = null
    // Each bit still set marks a constructor parameter that was absent and takes its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          logoImageUrl = nullableStringAdapter.fromJson(reader)
          // Bits 0, 1 and 2 stand for logoImageUrl, contentLink and name, in constructor order.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          contentLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only name gives -1 & ~4 = -5. Bits 0 and 1 stay set, so
    // logoImageUrl and contentLink come from their defaults rather than from the null locals.
    if (mask0 == -8) {
      // All constructor parameters were present.
      return Review.SyndicationSource(
          logoImageUrl = logoImageUrl,
          contentLink = contentLink,
          name = name
      )
    }
    // Some parameters were absent; use the synthetic defaults constructor.
    val localConstructor: Constructor<Review.SyndicationSource> = this.constructorRef
        ?: Review.SyndicationSource::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask comes after the three strings, and null fills the marker parameter.
    return localConstructor.newInstance(logoImageUrl, contentLink, name, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Review.SyndicationSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written every time, including those with null values.
    writer.beginObject()
    writer.name("logoImageUrl")
    nullableStringAdapter.toJson(writer, value_.logoImageUrl)
    writer.name("contentLink")
    nullableStringAdapter.toJson(writer, value_.contentLink)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
