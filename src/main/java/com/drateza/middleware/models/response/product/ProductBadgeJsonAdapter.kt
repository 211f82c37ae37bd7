/*
 * Reads and writes ProductBadge JSON with Moshi. fromJson records in a bit mask which of the two
 * fields were present. If both were present, it calls the normal constructor; otherwise it calls
 * the Kotlin synthetic default constructor, which it finds by reflection and caches, so absent
 * fields get their declared defaults. toJson writes both names in a fixed order.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductBadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductBadge>() {
    /**
     * Index 0 is id and index 1 is definition; selectName returns one of these indices, or -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "definition")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")

    private val nullableDefinitionAdapter: JsonAdapter<Definition?> =
            moshi.adapter<Definition?>(Definition::class.java, emptySet(), "definition")

    @Volatile
    private var constructorRef: Constructor<ProductBadge>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ProductBadge").append(')') }

    override fun fromJson(reader: JsonReader): ProductBadge {
        var id: String? = null
        var definition: Definition? = null
        // Starts with every bit set; each field that is found clears its own bit, bit 0 for id and
        // bit 1 for definition.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    definition = nullableDefinitionAdapter.fromJson(reader)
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
        // -1 with bits 0 and 1 cleared is -4, meaning both keys were present. If only id came,
        // mask0 is -2, and the set bit 1 tells the synthetic constructor to use the default null
        // for definition.
        if (mask0 == -4) {
            return ProductBadge(
                id = id,
                definition = definition
            )
        } else {
            // Defaults applied through the synthetic constructor using the mask
            val localConstructor = constructorRef ?: ProductBadge::class.java.getDeclaredConstructor(String::class.java,
                    Definition::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
            return localConstructor.newInstance(
                id,
                definition,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductBadge?) {
        if (value_ == null) {
            // A null value is rejected here; to write null, callers must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("definition")
        nullableDefinitionAdapter.toJson(writer, value_.definition)
        writer.endObject()
    }
}
