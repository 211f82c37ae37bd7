/*
 * Converts an Association to and from a JSON object with four named fields using Moshi. fromJson
 * reads the names in any order and marks each one it sees by clearing a bit in a mask. When all
 * four were present it calls the plain constructor; otherwise it calls a reflected constructor
 * that takes the mask and fills in defaults for the missing fields. toJson always writes the four
 * names in a fixed order. The reflected constructor is looked up once and cached in
 * constructorRef.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class AssociationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Association>() {
  /**
   * selectName returns the index of a matched name in this list, so the order here fixes the case
   * numbers in fromJson and the mask bit for each field: index n clears bit 1 shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description",
      "isMarketClubExclusive", "marketClubExclusiveMessage", "expiryDateTime")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isMarketClubExclusive")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "expiryDateTime")

  @Volatile
  private var constructorRef: Constructor<Association>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Association").append(')') }

  override fun fromJson(reader: JsonReader): Association {
    var description: String? = null
    // Starts as false rather than null, so the value passed on is non-null whichever constructor
    // path runs. When the key is absent, its mask bit stays set and tells the constructor to use
    // the parameter's default instead.
    var isMarketClubExclusive: Boolean? = false
    var marketClubExclusiveMessage: String? = null
    var expiryDateTime: LocalDateTime? = null
    // All 32 bits start set, and reading field n clears bit n. A duplicate name just clears the
    // bit again, and the later value overwrites the earlier one.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1.inv())
        }
        1 -> {
          isMarketClubExclusive = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMarketClubExclusive", "isMarketClubExclusive", reader)
          mask1 = mask1 and (2.inv())
        }
        2 -> {
          marketClubExclusiveMessage = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (4.inv())
        }
        3 -> {
          expiryDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and (8.inv())
        }
      }
    }
    reader.endObject()
    // -16 is -1 with the low four bits cleared, meaning every field appeared. With only
    // description and isMarketClubExclusive present, mask1 is -1 and not 1 and not 2 = -4. The
    // else branch then passes -4, and bits 4 and 8 select defaults for the message and the expiry
    // time.
    return if (mask1 == -16) {
      Association(
        description = description,
        isMarketClubExclusive = isMarketClubExclusive!!,
        marketClubExclusiveMessage = marketClubExclusiveMessage,
        expiryDateTime = expiryDateTime
      )
    } else {
      val localConstructor: Constructor<Association> = this.constructorRef ?:
          Association::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, LocalDateTime::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      localConstructor.newInstance(
          description,
          isMarketClubExclusive,
          marketClubExclusiveMessage,
          expiryDateTime,
          mask1,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Association?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("isMarketClubExclusive")
    booleanAdapter.toJson(writer, value_.isMarketClubExclusive)

    writer.name("marketClubExclusiveMessage")
    nullableStringAdapter.toJson(writer, value_.marketClubExclusiveMessage)
    writer.name("expiryDateTime")
    nullableLocalDateTimeAdapter.toJson(writer, value_.expiryDateTime)
    writer.endObject()
    }
}
