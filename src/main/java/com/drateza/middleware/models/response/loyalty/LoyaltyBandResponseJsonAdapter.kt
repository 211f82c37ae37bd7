/*
 * Reads and writes LoyaltyBandResponse as a JSON object with the single key "loyaltyBand",
 * delegating the nested object to a LoyaltyBand adapter obtained from Moshi. fromJson notes in a
 * bit mask whether the key was seen and chooses the plain or the reflective defaults constructor
 * accordingly. toJson throws on a null value.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyBandResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyBandResponse>() {

  /**
   * Looked up lazily the first time "loyaltyBand" is missing, then kept for later calls.
   */
  @Volatile
  private var constructorRef: Constructor<LoyaltyBandResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("loyaltyBand")

  private val nullableLoyaltyBandAdapter: JsonAdapter<LoyaltyBand?> = moshi.adapter(LoyaltyBand::class.java, emptySet(),
      "loyaltyBand")

  /**
   * Capacity 41 is 21 prefix characters plus 19 for the class name plus one parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("LoyaltyBandResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LoyaltyBandResponse {
    reader.beginObject()
    var loyaltyBand: LoyaltyBand? = null
    // Bit 0 is cleared once "loyaltyBand" has been read; a set bit means the default value is used.
    var mask0 = -1
    // Names other than "loyaltyBand" make selectName return -1; both the name and its value are
    // then consumed and ignored.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          loyaltyBand = nullableLoyaltyBandAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"loyaltyBand":null} clears bit 0, giving -2, and the value becomes null through
    // the plain constructor. {} leaves -1 and goes through reflection instead.
    if (mask0 == -2) {
      return LoyaltyBandResponse(
        loyaltyBand = loyaltyBand
      )
    }
    val localConstructor: Constructor<LoyaltyBandResponse> = this.constructorRef
      ?: LoyaltyBandResponse::class.java.getDeclaredConstructor(LoyaltyBand::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(loyaltyBand, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyBandResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loyaltyBand")
    nullableLoyaltyBandAdapter.toJson(writer, value_.loyaltyBand)
    writer.endObject()
  }
}
