/*
 * Converts between JSON objects and AppConfig.GroupByExperiment, whose two non-null string
 * properties share one String adapter. fromJson rejects explicit nulls and clears a mask bit for
 * each key it reads. With both keys present it calls the primary constructor; otherwise it calls a
 * cached reflective constructor that applies the class's defaults. toJson writes both keys back.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated model adapter for config json parsing.
 */
class AppConfig_GroupByExperimentJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppConfig.GroupByExperiment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("experimentId",
    "experimentVariant")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
    emptySet(), "experimentId")

    @Volatile
    private var constructorRef: Constructor<AppConfig.GroupByExperiment>? = null

    /**
     * The capacity 49 is the exact result length: 21 for the prefix, 27 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("AppConfig.GroupByExperiment")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AppConfig.GroupByExperiment {
        var experimentId: String? = null
        var experimentVariant: String? = null
        // Bit 0 tracks experimentId and bit 1 tracks experimentVariant; a set bit after the loop
        // means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    experimentId = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws here before the bit is cleared, so a cleared
                    // bit always means a non-null string was read.
                    if (experimentId == null) {
                        throw Util.unexpectedNull("experimentId", "experimentId", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    experimentVariant = stringAdapter.fromJson(reader)
                    if (experimentVariant == null) {
                        throw Util.unexpectedNull("experimentVariant", "experimentVariant", reader)
                    }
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
        // -4 means both bits were cleared, so both locals hold non-null strings and the casts
        // hold; a lone experimentVariant gives -2 and takes the else branch.
        if (mask0 == -4) {
            return AppConfig.GroupByExperiment(
                experimentId as String,
                experimentVariant as String
            )
        } else {
            // The reflective constructor takes both strings, the Int mask and the marker class,
            // and is looked up only while constructorRef is null.
            val localConstructor: Constructor<AppConfig.GroupByExperiment> = this.constructorRef ?:
                AppConfig.GroupByExperiment::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set mask bit tells the constructor which property takes its default; the null
            // passed for the missing string is not used for that property.
            return localConstructor.newInstance(
                experimentId,
                experimentVariant,
                mask0,
                null
            )
        }
    }

    /**
     * A direct null is rejected; nullable values are meant to go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AppConfig.GroupByExperiment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in options order, so output read back by fromJson clears both
        // bits.
        writer.beginObject()
        writer.name("experimentId")
        stringAdapter.toJson(writer, value_.experimentId)
        writer.name("experimentVariant")
        stringAdapter.toJson(writer, value_.experimentVariant)
        writer.endObject()
    }
}
