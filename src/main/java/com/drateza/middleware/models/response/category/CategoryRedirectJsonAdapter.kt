/*
 * Converts CategoryRedirect to and from JSON with Moshi, handing each field to a nullable adapter
 * taken from the Moshi instance at construction. fromJson matches names against a fixed option
 * list and records in a bit mask which of the five fields appeared. If all five appeared it calls
 * the primary constructor; otherwise it calls the Kotlin default-arguments constructor through
 * reflection so the declared defaults fill the absent fields. toJson always writes all five names,
 * passing null values to the nested adapters.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * @suppress
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "unused")
class CategoryRedirectJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryRedirect>() {

    /**
     * The order of these names fixes the indices that selectName returns, so it must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isUrl", "sort",
            "redirectedCategoryId", "redirectedSubCategoryCount", "filterList")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "sort")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "redirectedSubCategoryCount")

    private val nullableListOfFilterAdapter: JsonAdapter<List<Filter>?> =
            moshi.adapter<List<Filter>?>(Types.newParameterizedType(List::class.java, Filter::class.java),
                    emptySet(), "filterList")

    @Volatile
    private var constructorRef: Constructor<CategoryRedirect>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("CategoryRedirect").append(')') }
    override fun fromJson(reader: JsonReader): CategoryRedirect {
        var isUrl: Boolean? = null
        var sort: String? = null
        var redirectedCategoryId: String? = null
        var redirectedSubCategoryCount: Int? = null
        var filterList: List<Filter>? = null
        // Starts with every bit set, and each field found clears its own bit, so bits 0 to 4 end
        // up marking the absent fields.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isUrl = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, since the mask tracks
                    // whether a key is present, not its value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    sort = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    redirectedCategoryId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    redirectedSubCategoryCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    filterList = nullableListOfFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together drop a key that is not in options along with
                    // its whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the low five bits clear, meaning every field was present; if only isUrl
        // and sort appear, mask0 is 0xfffffffc and the reflective path runs.
        if (mask0 == 0xffffffe0.toInt()) {
            return CategoryRedirect(
                    isUrl = isUrl,
                    sort = sort,
                    redirectedCategoryId = redirectedCategoryId,
                    redirectedSubCategoryCount = redirectedSubCategoryCount,
                    filterList = filterList,
            )
        } else {
            // Matches the synthetic defaults constructor: the five fields, an int mask naming the
            // defaults to apply, and Moshi's marker type.
            val localConstructor: Constructor<CategoryRedirect> = this.constructorRef ?:
                    CategoryRedirect::class.java.getDeclaredConstructor(
                            Boolean::class.javaObjectType, String::class.java,
                            String::class.java, Int::class.javaObjectType, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The mask passes straight through as the defaults selector, and the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                    isUrl, sort, redirectedCategoryId, redirectedSubCategoryCount, filterList,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CategoryRedirect?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isUrl")
        nullableBooleanAdapter.toJson(writer, value_.isUrl)
        writer.name("sort")
        nullableStringAdapter.toJson(writer, value_.sort)
        writer.name("redirectedCategoryId")
        nullableStringAdapter.toJson(writer, value_.redirectedCategoryId)
        writer.name("redirectedSubCategoryCount")
        nullableIntAdapter.toJson(writer, value_.redirectedSubCategoryCount)
        writer.name("filterList")
        nullableListOfFilterAdapter.toJson(writer, value_.filterList)
        writer.endObject()
    }
}
