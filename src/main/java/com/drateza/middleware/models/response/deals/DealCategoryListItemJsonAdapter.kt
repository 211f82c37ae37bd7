/*
 * Converts DealCategoryListItem between JSON and objects for Moshi. fromJson matches keys through
 * options and records which fields appeared in a bit mask. If both fields appeared, it calls the
 * plain constructor. Otherwise it calls the defaults-filling constructor through reflection, and
 * caches that constructor after the first lookup. toJson always writes both names, even when their
 * values are null.
 */
package com.drateza.middleware.models.response.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DealCategoryListItemJsonAdapter(moshi: Moshi) : JsonAdapter<DealCategoryListItem>() {
    /**
     * The positions of these names are the indexes that selectName returns in the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "productCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "categoryId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "productCount")

    @Volatile
    private var constructorRef: Constructor<DealCategoryListItem>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DealCategoryListItem").append(')')
    }

    override fun fromJson(reader: JsonReader): DealCategoryListItem? {
        var categoryId: String? = null
        var productCount: Int? = null
        // The mask starts with every bit set. Bit 0 is cleared when categoryId is read and bit 1
        // when productCount is read, so reading both leaves 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    productCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // unknown fields don't stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, JSON holding only categoryId leaves the mask at 0xfffffffe, so parsing
        // takes the reflective path and productCount gets its declared default.
        if (mask0 == 0xfffffffc.toInt()) {
            return DealCategoryListItem(categoryId, productCount)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DealCategoryListItem> = this.constructorRef ?:
                    DealCategoryListItem::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments still need defaults. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(categoryId, productCount, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DealCategoryListItem?) {
        if (value_ == null) {
            // Null values are rejected here. Wrapping this adapter with nullSafe() lets them be
            // written as JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryId")
        nullableStringAdapter.toJson(writer, value_.categoryId)
        writer.name("productCount")
        nullableIntAdapter.toJson(writer, value_.productCount)
        writer.endObject()
    }
}
