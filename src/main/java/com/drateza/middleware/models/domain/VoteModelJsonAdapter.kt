/*
 * Converts VoteModel to and from JSON objects for Moshi. fromJson matches each key by its position
 * in options and hands the value to a per-type adapter. It also clears one bit of a mask for every
 * key it sees. If all six keys appeared, it calls the constructor directly. Otherwise it passes
 * the mask to the Kotlin defaults constructor, which is looked up by reflection once and cached in
 * constructorRef, so the missing properties get their declared defaults. toJson writes all six
 * keys in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoteModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VoteModel>() {
  /**
   * The order of these names sets the index that selectName returns, so it must match the when
   * branches 0 to 5 and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rating", "upVotes",
      "downVotes", "isThumbsUp", "isThumbsDown")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "reviewId")

  /**
   * The boxed Int type lets a JSON null pass through for rating, where intAdapter would have no
   * null to return.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "rating")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isThumbsUp")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; if two threads both
   * find it null, each just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VoteModel>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("VoteModel").append(')') }

  override fun fromJson(reader: JsonReader): VoteModel {
    // These starting values only matter on the direct path. On the reflective path a property
    // whose bit is still set is replaced by its declared default, so rating starting as null still
    // ends up as 0 when its key is absent.
    var reviewId: Int? = 0
    var rating: Int? = null
    var upVotes: Int? = 0
    var downVotes: Int? = 0
    var isThumbsUp: Boolean? = false
    var isThumbsDown: Boolean? = false
    // All bits start set, and bit i is cleared once key i has been read; a set bit means "use the
    // default".
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null Int fails here with a JsonDataException naming both the
          // property and the JSON key.
          reviewId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewId", "id",
              reader)

          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          // An explicit null is stored and its bit is cleared, so a JSON null keeps rating null
          // instead of falling back to 0.
          rating = nullableIntAdapter.fromJson(reader)
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          upVotes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upVotes", "upVotes",
              reader)

          mask = mask and (0xfffffffb).toInt()
        }
        3 -> {
          downVotes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downVotes",
              "downVotes", reader)

          mask = mask and (0xfffffff7).toInt()
        }
        4 -> {
          isThumbsUp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isThumbsUp",
              "isThumbsUp", reader)

          mask = mask and (0xffffffef).toInt()
        }
        5 -> {
          isThumbsDown = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isThumbsDown",
              "isThumbsDown", reader)

          mask = mask and (0xffffffdf).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means the low six bits are cleared, so every key was read. For example, a body
    // with only "id" and "upVotes" leaves the mask at 0xfffffffa and takes the reflective branch.
    return if (mask == (0xffffffc0).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      VoteModel(
          reviewId = reviewId as Int,
          rating = rating,
          upVotes = upVotes as Int,
          downVotes = downVotes as Int,
          isThumbsUp = isThumbsUp as Boolean,
          isThumbsDown = isThumbsDown as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VoteModel> = this.constructorRef ?:
          VoteModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments are the six properties, then the mask, then null for the
      // DefaultConstructorMarker slot. This matches the parameter types passed to
      // getDeclaredConstructor above.
      localConstructor.newInstance(
          reviewId,
          rating,
          upVotes,
          downVotes,
          isThumbsUp,
          isThumbsDown,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VoteModel?) {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.reviewId)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("upVotes")
    intAdapter.toJson(writer, value_.upVotes)
    writer.name("downVotes")
    intAdapter.toJson(writer, value_.downVotes)
    writer.name("isThumbsUp")
    booleanAdapter.toJson(writer, value_.isThumbsUp)
    writer.name("isThumbsDown")
    booleanAdapter.toJson(writer, value_.isThumbsDown)
    writer.endObject()
  }
}
