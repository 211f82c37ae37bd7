/*
 * Converts BandInstagram objects to and from JSON objects with the keys photos, order, type,
 * bandName and count, using one value adapter per type taken from the Moshi instance at
 * construction. fromJson accepts keys in any order and skips unknown ones. It requires order and
 * rejects an explicit null for order or type. It then builds the object directly when every
 * defaulted key was read, and otherwise through a reflectively found constructor cached in
 * constructorRef. toJson writes all five keys in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BandInstagramJsonAdapter(moshi: Moshi) : JsonAdapter<BandInstagram>() {
    /**
     * Each name's index is both its when branch in fromJson and its mask bit position, so
     * reordering names changes both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("photos", "order", "type", "bandName", "count")

    private val nullableListOfInstagramItemAdapter: JsonAdapter<List<InstagramItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            InstagramItem::class.java), emptySet(), "photos")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bandName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "count")

    @Volatile
    private var constructorRef: Constructor<BandInstagram>? = null

    /**
     * Capacity 35 is exact: 21 for the prefix, 13 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BandInstagram").append(')') }

    override fun fromJson(reader: JsonReader): BandInstagram {
        var photos: List<InstagramItem>? = null
        var order: Int? = null
        var type: String? = null
        var bandName: String? = null
        var count: Int? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { photos = nullableListOfInstagramItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv() }
                // Order clears no mask bit because it has no default; if it is absent,
                // missingProperty throws later.
                1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                    "order", reader)
                2 -> { type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                    mask0 = mask0 and 0x4.inv() }
                3 -> { bandName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv() }
                4 -> { count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv() }
            }
        }
        reader.endObject()
        // 0x1d is 0x1|0x4|0x8|0x10, the bits of photos, type, bandName and count. Equality means
        // all four were read, so type is non-null, since a JSON null would have thrown.
        if (mask0 == 0x1d.inv()) {
            @Suppress("UNCHECKED_CAST") return BandInstagram(
                photos,
                order ?: throw Util.missingProperty("order", "order", reader),
                type as String,
                bandName,
                count
            )
        } else {
            // Example: JSON with only order and type leaves bits 0x1, 0x8 and 0x10 set, so the
            // constructor receives mask0 and defaults photos, bandName and count; the trailing
            // null fills the marker parameter.
            val localConstructorRef = this.constructorRef
            val constructor = localConstructorRef ?: BandInstagram::class.java.getDeclaredConstructor(List::
                class.java, Int::class.javaPrimitiveType, String
                ::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            return constructor.newInstance(photos, order ?: throw Util.missingProperty("order",
                "order", reader), type, bandName, count, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BandInstagram?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photos")
        nullableListOfInstagramItemAdapter.toJson(writer, value_.photos)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("bandName")
        nullableStringAdapter.toJson(writer, value_.bandName)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
