/*
 * Converts WishlistEntryV2 to and from JSON with Moshi. Reading matches keys against a fixed
 * option list and records in a bitmask which constructor arguments were seen. The mask picks
 * either the plain constructor or a cached synthetic defaults constructor. Writing emits the same
 * four keys in fixed order through two delegate adapters.
 */
package com.drateza.middleware.models.response.wishlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WishlistEntryV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WishlistEntryV2>() {
    /**
     * The key order fixes the index selectName returns, so it must match the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "wishListId",
            "name",
            "description",
            "products",
        )

    /**
     * This one String adapter is shared by wishlistId, name and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "wishlistId",
        )

    private val nullableListOfWishlistProductAdapter: JsonAdapter<List<WishlistProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WishlistProduct::class.java,
            ),
            emptySet(),
            "products",
        )

    @Volatile
    private var constructorRef: Constructor<WishlistEntryV2>? = null

    override fun fromJson(reader: JsonReader): WishlistEntryV2 {
        var wishlistId: String? = null
        var name: String? = null
        var description: String? = null
        var products: List<WishlistProduct>? = null

        // All bits start set, and each key found clears its bit: wishListId is bit 0, name bit 1,
        // description bit 2, products bit 3.
        var i = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    wishlistId = nullableStringAdapter.fromJson(reader)
                    i = i and 1.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    i = i and 4.inv()
                }

                3 -> {
                    products = nullableListOfWishlistProductAdapter.fromJson(reader)
                    i = i and 8.inv()
                }

                -1 -> {
                    // An unknown key gives -1; its name and value are both consumed so the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With all four keys present, -1 with bits 0 to 3 cleared is -16. A key whose value is
        // JSON null still counts as seen.
        return if (i == -16) {
            WishlistEntryV2(
                wishlistId,
                name,
                description,
                products,
            )
        } else {
            // Example: if only name is present, the mask is -3, and the synthetic constructor
            // fills bits 0, 2 and 3 with their defaults.
            val localConstructor = this.constructorRef
                ?: WishlistEntryV2::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            localConstructor.newInstance(
                wishlistId,
                name,
                description,
                products,
                i,
                null,
            )
        }
    }

    /**
     * Null properties are passed to the writer, and its serializeNulls setting decides whether
     * their keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: WishlistEntryV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("wishListId")
        nullableStringAdapter.toJson(writer, value_.wishlistId)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("products")
        nullableListOfWishlistProductAdapter.toJson(writer, value_.products)

        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for the prefix, 15 for the name and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("WishlistEntryV2")
            append(')')
        }
}
