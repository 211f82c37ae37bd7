/*
 * Moshi adapter for AddressContainerGist, a class with a no-argument constructor and mutable
 * properties. fromJson reads each known key into a local, records in a matching _set flag that the
 * key appeared, and skips unknown keys. It then builds an empty instance and assigns only the
 * flagged fields. toJson writes all five keys in fixed order using nullable delegates from the
 * supplied Moshi instance.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.drateza.middleware.models.domain.PhoneModel

class AddressContainerGistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressContainerGist>() {
  /**
   * The position of a key in this list is its branch number in fromJson; reordering one without
   * the other sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "company", "firstName",
      "homePhone", "lastName")

  private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?> = moshi.adapter(AddressDto::class.java,
      emptySet(), "address")

  /**
   * One string adapter is shared by company, firstName and lastName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "company")

  private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel?> =
      moshi.adapter(PhoneModel::class.java, emptySet(), "homePhone")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AddressContainerGist").append(')') }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): AddressContainerGist {
    var address: AddressDto?
    var company: String?
    var firstName: String?
    var homePhone: PhoneModel?
    var lastName: String?
    var address_set = false
    var company_set = false
    var firstName_set = false
    var homePhone_set = false
    var lastName_set = false
    address = null
    company = null
    firstName = null
    homePhone = null
    lastName = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          address = nullableAddressDtoAdapter.fromJson(reader)
          address_set = true
        }
        1 -> {
          company = nullableStringAdapter.fromJson(reader)
          company_set = true
        }
        2 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          firstName_set = true
        }
        3 -> {
          homePhone = nullablePhoneModelAdapter.fromJson(reader)
          homePhone_set = true
        }
        4 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          lastName_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field whose key was absent keeps what its property initializer assigned. Example:
    // {"company":null} sets company_set, so company is assigned null, while firstName is never
    // touched.
    return AddressContainerGist().apply {
      if (address_set) {
        this.address = address
      }
      if (company_set) {
        this.company = company
      }
      if (firstName_set) {
        this.firstName = firstName
      }
      if (homePhone_set) {
        this.homePhone = homePhone
      }
      if (lastName_set) {
        this.lastName = lastName
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddressContainerGist?) {
    // A null top-level value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when its value is null.
    writer.beginObject()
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
