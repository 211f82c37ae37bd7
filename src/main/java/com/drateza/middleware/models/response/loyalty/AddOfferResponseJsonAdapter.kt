/*
 * Converts AddOfferResponse to and from JSON objects for Moshi. fromJson matches each name against
 * a fixed option list, hands each value to a string or nullable-boolean adapter, and builds the
 * response only after the object closes. toJson writes both fields in a fixed order.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddOfferResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddOfferResponse>() {
  /**
   * A name's position in this list is the index selectName returns: 0 is offerId and 1 is success.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offerId", "success")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "offerId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AddOfferResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AddOfferResponse {
    var offerId: String? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for offerId throws here, while an absent offerId key throws only at
        // construction below.
        0 -> offerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerId", "offerId", reader)
        1 -> success = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped; the name is skipped first because selectName left it unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddOfferResponse(
        offerId = offerId ?: throw Util.missingProperty("offerId", "offerId", reader),
        success = success
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddOfferResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offerId")
    stringAdapter.toJson(writer, value_.offerId)
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
