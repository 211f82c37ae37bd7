/*
 * Converts CategoryVendor to and from JSON and treats vendorName as required. fromJson skips
 * unknown keys, fails on an explicit null value and, once the object ends, fails if the key never
 * appeared; toJson writes that single name.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @suppress
 */
@Suppress("unused")
class CategoryVendorJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryVendor>() {

    private val options: JsonReader.Options = JsonReader.Options.of("vendorName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "vendorName")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("CategoryVendor").append(')') }

    override fun fromJson(reader: JsonReader): CategoryVendor {
        var vendorName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for vendorName fails here at once instead of leaving the local
                // variable null.
                0 -> vendorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendorName",
                        "vendorName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // vendorName can still be null here only when the key was absent, which raises a
        // missing-property error naming the reader's path.
        return CategoryVendor(
                vendorName = vendorName ?: throw Util.missingProperty("vendorName", "vendorName",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryVendor?) {
        // This adapter accepts no null value, so nullable CategoryVendor values need a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vendorName")
        stringAdapter.toJson(writer, value_.vendorName)
        writer.endObject()
    }
}
