/*
 * Converts DYItem to and from a JSON object, using one string adapter and one string-list adapter
 * taken from the Moshi instance at construction. Writing passes every property by name, in a fixed
 * order, to its delegate adapter. Reading stores each known key in a local variable and skips
 * unknown keys. It builds DYItem only after the closing brace, so keys may arrive in any order and
 * missing ones stay null. The positions in options must stay in step with the numbered branches in
 * fromJson.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * DYItem JSON adapter that hands fields off to other adapters
 */
class DYItemJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<DYItem>() {

    /**
     * The position of a name in this list is the value selectName returns; for example
     * "category_1_id" sits at index 4, which is why branch 4 assigns categoryId1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku", "name", "image_url", "categories", "category_1_id", "category_2_id", "category_3_id", "category_4_id", "category_5_id", "category_6_id",
            "category_7_id")

    /**
     * This single nullable string adapter serves all ten string properties, not only sku.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(), "sku"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")

    override fun toJson(writer: JsonWriter, value: DYItem?) {
        // A null item is rejected rather than written as JSON null; callers wrap this adapter with
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Null property values are still handed to the delegate adapters under their names;
        // whether a null-valued key appears in the output is left to the writer's settings.
        writer.beginObject()
        writer.name("sku")
        this.nullableStringAdapter.toJson(writer, value.sku)

        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)

        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value.image_url)

        writer.name("categories")
        this.nullableListOfStringAdapter.toJson(writer, value.categories)

        writer.name("category_1_id")
        this.nullableStringAdapter.toJson(writer, value.categoryId1)

        writer.name("category_2_id")
        this.nullableStringAdapter.toJson(writer, value.categoryId2)

        writer.name("category_3_id")
        this.nullableStringAdapter.toJson(writer, value.categoryId3)

        writer.name("category_4_id")
        this.nullableStringAdapter.toJson(writer, value.categoryId4)

        writer.name("category_5_id")
        this.nullableStringAdapter.toJson(writer, value.categoryId5)

        writer.name("category_6_id")
        this.nullableStringAdapter.toJson(writer, value.categoryId6)

        writer.name("category_7_id")
        this.nullableStringAdapter.toJson(writer, value.categoryId7)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DYItem {
        // Locals start as null, so an absent key yields a null property, and a repeated key
        // overwrites the earlier value.
        var sku: String? = null
        var name: String? = null
        var image_url: String? = null
        var categories: List<String>? = null
        var categoryId1: String? = null
        var categoryId2: String? = null
        var categoryId3: String? = null
        var categoryId4: String? = null
        var categoryId5: String? = null
        var categoryId6: String? = null
        var categoryId7: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName matches the next name against the prepared options and returns its index,
            // or -1 for a name not in the list.
            when (reader.selectName(this.options)) {
                0 -> sku = this.nullableStringAdapter.fromJson(reader)

                1 -> name = this.nullableStringAdapter.fromJson(reader)

                2 -> image_url = this.nullableStringAdapter.fromJson(reader)

                3 -> categories = this.nullableListOfStringAdapter.fromJson(reader)

                4 -> categoryId1 = this.nullableStringAdapter.fromJson(reader)

                5 -> categoryId2 = this.nullableStringAdapter.fromJson(reader)

                6 -> categoryId3 = this.nullableStringAdapter.fromJson(reader)

                7 -> categoryId4 = this.nullableStringAdapter.fromJson(reader)

                8 -> categoryId5 = this.nullableStringAdapter.fromJson(reader)

                9 -> categoryId6 = this.nullableStringAdapter.fromJson(reader)

                10 -> categoryId7 = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key and value
                    reader.skipName()
                    // skipName alone would leave the value unread, so skipValue drops it before
                    // the loop reads the next name.
                    reader.skipValue()
                }
            }
        }

        // The object must be closed after the loop so the reader sits just past this object for
        // whatever reads next.
        reader.endObject()
        return DYItem(
                sku = sku,
                name = name,
                image_url = image_url,
                categories = categories,
                categoryId1 = categoryId1,
                categoryId2 = categoryId2,
                categoryId3 = categoryId3,
                categoryId4 = categoryId4,
                categoryId5 = categoryId5,
                categoryId6 = categoryId6,
                categoryId7 = categoryId7
        )
    }

    /**
     * The initial capacity of 28 matches the finished text: 21 characters for
     * "GeneratedJsonAdapter(", 6 for "DYItem" and 1 for ')'.
     */
    override fun toString(): String =
            buildString(28) {
                append("GeneratedJsonAdapter(")
                append("DYItem")
                append(')')
            }
}
