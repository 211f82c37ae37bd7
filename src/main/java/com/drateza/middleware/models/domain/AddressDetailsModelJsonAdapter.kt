/*
 * Reads and writes AddressDetailsModel as a JSON object with nine keys, passing each value to a
 * String, PhoneModel, Address or Boolean adapter taken once from the given Moshi. fromJson accepts
 * keys in any order and records in a bitmask which of the eight constructor parameters appeared.
 * It then calls the constructor directly or through a cached reflective constructor that supplies
 * defaults, and it sets isSelected afterwards as a property. toJson writes "default" for
 * isDefault, so its output reads back through the same options table.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddressDetailsModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressDetailsModel>() {
  /**
   * Each position here is the index selectName returns and must match its when branch; the key
   * "default" at index 6 feeds isDefault.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addressId", "firstName",
      "lastName", "homePhone", "company", "address", "default", "customerEmail", "isSelected")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressId")

  private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel?> =
      moshi.adapter(PhoneModel::class.java, emptySet(), "homePhone")

  private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "address")

  /**
   * fromJson sends both uses through an elvis to unexpectedNull, so a null for "default" or
   * "isSelected" is rejected and never stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDefault")

  @Volatile
  private var constructorRef: Constructor<AddressDetailsModel>? = null

  /**
   * The capacity of 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name
   * and 1 for ")".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AddressDetailsModel").append(')') }

  public override fun fromJson(reader: JsonReader): AddressDetailsModel {
    reader.beginObject()
    var addressId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var homePhone: PhoneModel? = null
    var company: String? = null
    var address: Address? = null
    // This starts as false rather than null, so the isDefault!! below cannot fail when the key is
    // absent; bit 0x40 still decides whether the constructor default applies.
    var isDefault: Boolean? = false
    var customerEmail: String? = null
    // isSelected is not a constructor parameter, so it owns no mask bit, and null here can only
    // mean the key never appeared.
    var isSelected: Boolean? = null
    // $mask is inverted, so 1 marks non-set fields
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addressId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          homePhone = nullablePhoneModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          company = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          address = nullableAddressAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
              "default", reader)

          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          customerEmail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
              "isSelected", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: AddressDetailsModel
    // -256 is -1 with the low eight bits cleared, meaning keys 0 to 7 were all seen; unknown keys
    // and "isSelected" do not change it.
    if (mask0 == -256) {
      // All constructor parameters were present, so the constructor can be called directly
      result = AddressDetailsModel(
        addressId = addressId,
        firstName = firstName,
        lastName = lastName,
        homePhone = homePhone,
        company = company,
        address = address,
        isDefault = isDefault!!,
        customerEmail = customerEmail
      )
    } else {
      // Use the synthetic defaults constructor so missing parameters get their default values
      val localConstructor: Constructor<AddressDetailsModel> = this.constructorRef
          ?: AddressDetailsModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, PhoneModel::class.java, String::class.java,
          Address::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Bits still set make the constructor use defaults. For example, if only "firstName" and
      // "default" arrived, mask0 = -1 & ~0x2 & ~0x40 = -67, and the other six fields take their
      // defaults.
      result = localConstructor.newInstance(addressId, firstName, lastName, homePhone, company,
          address, isDefault, customerEmail, mask0, null)
    }
    // When the key was absent, the value the constructor produced is kept.
    result.isSelected = isSelected ?: result.isSelected
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AddressDetailsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addressId")
    nullableStringAdapter.toJson(writer, value_.addressId)

    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)

    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)

    writer.name("homePhone")
    nullablePhoneModelAdapter.toJson(writer, value_.homePhone)

    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)

    writer.name("address")
    nullableAddressAdapter.toJson(writer, value_.address)

    writer.name("default")
    booleanAdapter.toJson(writer, value_.isDefault)

    writer.name("customerEmail")
    nullableStringAdapter.toJson(writer, value_.customerEmail)

    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected)

    writer.endObject()
  }
}
