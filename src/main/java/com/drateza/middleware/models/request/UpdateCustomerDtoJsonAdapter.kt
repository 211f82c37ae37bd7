/*
 * Converts UpdateCustomerDto to and from JSON for Moshi. fromJson reads each known key through one
 * of two delegate adapters and records in a bitmask which keys appeared. When all eight keys were
 * seen, it builds the object with the normal constructor. Otherwise it uses Kotlin's synthetic
 * defaults constructor, which it finds once by reflection and caches. toJson writes all eight keys
 * in a fixed order.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateCustomerDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateCustomerDto>() {
    /**
     * Key order fixes the indices that selectName returns, so positions 0 to 7 here must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email",
            "emailConfirmation", "password", "passwordConfirmation", "preferredBranchIds",
            "teamCardNumber")

    /**
     * One String? adapter is shared by all seven string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "preferredBranchIds")

    @Volatile
    private var constructorRef: Constructor<UpdateCustomerDto>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UpdateCustomerDto").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateCustomerDto? {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var emailConfirmation: String? = null
        var password: String? = null
        var passwordConfirmation: String? = null
        var preferredBranchIds: List<String>? = null
        var teamCardNumber: String? = null
        // Starts with all 32 bits set. Each key read clears its own bit, so a bit n that is still
        // set means property n was absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and because its bit is already clear
            // the mask stays the same.
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; the later branches clear bits 1 to 7 in key order.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    emailConfirmation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    passwordConfirmation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    preferredBranchIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    teamCardNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are consumed and ignored, so extra fields in
                    // the body do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when bits 0 to 7 are all clear, meaning every key appeared; the
        // upper 24 bits are never touched.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UpdateCustomerDto(
                firstName = firstName,
                lastName = lastName,
                email = email,
                emailConfirmation = emailConfirmation,
                password = password,
                passwordConfirmation = passwordConfirmation,
                preferredBranchIds = preferredBranchIds,
                teamCardNumber = teamCardNumber
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = this.constructorRef ?:
                UpdateCustomerDto::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Passes the mask and a null marker to the synthetic constructor, which substitutes
        // defaults for set bits. For example, a body with only email gives mask 0xfffffffb, so the
        // other seven properties take their null defaults.
        return localConstructor.newInstance(
            firstName,
            lastName,
            email,
            emailConfirmation,
            password,
            passwordConfirmation,
            preferredBranchIds,
            teamCardNumber,
            mask0,
            null
        )
    }

    /**
     * Writes every key even when its value is null; whether the null entries actually appear in
     * the output depends on the JsonWriter's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UpdateCustomerDto?) {
        if (value == null) {
            // The DTO itself must be non-null; only its properties may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("emailConfirmation")
        nullableStringAdapter.toJson(writer, value.emailConfirmation)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("passwordConfirmation")
        nullableStringAdapter.toJson(writer, value.passwordConfirmation)
        writer.name("preferredBranchIds")
        nullableListOfStringAdapter.toJson(writer, value.preferredBranchIds)
        writer.name("teamCardNumber")
        nullableStringAdapter.toJson(writer, value.teamCardNumber)
        writer.endObject()
    }
}
