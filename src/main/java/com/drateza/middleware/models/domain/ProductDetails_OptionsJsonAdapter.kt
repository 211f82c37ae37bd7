/*
 * Maps ProductDetails.Options, an object with optional "colourList" and "sizeList" arrays of
 * ProductDetails.Option, to and from JSON. A single list adapter obtained from Moshi serves both
 * keys, so each element goes through whatever adapter Moshi supplies for Option. A bitmask records
 * which keys were present. It then picks between the plain constructor and a cached reflective
 * default-argument constructor, so that missing lists fall back to the class's defaults.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetails_OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetails.Options>() {
    private val options: JsonReader.Options = JsonReader.Options.of("colourList", "sizeList")

    /**
     * The same instance reads both lists; a JSON null for either key yields a null list rather
     * than an empty one.
     */
    private val nullableArrayListOfOptionAdapter: JsonAdapter<ArrayList<ProductDetails.Option>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
        ProductDetails.Option::class.java), emptySet(), "colourList")

    @Volatile
    private var constructorRef: Constructor<ProductDetails.Options>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ProductDetails.Options").append(')')
        }

    override fun fromJson(reader: JsonReader): ProductDetails.Options {
        // Bit 0 tracks colourList and bit 1 tracks sizeList; when both keys are present, clearing
        // those two bits turns -1 into -4.
        var localmask = -1

        var colourList: ArrayList<ProductDetails.Option>? = null
        var sizeList: ArrayList<ProductDetails.Option>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    colourList = nullableArrayListOfOptionAdapter.fromJson(reader)
                    localmask = localmask and 1.inv()
                }
                1 -> {
                    sizeList = nullableArrayListOfOptionAdapter.fromJson(reader)
                    localmask = localmask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"sizeList": []} clears only bit 1, which gives -3, so the reflective path runs
        // and colourList gets its default.
        if (localmask == -4) {
            return ProductDetails.Options(
                colourList,
                sizeList
            )
        } else {
            // The lookup matches the synthetic signature: two ArrayLists, the Int mask and the
            // marker. It runs once, and the result is then reused from constructorRef.
            val localConstructor: Constructor<ProductDetails.Options> = this.constructorRef ?:
            ProductDetails.Options::class.java.getDeclaredConstructor(ArrayList::class.java,
                ArrayList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            return localConstructor.newInstance(
                colourList,
                sizeList,
                localmask,
                null
            )
        }
    }

    /**
     * Both keys are written on every call; null lists are handed to the nullable adapter rather
     * than skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: ProductDetails.Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colourList")
        nullableArrayListOfOptionAdapter.toJson(writer, value_.colourList)
        writer.name("sizeList")
        nullableArrayListOfOptionAdapter.toJson(writer, value_.sizeList)
        writer.endObject()
    }
}
