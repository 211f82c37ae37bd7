/*
 * Converts Deal objects to and from JSON with Moshi, using one delegate adapter per property type,
 * each built once from the Moshi instance when the adapter is created. Reading walks the object's
 * keys through a fixed option table, keeps each value in a local, and clears one bit in mask0 for
 * every known key it sees. When all thirteen keys were present, Deal's constructor is called
 * directly. Otherwise a reflective constructor that applies Deal's own defaults for the missing
 * parameters is looked up once and cached in constructorRef. Writing emits the same thirteen key
 * names, so each property goes back under the key it was read from.
 */
package com.drateza.middleware.models.response.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.product.Badge
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class DealJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Deal>() {
  /**
   * The position of each name is the index selectName returns, and index n is also bit n of mask0.
   * "effectiveDateTime" and "revertDateTime" fill offerStarts and offerEnds. Adding a key means
   * adding a when branch, widening the mask constant and extending the reflective constructor's
   * parameter list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("promotionId",
      "categoryId", "dealCategoryList", "promotionDescription", "isMarketClubExclusive",
      "marketClubExclusiveMessage", "productCount", "effectiveDateTime", "revertDateTime",
      "expiryDateTime", "imageUrl", "legalText", "badge")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "promotionId")

  private val nullableListOfDealCategoryListItemAdapter:
      JsonAdapter<List<DealCategoryListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealCategoryListItem::class.java),
      emptySet(), "dealCategoryList")

  /**
   * This adapter is for a primitive, non-null Boolean, so a JSON null for isMarketClubExclusive
   * throws instead of falling back to a default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isMarketClubExclusive")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "productCount")

  /**
   * One instance serves all three date-time keys: effective, revert and expiry.
   */
  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "offerStarts")

  private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
      emptySet(), "badge")

  /**
   * Stays null until the first read that lacks some key. It is volatile so a constructor found by
   * one thread is visible to others, and a race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Deal>? = null

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Deal").append(')')
  }

  override fun fromJson(reader: JsonReader): Deal? {
    var promotionId: String? = null
    var categoryId: String? = null
    var dealCategoryList: List<DealCategoryListItem>? = null
    var promotionDescription: String? = null
    // The initial false is only a placeholder. If the key never appears, bit 4 stays set and
    // Deal's declared default is used instead of this value.
    var isMarketClubExclusive: Boolean? = false
    var marketClubExclusiveMessage: String? = null
    var productCount: Int? = null
    var offerStarts: LocalDateTime? = null
    var offerEnds: LocalDateTime? = null
    var expiryDateTime: LocalDateTime? = null
    var imageUrl: String? = null
    var legalText: String? = null
    var badge: Badge? = null
    // Starting at -1 sets every bit, meaning every parameter is treated as missing until its key
    // is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          promotionId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null overrides
          // Deal's default. A repeated key overwrites the local, and its bit simply stays cleared.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          dealCategoryList = nullableListOfDealCategoryListItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          promotionDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // A JSON null here fails at once with the key name and reader path instead of producing
          // a Deal.
          isMarketClubExclusive = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMarketClubExclusive", "isMarketClubExclusive", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          marketClubExclusiveMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          productCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          offerStarts = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          offerEnds = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          expiryDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          legalText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          badge = nullableBadgeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is -1 with bits 0–12 cleared, which means all thirteen keys were seen. For
    // example, JSON lacking only "badge" leaves bit 12 set, so mask0 is 0xfffff000 and the
    // reflective branch runs.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Deal(
        promotionId = promotionId,
        categoryId = categoryId,
        dealCategoryList = dealCategoryList,
        promotionDescription = promotionDescription,
        isMarketClubExclusive = isMarketClubExclusive!!,
        marketClubExclusiveMessage = marketClubExclusiveMessage,
        productCount = productCount,
        offerStarts = offerStarts,
        offerEnds = offerEnds,
        expiryDateTime = expiryDateTime,
        imageUrl = imageUrl,
        legalText = legalText,
        badge = badge
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Deal> = this.constructorRef ?:
          Deal::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          Int::class.javaObjectType, LocalDateTime::class.java, LocalDateTime::class.java,
          LocalDateTime::class.java, String::class.java, String::class.java, Badge::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments must follow the getDeclaredConstructor list: the thirteen values, then
      // mask0, then null for the marker slot. For each set bit, the value passed is ignored and
      // the declared default is used, so placeholders such as false are harmless.
      return localConstructor.newInstance(
          promotionId,
          categoryId,
          dealCategoryList,
          promotionDescription,
          isMarketClubExclusive,
          marketClubExclusiveMessage,
          productCount,
          offerStarts,
          offerEnds,
          expiryDateTime,
          imageUrl,
          legalText,
          badge,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Deal?) {
    // Nullable values have to go through a nullSafe wrapper; this adapter writes only non-null
    // Deals.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promotionId")
    nullableStringAdapter.toJson(writer, value_.promotionId)
    writer.name("categoryId")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("dealCategoryList")
    nullableListOfDealCategoryListItemAdapter.toJson(writer, value_.dealCategoryList)
    writer.name("promotionDescription")
    nullableStringAdapter.toJson(writer, value_.promotionDescription)
    writer.name("isMarketClubExclusive")
    booleanAdapter.toJson(writer, value_.isMarketClubExclusive)
    writer.name("marketClubExclusiveMessage")
    nullableStringAdapter.toJson(writer, value_.marketClubExclusiveMessage)
    writer.name("productCount")
    nullableIntAdapter.toJson(writer, value_.productCount)
    // offerStarts is written under the JSON name that fromJson maps to it, option index 7, and the
    // same holds for offerEnds at index 8.
    writer.name("effectiveDateTime")
    nullableLocalDateTimeAdapter.toJson(writer, value_.offerStarts)
    writer.name("revertDateTime")
    nullableLocalDateTimeAdapter.toJson(writer, value_.offerEnds)
    writer.name("expiryDateTime")
    nullableLocalDateTimeAdapter.toJson(writer, value_.expiryDateTime)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("legalText")
    nullableStringAdapter.toJson(writer, value_.legalText)
    writer.name("badge")
    nullableBadgeAdapter.toJson(writer, value_.badge)
    writer.endObject()
  }
}
