/*
 * Converts between JSON objects and StandardOffer for Moshi. fromJson reads the nine known keys
 * through shared per-type adapters and clears one bit of mask0 for each key found. If every key
 * appeared, it calls the constructor directly. Otherwise it calls a cached reflective
 * default-argument constructor, so absent properties get their declared defaults. Nulls are
 * refused for imageRequired, badges and brands, and toJson writes all nine keys in a fixed order.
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

class StandardOfferJsonAdapter(moshi: Moshi) : JsonAdapter<StandardOffer>() {
    /**
     * Positions 0 to 8 must line up with the when branches and with bits 0x1 to 0x100 of mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("offerId", "longDescription", "category", "expiryDate", "promotionId", "imageRequired", "imageUrl", "badges", "brands")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "offerId")

    /**
     * moshi.adapter throws if the given Moshi instance has no adapter for Instant, so building
     * this adapter depends on one being registered.
     */
    private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(), "expiryDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "imageRequired")

    private val listOfBadgeAdapter: JsonAdapter<List<Badge>> = moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")

    private val listOfBrandAdapter: JsonAdapter<List<Brand>> = moshi.adapter(Types.newParameterizedType(List::class.java, Brand::class.java), emptySet(), "brands")

    @Volatile
    private var constructorRef: Constructor<StandardOffer>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StandardOffer)"

    override fun fromJson(reader: JsonReader): StandardOffer {
        var offerId: String? = null
        var longDescription: String? = null
        var category: String? = null
        var expiryDate: Instant? = null
        var promotionId: String? = null
        // Starts as false but matters only when bit 0x20 is cleared; otherwise the constructor
        // ignores it and uses its own default.
        var imageRequired: Boolean? = false
        var imageUrl: String? = null
        var badges: List<Badge>? = null
        var brands: List<Brand>? = null
        // All 32 bits start set. Each known key clears its own bit, so bits 9 and up always stay
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields never fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    longDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    expiryDate = nullableInstantAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    promotionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // imageRequired, badges and brands are non-null properties. An explicit JSON
                    // null therefore fails with the JsonDataException from Util.unexpectedNull
                    // instead of falling back to a default.
                    imageRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageRequired", "imageRequired", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    badges = listOfBadgeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badges", "badges", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    brands = listOfBrandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands", "brands", reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // -512 is -1 with bits 0 to 8 cleared, meaning all nine keys were read. The !! below
        // cannot fail, because those three values were checked non-null when read. Example: an
        // object missing only brands gives -512 or 0x100 = -256, so the reflective path runs and
        // brands becomes an empty list.
        return if (mask0 == -512) {
            StandardOffer(
                offerId = offerId,
                longDescription = longDescription,
                category = category,
                expiryDate = expiryDate,
                promotionId = promotionId,
                imageRequired = imageRequired!!,
                imageUrl = imageUrl,
                badges = badges!!,
                brands = brands!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StandardOffer> = this.constructorRef ?:
                StandardOffer::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Instant::class.java, String::class.java, kotlin.Boolean::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments whose mask bit is still set are ignored and replaced by the defaults, such
            // as false for imageRequired and empty lists for badges and brands; null fills the
            // marker slot.
            localConstructor.newInstance(
                offerId,
                longDescription,
                category,
                expiryDate,
                promotionId,
                imageRequired,
                imageUrl,
                badges,
                brands,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StandardOffer?) {
        // Null input is rejected; callers that need null support wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null, and each value goes through the same
        // adapter that reads it.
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
        writer.endObject()
    }
}
