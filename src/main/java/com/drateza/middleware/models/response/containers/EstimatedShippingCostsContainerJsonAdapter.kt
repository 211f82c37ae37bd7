/*
 * Converts EstimatedShippingCostsContainer to and from JSON with Moshi, covering the two
 * constructor prices and eight inherited response properties. fromJson walks the object once and
 * matches each name against options. It reads values through shared nullable adapters and records
 * in two bit masks which keys appeared. It then builds the instance directly or through a
 * reflectively found, cached default-argument constructor, and overwrites only the inherited
 * properties whose keys were present.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EstimatedShippingCostsContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstimatedShippingCostsContainer>() {

    /**
     * The index of each name here is the number selectName returns, so the when branches in
     * fromJson must follow this exact order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deliveryPrice",
        "clickAndCollectPrice",
        "apiVersion",
        "developmentPlatform",
        "environment",
        "errorClass",
        "message",
        "platformDemandWare",
        "requestUrl",
        "requestedApiVersion"
    )

    /**
     * The float adapter serves both prices, the double adapter apiVersion and requestedApiVersion,
     * and the string adapter the five text properties.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "deliveryPrice")
    private val nullableDoubleAdapter: com.squareup.moshi.JsonAdapter<kotlin.Double?> = moshi.adapter(kotlin.Double::class.javaObjectType, emptySet(), "apiVersion")
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean?> = moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "developmentPlatform")
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "environment")
    /**
     * Filled on first use of the defaults path; if two threads race, each looks the constructor up
     * and stores the same one.
     */
    @Volatile
    private var constructorRef: Constructor<EstimatedShippingCostsContainer>? = null

    override fun fromJson(reader: JsonReader): EstimatedShippingCostsContainer {
        // One bit per constructor parameter, starting all set (-1); a cleared bit means the key
        // was read and its default must not be used.
        var maskFirst: Int = -1
        // One bit per inherited property, starting clear; a set bit means the key appeared, even
        // with a JSON null value.
        var maskSecond: Int = 0
        var deliveryPrice: kotlin.Float? = null
        var clickAndCollectPrice: kotlin.Float? = null
        var apiVersion: kotlin.Double? = null
        var developmentPlatform: kotlin.Boolean? = null
        var environment: kotlin.String? = null
        var errorClass: kotlin.String? = null
        var message: kotlin.String? = null
        var platformDemandWare: kotlin.String? = null
        var requestUrl: kotlin.String? = null
        var requestedApiVersion: kotlin.Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    deliveryPrice = this.nullableFloatAdapter.fromJson(reader)
                    // A repeated key just overwrites the earlier value; clearing an already
                    // cleared bit changes nothing.
                    maskFirst = maskFirst and 0xfffffffe.toInt()
                }

                1 -> {
                    clickAndCollectPrice = this.nullableFloatAdapter.fromJson(reader)
                    maskFirst = maskFirst and 0xfffffffd.toInt()
                }

                2 -> {
                    apiVersion = this.nullableDoubleAdapter.fromJson(reader)
                    maskSecond = maskSecond or 0x1
                }

                3 -> {
                    developmentPlatform = this.nullableBooleanAdapter.fromJson(reader)
                    maskSecond = maskSecond or 0x2
                }

                4 -> {
                    environment = this.nullableStringAdapter.fromJson(reader)
                    maskSecond = maskSecond or 0x4
                }

                5 -> {
                    errorClass = this.nullableStringAdapter.fromJson(reader)
                    maskSecond = maskSecond or 0x8
                }

                6 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    maskSecond = maskSecond or 0x10
                }

                7 -> {
                    platformDemandWare = this.nullableStringAdapter.fromJson(reader)
                    maskSecond = maskSecond or 0x20
                }

                8 -> {
                    requestUrl = this.nullableStringAdapter.fromJson(reader)
                    maskSecond = maskSecond or 0x40
                }

                9 -> {
                    requestedApiVersion = this.nullableDoubleAdapter.fromJson(reader)
                    maskSecond = maskSecond or 0x80
                }

                -1 -> {
                    // Unknown names are dropped together with their value, whatever its shape, so
                    // unexpected fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        val localInstance: EstimatedShippingCostsContainer
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both prices were present; with only
        // deliveryPrice the mask stays 0xfffffffe and bit 1 asks the constructor to use
        // clickAndCollectPrice's default.
        if (maskFirst == 0xfffffffc.toInt()) {
            // Both constructor fields were read, so no defaults are needed
            localInstance = EstimatedShippingCostsContainer(deliveryPrice, clickAndCollectPrice)
        } else {
            // This is the constructor Kotlin generates for default arguments, taking the two
            // prices, the mask and a marker parameter.
            val localConstructor: Constructor<EstimatedShippingCostsContainer> =
                this.constructorRef ?: EstimatedShippingCostsContainer::class.java.getDeclaredConstructor(
                    Float::class.javaObjectType, Float::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot; parameters whose bit is still set get their
            // defaults instead of the passed values.
            localInstance = localConstructor.newInstance(deliveryPrice, clickAndCollectPrice, maskFirst, null)
        }
        // A clear bit keeps whatever the new instance already holds; a set bit writes the parsed
        // value, so an explicit JSON null replaces it with null.
        localInstance.apiVersion = if ((maskSecond and 0x1) == 0) localInstance.apiVersion else apiVersion
        localInstance.developmentPlatform = if ((maskSecond and 0x2) == 0) localInstance.developmentPlatform else developmentPlatform
        localInstance.environment = if ((maskSecond and 0x4) == 0) localInstance.environment else environment
        localInstance.errorClass = if ((maskSecond and 0x8) == 0) localInstance.errorClass else errorClass
        localInstance.message = if ((maskSecond and 0x10) == 0) localInstance.message else message
        localInstance.platformDemandWare = if ((maskSecond and 0x20) == 0) localInstance.platformDemandWare else platformDemandWare
        localInstance.requestUrl = if ((maskSecond and 0x40) == 0) localInstance.requestUrl else requestUrl
        localInstance.requestedApiVersion = if ((maskSecond and 0x80) == 0) localInstance.requestedApiVersion else requestedApiVersion
        return localInstance
    }

    /**
     * Every property is written, nulls included; whether a null reaches the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: EstimatedShippingCostsContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deliveryPrice")
        this.nullableFloatAdapter.toJson(writer, value.deliveryPrice)
        writer.name("clickAndCollectPrice")
        this.nullableFloatAdapter.toJson(writer, value.clickAndCollectPrice)
        writer.name("apiVersion")
        this.nullableDoubleAdapter.toJson(writer, value.apiVersion)
        writer.name("developmentPlatform")
        this.nullableBooleanAdapter.toJson(writer, value.developmentPlatform)
        writer.name("environment")
        this.nullableStringAdapter.toJson(writer, value.environment)
        writer.name("errorClass")
        this.nullableStringAdapter.toJson(writer, value.errorClass)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value.message)
        writer.name("platformDemandWare")
        this.nullableStringAdapter.toJson(writer, value.platformDemandWare)
        writer.name("requestUrl")
        this.nullableStringAdapter.toJson(writer, value.requestUrl)
        writer.name("requestedApiVersion")
        this.nullableDoubleAdapter.toJson(writer, value.requestedApiVersion)
        writer.endObject()
    }

    /**
     * 53 is the exact length of GeneratedJsonAdapter(EstimatedShippingCostsContainer): 21 + 31 + 1
     * characters.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(")
        append("EstimatedShippingCostsContainer")
        append(')')
    }

}
