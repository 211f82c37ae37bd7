/*
 * Converts NLPrice to and from JSON through Moshi. It reads "price" into branchPrice and
 * "companyPrice" into companyPrice, handing each nested object to that type's own adapter.
 * fromJson keeps the values in local variables and records in a bit mask which keys were seen,
 * then calls the plain constructor or the cached default-argument one. toJson writes both keys in
 * a fixed order.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NLPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NLPrice>() {
    /**
     * Index 0 is "price" and index 1 is "companyPrice"; these positions decide both the when
     * branch and the mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "companyPrice")

    private val nullableBranchPriceAdapter: JsonAdapter<BranchPrice?> =
            moshi.adapter(BranchPrice::class.java, emptySet(), "branchPrice")

    private val nullableCompanyPriceAdapter: JsonAdapter<CompanyPrice?> =
            moshi.adapter(CompanyPrice::class.java, emptySet(), "companyPrice")

    /**
     * Looked up on the first read that lacks a key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<NLPrice>? = null

    /**
     * 29 is the exact length of the text: 21 for the prefix, 7 for the name and 1 for the bracket.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("NLPrice").append(')')
    }

    override fun fromJson(reader: JsonReader): NLPrice? {
        var result0: BranchPrice? = null
        var result1: CompanyPrice? = null
        // Bit 0 tracks "price" and bit 1 tracks "companyPrice". A bit left set makes that property
        // fall back to its default, which is null for both.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableBranchPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = nullableCompanyPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Skips keys other than the two listed, along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both keys leaves 0xfffffffc. A body with only "companyPrice" leaves 0xfffffffd,
        // so the default-argument constructor is used and branchPrice gets its default null.
        return if (mask0 == 0xfffffffc.toInt()) {
            NLPrice(
                    branchPrice = result0,
                    companyPrice = result1
            )
        } else {
            // The parameter types must match NLPrice's two properties in order, followed by the
            // int mask and the marker. A mismatch makes getDeclaredConstructor fail at run time.
            val localConstructor: Constructor<NLPrice> = this.constructorRef ?:
            NLPrice::class.java.getDeclaredConstructor(BranchPrice::class.java,
                    CompanyPrice::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    result0,
                    result1,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NLPrice?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys written match those in options, so the output reads back into the same
        // properties.
        writer.name("price")
        nullableBranchPriceAdapter.toJson(writer, value_.branchPrice)
        writer.name("companyPrice")
        nullableCompanyPriceAdapter.toJson(writer, value_.companyPrice)
        writer.endObject()
    }
}
