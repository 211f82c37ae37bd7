/*
 * Reads and writes ScanUserDataContainer as a JSON object of nine keys, using Moshi's streaming
 * API. boltUserId is the only constructor parameter; the other eight keys map to properties set
 * after the object is built. fromJson tracks presence in two masks: it clears bit 0 of an all-ones
 * mask0 for boltUserId and sets one mask1 bit per property key. It then picks the direct
 * constructor or the reflective default-argument one from mask0, and assigns only the properties
 * whose mask1 bits are set. toJson emits all nine keys in options order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The code behind Moshi's adapter for [ScanUserDataContainer]
 *
 */
class ScanUserDataContainerJsonAdapter(moshi: Moshi) : JsonAdapter<ScanUserDataContainer>() {
    /**
     * Index positions drive the when branches and mask bits in fromJson. Index 0 is boltUserId;
     * indexes 1 through 8 are the property keys, mapped to mask1 bits 0 through 7.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("boltUserId", "apiVersion", "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare", "requestUrl", "requestedApiVersion")

    /**
     * Shared by boltUserId and the five other string keys.
     */
    private val nullableStringAdapter:JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "boltUserId")

    /**
     * Boxed Double lookup, so apiVersion and requestedApiVersion can read and write null.
     */
    private val nullableDoubleAdapter:JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "apiVersion")

    /**
     * Boxed Boolean lookup, so developmentPlatform may be null.
     */
    private val nullableBooleanAdapter:JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    @Volatile private var constructorRef: Constructor<ScanUserDataContainer>? = null

    public override fun toJson(writer: JsonWriter, value_: ScanUserDataContainer?) {
        // Throws instead of emitting JSON null; wrapping the adapter with nullSafe() is how a null
        // value is allowed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values are still handed to the child adapters, and the writer's serializeNulls
        // setting decides whether those pairs are kept.
        writer.beginObject()
        writer.name("boltUserId")
        this.nullableStringAdapter.toJson(writer, value_.boltUserId)
        writer.name("apiVersion")
        this.nullableDoubleAdapter.toJson(writer, value_.apiVersion)
        writer.name("developmentPlatform")
        this.nullableBooleanAdapter.toJson(writer, value_.developmentPlatform)
        writer.name("environment")
        this.nullableStringAdapter.toJson(writer, value_.environment)
        writer.name("errorClass")
        this.nullableStringAdapter.toJson(writer, value_.errorClass)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.name("platformDemandWare")
        this.nullableStringAdapter.toJson(writer, value_.platformDemandWare)
        writer.name("requestUrl")
        this.nullableStringAdapter.toJson(writer, value_.requestUrl)
        writer.name("requestedApiVersion")
        this.nullableDoubleAdapter.toJson(writer, value_.requestedApiVersion)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ScanUserDataContainer? {
        var boltUserId:String? = null
        var apiVersion:Double? = null
        var developmentPlatform:Boolean? = null
        var environment:String? = null
        var errorClass:String? = null
        var message:String? = null
        var platformDemandWare:String? = null
        var requestUrl:String? = null
        var requestedApiVersion:Double? = null
        // mask0 equal to -1 means no constructor key has been seen; mask1 equal to 0 means no
        // property key has been seen.
        var mask0 = -1
        var mask1 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Clearing bit 0 records that boltUserId was present, even when its value was JSON
                // null.
                0 -> {
                    boltUserId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                // Property branches only remember the value and set a bit; assignment is deferred
                // until after construction.
                1 -> {
                    apiVersion = this.nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000001
                }
                2 -> {
                    developmentPlatform = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000002
                }
                3 -> {
                    environment = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000004
                }
                4 -> {
                    errorClass = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000008
                }
                5 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000010
                }
                6 -> {
                    platformDemandWare = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000020
                }
                7 -> {
                    requestUrl = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000040
                }
                8 -> {
                    requestedApiVersion = this.nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 or 0x00000080
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName left the unmatched name in place, so it is skipped first, then
                    // its value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: ScanUserDataContainer
        // 0xfffffffe is all ones except bit 0, reached only when boltUserId appeared. Example:
        // input holding only message leaves mask0 at -1 and mask1 at 0x10. The reflective
        // constructor then runs with bit 0 set, so boltUserId takes its default.
        if (mask0 == 0xfffffffe.toInt()) {
            result = ScanUserDataContainer(
                    boltUserId = boltUserId)
        } else {
            // The parameter types must stay in step with ScanUserDataContainer's constructor,
            // which has one String, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<ScanUserDataContainer> = this.constructorRef ?:
                    ScanUserDataContainer::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                        this@ScanUserDataContainerJsonAdapter.constructorRef = this
                    }
            // The trailing null fills the marker parameter, and the set bit 0 in mask0 makes the
            // constructor use boltUserId's default instead of the passed null.
            result = localConstructor.newInstance(
                    boltUserId,
                    mask0,
                    null)
        }
        // Inherited response fields are only set when present in the JSON
        return result.apply {
            // Absent property keys keep whatever value the new instance already holds; only keys
            // seen in the input overwrite it, null included.
            if ((mask1 and 0x00000001) != 0) {
                this.apiVersion = apiVersion
            }
            if ((mask1 and 0x00000002) != 0) {
                this.developmentPlatform = developmentPlatform
            }
            if ((mask1 and 0x00000004) != 0) {
                this.environment = environment
            }
            if ((mask1 and 0x00000008) != 0) {
                this.errorClass = errorClass
            }
            if ((mask1 and 0x00000010) != 0) {
                this.message = message
            }
            if ((mask1 and 0x00000020) != 0) {
                this.platformDemandWare = platformDemandWare
            }
            if ((mask1 and 0x00000040) != 0) {
                this.requestUrl = requestUrl
            }
            if ((mask1 and 0x00000080) != 0) {
                this.requestedApiVersion = requestedApiVersion
            }
        }
    }

    public override fun toString(): String {
        // 43 is the exact length: a 21-character prefix, the 21-character class name and the
        // closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ScanUserDataContainer").append(')')
        }
    }
}
