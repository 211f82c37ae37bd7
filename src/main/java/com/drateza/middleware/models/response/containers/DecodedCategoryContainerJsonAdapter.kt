/*
 * Converts JSON objects to and from DecodedCategoryContainer with Moshi, covering both its four
 * constructor parameters and eight inherited properties. fromJson matches each key by its position
 * in options and hands the value to a per-type adapter. It records which constructor parameters
 * appeared as cleared bits in mask0, and which inherited properties appeared as 0/1 flags in mask1
 * to mask8. It then builds the object through the primary constructor or the cached defaults
 * constructor, and assigns only the inherited properties that were seen. toJson writes all twelve
 * names in a fixed order through the same adapters.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.DecodedCategoryType
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.category.Filter
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [DecodedCategoryContainer], including the fields inherited from the base API response.
 */
class DecodedCategoryContainerJsonAdapter (moshi: Moshi):
    JsonAdapter<DecodedCategoryContainer>() {
    /**
     * The position of each name is the index selectName returns, and the when branches 0 to 11
     * depend on it, so reordering names means reordering branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryTree", "filters",
        "type", "sort", "apiVersion", "developmentPlatform", "environment","errorClass",
        "message", "platformDemandWare", "requestUrl", "requestedApiVersion"
    )

    /**
     * Each delegate adapter is resolved from moshi once, when this adapter is created; the
     * trailing name is only the field label Moshi uses when reporting errors.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
            emptySet(), "categoryTree")

    private val nullableListOfFilterAdapter: JsonAdapter<List<Filter>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Filter::class.java), emptySet(), "filters")

    private val nullableDecodedCategoryTypeAdapter: JsonAdapter<DecodedCategoryType?> =
        moshi.adapter(DecodedCategoryType::class.java, emptySet(), "type")

    /**
     * This one String adapter also reads and writes environment, errorClass, message,
     * platformDemandWare and requestUrl, despite being labelled "sort".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sort")

    /**
     * javaObjectType asks for boxed Double, and likewise boxed Boolean below, so that a JSON null
     * can be held instead of failing as a primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    @Volatile
    private var constructorRef: Constructor<DecodedCategoryContainer>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(DecodedCategoryContainer)"
    }

    override fun fromJson(reader: JsonReader): DecodedCategoryContainer {
        var categoryTree: List<Category>? = null
        var filters: List<Filter>? = null
        var sort: String? = null
        var type: DecodedCategoryType? = null
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null
        // mask0 starts with every bit set, and bits 0 to 3 are cleared as categoryTree, filters,
        // type and sort are read; a set bit later tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        var mask1 = 0
        var mask2 = 0
        var mask3 = 0
        var mask4 = 0
        var mask5 = 0
        var mask6 = 0
        var mask7 = 0
        var mask8 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categoryTree = nullableListOfCategoryAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the constructor default rather than falling back to it.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    filters = nullableListOfFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = nullableDecodedCategoryTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    sort = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    // As with mask0, a key present with a null value still sets the flag, so null
                    // is assigned later instead of leaving the existing value.
                    mask1 = 1
                }
                5 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    mask2 = 1
                }
                6 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    mask3 = 1
                }
                7 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    mask4 = 1
                }
                8 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask5 = 1
                }
                9 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    mask6 = 1
                }
                10 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    mask7 = 1
                }
                11 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    mask8 = 1
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means all four low bits were cleared, so every constructor parameter was
        // present. Example: only categoryTree and type read gives 0xfffffffa, which takes the else
        // branch with filters and sort defaulted.
        val result = if (mask0 == 0xfffffff0.toInt()) {
            DecodedCategoryContainer(categoryTree, filters, type, sort)
        } else {
            val localConstructor: Constructor<DecodedCategoryContainer> =
                constructorRef ?: DecodedCategoryContainer::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, DecodedCategoryType::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The marker argument is passed as null; only its parameter type is needed to select
            // this constructor.
            localConstructor.newInstance(categoryTree, filters, type, sort, mask0, null)
        }

        // Set optional properties if they were present in the JSON
        if (mask1 == 1) {
            // Absent properties keep whatever value the constructed object already holds.
            result.apiVersion = apiVersion
        }
        if (mask2 == 1) {
            result.developmentPlatform = developmentPlatform
        }
        if (mask3 == 1) {
            result.environment = environment
        }
        if (mask4 == 1) {
            result.errorClass = errorClass
        }
        if (mask5 == 1) {
            result.message = message
        }
        if (mask6 == 1) {
            result.platformDemandWare = platformDemandWare
        }
        if (mask7 == 1) {
            result.requestUrl = requestUrl
        }
        if (mask8 == 1) {
            result.requestedApiVersion = requestedApiVersion
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: DecodedCategoryContainer?) {
        // Null values are not written here; callers needing them must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }


        // Output key order is fixed here regardless of input order, and null property values are
        // still passed to their adapters.
        writer.beginObject()
        writer.name("categoryTree")
        nullableListOfCategoryAdapter.toJson(writer, value_.categoryTree)

        writer.name("filters")
        nullableListOfFilterAdapter.toJson(writer, value_.filters)

        writer.name("type")
        nullableDecodedCategoryTypeAdapter.toJson(writer, value_.type)

        writer.name("sort")
        nullableStringAdapter.toJson(writer, value_.sort)

        writer.name("apiVersion")
        nullableDoubleAdapter.toJson(writer, value_.apiVersion)

        writer.name("developmentPlatform")
        nullableBooleanAdapter.toJson(writer, value_.developmentPlatform)

        writer.name("environment")
        nullableStringAdapter.toJson(writer, value_.environment)

        writer.name("errorClass")
        nullableStringAdapter.toJson(writer, value_.errorClass)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("platformDemandWare")
        nullableStringAdapter.toJson(writer, value_.platformDemandWare)

        writer.name("requestUrl")
        nullableStringAdapter.toJson(writer, value_.requestUrl)

        writer.name("requestedApiVersion")
        nullableDoubleAdapter.toJson(writer, value_.requestedApiVersion)

        writer.endObject()
    }
}
