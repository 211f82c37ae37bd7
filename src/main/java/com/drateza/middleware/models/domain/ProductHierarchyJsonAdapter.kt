/*
 * Maps ProductHierarchy to and from a JSON object with the keys "level" and "customerDescription",
 * where level is a non-null int and the description is a nullable string. fromJson records present
 * keys in a bitmask. With both keys present it calls the constructor directly; otherwise it uses
 * the cached default-argument constructor, so absent keys take the class defaults.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductHierarchyJsonAdapter(moshi: Moshi) : JsonAdapter<ProductHierarchy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("level", "customerDescription")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "level")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "customerDescription")

    @Volatile
    private var constructorRef: Constructor<ProductHierarchy>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ProductHierarchy").append(')')
        }

    override fun fromJson(reader: JsonReader): ProductHierarchy {
        // This 0 is only a placeholder: if "level" is missing, bit 0 stays set and the constructor
        // replaces it with the default -1.
        var level: Int? = 0
        var localmask = -1

        var customerDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for level fails here with an error that names the field, since
                    // the property cannot hold null.
                    level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                    localmask = localmask and 1.inv()
                }
                1 -> {
                    customerDescription = nullableStringAdapter.fromJson(reader)
                    localmask = localmask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"customerDescription":"A"} clears only bit 1, giving -3, so the reflective
        // path yields level -1. The !! below cannot fail, because this branch needs bit 0 cleared,
        // and that happens only after a non-null level is stored.
        if (localmask == -4) {
            return ProductHierarchy(
                level!!,
                customerDescription
            )
        } else {
            val localConstructor: Constructor<ProductHierarchy> = this.constructorRef ?:
            ProductHierarchy::class.java.getDeclaredConstructor(Integer.TYPE, String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                level,
                customerDescription,
                localmask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductHierarchy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("customerDescription")
        nullableStringAdapter.toJson(writer, value_.customerDescription)
        writer.endObject()
    }
}
