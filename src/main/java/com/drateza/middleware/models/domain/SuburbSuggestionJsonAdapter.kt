/*
 * Converts between JSON objects and SuburbSuggestion values with Moshi, reading and writing one
 * "suburbs" key whose list of Suburb goes through a delegate adapter taken from the supplied
 * Moshi. fromJson records in a bitmask whether the key appeared. When it did not, fromJson builds
 * the object through the Kotlin default-arguments constructor, found by reflection and cached in
 * constructorRef, so the class's own default applies. toJson rejects a null value.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter that is used to handle converating JSONObject <-> Domain object.
 *
 */
@OptIn(ExperimentalStdlibApi::class)
class SuburbSuggestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuburbSuggestion>() {

    /**
     * Index 0 of this table is the "suburbs" branch matched by selectName in fromJson, so key
     * order here must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suburbs")

    private val nullableListOfSuburbAdapter: JsonAdapter<List<Suburb>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Suburb::class.java
            ),
            emptySet(),
            "suburbs"
        )

    @Volatile private var constructorRef: Constructor<SuburbSuggestion>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SuburbSuggestion").append(')')
    }

    override fun fromJson(reader: JsonReader): SuburbSuggestion {
        var suburbs: List<Suburb>? = null
        // All bits start set and clearing bit 0 marks "suburbs" as read, so JSON containing the
        // key leaves -2 and JSON without it leaves -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    suburbs = nullableListOfSuburbAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, while a repeated
                    // "suburbs" key simply overwrites the earlier list.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return SuburbSuggestion(
                suburbs = suburbs
            )
        } else {
            var localConstructor: Constructor<SuburbSuggestion>? = constructorRef
            if (localConstructor == null) {
                localConstructor = SuburbSuggestion::class.java.getDeclaredConstructor(
                    List::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                suburbs,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SuburbSuggestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suburbs")
        nullableListOfSuburbAdapter.toJson(writer, value_.suburbs)
        writer.endObject()
    }
}
