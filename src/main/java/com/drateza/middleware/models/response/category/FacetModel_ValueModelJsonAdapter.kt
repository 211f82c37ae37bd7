/*
 * Converts FacetModel.ValueModel to and from JSON with Moshi, reading id, name, selected and count
 * and skipping unknown keys. Each key read clears its own low bit of a mask. When all four are
 * present the mask is -0x10 and the constructor is called directly. Otherwise a cached reflective
 * constructor receives the mask, so missing arguments take their declared defaults. toJson writes
 * all four names in the same order.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FacetModel_ValueModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FacetModel.ValueModel>() {
    /**
     * The index of each name is the case number selectName returns in fromJson, so both must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "selected",
            "count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "selected")

    @Volatile
    private var constructorRef: Constructor<FacetModel.ValueModel>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FacetModel.ValueModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FacetModel.ValueModel {
        var _mask0 = -1
        var id: String? = null
        var name: String? = null
        // These 0 placeholders never reach the object when their key is missing, since the mask
        // bit stays set and the default applies.
        var selected: Int? = 0
        var count: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    selected = intAdapter.fromJson(reader)
                    // An explicit JSON null for selected or count throws instead of becoming 0.
                    if (selected == null) {
                        throw Util.unexpectedNull("selected", "selected", reader)
                    }
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // -0x10 equals 0xfffffff0, the low four bits clear; a document without count keeps bit 3
        // set, giving 0xfffffff8, and goes to the reflective branch.
        return if (_mask0 == -0x10) {
            FacetModel.ValueModel(
                    id = id,
                    name = name,
                    selected = selected!!,
                    count = count!!
            )
        } else {
            // The constructor takes the four arguments, an int mask whose set bits select
            // defaults, and a marker slot filled with null below; it is looked up once and cached
            // in constructorRef.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<FacetModel.ValueModel> = this.constructorRef ?:
            FacetModel.ValueModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(id, name, selected, count, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FacetModel.ValueModel?) {
        // Null input throws; nullable values need a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("selected")
        intAdapter.toJson(writer, value_.selected)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
