/*
 * Turns a JSON object into an InstagramTile and writes one back out, using Moshi. When reading,
 * fromJson matches each key against the options table and decodes the value with a delegate
 * adapter. The five constructor values are tracked by bits in mask0, and the eight later
 * properties by boolean flags. Once the object ends, the mask picks either a plain constructor
 * call or a reflective call to the defaults-aware constructor. After that, only the properties
 * whose keys were seen are overwritten. Writing always emits all thirteen names in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class was auto generated.
 */
class InstagramTileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstagramTile>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * when branches in fromJson. Reordering, adding or removing a name without changing those
     * branches would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "cleaned_title", "imageURL", "authorURL", "products", "apiVersion",
            "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
            "requestUrl", "requestedApiVersion")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * A parameterized List<InstagramProduct> type is needed so the delegate adapter knows the
     * element type. A raw List would not tell it how to decode each product.
     */
    private val nullableListOfInstagramProductAdapter:
            JsonAdapter<List<InstagramTile.InstagramProduct>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            InstagramTile.InstagramProduct::class.java), emptySet(), "products")

    /**
     * javaObjectType asks for the boxed Double, so a JSON null decodes to null rather than failing
     * as a primitive would. The Boolean adapter below uses the same approach.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "developmentPlatform")

    @Volatile
    private var constructorRef: Constructor<InstagramTile>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("InstagramTile").append(')')
    }

    /**
     * Reads the object in one pass into locals and only builds the tile at the end, because the
     * constructor needs all five values at once. Keys missing from options are skipped, so extra
     * JSON fields are ignored.
     */
    override fun fromJson(reader: JsonReader): InstagramTile {
        var title: String? = null
        var cleanedTitle: String? = null
        var imageURL: String? = null
        var authorURL: String? = null
        var products: List<InstagramTile.InstagramProduct>? = null
        var apiVersion: Double? = null
        // These flags tell "key absent" apart from "key present with null". An explicit null still
        // sets the flag, so the property is overwritten with null instead of keeping its initial
        // value.
        var apiVersionSet = false
        var developmentPlatform: Boolean? = null
        var developmentPlatformSet = false
        var environment: String? = null
        var environmentSet = false
        var errorClass: String? = null
        var errorClassSet = false
        var message: String? = null
        var messageSet = false
        var platformDemandWare: String? = null
        var platformDemandWareSet = false
        var requestUrl: String? = null
        var requestUrlSet = false
        var requestedApiVersion: Double? = null
        var requestedApiVersionSet = false
        // Tracks which constructor parameters were present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one. Its bit or flag is
            // simply set again, so duplicates are not detected.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Each constructor value clears its own bit from mask0, which starts with all
                    // bits set. For example, reading title turns -1 (0xffffffff) into 0xfffffffe,
                    // and reading products then clears 0x10 to give 0xffffffee.
                    mask0 = mask0 and (0x00000001.inv())
                }
                1 -> {
                    cleanedTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002.inv())
                }
                2 -> {
                    imageURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004.inv())
                }
                3 -> {
                    authorURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000008.inv())
                }
                4 -> {
                    products = nullableListOfInstagramProductAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000010.inv())
                }
                5 -> {
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    // Properties from index 5 onward are not constructor parameters, so they get a
                    // flag instead of a mask bit.
                    apiVersionSet = true
                }
                6 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    developmentPlatformSet = true
                }
                7 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    environmentSet = true
                }
                8 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    errorClassSet = true
                }
                9 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                10 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    platformDemandWareSet = true
                }
                11 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    requestUrlSet = true
                }
                12 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    requestedApiVersionSet = true
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits were cleared, so every constructor value came from
        // the JSON and the ordinary constructor can be called. With only title and products
        // present, the mask is 0xffffffee and does not match. The reflective branch is taken, and
        // bits 1 to 3 stay set.
        return if (mask0 == 0xffffffe0.toInt()) {
            InstagramTile(
                title, cleanedTitle, imageURL, authorURL, products
            ).also {
                it.apiVersion = if (apiVersionSet) {
                    apiVersion
                } else {
                    // When the key was missing, the property is assigned its own current value.
                    // This keeps whatever the constructed instance already holds.
                    it.apiVersion
                }
                it.developmentPlatform = if (developmentPlatformSet) {
                    developmentPlatform
                } else {
                    it.developmentPlatform
                }
                it.environment = if (environmentSet) {
                    environment
                } else {
                    it.environment
                }
                it.errorClass = if (errorClassSet) {
                    errorClass
                } else {
                    it.errorClass
                }
                it.message = if (messageSet) {
                    message
                } else {
                    it.message
                }
                it.platformDemandWare = if (platformDemandWareSet) {
                    platformDemandWare
                } else {
                    it.platformDemandWare
                }
                it.requestUrl = if (requestUrlSet) {
                    requestUrl
                } else {
                    it.requestUrl
                }
                it.requestedApiVersion = if (requestedApiVersionSet) {
                    requestedApiVersion
                } else {
                    it.requestedApiVersion
                }
            }
        } else {
            // This looks up the constructor that takes the five values, an Int mask and the
            // default-argument marker type. Under Kotlin's convention, each set bit in the mask
            // makes the constructor use that parameter's default instead of the value passed in.
            val localConstructorRef = this.constructorRef ?:
            InstagramTile::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
                }
            // The raw mask0 is passed as the mask, so any constructor value absent from the JSON
            // gets its declared default, and the argument supplied for it is ignored. The marker
            // argument is null.
            localConstructorRef.newInstance(
                    title,
                cleanedTitle,
                    imageURL,
                    authorURL,
                    products,
                    mask0,
                    null).also {
                it.apiVersion = if (apiVersionSet) {
                    apiVersion
                } else {
                    it.apiVersion
                }
                it.developmentPlatform = if (developmentPlatformSet) {
                    developmentPlatform
                } else {
                    it.developmentPlatform
                }
                it.environment = if (environmentSet) {
                    environment
                } else {
                    it.environment
                }
                it.errorClass = if (errorClassSet) {
                    errorClass
                } else {
                    it.errorClass
                }
                it.message = if (messageSet) {
                    message
                } else {
                    it.message
                }
                it.platformDemandWare = if (platformDemandWareSet) {
                    platformDemandWare
                } else {
                    it.platformDemandWare
                }
                it.requestUrl = if (requestUrlSet) {
                    requestUrl
                } else {
                    it.requestUrl
                }
                it.requestedApiVersion = if (requestedApiVersionSet) {
                    requestedApiVersion
                } else {
                    it.requestedApiVersion
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: InstagramTile?) {
        if (value_ == null) {
            // A null tile is rejected here, so callers that need to write null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null. Whether a null pair actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("cleaned_title")
        nullableStringAdapter.toJson(writer, value_.cleaned_title)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.name("authorURL")
        nullableStringAdapter.toJson(writer, value_.authorURL)
        writer.name("products")
        nullableListOfInstagramProductAdapter.toJson(writer, value_.products)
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
