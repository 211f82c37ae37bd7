/*
 * Converts CartInfo.DigitalDeliveryBillingDetails to and from a JSON object with four nullable
 * strings and a nullable PhoneModel. fromJson records each property it meets by clearing a bit in
 * mask0. The full constructor runs only when all five were seen; otherwise a cached reflective
 * constructor receives the mask and applies declared defaults to the missing ones. toJson writes
 * all five names in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CartInfo_DigitalDeliveryBillingDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartInfo.DigitalDeliveryBillingDetails>() {
  /**
   * These positions are the branch numbers in fromJson and fix which bit each property clears;
   * name is bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "firstName", "lastName",
      "phone", "name")

  /**
   * Shared by email, firstName, lastName and name; unlike the float adapter elsewhere, a JSON null
   * is kept as null here.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "email")

  /**
   * Phone values are parsed by whatever PhoneModel adapter the Moshi instance supplies.
   */
  private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel> =
      moshi.adapter<PhoneModel>(PhoneModel::class.java, emptySet(), "phone")

  @Volatile
  private var constructorRef: Constructor<CartInfo.DigitalDeliveryBillingDetails>? = null

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("CartInfo.DigitalDeliveryBillingDetails").append(')') }

  public override fun fromJson(reader: JsonReader): CartInfo.DigitalDeliveryBillingDetails {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: PhoneModel? = null
    var name: String? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null still clears the bit, so "email": null passes null to the
            // constructor, while a missing email key gets the declared default.
            email = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            firstName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            lastName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            phone = nullablePhoneModelAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Five cleared bits turn -1 into 0xffffffe0.
    if (mask0 == 0xffffffe0.toInt()) {
      return CartInfo.DigitalDeliveryBillingDetails(email, firstName, lastName, phone, name)
    }

    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // Example: JSON with only email and phone clears bits 0 and 3, giving 0xfffffff6, so
      // firstName, lastName and name take their declared defaults here.
      val newConstructor :
          Constructor<CartInfo.DigitalDeliveryBillingDetails> =
          CartInfo.DigitalDeliveryBillingDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, PhoneModel::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)

      constructorRef = newConstructor
      newConstructor.newInstance(email, firstName, lastName, phone, name, mask0, null)
      } else {
      // Later calls reuse the cached constructor and skip the lookup.
      localConstructor.newInstance(email, firstName, lastName, phone, name, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CartInfo.DigitalDeliveryBillingDetails?) {
    // Null is refused here; nullSafe() is the wrapper that allows writing null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    // Nested PhoneModel output comes from the delegate adapter, inside this object.
    nullablePhoneModelAdapter.toJson(writer, value_.phone)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
