/*
 * Converts BandCategory to and from a JSON object with seven keys, using one Moshi adapter per
 * distinct property type. fromJson fills local variables as keys arrive and throws if categoryIds,
 * products or order is null or absent. It also records in a bit mask which defaulted parameters
 * were seen. That mask chooses between the plain constructor and the cached reflective defaults
 * constructor. toJson writes all seven keys in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.product.Product
import java.lang.reflect.Constructor

class BandCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BandCategory>() {
    /**
     * The order matters: selectName returns these indices, and both the when branches and the mask
     * bit numbers rely on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryIds", "products",
        "order", "type", "bandName", "slotId", "title")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "categoryIds"
    )

    private val listOfProductAdapter: JsonAdapter<List<Product>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Product::class.java
        ),
        emptySet(), "products"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "order"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    /**
     * Shared by bandName, slotId and title; unlike stringAdapter, it lets an explicit JSON null
     * through.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "bandName"
    )

    @Volatile
    private var constructorRef: Constructor<BandCategory>? = null
    override fun toString(): String {
        // 34 is the exact length of GeneratedJsonAdapter(BandCategory).
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("BandCategory")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BandCategory {
        // The locals start as null so that absent required keys can be detected; a repeated key
        // simply overwrites the earlier value.
        var categoryIds: List<String>? = null
        var products: List<Product>? = null
        var order: Int? = null
        var type: String? = null
        var bandName: String? = null
        var slotId: String? = null
        var title: String? = null

        // Only bits 3 to 6 (type, bandName, slotId and title) are ever cleared; the three required
        // parameters have no defaults and are checked for null instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required value fails here, while a missing key fails
                // later, at construction.
                0 -> categoryIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryIds", "categoryIds", reader)
                1 -> {
                    products =
                        listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "products", "products",
                            reader
                        )
                }
                2 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "order", "order",
                    reader
                )
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type",
                        reader
                    )
                    // Bit 3 is cleared only after a non-null read, which is why type!! below
                    // cannot fail.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    bandName = nullableStringAdapter.fromJson(reader)
                    // Nullable fields clear their bit even when the JSON value is null, so an
                    // explicit null and the default give the same result.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    slotId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF87 is every bit set except 3, 4, 5 and 6, meaning every optional key appeared.
        // For example, a body with only categoryIds, products, order and type leaves 0xFFFFFFF7,
        // so the reflective path runs and bandName, slotId and title take their null defaults.
        return if (mask0 == 0xFFFFFF87.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BandCategory(
                categoryIds = categoryIds ?: throw Util.missingProperty("categoryIds",
                        "categoryIds", reader),
                products = products ?: throw Util.missingProperty("products",
                        "products", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader),
                type = type!!,
                bandName = bandName,
                slotId = slotId,
                title = title
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BandCategory> =
                this.constructorRef ?: BandCategory::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Stores the constructor, whose signature is the seven parameters plus the
                    // mask Int and the marker, so that later parses skip the reflective lookup.
                    this.constructorRef = it
                }
            // The required values are still checked here; a null type is passed through and
            // replaced by its default because bit 3 is still set.
            localConstructor.newInstance(
                    categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds",
                            reader),
                    products ?: throw Util.missingProperty("products", "products", reader),
                    order ?: throw Util.missingProperty("order", "order", reader),
                type,
                bandName,
                slotId,
                title,
                mask0,
                null
            )
        }
    }

    /**
     * Only the seven constructor properties are written; Band fields such as count, segments or
     * aspectRatio are never emitted.
     */
    override fun toJson(writer: JsonWriter, value_: BandCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryIds")
        listOfStringAdapter.toJson(writer, value_.categoryIds)
        writer.name("products")
        listOfProductAdapter.toJson(writer, value_.products)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("bandName")
        nullableStringAdapter.toJson(writer, value_.bandName)

        writer.name("slotId")
        nullableStringAdapter.toJson(writer, value_.slotId)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }
}
