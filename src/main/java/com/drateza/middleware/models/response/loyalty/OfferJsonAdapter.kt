/*
 * Converts between JSON objects and Offer instances. fromJson reads up to six known keys into
 * locals, each through an adapter obtained from the given Moshi instance, and records in a bit
 * mask which keys were present. If all six appeared it calls Offer's normal constructor; otherwise
 * it calls Kotlin's defaults constructor through reflection. toJson writes the same six keys in a
 * fixed order. The only mutable state kept between calls is the cached reflective constructor.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OfferJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Offer>() {
  /**
   * The order here must match the when branches in fromJson: selectName returns 0 for offerId
   * through 5 for promotionId, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offerId",
      "longDescription", "category", "expiryDate", "status", "promotionId")

  /**
   * This one nullable String adapter serves all five string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "offerId")

  private val nullableOfferStatusAdapter: JsonAdapter<OfferStatus?> =
      moshi.adapter(OfferStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<Offer>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Offer").append(')') }

  override fun fromJson(reader: JsonReader): Offer {
    var offerId: String? = null
    var longDescription: String? = null
    var category: String? = null
    var expiryDate: String? = null
    var status: OfferStatus? = null
    var promotionId: String? = null
    // mask0 starts with every bit set, and each key found clears its own bit, from bit 0 for
    // offerId to bit 5 for promotionId. A set bit therefore means the key was absent. A key that
    // is present with a JSON null still clears its bit, so that field gets null rather than its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          offerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          longDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          expiryDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = nullableOfferStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          promotionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This branch runs only when all six low bits are clear. Example: a body with only offerId and
    // status clears bits 0 and 4, giving 0xffffffee, so the reflective branch runs and the four
    // missing fields take whatever defaults Offer declares.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Offer(
          offerId,
          longDescription,
          category,
          expiryDate,
          status,
          promotionId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      // The defaults constructor takes the six property types, then an int mask and Kotlin's
      // marker type. It is looked up once and cached; two threads may both look it up, but the
      // constructors they store are equivalent, and @Volatile makes the stored reference visible
      // to later calls.
      if (localConstructor == null) {
        localConstructor = Offer::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, OfferStatus::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // For each parameter whose mask bit is set, the defaults constructor uses the parameter's
      // default; otherwise it uses the value passed here.
      return localConstructor.newInstance(
          offerId,
          longDescription,
          category,
          expiryDate,
          status,
          promotionId,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Offer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, even when null. When the writer's serializeNulls setting is off,
    // those null entries are dropped from the output.
    writer.beginObject()
    writer.name("offerId")
    nullableStringAdapter.toJson(writer, value_.offerId)
    writer.name("longDescription")
    nullableStringAdapter.toJson(writer, value_.longDescription)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value_.expiryDate)
    writer.name("status")
    nullableOfferStatusAdapter.toJson(writer, value_.status)
    writer.name("promotionId")
    nullableStringAdapter.toJson(writer, value_.promotionId)
    writer.endObject()
  }
}
