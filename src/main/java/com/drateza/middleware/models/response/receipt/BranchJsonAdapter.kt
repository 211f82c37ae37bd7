/*
 * Converts Branch to and from a JSON object. fromJson keeps only the "name" key and skips all
 * others. toJson always writes "name", even when it is null.
 */
package com.drateza.middleware.models.response.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BranchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Branch>() {
    /**
     * selectName returns index 0 for "name" and -1 for any key not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Branch").append(')') }

    override fun fromJson(reader: JsonReader): Branch {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "name" key overwrites the earlier value, so the last one wins. A missing
            // key leaves name null.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Branch(
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: Branch?) {
        // A null Branch is rejected here, so callers that may pass null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
