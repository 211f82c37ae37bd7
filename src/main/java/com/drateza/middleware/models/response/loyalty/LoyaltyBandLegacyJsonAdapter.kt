/*
 * Converts LoyaltyBandLegacy to and from a JSON object holding a single tiles array, delegating
 * the array to a Moshi list adapter of HomePageData.LoyaltyTile. fromJson records in one mask bit
 * whether tiles was seen. When it was, the public constructor is called; otherwise the reflected
 * default-argument constructor supplies the declared default, and it is cached after the first
 * lookup. toJson always writes the tiles name followed by the list or null.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.bands.HomePageData
import java.lang.reflect.Constructor

class LoyaltyBandLegacyJsonAdapter(

    moshi: Moshi

) : JsonAdapter<LoyaltyBandLegacy>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tiles")



    /**
     * Built from a parameterized List type so that Moshi resolves an element adapter for
     * LoyaltyTile rather than a raw list.
     */
    private val nullableListOfLoyaltyTileAdapter: JsonAdapter<List<HomePageData.LoyaltyTile>?> =

        moshi.adapter(Types.newParameterizedType(List::class.java,

            HomePageData.LoyaltyTile::class.java), emptySet(), "tiles")



    @Volatile

    private var constructorRef: Constructor<LoyaltyBandLegacy>? = null



    /**
     * 39 is the exact length: 21 prefix characters, 17 for the class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {

        append("GeneratedJsonAdapter(").append("LoyaltyBandLegacy").append(')') }



    override fun fromJson(reader: JsonReader): LoyaltyBandLegacy {

        var tiles: List<HomePageData.LoyaltyTile>? = null

        // A tiles key holding JSON null still clears bit 0, so the object then gets an explicit
        // null rather than the default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                -1 -> {

                    reader.skipName()

                    reader.skipValue()

                }



                0 -> {

                    tiles = nullableListOfLoyaltyTileAdapter.fromJson(reader)

                    mask = mask and 1.inv()

                }

            }

        }

        reader.endObject()

        // The property was read, so no default is needed
        if (mask == -2) {

            return LoyaltyBandLegacy(

                tiles = tiles

            )

        } else {

            val localConstructor: Constructor<LoyaltyBandLegacy> = this.constructorRef ?:

              LoyaltyBandLegacy::class.java.getDeclaredConstructor(

                List::class.java,

                Int::class.javaPrimitiveType,

                Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also {

                this.constructorRef = it

                    }

            return localConstructor.newInstance(

                tiles,

                mask,

                null

            )

        }

    }



    override fun toJson(writer: JsonWriter, value: LoyaltyBandLegacy?) {

        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        }

        writer.beginObject()

        writer.name("tiles")

        nullableListOfLoyaltyTileAdapter.toJson(writer, value.tiles)

        writer.endObject()

    }

}
