/*
 * Converts BandProducts to and from JSON with Moshi. fromJson reads each known name into a local,
 * skips unknown names with their values, and then calls the constructor directly. Absent order and
 * type are filled with -1 and "" by hand, and these match the class defaults. toJson writes the
 * six fields in the same order as options.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.product.Product

class BandProductsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BandProducts>() {
    /**
     * The position of each name here is its case number in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subType", "products", "order",
            "type", "bandName", "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "subType")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for the Product
     * elements and not a raw List.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
			emptySet(), "products")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    /**
     * 34 is the exact result length: 21 prefix characters, 12 for BandProducts and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BandProducts").append(')')
    }

    override fun fromJson(reader: JsonReader): BandProducts {
        var subType: String? = null
        var products: List<Product>? = null
        var order: Int? = null
        var type: String? = null
        var bandName: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subType = nullableStringAdapter.fromJson(reader)
                1 -> products = nullableListOfProductAdapter.fromJson(reader)
                // A JSON null for order or type throws here, while a missing key only falls back
                // to a default after the loop.
                2 -> order = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("order", "order", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                4 -> bandName = nullableStringAdapter.fromJson(reader)
                5 -> count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys take the same values as the constructor defaults. For example, {"type":"x"}
        // gives order -1, with subType, products, bandName and count left null.
        return BandProducts(
                subType = subType,
                products = products,
                order = order ?: -1,
                type = type ?: "",
                bandName = bandName,
                count = count
        )
    }

    override fun toJson(writer: JsonWriter, value: BandProducts?) {
        // A null root needs nullSafe(); for a non-null value every property is written, null ones
        // subject to the writer's serializeNulls setting.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subType")
        nullableStringAdapter.toJson(writer, value.subType)
        writer.name("products")
        nullableListOfProductAdapter.toJson(writer, value.products)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("bandName")
        nullableStringAdapter.toJson(writer, value.bandName)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
