/*
 * Converts LoyaltyMember to and from JSON with one required string key. Because the property has
 * no default, no mask or reflected constructor is needed: fromJson either returns a fully built
 * object or throws.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoyaltyMemberJsonAdapter(

    moshi: Moshi

) : JsonAdapter<LoyaltyMember>() {

    private val options: JsonReader.Options = JsonReader.Options.of("membershipNumber")



    private val stringAdapter: JsonAdapter<String> =

        moshi.adapter(String::class.java, emptySet(), "membershipNumber")



    override fun toString(): String = buildString(35) {

        append("GeneratedJsonAdapter(").append("LoyaltyMember").append(')') }



    override fun fromJson(reader: JsonReader): LoyaltyMember {

        var membershipNumber: String? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                -1 -> {

                    reader.skipName()

                    reader.skipValue()

                }



                // An explicit JSON null fails here at once, reporting the property and the
                // reader's path; a repeated key keeps the last value.
                0 -> membershipNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(

                    "membershipNumber", "membershipNumber", reader)

            }

        }

        reader.endObject()

        // Reached only after the object ends; a missing key throws rather than producing a member
        // without a number.
        return LoyaltyMember(

                membershipNumber = membershipNumber ?: throw Util.missingProperty("membershipNumber",

                    "membershipNumber", reader)

            )

    }



    override fun toJson(writer: JsonWriter, value: LoyaltyMember?) {

        // Nullable values must go through nullSafe(), which handles null before this adapter is
        // called.
        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        }

        writer.beginObject()

        writer.name("membershipNumber")

        stringAdapter.toJson(writer, value.membershipNumber)

        writer.endObject()

    }

}
