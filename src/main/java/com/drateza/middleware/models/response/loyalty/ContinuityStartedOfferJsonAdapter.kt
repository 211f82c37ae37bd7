/*
 * Converts between JSON objects and ContinuityStartedOffer through Moshi, using one child adapter
 * per property type, each created once from the Moshi instance. fromJson reads keys in any order
 * into local variables and records in a bit mask which defaulted properties were present. It then
 * calls the constructor directly, or calls the Kotlin defaults constructor by reflection so that
 * absent properties take their declared defaults. The reflective constructor is looked up once and
 * kept in constructorRef. toJson writes all ten properties in a fixed order through the same child
 * adapters.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.Instant

/**
 * The generated Adapter for [ContinuityStartedOffer] which overrides toString to identify the concrete type.
 */
public class ContinuityStartedOfferJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContinuityStartedOffer>() {
  /**
   * Capacity 44 is the exact length of the result: 21 for the prefix, 22 for the type name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("ContinuityStartedOffer")
        append(')')
      }

  /**
   * Key order here sets the indices that selectName returns, so the when branches in fromJson must
   * stay aligned with it: index 0 is offerId and index 9 is qualification.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offerId", "longDescription",
      "category", "expiryDate", "promotionId", "imageRequired", "imageUrl", "badges", "brands",
      "qualification")

  /**
   * Shared by all five nullable String properties, for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "offerId")

  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "expiryDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "imageRequired")

  private val listOfBadgeAdapter: JsonAdapter<List<Badge>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(),
      "badges")

  private val listOfBrandAdapter: JsonAdapter<List<Brand>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Brand::class.java), emptySet(),
      "brands")

  private val qualificationAdapter: JsonAdapter<Qualification> =
      moshi.adapter(Qualification::class.java, emptySet(), "qualification")

  @Volatile
  private var constructorRef: Constructor<ContinuityStartedOffer>? = null

  public override fun fromJson(reader: JsonReader): ContinuityStartedOffer {
    var offerId: String? = null
    var longDescription: String? = null
    var category: String? = null
    var expiryDate: Instant? = null
    var promotionId: String? = null
    // The false only reaches the constructor when the key is absent, and then its mask bit is
    // still set, so the declared default replaces it.
    var imageRequired: Boolean? = false
    var imageUrl: String? = null
    var badges: List<Badge>? = null
    var brands: List<Brand>? = null
    var qualification: Qualification? = null
    // Every bit starts set, which means "use the default". Each defaulted property that is read
    // clears its own bit, from bit 0 for offerId up to bit 8 for brands.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a key in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> {
            // offerId
            offerId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // longDescription
            longDescription = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            // category
            category = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            // expiryDate
            expiryDate = nullableInstantAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            // promotionId
            promotionId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            // imageRequired
            imageRequired = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("imageRequired", "imageRequired", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            // imageUrl
            imageUrl = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            // badges
            badges = listOfBadgeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("badges", "badges", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            // brands
            brands = listOfBrandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands",
                "brands", reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            // qualification
            qualification = qualificationAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("qualification", "qualification", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has bits 0 to 8 cleared, so it matches only when all nine defaulted keys were
    // read. The casts hold because a bit is cleared only after a non-null read of that property.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContinuityStartedOffer(
        offerId = offerId,
        longDescription = longDescription,
        category = category,
        expiryDate = expiryDate,
        promotionId = promotionId,
        imageRequired = imageRequired as Boolean,
        imageUrl = imageUrl,
        badges = badges as List<Badge>,
        brands = brands as List<Brand>,
        qualification = qualification ?: throw Util.missingProperty("qualification",
            "qualification", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          ContinuityStartedOffer::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Instant::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
          Qualification::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the parameter order, then mask0 marks the parameters to be replaced by
      // defaults, and null fills the marker slot. For example, a body with only offerId and
      // qualification leaves mask0 = 0xfffffffe, so offerId is used as given and the other eight
      // properties get their defaults.
      return constructor.newInstance(
          offerId,
          longDescription,
          category,
          expiryDate,
          promotionId,
          imageRequired,
          imageUrl,
          badges,
          brands,
          qualification ?: throw Util.missingProperty("qualification", "qualification", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value with NullPointerException, then passes every property, null or not, to
   * its child adapter under the keys that fromJson accepts.
   */
  public override fun toJson(writer: JsonWriter, value_: ContinuityStartedOffer?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offerId")
    nullableStringAdapter.toJson(writer, value_.offerId)
    writer.name("longDescription")
    nullableStringAdapter.toJson(writer, value_.longDescription)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("expiryDate")
    nullableInstantAdapter.toJson(writer, value_.expiryDate)
    writer.name("promotionId")
    nullableStringAdapter.toJson(writer, value_.promotionId)
    writer.name("imageRequired")
    booleanAdapter.toJson(writer, value_.imageRequired)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("badges")
    listOfBadgeAdapter.toJson(writer, value_.badges)
    writer.name("brands")
    listOfBrandAdapter.toJson(writer, value_.brands)
    writer.name("qualification")
    qualificationAdapter.toJson(writer, value_.qualification)
    writer.endObject()
  }
}
