/*
 * Reads and writes Coins as a JSON object with currentBalance, nextThreshold and oloUrl. fromJson
 * clears one mask bit per key it reads and throws when either integer comes back null. It calls
 * the primary constructor when all three keys were seen. Otherwise it uses a reflective defaults
 * constructor, cached in constructorRef, which fills the missing values from the Coins defaults.
 * toJson writes the three keys in the same order.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoinsJsonAdapter(moshi: Moshi) : JsonAdapter<Coins>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currentBalance",
        "nextThreshold",
        "oloUrl"
    )

    /**
     * Shared by both integer properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "currentBalance")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "oloUrl")

    @Volatile
    private var constructorRef: Constructor<Coins>? = null
    override fun toString(): String = StringBuilder(27)
        .append("GeneratedJsonAdapter(").append("Coins").append(')').toString()

    override fun fromJson(reader: JsonReader): Coins {
        // The 0 passed for a missing key is ignored, because that key's bit stays set and the
        // constructor uses the default instead.
        var currentBalance: Int? = 0
        var nextThreshold: Int? = 0
        var oloUrl: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null from the adapter becomes an exception naming the property, rather
                    // than being stored.
                    currentBalance =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "currentBalance", "currentBalance", reader
                            )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    nextThreshold =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "nextThreshold", "nextThreshold", reader
                            )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    oloUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Every field present: call the primary constructor, otherwise let the defaults constructor fill the gaps
        if (mask0 == 0xfffffff8.toInt()) {
            return Coins(
                currentBalance = currentBalance!!,
                nextThreshold = nextThreshold!!,
                oloUrl = oloUrl
            )
        } else {
            // Looked up once and stored through also; the parameters are the three properties,
            // then the mask and the marker.
            val localConstructorRef =
                this.constructorRef ?: Coins::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, {"currentBalance":5} leaves mask0 at 0xfffffffe, so bits 1 and 2 stay
            // set and the result is Coins(5, 0, null).
            return localConstructorRef.newInstance(
                currentBalance,
                nextThreshold,
                oloUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Coins?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both integers are always written as numbers; only oloUrl can be null, and a null pair
        // appears only if the writer serializes nulls.
        writer.beginObject()
        writer.name("currentBalance")
        intAdapter.toJson(writer, value_.currentBalance)
        writer.name("nextThreshold")
        intAdapter.toJson(writer, value_.nextThreshold)
        writer.name("oloUrl")
        nullableStringAdapter.toJson(writer, value_.oloUrl)
        writer.endObject()
    }
}
