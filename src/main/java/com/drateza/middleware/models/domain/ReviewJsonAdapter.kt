/*
 * Converts Review objects to and from JSON objects with Moshi, handing each property to a
 * sub-adapter obtained from the Moshi instance at construction. fromJson walks the object's names
 * once, stores each known value and clears that name's bit in a 13-bit mask, and skips unknown
 * names. When all 13 names were seen it calls the Review constructor directly. Otherwise it looks
 * up the default-argument constructor once, caches it in constructorRef and passes the mask, so
 * absent properties take their declared defaults. toJson writes all 13 names in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Review>() {
  /**
   * The order of names here fixes the indices that selectName returns in fromJson, so the when
   * branches and their bit values must move with any reordering; a name not listed comes back as
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rating", "title", "text",
      "upVotes", "downVotes", "reviewedDate", "media", "user", "responses", "isSyndicated",
      "syndicationSource", "sourceClient")

  /**
   * One adapter serves id, rating, upVotes and downVotes; the last argument only names the
   * property in Moshi error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by title, text, reviewedDate and sourceClient; a JSON null becomes a null property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableMediaAdapter: JsonAdapter<Review.Media?> =
      moshi.adapter(Review.Media::class.java, emptySet(), "media")

  private val nullableUserAdapter: JsonAdapter<Review.User?> =
      moshi.adapter(Review.User::class.java, emptySet(), "user")

  private val nullableListOfResponseAdapter: JsonAdapter<List<Review.Response>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Review.Response::class.java),
      emptySet(), "responses")

  /**
   * javaObjectType asks for the boxed Boolean, so isSyndicated can be read as null, unlike a
   * primitive boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSyndicated")

  private val nullableSyndicationSourceAdapter: JsonAdapter<Review.SyndicationSource?> =
      moshi.adapter(Review.SyndicationSource::class.java, emptySet(), "syndicationSource")

  @Volatile
  private var constructorRef: Constructor<Review>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Review").append(')') }

  override fun fromJson(reader: JsonReader): Review {
    // The zero starting values for the Int fields are placeholders: they are passed along only
    // while their mask bit is still set, and the constructor then uses the declared default
    // instead.
    var id: Int? = 0
    var rating: Int? = 0
    var title: String? = null
    var text: String? = null
    var upVotes: Int? = 0
    var downVotes: Int? = 0
    var reviewedDate: String? = null
    var media: Review.Media? = null
    var user: Review.User? = null
    var responses: List<Review.Response>? = null
    var isSyndicated: Boolean? = null
    var syndicationSource: Review.SyndicationSource? = null
    var sourceClient: String? = null
    // Starts with all bits set; each recognised name clears its own bit (id 1, rating 2, title 4,
    // up to sourceClient 4096), whether its value was null or not, so a set bit means the name
    // never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name runs its branch again, so the last value wins and the bit stays cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id ends parsing with an exception naming the property and its JSON
          // name, rather than storing null.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
              reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          upVotes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upVotes",
              "upVotes", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          downVotes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downVotes",
              "downVotes", reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          reviewedDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          media = nullableMediaAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          user = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          responses = nullableListOfResponseAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          isSyndicated = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1024.inv())
        }
        11 -> {
          syndicationSource = nullableSyndicationSourceAdapter.fromJson(reader)
          mask0 = mask0 and (2048.inv())
        }
        12 -> {
          sourceClient = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4096.inv())
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is -1 with its low 13 bits cleared, exactly what remains after all 13 branches
    // ran; an object holding only id and rating leaves mask0 = -4 = 0xfffffffc and goes to the
    // else branch.
    return if (mask0 == 0xffffe000.toInt()) {
      // Every name was present, so each non-null field was assigned from JSON and the !! checks
      // cannot fail.
      Review(
          id = id!!,
          rating = rating!!,
          title = title,
          text = text,
          upVotes = upVotes!!,
          downVotes = downVotes!!,
          reviewedDate = reviewedDate,
          media = media,
          user = user,
          responses = responses,
          isSyndicated = isSyndicated,
          syndicationSource = syndicationSource,
          sourceClient = sourceClient
      )
    } else {
      // The parameter types must match the Kotlin constructor exactly: primitive int for the four
      // counts, boxed Boolean for isSyndicated, then the int bit mask and the marker type Kotlin
      // adds for default arguments.
      val localConstructor: Constructor<Review> = this.constructorRef ?:
          Review::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              Review.Media::class.java, Review.User::class.java, List::class.java,
              Boolean::class.javaObjectType, Review.SyndicationSource::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 makes the constructor use the declared default for every parameter whose bit
      // is set, ignoring the placeholder in that slot; the trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          id,
          rating,
          title,
          text,
          upVotes,
          downVotes,
          reviewedDate,
          media,
          user,
          responses,
          isSyndicated,
          syndicationSource,
          sourceClient,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Review?) {
    // Null is rejected here; callers that want null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including nulls, in the same order as options; a null value goes
    // to the writer as a JSON null, which the writer may drop along with its name unless it is set
    // to serialize nulls.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("rating")
    intAdapter.toJson(writer, value_.rating)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("upVotes")
    intAdapter.toJson(writer, value_.upVotes)
    writer.name("downVotes")
    intAdapter.toJson(writer, value_.downVotes)
    writer.name("reviewedDate")
    nullableStringAdapter.toJson(writer, value_.reviewedDate)
    writer.name("media")
    nullableMediaAdapter.toJson(writer, value_.media)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value_.user)
    writer.name("responses")
    nullableListOfResponseAdapter.toJson(writer, value_.responses)
    writer.name("isSyndicated")
    nullableBooleanAdapter.toJson(writer, value_.isSyndicated)
    writer.name("syndicationSource")
    nullableSyndicationSourceAdapter.toJson(writer, value_.syndicationSource)
    writer.name("sourceClient")
    nullableStringAdapter.toJson(writer, value_.sourceClient)
    writer.endObject()
  }
}
