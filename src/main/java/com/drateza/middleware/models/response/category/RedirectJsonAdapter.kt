/*
 * Converts Redirect to and from a JSON object for Moshi, handing strings, the filter list and the
 * category to adapters obtained from Moshi. fromJson tracks which of the four keys appeared in a
 * bit mask and uses the primary constructor only when all four appeared. Otherwise the Kotlin
 * defaults constructor fills missing fields with their defaults. toJson writes every field, nulls
 * included.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RedirectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Redirect>() {

    /**
     * Index order here must match the when branches in fromJson: 0 redirectedKeyword, 1 sort, 2
     * filters, 3 redirectedCategory.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "redirectedKeyword",
        "sort",
        "filters",
        "redirectedCategory"
    )

    /**
     * One nullable string adapter serves both redirectedKeyword and sort.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "redirectedKeyword"
    )

    /**
     * Filters need the parameterized List<Filter> type so Moshi resolves an element adapter for
     * Filter.
     */
    private val nullableListOfFilterAdapter: JsonAdapter<List<Filter>?> = moshi.adapter<List<Filter>?>(
        Types.newParameterizedType(List::class.java, Filter::class.java),
        emptySet(),
        "filters"
    )

    private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter<Category?>(
        Category::class.java,
        emptySet(),
        "redirectedCategory"
    )

    @Volatile
    private var constructorRef: Constructor<Redirect>? = null

    override fun toString(): String = buildString(capacity = 30) {
        append("GeneratedJsonAdapter(").append("Redirect").append(')')
    }

    override fun fromJson(reader: JsonReader): Redirect {
        var redirectedKeyword: String? = null
        var sort: String? = null
        var filters: List<Filter>? = null
        var redirectedCategory: Category? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here and still clears the field's bit, so the field
                    // is stored as null.
                    redirectedKeyword = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sort = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    filters = nullableListOfFilterAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    redirectedCategory = nullableCategoryAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: input with only sort leaves mask0 at 0xfffffffd, so the else branch builds the
        // object by reflection, with keyword, filters and category left at their null defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            Redirect(
                redirectedKeyword,
                sort,
                filters,
                redirectedCategory
            )
        } else {
            // The trailing int parameter receives the defaults mask, and the final marker
            // parameter is passed null.
            val localConstructor = this.constructorRef ?: Redirect::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Category::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                redirectedKeyword,
                sort,
                filters,
                redirectedCategory,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Redirect?) {
        // A top-level null is rejected; wrapping the adapter with nullSafe() makes it write JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirectedKeyword")
        nullableStringAdapter.toJson(writer, value.redirectedKeyword)
        writer.name("sort")
        nullableStringAdapter.toJson(writer, value.sort)
        writer.name("filters")
        nullableListOfFilterAdapter.toJson(writer, value.filters)
        writer.name("redirectedCategory")
        nullableCategoryAdapter.toJson(writer, value.redirectedCategory)
        writer.endObject()
    }
}
