/*
 * Converts between JSON objects and UserReview values using Moshi. fromJson matches each key
 * against options and decodes its value with the per-type adapter built once in the constructor.
 * It also records in mask0 whether media was seen. After the object closes, it builds UserReview
 * either directly or through a reflectively found constructor that receives the mask, and it
 * caches that constructor in constructorRef. toJson writes the same five keys in a fixed order
 * through the same adapters.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserReviewJsonAdapter(moshi: Moshi) : JsonAdapter<UserReview>() {
  /**
   * The index of each name here is the value selectName returns, so the order must match the when
   * branches in fromJson, from title at 0 to media at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "reviewText", "rating",
      "user", "media")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rating")

  private val reviewUserAdapter: JsonAdapter<ReviewUser> = moshi.adapter(ReviewUser::class.java,
      emptySet(), "user")

  private val nullableReviewMediaAdapter: JsonAdapter<ReviewMedia?> =
      moshi.adapter(ReviewMedia::class.java, emptySet(), "media")

  @Volatile
  private var constructorRef: Constructor<UserReview>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserReview").append(')') }

  override fun fromJson(reader: JsonReader): UserReview? {
    var title: String? = null
    var reviewText: String? = null
    var rating: Int? = null
    var user: ReviewUser? = null
    var media: ReviewMedia? = null
    // All bits start set, and only bit 4 (0x10, media) is ever cleared, so the mask records
    // whether a media key was read, even one holding null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here, while a key that never appears
          // fails later with missingProperty; a repeated key simply overwrites the earlier value.
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          reviewText = stringAdapter.fromJson(reader)
          if (reviewText == null) {
            throw Util.unexpectedNull("reviewText", "reviewText", reader)
          }
        }
        2 -> {
          rating = intAdapter.fromJson(reader)
          if (rating == null) {
            throw Util.unexpectedNull("rating", "rating", reader)
          }
        }
        3 -> {
          user = reviewUserAdapter.fromJson(reader)
          if (user == null) {
            throw Util.unexpectedNull("user", "user", reader)
          }
        }
        4 -> {
          media = nullableReviewMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffef is -1 with bit 4 cleared, meaning media was present, so every argument is known
    // and the plain constructor is called. For example, a body without media leaves mask0 at -1
    // and takes the reflective branch.
    if (mask0 == 0xffffffef.toInt()) {
      return UserReview(
        title = title ?:
            throw Util.missingProperty("title", "title", reader),
        reviewText = reviewText ?:
            throw Util.missingProperty("reviewText", "reviewText", reader),
        rating = rating ?:
            throw Util.missingProperty("rating", "rating", reader),
        user = user ?:
            throw Util.missingProperty("user", "user", reader),
        media = media
      )
    } else {
      // The constructor taking the mask and a marker is looked up once and stored; Volatile makes
      // the stored reference visible to other threads, which at worst repeat the lookup.
      val localConstructor: Constructor<UserReview> = this.constructorRef ?:
          UserReview::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, ReviewUser::class.java, ReviewMedia::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 is passed so the constructor can tell that media was not read, and the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          reviewText ?: throw Util.missingProperty("reviewText", "reviewText", reader),
          rating ?: throw Util.missingProperty("rating", "rating", reader),
          user ?: throw Util.missingProperty("user", "user", reader),
          media,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserReview?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("reviewText")
    stringAdapter.toJson(writer, value.reviewText)
    writer.name("rating")
    intAdapter.toJson(writer, value.rating)
    writer.name("user")
    reviewUserAdapter.toJson(writer, value.user)
    writer.name("media")
    nullableReviewMediaAdapter.toJson(writer, value.media)
    writer.endObject()
  }
}
