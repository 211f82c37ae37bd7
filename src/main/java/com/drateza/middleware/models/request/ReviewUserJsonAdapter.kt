/*
 * Converts ReviewUser to and from a JSON object with the string keys "nickName" and "userEmail",
 * sharing one String adapter for both.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReviewUserJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewUser>() {
  /**
   * The index order here matches the selectName cases below: 0 is nickName and 1 is userEmail.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nickName", "userEmail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ReviewUser").append(')')
    }

  public override fun fromJson(reader: JsonReader): ReviewUser {
    var nickname: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null throws at once.
      when (reader.selectName(options)) {
        0 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickName", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "userEmail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys still absent after the whole object is read throw missingProperty, naming both the
    // Kotlin and the JSON name.
    return ReviewUser(
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickName", reader),
        email = email ?: throw Util.missingProperty("email", "userEmail", reader)
    )
  }

  /**
   * Both keys are always written, nickName first, and a null value throws instead of writing null.
   */
  public override fun toJson(writer: JsonWriter, value: ReviewUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nickName")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("userEmail")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
