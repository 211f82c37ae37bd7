/*
 * Reads and writes CategoryHierarchy JSON objects with Moshi. fromJson marks each key it finds in
 * a bitmask. When both keys are present it calls the constructor directly. Otherwise it calls a
 * defaults constructor, which is looked up once by reflection and then cached. toJson always
 * writes both names.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryHierarchyJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryHierarchy>() {

    /**
     * Index 0 and index 1 here are what selectName returns, and they must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "sizeChartId")

    /**
     * Both string fields share this single adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "categoryId"
    )

    @Volatile
    private var constructorRef: Constructor<CategoryHierarchy>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${CategoryHierarchy::class.simpleName})"
    }

    override fun fromJson(reader: JsonReader): CategoryHierarchy {
        var categoryIdName: String? = null
        var sizeChartIdName: String? = null
        // Bit 0 tracks categoryId and bit 1 tracks sizeChartId; a bit is cleared when its key is
        // read, even if the value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryIdName = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0xFFFFFFFE.toInt())
                }
                1 -> {
                    sizeChartIdName = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0xFFFFFFFD.toInt())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If only categoryId arrives, mask0 is 0xFFFFFFFE, bit 1 is still set, and the reflective
        // branch lets sizeChartId take its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            CategoryHierarchy(
                categoryId = categoryIdName,
                sizeChartId = sizeChartIdName
            )
        } else {
            // The constructor lookup happens only on the first partial object; after that the
            // cached reference is reused.
            val localConstructor: Constructor<CategoryHierarchy> =
                constructorRef ?: CategoryHierarchy::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                categoryIdName,
                sizeChartIdName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CategoryHierarchy?) {
        if (value == null) {
            // A null value throws here unless the adapter is wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryId")
        nullableStringAdapter.toJson(writer, value.categoryId)
        writer.name("sizeChartId")
        nullableStringAdapter.toJson(writer, value.sizeChartId)
        writer.endObject()
    }
}
