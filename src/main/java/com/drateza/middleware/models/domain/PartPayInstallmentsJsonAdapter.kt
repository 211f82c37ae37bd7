/*
 * Converts PartPayInstallments to and from a JSON object with amount and installments keys. The
 * installments value goes through a list adapter that Moshi builds for List<PartPayInstallment>,
 * so each element is parsed by whatever adapter Moshi holds for that type. A two-bit mask of seen
 * keys chooses between the direct constructor and a cached defaults constructor.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PartPayInstallmentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartPayInstallments>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "installments")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "amount")

    /**
     * Built from a parameterized type so Moshi knows the element type despite erasure.
     */
    private val nullableListOfPartPayInstallmentAdapter: JsonAdapter<List<PartPayInstallment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PartPayInstallment::class.java), emptySet(), "installments")

    @Volatile
    private var constructorRef: Constructor<PartPayInstallments>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PartPayInstallments").append(')')
    }

    override fun fromJson(reader: JsonReader): PartPayInstallments {
        var amount: Float? = null
        var installments: List<PartPayInstallment>? = null
        // amount clears bit 0 and installments bit 1; any bit still set tells the synthetic
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    installments = nullableListOfPartPayInstallmentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys read leaves 0xfffffffc; a body of only {"amount": 5} leaves 0xfffffffd, so
        // installments falls back to its null default via the reflective path.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PartPayInstallments(
                amount,
                installments
            )
        } else {
            // Parameter list mirrors the Kotlin defaults constructor: both fields, the int mask,
            // then the marker, which is passed as null.
            val localConstructor: Constructor<PartPayInstallments> =
                this.constructorRef ?: PartPayInstallments::class.java.getDeclaredConstructor(
                    Float::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                amount,
                installments,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PartPayInstallments?) {
        // Top-level null is rejected; callers wanting null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableFloatAdapter.toJson(writer, value_.amount)
        writer.name("installments")
        nullableListOfPartPayInstallmentAdapter.toJson(writer, value_.installments)
        writer.endObject()
    }
}
