/*
 * Decodes and encodes ProductShipmentInfoContainer, covering its products list plus eight response
 * fields it inherits from TWGApiResponse. fromJson reads each key into a local and raises a
 * matching Set flag. Only products goes through the constructor; the inherited fields are assigned
 * afterwards, each only if its key was present, so absent keys keep the value the object has after
 * construction. toJson writes every key in a fixed order, inherited ones included. Four value
 * adapters, one per distinct type, serve all nine keys.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] implementation for [ProductShipmentInfoContainer]
 *
 */
class ProductShipmentInfoContainerJsonAdapter(moshi: Moshi) : JsonAdapter<ProductShipmentInfoContainer>() {

    /**
     * The index order here drives the when in fromJson: 0 is products, and 1 to 8 are the
     * inherited fields in the order listed.
     */
    private val options = JsonReader.Options.of(
            "products", "apiVersion", "developmentPlatform", "environment", "errorClass", "message",
            "platformDemandWare", "requestUrl", "requestedApiVersion"
    )

    /**
     * Built from the parameterized type ArrayList<ProductShipmentInfoItem>, so Moshi decodes each
     * element with the ProductShipmentInfoItem adapter it resolves.
     */
    private val nullableArrayListOfProductShipmentInfoItemAdapter = moshi.adapter<ArrayList<ProductShipmentInfoItem>?>(
            Types.newParameterizedType(ArrayList::class.java, ProductShipmentInfoItem::class.java), emptySet(),
            "products"
    )

    /**
     * Shared by apiVersion and requestedApiVersion.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "apiVersion")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    /**
     * Shared by all five String keys: environment, errorClass, message, platformDemandWare and
     * requestUrl.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "environment")

    override fun toString(): String = "GeneratedJsonAdapter(ProductShipmentInfoContainer)"

    override fun fromJson(reader: JsonReader): ProductShipmentInfoContainer {
        reader.beginObject()
        var products: ArrayList<ProductShipmentInfoItem>? = null
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null
        // These flags tell a missing key apart from one sent as JSON null; a key present with null
        // still overwrites the value set at construction.
        var apiVersionSet = false
        var developmentPlatformSet = false
        var environmentSet = false
        var errorClassSet = false
        var messageSet = false
        var platformDemandWareSet = false
        var requestUrlSet = false
        var requestedApiVersionSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no flag for products because its constructor default is null, so an
                // absent key and an explicit null give the same result.
                0 -> products = nullableArrayListOfProductShipmentInfoItemAdapter.fromJson(reader)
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
                -1 -> {
                    // Unknown keys are skipped with their values instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is constructed first and the inherited fields applied after it, since those
        // fields are not constructor parameters.
        val result = ProductShipmentInfoContainer(products = products)
        if (apiVersionSet) result.apiVersion = apiVersion
        if (developmentPlatformSet) result.developmentPlatform = developmentPlatform
        if (environmentSet) result.environment = environment
        if (errorClassSet) result.errorClass = errorClass
        if (messageSet) result.message = message
        if (platformDemandWareSet) result.platformDemandWare = platformDemandWare
        if (requestUrlSet) result.requestUrl = requestUrl
        if (requestedApiVersionSet) result.requestedApiVersion = requestedApiVersion
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ProductShipmentInfoContainer?) {
        // Null containers are rejected here, not written; a nullable position needs the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written; whether null values come out as JSON null or are dropped depends
        // on the writer's serializeNulls setting.
        writer.name("products")
        nullableArrayListOfProductShipmentInfoItemAdapter.toJson(writer, value_.products)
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
