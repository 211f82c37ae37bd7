/*
 * Converts VersionInfo.PasswordComplexity to and from a JSON object with three booleans, two
 * integers and a description string. Each value is read through a non-null adapter that rejects
 * JSON null with an error naming the key. fromJson clears one mask bit per key read and builds the
 * object directly only when all six keys appeared. Otherwise it passes the partly filled values
 * and the mask to a cached reflective constructor, so missing parameters take their defaults.
 * toJson always writes all six keys in a fixed order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VersionInfo_PasswordComplexityJsonAdapter(moshi: Moshi) :
    JsonAdapter<VersionInfo.PasswordComplexity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("forceLetters",
      "forceMixedCase", "forceNumbers", "minLength", "minSpecialChars", "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      kotlin.collections.emptySet(), "forceLetters")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      kotlin.collections.emptySet(), "minLength")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "description")

  @Volatile
  private var constructorRef: Constructor<VersionInfo.PasswordComplexity>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("VersionInfo.PasswordComplexity").append(')')
      }

  override fun fromJson(reader: JsonReader): VersionInfo.PasswordComplexity {
    // These starting values are placeholders: a parameter whose mask bit stays set receives its
    // default inside the constructor, not this value.
    var forceLetters: Boolean? = false
    var forceMixedCase: Boolean? = false
    var forceNumbers: Boolean? = false
    var minLength: Int? = 0
    var minSpecialChars: Int? = 0
    var description: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order of names in options. A repeated key overwrites the earlier value
      // and leaves the mask unchanged.
      when (reader.selectName(options)) {
        0 -> {
          forceLetters = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("forceLetters", "forceLetters", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          forceMixedCase = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("forceMixedCase", "forceMixedCase", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          forceNumbers = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("forceNumbers", "forceNumbers", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          minLength = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minLength", "minLength", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          minSpecialChars = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minSpecialChars", "minSpecialChars", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has the six low bits cleared, one per key. For JSON holding only description,
    // mask ends at 0xffffffdf with bits 0 to 4 still set, and the reflective path supplies
    // defaults for the five missing values.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VersionInfo.PasswordComplexity(
          forceLetters = forceLetters!!,
          forceMixedCase = forceMixedCase!!,
          forceNumbers = forceNumbers!!,
          minLength = minLength!!,
          minSpecialChars = minSpecialChars!!,
          description = description as String
      )
    }
    // Looked up on first use and cached in the volatile field, so later calls skip the reflective
    // lookup; concurrent first calls may each perform it. The signature is the six parameter
    // types, an int for the mask, and the marker type, which receives null below.
    val localConstructor: Constructor<VersionInfo.PasswordComplexity> = this.constructorRef ?:
        VersionInfo.PasswordComplexity::class.java.getDeclaredConstructor(Boolean::class.java,
        Boolean::class.java, Boolean::class.java, Int::class.java, Int::class.java,
        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        forceLetters,
        forceMixedCase,
        forceNumbers,
        minLength,
        minSpecialChars,
        description,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VersionInfo.PasswordComplexity?) {
    // Null input throws rather than writing JSON null; wrapping the adapter with nullSafe handles
    // nulls before this point.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("forceLetters")
    booleanAdapter.toJson(writer, value_.forceLetters)
    writer.name("forceMixedCase")
    booleanAdapter.toJson(writer, value_.forceMixedCase)
    writer.name("forceNumbers")
    booleanAdapter.toJson(writer, value_.forceNumbers)
    writer.name("minLength")
    intAdapter.toJson(writer, value_.minLength)
    writer.name("minSpecialChars")
    intAdapter.toJson(writer, value_.minSpecialChars)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
