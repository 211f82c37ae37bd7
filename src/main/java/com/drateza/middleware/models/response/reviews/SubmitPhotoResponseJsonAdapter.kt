/*
 * Converts SubmitPhotoResponse to and from JSON with Moshi. Each value is handed to a per-type
 * adapter that is obtained once from the Moshi instance. Reading gathers the nine recognised keys
 * into locals and builds the object from photo alone. It then copies each inherited field that
 * appeared in the input onto the new instance. A bit mask picks either the plain constructor or
 * the Kotlin defaults constructor, which is found by reflection once and cached. Writing emits all
 * nine keys in a fixed order.
 */
package com.drateza.middleware.models.response.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubmitPhotoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitPhotoResponse>() {

    /**
     * Order matters here: selectName returns the index of the matched name, and the when branches
     * 0 to 8 in fromJson depend on it, so a key that is added or moved must be changed in both
     * places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("photo", "apiVersion",
        "developmentPlatform", "environment", "errorClass", "message", "platformDemandWare",
        "requestUrl", "requestedApiVersion")

    private val nullableUploadedPhotoAdapter: JsonAdapter<UploadedPhoto?> =
        moshi.adapter(UploadedPhoto::class.java, emptySet(), "photo")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    /**
     * This one String adapter serves all five string-valued keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "environment")

    @Volatile
    private var constructorRef: Constructor<SubmitPhotoResponse>? = null

    override fun fromJson(reader: JsonReader): SubmitPhotoResponse? {
        var photo: UploadedPhoto? = null
        var apiVersion: Double? = null
        // Each Set flag tells an absent key apart from an explicit null. Only keys that appeared
        // are assigned after construction, so missing keys leave the instance's initial values in
        // place.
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
        // Starts with every bit set. Bit 0 is cleared once photo is read, and if it is still set
        // later, the defaults constructor supplies photo's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    photo = nullableUploadedPhotoAdapter.fromJson(reader)
                    // A repeated photo key overwrites the earlier value, and the bit stays
                    // cleared.
                    mask0 = mask0 and 1.inv()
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
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key together with its whole value, nested objects
                    // included, so extra fields in the input are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, which means photo was present, even as null.
        // Example: for {"photo":{...},"message":"x"} the plain constructor runs, and because
        // messageSet is true, message is then assigned.
        val instance = if (mask0 == 0xfffffffe.toInt()) {
            SubmitPhotoResponse(
                photo
            )
        } else {
            // The lookup matches the signature (UploadedPhoto, Int mask, marker type), and null is
            // passed for the marker argument.
            val localConstructor: Constructor<SubmitPhotoResponse> = this.constructorRef ?: SubmitPhotoResponse::class.java.getDeclaredConstructor(
                UploadedPhoto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            localConstructor.newInstance(
                photo,
				mask0,
				null
            )
        }
		// Inherited properties are not constructor parameters, so they are assigned after construction
		if (apiVersionSet) {
			// These writes require the inherited properties to be mutable. An explicit JSON null
			// overwrites the value with null.
			instance.apiVersion = apiVersion
		}
		if (developmentPlatformSet) {
			instance.developmentPlatform = developmentPlatform
		}
		if (environmentSet) {
			instance.environment = environment
		}
		if (errorClassSet) {
			instance.errorClass = errorClass
		}
		if (messageSet) {
			instance.message = message
		}
		if (platformDemandWareSet) {
			instance.platformDemandWare = platformDemandWare
		}
		if (requestUrlSet) {
			instance.requestUrl = requestUrl
		}
		if (requestedApiVersionSet) {
			instance.requestedApiVersion = requestedApiVersion
		}
		return instance
    }

    override fun toJson(writer: JsonWriter, value_: SubmitPhotoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all nine keys in options order, photo first. Whether null values come out as JSON
        // null or are dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("photo")
        nullableUploadedPhotoAdapter.toJson(writer, value_.photo)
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

    override fun toString(): String {
        // 41 is the exact result length: 21 for "GeneratedJsonAdapter(", 19 for the class name and
        // 1 for ")".
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("SubmitPhotoResponse").append(')')
        return sb.toString()
    }
}
