/*
 * Converts between JSON objects and AppConfig.FilterExclusions, whose two properties are nullable
 * string lists sharing one list adapter. fromJson clears a mask bit for each key it reads and uses
 * the primary constructor when both keys appear. Otherwise it uses a cached reflective constructor
 * that applies the class's defaults to absent keys, and toJson writes both keys.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated model adapter for config json parsing.
 */
class AppConfig_FilterExclusionsJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppConfig.FilterExclusions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("excludedFilters",
    "excludedHeroFilterBaseCategoryIds")

    /**
     * Typed as a nullable List<String> so a JSON null passes through in both directions.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
    emptySet(), "excludedFilters")

    @Volatile
    private var constructorRef: Constructor<AppConfig.FilterExclusions>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("AppConfig.FilterExclusions")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AppConfig.FilterExclusions {
        var excludedFilters: List<String>? = null
        var excludedHeroFilterBaseCategoryIds: List<String>? = null
        // Bit 0 tracks excludedFilters and bit 1 tracks excludedHeroFilterBaseCategoryIds; a bit
        // still set after the loop means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    excludedFilters = listOfStringAdapter.fromJson(reader)
                    // There is no null check: an explicit null clears the bit like any value, so
                    // the property becomes null rather than its default, unlike leaving the key
                    // out.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    excludedHeroFilterBaseCategoryIds = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared; with only excludedFilters present the mask is -2 and
        // the else branch runs.
        if (mask0 == -4) {
            return AppConfig.FilterExclusions(
                excludedFilters,
                excludedHeroFilterBaseCategoryIds
            )
        } else {
            // Takes the two lists, the Int mask and the marker class; it is looked up only while
            // constructorRef is null and then cached.
            val localConstructor: Constructor<AppConfig.FilterExclusions> = this.constructorRef ?:
                AppConfig.FilterExclusions::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // In the -2 example the set bit 1 makes the constructor use its default for
            // excludedHeroFilterBaseCategoryIds, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                excludedFilters,
                excludedHeroFilterBaseCategoryIds,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppConfig.FilterExclusions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("excludedFilters")
        listOfStringAdapter.toJson(writer, value_.excludedFilters)
        writer.name("excludedHeroFilterBaseCategoryIds")
        listOfStringAdapter.toJson(writer, value_.excludedHeroFilterBaseCategoryIds)
        writer.endObject()
    }
}
