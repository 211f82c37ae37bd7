/*
 * Converts between JSON objects and WeightBreak. name and promise use a non-null String adapter,
 * so an explicit JSON null for either one throws, while a missing key leaves the default in place.
 * price may be null. fromJson records the keys it saw in a bit mask, which chooses between the
 * direct constructor and a stored reflective one that fills in defaults.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class WeightBreakJsonAdapter(moshi: Moshi) : JsonAdapter<WeightBreak>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "promise", "price")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<WeightBreak>? = null

  /**
   * 33 is 21 for GeneratedJsonAdapter( plus 11 for WeightBreak plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("WeightBreak").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): WeightBreak? {
    var name: String? = null
    var promise: String? = null
    var price: BigDecimal? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            // Util.unexpectedNull builds an exception that names both the property and the JSON
            // key, so the failing field can be identified.
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and (-1 - 0b1)
        }
        1 -> {
          promise = stringAdapter.fromJson(reader)
          if (promise == null) {
            throw Util.unexpectedNull("promise", "promise", reader)
          }
          mask0 = mask0 and (-1 - 0b10)
        }
        2 -> {
          price = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (-1 - 0b100)
        }
      }
    }
    reader.endObject()
    // Seeing all three keys gives -8, and by then name and promise were checked for null, so the
    // !! below cannot fail. For {"name":"x","price":1.5} the mask is -1 and -2 and -5 = -6, which
    // leaves bit 1 set, so promise gets its default.
    if (mask0 == -8) {
      return WeightBreak(
        name!!,
        promise!!,
        price
      )
    } else {
      // In this branch, name or promise may still be null, but only when its bit is set, and then
      // the constructor replaces it with the default.
      val localConstructor: Constructor<WeightBreak> = this.constructorRef ?:
          WeightBreak::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { this.constructorRef = it }
      return localConstructor.newInstance(
          name,
          promise,
          price,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WeightBreak?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("promise")
    stringAdapter.toJson(writer, value_.promise)
    writer.name("price")
    nullableBigDecimalAdapter.toJson(writer, value_.price)
    writer.endObject()
  }
}
