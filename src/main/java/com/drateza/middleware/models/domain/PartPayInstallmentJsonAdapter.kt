/*
 * Converts PartPayInstallment to and from a JSON object keyed sequence, amount and date. Reading
 * matches each key against a fixed option table, hands the value to a nullable adapter for its
 * type and records seen keys in a bit mask. The mask decides between the plain constructor and a
 * cached reflective one that defaults absent fields. Unknown keys are skipped, and writing emits
 * all three keys in fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PartPayInstallmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartPayInstallment>() {
    /**
     * Order here fixes the indices that selectName returns, so it must stay aligned with the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sequence", "amount", "date")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sequence")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "date")

    /**
     * Cached default-arguments constructor, found on first need; volatile so a lookup done on one
     * thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<PartPayInstallment>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PartPayInstallment").append(')')
    }

    override fun fromJson(reader: JsonReader): PartPayInstallment {
        var sequence: Int? = null
        var amount: Float? = null
        var date: String? = null
        // Starts with every bit set; each key read clears its own bit (sequence bit 0, amount bit
        // 1, date bit 2), so a bit still set marks a field to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sequence = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    amount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys seen leaves 0xfffffff8; otherwise, for example only amount read gives
        // 0xfffffffd, and the synthetic constructor defaults sequence and date.
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PartPayInstallment(
                sequence,
                amount,
                date
            )
        } else {
            val localConstructor: Constructor<PartPayInstallment> =
                this.constructorRef ?:
                        PartPayInstallment::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                sequence,
                amount,
                date,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PartPayInstallment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sequence")
        nullableIntAdapter.toJson(writer, value_.sequence)
        writer.name("amount")
        nullableFloatAdapter.toJson(writer, value_.amount)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
