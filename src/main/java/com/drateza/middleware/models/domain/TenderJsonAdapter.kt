/*
 * Converts between JSON objects and Tender values with Moshi, handling the "tenderType" and
 * "amount" keys through delegate adapters taken from the supplied Moshi. fromJson collects
 * whichever keys appear and tracks absent ones in a bitmask. When both keys were read it calls the
 * primary constructor directly; otherwise it calls Tender's default-arguments constructor through
 * cached reflection, so missing fields take their declared null defaults. toJson writes both names
 * in a fixed order and rejects a null Tender.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter that is used to handle converating JSONObject <-> Domain object.
 *
 */
@OptIn(ExperimentalStdlibApi::class)
class TenderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tender>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tenderType", "amount")

    private val nullableTenderTypeAdapter: JsonAdapter<TenderType?> =
        moshi.adapter(TenderType::class.java, emptySet(), "tenderType")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "amount")

    @Volatile private var constructorRef: Constructor<Tender>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Tender").append(')')
    }

    override fun fromJson(reader: JsonReader): Tender {
        var tenderType: TenderType? = null
        var amount: Float? = null
        // Bit 0 tracks "tenderType" and bit 1 tracks "amount", and each bit is cleared once its
        // key is read, so only JSON with both keys reaches -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tenderType = nullableTenderTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    amount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return Tender(
                tenderType = tenderType,
                amount = amount
            )
        } else {
            var localConstructor: Constructor<Tender>? = constructorRef
            if (localConstructor == null) {
                localConstructor = Tender::class.java.getDeclaredConstructor(
                    TenderType::class.java, Float::class.javaObjectType,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The set bits tell this constructor which parameters to replace with defaults. For
            // JSON with only "amount", mask0 becomes -1 and ~2 = -3, so bit 0 stays set and
            // tenderType takes its default null. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                tenderType,
                amount,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Tender?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tenderType")
        nullableTenderTypeAdapter.toJson(writer, value_.tenderType)
        writer.name("amount")
        nullableFloatAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
