/*
 * Converts ProductsDataContainer to and from JSON with Moshi. Each field is handed to a per-type
 * adapter that is fetched from the Moshi instance when this adapter is constructed. Reading
 * matches keys against a fixed option list. It tracks the eleven constructor-parameter fields in a
 * bitmask and the nine property-only fields in boolean flags. It then builds the object with the
 * full constructor, or, when any constructor key was absent, with a cached reflective
 * default-argument constructor. Property-only fields are assigned afterwards, and only if their
 * key appeared. Writing emits all twenty keys in one fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.models.response.category.FacetModel
import com.drateza.middleware.models.response.category.Redirect
import com.drateza.middleware.models.response.category.SortOption
import java.lang.reflect.Constructor

/**
 * Each read keeps its parse state in local variables, so the only mutable field is the lazily
 * cached constructor reference.
 */
@Suppress("unused")
class ProductsDataContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsDataContainer>() {

    /**
     * Order matters: selectName returns a key's index in this list, and the branches 0 to 19 in
     * fromJson depend on exactly this order. Indices 0 to 10 also map to mask bits 0 to 10, so
     * adding or reordering keys means updating the branches, the mask constants and the expected
     * full mask together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total",
        "products",
        "sortOptions",
        "suggestions",
        "redirect",
        "catId",
        "searchTerm",
        "otherFilterResultCount",
        "searchId",
        "correctedQuery",
        "searchAttributionToken",
        "facets",
        "apiVersion",
        "developmentPlatform",
        "environment",
        "errorClass",
        "message",
        "platformDemandWare",
        "requestUrl",
        "requestedApiVersion"
    )

    /**
     * Shared by total and otherFilterResultCount; the boxed Integer type lets a JSON null come
     * back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "total"
    )

    private val nullableListOfProductItemAdapter: JsonAdapter<List<ProductItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductItem::class.java),
        emptySet(),
        "products"
    )

    private val nullableListOfSortOptionAdapter: JsonAdapter<MutableList<SortOption>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SortOption::class.java),
        emptySet(),
        "sortOptions"
    )

    private val nullableSuggestionsAdapter: JsonAdapter<Suggestions?> = moshi.adapter(
        Suggestions::class.java,
        emptySet(),
        "suggestions"
    )

    private val nullableRedirectAdapter: JsonAdapter<Redirect?> = moshi.adapter(
        Redirect::class.java,
        emptySet(),
        "redirect"
    )

    /**
     * One String adapter serves catId, searchTerm, searchId, correctedQuery,
     * searchAttributionToken and every string-valued property field, even though it is requested
     * under the catId name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "catId"
    )

    private val nullableListOfFacetModelAdapter: JsonAdapter<MutableList<FacetModel>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FacetModel::class.java),
        emptySet(),
        "facets"
    )

    /**
     * Shared by apiVersion and requestedApiVersion.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "apiVersion"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "developmentPlatform"
    )

    @Volatile
    private var constructorRef: Constructor<ProductsDataContainer>? = null

    override fun toString(): String {
        // The capacity 43 equals the output length: 21 characters for the prefix with its
        // parenthesis, 21 for the class name and 1 for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ProductsDataContainer").append(')')
        }
    }

    /**
     * Reads one JSON object. Values are collected into locals, the container is built once the
     * object ends, and the properties outside the constructor are applied last.
     */
    override fun fromJson(reader: JsonReader): ProductsDataContainer? {
        // All 32 bits start set, and each constructor key seen clears its bit (index n clears bit
        // n). A bit still set later means that parameter takes its default. With only total and
        // catId present, mask ends as 0xffffffde.
        var mask: Int = -1
        var facets: MutableList<FacetModel>? = null
        var total: Int? = null
        var products: List<ProductItem>? = null
        var sortOptions: MutableList<SortOption>? = null
        var suggestions: Suggestions? = null
        var redirect: Redirect? = null
        var catId: String? = null
        var searchTerm: String? = null
        var otherFilterResultCount: Int? = null
        var searchId: String? = null
        var correctedQuery: String? = null
        var searchAttributionToken: String? = null
        // Property-only fields use Set flags instead of mask bits. A key sent with an explicit
        // null still overwrites the property, while an absent key leaves whatever value
        // construction gave it.
        var facetsSet: Boolean = false
        var apiVersion: Double? = null
        var apiVersionSet: Boolean = false
        var developmentPlatform: Boolean? = null
        var developmentPlatformSet: Boolean = false
        var environment: String? = null
        var environmentSet: Boolean = false
        var errorClass: String? = null
        var errorClassSet: Boolean = false
        var message: String? = null
        var messageSet: Boolean = false
        var platformDemandWare: String? = null
        var platformDemandWareSet: Boolean = false
        var requestUrl: String? = null
        var requestUrlSet: Boolean = false
        var requestedApiVersion: Double? = null
        var requestedApiVersionSet: Boolean = false
        reader.beginObject()
        // selectName returns -1 for a name not in options without consuming it, which is why the
        // -1 branch has to skip the name itself.
        while (reader.hasNext()) {
            // A key repeated in the object is read again and its later value wins; clearing a bit
            // that is already cleared changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0, marking total as supplied even when its JSON value
                    // was null.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    products = nullableListOfProductItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    sortOptions = nullableListOfSortOptionAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    suggestions = nullableSuggestionsAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    redirect = nullableRedirectAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    catId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    searchTerm = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    otherFilterResultCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    searchId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    correctedQuery = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    searchAttributionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    facets = nullableListOfFacetModelAdapter.fromJson(reader)
                    facetsSet = true
                }

                12 -> {
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    apiVersionSet = true
                }

                13 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    developmentPlatformSet = true
                }

                14 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    environmentSet = true
                }

                15 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    errorClassSet = true
                }

                16 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                17 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    platformDemandWareSet = true
                }

                18 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    requestUrlSet = true
                }

                19 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    requestedApiVersionSet = true
                }

                -1 -> {
                    // Unknown keys are dropped. The name and its whole value, including any nested
                    // object or array, are consumed so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: ProductsDataContainer
        // 0xfffff800 has exactly bits 0 to 10 cleared, meaning all eleven constructor keys
        // appeared, so the direct call works. Any missing key leaves its bit set and sends the
        // read down the reflective path.
        if (mask == 0xfffff800.toInt()) {
            // Every constructor parameter was present, so no defaults are needed
            result = ProductsDataContainer(
                total,
                products,
                sortOptions,
                suggestions,
                redirect,
                catId,
                searchTerm,
                otherFilterResultCount,
                searchId,
                correctedQuery,
                searchAttributionToken
            )
        } else {
            // Looks up Kotlin's default-argument constructor: the eleven parameter types, then an
            // int mask and a marker parameter. These types must match ProductsDataContainer's
            // primary constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<ProductsDataContainer> = constructorRef ?:
                ProductsDataContainer::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    Suggestions::class.java,
                    Redirect::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Passes the raw mask, whose set bits tell the constructor which arguments to replace
            // with defaults; bits above 10 stay set but match no parameter. The trailing null
            // fills the marker slot.
            result = localConstructor.newInstance(
                total,
                products,
                sortOptions,
                suggestions,
                redirect,
                catId,
                searchTerm,
                otherFilterResultCount,
                searchId,
                correctedQuery,
                searchAttributionToken,
                mask,
                null
            )
        }
        // These assignments run after construction and only for keys that appeared, so the
        // properties must stay mutable. For keys that never appeared, the values the class
        // initialised them with are kept.
        if (facetsSet) {
            result.facets = facets
        }
        if (apiVersionSet) {
            result.apiVersion = apiVersion
        }
        if (developmentPlatformSet) {
            result.developmentPlatform = developmentPlatform
        }
        if (environmentSet) {
            result.environment = environment
        }
        if (errorClassSet) {
            result.errorClass = errorClass
        }
        if (messageSet) {
            result.message = message
        }
        if (platformDemandWareSet) {
            result.platformDemandWare = platformDemandWare
        }
        if (requestUrlSet) {
            result.requestUrl = requestUrl
        }
        if (requestedApiVersionSet) {
            result.requestedApiVersion = requestedApiVersion
        }
        return result
    }

    /**
     * Writes one container as a JSON object, taking each value straight from the object's
     * properties.
     */
    override fun toJson(writer: JsonWriter, value_: ProductsDataContainer?) {
        if (value_ == null) {
            // A null container is rejected rather than written; callers who need null output must
            // wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whether or not it was present when read, in the same order as
        // options. Whether a null value still produces its key depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("products")
        nullableListOfProductItemAdapter.toJson(writer, value_.products)
        writer.name("sortOptions")
        nullableListOfSortOptionAdapter.toJson(writer, value_.sortOptions)
        writer.name("suggestions")
        nullableSuggestionsAdapter.toJson(writer, value_.suggestions)
        writer.name("redirect")
        nullableRedirectAdapter.toJson(writer, value_.redirect)
        writer.name("catId")
        nullableStringAdapter.toJson(writer, value_.catId)
        writer.name("searchTerm")
        nullableStringAdapter.toJson(writer, value_.searchTerm)
        writer.name("otherFilterResultCount")
        nullableIntAdapter.toJson(writer, value_.otherFilterResultCount)
        writer.name("searchId")
        nullableStringAdapter.toJson(writer, value_.searchId)
        writer.name("correctedQuery")
        nullableStringAdapter.toJson(writer, value_.correctedQuery)
        writer.name("searchAttributionToken")
        nullableStringAdapter.toJson(writer, value_.searchAttributionToken)
        // Property-only fields follow the constructor fields, still in options order.
        writer.name("facets")
        nullableListOfFacetModelAdapter.toJson(writer, value_.facets)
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
        // Closes the object opened above; begin and end calls on the writer have to stay balanced.
        writer.endObject()
    }
}
