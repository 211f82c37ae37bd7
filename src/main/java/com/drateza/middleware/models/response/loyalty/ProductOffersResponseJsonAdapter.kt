/*
 * Converts between JSON objects and ProductOffersResponse for Moshi. fromJson matches keys against
 * a fixed name table, reads values through shared per-type adapters and records which keys
 * appeared. Only products goes to a constructor; the eight other keys are assigned to mutable
 * properties afterwards, and only when present. When products is missing, a reflective
 * default-argument constructor builds the object; it is looked up once and cached. toJson writes
 * all nine keys in table order.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductOffersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductOffersResponse>() {
    /**
     * Index order must match the when branches in fromJson: index 0 is products and index 8 is
     * requestedApiVersion.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("products", "apiVersion", "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare", "requestUrl", "requestedApiVersion")

    private val nullableListOfProductOffersResponseItemAdapter: JsonAdapter<List<ProductOffersResponseItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductOffersResponseItem::class.java), emptySet(), "products")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "environment")

    @Volatile
    private var constructorRef: Constructor<ProductOffersResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProductOffersResponse)"

    override fun fromJson(reader: JsonReader): ProductOffersResponse {
        var products: List<ProductOffersResponseItem>? = null
        var apiVersion: kotlin.Double? = null
        var developmentPlatform: kotlin.Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: kotlin.Double? = null
        // Bit 0 of mask0 is cleared once products is read, and a set bit tells the
        // default-argument constructor to use its default. mask1 to mask8 are plain flags marking
        // that a key was seen, even when its value was null.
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
                    // Keys not in options are dropped together with their values, so unknown
                    // fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here yields a null list but still clears bit 0, so the
                    // constructor gets null rather than its default.
                    products = nullableListOfProductOffersResponseItemAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    mask1 = 1
                }
                2 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    mask2 = 1
                }
                3 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    mask3 = 1
                }
                4 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    mask4 = 1
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask5 = 1
                }
                6 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    mask6 = 1
                }
                7 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    mask7 = 1
                }
                8 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    mask8 = 1
                }
            }
        }
        reader.endObject()

        // Example: {"products":[]} gives mask0 = -1 and not 1 = -2 = 0xfffffffe, so the plain
        // constructor runs. {"message":"x"} leaves mask0 at -1 and takes the reflective path.
        val result = if (mask0 == 0xfffffffe.toInt()) {
            ProductOffersResponse(
                products = products
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ProductOffersResponse> = this.constructorRef ?:
                ProductOffersResponse::class.java.getDeclaredConstructor(List::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Because bit 0 of mask0 is still set, the declared default replaces the products
            // argument; null fills the marker slot.
            localConstructor.newInstance(
                products,
                mask0,
                null
            )
        }
        // Absent keys keep whatever the class initialises, while an explicit JSON null overwrites
        // that value with null.
        if (mask1 != 0) { result.apiVersion = apiVersion }
        if (mask2 != 0) { result.developmentPlatform = developmentPlatform }
        if (mask3 != 0) { result.environment = environment }
        if (mask4 != 0) { result.errorClass = errorClass }
        if (mask5 != 0) { result.message = message }
        if (mask6 != 0) { result.platformDemandWare = platformDemandWare }
        if (mask7 != 0) { result.requestUrl = requestUrl }
        if (mask8 != 0) { result.requestedApiVersion = requestedApiVersion }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ProductOffersResponse?) {
        // Null input is rejected; callers needing null support use the nullSafe() wrapper named in
        // the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        nullableListOfProductOffersResponseItemAdapter.toJson(writer, value_.products)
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
