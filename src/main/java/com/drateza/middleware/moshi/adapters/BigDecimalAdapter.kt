/*
 * Reads a BigDecimal from the token's exact text, whether quoted or numeric, so no double rounding
 * occurs. Writes the value back as a JSON string, so 12.50 is written as "12.50".
 */
package com.drateza.middleware.moshi.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.io.IOException
import java.math.BigDecimal

internal class BigDecimalAdapter : JsonAdapter<BigDecimal>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BigDecimal? {
        return reader.nextString()?.let(::BigDecimal)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        writer.value(value?.toString())
    }

}
