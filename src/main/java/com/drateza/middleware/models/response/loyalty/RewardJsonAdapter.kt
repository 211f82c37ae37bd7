/*
 * Converts a JSON object into a Reward and back, reading seven optional keys through two shared
 * delegate adapters. During fromJson a bit mask records which keys appeared. When all seven did,
 * the primary constructor is called directly. Otherwise Kotlin's default-argument constructor is
 * looked up by reflection, cached, and passed the mask, so absent parameters take Reward's
 * declared defaults. toJson writes the same keys in a fixed order.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardJsonAdapter(moshi: Moshi) : JsonAdapter<Reward>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rewardId", "longDescription",
      "category", "status", "onlineCouponId", "expiryDate", "logoUrl")

  /**
   * One String? adapter serves all six string keys; the last argument only names the property in
   * error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rewardId")

  private val nullableRewardStatusAdapter: JsonAdapter<RewardStatus?> =
      moshi.adapter(RewardStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<Reward>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "Reward" + ')'

  override fun fromJson(reader: JsonReader): Reward {
    var rewardId: String? = null
    var longDescription: String? = null
    var category: String? = null
    var status: RewardStatus? = null
    var onlineCouponId: String? = null
    var expiryDate: String? = null
    var logoUrl: String? = null
    // Starts with every bit set, and reading key n clears bit n even when its value is null, so an
    // explicit null still overrides the default. For example, a JSON object with only rewardId and
    // status gives 0xfffffff6 (bits 0 and 3 cleared).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rewardId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          longDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = nullableRewardStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          onlineCouponId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          expiryDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          logoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all cleared, so every key appeared; a repeated key keeps
    // its last value and leaves the mask as it was.
    if (mask0 == 0xffffff80.toInt()) {
      return Reward(
          rewardId = rewardId,
          longDescription = longDescription,
          category = category,
          status = status,
          onlineCouponId = onlineCouponId,
          expiryDate = expiryDate,
          logoUrl = logoUrl
      )
    } else {
      // The parameter list is the seven properties, then the Int mask and the marker type; the
      // trailing null passed below fills the marker slot.
      val localConstructor: Constructor<Reward> = this.constructorRef ?: Reward::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, RewardStatus::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          rewardId,
          longDescription,
          category,
          status,
          onlineCouponId,
          expiryDate,
          logoUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Reward?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewardId")
    nullableStringAdapter.toJson(writer, value_.rewardId)
    writer.name("longDescription")
    nullableStringAdapter.toJson(writer, value_.longDescription)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("status")
    nullableRewardStatusAdapter.toJson(writer, value_.status)
    writer.name("onlineCouponId")
    nullableStringAdapter.toJson(writer, value_.onlineCouponId)
    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value_.expiryDate)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.endObject()
  }
}
