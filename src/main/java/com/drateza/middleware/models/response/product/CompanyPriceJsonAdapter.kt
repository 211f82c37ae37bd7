/*
 * Reads and writes CompanyPrice as a JSON object with seven optional fields: two strings, two
 * booleans and three floats. fromJson walks the object key by key. It matches each name through
 * options, hands the value to the shared nullable String, Boolean or Float adapter, and clears one
 * mask bit per key seen. At the end, the mask decides between the plain constructor, used when
 * every key was present, and the Kotlin defaults constructor, which is looked up once by
 * reflection and cached in constructorRef. toJson writes the same seven names in a fixed order.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyPrice>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("companyId",
        "description", "flyBuysStandard", "flyBuysBonus", "cashPrice", "cardPrice",
        "chargePrice")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "companyId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "flyBuysStandard")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "cashPrice")

    @Volatile
    private var constructorRef: Constructor<CompanyPrice>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CompanyPrice").append(')')
    }

    override fun fromJson(reader: JsonReader): CompanyPrice {
        var companyId: String? = null
        var description: String? = null
        var flyBuysStandard: Boolean? = null
        var flyBuysBonus: Boolean? = null
        var cashPrice: Float? = null
        var cardPrice: Float? = null
        var chargePrice: Float? = null
        // Starts with every bit set. Bit value 1 shl n is cleared when the key at options index n
        // is read, even if its value is JSON null, so an explicit null replaces the declared
        // default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    companyId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    flyBuysStandard = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    flyBuysBonus = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    cashPrice = nullableFloatAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    cardPrice = nullableFloatAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    chargePrice = nullableFloatAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Worked example: when all seven keys are read, bits 1 through 64 are cleared and -1
        // becomes 0xFFFFFF80. If only cashPrice is absent, bit 16 stays set, mask is 0xFFFFFF90,
        // and the reflective path runs so cashPrice takes its declared default.
        return if (mask == 0xFFFFFF80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CompanyPrice(
                companyId, description, flyBuysStandard, flyBuysBonus, cashPrice,
                cardPrice, chargePrice)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CompanyPrice> =
                this.constructorRef ?: CompanyPrice::class.java.getDeclaredConstructor(String::
                class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Float::class.javaObjectType,
                Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }

            // The mask tells the defaults constructor which parameters still need their defaults,
            // and the trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(companyId, description, flyBuysStandard,
                flyBuysBonus, cashPrice, cardPrice, chargePrice, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CompanyPrice?) {
        // Null values are rejected here; callers must wrap the adapter with nullSafe() to write a
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyId")
        nullableStringAdapter.toJson(writer, value_.companyId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("flyBuysStandard")
        nullableBooleanAdapter.toJson(writer, value_.flyBuysStandard)
        writer.name("flyBuysBonus")
        nullableBooleanAdapter.toJson(writer, value_.flyBuysBonus)
        writer.name("cashPrice")
        nullableFloatAdapter.toJson(writer, value_.cashPrice)
        writer.name("cardPrice")
        nullableFloatAdapter.toJson(writer, value_.cardPrice)
        writer.name("chargePrice")
        nullableFloatAdapter.toJson(writer, value_.chargePrice)
        writer.endObject()
    }
}
