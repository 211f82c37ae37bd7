/*
 * Converts WishlistDataContainer to and from JSON with Moshi, reading the "wishLists" key plus
 * eight response fields into one instance. fromJson walks the object once and buffers each
 * recognised value in a local. It builds the object through its constructor, then assigns the
 * other eight fields as properties. toJson writes all nine keys back in a fixed order, and the
 * only mutable state is the cached constructor.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.WishlistEntry
import java.lang.reflect.Constructor

class WishlistDataContainerJsonAdapter(moshi: Moshi) : JsonAdapter<WishlistDataContainer>() {
    /**
     * Key order fixes the indexes that selectName returns and that the when branches in fromJson
     * match; inserting or reordering a name here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wishLists", "apiVersion", "developmentPlatform",
            "environment", "errorClass", "message", "platformDemandWare", "requestUrl", "requestedApiVersion")

    private val nullableListOfWishlistEntryAdapter: JsonAdapter<List<WishlistEntry>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WishlistEntry::class.java), emptySet(),
            "wishLists")

    /**
     * One adapter serves both apiVersion and requestedApiVersion.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    /**
     * One String adapter is shared by environment, errorClass, message, platformDemandWare and
     * requestUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "environment")

    @Volatile
    private var constructorRef: Constructor<WishlistDataContainer>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("WishlistDataContainer").append(')')
    }

    override fun fromJson(reader: JsonReader): WishlistDataContainer {
        var wishLists: List<WishlistEntry>? = null
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null
        // The Set flags record whether a key appeared at all, so a key sent as JSON null can be
        // told apart from a missing key.
        var apiVersionSet = false
        var developmentPlatformSet = false
        var environmentSet = false
        var errorClassSet = false
        var messageSet = false
        var platformDemandWareSet = false
        var requestUrlSet = false
        var requestedApiVersionSet = false
        reader.beginObject()
        // Only wishLists is a constructor parameter, so only bit 0 of mask0 is used; it starts
        // with all bits set and is cleared when the key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    wishLists = nullableListOfWishlistEntryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    apiVersionSet = true
                }
                2 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    developmentPlatformSet = true
                }
                3 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    environmentSet = true
                }
                4 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    errorClassSet = true
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    platformDemandWareSet = true
                }
                7 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    requestUrlSet = true
                }
                8 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    requestedApiVersionSet = true
                }
            }
        }
        reader.endObject()
        // A mask0 of 0xfffffffe means wishLists was present, so the plain constructor is enough.
        // Otherwise the default-arguments constructor gets the mask and a null marker: mask0 stays
        // -1 with bit 0 set, so wishLists takes its default of null.
        var wishlistDataContainer  = if (mask0 == 0xfffffffe.toInt()) {
            WishlistDataContainer(
                wishLists
            )
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?: WishlistDataContainer::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                wishLists,
                mask0,
                null
            )
        }

        // The eight response fields are not constructor parameters, so each is assigned only when
        // its key appeared. An absent key leaves the instance's starting value, while an explicit
        // null overwrites it with null.
        if(apiVersionSet) {
            wishlistDataContainer.apiVersion = apiVersion
        }
        if(developmentPlatformSet) {
            wishlistDataContainer.developmentPlatform = developmentPlatform
        }
        if(environmentSet) {
            wishlistDataContainer.environment = environment
        }
        if(errorClassSet) {
            wishlistDataContainer.errorClass = errorClass
        }
        if(messageSet) {
            wishlistDataContainer.message = message
        }
        if(platformDemandWareSet) {
            wishlistDataContainer.platformDemandWare = platformDemandWare
        }
        if(requestUrlSet) {
            wishlistDataContainer.requestUrl = requestUrl
        }
        if(requestedApiVersionSet) {
            wishlistDataContainer.requestedApiVersion = requestedApiVersion
        }

        return wishlistDataContainer
    }

    /**
     * Hands each value, null or not, to its nested adapter; a null container itself is rejected.
     */
    override fun toJson(writer: JsonWriter, value: WishlistDataContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wishLists")
        nullableListOfWishlistEntryAdapter.toJson(writer, value.wishLists)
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
