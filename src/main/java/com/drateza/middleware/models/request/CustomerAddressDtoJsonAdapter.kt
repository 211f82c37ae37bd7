/*
 * Converts CustomerAddressDto to and from a JSON object with Moshi, covering its own two keys plus
 * five keys assigned to properties reached through the instance. fromJson reads keys in any order.
 * Nullable fields record their presence with flags, while the required boolean is held as a
 * nullable local instead of a flag. All values are applied to a new CustomerAddressDto after the
 * object closes. toJson writes all seven keys in a fixed order.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.PhoneModel

class CustomerAddressDtoJsonAdapter : JsonAdapter<CustomerAddressDto> {
  constructor(moshi: Moshi) {
    // Indices follow this order: 0 is "addressId", 1 is "default", and 6 is "lastName".
    this.options =
        JsonReader.Options.of("addressId", "default", "address", "company", "firstName",
            "homePhone", "lastName")
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "addressId")
    // The primitive boolean type gives an adapter that does not accept a JSON null.
    this.booleanAdapter =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDefault")
    this.nullableAddressDtoAdapter = moshi.adapter(AddressDto::class.java, emptySet(), "address")
    this.nullablePhoneModelAdapter = moshi.adapter(PhoneModel::class.java, emptySet(), "homePhone")
  }

  private val options: JsonReader.Options

  private val nullableStringAdapter: JsonAdapter<String?>
  private val booleanAdapter: JsonAdapter<Boolean>
  private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?>
  private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel?>

  override fun fromJson(reader: JsonReader): CustomerAddressDto {
    reader.beginObject()

    var addressId: String? = null
    // Here null means "default" was never read. The flag is not needed because null can never be
    // stored from JSON.
    var isDefault: Boolean? = null
    var address: AddressDto? = null
    var company: String? = null
    var firstName: String? = null
    var homePhone: PhoneModel? = null
    var lastName: String? = null
    var addressId0: Boolean = false
    var address0: Boolean = false
    var company0: Boolean = false
    var firstName0: Boolean = false
    var homePhone0: Boolean = false
    var lastName0: Boolean = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addressId = nullableStringAdapter.fromJson(reader)
          addressId0 = true
        }
        1 -> {
          // {"default":null} fails with a JsonDataException naming the property isDefault and the
          // key "default".
          isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
              "default", reader)
        }
        2 -> {
          address = nullableAddressDtoAdapter.fromJson(reader)
          address0 = true
        }
        3 -> {
          company = nullableStringAdapter.fromJson(reader)
          company0 = true
        }
        4 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          firstName0 = true
        }
        5 -> {
          homePhone = nullablePhoneModelAdapter.fromJson(reader)
          homePhone0 = true
        }
        6 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          lastName0 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the loop aligned.
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return CustomerAddressDto().apply {
      if (addressId0) {
        this.addressId = addressId
      }
      // A missing "default" keeps the constructor value false; {"default":true} sets true.
      this.isDefault = isDefault ?: this.isDefault
      if (address0) {
        // address, company, firstName, homePhone and lastName are only assigned when their key
        // appeared, including an explicit null.
        this.address = address
      }
      if (company0) {
        this.company = company
      }
      if (firstName0) {
        this.firstName = firstName
      }
      if (homePhone0) {
        this.homePhone = homePhone
      }
      if (lastName0) {
        this.lastName = lastName
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CustomerAddressDto?) {
    // This adapter never writes a null root; the message names nullSafe for that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addressId")
    nullableStringAdapter.toJson(writer, value_.addressId)
    writer.name("default")
    // isDefault is always written as true or false, never null.
    booleanAdapter.toJson(writer, value_.isDefault)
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

  override fun toString(): String {
    // The buffer size 40 is only a hint; the text is GeneratedJsonAdapter(CustomerAddressDto).
    return buildString(40) {
      append("GeneratedJsonAdapter(").append("CustomerAddressDto").append(')')
    }
  }
}
