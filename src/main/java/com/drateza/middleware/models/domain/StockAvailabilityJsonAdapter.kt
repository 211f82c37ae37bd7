/*
 * Converts StockAvailability to and from a JSON object with six keys. One string adapter is shared
 * by branchId and availability, and one int adapter by soh and displayModelStock. fromJson accepts
 * the keys in any order, skips unknown ones and tracks in a bitmask which of the six appeared.
 * With all six present it calls the constructor directly; otherwise it calls the default-argument
 * constructor reflectively so absent fields take their defaults. toJson writes the six names in a
 * fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StockAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<StockAvailability>() {
    /**
     * Positions match the bit numbers in fromJson, where index n clears bit n, so reordering these
     * names requires changing the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("branchId", "availability",
            "currentDistance", "soh", "productLocation", "displayModelStock")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "branchId")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "currentDistance")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "soh")

    private val nullableProductLocationAdapter: JsonAdapter<ProductLocation?> =
            moshi.adapter(ProductLocation::class.java, emptySet(), "productLocation")

    @Volatile
    private var constructorRef: Constructor<StockAvailability>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StockAvailability").append(')')
    }

    override fun fromJson(reader: JsonReader): StockAvailability {
        var branchId: String? = null
        var availability: String? = null
        var currentDistance: Float? = null
        var soh: Int? = null
        var productLocation: ProductLocation? = null
        var displayModelStock: Int? = null
        // Bits 0 to 5 stand for the six keys. A key sent as JSON null still clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    branchId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    availability = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    currentDistance = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    soh = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    productLocation = nullableProductLocationAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    displayModelStock = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means bits 0 to 5 are all cleared. With only branchId and soh present the
        // mask is 0xfffffff6, so bits 1, 2, 4 and 5 stay set and those four fields get their null
        // defaults.
        return if (mask == 0xffffffc0.toInt()) {
            StockAvailability(
            branchId = branchId,
            availability = availability,
            currentDistance = currentDistance,
            soh = soh,
            productLocation = productLocation,
            displayModelStock = displayModelStock
            )
        } else {
            // The parameter types are the six boxed field types followed by the int mask and the
            // marker type. They must match the class's constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<StockAvailability> = this.constructorRef
                    ?: StockAvailability::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Float::class.javaObjectType, Int::class.javaObjectType,
                            ProductLocation::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
            branchId,
            availability,
            currentDistance,
            soh,
            productLocation,
            displayModelStock,
            mask,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StockAvailability?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("branchId")
        nullableStringAdapter.toJson(writer, value.branchId)
        writer.name("availability")
        nullableStringAdapter.toJson(writer, value.availability)
        writer.name("currentDistance")
        nullableFloatAdapter.toJson(writer, value.currentDistance)
        writer.name("soh")
        nullableIntAdapter.toJson(writer, value.soh)
        writer.name("productLocation")
        nullableProductLocationAdapter.toJson(writer, value.productLocation)
        writer.name("displayModelStock")
        nullableIntAdapter.toJson(writer, value.displayModelStock)
        writer.endObject()
    }
}
