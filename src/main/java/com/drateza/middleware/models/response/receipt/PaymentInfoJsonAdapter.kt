/*
 * Converts PaymentInfo to and from a JSON object with the single name description, which maps to
 * the summary property. fromJson uses a one-bit mask to tell whether description appeared. If it
 * did, the constructor is called directly. If it did not, a cached reflective defaults constructor
 * fills summary with its declared default. toJson writes description with a nullable
 * list-of-String adapter.
 */
package com.drateza.middleware.models.response.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description")

  private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "summary")

  /**
   * Filled on the first read that lacks description, then reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentInfo>? = null

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("PaymentInfo").append(')') }

  override fun fromJson(reader: JsonReader): PaymentInfo? {
    var summary: List<String?>? = null
    // Bit 1 is cleared when description is read; -2 is the same value as ~1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          summary = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means description was present, even if its value was null. For input {} the mask stays
    // -1, so the reflective branch runs and receives -1, and summary gets its default.
    return if (mask0 == -2) {
      PaymentInfo(
        summary = summary
      )
    } else {
      val localConstructor = constructorRef ?:
          PaymentInfo::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
        summary,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentInfo?) {
    if (value == null) {
      // Null values are rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("description")
    nullableListOfStringAdapter.toJson(writer, value.summary)
    writer.endObject()
  }
}
