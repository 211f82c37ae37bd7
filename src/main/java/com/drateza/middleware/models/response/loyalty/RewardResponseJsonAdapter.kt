/*
 * Reads and writes RewardResponse, whose single rewards key is required. The list is parsed by a
 * List<Reward> adapter from the Moshi instance, which hands each element to whatever Reward
 * adapter that instance supplies.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RewardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rewards")

  private val listOfRewardAdapter: JsonAdapter<List<Reward>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Reward::class.java), emptySet(), "rewards")

  override fun toString(): String = "GeneratedJsonAdapter(" + "RewardResponse" + ")"

  override fun fromJson(reader: JsonReader): RewardResponse {
    var rewards: List<Reward>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value fails here at once with an error naming the key, while an empty
        // array is accepted.
        0 -> rewards = listOfRewardAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rewards", "rewards", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that ends without a rewards key fails here instead, so a RewardResponse is never
    // built with a null list.
    return RewardResponse(
        rewards = rewards ?: throw Util.missingProperty("rewards", "rewards", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RewardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewards")
    listOfRewardAdapter.toJson(writer, value_.rewards)
    writer.endObject()
  }
}
