/*
 * Converts AppConfig.HelpSiteUrls to and from a JSON object of six optional string keys. fromJson
 * accepts the keys in any order and records which ones appeared in a bit mask. If every key
 * appeared, it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * default-arguments constructor through reflection, so absent keys take their declared defaults.
 * toJson writes all six names in a fixed order, and the cached constructor is the adapter's only
 * mutable state.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class AppConfig_HelpSiteUrlsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.HelpSiteUrls>() {
  /**
   * selectName returns a matched name's index in this list, or -1 for any other name, so this
   * order must agree with the when branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urlChristmasClubFaqs",
      "urlFaqs", "urlGiftCardFaqs", "urlPrivacyPolicy", "urlTermsAndConditions",
      "urlContactSupport")

  /**
   * One instance serves all six properties because they share the same type and have no qualifier
   * annotations.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "urlChristmasClubFaqs")

  /**
   * The constructor is looked up only when a partial object is first decoded. It is volatile so
   * other threads see the cached value, and two racing threads may each do the lookup once.
   */
  @Volatile
  private var constructorRef: Constructor<AppConfig.HelpSiteUrls>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AppConfig.HelpSiteUrls").append(')')
      }

  override fun fromJson(reader: JsonReader): AppConfig.HelpSiteUrls {
    var urlChristmasClubFaqs: String? = null
    var urlFaqs: String? = null
    var urlGiftCardFaqs: String? = null
    var urlPrivacyPolicy: String? = null
    var urlTermsAndConditions: String? = null
    var urlContactSupport: String? = null
    // All bits start set, and reading key index n clears bit n. A bit still set therefore marks a
    // parameter that should get its default. An explicit JSON null also clears the bit, so the
    // field becomes null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          urlChristmasClubFaqs = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          urlFaqs = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          urlGiftCardFaqs = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          urlPrivacyPolicy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          urlTermsAndConditions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          urlContactSupport = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means the low six bits were all cleared. For example, reading only urlFaqs and
    // urlPrivacyPolicy leaves 0xfffffff5, so the reflective branch runs with bits 0, 2, 4 and 5
    // still set.
    return if (mask0 == 0xffffffc0.toInt()) {

      AppConfig.HelpSiteUrls(
          urlChristmasClubFaqs,
          urlFaqs,
          urlGiftCardFaqs,
          urlPrivacyPolicy,
          urlTermsAndConditions,
          urlContactSupport
      )
    } else {
      // The synthetic constructor takes the six values, the mask as a primitive int and a trailing
      // marker parameter passed as null. It uses defaults for each parameter whose mask bit is
      // set.
      val localConstructor = constructorRef ?: AppConfig.HelpSiteUrls::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(urlChristmasClubFaqs, urlFaqs, urlGiftCardFaqs, urlPrivacyPolicy,
          urlTermsAndConditions, urlContactSupport, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig.HelpSiteUrls?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urlChristmasClubFaqs")
    nullableStringAdapter.toJson(writer, value_.urlChristmasClubFaqs)
    writer.name("urlFaqs")
    nullableStringAdapter.toJson(writer, value_.urlFaqs)
    writer.name("urlGiftCardFaqs")
    nullableStringAdapter.toJson(writer, value_.urlGiftCardFaqs)
    writer.name("urlPrivacyPolicy")
    nullableStringAdapter.toJson(writer, value_.urlPrivacyPolicy)
    writer.name("urlTermsAndConditions")
    nullableStringAdapter.toJson(writer, value_.urlTermsAndConditions)
    writer.name("urlContactSupport")
    nullableStringAdapter.toJson(writer, value_.urlContactSupport)
    writer.endObject()
  }
}
