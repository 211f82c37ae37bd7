/*
 * Converts ContinuityOffer to and from JSON objects with Moshi, using one delegate adapter per
 * field type. fromJson reads keys in any order and records in a bitmask which of the first nine
 * fields appeared. It then calls either the plain constructor or a cached defaults constructor
 * that fills in the absent fields. toJson writes all ten keys in one fixed order. Non-null fields
 * reject a JSON null, and a missing qualification fails the read.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import org.threeten.bp.Instant

@Suppress("DEPRECATION")
class ContinuityOfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContinuityOffer>() {
    /**
     * The position of each key here is the index that selectName returns in fromJson, so
     * reordering this list changes which branch handles each key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("offerId", "longDescription", "category", "expiryDate",
            "promotionId", "imageRequired", "imageUrl", "badges", "brands", "qualification")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "offerId")
    private val nullableInstantAdapter: JsonAdapter<Instant?> =
            moshi.adapter(Instant::class.java, emptySet(), "expiryDate")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "imageRequired")
    private val listOfBadgeAdapter: JsonAdapter<List<Badge>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java),
            emptySet(), "badges")
    private val listOfBrandAdapter: JsonAdapter<List<Brand>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Brand::class.java), emptySet(),
            "brands")
    private val qualificationAdapter: JsonAdapter<Qualification> =
            moshi.adapter(Qualification::class.java, emptySet(), "qualification")

    // Cached defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<ContinuityOffer>? = null

    /**
     * The 37 is only a capacity hint; the result is fixed text naming ContinuityOffer.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ContinuityOffer").append(')')
    }

    /**
     * Reads one JSON object; unknown keys are skipped, and a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): ContinuityOffer {
        var offerId: String? = null
        var longDescription: String? = null
        var category: String? = null
        var expiryDate: Instant? = null
        var promotionId: String? = null
        // The false here is never what decides an absent key: bit 0x20 stays set in mask0, so the
        // defaults constructor substitutes its own default.
        var imageRequired: Boolean? = false
        var imageUrl: String? = null
        var badges: List<Badge>? = null
        var brands: List<Brand>? = null
		var qualification: Qualification? = null
		// Every bit starts set, and each of the first nine keys read clears its own bit (offerId
		// 1, longDescription 2, up to brands 0x100). A bit still set therefore means "use the
		// default for this parameter"; qualification has no bit.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
						offerId = nullableStringAdapter.fromJson(reader)
						mask0 = mask0 and 1.inv()
					}
				1 -> {
						longDescription = nullableStringAdapter.fromJson(reader)
						mask0 = mask0 and 2.inv()
					}
				2 -> {
						category = nullableStringAdapter.fromJson(reader)
						mask0 = mask0 and 4.inv()
					}
				3 -> {
						expiryDate = nullableInstantAdapter.fromJson(reader)
						mask0 = mask0 and 8.inv()
					}
				4 -> {
						promotionId = nullableStringAdapter.fromJson(reader)
						mask0 = mask0 and 0x10.inv()
					}
				5 -> {
						imageRequired = booleanAdapter.fromJson(reader)
						// A JSON null for this non-null field fails at once rather than falling
						// back to a default.
						if (imageRequired == null) {
							throw unexpectedNull("imageRequired", "imageRequired", reader)
						}
							mask0 = mask0 and 0x20.inv()
					}
				6 -> {
						imageUrl = nullableStringAdapter.fromJson(reader)
						mask0 = mask0 and 0x40.inv()
					}
				7 -> {
						badges = listOfBadgeAdapter.fromJson(reader)
						if (badges == null) {
							throw unexpectedNull("badges", "badges", reader)
						}
						mask0 = mask0 and 0x80.inv()
					}
				8 -> {
						brands = listOfBrandAdapter.fromJson(reader)
						if (brands == null) {
							throw unexpectedNull("brands", "brands", reader)
						}
						mask0 = mask0 and 0x100.inv()
					}
				// qualification clears no mask bit because it has no default, so its absence is
				// caught by missingProperty when the object is built.
				9 -> {
						qualification = qualificationAdapter.fromJson(reader)
						if (qualification == null) {
							throw unexpectedNull("qualification", "qualification", reader)
						}
					}
				-1 -> {
						// Unknown name, skip it.
						reader.skipName()
						reader.skipValue()
					}
				}
			}
			reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, meaning every defaultable key was
        // present. For example, without "badges" bit 0x80 stays set, the mask is 0xfffffe80, and
        // the else branch is taken.
        return if (mask0 == 0xfffffe00.toInt()) {
            // Every defaultable value was read here, so the casts only drop nullability.
            ContinuityOffer(offerId, longDescription, category, expiryDate, promotionId,
            imageRequired as Boolean, imageUrl, badges as List<Badge>, brands as List<Brand>,
            qualification ?: throw missingProperty("qualification", "qualification", reader))
        }else {
            // The reflective lookup runs once and is stored in constructorRef; threads racing on
            // first use may each look it up. The parameter list ends with an int mask and Moshi's
            // marker type, matching Kotlin's constructor for default arguments.
            val localConstructor = this.constructorRef ?: ContinuityOffer::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Instant::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
            Qualification::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
    this.constructorRef = it }
    // mask0 tells the constructor which parameters to replace with defaults, and the trailing null
    // fills the marker slot; an absent qualification still throws first.
    localConstructor.newInstance(offerId, longDescription, category, expiryDate, promotionId, 
    imageRequired, imageUrl, badges, brands,
    qualification ?: throw missingProperty("qualification", "qualification", reader), mask0, null)
		}
	}

    override fun toJson(writer: JsonWriter, value_: ContinuityOffer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
		// Every key name is passed to the writer in declaration order, even when its value is
		// null.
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
