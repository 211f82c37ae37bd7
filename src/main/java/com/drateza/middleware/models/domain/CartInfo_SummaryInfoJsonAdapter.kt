/*
 * Converts CartInfo.SummaryInfo to and from a five-key JSON object with Moshi. The constructor
 * resolves delegate adapters for the list, string, float and int values. fromJson collects values
 * into locals and presence flags, then creates the object with its no-argument constructor and
 * assigns only the properties whose keys appeared, so absent keys keep the defaults the class sets
 * itself. toJson writes all five keys in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartInfo_SummaryInfoJsonAdapter : JsonAdapter<CartInfo.SummaryInfo> {

    constructor(moshi: Moshi) : super() {
        // selectName returns a key's index in this list, and those indexes number the when
        // branches in fromJson, so both must change together.
        val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of(
                "bundledProducts",
                "deliveryCost",
                "total",
                "totalCartItemsQuantity",
                "totalSavings"
            )
        this.options = options

        val nullableListOfCartItemAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<CartItem>?> =
            moshi.adapter<kotlin.collections.List<CartItem>?>(
                Types.newParameterizedType(
                    kotlin.collections.List::class.java,
                    CartItem::class.java
                ),
                emptySet<kotlin.Annotation>(),
                "bundledProducts"
            )
        this.nullableListOfCartItemAdapter = nullableListOfCartItemAdapter

        // This one adapter also reads and writes totalSavings; the deliveryCost label only names
        // it for Moshi's lookup.
        val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "deliveryCost")
        this.nullableStringAdapter = stringAdapter

        val floatVal: com.squareup.moshi.JsonAdapter<kotlin.Float> = moshi.adapter<kotlin.Float>(
            kotlin.Float::class.javaPrimitiveType!!, emptySet<kotlin.Annotation>(), "total"
        )
        this.floatAdapter = floatVal

        val intVal: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(
            kotlin.Int::class.javaPrimitiveType!!, emptySet<kotlin.Annotation>(),
            "totalCartItemsQuantity"
        )
        this.intAdapter = intVal
    }

    private val options: com.squareup.moshi.JsonReader.Options

    private val nullableListOfCartItemAdapter:
            com.squareup.moshi.JsonAdapter<kotlin.collections.List<CartItem>?>

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?>

    private val floatAdapter: com.squareup.moshi.JsonAdapter<kotlin.Float>

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int>

    override fun toString(): String {
        // The capacity 42 is the exact output length: 21 characters for "GeneratedJsonAdapter(",
        // 20 for "CartInfo.SummaryInfo" and 1 for ')'.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("CartInfo.SummaryInfo").append(')')
        }
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): CartInfo.SummaryInfo {
        var bundledProducts: kotlin.collections.List<CartItem>? = null
        var deliveryCost: kotlin.String? = null
        var total: kotlin.Float? = null
        var totalCartItemsQuantity: kotlin.Int? = null
        var totalSavings: kotlin.String? = null
        // The nullable keys need flags, because null alone cannot tell an absent key from a JSON
        // null. total and totalCartItemsQuantity instead use null as the absent marker, because a
        // value read for them is never null.
        var bundledProductsSet = false
        var deliveryCostSet = false
        var totalSavingsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    bundledProducts = this.nullableListOfCartItemAdapter.fromJson(reader)
                    bundledProductsSet = true
                }

                1 -> {
                    deliveryCost = this.nullableStringAdapter.fromJson(reader)
                    deliveryCostSet = true
                }

                // A JSON null for total throws the exception built by Util.unexpectedNull instead
                // of falling back to the default.
                2 -> {
                    val totalValue = this.floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    total = totalValue
                }

                // No flag is set here: the non-null local itself marks that the key was seen, and
                // a repeated key keeps the last value.
                3 -> {
                    val quantityValue = this.intAdapter.fromJson(reader)
                    if (quantityValue == null) {
                        throw Util.unexpectedNull(
                            "totalCartItemsQuantity",
                            "totalCartItemsQuantity",
                            reader
                        )
                    } else {
                        totalCartItemsQuantity =
                            quantityValue
                    }
                }

                4 -> {
                    totalSavings = this.nullableStringAdapter.fromJson(reader)
                    totalSavingsSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their whole values are discarded, so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is created only after the whole JSON object is consumed, so each setter runs
        // at most once, with its final value.
        val result = CartInfo.SummaryInfo()
        // A JSON null for bundledProducts is assigned as null and replaces whatever list the
        // constructor set; an absent key leaves that default alone.
        if (bundledProductsSet) {
            result.bundledProducts = bundledProducts
        }
        if (deliveryCostSet) {
            result.deliveryCost = deliveryCost
        }
        val totalResult: kotlin.Float
        val quantityResult: kotlin.Int
        // When total is absent, the default is read from the fresh instance and written back
        // unchanged. For example, if the class starts total at 0.0, it stays 0.0. The quantity
        // below is handled the same way.
        if (total != null) {
            totalResult = total
        } else {
            totalResult = result.total
        }
        result.total = totalResult
        if (totalCartItemsQuantity != null) {
            quantityResult = totalCartItemsQuantity
        } else {
            quantityResult = result.totalCartItemsQuantity
        }
        result.totalCartItemsQuantity = quantityResult
        if (totalSavingsSet) {
            result.totalSavings = totalSavings
        }
        return result
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CartInfo.SummaryInfo?) {
        val value: CartInfo.SummaryInfo =
            value_ ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        // All five keys are written. Null list or string values go through the nullable adapters,
        // so whether they appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("bundledProducts")
        this.nullableListOfCartItemAdapter.toJson(writer, value.bundledProducts)
        writer.name("deliveryCost")
        this.nullableStringAdapter.toJson(writer, value.deliveryCost)
        writer.name("total")
        this.floatAdapter.toJson(writer, value.total)
        writer.name("totalCartItemsQuantity")
        this.intAdapter.toJson(writer, value.totalCartItemsQuantity)
        writer.name("totalSavings")
        this.nullableStringAdapter.toJson(writer, value.totalSavings)
        writer.endObject()
    }
}
