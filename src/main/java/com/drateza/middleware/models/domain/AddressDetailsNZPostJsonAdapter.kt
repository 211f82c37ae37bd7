/*
 * Converts AddressDetailsNZPost to and from a JSON object with the keys "addressId" and "address",
 * using a String adapter and an Address adapter from the given Moshi. fromJson tracks the keys it
 * has read in a two-bit mask. It calls the plain constructor when both keys appeared and otherwise
 * calls a reflective constructor, cached in constructorRef, that applies the defaults. toJson
 * writes both keys under the names fromJson expects.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddressDetailsNZPostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressDetailsNZPost>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addressId", "address")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressId")

  private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "address")

  @Volatile
  private var constructorRef: Constructor<AddressDetailsNZPost>? = null

  /**
   * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AddressDetailsNZPost").append(')') }

  public override fun fromJson(reader: JsonReader): AddressDetailsNZPost {
    var addressId: String? = null
    var address: Address? = null
    // $mask is inverted, so 1 marks non-set fields
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addressId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          address = nullableAddressAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared. With only "addressId" present, mask0 is -2, so bit 1
    // makes the constructor use the default for address.
    if (mask0 == -4) {
      // All constructor parameters were present, so the constructor can be called directly
      return AddressDetailsNZPost(
        addressId = addressId,
        address = address
      )
    }
    // Use the synthetic defaults constructor so missing parameters get their default values
    val localConstructor: Constructor<AddressDetailsNZPost> = this.constructorRef
        ?: AddressDetailsNZPost::class.java.getDeclaredConstructor(String::class.java,
        Address::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(addressId, address, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AddressDetailsNZPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addressId")
    nullableStringAdapter.toJson(writer, value_.addressId)

    writer.name("address")
    nullableAddressAdapter.toJson(writer, value_.address)

    writer.endObject()
  }
}
