/*
 * Reads and writes Transaction JSON with Moshi. Each known key is decoded by a String, Int or
 * Double adapter prepared at construction, unknown keys are skipped, and a bitmask records which
 * of the seven keys appeared. When all seven appeared, the primary constructor is called.
 * Otherwise a reflectively found defaults constructor, cached across calls, receives the mask so
 * that missing properties get their null defaults.
 */
package com.drateza.middleware.models.response.storereceipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Transaction>() {
    /**
     * selectName returns 0 for branchId up to 6 for transactionId, and the when branches and bit
     * positions rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("branchId", "branchName",
        "companyId", "companyName", "timestamp", "total", "transactionId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "branchId")

    /**
     * Uses the boxed Integer type, so a JSON null decodes to null instead of failing as it would
     * for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "companyId")

    /**
     * Uses boxed Double for the same reason as companyId.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<Transaction>? = null

    /**
     * 33 is the exact result length: 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Transaction").append(')')
    }

    override fun fromJson(reader: JsonReader): Transaction {
        var branchId: String? = null
        var branchName: String? = null
        var companyId: Int? = null
        var companyName: String? = null
        var timestamp: String? = null
        var total: Double? = null
        var transactionId: String? = null
        // Every bit is set at the start; reading key i clears bit i, and any bits still set
        // afterwards mark properties that take their defaults.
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
                    branchId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    branchName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(1).inv())
                }
                2 -> {
                    // An explicit null companyId also clears bit 2 and yields null, the same value
                    // the default would give.
                    companyId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(2).inv())
                }
                3 -> {
                    companyName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(3).inv())
                }
                4 -> {
                    timestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(4).inv())
                }
                5 -> {
                    total = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(5).inv())
                }
                6 -> {
                    transactionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(6).inv())
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -128, meaning the low seven bits are all clear. For JSON with only total,
        // the mask is -1 with bit 5 cleared, which is -33, so the else branch runs and the other
        // six properties take their defaults.
        if (mask0 == 0xffffff80.toInt()) {
            return Transaction(
                branchId = branchId,
                branchName = branchName,
                companyId = companyId,
                companyName = companyName,
                timestamp = timestamp,
                total = total,
                transactionId = transactionId
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Transaction>? = this.constructorRef
            if (localConstructor == null) {
                // Int? and Double? compile to boxed Integer and Double in the synthetic
                // constructor, so they use javaObjectType, while the mask slot takes a primitive
                // int.
                localConstructor = Transaction::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask says which parameters went unread, and the trailing null goes in the marker
            // slot.
            return localConstructor!!.newInstance(
                branchId,
                branchName,
                companyId,
                companyName,
                timestamp,
                total,
                transactionId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Transaction?) {
        // Null input throws instead of writing JSON null; nullSafe() adds that handling.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order whatever the input order was, and null values are
        // written as JSON null, subject to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("branchId")
        nullableStringAdapter.toJson(writer, value_.branchId)
        writer.name("branchName")
        nullableStringAdapter.toJson(writer, value_.branchName)
        writer.name("companyId")
        nullableIntAdapter.toJson(writer, value_.companyId)
        writer.name("companyName")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)
        writer.name("total")
        nullableDoubleAdapter.toJson(writer, value_.total)
        writer.name("transactionId")
        nullableStringAdapter.toJson(writer, value_.transactionId)
        writer.endObject()
    }
}
