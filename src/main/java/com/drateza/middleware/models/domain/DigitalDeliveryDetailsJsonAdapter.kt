/*
 * Converts DigitalDeliveryDetails to and from a JSON object with keys email, name and message.
 * Reading records each known key's value in a local, clears that key's bit in a mask and skips
 * unknown keys. A fully present object goes through the plain constructor; otherwise a cached
 * reflective constructor fills in defaults from the mask. Writing always emits the three names in
 * order and rejects a null object.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DigitalDeliveryDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DigitalDeliveryDetails>() {
    /**
     * The index of each name here must match the when branch that handles it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "name", "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<DigitalDeliveryDetails>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DigitalDeliveryDetails").append(')') }

    override fun fromJson(reader: JsonReader): DigitalDeliveryDetails {
        var email: String? = null
        var name: String? = null
        var message: String? = null
        // Bits 0, 1 and 2 stand for email, name and message. Each is cleared when its key is read,
        // whatever the value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared. For input holding only email the mask
        // is 0xfffffffe, so name and message take their declared defaults through the reflective
        // path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DigitalDeliveryDetails(
                email = email,
                name = name,
                message = message
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        var localConstructor: Constructor<DigitalDeliveryDetails>? = constructorRef
        // The first read that is missing a key looks up the constructor taking three strings, the
        // int mask and the marker type, then caches it for later calls.
        if (localConstructor == null) {
            localConstructor =
                DigitalDeliveryDetails::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor!!.newInstance(
            email,
            name,
            message,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: DigitalDeliveryDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
