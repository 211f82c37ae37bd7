/*
 * Converts AppConfig.MarketClub to and from JSON holding an optional integer and an optional
 * string. Each key read clears one bit of a mask. A full object goes through the primary
 * constructor, and a partial one goes through the cached reflective default-arguments constructor.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class AppConfig_MarketClubJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.MarketClub>() {
  private val options: JsonReader.Options = JsonReader.Options.of("longRunningDealDays",
      "seeAllPageLink")

  /**
   * javaObjectType requests the boxed Integer adapter, which accepts JSON null, unlike the adapter
   * for primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "longRunningDealDays")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "seeAllPageLink")

  @Volatile
  private var constructorRef: Constructor<AppConfig.MarketClub>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AppConfig.MarketClub").append(')')
      }

  override fun fromJson(reader: JsonReader): AppConfig.MarketClub {
    var longRunningDealDays: Int? = null
    var seeAllPageLink: String? = null
    // Bit 0 tracks longRunningDealDays and bit 1 tracks seeAllPageLink. A cleared bit means the
    // key was present, even if its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          longRunningDealDays = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          seeAllPageLink = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffc means both bits were cleared. If only seeAllPageLink arrived, mask0 is 0xfffffffd
    // and longRunningDealDays falls back to its default.
    return if (mask0 == 0xfffffffc.toInt()) {

      AppConfig.MarketClub(
          longRunningDealDays,
          seeAllPageLink
      )
    } else {
      // The parameter types must match the synthetic constructor exactly: a boxed Integer, a
      // String, a primitive int mask, then the marker class.
      val localConstructor = constructorRef ?: AppConfig.MarketClub::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
          it }
      localConstructor.newInstance(
          longRunningDealDays,
          seeAllPageLink,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig.MarketClub?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always emitted. Whether a null value actually appears in the output depends
    // on the writer's serializeNulls setting.
    writer.name("longRunningDealDays")
    nullableIntAdapter.toJson(writer, value_.longRunningDealDays)
    writer.name("seeAllPageLink")
    nullableStringAdapter.toJson(writer, value_.seeAllPageLink)
    writer.endObject()
  }
}
