/*
 * Converts DeliveryCharge to and from a JSON object holding its six constructor properties and
 * eight inherited response properties. fromJson reads keys in any order, tracks the constructor
 * properties in a bitmask and the inherited ones in per-key flags. It builds the object through
 * the primary constructor or a cached reflective defaults constructor, and only then assigns the
 * inherited values that were present. toJson writes all fourteen keys in the same order as the
 * options list. Nested prices go through a List<DeliveryPrice> adapter obtained from Moshi.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryChargeJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryCharge>() {
    /**
     * Index order matters here. Indices 0 to 5 are constructor parameters and map to mask bits 0
     * to 5, while 6 to 13 are properties assigned after construction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "prices",
            "summary", "linkLable", "linkURL", "apiVersion", "developmentPlatform", "environment"
            , "errorClass", "message", "platformDemandWare", "requestUrl", "requestedApiVersion")

    /**
     * One String? adapter is shared by every string key, constructor and inherited alike, and id
     * is only the field name passed with the request.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "id")

    /**
     * Built from a parameterized List<DeliveryPrice> type, so Moshi picks an element adapter for
     * DeliveryPrice rather than treating it as a raw list.
     */
    private val nullableListOfDeliveryPriceAdapter: JsonAdapter<List<DeliveryPrice>?> =
            moshi.adapter<List<DeliveryPrice>?>(Types.newParameterizedType(List::class.java, DeliveryPrice::class.java),
                    emptySet(), "prices")

    /**
     * The boxed Double type lets a JSON null decode as null. This adapter is shared by apiVersion
     * and requestedApiVersion.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    @Volatile
    private var constructorRef: Constructor<DeliveryCharge>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DeliveryCharge").append(')')
    }

    override fun fromJson(reader: JsonReader): DeliveryCharge {
        reader.beginObject()
        // Covers only the six constructor properties. A key read clears its bit, and any bit still
        // set tells the defaults constructor to use that property's default.
        var mask = -1
        var id: String? = null
        var title: String? = null
        var prices: List<DeliveryPrice>? = null
        var summary: String? = null
        var linkLable: String? = null
        var linkURL: String? = null
        var apiVersion: Double? = null
        // Each inherited property gets its own flag instead of a mask bit, because it is assigned
        // after construction. The flag separates an absent key, which leaves the value unchanged,
        // from an explicit null, which overwrites it.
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
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    prices = nullableListOfDeliveryPriceAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    linkLable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    linkURL = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    apiVersionSet = true
                }
                7 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    developmentPlatformSet = true
                }
                8 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    environmentSet = true
                }
                9 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    errorClassSet = true
                }
                10 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                11 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    platformDemandWareSet = true
                }
                12 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    requestUrlSet = true
                }
                13 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    requestedApiVersionSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name, even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All constructor properties were present, so the primary constructor can be used directly.
        val result: DeliveryCharge
        // -64 has only bits 0 to 5 clear. For example, if only id and prices arrived, the mask is
        // -1 and ~1 and ~4 = -6, so the reflective path runs and title, summary, linkLable and
        // linkURL take their defaults.
        if (mask == -64) {
            result = DeliveryCharge(
                    id = id,
                    title = title,
                    prices = prices,
                    summary = summary,
                    linkLable = linkLable,
                    linkURL = linkURL
            )
        } else {
            // The parameter list mirrors the six properties in declaration order, followed by the
            // int mask and the marker. List is matched by its raw class.
            val localConstructor: Constructor<DeliveryCharge> = this.constructorRef
                    ?: DeliveryCharge::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            List::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            result = localConstructor.newInstance(id, title, prices, summary, linkLable, linkURL, mask, null)
        }
        // These assignments run only after result exists and only for keys seen in the JSON, so a
        // missing key keeps whatever value the object already has.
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

    override fun toJson(writer: JsonWriter, value_: DeliveryCharge?) {
        // A null value is rejected here, so callers writing nullable values need the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written, with the inherited ones last. Whether null values appear
        // in the output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("prices")
        nullableListOfDeliveryPriceAdapter.toJson(writer, value_.prices)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("linkLable")
        nullableStringAdapter.toJson(writer, value_.linkLable)
        writer.name("linkURL")
        nullableStringAdapter.toJson(writer, value_.linkURL)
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
