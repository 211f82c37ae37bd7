/*
 * Converts WarehouseResponse to and from JSON objects for Moshi, using the same scheme as the
 * other adapters here. fromJson clears one mask bit for every key it reads. With all five keys
 * present it calls the constructor directly; otherwise it calls the reflectively cached defaults
 * constructor with the mask, so missing properties take their declared defaults. Every property is
 * nullable, so any key may hold JSON null without failing. The nested "arguments" object goes
 * through whatever adapter the Moshi instance supplies for Arguments.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WarehouseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WarehouseResponse>() {
  /**
   * The position of each name fixes the selectName index and the mask bit used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("class", "message", "arguments",
      "errorCode", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorClass")

  private val nullableArgumentsAdapter: JsonAdapter<WarehouseResponse.Arguments?> =
      moshi.adapter(WarehouseResponse.Arguments::class.java, emptySet(), "arguments")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "errorCode")

  @Volatile
  private var constructorRef: Constructor<WarehouseResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WarehouseResponse").append(')') }

  override fun fromJson(reader: JsonReader): WarehouseResponse {
    var errorClass: String? = null
    var message: String? = null
    var arguments: WarehouseResponse.Arguments? = null
    // errorCode starts as null, but when its key is absent bit 3 stays set and the defaults
    // constructor substitutes -1. An explicit JSON null clears the bit and is kept as null.
    var errorCode: Int? = null
    var status: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          arguments = nullableArgumentsAdapter.fromJson(reader)
          mask = mask and (0xfffffffb).toInt()
        }
        3 -> {
          errorCode = nullableIntAdapter.fromJson(reader)
          mask = mask and (0xfffffff7).toInt()
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffef).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means the low five bits are cleared, so every key was read. For example, a body
    // with only "class" and "message" gives 0xfffffffc, and the result then has arguments null,
    // errorCode -1 and status null.
    return if (mask == (0xffffffe0).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WarehouseResponse(
          errorClass = errorClass,
          message = message,
          arguments = arguments,
          errorCode = errorCode,
          status = status
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WarehouseResponse> = this.constructorRef ?:
          WarehouseResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, WarehouseResponse.Arguments::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments are the five properties, then the mask, then null for the
      // DefaultConstructorMarker. Their order and types must match the getDeclaredConstructor call
      // above.
      localConstructor.newInstance(
          errorClass,
          message,
          arguments,
          errorCode,
          status,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WarehouseResponse?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    // Keys are written in this fixed order whatever order they had when read.
    writer.beginObject()
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.errorClass)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("arguments")
    nullableArgumentsAdapter.toJson(writer, value_.arguments)
    writer.name("errorCode")
    nullableIntAdapter.toJson(writer, value_.errorCode)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
