/*
 * Converts AppConfig.SurveyUrls to and from a JSON object holding a single nullable purchase
 * string. fromJson records in a bit mask whether the key appeared. If it did, the public
 * constructor is called directly. Otherwise a reflected constructor that takes the mask is used,
 * so the class supplies its own default. That constructor is looked up once and cached in
 * constructorRef.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AppConfig_SurveyUrlsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.SurveyUrls>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchase")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "purchase")

  @Volatile
  private var constructorRef: Constructor<AppConfig.SurveyUrls>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AppConfig.SurveyUrls").append(')') }

  override fun fromJson(reader: JsonReader): AppConfig.SurveyUrls {
    reader.beginObject()
    var purchase: String? = null
    // Each present property clears its bit; absent ones keep their constructor defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          purchase = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Key present: -1 with bit 0 cleared equals 0xfffffffe. Key absent: the mask stays -1 and the
    // default path below runs.
    if (mask0 == 0xfffffffe.toInt()) {
      return AppConfig.SurveyUrls(
          purchase = purchase
      )
    } else {
      val localConstructor: Constructor<AppConfig.SurveyUrls> = this.constructorRef
          ?: AppConfig.SurveyUrls::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the looked-up signature: the value, then the mask, then null for the
      // marker slot.
      return localConstructor.newInstance(purchase, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AppConfig.SurveyUrls?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchase")
    nullableStringAdapter.toJson(writer, value.purchase)
    writer.endObject()
  }
}
