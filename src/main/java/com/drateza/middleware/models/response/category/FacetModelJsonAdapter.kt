/*
 * Converts FacetModel to and from JSON with Moshi, reading fourteen known keys and skipping any
 * others. fromJson keeps the six constructor values in locals and clears one bit of a mask for
 * each of those keys it sees. If all six were seen it calls the plain constructor; otherwise a
 * cached reflective constructor lets the absent ones take their declared defaults. The other eight
 * keys are assigned as properties after construction, and only if they appeared. toJson writes all
 * fourteen names in a fixed order, using the same delegate adapters created once from the shared
 * Moshi instance.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

class FacetModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FacetModel>() {
    /**
     * The position of each name here is the index selectName returns, so the case numbers in
     * fromJson depend on this order; adding or moving a key means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "totalCount",
            "values",
            "rangeValueModel",
            "selected",
            "apiVersion",
            "developmentPlatform",
            "environment",
            "errorClass",
            "message",
            "platformDemandWare",
            "requestUrl",
            "requestedApiVersion")

    /**
     * One nullable string adapter serves all eight string keys, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Backs both totalCount and selected; fromJson also rejects a null result for those keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "totalCount")

    private val nullableArrayListOfValueModelAdapter:
            JsonAdapter<ArrayList<FacetModel.ValueModel>?> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, FacetModel.ValueModel::class.java),
                    emptySet(), "values")

    private val nullableRangeValueModelAdapter: JsonAdapter<RangeValueModel?> =
            moshi.adapter(RangeValueModel::class.java, emptySet(), "rangeValueModel")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "developmentPlatform")

    /**
     * Caches the reflective defaults constructor after its first lookup; Volatile makes a stored
     * value visible to other threads, and concurrent first calls may each look it up and store an
     * equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<FacetModel>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FacetModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FacetModel {
        // Starts with all bits set; keys 0 to 5 each clear one low bit, so a bit still set marks a
        // constructor argument that never appeared and must take its default.
        var _mask0 = -1
        var id: String? = null
        var name: String? = null
        // These 0 placeholders are never used as values when the key is missing, because the mask
        // bit then stays set and the constructor default applies instead.
        var totalCount: Int? = 0
        var values: ArrayList<FacetModel.ValueModel>? = null
        var rangeValueModel: RangeValueModel? = null
        var selected: Int? = 0
        var apiVersion: Double? = null
        // The Set flags track the post-construction properties separately, so a key given
        // explicitly as null still overwrites the object's initial value while a missing key
        // leaves it untouched.
        var apiVersionSet: Boolean = false
        var developmentPlatform: Boolean? = null
        var developmentPlatformSet: Boolean = false
        var environment: String? = null
        var environmentSet: Boolean = false
        var errorClass: String? = null
        var errorClassSet: Boolean = false
        var message: String? = null
        var messageSet: Boolean = false
        var platformDemandWare: String? = null
        var platformDemandWareSet: Boolean = false
        var requestUrl: String? = null
        var requestUrlSet: Boolean = false
        var requestedApiVersion: Double? = null
        var requestedApiVersionSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value; its mask bit is
            // already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    totalCount = intAdapter.fromJson(reader)
                    // Turns a null read into the exception built by Util.unexpectedNull, naming
                    // the totalCount field and the reader position.
                    if (totalCount == null) {
                        throw Util.unexpectedNull("totalCount", "totalCount", reader)
                    }
                    // 0xfffffffb clears bit 2, the third constructor argument.
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    values = nullableArrayListOfValueModelAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    rangeValueModel = nullableRangeValueModelAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    selected = intAdapter.fromJson(reader)
                    if (selected == null) {
                        throw Util.unexpectedNull("selected", "selected", reader)
                    }
                    _mask0 = _mask0 and 0xffffffdf.toInt()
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
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits clear, so keys 0 to 5 were all present; for example, a
        // document lacking only rangeValueModel leaves bit 4 set, giving 0xffffffd0, and takes the
        // reflective branch.
        return if (_mask0 == 0xffffffc0.toInt()) {
            FacetModel(
                    id = id,
                    name = name,
                    totalCount = totalCount!!,
                    values = values,
                    rangeValueModel = rangeValueModel,
                    selected = selected!!
            ).apply {
                // These eight assignments run after construction because these properties are not
                // constructor parameters.
                if (apiVersionSet) this.apiVersion = apiVersion
                if (developmentPlatformSet) this.developmentPlatform = developmentPlatform
                if (environmentSet) this.environment = environment
                if (errorClassSet) this.errorClass = errorClass
                if (messageSet) this.message = message
                if (platformDemandWareSet) this.platformDemandWare = platformDemandWare
                if (requestUrlSet) this.requestUrl = requestUrl
                if (requestedApiVersionSet) this.requestedApiVersion = requestedApiVersion
            }
        } else {
            // Looks up the constructor taking the six arguments, an int mask and a
            // Util.DEFAULT_CONSTRUCTOR_MARKER slot; under Kotlin's defaults convention, each set
            // bit of the mask makes the matching parameter use its default.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<FacetModel> =
                    this.constructorRef ?:
                    FacetModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            ArrayList::class.java, RangeValueModel::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // totalCount and selected are passed even when missing; their 0 placeholders are
            // ignored because their mask bits remain set. The trailing null fills the marker slot.
            localConstructor.newInstance(id, name, totalCount, values, rangeValueModel, selected,
                    _mask0, null).apply {
                        // Same post-construction assignments as the direct branch, so both paths
                        // treat absent optional keys alike.
                        if (apiVersionSet) this.apiVersion = apiVersion
                        if (developmentPlatformSet) this.developmentPlatform = developmentPlatform
                        if (environmentSet) this.environment = environment
                        if (errorClassSet) this.errorClass = errorClass
                        if (messageSet) this.message = message
                        if (platformDemandWareSet) this.platformDemandWare = platformDemandWare
                        if (requestUrlSet) this.requestUrl = requestUrl
                        if (requestedApiVersionSet) this.requestedApiVersion = requestedApiVersion
                    }
        }
    }

    override fun toJson(writer: JsonWriter, value_: FacetModel?) {
        // Null input is rejected; nullable values have to go through a nullSafe wrapper, as the
        // message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether a null is emitted or dropped.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("totalCount")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("values")
        nullableArrayListOfValueModelAdapter.toJson(writer, value_.values)
        writer.name("rangeValueModel")
        nullableRangeValueModelAdapter.toJson(writer, value_.rangeValueModel)
        writer.name("selected")
        intAdapter.toJson(writer, value_.selected)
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
