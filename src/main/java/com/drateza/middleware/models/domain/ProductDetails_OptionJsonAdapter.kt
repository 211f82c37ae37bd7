/*
 * Maps ProductDetails.Option to and from a JSON object with the keys "attribute" and
 * "description", both nullable strings. fromJson records in a bitmask which keys appeared. When
 * both keys appeared it calls the normal constructor; otherwise it calls Kotlin's default-argument
 * constructor, looked up by reflection and cached, so absent keys take the class defaults.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetails_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetails.Option>() {
    /**
     * The order of names here fixes the selectName results 0 and 1 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attribute", "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "attribute")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProductDetails.Option>? = null

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ProductDetails.Option").append(')')
        }

    override fun fromJson(reader: JsonReader): ProductDetails.Option {
        // Every bit starts set. Bit 0 is cleared by "attribute" and bit 1 by "description", even
        // when the JSON value is null, so an explicit null overrides a default.
        var localmask = -1

        var attribute: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attribute = nullableStringAdapter.fromJson(reader)
                    localmask = localmask and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    localmask = localmask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means exactly bits 0 and 1 are cleared. With only "attribute" present the mask is -2,
        // so this branch is skipped and description takes its default.
        if (localmask == -4) {
            return ProductDetails.Option(
                attribute,
                description
            )
        } else {
            val localConstructor: Constructor<ProductDetails.Option> = this.constructorRef ?:
            ProductDetails.Option::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The two false values fill Boolean parameters whose mask bits 2 and 3 are never
            // cleared, so their defaults apply; the final null fills the marker parameter.
            return localConstructor.newInstance(
                attribute,
                description,
                false,
                false,
                localmask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductDetails.Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attribute")
        nullableStringAdapter.toJson(writer, value_.attribute)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
