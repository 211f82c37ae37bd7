/*
 * Converts ReceiptCustomerLink to and from JSON with Moshi, reading each known key through an
 * adapter for its property type built once in the constructor. fromJson gathers values into locals
 * and a bitmask that records which keys were seen. It then builds the object through the primary
 * constructor, or, when some keys were absent, through a cached reflective constructor that fills
 * the rest with defaults. toJson writes all seven keys in a fixed order, and the cached
 * constructor is the only state kept between calls.
 */
package com.drateza.middleware.models.response.storereceipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReceiptCustomerLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiptCustomerLink>() {
    /**
     * Key order fixes the indexes selectName returns, 0 for barcode up to 6 for transaction, and
     * the when branches and mask bit positions depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("barcode", "customer",
        "documentId", "documentIndexName", "documentSource", "lineItems", "transaction")

    /**
     * This one adapter serves barcode, documentId, documentIndexName and documentSource.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "barcode")

    private val nullableCustomerAdapter: JsonAdapter<Customer?> =
        moshi.adapter(Customer::class.java, emptySet(), "customer")

    /**
     * Built from a parameterized List<LineItem> type, so Moshi's LineItem adapter decodes each
     * element.
     */
    private val nullableListOfLineItemAdapter: JsonAdapter<List<LineItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LineItem::class.java), emptySet(),
            "lineItems")

    private val nullableTransactionAdapter: JsonAdapter<Transaction?> =
        moshi.adapter(Transaction::class.java, emptySet(), "transaction")

    @Volatile
    private var constructorRef: Constructor<ReceiptCustomerLink>? = null

    /**
     * Capacity 41 is the exact length: 21 characters for GeneratedJsonAdapter( plus 19 for the
     * class name plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReceiptCustomerLink").append(')')
    }

    override fun fromJson(reader: JsonReader): ReceiptCustomerLink {
        var barcode: String? = null
        var customer: Customer? = null
        var documentId: String? = null
        var documentIndexName: String? = null
        var documentSource: String? = null
        var lineItems: List<LineItem>? = null
        var transaction: Transaction? = null
        // -1 has every bit set; bit i stays set while key i is unseen, and any bit still set later
        // tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; its bit is already clear, so the mask
            // does not change.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the key counts as present
                    // with the value null.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    customer = nullableCustomerAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(1).inv())
                }
                2 -> {
                    documentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(2).inv())
                }
                3 -> {
                    documentIndexName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(3).inv())
                }
                4 -> {
                    documentSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(4).inv())
                }
                5 -> {
                    lineItems = nullableListOfLineItemAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(5).inv())
                }
                6 -> {
                    transaction = nullableTransactionAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(6).inv())
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning all seven keys appeared. If
        // only barcode and transaction were seen, mask0 is 0xffffffbe, bits 1 to 5 stay set, and
        // those five properties take their defaults in the else branch.
        if (mask0 == 0xffffff80.toInt()) {
            return ReceiptCustomerLink(
                barcode = barcode,
                customer = customer,
                documentId = documentId,
                documentIndexName = documentIndexName,
                documentSource = documentSource,
                lineItems = lineItems,
                transaction = transaction
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<ReceiptCustomerLink>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must match the synthetic defaults constructor exactly: the
                // seven properties, then the Int mask, then the marker type, or the lookup throws.
                localConstructor = ReceiptCustomerLink::class.java.getDeclaredConstructor(String::class.java, Customer::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Transaction::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker slot.
            return localConstructor!!.newInstance(
                barcode,
                customer,
                documentId,
                documentIndexName,
                documentSource,
                lineItems,
                transaction,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReceiptCustomerLink?) {
        // Rejects null instead of writing JSON null; callers that need null output wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the nullable adapters as JSON null, and whether their keys
        // then appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.name("customer")
        nullableCustomerAdapter.toJson(writer, value_.customer)
        writer.name("documentId")
        nullableStringAdapter.toJson(writer, value_.documentId)
        writer.name("documentIndexName")
        nullableStringAdapter.toJson(writer, value_.documentIndexName)
        writer.name("documentSource")
        nullableStringAdapter.toJson(writer, value_.documentSource)
        writer.name("lineItems")
        nullableListOfLineItemAdapter.toJson(writer, value_.lineItems)
        writer.name("transaction")
        nullableTransactionAdapter.toJson(writer, value_.transaction)
        writer.endObject()
    }
}
