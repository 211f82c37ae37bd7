/*
 * Converts AppConfig.ContentIds to and from a JSON object with eleven nullable string members, and
 * one String adapter serves them all. fromJson walks the object once and stores each known name's
 * value in a local variable. It clears one bit of a mask per name seen and skips unknown names.
 * After the object closes, the mask decides between the plain constructor and a reflective
 * defaults constructor, which is cached in constructorRef. toJson writes all eleven names in the
 * same order as the read options.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class AppConfig_ContentIdsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig.ContentIds>() {
  /**
   * The position in this list is the index that selectName returns, and member at index i owns
   * mask bit 1 shl i. For example, "faqs" is index 2 and bit 0x4. Adding a name means extending
   * the when, the mask constant and both constructor calls to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pricePromise", "openingHours", "faqs", "privacyPolicy",
      "termsAndConditions", "bazaarVoiceTermsAndConditions", "warrantyLegalText",
      "guestCheckoutText", "marketclubOfferConditions", "marketclubDeals",
      "marketPlaceLearnMore")

  /**
   * Every member is a String?, so this single adapter reads and writes all eleven. The
   * "pricePromise" argument is only the name passed to the adapter lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pricePromise")

  /**
   * Volatile so that other threads see the cached constructor. A race only repeats the lookup,
   * which yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AppConfig.ContentIds>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AppConfig.ContentIds").append(')')
    }

  override fun fromJson(reader: JsonReader): AppConfig.ContentIds {
    var pricePromise: String? = null
    var openingHours: String? = null
    var faqs: String? = null
    var privacyPolicy: String? = null
    var termsAndConditions: String? = null
    var bazaarVoiceTermsAndConditions: String? = null
    var warrantyLegalText: String? = null
    var guestCheckoutText: String? = null
    var marketclubOfferConditions: String? = null
    var marketclubDeals: String? = null
    var marketPlaceLearnMore: String? = null
    // -1 has all bits set. Each branch below clears its own bit, so after the loop a set bit means
    // that name never appeared. An explicit JSON null still clears the bit.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pricePromise = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x1.inv())
        }
        1 -> {
          openingHours = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x2.inv())
        }
        2 -> {
          faqs = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x4.inv())
        }
        3 -> {
          privacyPolicy = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x8.inv())
        }
        4 -> {
          termsAndConditions = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x10.inv())
        }
        5 -> {
          bazaarVoiceTermsAndConditions = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x20.inv())
        }
        6 -> {
          warrantyLegalText = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x40.inv())
        }
        7 -> {
          guestCheckoutText = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x80.inv())
        }
        8 -> {
          marketclubOfferConditions = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x100.inv())
        }
        9 -> {
          marketclubDeals = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x200.inv())
        }
        10 -> {
          marketPlaceLearnMore = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x400.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This completes the object, and an input that is not a well-formed object fails while being
    // read.
    reader.endObject()
    // 0x7ff covers the low eleven bits, one per member. If all eleven names arrived, the mask
    // equals ~0x7ff and the plain constructor gets every value. If only "faqs" and "privacyPolicy"
    // arrived, the mask is ~0xC, nine bits remain set, and the reflective path runs.
    if (mask == 0x7ff.inv()) {
      return AppConfig.ContentIds(
          pricePromise = pricePromise,
          openingHours = openingHours,
          faqs = faqs,
          privacyPolicy = privacyPolicy,
          termsAndConditions = termsAndConditions,
          bazaarVoiceTermsAndConditions = bazaarVoiceTermsAndConditions,
          warrantyLegalText = warrantyLegalText,
          guestCheckoutText = guestCheckoutText,
          marketclubOfferConditions = marketclubOfferConditions,
          marketclubDeals = marketclubDeals,
          marketPlaceLearnMore = marketPlaceLearnMore
      )
    }
    val localConstructor: Constructor<AppConfig.ContentIds>? = constructorRef
    // The parameter list must match Kotlin's defaults constructor exactly: the eleven strings in
    // declaration order, then the Int mask, then the marker type. Set mask bits tell that
    // constructor to use declared defaults for those parameters.
    val constructor = localConstructor ?: AppConfig.ContentIds::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    // The marker parameter exists only to tell this signature apart, so null is passed for it.
    return constructor.newInstance(
        pricePromise, 
        openingHours, 
        faqs, 
        privacyPolicy, 
        termsAndConditions, 
        bazaarVoiceTermsAndConditions, 
        warrantyLegalText, 
        guestCheckoutText, 
        marketclubOfferConditions, 
        marketclubDeals, 
        marketPlaceLearnMore, 
        mask, 
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig.ContentIds?) {
    // Writing a null ContentIds is refused here; callers must wrap the adapter with nullSafe()
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every member name is written on each call, even when its value is null. The null value is
    // passed to the String adapter as it stands.
    writer.beginObject()
    writer.name("pricePromise")
    nullableStringAdapter.toJson(writer, value_.pricePromise)
    writer.name("openingHours")
    nullableStringAdapter.toJson(writer, value_.openingHours)
    writer.name("faqs")
    nullableStringAdapter.toJson(writer, value_.faqs)
    writer.name("privacyPolicy")
    nullableStringAdapter.toJson(writer, value_.privacyPolicy)
    writer.name("termsAndConditions")
    nullableStringAdapter.toJson(writer, value_.termsAndConditions)
    writer.name("bazaarVoiceTermsAndConditions")
    nullableStringAdapter.toJson(writer, value_.bazaarVoiceTermsAndConditions)
    writer.name("warrantyLegalText")
    nullableStringAdapter.toJson(writer, value_.warrantyLegalText)
    writer.name("guestCheckoutText")
    nullableStringAdapter.toJson(writer, value_.guestCheckoutText)
    writer.name("marketclubOfferConditions")
    nullableStringAdapter.toJson(writer, value_.marketclubOfferConditions)
    writer.name("marketclubDeals")
    nullableStringAdapter.toJson(writer, value_.marketclubDeals)
    writer.name("marketPlaceLearnMore")
    nullableStringAdapter.toJson(writer, value_.marketPlaceLearnMore)
    writer.endObject()
  }
}
