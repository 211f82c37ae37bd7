/*
 * Converts Promotion to and from JSON with Moshi. fromJson matches each object key against options
 * by index and stores it in a local variable, then builds one Promotion at the end. toJson writes
 * the nine keys in a fixed order, handing each value to a delegate adapter. The delegate adapters
 * are looked up once from the Moshi instance at construction and reused for every call.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {
    /**
     * The position of each name here is its branch number in fromJson's when. Adding or reordering
     * names must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "promotionId", "tags", "dealDescription", "isMarketClubExclusive", "marketClubExclusiveMessage",
        "expiryDateTime", "association", "badgeImageUrl", "appLink"
    )

    /**
     * One String adapter serves all five string fields. The last argument only names the field
     * that Moshi reports if the lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "promotionId")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isMarketClubExclusive")
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "expiryDateTime")
    private val nullableAssociationAdapter: JsonAdapter<Association?> =
        moshi.adapter(Association::class.java, emptySet(), "association")

    /**
     * The capacity 31 fits "GeneratedJsonAdapter(" (21) plus "Promotion" (9) plus ")" (1) exactly.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Promotion").append(')')
    }

    override fun fromJson(reader: JsonReader): Promotion {
        var promotionId: String? = null
        var tags: List<String>? = null
        var dealDescription: String? = null
        // This is nullable so that a missing key can be told apart from a present value until the
        // object is built.
        var isMarketClubExclusive: Boolean? = null
        var marketClubExclusiveMessage: String? = null
        var expiryDateTime: LocalDateTime? = null
        var association: Association? = null
        var badgeImageUrl: String? = null
        var appLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> promotionId = nullableStringAdapter.fromJson(reader)
                1 -> tags = nullableListOfStringAdapter.fromJson(reader)
                2 -> dealDescription = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for this key fails with unexpectedNull rather than falling
                // back to false. Only a missing key gets the default.
                3 -> isMarketClubExclusive = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMarketClubExclusive", "isMarketClubExclusive", reader)
                4 -> marketClubExclusiveMessage = nullableStringAdapter.fromJson(reader)
                5 -> expiryDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
                6 -> association = nullableAssociationAdapter.fromJson(reader)
                7 -> badgeImageUrl = nullableStringAdapter.fromJson(reader)
                8 -> appLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys leave their fields null, apart from the flag. For example,
        // {"promotionId":"p1"} gives Promotion("p1", null, null, false, null, null, null, null,
        // null).
        return Promotion(
            promotionId, tags, dealDescription,
            isMarketClubExclusive ?: false, marketClubExclusiveMessage, expiryDateTime, association, badgeImageUrl, appLink
        )
    }

    override fun toJson(writer: JsonWriter, value: Promotion?) {
        // A null Promotion can only be written through a nullSafe wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written even when its value is null. Whether the null itself appears
        // in the output is up to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("promotionId")
        nullableStringAdapter.toJson(writer, value.promotionId)

        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)

        writer.name("dealDescription")
        nullableStringAdapter.toJson(writer, value.dealDescription)

        writer.name("isMarketClubExclusive")
        booleanAdapter.toJson(writer, value.isMarketClubExclusive)

        writer.name("marketClubExclusiveMessage")
        nullableStringAdapter.toJson(writer, value.marketClubExclusiveMessage)

        writer.name("expiryDateTime")
        nullableLocalDateTimeAdapter.toJson(writer, value.expiryDateTime)

        writer.name("association")
        nullableAssociationAdapter.toJson(writer, value.association)

        writer.name("badgeImageUrl")
        nullableStringAdapter.toJson(writer, value.badgeImageUrl)

        writer.name("appLink")
        nullableStringAdapter.toJson(writer, value.appLink)

        writer.endObject()
    }
}
