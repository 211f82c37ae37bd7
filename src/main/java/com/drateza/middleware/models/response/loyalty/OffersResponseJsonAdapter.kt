/*
 * Converts between JSON objects and OffersResponse instances through a single required key,
 * offers. Moshi resolves the List<Offer> adapter from the given instance, so each list element
 * goes through whatever adapter is registered for Offer. Unknown keys are skipped during parsing.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OffersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OffersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offers")

  private val listOfOfferAdapter: JsonAdapter<List<Offer>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Offer::class.java), emptySet(), "offers")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OffersResponse").append(')') }

  override fun fromJson(reader: JsonReader): OffersResponse {
    var offers: List<Offer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // When offers is present but null, parsing fails here at once with a JsonDataException.
          // If the key repeats, the last value wins.
          offers = listOfOfferAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offers",
              "offers", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When offers is absent, parsing fails with a JsonDataException, but only after the whole
    // object has been consumed.
    return OffersResponse(
        offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OffersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offers")
    listOfOfferAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }
}
