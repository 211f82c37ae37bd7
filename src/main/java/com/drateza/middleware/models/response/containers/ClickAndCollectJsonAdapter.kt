/*
 * Converts ClickAndCollect objects to and from seven-key JSON objects with Moshi. fromJson reads
 * keys in any order and records in a bitmask which keys were seen. If every key was seen, it calls
 * the seven-argument constructor; otherwise it calls a reflectively found constructor that also
 * takes the mask. That constructor is looked up once and cached in constructorRef. toJson writes
 * every key in a fixed order.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClickAndCollectJsonAdapter(moshi: Moshi) : JsonAdapter<ClickAndCollect>() {
    /**
     * selectName returns a matched name's position in this list, so this order fixes the indices 0
     * to 6 used in fromJson; an unlisted name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "description",
            "priceInfo", "firstName", "lastName", "email", "homePhone")

    /**
     * One nullable adapter serves all six string fields, so a JSON null becomes a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "productId")

    private val nullableShipmentPriceInfoAdapter: JsonAdapter<ShipmentPriceInfo?> =
            moshi.adapter(ShipmentPriceInfo::class.java, emptySet(), "priceInfo")

    /**
     * Capacity 37 is exactly the built length: 21 characters of prefix, 15 of type name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ClickAndCollect").append(')')
    }

    override fun fromJson(reader: JsonReader): ClickAndCollect {
        var productId: String? = null
        var description: String? = null
        var priceInfo: ShipmentPriceInfo? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var homePhone: String? = null
        reader.beginObject()
        // Starts with every bit set, and each key read clears its own bit, from bit 0 for
        // productId to bit 6 for homePhone. A low bit still set therefore means that key never
        // appeared. An explicit JSON null still clears the bit, and a repeated key keeps its last
        // value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    priceInfo = nullableShipmentPriceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    homePhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped along with their whole value, including any nested
                    // content.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly the low seven bits clear, so this holds only when all seven keys
        // were read.
        return if (mask0 == 0xffffff80.toInt()) {
            ClickAndCollect(
                    productId,
                    description,
                    priceInfo,
                    firstName,
                    lastName,
                    email,
                    homePhone
            )
        } else {
            // Reached when a key was absent. For example, with no email (bit 5) mask0 stays
            // 0xffffffa0. Passed to Kotlin's default-argument constructor, that set bit makes the
            // parameter take its default.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?:
            ClickAndCollect::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, ShipmentPriceInfo::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Concurrent first calls may each look the constructor up; the last write is kept.
                this.constructorRef = it
            }
            constructorRef.newInstance(
                    productId,
                    description,
                    priceInfo,
                    firstName,
                    lastName,
                    email,
                    homePhone,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ClickAndCollect?) {
        if (value == null) {
            // Only non-null values are accepted; wrapping with nullSafe() handles null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("productId")
        // Null properties go through the nullable adapter, so whether their names appear depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("priceInfo")
        nullableShipmentPriceInfoAdapter.toJson(writer, value.priceInfo)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("homePhone")
        nullableStringAdapter.toJson(writer, value.homePhone)
        writer.endObject()
    }
    
    /**
     * Volatile so a constructor cached by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ClickAndCollect>? = null
}
