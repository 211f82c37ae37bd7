/*
 * Reads and writes PaymentsUrls as a JSON object with three nullable string properties, all
 * handled by one string adapter. fromJson tracks the properties it saw in a bitmask. It uses the
 * plain constructor when all three arrived and otherwise the reflective default-arguments
 * constructor, which is cached after first use.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentsUrlsJsonAdapter : JsonAdapter<PaymentsUrls> {
  /**
   * Index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "orderId", "expiry")

  private val nullableStringAdapter: JsonAdapter<String?>

  @Volatile
  private var constructorRef: Constructor<PaymentsUrls>? = null

  constructor(moshi: Moshi) : super() {
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "url")
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaymentsUrls)"

  override fun fromJson(reader: JsonReader): PaymentsUrls {
    var url: String? = null
    var orderId: String? = null
    var expiry: String? = null
    var mask0 = -1
    // A top-level value that is not a JSON object fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          orderId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          expiry = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared. Example: a body with only url leaves mask0 = -2,
    // so orderId and expiry take their defaults. In PaymentsUrls those defaults are null, so the
    // result matches what the first branch would build.
    if (mask0 == -8) {
      return PaymentsUrls(
          url = url, 
          orderId = orderId, 
          expiry = expiry 
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PaymentsUrls> =
          this.constructorRef ?: PaymentsUrls::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the synthetic constructor's layout: the three fields, then the mask, then
      // null for the marker.
      return localConstructor.newInstance(
          url,
          orderId,
          expiry,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentsUrls?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written even when a value is null.
    writer.beginObject()
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value_.url)
    writer.name("orderId")
    this.nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("expiry")
    this.nullableStringAdapter.toJson(writer, value_.expiry)
    writer.endObject()
  }
}
