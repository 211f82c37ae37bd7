/*
 * Converts Review.User to and from a JSON object with nickName, firstName and lastName, all
 * nullable strings given to the constructor. fromJson clears a bit of mask0 for each name found
 * and skips unknown ones. A fully populated object goes through the plain constructor, and
 * otherwise a defaults constructor is looked up by reflection once and cached. toJson writes the
 * three names in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Review_UserJsonAdapter(moshi: Moshi) : JsonAdapter<Review.User>() {
  /**
   * The positions returned by selectName come from this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nickName",
      "firstName",
      "lastName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickName")

  /**
   * Written on first use, and concurrent first uses store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Review.User>? = null

  /**
   * 21 + 11 + 1 = 33, the exact length of the text built below.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Review.User").append(')')
  }

  override fun fromJson(reader: JsonReader): Review.User {
    reader.beginObject()
    var nickName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    // Each bit still set marks a constructor parameter that was absent and takes its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nickName = nullableStringAdapter.fromJson(reader)
          // Bits 0, 1 and 2 map to nickName, firstName and lastName.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          lastName = nullableStringAdapter.fromJson(reader)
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
    // An empty object {} leaves mask0 at -1, so all three parameters take their defaults. Only
    // when all three names appear does it reach -8.
    if (mask0 == -8) {
      // All constructor parameters were present.
      return Review.User(
          nickName = nickName,
          firstName = firstName,
          lastName = lastName
      )
    }
    // Some parameters were absent; use the synthetic defaults constructor.
    val localConstructor: Constructor<Review.User> = this.constructorRef
        ?: Review.User::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The argument order is the three names, then the mask, then null for the marker.
    return localConstructor.newInstance(nickName, firstName, lastName, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Review.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null values are written too, so the output always carries all three names.
    writer.beginObject()
    writer.name("nickName")
    nullableStringAdapter.toJson(writer, value_.nickName)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }
}
