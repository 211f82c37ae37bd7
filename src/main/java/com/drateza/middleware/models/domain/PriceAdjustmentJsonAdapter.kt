/*
 * Reads and writes PriceAdjustment as JSON for Moshi. fromJson matches each name against options,
 * decodes strings and floats through two shared nullable adapters, and clears one mask bit for
 * each field it sees. When all five bits are cleared it calls the primary constructor; any other
 * mask calls the synthetic defaults constructor, which is looked up once and then cached. toJson
 * writes the five fields in declaration order and throws on a null value.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PriceAdjustmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceAdjustment>() {
    /**
     * Positions 0 to 4 match the when branches and mask bits 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promotionId", "description",
    "discountPercent", "totalDiscount", "couponCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "promotionId")

    /**
     * Asks for the boxed Float class so one Float? adapter can serve both discount fields.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "discountPercent")

    @Volatile
    private var constructorRef: Constructor<PriceAdjustment>? = null

    /**
     * 37 is the length of GeneratedJsonAdapter(PriceAdjustment): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PriceAdjustment").append(')') }

    override fun fromJson(reader: JsonReader): PriceAdjustment {
        var promotionId: String? = null
        var description: String? = null
        var discountPercent: Float? = null
        var totalDiscount: Float? = null
        var couponCode: String? = null
        // Starts at -1 with every bit set; any bit still set at the end marks a field that was
        // absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name is skipped above
                    // and its whole value here.
                    reader.skipValue()
                }
                0 -> {
                    promotionId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1.inv())
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (2.inv())
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    discountPercent = nullableFloatAdapter.fromJson(reader)
                    // $mask = $mask and (4.inv())
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalDiscount = nullableFloatAdapter.fromJson(reader)
                    // $mask = $mask and (8.inv())
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    couponCode = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x10.inv())
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has bits 0 to 4 clear, so this holds only when all five names appeared.
        // Example: an object with only couponCode clears just bit 4, leaving 0xffffffef, so the
        // reflective path fills the other four fields from their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PriceAdjustment(
                promotionId = promotionId,
                description = description,
                discountPercent = discountPercent,
                totalDiscount = totalDiscount,
                couponCode = couponCode
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PriceAdjustment> =
                this.constructorRef ?:
                PriceAdjustment::class.java.getDeclaredConstructor(String::class.java, String::class.java, Float::class.javaObjectType, Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null marker make the Kotlin defaults constructor use defaults
            // for every parameter whose bit is still set.
            localConstructor.newInstance(
                promotionId,
                description,
                discountPercent,
                totalDiscount,
                couponCode,
                mask0,
                null
            )
        }
    }

    /**
     * The output field order follows the writer calls below, not the order in which the JSON was
     * read.
     */
    override fun toJson(writer: JsonWriter, value_: PriceAdjustment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotionId")
        nullableStringAdapter.toJson(writer, value_.promotionId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("discountPercent")
        nullableFloatAdapter.toJson(writer, value_.discountPercent)
        writer.name("totalDiscount")
        nullableFloatAdapter.toJson(writer, value_.totalDiscount)
        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.endObject()
    }
}
