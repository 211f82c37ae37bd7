/*
 * Converts ShipToStorePrice to and from a two-key JSON object with Moshi. Both keys are
 * constructor parameters, so fromJson clears one bit of an all-ones mask for each key it sees. It
 * then calls the constructor directly, or, when a key is missing, calls Kotlin's default-argument
 * constructor by reflection and caches it for later calls.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * The code behind Moshi's adapter for [ShipToStorePrice]
 *
 */
class ShipToStorePriceJsonAdapter(moshi: Moshi) : JsonAdapter<ShipToStorePrice>() {
    private val options:JsonReader.Options = JsonReader.Options.of("price", "description")

    /**
     * Moshi has no built-in BigDecimal adapter, so the Moshi instance passed in must supply one;
     * otherwise this lookup throws when the adapter is created.
     */
    private val nullableBigDecimalAdapter:JsonAdapter<BigDecimal?> = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "price")

    private val nullableStringAdapter:JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "description")

    @Volatile private var constructorRef: Constructor<ShipToStorePrice>? = null

    public override fun toJson(writer: JsonWriter, value_: ShipToStorePrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        this.nullableBigDecimalAdapter.toJson(writer, value_.price)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ShipToStorePrice? {
        var price:BigDecimal? = null
        var description:String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    price = this.nullableBigDecimalAdapter.fromJson(reader)
                    // Clearing bit 0 marks price as present, even when its value was JSON null, so
                    // the constructor receives that null instead of the default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared, so price and description both appeared.
        // Example: input holding only price gives 0xfffffffe, and the reflective path lets
        // description fall back to its default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return ShipToStorePrice(
                    price = price,
                    description = description)
        } else {
            // The parameter types mirror the constructor's BigDecimal and String, followed by the
            // mask and the marker; any change to the data class's parameters needs the same change
            // here.
            val localConstructor: Constructor<ShipToStorePrice> = this.constructorRef ?:
                    ShipToStorePrice::class.java.getDeclaredConstructor(BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                        this@ShipToStorePriceJsonAdapter.constructorRef = this
                    }
            return localConstructor.newInstance(
                    price,
                    description,
                    mask0,
                    null)
        }
    }

    public override fun toString(): String {
        // 38 characters: 21 for the prefix, 16 for ShipToStorePrice and 1 for the parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ShipToStorePrice").append(')')
        }
    }
}
