/*
 * Reads and writes QuoteDto as JSON through Moshi. fromJson walks the object's keys, decodes each
 * through a type-specific adapter, clears one mask0 bit per key seen and skips unknown keys. When
 * all three keys appeared it calls the constructor directly; otherwise it passes the mask to a
 * cached reflective constructor so QuoteDto's defaults fill the gaps. toJson emits all three keys
 * in order.
 */
package com.drateza.middleware.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.containers.QuoteShipping
import java.lang.reflect.Constructor

public class QuoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quoteId", "loyaltyId", "shipping")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "quoteId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "loyaltyId")

  private val nullableQuoteShippingAdapter: JsonAdapter<QuoteShipping?> =
      moshi.adapter(QuoteShipping::class.java, emptySet(), "shipping")

  @Volatile
  private var constructorRef: Constructor<QuoteDto>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("QuoteDto").append(')') }

  override fun fromJson(reader: JsonReader): QuoteDto? {
    var quoteId: String? = null
    var loyaltyId: String? = null
    var shipping: QuoteShipping? = null
    // Bit 0 is quoteId, bit 1 is loyaltyId and bit 2 is shipping; a bit still set means the key
    // was absent and its default should apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          quoteId = stringAdapter.fromJson(reader)
          // quoteId may be omitted but not sent as null: an explicit null throws here instead of
          // falling back to the empty-string default.
          if (quoteId == null) {
            throw Util.unexpectedNull("quoteId", "quoteId", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          loyaltyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          shipping = nullableQuoteShippingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared, so quoteId was read and checked non-null and
    // the cast holds. For example, a body with only quoteId gives mask0 = 0xfffffffe (-2), which
    // sends bits 1 and 2 to the defaulting constructor, and it uses null for both.
    if (mask0 == 0xfffffff8.toInt()) {
      return QuoteDto(
        quoteId = quoteId as String,
        loyaltyId = loyaltyId,
        shipping = shipping
      )
    } else {
      val localConstructor: Constructor<QuoteDto> = this.constructorRef ?:
          QuoteDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          QuoteShipping::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          quoteId,
          loyaltyId,
          shipping,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: QuoteDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quoteId")
    stringAdapter.toJson(writer, value.quoteId)
    writer.name("loyaltyId")
    nullableStringAdapter.toJson(writer, value.loyaltyId)
    writer.name("shipping")
    nullableQuoteShippingAdapter.toJson(writer, value.shipping)
    writer.endObject()
  }
}
