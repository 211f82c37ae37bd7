/*
 * Reads and writes DeliveryChargesContainer as a JSON object with Moshi, handing each value to a
 * nested adapter fetched once from the Moshi instance given to the constructor. fromJson passes
 * only deliveryCharges to a constructor. The other eight keys are copied onto mutable properties
 * afterwards, and only when the key appeared, so a missing key keeps the object's own initial
 * value. A bit mask records whether deliveryCharges was read and picks either the direct
 * constructor or a reflective one that applies that parameter's default.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.DeliveryCharge
import java.lang.reflect.Constructor

class DeliveryChargesContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryChargesContainer>() {
    /**
     * fromJson's when branches depend on this order: index 0 is deliveryCharges and index 8 is
     * requestedApiVersion, so reordering names without the branches sends values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryCharges",
        "apiVersion", "developmentPlatform", "environment", "errorClass", "message",
        "platformDemandWare", "requestUrl", "requestedApiVersion")

    private val nullableListOfDeliveryChargeAdapter: JsonAdapter<List<DeliveryCharge>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryCharge::class.java),
        emptySet(), "deliveryCharges")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "developmentPlatform")

    /**
     * This one instance serves all five String keys, not only environment.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "environment")

    @Volatile
    private var constructorRef: Constructor<DeliveryChargesContainer>? = null

    /**
     * The capacity of 46 equals the exact text length, 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("DeliveryChargesContainer").append(')')
        }

    override fun fromJson(reader: JsonReader): DeliveryChargesContainer {
        var deliveryCharges: List<DeliveryCharge>? = null
        var apiVersion: Double? = null
        // Each Set flag tells "key absent" apart from "key present with JSON null", so an explicit
        // null still overwrites the property while a missing key leaves it alone.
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
        // All bits start set, and only bit 0, for deliveryCharges, is ever cleared; a set bit
        // makes the reflective constructor use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deliveryCharges = nullableListOfDeliveryChargeAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so null is passed as given instead
                    // of the default list.
                    mask0 = mask0 and 0xffff_fffe.toInt()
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
        // Example: {"apiVersion":2.0} leaves mask0 at -1, which fails this test, so the reflective
        // branch runs.
        if (mask0 == 0xffff_fffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return DeliveryChargesContainer(
                deliveryCharges = deliveryCharges
            ).let {
                if (apiVersionSet) it.apiVersion = apiVersion
                if (developmentPlatformSet) it.developmentPlatform = developmentPlatform
                if (environmentSet) it.environment = environment
                if (errorClassSet) it.errorClass = errorClass
                if (messageSet) it.message = message
                if (platformDemandWareSet) it.platformDemandWare = platformDemandWare
                if (requestUrlSet) it.requestUrl = requestUrl
                if (requestedApiVersionSet) it.requestedApiVersion = requestedApiVersion
                it
            }
        } else {
            // The trailing int mask and marker parameters match the signature Kotlin emits for
            // default arguments.
            val localConstructor: Constructor<DeliveryChargesContainer> = constructorRef ?:
                DeliveryChargesContainer::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Here mask0 can only be -1, so bit 0 is set and the constructor computes deliveryCharges
        // itself, ignoring the null passed for it.
        return localConstructor.newInstance(
            deliveryCharges,
            mask0,
            null).also {
            if (apiVersionSet) it.apiVersion = apiVersion
            if (developmentPlatformSet) it.developmentPlatform = developmentPlatform
            if (environmentSet) it.environment = environment
            if (errorClassSet) it.errorClass = errorClass
            if (messageSet) it.message = message
            if (platformDemandWareSet) it.platformDemandWare = platformDemandWare
            if (requestUrlSet) it.requestUrl = requestUrl
            if (requestedApiVersionSet) it.requestedApiVersion = requestedApiVersion
        }
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryChargesContainer?) {
        // The throw comes before beginObject, so nothing reaches the writer.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written even when null, and the writer's null setting decides whether
        // null entries appear.
        writer.beginObject()
        writer.name("deliveryCharges")
          nullableListOfDeliveryChargeAdapter.toJson(writer, value_.deliveryCharges)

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
