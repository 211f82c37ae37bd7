/*
 * Converts WishlistResponse to and from JSON with Moshi, covering its own wishLists list and eight
 * properties inherited from TWGApiResponse. Only wishLists is a constructor parameter, so only it
 * is tracked in the constructor bitmask. The inherited properties are gathered with separate seen
 * flags and assigned onto the object after it is built. Construction uses the plain constructor
 * when wishLists was present, and otherwise a cached synthetic defaults constructor. Writing emits
 * all nine keys in fixed order through four delegate adapters fetched from Moshi when the adapter
 * is constructed.
 */
package com.drateza.middleware.models.response.wishlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WishlistResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WishlistResponse>() {
    /**
     * Index 0 is the class's own property and indexes 1 to 8 are the inherited ones; this order
     * must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "wishLists",
            "apiVersion",
            "developmentPlatform",
            "environment",
            "errorClass",
            "message",
            "platformDemandWare",
            "requestUrl",
            "requestedApiVersion",
        )

    private val nullableListOfWishlistEntryV2Adapter: JsonAdapter<List<WishlistEntryV2>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WishlistEntryV2::class.java,
            ),
            emptySet(),
            "wishLists",
        )

    /**
     * Shared by apiVersion and requestedApiVersion; as a boxed Double it accepts JSON null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "apiVersion",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "developmentPlatform",
        )

    /**
     * This one String adapter handles all five inherited string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "environment",
        )

    @Volatile
    private var constructorRef: Constructor<WishlistResponse>? = null

    override fun fromJson(reader: JsonReader): WishlistResponse {
        var wishLists: List<WishlistEntryV2>? = null

        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null

        // These flags tell a missing key from an explicit null, because the inherited properties
        // sit outside the constructor mask.
        var setApiVersion = false
        var setDevelopmentPlatform = false
        var setEnvironment = false
        var setErrorClass = false
        var setMessage = false
        var setPlatformDemandWare = false
        var setRequestUrl = false
        var setRequestedApiVersion = false

        // Only bit 0, for wishLists, is ever cleared here.
        var i = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and value are both skipped so reading continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The list adapter decodes each element with an element adapter for
                    // WishlistEntryV2.
                    wishLists = nullableListOfWishlistEntryV2Adapter.fromJson(reader)
                    i = i and 1.inv()
                }

                // The flag is set even when the value is null, so a JSON null later overwrites the
                // property with null.
                1 -> {
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    setApiVersion = true
                }

                2 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    setDevelopmentPlatform = true
                }

                3 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    setEnvironment = true
                }

                4 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    setErrorClass = true
                }

                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    setMessage = true
                }

                6 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    setPlatformDemandWare = true
                }

                7 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    setRequestUrl = true
                }

                8 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    setRequestedApiVersion = true
                }
            }
        }
        reader.endObject()

        val result: WishlistResponse =
            if (i == -2) {
                WishlistResponse(
                    wishLists,
                )
            } else {
                // Without wishLists the mask stays -1, so the synthetic constructor gives that
                // parameter its default of null.
                val localConstructor: Constructor<WishlistResponse> =
                    this.constructorRef ?: WishlistResponse::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }

                // The trailing null fills the marker parameter that marks the synthetic
                // constructor's signature.
                localConstructor.newInstance(
                    wishLists,
                    i,
                    null,
                )
            }

        // Each inherited property is assigned only if its key appeared, so absent keys keep the
        // value the object had after construction. These assignments must come after the object is
        // built.
        if (setApiVersion) {
            result.apiVersion = apiVersion
        }
        if (setDevelopmentPlatform) {
            result.developmentPlatform = developmentPlatform
        }
        if (setEnvironment) {
            result.environment = environment
        }
        if (setErrorClass) {
            result.errorClass = errorClass
        }
        if (setMessage) {
            result.message = message
        }
        if (setPlatformDemandWare) {
            result.platformDemandWare = platformDemandWare
        }
        if (setRequestUrl) {
            result.requestUrl = requestUrl
        }
        if (setRequestedApiVersion) {
            result.requestedApiVersion = requestedApiVersion
        }
        return result
    }

    /**
     * A null value throws; wrapping the adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: WishlistResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("wishLists")
        nullableListOfWishlistEntryV2Adapter.toJson(writer, value_.wishLists)

        // The inherited properties follow wishLists in the same order as the option list.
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

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the name and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(")
            append("WishlistResponse")
            append(')')
        }
}
