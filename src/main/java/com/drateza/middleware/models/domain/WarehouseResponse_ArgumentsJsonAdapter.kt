/*
 * Converts JSON objects with the keys productId, quantity and validationPath to and from
 * WarehouseResponse.Arguments using Moshi. fromJson accepts the keys in any order and passes each
 * value to a nullable adapter from the Moshi instance. It records in a bit mask which keys
 * appeared, then calls the constructor directly or, if any key was missing, calls a constructor
 * found by reflection that fills in defaults.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WarehouseResponse_ArgumentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WarehouseResponse.Arguments>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "quantity",
      "validationPath")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null becomes a null
   * quantity instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  /**
   * Holds the reflective lookup after its first use so it runs once per adapter, and is volatile
   * so other threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<WarehouseResponse.Arguments>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WarehouseResponse.Arguments").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): WarehouseResponse.Arguments? {
    var productId: String? = null
    var quantity: Int? = null
    var validationPath: String? = null
    // Starts with every bit set, and each key that appears clears its own bit, so a bit still set
    // later means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          productId = nullableStringAdapter.fromJson(reader)
          // A key that is present with a JSON null still clears its bit, so the constructor gets
          // null rather than the default.
          mask0 = mask0 and (-1 - 0b1)
        }
        1 -> {
          quantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (-1 - 0b10)
        }
        2 -> {
          validationPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (-1 - 0b100)
        }
      }
    }
    reader.endObject()
    // -8 has only the low three bits cleared, which means all three keys were present. If only
    // quantity appeared, mask0 is -1 and -3 = -3, so the else branch runs and productId and
    // validationPath take their defaults.
    if (mask0 == -8) {
      return WarehouseResponse.Arguments(
        productId,
        quantity,
        validationPath
      )
    } else {
      val localConstructor: Constructor<WarehouseResponse.Arguments> =
          this.constructorRef ?:
          WarehouseResponse.Arguments::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          productId,
          quantity,
          validationPath,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WarehouseResponse.Arguments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("validationPath")
    nullableStringAdapter.toJson(writer, value_.validationPath)
    writer.endObject()
  }
}
