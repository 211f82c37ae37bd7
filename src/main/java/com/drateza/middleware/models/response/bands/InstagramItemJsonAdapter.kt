/*
 * Turns a JSON object into an InstagramItem and back, using Moshi adapters for its four string
 * members and its product list. fromJson looks up each name in the options table, stores the value
 * in a local and clears that member's bit in mask0. After the loop, the mask decides between the
 * plain constructor and a default-arguments constructor, which is found by reflection once and
 * kept in constructorRef. toJson writes the five names in the same order as options.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * InstagramItemJsonAdapter
 * Custom Moshi adapter to handle parsing InstagramItem objects.
 */
class InstagramItemJsonAdapter(moshi: Moshi) : JsonAdapter<InstagramItem>() {
    /**
     * selectName returns the position of a matched name in this list, so the branch indices 0 to 4
     * in fromJson and mask bits 0 to 4 follow this order.
     */
    private val options = JsonReader.Options.of("title", "cleaned_title", "imageURL", "authorURL", "products")
    /**
     * One adapter serves all four string members; the name passed here is used by Moshi only in
     * its error messages.
     */
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "title"
    )
    private val nullableListOfInstagramProductAdapter = moshi.adapter<List<InstagramProduct>>(
        Types.newParameterizedType(List::class.java, InstagramProduct::class.java),
        emptySet(), "products"
    )

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("InstagramItem")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InstagramItem {
        var _reader = reader

        var title: String? = null
        var cleaned_title: String? = null
        var imageURL: String? = null
        var authorURL: String? = null
        var products: List<InstagramProduct>? = null
        // Starts with every bit set; reading a member clears its bit, so a bit still set marks a
        // member absent from the JSON.
        var mask0 = -1


        _reader.beginObject()

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(_reader)
                    // An explicit JSON null still clears the bit, so the null is passed on and no
                    // default replaces it; a repeated name overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cleaned_title = nullableStringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    imageURL = nullableStringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    authorURL = nullableStringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    products = nullableListOfInstagramProductAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            // Unknown members in incoming JSON are ignored.
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }

        _reader.endObject()

        // Equality holds only when all five low bits are cleared. Example: JSON with only title
        // and products leaves mask0 at 0xffffffee, so the reflective path runs with bits 1 to 3
        // still set for cleaned_title, imageURL and authorURL.
        return if (mask0 == 0xffffffe0.toInt()) {
            InstagramItem(
                title,
                cleaned_title,
                imageURL,
                authorURL,
                products
            )
        } else {
            //Derive the default-arguments constructor
            val localConstructor: Constructor<InstagramItem> =
                this.constructorRef ?: InstagramItem::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        // Later objects with missing members reuse this cached constructor and
                        // skip the reflective lookup.
                        this.constructorRef = it
                    }

            //call default-arguments constructor with the mask of missing members
            localConstructor
                .newInstance(
                    title,
                    cleaned_title,
                    imageURL,
                    authorURL,
                    products,
                    mask0,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InstagramItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        // Null members still go through the nullable adapters, which write them or drop them
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("cleaned_title")
        nullableStringAdapter.toJson(writer, value_.cleaned_title)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.name("authorURL")
        nullableStringAdapter.toJson(writer, value_.authorURL)
        writer.name("products")
        nullableListOfInstagramProductAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; it stays null
     * until the first object with a missing member.
     */
    @Volatile
    private var constructorRef: Constructor<InstagramItem>? = null
}
