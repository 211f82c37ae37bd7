/*
 * Converts LoyaltyBandResponseLegacy to and from a JSON object whose only recognised key is
 * loyaltyBand. The nested object is handed to the adapter Moshi supplies for LoyaltyBandLegacy,
 * which in turn reads the tile list, so data flows from the outer object to the band and then to
 * the tiles. Whether loyaltyBand was present is tracked in one mask bit, which chooses between the
 * direct constructor and the cached reflective default-argument constructor.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyBandResponseLegacyJsonAdapter(

    moshi: Moshi

) : JsonAdapter<LoyaltyBandResponseLegacy>() {

    private val options: JsonReader.Options = JsonReader.Options.of("loyaltyBand")



    private val nullableLoyaltyBandLegacyAdapter: JsonAdapter<LoyaltyBandLegacy?> =

        moshi.adapter(LoyaltyBandLegacy::class.java, emptySet(), "loyaltyBand")



    @Volatile

    private var constructorRef: Constructor<LoyaltyBandResponseLegacy>? = null



    /**
     * 47 equals 21 prefix characters plus 25 for the class name plus one parenthesis.
     */
    override fun toString(): String = buildString(47) {

        append("GeneratedJsonAdapter(").append("LoyaltyBandResponseLegacy").append(')') }



    override fun fromJson(reader: JsonReader): LoyaltyBandResponseLegacy {

        var loyaltyBand: LoyaltyBandLegacy? = null

        // Only bit 0 is meaningful; if loyaltyBand never appears, the mask stays -1 and the
        // default path runs.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                -1 -> {

                    reader.skipName()

                    reader.skipValue()

                }



                0 -> {

                    loyaltyBand = nullableLoyaltyBandLegacyAdapter.fromJson(reader)

                    mask = mask and 1.inv()

                }

            }

        }

        reader.endObject()

        // The property was read, so no default is needed
        if (mask == -2) {

            return LoyaltyBandResponseLegacy(

                loyaltyBand = loyaltyBand

            )

        } else {

            // These parameter types must match the synthetic constructor exactly: the property
            // type, an Int mask and the marker type. Any change to the class properties changes
            // this list.
            val localConstructor: Constructor<LoyaltyBandResponseLegacy> = this.constructorRef ?:

              LoyaltyBandResponseLegacy::class.java.getDeclaredConstructor(

                LoyaltyBandLegacy::class.java,

                Int::class.javaPrimitiveType,

                Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also {

                this.constructorRef = it

                    }

            return localConstructor.newInstance(

                loyaltyBand,

                mask,

                null

            )

        }

    }



    override fun toJson(writer: JsonWriter, value: LoyaltyBandResponseLegacy?) {

        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        }

        writer.beginObject()

        writer.name("loyaltyBand")

        nullableLoyaltyBandLegacyAdapter.toJson(writer, value.loyaltyBand)

        writer.endObject()

    }

}
