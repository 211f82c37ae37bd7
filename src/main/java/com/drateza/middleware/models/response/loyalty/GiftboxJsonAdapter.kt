/*
 * Converts Giftbox to and from a JSON object with Moshi, using one delegate adapter per field and
 * a bitmask that records which keys were present. fromJson reads keys in any order into locals.
 * When all three keys appeared it calls the ordinary constructor; otherwise it calls Kotlin's
 * default-argument constructor, which is found by reflection and cached. toJson writes the three
 * names in a fixed order.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftboxJsonAdapter(

    moshi: Moshi

) : JsonAdapter<Giftbox>() {

    /**
     * The position in this list is what selectName returns, so 0, 1 and 2 must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasGiftbox", "currentBalance",

        "oloUrl")



    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =

        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasGiftbox")



    private val nullableIntAdapter: JsonAdapter<Int?> =

        moshi.adapter(Int::class.javaObjectType, emptySet(), "currentBalance")



    private val nullableStringAdapter: JsonAdapter<String?> =

        moshi.adapter(String::class.java, emptySet(), "oloUrl")



    /**
     * Filled on the first read that lacks a key; volatile so other threads see the stored
     * reference.
     */
    @Volatile

    private var constructorRef: Constructor<Giftbox>? = null



    /**
     * Capacity 29 is the exact result length: 21 for the prefix, 7 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(29) {

        append("GeneratedJsonAdapter(").append("Giftbox").append(')') }



    override fun fromJson(reader: JsonReader): Giftbox {

        var hasGiftbox: Boolean? = null

        var currentBalance: Int? = null

        var oloUrl: String? = null

        // Starts with every bit set. Bit 0, 1 or 2 is cleared when hasGiftbox, currentBalance or
        // oloUrl is seen, even if its value is JSON null. If only hasGiftbox is present, the mask
        // is -2, so bits 1 and 2 stay set and those two fields take defaults.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                -1 -> {

                    // An unknown key is dropped together with its whole value, so extra fields are
                    // ignored.
                    reader.skipName()

                    reader.skipValue()

                }



                0 -> {

                    hasGiftbox = nullableBooleanAdapter.fromJson(reader)

                    mask = mask and 1.inv()

                }

                1 -> {

                    currentBalance = nullableIntAdapter.fromJson(reader)

                    mask = mask and 2.inv()

                }

                2 -> {

                    oloUrl = nullableStringAdapter.fromJson(reader)

                    mask = mask and 4.inv()

                }

            }

        }

        reader.endObject()

        // All three properties were read, so no defaults are needed
        if (mask == -8) {

            return Giftbox(

                hasGiftbox = hasGiftbox,

                currentBalance = currentBalance,

                oloUrl = oloUrl

            )

        } else {

            val localConstructor: Constructor<Giftbox> = this.constructorRef ?:

              Giftbox::class.java.getDeclaredConstructor(

                Boolean::class.javaObjectType,

                Int::class.javaObjectType,

                String::class.java,

                Int::class.javaPrimitiveType,

                Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also {

                this.constructorRef = it

                    }

            // A set bit in mask tells this constructor to use the declared default for that
            // parameter; the marker argument is passed as null.
            return localConstructor.newInstance(

                hasGiftbox,

                currentBalance,

                oloUrl,

                mask,

                null

            )

        }

    }



    override fun toJson(writer: JsonWriter, value: Giftbox?) {

        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        }

        writer.beginObject()

        writer.name("hasGiftbox")

        nullableBooleanAdapter.toJson(writer, value.hasGiftbox)

        writer.name("currentBalance")

        nullableIntAdapter.toJson(writer, value.currentBalance)

        writer.name("oloUrl")

        nullableStringAdapter.toJson(writer, value.oloUrl)

        writer.endObject()

    }

}
