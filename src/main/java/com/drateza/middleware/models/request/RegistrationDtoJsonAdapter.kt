/*
 * Reads and writes RegistrationDto as a JSON object, using Moshi adapters for strings, a string
 * list and a nullable boolean. fromJson collects each known field into a local and records in a
 * bit mask which defaulted fields appeared. It then builds the object either directly or through a
 * defaults constructor that is looked up by reflection and cached. toJson writes all seven fields
 * in a fixed order, with emailOptIn under the name "masterEmailOptIn".
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class RegistrationDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationDto>() {
  /**
   * Positions here are the indices selectName returns, so the when branches in fromJson must keep
   * this order; index 6, "masterEmailOptIn", fills emailOptIn.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email",
      "password", "preferredBranchIds", "firebaseToken", "masterEmailOptIn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "preferredBranchIds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "emailOptIn")

  @Volatile
  private var constructorRef: Constructor<RegistrationDto>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RegistrationDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): RegistrationDto {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var password: String? = null
    var preferredBranchIds: List<String>? = null
    var firebaseToken: String? = null
    var emailOptIn: Boolean? = null
    // Starts with every bit set, where a set bit tells the defaults constructor to use the
    // declared default for that parameter; bit 5 (0x20) is firebaseToken and bit 6 (0x40) is
    // emailOptIn.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Each required string fails on an explicit JSON null; a repeated key overwrites the
            // earlier value.
            firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                "firstName", reader)
        }
        1 -> {
            lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                "lastName", reader)
        }
        2 -> {
            email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
                reader)
        }
        3 -> {
            password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                "password", reader)
        }
        4 -> {
            preferredBranchIds = listOfStringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("preferredBranchIds", "preferredBranchIds", reader)
        }
        5 -> {
            firebaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "firebaseToken", "firebaseToken", reader)
            // Clearing bit 5 marks firebaseToken as supplied: -1 and 0xffffffdf gives 0xffffffdf.
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            // Unlike the other fields, a JSON null is accepted here and still clears bit 6, so the
            // value passes through as null.
            emailOptIn = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff9f is -1 with bits 5 and 6 cleared, meaning both defaulted fields were read and no
    // default is needed; firebaseToken!! holds because bit 5 is cleared only after a non-null
    // read.
    if (mask0 == 0xffffff9f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RegistrationDto(
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          password = password ?: throw Util.missingProperty("password", "password", reader),
          preferredBranchIds = preferredBranchIds ?: throw Util.missingProperty("preferredBranchIds", "preferredBranchIds", reader),
          firebaseToken = firebaseToken!!,
          emailOptIn = emailOptIn
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RegistrationDto> = this.constructorRef ?:
          RegistrationDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Absent defaulted fields go in as null with their bit still set, so a body with emailOptIn
      // but no firebaseToken passes mask 0xffffffbf and firebaseToken takes its "" default. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          preferredBranchIds ?: throw Util.missingProperty("preferredBranchIds", "preferredBranchIds", reader),
          firebaseToken,
          emailOptIn,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RegistrationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("preferredBranchIds")
    listOfStringAdapter.toJson(writer, value_.preferredBranchIds)
    // Every field is written on each call, including firebaseToken when it still holds its empty
    // default.
    writer.name("firebaseToken")
    stringAdapter.toJson(writer, value_.firebaseToken)
    writer.name("masterEmailOptIn")
    nullableBooleanAdapter.toJson(writer, value_.emailOptIn)
    writer.endObject()
  }
}
