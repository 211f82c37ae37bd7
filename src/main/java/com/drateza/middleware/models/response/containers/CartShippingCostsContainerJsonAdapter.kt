/*
 * Converts a JSON object to a CartShippingCostsContainer and back. fromJson matches each name to
 * its index in options and keeps each value in a local variable. It records which names appeared
 * in two bit masks: mask0 covers the two constructor parameters and mask1 covers the eight
 * properties assigned after construction. mask0 decides between the plain constructor and the
 * cached reflective defaults constructor, and mask1 decides which later properties are
 * overwritten. toJson writes all ten names in one fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartShippingCostsContainerJsonAdapter(moshi: Moshi) : JsonAdapter<CartShippingCostsContainer>() {

    /**
     * selectName returns the position of a matched name in this list, so the order here must match
     * the when branches in fromJson; inserting or reordering a name without renumbering the
     * branches stores values in the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("deliveryCost", "clickAndCollectCost", "apiVersion",
                    "developmentPlatform", "environment", "errorClass", "message",
                    "platformDemandWare", "requestUrl", "requestedApiVersion")
    /**
     * This nullable String adapter is reused for all seven string fields, not only deliveryCost.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "deliveryCost")
    /**
     * The boxed Double and Boolean classes let a JSON null come back as a Kotlin null instead of
     * failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    @Volatile
    private var constructorRef: Constructor<CartShippingCostsContainer>? = null

    override fun toString(): String = StringBuilder(48).apply {
        append("GeneratedJsonAdapter(").append("CartShippingCostsContainer")
        append(')')
    }.toString()

    /**
     * Builds a new container on each call. Unknown names are skipped. A name that is present with
     * a JSON null still counts as present, so null is stored instead of the default.
     */
    override fun fromJson(reader: JsonReader): CartShippingCostsContainer {
        var deliveryCost: String? = null
        var clickAndCollectCost: String? = null

        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null

        // In both masks a set bit means the name has not been seen. mask0 starts with every bit
        // set and is passed to the defaults constructor, where bits 0 and 1 still set select the
        // declared defaults of deliveryCost and clickAndCollectCost. In mask1, bits 0 to 7 stand
        // for apiVersion through requestedApiVersion in options order.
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
                    deliveryCost = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()

                }
                1 -> {
                    clickAndCollectCost = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 0).inv()
                }
                3 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                4 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                5 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 3).inv()

                }
                6 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()

                }
                7 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 5).inv()

                }
                8 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }
                9 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 7).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both constructor fields were read.
        // For example, JSON that holds only deliveryCost leaves mask0 at 0xfffffffe, so the else
        // branch runs and clickAndCollectCost gets its declared default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val result = CartShippingCostsContainer(deliveryCost, clickAndCollectCost)
            // Each inherited property is assigned only when its bit was cleared, so a name missing
            // from the JSON leaves the value the instance had after construction.
            if (mask1 and 0x1 == 0) {
                result.apiVersion = apiVersion
            }
            if (mask1 and 0x2 == 0) {
                result.developmentPlatform = developmentPlatform
            }
            if (mask1 and 0x4 == 0) {
                result.environment = environment
            }
            if (mask1 and 0x8 == 0) {
                result.errorClass = errorClass
            }
            if (mask1 and 0x10 == 0) {
                result.message = message
            }
            if (mask1 and 0x20 == 0) {
                result.platformDemandWare = platformDemandWare
            }
            if (mask1 and 0x40 == 0) {
                result.requestUrl = requestUrl
            }
            if (mask1 and 0x80 == 0) {
                result.requestedApiVersion = requestedApiVersion
            }
            return result
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: CartShippingCostsContainer::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor

            // The trailing null fills the marker parameter; mask0 tells the constructor which
            // parameters take their defaults.
            val result = localConstructor.newInstance(deliveryCost, clickAndCollectCost, mask0,
                    null)
            if (mask1 and 0x1 == 0) {
                result.apiVersion = apiVersion
            }
            if (mask1 and 0x2 == 0) {
                result.developmentPlatform = developmentPlatform
            }
            if (mask1 and 0x4 == 0) {
                result.environment = environment
            }
            if (mask1 and 0x8 == 0) {
                result.errorClass = errorClass
            }
            if (mask1 and 0x10 == 0) {
                result.message = message
            }
            if (mask1 and 0x20 == 0) {
                result.platformDemandWare = platformDemandWare
            }
            if (mask1 and 0x40 == 0) {
                result.requestUrl = requestUrl
            }
            if (mask1 and 0x80 == 0) {
                result.requestedApiVersion = requestedApiVersion
            }
            return result
        }
    }

    /**
     * A null value throws here, so writing a nullable value needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CartShippingCostsContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        // Names are written in the same order as options, with null values included. Whether a
        // null entry shows up in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("deliveryCost")
        nullableStringAdapter.toJson(writer, value.deliveryCost)
        writer.name("clickAndCollectCost")
        nullableStringAdapter.toJson(writer, value.clickAndCollectCost)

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
