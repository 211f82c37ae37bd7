/*
 * Converts ClickAndCollectDto to and from a JSON object with Moshi. The constructor resolves a key
 * table and delegate adapters, including nested ones for AddressDto and PickupPerson. fromJson
 * reads keys in any order and applies only the keys that were present onto a new
 * ClickAndCollectDto, so a missing branchAddress or pickupPerson keeps its default empty object.
 * toJson writes all seven keys in a fixed order.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.drateza.middleware.models.domain.PickupPerson

class ClickAndCollectDtoJsonAdapter : JsonAdapter<ClickAndCollectDto> {
  constructor(moshi: Moshi) {
    // Each index here must match a when branch in fromJson: 0 is "branchAddress" and 6 is
    // "shipToStore".
    this.options =
        JsonReader.Options.of("branchAddress", "branchEmail", "branchId", "email", "name",
            "pickupPerson", "shipToStore")
    // Nested addresses are read and written by whatever adapter Moshi resolves for AddressDto.
    this.nullableAddressDtoAdapter = moshi.adapter(AddressDto::class.java, emptySet(),
        "branchAddress")
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "branchEmail")
    this.nullablePickupPersonAdapter = moshi.adapter(PickupPerson::class.java, emptySet(),
        "pickupPerson")
    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "shipToStore")
  }

  private val options: JsonReader.Options

  private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?>
  private val nullableStringAdapter: JsonAdapter<String?>
  private val nullablePickupPersonAdapter: JsonAdapter<PickupPerson?>
  private val nullableBooleanAdapter: JsonAdapter<Boolean?>

  override fun fromJson(reader: JsonReader): ClickAndCollectDto {
    reader.beginObject()

    var branchAddress: AddressDto? = null
    var branchEmail: String? = null
    var branchId: String? = null
    var email: String? = null
    var name: String? = null
    var pickupPerson: PickupPerson? = null
    var shipToStore: Boolean? = null
    // A set flag means the key appeared, even with a null value. {"pickupPerson":null} therefore
    // replaces the default PickupPerson with null.
    var branchAddress0: Boolean = false
    var branchEmail0: Boolean = false
    var branchId0: Boolean = false
    var email0: Boolean = false
    var name0: Boolean = false
    var pickupPerson0: Boolean = false
    var shipToStore0: Boolean = false

    while (reader.hasNext()) {
      // Unknown keys map to -1; duplicate keys are read again, and the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          branchAddress = nullableAddressDtoAdapter.fromJson(reader)
          branchAddress0 = true
        }
        1 -> {
          branchEmail = nullableStringAdapter.fromJson(reader)
          branchEmail0 = true
        }
        2 -> {
          branchId = nullableStringAdapter.fromJson(reader)
          branchId0 = true
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          email0 = true
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          name0 = true
        }
        5 -> {
          pickupPerson = nullablePickupPersonAdapter.fromJson(reader)
          pickupPerson0 = true
        }
        6 -> {
          shipToStore = nullableBooleanAdapter.fromJson(reader)
          shipToStore0 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discarding the value keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }

    // The closing brace must be consumed before returning, or the enclosing reader would still be
    // inside this object.
    reader.endObject()
    // Assigning after the loop lets absent keys keep the constructor defaults.
    return ClickAndCollectDto().apply {
      if (branchAddress0) {
        this.branchAddress = branchAddress
      }
      if (branchEmail0) {
        this.branchEmail = branchEmail
      }
      if (branchId0) {
        this.branchId = branchId
      }
      if (email0) {
        this.email = email
      }
      if (name0) {
        this.name = name
      }
      if (pickupPerson0) {
        this.pickupPerson = pickupPerson
      }
      if (shipToStore0) {
        this.shipToStore = shipToStore
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ClickAndCollectDto?) {
    // Nullable values need the adapter wrapped with nullSafe; this adapter itself rejects them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nested objects are written in place by their delegate adapters, and null ones are passed
    // through as null.
    writer.beginObject()
    writer.name("branchAddress")
    nullableAddressDtoAdapter.toJson(writer, value_.branchAddress)
    writer.name("branchEmail")
    nullableStringAdapter.toJson(writer, value_.branchEmail)
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value_.branchId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("pickupPerson")
    nullablePickupPersonAdapter.toJson(writer, value_.pickupPerson)
    writer.name("shipToStore")
    nullableBooleanAdapter.toJson(writer, value_.shipToStore)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 40 only sizes the buffer; the text is GeneratedJsonAdapter(ClickAndCollectDto).
    return buildString(40) {
      append("GeneratedJsonAdapter(").append("ClickAndCollectDto").append(')')
    }
  }
}
