/*
 * Reads and writes DYMixedTemplateResponse as a JSON object with one required "tiles" array,
 * delegating to a DYTile list adapter obtained from Moshi. Unknown keys are skipped while reading.
 * A tiles value that is null or absent makes fromJson throw instead of returning a response.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * DYMixedTemplateResponse JSON adapter that hands fields off to other adapters
 */
class DYMixedTemplateResponseJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<DYMixedTemplateResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tiles")

    private val listOfDYTileAdapter: JsonAdapter<List<DYTile>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, DYTile::class.java), kotlin.collections.emptySet(), "tiles"
    )

    override fun toJson(writer: JsonWriter, value: DYMixedTemplateResponse?) {
        // A null response throws here; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("tiles")
        this.listOfDYTileAdapter.toJson(writer, value.tiles)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DYMixedTemplateResponse {
        var tiles: List<DYTile>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for tiles fails at once through unexpectedNull, because
                // the property is non-null.
                0 -> tiles = this.listOfDYTileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tiles", "tiles", reader)

                -1 -> {
                    // Unknown key and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If the loop ended without seeing "tiles", the local is still null, and missingProperty
        // reports the absent key.
        return DYMixedTemplateResponse(tiles ?: throw Util.missingProperty("tiles", "tiles", reader))
    }

    /**
     * The capacity of 45 is 21 for the prefix, 23 for "DYMixedTemplateResponse" and 1 for ')'.
     */
    override fun toString(): String =
            buildString(45) {
                append("GeneratedJsonAdapter(")
                append("DYMixedTemplateResponse")
                append(')')
            }
}
