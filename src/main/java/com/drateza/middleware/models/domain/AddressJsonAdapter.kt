/*
 * Maps Address to and from a JSON object with ten keys: nine are read as nullable strings or a
 * nullable PhoneModel, and shipToStore is read as a nullable boxed Boolean. fromJson accepts keys
 * in any order, skips unknown ones and clears one bit of mask0 for each known key in options
 * order, bits 0 to 9. When all ten were seen it calls Address directly. Otherwise it calls a
 * reflective constructor, cached in constructorRef, that puts defaults in place of parameters
 * whose bits are still set. toJson writes the same ten keys, so its output reads back through
 * fromJson.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  /**
   * These positions are the indices selectName returns; the JSON key "dpid" at index 8 maps to the
   * property dpId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("building", "street", "suburb",
      "city", "postCode", "fullAddress", "phone", "nzPostAddressId", "dpid", "shipToStore")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "building")

  private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel?> =
      moshi.adapter(PhoneModel::class.java, emptySet(), "phone")

  /**
   * The object type is used because shipToStore may be null, so a JSON null is stored rather than
   * rejected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "shipToStore")

  @Volatile
  private var constructorRef: Constructor<Address>? = null

  /**
   * 29 is 21 for "GeneratedJsonAdapter(", 7 for "Address" and 1 for ")".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')') }

  public override fun fromJson(reader: JsonReader): Address {
    var building: String? = null
    var street: String? = null
    var suburb: String? = null
    var city: String? = null
    var postCode: String? = null
    var fullAddress: String? = null
    var phone: PhoneModel? = null
    var nzPostAddressId: String? = null
    var dpid: String? = null
    var shipToStore: Boolean? = null
    // Every bit starts set, and each known key clears its own bit, so a key that appears twice
    // only clears it again and its later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          building = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          street = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          suburb = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          postCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          fullAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          phone = nullablePhoneModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          nzPostAddressId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          dpid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // The mask step below clears bit 0x200 for index 9; -513 is the decimal form of
          // 0x200.inv().
          shipToStore = nullableBooleanAdapter.fromJson(reader)
          // $mask is inverted, so 1 marks non-set fields
          mask0 = mask0 and -513
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with the low ten bits cleared. For example, a body with only "city" gives mask0
    // = -1 & ~0x8 = -9, which fails this test and goes to the defaults constructor.
    if (mask0 == -1024) {
      // All constructor parameters were present, so the constructor can be called directly
      return Address(
        building = building,
        street = street,
        suburb = suburb,
        city = city,
        postCode = postCode,
        fullAddress = fullAddress,
        phone = phone,
        nzPostAddressId = nzPostAddressId,
        dpId = dpid,
        shipToStore = shipToStore
      )
    }
    // Use the synthetic defaults constructor so missing parameters get their default values
    val localConstructor: Constructor<Address> = this.constructorRef
        ?: Address::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        PhoneModel::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask and a null marker follow the ten values, in the same order as the parameter types
    // used in the lookup above.
    return localConstructor.newInstance(building, street, suburb, city, postCode, fullAddress,
        phone, nzPostAddressId, dpid, shipToStore, mask0, null)
  }

  /**
   * Null fields are passed to the writer as null values, and the writer's serializeNulls setting
   * decides whether they appear in the output.
   */
  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("building")
    nullableStringAdapter.toJson(writer, value_.building)

    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)

    writer.name("suburb")
    nullableStringAdapter.toJson(writer, value_.suburb)

    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)

    writer.name("postCode")
    nullableStringAdapter.toJson(writer, value_.postCode)

    writer.name("fullAddress")
    nullableStringAdapter.toJson(writer, value_.fullAddress)

    writer.name("phone")
    nullablePhoneModelAdapter.toJson(writer, value_.phone)

    writer.name("nzPostAddressId")
    nullableStringAdapter.toJson(writer, value_.nzPostAddressId)

    // The key is "dpid" while the property is dpId, matching the name that fromJson reads.
    writer.name("dpid")
    nullableStringAdapter.toJson(writer, value_.dpId)

    writer.name("shipToStore")
    nullableBooleanAdapter.toJson(writer, value_.shipToStore)

    writer.endObject()
  }
}
