/*
 * Converts DeliveryAddressDto to and from JSON objects with Moshi. Each of the nine known keys is
 * matched by its position in options and handed to a delegate adapter for its type; these
 * delegates are built once from the Moshi instance. fromJson holds values and presence flags in
 * locals, then copies only the keys that appeared onto a DeliveryAddressDto built with no
 * arguments, so absent keys keep whatever that constructor set. toJson writes the same nine names
 * in a fixed order, and fromJson skips unknown keys.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.PhoneModel

class DeliveryAddressDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryAddressDto>() {
  /**
   * The position of each name here is the case number fromJson switches on, so reordering or
   * inserting a name must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addressId", "deliveryInstructions",
      "email", "signatureRequired", "address", "company", "firstName", "homePhone", "lastName")

  /**
   * One String adapter serves all six string-valued keys in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressId")

  /**
   * Typed as non-null Boolean, so fromJson checks the result itself and throws instead of storing
   * null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "signatureRequired")

  private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?> =
      moshi.adapter(AddressDto::class.java, emptySet(), "address")

  private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel?> =
      moshi.adapter(PhoneModel::class.java, emptySet(), "homePhone")

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("DeliveryAddressDto").append(')') }

  override fun fromJson(reader: JsonReader): DeliveryAddressDto {
    var addressId_: String? = null
    var deliveryInstructions_: String? = null
    var email_: String? = null
    var signatureRequired_: Boolean? = null
    var address_: AddressDto? = null
    var company_: String? = null
    var firstName_: String? = null
    var homePhone_: PhoneModel? = null
    var lastName_: String? = null
    // The _set_ flags tell a missing key apart from one given as JSON null: a present key
    // overwrites the default even with null, while a missing key leaves it alone.
    // signatureRequired has no flag because a null there is never stored.
    var addressId_set_: Boolean = false
    var deliveryInstructions_set_: Boolean = false
    var email_set_: Boolean = false
    var address_set_: Boolean = false
    var company_set_: Boolean = false
    var firstName_set_: Boolean = false
    var homePhone_set_: Boolean = false
    var lastName_set_: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addressId_ = nullableStringAdapter.fromJson(reader)
          addressId_set_ = true
        }
        1 -> {
          deliveryInstructions_ = nullableStringAdapter.fromJson(reader)
          deliveryInstructions_set_ = true
        }
        2 -> {
          email_ = nullableStringAdapter.fromJson(reader)
          email_set_ = true
        }
        3 -> {
          signatureRequired_ = booleanAdapter.fromJson(reader)
          // A JSON null for signatureRequired is rejected with a JsonDataException naming the key
          // and reader path, rather than being treated as absent.
          if (signatureRequired_ == null) {
            throw Util.unexpectedNull("signatureRequired", "signatureRequired", reader)
          }
        }
        4 -> {
          address_ = nullableAddressDtoAdapter.fromJson(reader)
          address_set_ = true
        }
        5 -> {
          company_ = nullableStringAdapter.fromJson(reader)
          company_set_ = true
        }
        6 -> {
          firstName_ = nullableStringAdapter.fromJson(reader)
          firstName_set_ = true
        }
        7 -> {
          homePhone_ = nullablePhoneModelAdapter.fromJson(reader)
          homePhone_set_ = true
        }
        8 -> {
          lastName_ = nullableStringAdapter.fromJson(reader)
          lastName_set_ = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built first with no arguments so every property starts at its declared default before the
    // parsed values are applied.
    val result = DeliveryAddressDto()
    if (addressId_set_) {
      result.addressId = addressId_
    }
    if (deliveryInstructions_set_) {
      result.deliveryInstructions = deliveryInstructions_
    }
    if (email_set_) {
      result.email = email_
    }
    // If the key was missing, signatureRequired_ is still null and the elvis writes back the
    // current default: {} leaves it unchanged, while {"signatureRequired":true} sets it to true.
    result.signatureRequired = signatureRequired_ ?: result.signatureRequired
    if (address_set_) {
      result.address = address_
    }
    if (company_set_) {
      result.company = company_
    }
    if (firstName_set_) {
      result.firstName = firstName_
    }
    if (homePhone_set_) {
      result.homePhone = homePhone_
    }
    if (lastName_set_) {
      result.lastName = lastName_
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryAddressDto?) {
    // A null DTO cannot be written by this adapter; callers that need null output must wrap it
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names go out in the same order as options and through the same delegates fromJson uses, so
    // reading the output back marks every written key as present.
    writer.beginObject()
    writer.name("addressId")
    nullableStringAdapter.toJson(writer, value_.addressId)
    writer.name("deliveryInstructions")
    nullableStringAdapter.toJson(writer, value_.deliveryInstructions)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("signatureRequired")
    booleanAdapter.toJson(writer, value_.signatureRequired)
    writer.name("address")
    nullableAddressDtoAdapter.toJson(writer, value_.address)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("homePhone")
    nullablePhoneModelAdapter.toJson(writer, value_.homePhone)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }
}
