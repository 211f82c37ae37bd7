/*
 * Converts Review.Response to and from a JSON object whose four properties (text, dateCreated,
 * name and sourceClientName) are all nullable strings passed to the constructor. fromJson clears
 * one bit of mask0 for each name it sees. When all four appeared it calls the plain constructor,
 * and otherwise it uses a defaults constructor looked up once by reflection and kept in
 * constructorRef. toJson writes the four names in a fixed order, and unknown input names are
 * skipped.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Review_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Review.Response>() {
  /**
   * Each position here is the number selectName returns and the when branch that handles it, so
   * the order must match fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "dateCreated",
      "name",
      "sourceClientName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * Resolved on first need, and a race between threads stores the same constructor twice.
   */
  @Volatile
  private var constructorRef: Constructor<Review.Response>? = null

  /**
   * 21 prefix characters, 15 for the class name and 1 closing parenthesis give the capacity of 37.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Review.Response").append(')')
  }

  override fun fromJson(reader: JsonReader): Review.Response {
    reader.beginObject()
    var text: String? = null
    var dateCreated: String? = null
    var name: String? = null
    var sourceClientName: String? = null
    // Each bit still set marks a constructor parameter that was absent and takes its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          // Bits 0 to 3 follow the parameter order: text, dateCreated, name, sourceClientName.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          dateCreated = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          sourceClientName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared. For example, a response lacking sourceClientName ends at
    // -1 & ~1 & ~2 & ~4 = -8, so bit 3 stays set and the defaults constructor supplies that one
    // value.
    if (mask0 == -16) {
      // All constructor parameters were present.
      return Review.Response(
          text = text,
          dateCreated = dateCreated,
          name = name,
          sourceClientName = sourceClientName
      )
    }
    // Some parameters were absent; use the synthetic defaults constructor.
    val localConstructor: Constructor<Review.Response> = this.constructorRef
        ?: Review.Response::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // An explicit JSON null and an absent name both leave the local null, but only absence keeps
    // the bit set. So a present null reaches the object as null, while a missing name gets the
    // default.
    return localConstructor.newInstance(text, dateCreated, name, sourceClientName, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Review.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always holds all four names, whether or not the values are null.
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("dateCreated")
    nullableStringAdapter.toJson(writer, value_.dateCreated)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("sourceClientName")
    nullableStringAdapter.toJson(writer, value_.sourceClientName)
    writer.endObject()
  }
}
