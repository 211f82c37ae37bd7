/*
 * Converts CartInfo.PreviousPayment to and from a JSON object whose only property is the nullable
 * string responseText. fromJson skips other names, and bit 0 of mask0 shows whether responseText
 * appeared. Presence leads to the plain constructor; absence goes through a cached reflective
 * constructor so the declared default applies.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CartInfo_PreviousPaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartInfo.PreviousPayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseText")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "responseText")

  @Volatile
  private var constructorRef: Constructor<CartInfo.PreviousPayment>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CartInfo.PreviousPayment").append(')') }

  public override fun fromJson(reader: JsonReader): CartInfo.PreviousPayment {
    var responseText: String? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is stored as null and, once bit 0 is cleared, overrides the
            // default.
            responseText = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is the only value mask0 can reach besides -1, so any other outcome means responseText
    // was absent.
    if (mask0 == 0xfffffffe.toInt()) {
      return CartInfo.PreviousPayment(responseText)
    }

    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // Reached only when mask0 is still -1, so this constructor always uses the declared
      // responseText default.
      val newConstructor : Constructor<CartInfo.PreviousPayment> =
          CartInfo.PreviousPayment::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = newConstructor
      newConstructor.newInstance(responseText, mask0, null)
      } else {
      localConstructor.newInstance(responseText, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CartInfo.PreviousPayment?) {
    // Writing null requires wrapping this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseText")
    nullableStringAdapter.toJson(writer, value_.responseText)
    writer.endObject()
  }
}
