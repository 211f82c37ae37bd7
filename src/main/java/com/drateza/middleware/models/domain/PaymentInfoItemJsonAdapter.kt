/*
 * Converts PaymentInfoItem to and from a JSON object through Moshi, handing each property to a
 * nested adapter fetched once in the constructor. fromJson matches names against a fixed option
 * list and records which of the six properties it saw in a bitmask. When all six arrived it calls
 * the plain constructor; otherwise it uses Kotlin's default-arguments constructor, so absent
 * properties take their declared defaults. toJson writes every property name in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentInfoItemJsonAdapter : JsonAdapter<PaymentInfoItem> {
  /**
   * The position of each name here is the index selectName returns, so this list must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "tenderType", "summary",
      "paymentInstrumentId", "paymentMethodId", "giftCard")

  /**
   * Shared by amount, paymentInstrumentId and paymentMethodId, since all three are nullable
   * strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableTenderTypeAdapter: JsonAdapter<TenderType?>

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

  private val nullableGiftCardAdapter: JsonAdapter<GiftCard?>

  @Volatile
  private var constructorRef: Constructor<PaymentInfoItem>? = null

  constructor(moshi: Moshi) : super() {
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "amount")
    this.nullableTenderTypeAdapter = moshi.adapter(TenderType::class.java, emptySet(), "tenderType")
    this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "summary")
    this.nullableGiftCardAdapter = moshi.adapter(GiftCard::class.java, emptySet(), "giftCard")
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaymentInfoItem)"

  override fun fromJson(reader: JsonReader): PaymentInfoItem {
    var amount: String? = null
    var tenderType: TenderType? = null
    var summary: List<String>? = null
    var paymentInstrumentId: String? = null
    var paymentMethodId: String? = null
    var giftCard: GiftCard? = null
    // Starts with every bit set, and each property read clears its own bit. A property given as
    // JSON null still counts as present, so the null replaces any default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          amount = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          tenderType = this.nullableTenderTypeAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          summary = this.nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          paymentInstrumentId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          paymentMethodId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          giftCard = this.nullableGiftCardAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared, which means every property was present. Example:
    // JSON with only amount and summary gives -1 and not 1 and not 4 = -6. The bits for
    // tenderType, paymentInstrumentId, paymentMethodId and giftCard stay set, so the else branch
    // runs.
    if (mask0 == -64) {
      return PaymentInfoItem(
          amount = amount, 
          tenderType = tenderType, 
          summary = summary, 
          paymentInstrumentId = paymentInstrumentId, 
          paymentMethodId = paymentMethodId, 
          giftCard = giftCard 
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PaymentInfoItem> =
          this.constructorRef ?: PaymentInfoItem::class.java.getDeclaredConstructor(String::class.java, TenderType::class.java, List::class.java, String::class.java, String::class.java, GiftCard::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters to replace with their defaults,
      // and the trailing null fills its marker parameter.
      return localConstructor.newInstance(
          amount,
          tenderType,
          summary,
          paymentInstrumentId,
          paymentMethodId,
          giftCard,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentInfoItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // JsonWriter requires each name before its value, and null values are still handed to the
    // nested adapters.
    writer.beginObject()
    writer.name("amount")
    this.nullableStringAdapter.toJson(writer, value_.amount)
    writer.name("tenderType")
    this.nullableTenderTypeAdapter.toJson(writer, value_.tenderType)
    writer.name("summary")
    this.nullableListOfStringAdapter.toJson(writer, value_.summary)
    writer.name("paymentInstrumentId")
    this.nullableStringAdapter.toJson(writer, value_.paymentInstrumentId)
    writer.name("paymentMethodId")
    this.nullableStringAdapter.toJson(writer, value_.paymentMethodId)
    writer.name("giftCard")
    this.nullableGiftCardAdapter.toJson(writer, value_.giftCard)
    writer.endObject()
  }
}
