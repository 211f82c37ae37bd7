/*
 * Reads and writes SubmitReviewDto as a JSON object with five keys, all of them required. Parsing
 * collects each recognized key into a nullable local, skips unknown keys, and only after endObject
 * checks that every field was seen, so key order in the input does not matter. Strings share one
 * adapter, the consent flag uses a primitive boolean adapter, and the nested review is delegated
 * to the adapter Moshi supplies for UserReview. Writing emits the keys in the declared order.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitReviewDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitReviewDto>() {
    /**
     * The position of each name is the index selectName returns, which the when branches below
     * rely on; note the wire key fingerPrint differs in case from the property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId",
        "agreedToTermsAndConditions", "locale", "fingerPrint", "review")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "productId")

    /**
     * javaPrimitiveType requests the adapter for the primitive boolean type, matching the non-null
     * Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "agreedToTermsAndConditions")

    /**
     * How the nested review object is parsed and which errors it raises are decided by Moshi's
     * UserReview adapter, not here.
     */
    private val userReviewAdapter: JsonAdapter<UserReview> = moshi.adapter<UserReview>(UserReview::class.java, emptySet(),
        "review")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("SubmitReviewDto").append(')')
        }

    override fun fromJson(reader: JsonReader): SubmitReviewDto {
        var productId: String? = null
        var agreedToTermsAndConditions: Boolean? = null
        var locale: String? = null
        var fingerprint: String? = null
        var review: UserReview? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId",
                    reader)
                1 -> agreedToTermsAndConditions = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("agreedToTermsAndConditions", "agreedToTermsAndConditions", reader)
                2 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
                // The error names the property fingerprint and the JSON key fingerPrint
                // separately, so a failure message shows both spellings.
                3 -> fingerprint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fingerprint",
                    "fingerPrint", reader)
                4 -> review = userReviewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("review", "review",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty here; for example, a body lacking review fails even
        // if the other four keys parsed.
        return SubmitReviewDto(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            agreedToTermsAndConditions = agreedToTermsAndConditions ?: throw Util.missingProperty(
                "agreedToTermsAndConditions", "agreedToTermsAndConditions", reader),
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
            fingerprint = fingerprint ?: throw Util.missingProperty("fingerprint", "fingerPrint", reader),
            review = review ?: throw Util.missingProperty("review", "review", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitReviewDto?) {
        // Null is refused rather than written as JSON null; nullable callers must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("agreedToTermsAndConditions")
        booleanAdapter.toJson(writer, value_.agreedToTermsAndConditions)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("fingerPrint")
        stringAdapter.toJson(writer, value_.fingerprint)
        writer.name("review")
        userReviewAdapter.toJson(writer, value_.review)
        writer.endObject()
    }
}
