/*
 * Reads and writes CategoriesDataContainer JSON. fromJson consumes one object and matches names
 * against options by index. It tracks whether "categoryTree" appeared in mask0 and which of the
 * eight inherited fields appeared in mask1. mask0 then chooses between the one-argument
 * constructor and a reflective call to the defaults constructor, and mask1 controls which
 * inherited properties are assigned afterwards. toJson emits the same nine names in options order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.category.Category
import java.lang.reflect.Constructor

class CategoriesDataContainerJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesDataContainer>() {

    /**
     * Each position here is the number a when branch in fromJson tests, so this list and those
     * branches must change together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("categoryTree", "apiVersion", "developmentPlatform",
                    "environment", "errorClass", "message", "platformDemandWare", "requestUrl",
                    "requestedApiVersion")
    /**
     * Types.newParameterizedType builds the full List<Category> type so that Moshi resolves an
     * adapter for the element type, not for a raw List.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
                    emptySet(), "categories")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")
    /**
     * This single String adapter decodes environment, errorClass, message, platformDemandWare and
     * requestUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "environment")

    /**
     * Filled on the first fallback parse and reused after that; reads and writes go through a
     * volatile field, so a concurrent first use at worst repeats the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CategoriesDataContainer>? = null

    override fun toString(): String = StringBuilder(45).apply {
        append("GeneratedJsonAdapter(").append("CategoriesDataContainer").append(')')
    }.toString()

    /**
     * Unknown names are skipped. A name given with an explicit JSON null is treated as present and
     * stores null.
     */
    override fun fromJson(reader: JsonReader): CategoriesDataContainer {
        var categories: List<Category>? = null
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null

        var errorClass: String? = null

        var message: String? = null

        var platformDemandWare: String? = null

        var requestUrl: String? = null

        var requestedApiVersion: Double? = null

        // mask0 starts at -1, all bits set, and only bit 0 (categories) is ever cleared. mask1 has
        // bits 0 to 7 cleared for apiVersion through requestedApiVersion in options order. A set
        // bit means the value was absent.
        var mask0 = -1
        var mask1 = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 0).inv()
                }
                2 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                3 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                4 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                6 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
                7 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }
                8 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 7).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means only bit 0 was cleared, so categoryTree was read. When the JSON lacks
        // it, mask0 stays -1, the else branch runs, and the defaults constructor applies the
        // declared null default for categories.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CategoriesDataContainer(categories).apply {
                // Inherited properties are assigned only when their bit is cleared, so names
                // missing from the JSON keep the values the instance has after construction.
                if (mask1 and 0x1 == 0) {
                    this.apiVersion = apiVersion
                }
                if (mask1 and 0x2 == 0) {
                    this.developmentPlatform = developmentPlatform
                }
                if (mask1 and 0x4 == 0) {
                    this.environment = environment
                }
                if (mask1 and 0x8 == 0) {
                    this.errorClass = errorClass
                }
                if (mask1 and 0x10 == 0) {
                    this.message = message
                }
                if (mask1 and 0x20 == 0) {
                    this.platformDemandWare = platformDemandWare
                }
                if (mask1 and 0x40 == 0) {
                    this.requestUrl = requestUrl
                }
                if (mask1 and 0x80 == 0) {
                    this.requestedApiVersion = requestedApiVersion
                }
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: CategoriesDataContainer::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
            // mask0 tells the constructor which parameters take their defaults, and the null fills
            // the marker slot.
            return localConstructor.newInstance(categories, mask0, null).apply {
                if (mask1 and 0x1 == 0) {
                    this.apiVersion = apiVersion
                }
                if (mask1 and 0x2 == 0) {
                    this.developmentPlatform = developmentPlatform
                }
                if (mask1 and 0x4 == 0) {
                    this.environment = environment
                }
                if (mask1 and 0x8 == 0) {
                    this.errorClass = errorClass
                }
                if (mask1 and 0x10 == 0) {
                    this.message = message
                }
                if (mask1 and 0x20 == 0) {
                    this.platformDemandWare = platformDemandWare
                }
                if (mask1 and 0x40 == 0) {
                    this.requestUrl = requestUrl
                }
                if (mask1 and 0x80 == 0) {
                    this.requestedApiVersion = requestedApiVersion
                }
            }
        }
    }

    /**
     * Rejects a null value with a NullPointerException; callers that need to write null should use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CategoriesDataContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        // The nine names always go out in this order, with null values passed to the writer, which
        // decides through serializeNulls whether null entries are emitted.
        writer.beginObject()
        writer.name("categoryTree")
        nullableListOfCategoryAdapter.toJson(writer, value.categories)
        writer.name("apiVersion")
        nullableDoubleAdapter.toJson(writer, value.apiVersion)
        writer.name("developmentPlatform")
        nullableBooleanAdapter.toJson(writer, value.developmentPlatform)
        writer.name("environment")
        nullableStringAdapter.toJson(writer, value.environment)
        writer.name("errorClass")
        nullableStringAdapter.toJson(writer, value.errorClass)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("platformDemandWare")
        nullableStringAdapter.toJson(writer, value.platformDemandWare)
        writer.name("requestUrl")
        nullableStringAdapter.toJson(writer, value.requestUrl)
        writer.name("requestedApiVersion")
        nullableDoubleAdapter.toJson(writer, value.requestedApiVersion)
        writer.endObject()
    }
}
