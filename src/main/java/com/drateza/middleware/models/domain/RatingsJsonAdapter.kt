/*
 * Converts Ratings to and from JSON objects for Moshi. fromJson walks the object's keys, matches
 * each against a fixed name table, decodes the value with one of three shared value adapters, and
 * records in a bitmask which keys it saw. It then builds the result either through the normal
 * constructor, when every key was present, or through Kotlin's synthetic defaults constructor,
 * found by reflection and cached, which receives the bitmask. toJson writes the twelve keys back
 * in the same fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Ratings].
 */
internal class RatingsJsonAdapter(moshi: Moshi) : JsonAdapter<Ratings>() {

    /**
     * Order matters: selectName returns the position of the matched name in this list, and the
     * when branches in fromJson and the bit assigned to each field depend on these positions 0 to
     * 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "averageRating", "ratingCount", "reviewCount", "ratingBreakdown",
        "nlAverageRating", "nlRatingCount", "nlReviewCount", "nlRatingBreakdown",
        "proAverageRating", "proRatingCount", "proReviewCount", "proRatingBreakdown",
    )

    /**
     * One instance is shared by all three Double fields. The name argument only labels the lookup,
     * and JSON null decodes to a null Double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "averageRating")

    /**
     * Shared by all six Int count fields in the same way.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "ratingCount")

    /**
     * Elements are boxed Integer, matching the List<Int> parameters, and it is shared by the three
     * breakdown fields.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "ratingBreakdown",
        )

    /**
     * Caches the reflective constructor across calls. Volatile makes a stored value visible to
     * other threads; if two threads race, each may look it up once, and both results are
     * equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<Ratings>? = null

    override fun fromJson(reader: JsonReader): Ratings? {
        var averageRating: Double? = null
        var ratingCount: Int? = null
        var reviewCount: Int? = null
        var ratingBreakdown: List<Int>? = null
        var nlAverageRating: Double? = null
        var nlRatingCount: Int? = null
        var nlReviewCount: Int? = null
        var nlRatingBreakdown: List<Int>? = null
        var proAverageRating: Double? = null
        var proRatingCount: Int? = null
        var proReviewCount: Int? = null
        var proRatingBreakdown: List<Int>? = null

        // Each of bits 0 to 11 stands for one parameter and starts set, meaning "use the default".
        // A key that is present clears its bit, even when its value is null. With only
        // averageRating and ratingCount present, mask0 = -1 & ~0x1 & ~0x2 = 0xFFFFFFFC. Bits 12 to
        // 31 stay set throughout.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped: both the name and its whole value, including any
                    // nested object or array, are consumed so the loop stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one; clearing the
                    // bit again changes nothing.
                    averageRating = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    ratingCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    ratingBreakdown = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    nlAverageRating = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    nlRatingCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    nlReviewCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    nlRatingBreakdown = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    proAverageRating = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    proRatingCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    proReviewCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    proRatingBreakdown = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned correctly for whatever encloses
        // this object.
        reader.endObject()

        // 0xfffff000 is the mask with all twelve low bits cleared, i.e. every key was seen at
        // least once.
        return if (mask0 == 0xfffff000.toInt()) {
            // All 12 fields were present — call the constructor directly.
            Ratings(
                averageRating = averageRating,
                ratingCount = ratingCount,
                reviewCount = reviewCount,
                ratingBreakdown = ratingBreakdown,
                nlAverageRating = nlAverageRating,
                nlRatingCount = nlRatingCount,
                nlReviewCount = nlReviewCount,
                nlRatingBreakdown = nlRatingBreakdown,
                proAverageRating = proAverageRating,
                proRatingCount = proRatingCount,
                proReviewCount = proReviewCount,
                proRatingBreakdown = proRatingBreakdown,
            )
        } else {
            // One or more fields missing — use the default-marker constructor so Kotlin
            // applies the parameter defaults for the absent ones.
            val ctor = constructorRef ?: Ratings::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // The trailing mask tells the synthetic constructor which arguments to replace with
            // their declared defaults, and the final null fills the marker parameter. Because
            // every default here is null, an absent key and an explicit JSON null give the same
            // field value.
            ctor.newInstance(
                averageRating,
                ratingCount,
                reviewCount,
                ratingBreakdown,
                nlAverageRating,
                nlRatingCount,
                nlReviewCount,
                nlRatingBreakdown,
                proAverageRating,
                proRatingCount,
                proReviewCount,
                proRatingBreakdown,
                mask0,
                null,
            )
        }
    }

    /**
     * A null Ratings is rejected rather than written; callers needing null output must use
     * nullSafe() on this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Ratings?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every key is always emitted, including null ones. Whether a null entry actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("averageRating")
        nullableDoubleAdapter.toJson(writer, value_.averageRating)
        writer.name("ratingCount")
        nullableIntAdapter.toJson(writer, value_.ratingCount)
        writer.name("reviewCount")
        nullableIntAdapter.toJson(writer, value_.reviewCount)
        writer.name("ratingBreakdown")
        nullableListOfIntAdapter.toJson(writer, value_.ratingBreakdown)
        writer.name("nlAverageRating")
        nullableDoubleAdapter.toJson(writer, value_.nlAverageRating)
        writer.name("nlRatingCount")
        nullableIntAdapter.toJson(writer, value_.nlRatingCount)
        writer.name("nlReviewCount")
        nullableIntAdapter.toJson(writer, value_.nlReviewCount)
        writer.name("nlRatingBreakdown")
        nullableListOfIntAdapter.toJson(writer, value_.nlRatingBreakdown)
        writer.name("proAverageRating")
        nullableDoubleAdapter.toJson(writer, value_.proAverageRating)
        writer.name("proRatingCount")
        nullableIntAdapter.toJson(writer, value_.proRatingCount)
        writer.name("proReviewCount")
        nullableIntAdapter.toJson(writer, value_.proReviewCount)
        writer.name("proRatingBreakdown")
        nullableListOfIntAdapter.toJson(writer, value_.proRatingBreakdown)
        writer.endObject()
    }

    /**
     * 29 is the exact length of "GeneratedJsonAdapter(Ratings)": 21 characters for the prefix and
     * parenthesis, plus 7 for the name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Ratings").append(')')
    }
}
