/*
 * Converts Inventory objects to and from JSON objects through Moshi, mapping the JSON key "soh" to
 * stockOnHand and the other five keys to properties of the same name. fromJson reads keys in any
 * order, keeps each value in a local variable and records in a bit mask which keys appeared. It
 * then builds the object with the plain constructor or with the default-argument constructor.
 * toJson writes all six keys in a fixed order. The only state kept between calls is the cached
 * constructor.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InventoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Inventory>() {
    /**
     * A key's position in this list is what selectName returns, so the order must match the when
     * branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("available", "preorderable",
        "backorderable", "inStockDate", "soh", "maxOrderQuantity")

    /**
     * The Boolean and Int adapters use boxed Java types so JSON null can be read and written. One
     * Boolean adapter serves all three flags, and one Int adapter serves both quantities.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "available")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "inStockDate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "stockOnHand")

    @Volatile
    private var constructorRef: Constructor<Inventory>? = null

    /**
     * A capacity of 31 is the exact length of the text: 21 characters for the prefix, 9 for the
     * name and 1 for the bracket.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Inventory").append(')')
    }

    override fun fromJson(reader: JsonReader): Inventory? {
        var result0: Boolean? = null
        var result1: Boolean? = null
        var result2: Boolean? = null
        var result3: String? = null
        var result4: Int? = null
        var result5: Int? = null
        // Every bit starts set. Bit n is cleared when key n is read, even if its value is JSON
        // null, so a bit still set later means that argument takes its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result4 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    result5 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // selectName returns -1 for unknown keys, and both the name and the value must
                    // be consumed before the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all six keys clears the six low bits and leaves 0xffffffc0, so every argument is
        // known and the plain constructor is used. For example, a body missing only "soh" leaves
        // bit 4 set, giving 0xffffffd0, and takes the other branch.
        return if (mask0 == 0xffffffc0.toInt()) {
            Inventory(
                available = result0,
                preorderable = result1,
                backorderable = result2,
                inStockDate = result3,
                stockOnHand = result4,
                maxOrderQuantity = result5
            )
        } else {
            // Kotlin's default-argument constructor takes the six values, an int mask and a marker
            // parameter that is passed as null. Each set bit in the mask replaces the matching
            // argument with its default, so the null locals for keys that were not read are
            // ignored.
            val localConstructor: Constructor<Inventory> = this.constructorRef ?:
            Inventory::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                result0,
                result1,
                result2,
                result3,
                result4,
                result5,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Inventory?) {
        // A null value is rejected instead of written; wrapping the adapter with nullSafe()
        // handles null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value_.available)
        writer.name("preorderable")
        nullableBooleanAdapter.toJson(writer, value_.preorderable)
        writer.name("backorderable")
        nullableBooleanAdapter.toJson(writer, value_.backorderable)
        writer.name("inStockDate")
        nullableStringAdapter.toJson(writer, value_.inStockDate)
        // The key is "soh", as in options, so a written object reads back into stockOnHand.
        writer.name("soh")
        nullableIntAdapter.toJson(writer, value_.stockOnHand)
        writer.name("maxOrderQuantity")
        nullableIntAdapter.toJson(writer, value_.maxOrderQuantity)
        writer.endObject()
    }
}
