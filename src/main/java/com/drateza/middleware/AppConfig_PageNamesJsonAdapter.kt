/*
 * Converts AppConfig.PageNames to and from a JSON object of four optional string keys. fromJson
 * clears one mask bit per key read. If all four bits are cleared, it builds the object directly.
 * Otherwise it passes the mask to the reflectively found default-arguments constructor, which it
 * caches for later calls.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class AppConfig_PageNamesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.PageNames>() {
  /**
   * The indices 0 to 3 that selectName returns select both the branch and the mask bit, so
   * reordering these names means changing fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("browse", "contactUs", "getQuotes",
      "cart")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "browse")

  @Volatile
  private var constructorRef: Constructor<AppConfig.PageNames>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AppConfig.PageNames").append(')')
      }

  override fun fromJson(reader: JsonReader): AppConfig.PageNames {
    var browse: String? = null
    var contactUs: String? = null
    var getQuotes: String? = null
    var cart: String? = null
    // Duplicate keys are harmless here. The later value replaces the earlier one, and clearing an
    // already cleared bit changes nothing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          browse = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contactUs = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          getQuotes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 were all cleared. If only browse and cart were read, mask0 is
    // 0xfffffff6, and contactUs and getQuotes take their defaults.
    return if (mask0 == 0xfffffff0.toInt()) {

      AppConfig.PageNames(
          browse,
          contactUs,
          getQuotes,
          cart
      )
    } else {
      // Four String parameters, then the primitive int mask and the marker, mirroring the
      // synthetic constructor's signature.
      val localConstructor = constructorRef ?: AppConfig.PageNames::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor.newInstance(browse, contactUs, getQuotes, cart, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig.PageNames?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order whatever order they were read in, and unknown keys
    // skipped on input are not reproduced.
    writer.beginObject()
    writer.name("browse")
    nullableStringAdapter.toJson(writer, value_.browse)
    writer.name("contactUs")
    nullableStringAdapter.toJson(writer, value_.contactUs)
    writer.name("getQuotes")
    nullableStringAdapter.toJson(writer, value_.getQuotes)
    writer.name("cart")
    nullableStringAdapter.toJson(writer, value_.cart)
    writer.endObject()
  }
}
