/*
 * Reads and writes LineItem as a JSON object through Moshi. fromJson makes one pass over the
 * object. It matches each key against options and decodes the value with one of four shared
 * adapters, for String, Double, Int and Boolean, while a mask records which of the eleven keys
 * were seen. If all eleven were seen it calls the primary constructor. Otherwise it calls Kotlin's
 * defaults constructor, found once by reflection and cached in constructorRef, so unseen
 * properties take their declared defaults. toJson writes the eleven names back in declaration
 * order.
 */
package com.drateza.middleware.models.response.storereceipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineItemJsonAdapter(moshi: Moshi) : JsonAdapter<LineItem>() {
    /**
     * Index i of these names answers to branch i in fromJson and to bit 1 shl i in the mask, so
     * the three orders must stay aligned.
     */
    private val options: JsonReader.Options
    /**
     * Each of these four adapters is shared by every property of its type: the String one serves
     * five properties, the Double one three and the Int one two.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableDoubleAdapter: JsonAdapter<Double?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("LineItem").append(')') }

    @Volatile
    private var constructorRef: Constructor<LineItem>? = null
    override fun fromJson(reader: JsonReader): LineItem {
        var barcode: String? = null
        var barcodeAndDescription: String? = null
        var basePrice: Double? = null
        var description: String? = null
        var quantity: Int? = null
        var secondaryImageURL: String? = null
        var total: Double? = null
        var unitPrice: Double? = null
        var unitPriceDescription: String? = null
        var isReturnedItem: Boolean? = null
        var returnedQuantity: Int? = null
        // Bit i stays set until the key at index i is read, even as explicit null, so a set bit
        // means the key was absent. A key that appears twice clears the same bit, and its later
        // value wins.
        var mask: Int = -1
        reader.beginObject()
        while(reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key and its value are
            // skipped without error.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                        reader.skipValue() }
                0 -> { barcode = nullableStringAdapter.fromJson(reader)
                        mask = mask and (1.inv()) }
                1 -> { barcodeAndDescription = nullableStringAdapter.fromJson(reader)
                        mask = mask and (2.inv()) }
                2 -> { basePrice = nullableDoubleAdapter.fromJson(reader)
                        mask = mask and (4.inv()) }
                3 -> { description = nullableStringAdapter.fromJson(reader)
                        mask = mask and (8.inv()) }
                4 -> { quantity = nullableIntAdapter.fromJson(reader)
                        // From index 4 on, the bits are written in hex: 0x10 is bit 4, and 0x400,
                        // for returnedQuantity, is bit 10.
                        mask = mask and (0x10.inv()) }
                5 -> { secondaryImageURL = nullableStringAdapter.fromJson(reader)
                        mask = mask and (0x20.inv()) }
                6 -> { total = nullableDoubleAdapter.fromJson(reader)
                        mask = mask and (0x40.inv()) }
                7 -> { unitPrice = nullableDoubleAdapter.fromJson(reader)
                        mask = mask and (0x80.inv()) }
                8 -> { unitPriceDescription = nullableStringAdapter.fromJson(reader)
                        mask = mask and (0x100.inv()) }
                9 -> { isReturnedItem = nullableBooleanAdapter.fromJson(reader)
                        mask = mask and (0x200.inv()) }
                10 -> { returnedQuantity = nullableIntAdapter.fromJson(reader)
                        mask = mask and (0x400.inv()) }
            }
        }
        reader.endObject()
        // -2048 is -1 with its low eleven bits cleared, meaning every key was read. If only
        // barcode and total were read, the mask is -1 and ~0x41, that is -66. The defaults
        // constructor then gets the eleven values, that mask and a null marker, and leaves the
        // nine unseen properties at null. Its parameter list repeats the property types in order,
        // boxed, then a primitive int and DefaultConstructorMarker.
        if (mask == -2048) {
            return LineItem(barcode, barcodeAndDescription, basePrice, description, quantity, secondaryImageURL, total,
                            unitPrice, unitPriceDescription, isReturnedItem, returnedQuantity)
        } else {
            // Missing fields are left to the defaults constructor, selected by the mask bits still set
            return (this.constructorRef ?: LineItem::class.java.getDeclaredConstructor(String::class.java,
                                                                                              String::class.java,
                                                                                              Double::class.javaObjectType,
                                                                                              String::class.java,
                                                                                              Int::class.javaObjectType,
                                                                                              String::class.java,
                                                                                              Double::class.javaObjectType,
                                                                                              Double::class.javaObjectType,
                                                                                              String::class.java,
                                                                                              Boolean::class.javaObjectType,
                                                                                              Int::class.javaObjectType,
                                                                                              Int::class.javaPrimitiveType,
                                                                                              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
                .newInstance(barcode, barcodeAndDescription, basePrice, description, quantity, secondaryImageURL, total,
                             unitPrice, unitPriceDescription, isReturnedItem, returnedQuantity, mask, null) }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe(). Null properties are still
     * passed to the writer, whose serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value_: LineItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.name("barcodeAndDescription")
        nullableStringAdapter.toJson(writer, value_.barcodeAndDescription)
        writer.name("basePrice")
        nullableDoubleAdapter.toJson(writer, value_.basePrice)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("secondaryImageURL")
        nullableStringAdapter.toJson(writer, value_.secondaryImageURL)
        writer.name("total")
        nullableDoubleAdapter.toJson(writer, value_.total)
        writer.name("unitPrice")
        nullableDoubleAdapter.toJson(writer, value_.unitPrice)
        writer.name("unitPriceDescription")
        nullableStringAdapter.toJson(writer, value_.unitPriceDescription)
        writer.name("isReturnedItem")
        nullableBooleanAdapter.toJson(writer, value_.isReturnedItem)
        writer.name("returnedQuantity")
        nullableIntAdapter.toJson(writer, value_.returnedQuantity)
        writer.endObject()
    }

    init {
        this.options = JsonReader.Options.of("barcode", "barcodeAndDescription", "basePrice", "description", "quantity",
                                             "secondaryImageURL", "total", "unitPrice", "unitPriceDescription",
                                             "isReturnedItem", "returnedQuantity")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "barcode")
        // javaObjectType requests adapters for the boxed Double, Int and Boolean types, matching
        // the nullable properties and the boxed parameters of the defaults constructor.
        this.nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "basePrice")
        this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")
        this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isReturnedItem")
    }
}
