/*
 * Converts between JSON objects and AppConfig.FieldValidations with Moshi, where all eleven
 * properties are Ints read and written through one shared Int adapter. fromJson matches each key
 * against the options table and records each property it reads by clearing a bit in mask0. When
 * every key appeared it calls the primary constructor; otherwise it calls a reflective constructor
 * that takes the mask and fills the rest from the class's defaults. toJson writes all eleven keys
 * back in the same order, and the reflective constructor is looked up once and kept in
 * constructorRef.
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
class AppConfig_FieldValidationsJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfig.FieldValidations>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * and the mask bit for each property (bit n for index n) depend on this order; inserting a
     * name shifts every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxBuildingLength", "maxCityLength",
    "maxCompanyNameLength", "maxContactNumberLength", "maxEmailLength", "maxFirstNameLength",
    "maxLastNameLength", "maxNameLength", "maxPostCodeLength", "maxStreetLength", "maxSuburbLength")

    /**
     * One adapter serves all eleven fields because they share the primitive Int type; the trailing
     * name is the property Moshi cites in its error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
    emptySet(), "maxBuildingLength")

    @Volatile
    private var constructorRef: Constructor<AppConfig.FieldValidations>? = null

    /**
     * The capacity 48 is the exact result length: 21 characters for the prefix, 26 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("AppConfig.FieldValidations")
        append(')')
    }

    /**
     * Keys may come in any order, unknown keys are skipped, and a repeated key overwrites the
     * earlier value; any property whose key never appears takes its default.
     */
    override fun fromJson(reader: JsonReader): AppConfig.FieldValidations {
        var maxBuildingLength: Int? = 0
        var maxCityLength: Int? = 0
        var maxCompanyNameLength: Int? = 0
        var maxContactNumberLength: Int? = 0
        var maxEmailLength: Int? = 0
        var maxFirstNameLength: Int? = 0
        var maxLastNameLength: Int? = 0
        var maxNameLength: Int? = 0
        var maxPostCodeLength: Int? = 0
        var maxStreetLength: Int? = 0
        var maxSuburbLength: Int? = 0
        // All 32 bits start set; each known key read clears its own bit, so a set bit among the
        // low eleven means that property was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in it.
            when (reader.selectName(options)) {
                0 -> {
                    maxBuildingLength = intAdapter.fromJson(reader)
                    // A null result is turned into the exception from Util.unexpectedNull, naming
                    // the property, the JSON key and the reader path, since the property type is a
                    // non-null Int.
                    if (maxBuildingLength == null) {
                        throw Util.unexpectedNull("maxBuildingLength", "maxBuildingLength", reader)
                    }
                    // Index 0 clears bit 0; later branches clear 2, 4, 8 and so on up to 0x400 for
                    // index 10.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    maxCityLength = intAdapter.fromJson(reader)
                    if (maxCityLength == null) {
                        throw Util.unexpectedNull("maxCityLength", "maxCityLength", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    maxCompanyNameLength = intAdapter.fromJson(reader)
                    if (maxCompanyNameLength == null) {
                        throw Util.unexpectedNull("maxCompanyNameLength", "maxCompanyNameLength",
                            reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    maxContactNumberLength = intAdapter.fromJson(reader)
                    if (maxContactNumberLength == null) {
                        throw Util.unexpectedNull("maxContactNumberLength", "maxContactNumberLength",
                            reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    maxEmailLength = intAdapter.fromJson(reader)
                    if (maxEmailLength == null) {
                        throw Util.unexpectedNull("maxEmailLength", "maxEmailLength", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    maxFirstNameLength = intAdapter.fromJson(reader)
                    if (maxFirstNameLength == null) {
                        throw Util.unexpectedNull("maxFirstNameLength", "maxFirstNameLength", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    maxLastNameLength = intAdapter.fromJson(reader)
                    if (maxLastNameLength == null) {
                        throw Util.unexpectedNull("maxLastNameLength", "maxLastNameLength", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    maxNameLength = intAdapter.fromJson(reader)
                    if (maxNameLength == null) {
                        throw Util.unexpectedNull("maxNameLength", "maxNameLength", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    maxPostCodeLength = intAdapter.fromJson(reader)
                    if (maxPostCodeLength == null) {
                        throw Util.unexpectedNull("maxPostCodeLength", "maxPostCodeLength", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    maxStreetLength = intAdapter.fromJson(reader)
                    if (maxStreetLength == null) {
                        throw Util.unexpectedNull("maxStreetLength", "maxStreetLength", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    maxSuburbLength = intAdapter.fromJson(reader)
                    if (maxSuburbLength == null) {
                        throw Util.unexpectedNull("maxSuburbLength", "maxSuburbLength", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its whole value, nested objects included, must both be
                    // consumed so the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low eleven bits cleared (-1 and 0x7FF.inv()), meaning every key was
        // present; with only maxCityLength in the JSON, mask0 is -1 and 2.inv() = -3, so the else
        // branch runs.
        if (mask0 == -2048) {
            // With every bit cleared, each local holds a value read from the JSON.
            return AppConfig.FieldValidations(
                maxBuildingLength as Int,
                maxCityLength as Int,
                maxCompanyNameLength as Int,
                maxContactNumberLength as Int,
                maxEmailLength as Int,
                maxFirstNameLength as Int,
                maxLastNameLength as Int,
                maxNameLength as Int,
                maxPostCodeLength as Int,
                maxStreetLength as Int,
                maxSuburbLength as Int
            )
        } else {
            // Takes the eleven Ints, then the Int mask, then the default-constructor marker class;
            // the lookup runs only while constructorRef is still null.
            val localConstructor: Constructor<AppConfig.FieldValidations> = this.constructorRef ?:
                AppConfig.FieldValidations::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // A set mask bit makes this constructor use the class's default for that parameter, so
            // in the -3 example only maxCityLength comes from the JSON; the final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                maxBuildingLength,
                maxCityLength,
                maxCompanyNameLength,
                maxContactNumberLength,
                maxEmailLength,
                maxFirstNameLength,
                maxLastNameLength,
                maxNameLength,
                maxPostCodeLength,
                maxStreetLength,
                maxSuburbLength,
                mask0,
                null
            )
        }
    }

    /**
     * Nullable values are meant to go through nullSafe(), which handles null before this method; a
     * direct null is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: AppConfig.FieldValidations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, in options order, so output read back by
        // fromJson clears all eleven bits and takes the primary constructor.
        writer.beginObject()
        writer.name("maxBuildingLength")
        intAdapter.toJson(writer, value_.maxBuildingLength)
        writer.name("maxCityLength")
        intAdapter.toJson(writer, value_.maxCityLength)
        writer.name("maxCompanyNameLength")
        intAdapter.toJson(writer, value_.maxCompanyNameLength)
        writer.name("maxContactNumberLength")
        intAdapter.toJson(writer, value_.maxContactNumberLength)
        writer.name("maxEmailLength")
        intAdapter.toJson(writer, value_.maxEmailLength)
        writer.name("maxFirstNameLength")
        intAdapter.toJson(writer, value_.maxFirstNameLength)
        writer.name("maxLastNameLength")
        intAdapter.toJson(writer, value_.maxLastNameLength)
        writer.name("maxNameLength")
        intAdapter.toJson(writer, value_.maxNameLength)
        writer.name("maxPostCodeLength")
        intAdapter.toJson(writer, value_.maxPostCodeLength)
        writer.name("maxStreetLength")
        intAdapter.toJson(writer, value_.maxStreetLength)
        writer.name("maxSuburbLength")
        intAdapter.toJson(writer, value_.maxSuburbLength)
        writer.endObject()
    }
}
