/*
 * Converts DigitalDeliveryDetailsDto to and from JSON with Moshi, routing the seven keys through a
 * shared String adapter or a PhoneModel adapter. fromJson records in a bit mask which keys
 * appeared. If all seven were present it calls the primary constructor directly; otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection, so missing parameters take
 * their declared defaults. That reflective constructor is looked up on first need and cached in
 * constructorRef.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.PhoneModel

import java.lang.reflect.Constructor

class DigitalDeliveryDetailsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DigitalDeliveryDetailsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shipmentId", "email", "name",
      "message", "firstName", "lastName", "homePhone")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shipmentId")

  private val nullablePhoneModelAdapter: JsonAdapter<PhoneModel?> =
      moshi.adapter(PhoneModel::class.java, emptySet(), "homePhone")

  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("DigitalDeliveryDetailsDto").append(')') }

  override fun fromJson(reader: JsonReader): DigitalDeliveryDetailsDto {
    var shipmentId_: String? = null
    var email_: String? = null
    var name_: String? = null
    var message_: String? = null
    var firstName_: String? = null
    var lastName_: String? = null
    var homePhone_: PhoneModel? = null
    // mask0 starts with every bit set, and each key read clears its own bit, from bit 0 for
    // shipmentId to bit 6 for homePhone. A key given as JSON null still clears its bit, so its
    // parameter receives null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shipmentId_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          email_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          message_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          firstName_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          lastName_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          homePhone_ = nullablePhoneModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is reached only when all seven low bits are cleared. For example,
    // {"email":"a","name":"b"} clears bits 1 and 2, leaving 0xfffffff9, so the reflective path is
    // taken and the other five parameters get their defaults.
    return if (mask0 == 0xffffff80.toInt()) {
      DigitalDeliveryDetailsDto(
        shipmentId = shipmentId_,
        email = email_,
        name = name_,
        message = message_,
        firstName = firstName_,
        lastName = lastName_,
        homePhone = homePhone_
      )
    } else {
      // The synthetic constructor takes the seven values, then the mask, where a set bit means the
      // parameter's default is used instead of the passed value, then a marker argument passed as
      // null. Threads racing on the first call may each look it up, and any stored reference works
      // the same.
      val localConstructor: Constructor<DigitalDeliveryDetailsDto> = this.constructorRef ?:
          DigitalDeliveryDetailsDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, PhoneModel::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          shipmentId_,
          email_,
          name_,
          message_,
          firstName_,
          lastName_,
          homePhone_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DigitalDeliveryDetailsDto?) {
    if (value_ == null) {
      // A null DTO cannot be written by this adapter; callers that need null output must wrap it
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipmentId")
    nullableStringAdapter.toJson(writer, value_.shipmentId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("homePhone")
    nullablePhoneModelAdapter.toJson(writer, value_.homePhone)
    writer.endObject()
  }

  /**
   * Volatile so a constructor cached by one thread is seen by other threads calling fromJson.
   */
  @Volatile
  private var constructorRef: Constructor<DigitalDeliveryDetailsDto>? = null
}
