/*
 * Converts ReviewsContainer objects to and from JSON objects with ten keys, using Moshi's
 * streaming reader and writer. Two keys feed constructor parameters, and eight are properties
 * assigned after the object is built. fromJson records which keys appeared in two bit masks. mask0
 * starts with all bits set and clears one bit per constructor key; mask1 starts at zero and sets
 * one bit per property key. mask0 chooses between the plain constructor and Kotlin's
 * default-argument constructor called by reflection, and mask1 decides which properties are
 * overwritten.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.ValvaVioReview
import java.lang.reflect.Constructor

/**
 * The code behind Moshi's adapter for [ReviewsContainer]
 *
 */
class ReviewsContainerJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewsContainer>() {
    /**
     * selectName returns a key's index in this list, or -1 for any other key. The order here must
     * therefore match the branch numbers in fromJson and the mask bit each branch touches. Keys
     * match exactly, case included.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("reviews", "nextPageUrl", "apiVersion", "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare", "requestUrl", "requestedApiVersion")

    /**
     * Types.newParameterizedType builds the element-typed List type, so Moshi resolves an adapter
     * for a list of ValvaVioReview rather than for a raw List.
     */
    private val nullableListOfValvaVioReviewAdapter:JsonAdapter<List<ValvaVioReview>?> = moshi.adapter<List<ValvaVioReview>?>(Types.newParameterizedType(List::class.java, ValvaVioReview::class.java), emptySet(), "reviews")

    /**
     * One String adapter is shared by all six string keys, not only nextPageUrl.
     */
    private val nullableStringAdapter:JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "nextPageUrl")

    /**
     * javaObjectType requests the boxed Double, so the adapter can carry null; both apiVersion and
     * requestedApiVersion use it.
     */
    private val nullableDoubleAdapter:JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "apiVersion")

    /**
     * Requests the boxed Boolean for the same reason, so developmentPlatform may be null.
     */
    private val nullableBooleanAdapter:JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    @Volatile private var constructorRef: Constructor<ReviewsContainer>? = null

    public override fun toJson(writer: JsonWriter, value_: ReviewsContainer?) {
        // Null is rejected rather than written as JSON null; callers that need null output wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in options order on every call, including null ones. The
        // writer's serializeNulls setting decides whether a null pair reaches the output.
        writer.beginObject()
        writer.name("reviews")
        this.nullableListOfValvaVioReviewAdapter.toJson(writer, value_.reviews)
        writer.name("nextPageUrl")
        this.nullableStringAdapter.toJson(writer, value_.nextPageUrl)
        writer.name("apiVersion")
        this.nullableDoubleAdapter.toJson(writer, value_.apiVersion)
        writer.name("developmentPlatform")
        this.nullableBooleanAdapter.toJson(writer, value_.developmentPlatform)
        writer.name("environment")
        this.nullableStringAdapter.toJson(writer, value_.environment)
        writer.name("errorClass")
        this.nullableStringAdapter.toJson(writer, value_.errorClass)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.name("platformDemandWare")
        this.nullableStringAdapter.toJson(writer, value_.platformDemandWare)
        writer.name("requestUrl")
        this.nullableStringAdapter.toJson(writer, value_.requestUrl)
        writer.name("requestedApiVersion")
        this.nullableDoubleAdapter.toJson(writer, value_.requestedApiVersion)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ReviewsContainer? {
        // Every local starts as null, so keys that never appear still have a value. The masks, not
        // these values, tell an absent key apart from an explicit JSON null.
        var reviews:List<ValvaVioReview>? = null
        var nextPageUrl:String? = null
        var apiVersion:Double? = null
        var developmentPlatform:Boolean? = null
        var environment:String? = null
        var errorClass:String? = null
        var message:String? = null
        var platformDemandWare:String? = null
        var requestUrl:String? = null
        var requestedApiVersion:Double? = null
        // mask0 begins with all 32 bits set; bit 0 stands for reviews and bit 1 for nextPageUrl.
        // mask1 begins clear; bits 0 to 7 stand for the eight property keys in options order.
        var mask0 = -1
        var mask1 = 0
        // A top-level JSON null fails here; a nullSafe() wrapper handles null before this method
        // is reached.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key is read again, and its later value replaces the earlier one;
                // clearing the bit a second time changes nothing.
                0 -> {
                    reviews = this.nullableListOfValvaVioReviewAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    nextPageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                // Property keys only store the value and set a mask1 bit. They cannot be passed to
                // the constructor, so assignment waits until the object exists.
                2 -> {
                    apiVersion = this.nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000001
                }
                3 -> {
                    developmentPlatform = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000002
                }
                4 -> {
                    environment = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000004
                }
                5 -> {
                    errorClass = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000008
                }
                6 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000010
                }
                7 -> {
                    platformDemandWare = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000020
                }
                8 -> {
                    requestUrl = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000040
                }
                9 -> {
                    requestedApiVersion = this.nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000080
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must run before
                    // skipValue discards the value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        reader.endObject()
        val result: ReviewsContainer
        // 0xfffffffc means bits 0 and 1 are both clear, so both constructor keys appeared and the
        // plain constructor can take them. Example: input holding only reviews leaves mask0 at
        // 0xfffffffe, so the else branch runs with bit 1 set and nextPageUrl takes its declared
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            result = ReviewsContainer(
                    reviews = reviews,
                    nextPageUrl = nextPageUrl)
        } else {
            // Kotlin's default-argument constructor takes the two values, the mask and a null
            // marker; each parameter whose mask bit is set receives its default instead of the
            // passed value. If ReviewsContainer's constructor parameters change, this type list
            // must change too, or the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<ReviewsContainer> = this.constructorRef ?:
                    ReviewsContainer::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                        this@ReviewsContainerJsonAdapter.constructorRef = this
                    }
            // Exceptions thrown inside the constructor surface wrapped in
            // InvocationTargetException from this reflective call.
            result = localConstructor.newInstance(
                    reviews,
                    nextPageUrl,
                    mask0,
                    null)
        }
        // Inherited response fields are only set when present in the JSON
        return result.apply {
            // A property is assigned only when its bit is set. An absent key keeps the value the
            // object had after construction, while a key present with JSON null sets the bit and
            // stores null. Example: input containing only apiVersion 2.0 leaves mask1 at 1, so
            // only apiVersion is written.
            if ((mask1 and 0x00000001) != 0) {
                this.apiVersion = apiVersion
            }
            if ((mask1 and 0x00000002) != 0) {
                this.developmentPlatform = developmentPlatform
            }
            if ((mask1 and 0x00000004) != 0) {
                this.environment = environment
            }
            if ((mask1 and 0x00000008) != 0) {
                this.errorClass = errorClass
            }
            if ((mask1 and 0x00000010) != 0) {
                this.message = message
            }
            if ((mask1 and 0x00000020) != 0) {
                this.platformDemandWare = platformDemandWare
            }
            if ((mask1 and 0x00000040) != 0) {
                this.requestUrl = requestUrl
            }
            if ((mask1 and 0x00000080) != 0) {
                this.requestedApiVersion = requestedApiVersion
            }
        }
    }

    public override fun toString(): String {
        // 38 is the exact length: 21 characters of prefix, 16 of class name and 1 closing
        // parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ReviewsContainer").append(')')
        }
    }
}
