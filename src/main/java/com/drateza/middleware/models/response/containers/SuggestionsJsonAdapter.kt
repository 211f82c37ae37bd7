/*
 * Converts Suggestions to and from JSON with Moshi, mapping the keys suggestedPhrases, categories
 * and products onto the three list properties. fromJson reads one object and keeps each recognised
 * value in a local. It also tracks in an int mask which keys were seen, so it can choose between
 * the plain constructor and Kotlin's default-arguments constructor. toJson writes the three lists
 * back through the same nested adapters, which are fetched once from the Moshi passed in.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.models.response.category.Category
import java.lang.reflect.Constructor

class SuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<Suggestions>() {
    /**
     * Index order here matches the when branches in fromJson: 0 is suggestedPhrases, 1 is
     * categories and 2 is products, so reordering names shifts which branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suggestedPhrases", "categories", "products")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "suggestedPhrases")

    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
            "categories")

    private val nullableListOfProductItemAdapter: JsonAdapter<List<ProductItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductItem::class.java), emptySet(),
            "products")

    @Volatile
    private var constructorRef: Constructor<Suggestions>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Suggestions").append(')')
    }

    override fun fromJson(reader: JsonReader): Suggestions {
        var suggestedPhrases: List<String>? = null
        var categories: List<Category>? = null
        var products: List<ProductItem>? = null
        reader.beginObject()
        // Starts with all bits set, and reading key i clears bit i, so any bit still set marks a
        // property left to its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    suggestedPhrases = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    products = nullableListOfProductItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all clear, so all three keys were seen. For example, if
        // only products is present, the mask is 0xfffffffb; the other path then runs, and
        // suggestedPhrases and categories take their defaults of null.
        if (mask == 0xfffffff8.toInt()) {
            return Suggestions(
                suggestedPhrases,
                categories,
                products
            )
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor  = constructorRef ?: Suggestions::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                suggestedPhrases,
                categories,
                products,
                mask,
                null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: Suggestions?) {
        // Only a non-null Suggestions is written; callers holding nullable values must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestedPhrases")
        nullableListOfStringAdapter.toJson(writer, value.suggestedPhrases)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value.categories)
        writer.name("products")
        nullableListOfProductItemAdapter.toJson(writer, value.products)
        writer.endObject()
    }
}
