/*
 * Converts ProductSummaryResponse to and from JSON, covering its own products list and eight
 * nullable fields it inherits from TWGApiResponse. fromJson collects every recognised value into
 * locals, constructs the response with products only, and then assigns the inherited fields inside
 * apply. Per-field flags separate a key that was absent from one present with JSON null, so absent
 * keys leave whatever default the base type holds. toJson hands all nine keys to the writer, nulls
 * included.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductSummaryResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProductSummaryResponse>() {

    /**
     * Order matters: selectName returns each name's position in this list, and the when branches
     * below rely on products being 0 through requestedApiVersion being 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products", "apiVersion",
            "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare", "requestUrl",
            "requestedApiVersion")

    /**
     * Element conversion is delegated to whatever adapter Moshi supplies for Product.
     */
    private val listOfProductAdapter: JsonAdapter<List<Product>> = moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
            "products")

    // Boxed types, so that JSON nulls are accepted
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "developmentPlatform")

    /**
     * The trailing name argument only labels this lookup in Moshi's error messages. The same
     * String adapter is reused for environment, errorClass, message, platformDemandWare and
     * requestUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "environment")

    override fun toString(): String {
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("ProductSummaryResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ProductSummaryResponse {
        var products: List<Product>? = null
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null
        // Each flag stays 0 until its key is read. A key present with JSON null still sets its
        // flag to 1 while the value stays null, so that null is assigned later.
        var apiVersionSet: Int = 0
        var developmentPlatformSet: Int = 0
        var environmentSet: Int = 0
        var errorClassSet: Int = 0
        var messageSet: Int = 0
        var platformDemandWareSet: Int = 0
        var requestUrlSet: Int = 0
        var requestedApiVersionSet: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 covers names outside options; skipName followed by skipValue discards the whole
            // pair, including any nested object or array.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike the other keys, an explicit null for products throws unexpectedNull
                    // immediately.
                    products = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
                            "products", reader)
                }
                1 -> {
                    // Repeated keys overwrite the local, so the last occurrence wins for every
                    // field.
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    apiVersionSet = 1
                }
                2 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    developmentPlatformSet = 1
                }
                3 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    environmentSet = 1
                }
                4 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    errorClassSet = 1
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = 1
                }
                6 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    platformDemandWareSet = 1
                }
                7 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    requestUrlSet = 1
                }
                8 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    requestedApiVersionSet = 1
                }
            }
        }
        reader.endObject()
        // Only products goes through the constructor, and a missing key throws missingProperty
        // only after the whole object has been consumed.
        return ProductSummaryResponse(products ?: throw Util.missingProperty("products", "products", reader)).apply {
            // Example: {"products":[],"message":null} sets messageSet to 1 and assigns null to
            // message, while apiVersion, never seen, keeps the base type's value.
            if (apiVersionSet != 0) {
                this@apply.apiVersion = apiVersion
            }
            if (developmentPlatformSet != 0) {
                this@apply.developmentPlatform = developmentPlatform
            }
            if (environmentSet != 0) {
                this@apply.environment = environment
            }
            if (errorClassSet != 0) {
                this@apply.errorClass = errorClass
            }
            if (messageSet != 0) {
                this@apply.message = message
            }
            if (platformDemandWareSet != 0) {
                this@apply.platformDemandWare = platformDemandWare
            }
            if (requestUrlSet != 0) {
                this@apply.requestUrl = requestUrl
            }
            if (requestedApiVersionSet != 0) {
                this@apply.requestedApiVersion = requestedApiVersion
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductSummaryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Unlike fromJson, output does not skip absent values: every key is passed to the writer.
        // Null fields go through the nullable adapters, so whether they appear as JSON null
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("products")
        listOfProductAdapter.toJson(writer, value.products)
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
