/*
 * Reads and writes DynamicMarketClubIdResponse through Moshi, mapping the JSON key id to
 * dynamicMarketClubId. Both properties have defaults, so fromJson records in a two-bit mask which
 * keys were present. When both were present it calls the constructor directly. Otherwise it calls
 * the Kotlin defaults constructor, found by reflection and cached in constructorRef.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The generated Adapter for [DynamicMarketClubIdResponse] which overrides toString to identify the concrete type.
 */
public class DynamicMarketClubIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DynamicMarketClubIdResponse>() {
  /**
   * Capacity 49 equals 21 for the prefix, 27 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("DynamicMarketClubIdResponse")
        append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "expiryMinutes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dynamicMarketClubId")

  /**
   * javaObjectType selects boxed Integer, matching the nullable Int? property.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expiryMinutes")

  @Volatile
  private var constructorRef: Constructor<DynamicMarketClubIdResponse>? = null

  public override fun fromJson(reader: JsonReader): DynamicMarketClubIdResponse {
    var dynamicMarketClubId: String? = null
    var expiryMinutes: Int? = null
    // Bit 0 stands for dynamicMarketClubId and bit 1 for expiryMinutes. A set bit tells the
    // defaults constructor to ignore the value passed for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // dynamicMarketClubId
            dynamicMarketClubId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // expiryMinutes
            expiryMinutes = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has both low bits cleared, so this branch runs only when both keys were present,
    // even if either value was JSON null.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DynamicMarketClubIdResponse(
        dynamicMarketClubId = dynamicMarketClubId,
        expiryMinutes = expiryMinutes
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          DynamicMarketClubIdResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // For example, a body with only id gives mask0 = 0xfffffffe, so the identifier is used as
      // passed and expiryMinutes falls back to its null default. The lookup uses boxed Integer for
      // the property and primitive int for the mask.
      return constructor.newInstance(
          dynamicMarketClubId,
          expiryMinutes,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value with NullPointerException, then writes both keys, passing any null
   * property to its nullable adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: DynamicMarketClubIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.dynamicMarketClubId)
    writer.name("expiryMinutes")
    nullableIntAdapter.toJson(writer, value_.expiryMinutes)
    writer.endObject()
  }
}
