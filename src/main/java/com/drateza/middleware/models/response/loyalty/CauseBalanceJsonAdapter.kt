/*
 * Converts CauseBalance to and from JSON with Moshi. fromJson reads the object once and tracks in
 * a bit mask which of the two keys appeared. When both did it calls the plain constructor;
 * otherwise it goes through Kotlin's default-argument constructor, found by reflection and cached.
 * toJson writes both names in a fixed order.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CauseBalanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CauseBalance>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "currentBalance", "balanceType"
    )
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "currentBalance"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "balanceType"
    )
    /**
     * The reflection result is reused across calls; racing threads may each look it up, storing
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CauseBalance>? =
        null

    override fun fromJson(reader: JsonReader): CauseBalance {
        // Starts all set; bit 0 clears on currentBalance and bit 1 on balanceType, leaving
        // 0xfffffffc when both are read.
        var maskFirst: Int = -1
        var currentBalance: Double? = null
        var balanceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentBalance = nullableDoubleAdapter.fromJson(reader)
                    maskFirst = maskFirst and 1.inv()
                }
                1 -> {
                    balanceType = nullableStringAdapter.fromJson(reader)
                    maskFirst = maskFirst and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields were read, so no defaults are needed
        if (maskFirst == 0xfffffffc.toInt()) {
            return CauseBalance(currentBalance, balanceType)
        }
        // With only balanceType present the mask is 0xfffffffe, so bit 0 makes the constructor use
        // currentBalance's default of null.
        val localConstructor: Constructor<CauseBalance> =
            constructorRef ?: CauseBalance::class.java.getDeclaredConstructor(
                Double::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        return localConstructor.newInstance(currentBalance, balanceType, maskFirst, null)
    }

    /**
     * A null value throws rather than writing JSON null; both names are always written.
     */
    override fun toJson(writer: JsonWriter, value_: CauseBalance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentBalance")
        nullableDoubleAdapter.toJson(writer, value_.currentBalance)
        writer.name("balanceType")
        nullableStringAdapter.toJson(writer, value_.balanceType)
        writer.endObject()

    }

    /**
     * 34 is the exact length of GeneratedJsonAdapter(CauseBalance): 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CauseBalance").append(')')
    }
}
