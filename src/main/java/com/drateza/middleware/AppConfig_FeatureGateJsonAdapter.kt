/*
 * Converts a JSON object of 33 optional boolean flags into an AppConfig.FeatureGate and back,
 * using Moshi's streaming reader and writer. Reading matches each key against the options table
 * and stores the value in a local. It also clears one bit in one of two Int masks to record that
 * the key was seen. After the object closes, the masks choose between the class's primary
 * constructor, used when every key was seen, and its Kotlin synthetic defaults constructor, which
 * is looked up by reflection once and cached. Writing emits all 33 keys in the same order through
 * the shared Boolean adapter.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [AppConfig.FeatureGate].
 *
 * Every flag is a nullable `Boolean`. When all flags are present in the JSON the
 * primary constructor is called directly; otherwise the Kotlin default-arguments
 * constructor is used, so absent flags take the defaults declared on the class.
 */
public class AppConfig_FeatureGateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppConfig.FeatureGate>() {
  /**
   * A name's position in this list is the index selectName returns, and that index picks both the
   * when branch and the mask bit. A new key must be appended here and given a branch with the next
   * bit. Otherwise existing keys would shift onto the wrong fields and bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "liveChat", "orderHistory", "partPay", "ratingsAndReviews", "reviewsListing",
      "reviewsPosting", "receiptScanner", "redeemGiftCard", "sameDayClickAndCollect",
      "productListOnlineStockOnly", "scanProduct", "snapAndShop", "stockAvailability",
      "storeReceipts", "visualCategory", "loyalty", "dealsList", "dealsListRecommendations",
      "loyaltyAutoEnrol", "wishlistNowForLess", "sdccFasterStorePrompt", "pdpHandover",
      "pdpClickCollectInfo", "pdpDeliveryInfo", "pdpPreferredStoresStockLevel", "quotes",
      "quoteScanner", "warehouseMoney", "showAddressCompanyName",
      "showCheckoutSignatureRequired", "zipWithGiftCardPartPayment", "addTeamCard", "cdp",
  )

  /** Nullable element adapter: a JSON `null` value yields `null`. */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "liveChat")

  /**
   * Caches the reflective defaults constructor, filled on the first read that misses any key.
   * Volatile makes a stored reference visible to other threads. Two threads racing on the first
   * miss may both look it up, and each gets the same declared constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AppConfig.FeatureGate>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AppConfig.FeatureGate)"

  /**
   * beginObject throws if the next token is not an object start, so a JSON null here is rejected;
   * callers that need null wrap the adapter with nullSafe().
   */
  override fun fromJson(reader: JsonReader): AppConfig.FeatureGate {
    reader.beginObject()
    // A cleared bit marks a flag that was present in the JSON.
    var mask0 = -1
    // mask0 covers flags 0 to 31, one per bit of an Int, while mask1 holds only cdp in bit 0 and
    // keeps its other 31 bits set.
    var mask1 = -1
    // Locals start null. An absent flag is passed as null to the defaults constructor, which
    // ignores it because its bit is still set.
    var liveChat: Boolean? = null
    var orderHistory: Boolean? = null
    var partPay: Boolean? = null
    var ratingsAndReviews: Boolean? = null
    var reviewsListing: Boolean? = null
    var reviewsPosting: Boolean? = null
    var receiptScanner: Boolean? = null
    var redeemGiftCard: Boolean? = null
    var sameDayClickAndCollect: Boolean? = null
    var productListOnlineStockOnly: Boolean? = null
    var scanProduct: Boolean? = null
    var snapAndShop: Boolean? = null
    var stockAvailability: Boolean? = null
    var storeReceipts: Boolean? = null
    var visualCategory: Boolean? = null
    var loyalty: Boolean? = null
    var dealsList: Boolean? = null
    var dealsListRecommendations: Boolean? = null
    var loyaltyAutoEnrol: Boolean? = null
    var wishlistNowForLess: Boolean? = null
    var sdccFasterStorePrompt: Boolean? = null
    var pdpHandover: Boolean? = null
    var pdpClickCollectInfo: Boolean? = null
    var pdpDeliveryInfo: Boolean? = null
    var pdpPreferredStoresStockLevel: Boolean? = null
    var quotes: Boolean? = null
    var quoteScanner: Boolean? = null
    var warehouseMoney: Boolean? = null
    var showAddressCompanyName: Boolean? = null
    var showCheckoutSignatureRequired: Boolean? = null
    var zipWithGiftCardPartPayment: Boolean? = null
    var addTeamCard: Boolean? = null
    var cdp: Boolean? = null
    // Loops until the object's closing brace, so key order in the JSON does not matter.
    while (reader.hasNext()) {
      // selectName returns the matched index into options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values, including nested objects or arrays, are skipped without
          // error, and no mask bit changes.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null stores null and still clears the bit, so the flag becomes null
          // rather than the class default. A repeated key overwrites the earlier value, and
          // clearing an already cleared bit changes nothing.
          liveChat = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          orderHistory = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          partPay = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          ratingsAndReviews = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          reviewsListing = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          reviewsPosting = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          receiptScanner = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          redeemGiftCard = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          sameDayClickAndCollect = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          productListOnlineStockOnly = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          scanProduct = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          snapAndShop = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          stockAvailability = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          storeReceipts = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          visualCategory = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          loyalty = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          dealsList = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          dealsListRecommendations = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          loyaltyAutoEnrol = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          wishlistNowForLess = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          sdccFasterStorePrompt = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          pdpHandover = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          pdpClickCollectInfo = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          pdpDeliveryInfo = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          pdpPreferredStoresStockLevel = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          quotes = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          quoteScanner = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          warehouseMoney = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          showAddressCompanyName = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          showCheckoutSignatureRequired = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          zipWithGiftCardPartPayment = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          addTeamCard = booleanAdapter.fromJson(reader)
          // 1 shl 31 is the sign bit, Int.MIN_VALUE, and its inverse is 0x7FFFFFFF. Clearing it is
          // what lets mask0 reach 0 once all 32 of its keys are seen.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          // The 33rd key does not fit in mask0's 32 bits, so its presence is recorded in bit 0 of
          // mask1.
          cdp = booleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 0).inv()
        }
      }
    }
    // Consumes the closing brace; the masks are final only after this.
    reader.endObject()
    // All keys seen gives mask0 = 0 and mask1 = -2, the inverse of 1. If only liveChat and cdp
    // arrive, mask0 = -2 (0xFFFFFFFE) and mask1 = -2. The check then fails, and the defaults
    // constructor runs with every flag except those two taking its declared default.
    if (mask0 == 0 && mask1 == (1 shl 0).inv()) {
      return AppConfig.FeatureGate(
          liveChat = liveChat,
          orderHistory = orderHistory,
          partPay = partPay,
          ratingsAndReviews = ratingsAndReviews,
          reviewsListing = reviewsListing,
          reviewsPosting = reviewsPosting,
          receiptScanner = receiptScanner,
          redeemGiftCard = redeemGiftCard,
          sameDayClickAndCollect = sameDayClickAndCollect,
          productListOnlineStockOnly = productListOnlineStockOnly,
          scanProduct = scanProduct,
          snapAndShop = snapAndShop,
          stockAvailability = stockAvailability,
          storeReceipts = storeReceipts,
          visualCategory = visualCategory,
          loyalty = loyalty,
          dealsList = dealsList,
          dealsListRecommendations = dealsListRecommendations,
          loyaltyAutoEnrol = loyaltyAutoEnrol,
          wishlistNowForLess = wishlistNowForLess,
          sdccFasterStorePrompt = sdccFasterStorePrompt,
          pdpHandover = pdpHandover,
          pdpClickCollectInfo = pdpClickCollectInfo,
          pdpDeliveryInfo = pdpDeliveryInfo,
          pdpPreferredStoresStockLevel = pdpPreferredStoresStockLevel,
          quotes = quotes,
          quoteScanner = quoteScanner,
          warehouseMoney = warehouseMoney,
          showAddressCompanyName = showAddressCompanyName,
          showCheckoutSignatureRequired = showCheckoutSignatureRequired,
          zipWithGiftCardPartPayment = zipWithGiftCardPartPayment,
          addTeamCard = addTeamCard,
          cdp = cdp,
      )
    }
    // Synthetic defaults constructor: 33 flags, two masks, then the marker.
    val localConstructor: Constructor<AppConfig.FeatureGate> = this.constructorRef
        ?: AppConfig.FeatureGate::class.java.getDeclaredConstructor(
            *Array<Class<*>>(33) { Boolean::class.javaObjectType },
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // Arguments must follow the synthetic constructor's layout: the 33 flags in declaration order,
    // then mask0 and mask1, then null for the marker parameter. A set bit in a mask tells the
    // constructor to use the default for that parameter. Java reflection wraps any exception
    // thrown inside the constructor in InvocationTargetException.
    return localConstructor.newInstance(
        liveChat,
        orderHistory,
        partPay,
        ratingsAndReviews,
        reviewsListing,
        reviewsPosting,
        receiptScanner,
        redeemGiftCard,
        sameDayClickAndCollect,
        productListOnlineStockOnly,
        scanProduct,
        snapAndShop,
        stockAvailability,
        storeReceipts,
        visualCategory,
        loyalty,
        dealsList,
        dealsListRecommendations,
        loyaltyAutoEnrol,
        wishlistNowForLess,
        sdccFasterStorePrompt,
        pdpHandover,
        pdpClickCollectInfo,
        pdpDeliveryInfo,
        pdpPreferredStoresStockLevel,
        quotes,
        quoteScanner,
        warehouseMoney,
        showAddressCompanyName,
        showCheckoutSignatureRequired,
        zipWithGiftCardPartPayment,
        addTeamCard,
        cdp,
        mask0,
        mask1,
        null,
    )
  }

  override fun toJson(writer: JsonWriter, value: AppConfig.FeatureGate?) {
    // Throws instead of writing JSON null; an adapter wrapped with nullSafe() handles null before
    // this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, in the same order as options.
    writer.beginObject()
    writer.name("liveChat")
    // With Moshi's standard Boolean adapter, a null flag goes to JsonWriter.nullValue, which also
    // drops the name unless the writer serializes nulls. Reading such output back sees the key as
    // missing and gives that flag the class default instead of null.
    booleanAdapter.toJson(writer, value.liveChat)
    writer.name("orderHistory")
    booleanAdapter.toJson(writer, value.orderHistory)
    writer.name("partPay")
    booleanAdapter.toJson(writer, value.partPay)
    writer.name("ratingsAndReviews")
    booleanAdapter.toJson(writer, value.ratingsAndReviews)
    writer.name("reviewsListing")
    booleanAdapter.toJson(writer, value.reviewsListing)
    writer.name("reviewsPosting")
    booleanAdapter.toJson(writer, value.reviewsPosting)
    writer.name("receiptScanner")
    booleanAdapter.toJson(writer, value.receiptScanner)
    writer.name("redeemGiftCard")
    booleanAdapter.toJson(writer, value.redeemGiftCard)
    writer.name("sameDayClickAndCollect")
    booleanAdapter.toJson(writer, value.sameDayClickAndCollect)
    writer.name("productListOnlineStockOnly")
    booleanAdapter.toJson(writer, value.productListOnlineStockOnly)
    writer.name("scanProduct")
    booleanAdapter.toJson(writer, value.scanProduct)
    writer.name("snapAndShop")
    booleanAdapter.toJson(writer, value.snapAndShop)
    writer.name("stockAvailability")
    booleanAdapter.toJson(writer, value.stockAvailability)
    writer.name("storeReceipts")
    booleanAdapter.toJson(writer, value.storeReceipts)
    writer.name("visualCategory")
    booleanAdapter.toJson(writer, value.visualCategory)
    writer.name("loyalty")
    booleanAdapter.toJson(writer, value.loyalty)
    writer.name("dealsList")
    booleanAdapter.toJson(writer, value.dealsList)
    writer.name("dealsListRecommendations")
    booleanAdapter.toJson(writer, value.dealsListRecommendations)
    writer.name("loyaltyAutoEnrol")
    booleanAdapter.toJson(writer, value.loyaltyAutoEnrol)
    writer.name("wishlistNowForLess")
    booleanAdapter.toJson(writer, value.wishlistNowForLess)
    writer.name("sdccFasterStorePrompt")
    booleanAdapter.toJson(writer, value.sdccFasterStorePrompt)
    writer.name("pdpHandover")
    booleanAdapter.toJson(writer, value.pdpHandover)
    writer.name("pdpClickCollectInfo")
    booleanAdapter.toJson(writer, value.pdpClickCollectInfo)
    writer.name("pdpDeliveryInfo")
    booleanAdapter.toJson(writer, value.pdpDeliveryInfo)
    writer.name("pdpPreferredStoresStockLevel")
    booleanAdapter.toJson(writer, value.pdpPreferredStoresStockLevel)
    writer.name("quotes")
    booleanAdapter.toJson(writer, value.quotes)
    writer.name("quoteScanner")
    booleanAdapter.toJson(writer, value.quoteScanner)
    writer.name("warehouseMoney")
    booleanAdapter.toJson(writer, value.warehouseMoney)
    writer.name("showAddressCompanyName")
    booleanAdapter.toJson(writer, value.showAddressCompanyName)
    writer.name("showCheckoutSignatureRequired")
    booleanAdapter.toJson(writer, value.showCheckoutSignatureRequired)
    writer.name("zipWithGiftCardPartPayment")
    booleanAdapter.toJson(writer, value.zipWithGiftCardPartPayment)
    writer.name("addTeamCard")
    booleanAdapter.toJson(writer, value.addTeamCard)
    writer.name("cdp")
    booleanAdapter.toJson(writer, value.cdp)
    // Output holds at most 33 keys and never an unknown one, so fromJson's skip branch is not
    // reached when reading it back.
    writer.endObject()
  }
}
