/*
 * Reads and writes Suburb as a JSON object with Moshi. fromJson collects the three known names,
 * skips all others, and records in mask0 which were present. All three present leads to a direct
 * constructor call; anything less leads to a reflective call of the defaults-filling constructor,
 * cached in constructorRef. toJson writes all three fields in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuburbJsonAdapter(moshi: Moshi) : JsonAdapter<Suburb>() {
    private val options: JsonReader.Options = JsonReader.Options.of("suburb", "city", "postCode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "suburb")
    @Volatile
    private var constructorRef: Constructor<Suburb>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Suburb").append(')') }

    override fun fromJson(reader: JsonReader): Suburb {
        var suburb: String? = null
        var city: String? = null
        var postCode: String? = null
        reader.beginObject()
        var mask0 = -1
        // Unknown names and their values are skipped, so extra fields in the JSON are ignored.
        while (reader.hasNext()) { when (reader.selectName(options)) { -1 -> { reader.skipName()
            reader.skipValue() }
            0 -> { suburb = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (0.inv() and UInt.MAX_VALUE.toInt() - (1 shl 0)) }
            1 -> { city = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (0.inv() and UInt.MAX_VALUE.toInt() - (1 shl 1)) }
            2 -> { postCode = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (0.inv() and UInt.MAX_VALUE.toInt() - (1 shl 2)) }
        } }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. With only city given, mask0 is 0xfffffffd,
        // and the constructor below gives suburb and postCode their null defaults.
        if (mask0 == 0xfffffff8.toInt()) { // All parameters with defaults are set, invoke the constructor directly
            return Suburb(suburb, city, postCode) }
        // Cached without locking; a concurrent second lookup just finds an equivalent constructor.
        val localConstructor: Constructor<Suburb> = constructorRef ?: Suburb::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it }
        return localConstructor.newInstance(suburb, city, postCode, mask0, null) }

    /**
     * A null Suburb throws; callers that want JSON null need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Suburb?) { if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("suburb")
        nullableStringAdapter.toJson(writer, value.suburb)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("postCode")
        nullableStringAdapter.toJson(writer, value.postCode)
        writer.endObject() }
}
