/*
 * Moshi adapter for ProductDetails.MediaLink, which has one field, url. fromJson reads url when it
 * is present and records that in bit 0 of a mask. It then builds the object directly, or through a
 * cached synthetic defaults constructor when url is missing. toJson writes url alone.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetails_MediaLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductDetails.MediaLink>() {
    /**
     * Only url is known; any other name makes selectName return -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<ProductDetails.MediaLink>? = null

    /**
     * 46 is the length of GeneratedJsonAdapter(ProductDetails.MediaLink): 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ProductDetails.MediaLink").append(')') }

    override fun fromJson(reader: JsonReader): ProductDetails.MediaLink {
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1.inv())
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // With a single field, 0xfffffffe means url appeared; an object without url leaves mask0
        // at -1 and takes the reflective branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ProductDetails.MediaLink(
                url = url
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ProductDetails.MediaLink> =
                this.constructorRef ?:
                ProductDetails.MediaLink::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A mask of -1 has bit 0 set, which tells the synthetic constructor to use its own
            // default for url instead of the null argument.
            localConstructor.newInstance(
                url,
                mask0,
                null
            )
        }
    }

    /**
     * Throws instead of writing JSON null for a null MediaLink.
     */
    override fun toJson(writer: JsonWriter, value_: ProductDetails.MediaLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
