/*
 * Converts HomePageData.LoyaltyTileContent to and from a JSON object with ten keys, all of them
 * nullable. The Moshi instance supplies adapters for the loyalty types and for the two ArrayList
 * fields. fromJson reads the keys in any order and tracks which were present in a bitmask. If all
 * ten arrived it calls the normal constructor. Otherwise it calls a cached reflective constructor
 * so the class defaults fill the gaps. toJson writes every property in the order of the key list.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.loyalty.Cause
import com.drateza.middleware.models.response.loyalty.Coins
import com.drateza.middleware.models.response.loyalty.Giftbox
import com.drateza.middleware.models.response.loyalty.LoyaltyContentType
import com.drateza.middleware.models.response.loyalty.Offer
import com.drateza.middleware.models.response.loyalty.PillBar
import com.drateza.middleware.models.response.loyalty.Reward
import java.lang.reflect.Constructor

class HomePageData_LoyaltyTileContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageData.LoyaltyTileContent>() {
  /**
   * The index of each key is also its branch number and its mask bit in fromJson, so these three
   * must stay in step. For example, "pillbar" is index 6 and bit 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loyaltyContentType", "rewards",
      "giftbox", "offers", "cause", "coins", "pillbar", "url", "imageUrl", "name")

  private val nullableLoyaltyContentTypeAdapter: JsonAdapter<LoyaltyContentType?> =
      moshi.adapter(LoyaltyContentType::class.java, emptySet(), "loyaltyContentType")

  /**
   * Types.newParameterizedType asks Moshi for an adapter of ArrayList<Reward> rather than the raw
   * list type, so each element goes through the Reward adapter.
   */
  private val nullableArrayListOfRewardAdapter: JsonAdapter<ArrayList<Reward>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Reward::class.java),
      emptySet(), "rewards")

  private val nullableGiftboxAdapter: JsonAdapter<Giftbox?> =
      moshi.adapter(Giftbox::class.java, emptySet(), "giftbox")

  private val nullableArrayListOfOfferAdapter: JsonAdapter<ArrayList<Offer>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Offer::class.java),
      emptySet(), "offers")

  private val nullableCauseAdapter: JsonAdapter<Cause?> = moshi.adapter(Cause::class.java,
      emptySet(), "cause")

  private val nullableCoinsAdapter: JsonAdapter<Coins?> = moshi.adapter(Coins::class.java,
      emptySet(), "coins")

  private val nullablePillBarAdapter: JsonAdapter<PillBar?> = moshi.adapter(PillBar::class.java,
      emptySet(), "pillbar")

  /**
   * One String adapter handles url, imageUrl and name. The "url" argument only labels errors from
   * the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * The defaults constructor is looked up once and shared by all later reads. The field is
   * volatile so a value stored on one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<HomePageData.LoyaltyTileContent>? = null

  /**
   * The capacity 53 is 21 characters for "GeneratedJsonAdapter(", 31 for the type name and 1 for
   * ")".
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("HomePageData.LoyaltyTileContent").append(')')
    }

  override fun fromJson(reader: JsonReader): HomePageData.LoyaltyTileContent {
    var loyaltyContentType: LoyaltyContentType? = null
    var rewards: ArrayList<Reward>? = null
    var giftbox: Giftbox? = null
    var offers: ArrayList<Offer>? = null
    var cause: Cause? = null
    var coins: Coins? = null
    var pillbar: PillBar? = null
    var url: String? = null
    var imageUrl: String? = null
    var name: String? = null
    // All bits start set and each key read clears one, so all ten keys give 0xfffffc00. If only
    // "url" (bit 7) and "name" (bit 9) arrive, the mask is 0xfffffd7f, so the other eight
    // properties take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognised key and its entire value are skipped without affecting the mask.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          loyaltyContentType = nullableLoyaltyContentTypeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // An explicit null still clears the bit, so the list stays null instead of taking a
          // default. A repeated key overwrites the earlier list.
          rewards = nullableArrayListOfRewardAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          giftbox = nullableGiftboxAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          offers = nullableArrayListOfOfferAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          cause = nullableCauseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          coins = nullableCoinsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          pillbar = nullablePillBarAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
      }
    }
    reader.endObject()
    // Every property was present; otherwise the synthetic constructor fills in the missing defaults.
    if (mask0 == 0xfffffc00.toInt()) {
      return HomePageData.LoyaltyTileContent(
        loyaltyContentType = loyaltyContentType,
        rewards = rewards,
        giftbox = giftbox,
        offers = offers,
        cause = cause,
        coins = coins,
        pillbar = pillbar,
        url = url,
        imageUrl = imageUrl,
        name = name
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // Type erasure means both list parameters are looked up as raw ArrayList. The last two
        // types are the Int defaults mask and Kotlin's constructor marker.
        localConstructor = HomePageData.LoyaltyTileContent::class.java.getDeclaredConstructor(LoyaltyContentType::class.java, ArrayList::class.java, Giftbox::class.java, ArrayList::class.java, Cause::class.java, Coins::class.java, PillBar::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Values passed for properties whose bit is still set are ignored in favour of the defaults.
      // The final null fills the marker slot.
      return localConstructor.newInstance(loyaltyContentType, rewards, giftbox, offers, cause, coins,
          pillbar, url, imageUrl, name, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomePageData.LoyaltyTileContent?) {
    // A null tile cannot be written directly. A nullable field must use this adapter through
    // nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("loyaltyContentType")
    nullableLoyaltyContentTypeAdapter.toJson(writer, value_.loyaltyContentType)
    writer.name("rewards")
    // Null properties are still handed to their adapters as JSON null. The writer's serializeNulls
    // setting decides whether the name and null value appear in the output.
    nullableArrayListOfRewardAdapter.toJson(writer, value_.rewards)
    writer.name("giftbox")
    nullableGiftboxAdapter.toJson(writer, value_.giftbox)
    writer.name("offers")
    nullableArrayListOfOfferAdapter.toJson(writer, value_.offers)
    writer.name("cause")
    nullableCauseAdapter.toJson(writer, value_.cause)
    writer.name("coins")
    nullableCoinsAdapter.toJson(writer, value_.coins)
    writer.name("pillbar")
    nullablePillBarAdapter.toJson(writer, value_.pillbar)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
