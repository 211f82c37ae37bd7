/*
 * Reads and writes Transaction JSON objects through Moshi, delegating each property to a Moshi
 * adapter for its type. fromJson collects the recognised keys into locals and records in a bit
 * mask which keys it saw. If all nine were present it calls the primary constructor. Otherwise it
 * reflectively calls the default-argument constructor with that mask, so absent keys take their
 * declared null default. The reflected constructor is cached in constructorRef after its first
 * lookup, and toJson always emits the nine names in declaration order.
 */
package com.drateza.middleware.models.response.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TransactionJsonAdapter(moshi: Moshi) : JsonAdapter<Transaction>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("docketNumber",
      "timestampDisplay", "transactionValue", "totalSaleValue", "taxValue", "stationName",
      "docketDiscount", "lineItems", "paymentInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet<Annotation>(), "docketNumber")

  /**
   * javaObjectType asks for boxed Double, so a JSON null can become a Kotlin null rather than
   * failing as a primitive.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet<Annotation>(), "transactionValue")

  private val nullableDiscountAdapter: JsonAdapter<Discount?> =
      moshi.adapter(Discount::class.java, emptySet<Annotation>(), "docketDiscount")

  private val nullableArrayListOfTransactionProductAdapter:
      JsonAdapter<ArrayList<TransactionProduct>?> = moshi.adapter(
      Types.newParameterizedType(ArrayList::class.java, TransactionProduct::class.java),
      emptySet<Annotation>(), "lineItems")

  private val nullableListOfPaymentInfoAdapter: JsonAdapter<List<PaymentInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentInfo::class.java),
      emptySet<Annotation>(), "paymentInfo")

  /**
   * Holds the default-argument constructor once found; Volatile makes a write by one thread
   * visible to others, though concurrent first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<Transaction>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Transaction").append(')')
  }

  override fun fromJson(reader: JsonReader): Transaction? {
    var docketNumber: String? = null
    var timestampDisplay: String? = null
    var transactionValue: Double? = null
    var totalSaleValue: Double? = null
    var taxValue: Double? = null
    var stationName: String? = null
    var docketDiscount: Discount? = null
    var lineItems: ArrayList<TransactionProduct>? = null
    var paymentInfo: List<PaymentInfo>? = null
    // Starts with all bits set, and each key found clears its bit: bit 0 is docketNumber through
    // bit 8 for paymentInfo.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped with their values, so extra JSON fields are ignored;
      // a repeated key is parsed again and the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          docketNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          timestampDisplay = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          transactionValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          totalSaleValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          taxValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          stationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          docketDiscount = nullableDiscountAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          lineItems = nullableArrayListOfTransactionProductAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          paymentInfo = nullableListOfPaymentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // With all nine keys seen, the low nine bits are clear and -1 becomes -512; with only
    // docketNumber and lineItems seen, it becomes -1 - 1 - 128 = -130, so the other path runs.
    if (mask0 == -512) {
      @Suppress("UNCHECKED_CAST")
      return Transaction(
          docketNumber = docketNumber,
          timestampDisplay = timestampDisplay,
          transactionValue = transactionValue,
          totalSaleValue = totalSaleValue,
          taxValue = taxValue,
          stationName = stationName,
          docketDiscount = docketDiscount,
          lineItems = lineItems,
          paymentInfo = paymentInfo
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          Transaction::class.java.getDeclaredConstructor(String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, Discount::class.java, ArrayList::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Each set bit in the mask tells the constructor to ignore the passed value and use that
      // parameter's default, and the trailing null fills the marker slot.
      return localConstructorRef.newInstance(
          docketNumber,
          timestampDisplay,
          transactionValue,
          totalSaleValue,
          taxValue,
          stationName,
          docketDiscount,
          lineItems,
          paymentInfo,
          mask0,
          null
      )
    }
  }

  /**
   * Every property name is written even when its value is null; whether a null name/value pair
   * shows in the output then depends on the writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value_: Transaction?) {
    if (value_ == null) {
      // A null transaction is refused here; wrapping the adapter with nullSafe lets null be
      // written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("docketNumber")
    nullableStringAdapter.toJson(writer, value_.docketNumber)
    writer.name("timestampDisplay")
    nullableStringAdapter.toJson(writer, value_.timestampDisplay)
    writer.name("transactionValue")
    nullableDoubleAdapter.toJson(writer, value_.transactionValue)
    writer.name("totalSaleValue")
    nullableDoubleAdapter.toJson(writer, value_.totalSaleValue)
    writer.name("taxValue")
    nullableDoubleAdapter.toJson(writer, value_.taxValue)
    writer.name("stationName")
    nullableStringAdapter.toJson(writer, value_.stationName)
    writer.name("docketDiscount")
    nullableDiscountAdapter.toJson(writer, value_.docketDiscount)
    writer.name("lineItems")
    nullableArrayListOfTransactionProductAdapter.toJson(writer, value_.lineItems)
    writer.name("paymentInfo")
    nullableListOfPaymentInfoAdapter.toJson(writer, value_.paymentInfo)
    writer.endObject()
  }
}
