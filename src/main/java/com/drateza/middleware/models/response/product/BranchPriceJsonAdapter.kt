/*
 * Converts BranchPrice objects to and from JSON objects with Moshi, handing each field's value to
 * a per-type delegate adapter. fromJson accepts keys in any order and matches them by index
 * against the options table. It records which keys appeared in a bitmask. If all six appeared it
 * calls the primary constructor directly; otherwise it uses a reflected defaults constructor so
 * that absent fields take the class's declared defaults. toJson writes all six names in a fixed
 * order.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.receipt.Discount
import java.lang.reflect.Constructor

class BranchPriceJsonAdapter(moshi: Moshi) : JsonAdapter<BranchPrice>() {

    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount",
        "method",
        "type",
        "price",
        "revertDate",
        "save"
    )

    private val nullableDiscountAdapter: JsonAdapter<Discount?> = moshi.adapter(
        Discount::class.java,
        emptySet(),
        "discount"
    )

    /**
     * This one adapter is shared by method, type and revertDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "method"
    )

    /**
     * javaObjectType gives the boxed Float, so a JSON null can become a Kotlin null; price and
     * save share this adapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "price"
    )

    @Volatile
    private var constructorRef: Constructor<BranchPrice>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${BranchPrice::class.simpleName})"
    }

    override fun fromJson(reader: JsonReader): BranchPrice {
        var discountName: Discount? = null
        var methodName: String? = null
        var typeName: String? = null
        var priceName: Float? = null
        var revertDateName: String? = null
        var saveName: Float? = null
        // mask0 starts with every bit set, and each key that is read clears its own bit: bit 0 for
        // discount through bit 5 for save. A key given with a JSON null value still clears its
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options return -1, and that name and its whole value are skipped.
            when (reader.selectName(options)) {
                0 -> { discountName = nullableDiscountAdapter.fromJson(reader); mask0 = (mask0 and 0xFFFFFFFE.toInt()) }
                1 -> { methodName = nullableStringAdapter.fromJson(reader); mask0 = (mask0 and 0xFFFFFFFD.toInt()) }
                2 -> { typeName = nullableStringAdapter.fromJson(reader); mask0 = (mask0 and 0xFFFFFFFB.toInt()) }
                3 -> { priceName = nullableFloatAdapter.fromJson(reader); mask0 = (mask0 and 0xFFFFFFF7.toInt()) }
                4 -> { revertDateName = nullableStringAdapter.fromJson(reader); mask0 = (mask0 and 0xFFFFFFEF.toInt()) }
                5 -> { saveName = nullableFloatAdapter.fromJson(reader); mask0 = (mask0 and 0xFFFFFFDF.toInt()) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 means the low six bits are all cleared, so every key was present. If only
        // price is missing, bit 3 stays set, mask0 is 0xFFFFFFC8, and the else branch runs.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            BranchPrice(
                discount = discountName,
                method = methodName,
                type = typeName,
                price = priceName,
                revertDate = revertDateName,
                save = saveName
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the six values plus an int mask and a
            // marker parameter.
            val localConstructor: Constructor<BranchPrice> =
                constructorRef ?: BranchPrice::class.java.getDeclaredConstructor(
                    Discount::class.java, String::class.java, String::class.java,
                    Float::class.javaObjectType, String::class.java, Float::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Set bits in mask0 tell the constructor which parameters to replace with their
            // defaults; null is passed for the marker.
            localConstructor.newInstance(discountName, methodName, typeName,
                priceName, revertDateName, saveName, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BranchPrice?) {
        if (value == null) {
            // Null values are rejected here rather than written, so callers that need nulls wrap
            // the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        nullableDiscountAdapter.toJson(writer, value.discount)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value.method)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("price")
        nullableFloatAdapter.toJson(writer, value.price)
        writer.name("revertDate")
        nullableStringAdapter.toJson(writer, value.revertDate)
        writer.name("save")
        nullableFloatAdapter.toJson(writer, value.save)
        writer.endObject()
    }
}
