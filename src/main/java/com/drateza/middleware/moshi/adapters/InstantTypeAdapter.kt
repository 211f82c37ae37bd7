/*
 * Maps a threetenbp Instant to and from ISO-8601 text: toString writes the form that Instant.parse
 * reads, and a null value writes JSON null.
 */
package com.drateza.middleware.moshi.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import org.threeten.bp.Instant

class InstantTypeAdapter : JsonAdapter<Instant>() {
    override fun fromJson(reader: JsonReader): Instant? = reader.nextString()?.let { Instant.parse(it) }
    override fun toJson(writer: JsonWriter, value: Instant?) {
        writer.value(value?.toString())
    }
}
