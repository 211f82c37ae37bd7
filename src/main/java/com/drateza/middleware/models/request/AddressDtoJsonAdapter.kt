/*
 * Converts AddressDto to and from a JSON object with Moshi. The constructor builds the key table
 * and one delegate adapter per value type. fromJson reads keys in any order, notes which ones
 * appeared, and after the closing brace assigns only those onto a new AddressDto, so absent keys
 * keep the class defaults. toJson writes all nine keys in one fixed order and hands each value,
 * null included, to its delegate.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.drateza.middleware.models.domain.PhoneModel

class AddressDtoJsonAdapter : JsonAdapter<AddressDto> {
  constructor(moshi: Moshi) {
    // The position of each name is the index selectName returns: 0 is "building" and 8 is
    // "suburb". Reordering this list means renumbering the when branches in fromJson.
    this.options =
        JsonReader.Options.of("building", "city", "dpid", "nzPostAddressId", "phone",
            "postCode", "shipToStore", "street", "suburb")
    // This one String adapter serves all six string fields; the last argument only names a
    // property for Moshi's messages.
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "building")
    this.nullablePhoneModelAdapter = moshi.adapter(PhoneModel::class.java, emptySet(), "phone")
    // javaObjectType asks for the boxed Boolean, so a JSON null reads as null instead of failing.
    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "shipToStore")
  }

  private val options: JsonReader.Options

  private val nullableStringAdapter: JsonAdapter<String?>
  private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel?>
  private val nullableBooleanAdapter: JsonAdapter<Boolean?>

  override fun fromJson(reader: JsonReader): AddressDto {
    reader.beginObject()

    var building: String? = null
    var city: String? = null
    var dpid: String? = null
    var nzPostAddressId: String? = null
    var phone: PhoneModel? = null
    var postCode: String? = null
    var shipToStore: Boolean? = null
    var street: String? = null
    var suburb: String? = null
    // These flags tell an absent key from an explicit null. {"city":null} sets city0 and assigns
    // null over the default, while a missing "city" leaves the default in place.
    var building0: Boolean = false
    var city0: Boolean = false
    var dpid0: Boolean = false
    var nzPostAddressId0: Boolean = false
    var phone0: Boolean = false
    var postCode0: Boolean = false
    var shipToStore0: Boolean = false
    var street0: Boolean = false
    var suburb0: Boolean = false

    while (reader.hasNext()) {
      // selectName gives -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> {
          building = nullableStringAdapter.fromJson(reader)
          building0 = true
        }
        1 -> {
          city = nullableStringAdapter.fromJson(reader)
          city0 = true
        }
        2 -> {
          dpid = nullableStringAdapter.fromJson(reader)
          dpid0 = true
        }
        3 -> {
          nzPostAddressId = nullableStringAdapter.fromJson(reader)
          nzPostAddressId0 = true
        }
        4 -> {
          phone = nullablePhoneModelAdapter.fromJson(reader)
          phone0 = true
        }
        5 -> {
          postCode = nullableStringAdapter.fromJson(reader)
          postCode0 = true
        }
        6 -> {
          shipToStore = nullableBooleanAdapter.fromJson(reader)
          shipToStore0 = true
        }
        7 -> {
          street = nullableStringAdapter.fromJson(reader)
          street0 = true
        }
        8 -> {
          suburb = nullableStringAdapter.fromJson(reader)
          suburb0 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }

    // This consumes the closing brace so the caller's reader continues after this object.
    reader.endObject()
    // Values are applied only after the whole object is read, and only when their flag is set.
    return AddressDto().apply {
      if (building0) {
        this.building = building
      }
      if (city0) {
        this.city = city
      }
      if (dpid0) {
        // The JSON key is "dpid", but the property is dpId.
        this.dpId = dpid
      }
      if (nzPostAddressId0) {
        this.nzPostAddressId = nzPostAddressId
      }
      if (phone0) {
        this.phone = phone
      }
      if (postCode0) {
        this.postCode = postCode
      }
      if (shipToStore0) {
        this.shipToStore = shipToStore
      }
      if (street0) {
        this.street = street
      }
      if (suburb0) {
        this.suburb = suburb
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddressDto?) {
    // A null top-level value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still go through their nullable delegates; whether the name and null appear
    // in the output is up to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("building")
    nullableStringAdapter.toJson(writer, value_.building)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("dpid")
    nullableStringAdapter.toJson(writer, value_.dpId)
    writer.name("nzPostAddressId")
    nullableStringAdapter.toJson(writer, value_.nzPostAddressId)
    writer.name("phone")
    nullablePhoneModelAdapter.toJson(writer, value_.phone)
    writer.name("postCode")
    nullableStringAdapter.toJson(writer, value_.postCode)
    writer.name("shipToStore")
    nullableBooleanAdapter.toJson(writer, value_.shipToStore)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("suburb")
    nullableStringAdapter.toJson(writer, value_.suburb)
    writer.endObject()
  }

  override fun toString(): String {
    // 32 is only the initial buffer size; the result reads GeneratedJsonAdapter(AddressDto).
    return buildString(32) {
      append("GeneratedJsonAdapter(").append("AddressDto").append(')')
    }
  }
}
