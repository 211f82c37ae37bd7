/*
 * Converts PickupPerson to and from a JSON object for Moshi. fromJson matches names against the
 * options table, sends each value to a shared nullable adapter and clears one bit of a mask for
 * each field it sees. The mask then picks either the primary constructor or a cached synthetic
 * defaults constructor found by reflection. toJson writes the four fields in a fixed order and
 * throws on a null PickupPerson.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PickupPersonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PickupPerson>() {
    /**
     * The index order here is the order of the when branches in fromJson: 0 email, 1 firstName, 2
     * lastName, 3 homePhone.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "firstName",
    "lastName", "homePhone")

    /**
     * Shared by email, firstName and lastName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel?> =
        moshi.adapter(PhoneModel::class.java, emptySet(), "homePhone")

    @Volatile
    private var constructorRef: Constructor<PickupPerson>? = null

    /**
     * Capacity 34 is the exact length of GeneratedJsonAdapter(PickupPerson): 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PickupPerson").append(')')
    }

    override fun fromJson(reader: JsonReader): PickupPerson {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var homePhone: PhoneModel? = null
        // All bits start set; reading a field clears its own bit whether the decoded value is null
        // or not.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName drops the name
                    // and this call drops its value, however deeply nested.
                    reader.skipValue()
                }
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1.inv())
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (2.inv())
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (4.inv())
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    homePhone = nullablePhoneModelAdapter.fromJson(reader)
                    // $mask = $mask and (8.inv())
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffff0 only when bits 0 to 3 are all cleared, meaning every field was named
        // in the JSON. Example: an object with only email and lastName leaves 0xfffffffa, so the
        // else branch runs and the constructor supplies the defaults for firstName and homePhone.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PickupPerson(
                email = email,
                firstName = firstName,
                lastName = lastName,
                homePhone = homePhone
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PickupPerson> =
                this.constructorRef ?:
                PickupPerson::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, PhoneModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                email,
                firstName,
                lastName,
                homePhone,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null PickupPerson instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PickupPerson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("homePhone")
        nullablePhoneModelAdapter.toJson(writer, value_.homePhone)
        writer.endObject()
    }
}
