/*
 * Converts HomePageData to and from JSON. endDate and bands are read as constructor arguments, and
 * eight more keys are read as properties assigned after construction. fromJson records which keys
 * appeared in two bitmasks. mask chooses between the plain two-argument constructor and a
 * reflectively found defaulting constructor cached in constructorRef, and mask0 decides which
 * properties are overwritten afterwards. Every value may be null, and unknown keys are skipped.
 * toJson writes all ten keys in a fixed order.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomePageDataJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageData>() {
    /**
     * Each name's index is both its when branch and its bit position, so endDate is bit 0x1 and
     * requestedApiVersion is bit 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate", "bands",
            "apiVersion", "developmentPlatform", "environment", "errorClass", "message",
            "platformDemandWare", "requestUrl", "requestedApiVersion")

    /**
     * This single nullable String adapter serves all six string keys, and the Double adapter below
     * serves both apiVersion and requestedApiVersion.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "endDate")

    private val nullableListOfBandAdapter: JsonAdapter<List<HomePageData.Band>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            HomePageData.Band::class.java), emptySet(), "bands")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    @Volatile
    private var constructorRef: Constructor<HomePageData>? = null

    /**
     * Capacity 34 is exact: 21 for the prefix, 12 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HomePageData").append(')') }

    override fun fromJson(reader: JsonReader): HomePageData {
        var endDate: String? = null
        var bands: List<HomePageData.Band>? = null
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null
        // Constructor parameters read from the JSON clear their bit in mask,
        // properties read from the JSON clear theirs in mask0
        var mask = -1
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options; skipping both the name and the
            // value lets unknown keys pass without error.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv() }
                1 -> { bands = nullableListOfBandAdapter.fromJson(reader)
                    mask = mask and 0x2.inv() }
                // Property bits start at 0x4 because they follow the two constructor indexes.
                // mask0 is never compared as a whole, only tested bit by bit below.
                2 -> { apiVersion = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv() }
                3 -> { developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv() }
                4 -> { environment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv() }
                5 -> { errorClass = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv() }
                6 -> { message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv() }
                7 -> { platformDemandWare = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv() }
                8 -> { requestUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv() }
                9 -> { requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv() }
            }
        }
        reader.endObject()

        val localConstructorRef = this.constructorRef
        // 0xfffffffc is -1 with bits 0x1 and 0x2 cleared, so the direct call happens only when
        // both endDate and bands were present. Otherwise the synthetic constructor receives mask
        // and applies defaults for the missing ones, with null filling the marker parameter.
        val result = if (mask == 0xfffffffc.toInt()) { HomePageData(endDate, bands) }
            else { (localConstructorRef ?: HomePageData::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }).newInstance(endDate, bands, mask, null) }
        // A still-set bit means the key was absent, so the value the constructor initialized is
        // kept; a cleared bit assigns the read value, even null. Example: {"message":null} clears
        // 0x40 and sets message to null, while apiVersion keeps its initial value.
        result.apply { this.apiVersion = if (mask0 and 0x4 != 0) this.apiVersion else apiVersion
                this.developmentPlatform = if (mask0 and 0x8 != 0) this.developmentPlatform
                    else developmentPlatform
                this.environment = if (mask0 and 0x10 != 0) this.environment else environment
                this.errorClass = if (mask0 and 0x20 != 0) this.errorClass else errorClass
                this.message = if (mask0 and 0x40 != 0) this.message else message
                this.platformDemandWare = if (mask0 and 0x80 != 0) this.platformDemandWare
                    else platformDemandWare
                this.requestUrl = if (mask0 and 0x100 != 0) this.requestUrl else requestUrl
                this.requestedApiVersion = if (mask0 and 0x200 != 0) this.requestedApiVersion
                    else requestedApiVersion }
        return result
    }

    /**
     * Whether keys with null values appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: HomePageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("bands")
        nullableListOfBandAdapter.toJson(writer, value_.bands)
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
