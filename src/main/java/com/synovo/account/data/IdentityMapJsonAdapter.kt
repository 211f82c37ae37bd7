package com.synovo.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * A [JsonAdapter] for known strings to Sets of those strings, storing them in a Map<String, String>
 * instead of a JsonArray.
 */
class IdentityMapJsonAdapter(
    private val delegate: JsonAdapter<Map<String, String>>,
) : JsonAdapter<Set<String>>() {

    /**
     * Only the keys are kept; a stored map of {"a":"a"} reads back as the set ["a"].
     */
    override fun fromJson(reader: JsonReader): Set<String>? {
        return delegate.fromJson(reader)?.keys
    }

    /**
     * Each entry maps to itself, so ["a","b"] is written as {"a":"a","b":"b"}.
     */
    override fun toJson(writer: JsonWriter, value: Set<String>?) {
        delegate.toJson(writer, value?.associateWith { it })
    }
}
