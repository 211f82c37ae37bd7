/*
 * Converts Receipt to and from a JSON object with the names receiptId, barcode, company and
 * transaction. A fifth name, isSaved, is also read and written. Scalar values go through shared
 * nullable String and Boolean adapters. Nested objects go through the Company and Transaction
 * adapters supplied by the Moshi instance. fromJson records the names present in a five-bit mask.
 * If every name was seen, it uses the constructor directly. Otherwise it uses a cached reflective
 * defaults constructor. toJson writes all five names in declaration order.
 */
package com.drateza.middleware.models.response.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReceiptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Receipt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("receiptId",
      "barcode", "company", "transaction", "isSaved")

  /**
   * Shared by receiptId and barcode, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "receiptId")

  private val nullableCompanyAdapter: JsonAdapter<Company?> = moshi.adapter(Company::class.java,
      emptySet(), "company")

  private val nullableTransactionAdapter: JsonAdapter<Transaction?> =
      moshi.adapter(Transaction::class.java, emptySet(), "transaction")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSaved")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; concurrent first calls
   * may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Receipt>? = null

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Receipt").append(')') }

  override fun fromJson(reader: JsonReader): Receipt? {
    var receiptId: String? = null
    var barcode: String? = null
    var company: Company? = null
    var transaction: Transaction? = null
    var isSaved: Boolean? = null
    // Bits 1, 2, 4, 8 and 0x10 are cleared for receiptId, barcode, company, transaction and
    // isSaved respectively.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          receiptId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          barcode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          company = nullableCompanyAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          transaction = nullableTransactionAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          isSaved = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 means all five low bits are cleared. If isSaved is missing, the mask is -1 with bits 1
    // through 8 cleared, which is -16, so the reflective branch runs. Bit 0x10 is still set, which
    // makes isSaved take its default null.
    return if (mask0 == -32) {
      Receipt(
        receiptId = receiptId,
        barcode = barcode,
        company = company,
        transaction = transaction,
        isSaved = isSaved
      )
    } else {
      // The trailing Int mask and marker parameters match Kotlin's synthetic defaults constructor,
      // which is found once and then reused.
      val localConstructor = constructorRef ?:
          Receipt::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Company::class.java, Transaction::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The final null fills the marker parameter, which is used only to tell this constructor
      // apart from the others.
      localConstructor.newInstance(
        receiptId,
        barcode,
        company,
        transaction,
        isSaved,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Receipt?) {
    if (value == null) {
      // Null values are rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("receiptId")
    nullableStringAdapter.toJson(writer, value.receiptId)
    writer.name("barcode")
    nullableStringAdapter.toJson(writer, value.barcode)
    writer.name("company")
    nullableCompanyAdapter.toJson(writer, value.company)
    writer.name("transaction")
    nullableTransactionAdapter.toJson(writer, value.transaction)
    writer.name("isSaved")
    nullableBooleanAdapter.toJson(writer, value.isSaved)
    writer.endObject()
  }
}
