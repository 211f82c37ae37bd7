/*
 * Maps JSON objects to and from InstagramTile.InstagramProduct using Moshi. fromJson reads and
 * toJson writes, and both use one set of per-type delegate adapters that the Moshi instance
 * supplies when this adapter is built. fromJson matches each incoming key by its position in the
 * options table, passes the value to the matching delegate and holds the result in a local. It
 * then builds the object from the two constructor values and copies the other locals onto its
 * mutable properties. A bit mask records which constructor keys arrived, which decides between the
 * plain constructor and a reflective defaults-aware one cached in constructorRef. toJson writes
 * every property back under the same 64 names, in table order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.InstagramTile.Coordinate
import com.drateza.middleware.models.domain.InstagramTile.InstagramProduct
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.product.Badge
import com.drateza.middleware.models.response.product.Inventory
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.models.response.product.Promotion
import com.drateza.middleware.models.response.product.Variant
import java.lang.reflect.Constructor

/** A JSON adapter for [InstagramTile.InstagramProduct].  */
public class InstagramTile_InstagramProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InstagramProduct>() {
  /**
   * Each name's position here is the number selectName returns in fromJson, so entry 0,
   * "instagram", feeds the coordinate property and entry 63 feeds wishlistShow. Inserting or
   * reordering a name shifts every later branch of the when, which must be renumbered to match.
   * Options pre-encodes the names so the reader can match keys against them directly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instagram", "index",
      "associationBadge", "branches", "brandCode", "brandDescription", "categoryHierarchy",
      "categoryId", "colourAttribute", "colourDescription", "deliveryTime", "dyWidgetId",
      "featureList", "features", "giftCardRestricted", "hasSizingChart", "imageUrls", "inventory",
      "isDigital", "isGiftcard", "isInCompareTray", "isLiked", "isNotificationClicked", "itemKey",
      "lastViewedTimeStamp", "manufacturerSku", "manufacturerWarranty", "masterProductId",
      "notificationKeyId", "nowCheaperLastViewedPriceInfo", "nowCheaperLastViewedTimeStamp",
      "partPayRestricted", "priceInfo", "productBadges", "productDescription", "productIcons",
      "productId", "productImageUrl", "productKey", "productName", "productSet", "promotions",
      "rank", "rating", "ratings", "reviewCount", "selected", "shippingSize", "show",
      "sizeAttribute", "sizeChartURL", "sizeDescription", "soldOnline", "subClassId", "updatedOn",
      "variantGroupId", "variants", "visibleImageUrl", "warrantyLine", "warrantyProducts",
      "wishlistLastPriceDropTimeStamp", "wishlistLastViewedPriceInfo",
      "wishlistLastViewedTimeStamp", "wishlistShow")

  /**
   * Reads and writes the JSON key "instagram", not "coordinate". The trailing string passed to
   * moshi.adapter only labels errors raised while looking up the adapter and is never used as a
   * JSON key.
   */
  private val nullableCoordinateAdapter: JsonAdapter<Coordinate?> =
      moshi.adapter(Coordinate::class.java, emptySet(), "coordinate")

  /**
   * Built from the primitive Int class and shared by index, itemKey and productKey. fromJson
   * treats a null result from it as an error for all three.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  /**
   * Nullable adapters like this one return null for a JSON null, and fromJson stores that null as
   * a real value rather than treating it as a missing key.
   */
  private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
      emptySet(), "associationBadge")

  private val nullableListOfStockAvailabilityAdapter: JsonAdapter<List<StockAvailability>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StockAvailability::class.java),
        emptySet(), "branches")

  /**
   * One nullable String adapter serves every optional string property (brandCode, categoryId,
   * sizeChartURL and the rest). The label given here matters only for lookup errors, so sharing it
   * across properties is harmless.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brandCode")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
        "categoryHierarchy")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "featureList")

  /**
   * Primitive-class Boolean adapter shared by all ten boolean properties, from hasSizingChart to
   * wishlistShow. fromJson rejects a null for each of them.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasSizingChart")

  /**
   * The ArrayList-typed properties (imageUrls, productBadges, promotions, variants) get
   * parameterized ArrayList adapters, separate from the List ones used for branches,
   * categoryHierarchy, featureList and warrantyProducts, to match each property's declared type.
   */
  private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
        emptySet(), "imageUrls")

  private val nullableInventoryAdapter: JsonAdapter<Inventory?> =
      moshi.adapter(Inventory::class.java, emptySet(), "inventory")

  /**
   * javaObjectType requests the boxed Long, so this adapter can return null for a JSON null,
   * unlike the primitive-based intAdapter and booleanAdapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastViewedTimeStamp")

  /**
   * Boxed Int shared by manufacturerWarranty, notificationKeyId, rank and reviewCount, all of
   * which accept an explicit null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "manufacturerWarranty")

  private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
      moshi.adapter(ProductPriceInfo::class.java, emptySet(), "nowCheaperLastViewedPriceInfo")

  /**
   * Shared by productBadges and productIcons, which both hold lists of ProductBadge.
   */
  private val nullableArrayListOfProductBadgeAdapter: JsonAdapter<ArrayList<ProductBadge>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ProductBadge::class.java),
        emptySet(), "productBadges")

  /**
   * Non-null String adapter used only for productId. A null from it makes fromJson throw, whereas
   * the other string properties go through nullableStringAdapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Promotion::class.java),
        emptySet(), "promotions")

  /**
   * Boxed Float, so an explicit JSON null for rating is kept as null instead of failing.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "rating")

  private val nullableRatingsAdapter: JsonAdapter<Ratings?> = moshi.adapter(Ratings::class.java,
      emptySet(), "ratings")

  private val nullableArrayListOfVariantAdapter: JsonAdapter<ArrayList<Variant>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Variant::class.java),
        emptySet(), "variants")

  private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
      moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")

  private val nullableListOfWarrantyProductAdapter: JsonAdapter<List<WarrantyProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WarrantyProduct::class.java),
        emptySet(), "warrantyProducts")

  /**
   * The 52 passed to buildString is only the builder's initial capacity. The text itself is fixed
   * and names the target class.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("InstagramTile.InstagramProduct").append(')') }

  @Volatile
  private var constructorRef: Constructor<InstagramProduct>? = null

  /**
   * Decodes one JSON object in a single pass, reading every key into a local before any instance
   * exists, because the object can only be created once both constructor arguments are known. Keys
   * may arrive in any order. A repeated key's later value replaces the earlier one, and keys
   * absent from the options table are skipped. Throws if the next token is not an object or if a
   * non-null property receives null.
   */
  override fun fromJson(reader: JsonReader): InstagramProduct {
    // The two constructor parameters are tracked through mask0 instead of Set flags. index starts
    // at 0 only as a placeholder, which the defaults-aware constructor ignores while its mask bit
    // is still set.
    var coordinate: Coordinate? = null
    var index: Int = 0
    var associationBadge: Badge? = null
    // Each nullable property has a companion Set flag that separates a key sent as explicit null
    // (flag true, value null) from an absent key (flag false). An absent key leaves the value the
    // constructor gave.
    var associationBadgeSet: Boolean = false
    var branches: List<StockAvailability>? = null
    var branchesSet: Boolean = false
    var brandCode: String? = null
    var brandCodeSet: Boolean = false
    var brandDescription: String? = null
    var brandDescriptionSet: Boolean = false
    var categoryHierarchy: List<Category>? = null
    var categoryHierarchySet: Boolean = false
    var categoryId: String? = null
    var categoryIdSet: Boolean = false
    var colourAttribute: String? = null
    var colourAttributeSet: Boolean = false
    var colourDescription: String? = null
    var colourDescriptionSet: Boolean = false
    var deliveryTime: String? = null
    var deliveryTimeSet: Boolean = false
    var dyWidgetId: String? = null
    var dyWidgetIdSet: Boolean = false
    var featureList: List<String>? = null
    var featureListSet: Boolean = false
    var features: String? = null
    var featuresSet: Boolean = false
    var giftCardRestricted: String? = null
    var giftCardRestrictedSet: Boolean = false
    // Non-null properties such as hasSizingChart are held as nullable locals with no flag. A null
    // here can only mean the key never appeared, because a JSON null for them throws during
    // reading.
    var hasSizingChart: Boolean? = null
    var imageUrls: ArrayList<String>? = null
    var imageUrlsSet: Boolean = false
    var inventory: Inventory? = null
    var inventorySet: Boolean = false
    var isDigital: Boolean? = null
    var isGiftcard: Boolean? = null
    var isInCompareTray: Boolean? = null
    var isLiked: Boolean? = null
    var isNotificationClicked: Boolean? = null
    var itemKey: Int? = null
    var lastViewedTimeStamp: Long? = null
    var lastViewedTimeStampSet: Boolean = false
    var manufacturerSku: String? = null
    var manufacturerSkuSet: Boolean = false
    var manufacturerWarranty: Int? = null
    var manufacturerWarrantySet: Boolean = false
    var masterProductId: String? = null
    var masterProductIdSet: Boolean = false
    var notificationKeyId: Int? = null
    var notificationKeyIdSet: Boolean = false
    var nowCheaperLastViewedPriceInfo: ProductPriceInfo? = null
    var nowCheaperLastViewedPriceInfoSet: Boolean = false
    var nowCheaperLastViewedTimeStamp: Long? = null
    var nowCheaperLastViewedTimeStampSet: Boolean = false
    var partPayRestricted: String? = null
    var partPayRestrictedSet: Boolean = false
    var priceInfo: ProductPriceInfo? = null
    var priceInfoSet: Boolean = false
    var productBadges: ArrayList<ProductBadge>? = null
    var productBadgesSet: Boolean = false
    var productDescription: String? = null
    var productDescriptionSet: Boolean = false
    var productIcons: ArrayList<ProductBadge>? = null
    var productIconsSet: Boolean = false
    var productId: String? = null
    var productImageUrl: String? = null
    var productImageUrlSet: Boolean = false
    var productKey: Int? = null
    var productName: String? = null
    var productNameSet: Boolean = false
    var productSet: Boolean? = null
    var promotions: ArrayList<Promotion>? = null
    var promotionsSet: Boolean = false
    var rank: Int? = null
    var rankSet: Boolean = false
    var rating: Float? = null
    var ratingSet: Boolean = false
    var ratings: Ratings? = null
    var ratingsSet: Boolean = false
    var reviewCount: Int? = null
    var reviewCountSet: Boolean = false
    var selected: Boolean? = null
    var shippingSize: String? = null
    var shippingSizeSet: Boolean = false
    var show: Boolean? = null
    var sizeAttribute: String? = null
    var sizeAttributeSet: Boolean = false
    var sizeChartURL: String? = null
    var sizeChartURLSet: Boolean = false
    var sizeDescription: String? = null
    var sizeDescriptionSet: Boolean = false
    var soldOnline: String? = null
    var soldOnlineSet: Boolean = false
    var subClassId: String? = null
    var subClassIdSet: Boolean = false
    var updatedOn: Long? = null
    var updatedOnSet: Boolean = false
    var variantGroupId: String? = null
    var variantGroupIdSet: Boolean = false
    var variants: ArrayList<Variant>? = null
    var variantsSet: Boolean = false
    var visibleImageUrl: String? = null
    var visibleImageUrlSet: Boolean = false
    var warrantyLine: WarrantyProduct? = null
    var warrantyLineSet: Boolean = false
    var warrantyProducts: List<WarrantyProduct>? = null
    var warrantyProductsSet: Boolean = false
    var wishlistLastPriceDropTimeStamp: Long? = null
    var wishlistLastPriceDropTimeStampSet: Boolean = false
    var wishlistLastViewedPriceInfo: ProductPriceInfo? = null
    var wishlistLastViewedPriceInfoSet: Boolean = false
    var wishlistLastViewedTimeStamp: Long? = null
    var wishlistLastViewedTimeStampSet: Boolean = false
    var wishlistShow: Boolean? = null
    // Starts with all 32 bits set. Bit 0 is cleared when "instagram" is read and bit 1 when
    // "index" is read, and any bit still set tells the defaults-aware constructor to use that
    // parameter's default.
    var mask0 = -1
    // Consumes the opening brace. It must be paired with endObject after the loop so the reader
    // ends up positioned after this object.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for a name the table does not
      // contain.
      when (reader.selectName(options)) {
        0 -> {
          // coordinate
          coordinate = nullableCoordinateAdapter.fromJson(reader)
          // 0xfffffffe keeps every bit except bit 0. Clearing it marks coordinate as supplied even
          // when the value read was JSON null, so a present null overrides the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // index
          index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
          // The null check throws before the mask changes. If only this branch runs, mask0 becomes
          // -1 & 0xfffffffd = 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // associationBadge
          associationBadge = nullableBadgeAdapter.fromJson(reader)
          // The flag is set even when the value read is null, which is what lets an explicit null
          // replace the constructor's value once the object is built.
          associationBadgeSet = true
        }
        3 -> {
          // branches
          branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
          branchesSet = true
        }
        4 -> {
          // brandCode
          brandCode = nullableStringAdapter.fromJson(reader)
          brandCodeSet = true
        }
        5 -> {
          // brandDescription
          brandDescription = nullableStringAdapter.fromJson(reader)
          brandDescriptionSet = true
        }
        6 -> {
          // categoryHierarchy
          categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
          categoryHierarchySet = true
        }
        7 -> {
          // categoryId
          categoryId = nullableStringAdapter.fromJson(reader)
          categoryIdSet = true
        }
        8 -> {
          // colourAttribute
          colourAttribute = nullableStringAdapter.fromJson(reader)
          colourAttributeSet = true
        }
        9 -> {
          // colourDescription
          colourDescription = nullableStringAdapter.fromJson(reader)
          colourDescriptionSet = true
        }
        10 -> {
          // deliveryTime
          deliveryTime = nullableStringAdapter.fromJson(reader)
          deliveryTimeSet = true
        }
        11 -> {
          // dyWidgetId
          dyWidgetId = nullableStringAdapter.fromJson(reader)
          dyWidgetIdSet = true
        }
        12 -> {
          // featureList
          featureList = nullableListOfStringAdapter.fromJson(reader)
          featureListSet = true
        }
        13 -> {
          // features
          features = nullableStringAdapter.fromJson(reader)
          featuresSet = true
        }
        14 -> {
          // giftCardRestricted
          giftCardRestricted = nullableStringAdapter.fromJson(reader)
          giftCardRestrictedSet = true
        }
        // A JSON null here ends decoding with a JsonDataException instead of falling back to the
        // property's initial value.
        15 -> {
          // hasSizingChart
          hasSizingChart = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("hasSizingChart", "hasSizingChart", reader)
        }
        16 -> {
          // imageUrls
          imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
          imageUrlsSet = true
        }
        17 -> {
          // inventory
          inventory = nullableInventoryAdapter.fromJson(reader)
          inventorySet = true
        }
        18 -> {
          // isDigital
          isDigital = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("isDigital", "isDigital", reader)
        }
        19 -> {
          // isGiftcard
          isGiftcard = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("isGiftcard", "isGiftcard", reader)
        }
        20 -> {
          // isInCompareTray
          isInCompareTray = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("isInCompareTray", "isInCompareTray", reader)
        }
        21 -> {
          // isLiked
          isLiked = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("isLiked", "isLiked", reader)
        }
        22 -> {
          // isNotificationClicked
          isNotificationClicked = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("isNotificationClicked", "isNotificationClicked",
              reader)
        }
        // itemKey reuses intAdapter and so follows the same non-null rule as index. It is a plain
        // property rather than a constructor parameter, so it leaves mask0 untouched.
        23 -> {
          // itemKey
          itemKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemKey",
              "itemKey", reader)
        }
        24 -> {
          // lastViewedTimeStamp
          lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          lastViewedTimeStampSet = true
        }
        25 -> {
          // manufacturerSku
          manufacturerSku = nullableStringAdapter.fromJson(reader)
          manufacturerSkuSet = true
        }
        26 -> {
          // manufacturerWarranty
          manufacturerWarranty = nullableIntAdapter.fromJson(reader)
          manufacturerWarrantySet = true
        }
        27 -> {
          // masterProductId
          masterProductId = nullableStringAdapter.fromJson(reader)
          masterProductIdSet = true
        }
        28 -> {
          // notificationKeyId
          notificationKeyId = nullableIntAdapter.fromJson(reader)
          notificationKeyIdSet = true
        }
        29 -> {
          // nowCheaperLastViewedPriceInfo
          nowCheaperLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          nowCheaperLastViewedPriceInfoSet = true
        }
        30 -> {
          // nowCheaperLastViewedTimeStamp
          nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          nowCheaperLastViewedTimeStampSet = true
        }
        31 -> {
          // partPayRestricted
          partPayRestricted = nullableStringAdapter.fromJson(reader)
          partPayRestrictedSet = true
        }
        32 -> {
          // priceInfo
          priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          priceInfoSet = true
        }
        33 -> {
          // productBadges
          productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          productBadgesSet = true
        }
        34 -> {
          // productDescription
          productDescription = nullableStringAdapter.fromJson(reader)
          productDescriptionSet = true
        }
        35 -> {
          // productIcons
          productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          productIconsSet = true
        }
        // productId is the only String property that must be non-null when present. An absent
        // productId still leaves whatever value the constructor assigned.
        36 -> {
          // productId
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
        }
        37 -> {
          // productImageUrl
          productImageUrl = nullableStringAdapter.fromJson(reader)
          productImageUrlSet = true
        }
        38 -> {
          // productKey
          productKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productKey",
              "productKey", reader)
        }
        39 -> {
          // productName
          productName = nullableStringAdapter.fromJson(reader)
          productNameSet = true
        }
        40 -> {
          // productSet
          productSet = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("productSet", "productSet", reader)
        }
        41 -> {
          // promotions
          promotions = nullableArrayListOfPromotionAdapter.fromJson(reader)
          promotionsSet = true
        }
        // rank follows the flag rule. {"rank": null} sets the property to null, while omitting
        // "rank" keeps its initial value.
        42 -> {
          // rank
          rank = nullableIntAdapter.fromJson(reader)
          rankSet = true
        }
        43 -> {
          // rating
          rating = nullableFloatAdapter.fromJson(reader)
          ratingSet = true
        }
        44 -> {
          // ratings
          ratings = nullableRatingsAdapter.fromJson(reader)
          ratingsSet = true
        }
        45 -> {
          // reviewCount
          reviewCount = nullableIntAdapter.fromJson(reader)
          reviewCountSet = true
        }
        46 -> {
          // selected
          selected = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("selected", "selected", reader)
        }
        47 -> {
          // shippingSize
          shippingSize = nullableStringAdapter.fromJson(reader)
          shippingSizeSet = true
        }
        48 -> {
          // show
          show = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("show", "show", reader)
        }
        49 -> {
          // sizeAttribute
          sizeAttribute = nullableStringAdapter.fromJson(reader)
          sizeAttributeSet = true
        }
        50 -> {
          // sizeChartURL
          sizeChartURL = nullableStringAdapter.fromJson(reader)
          sizeChartURLSet = true
        }
        51 -> {
          // sizeDescription
          sizeDescription = nullableStringAdapter.fromJson(reader)
          sizeDescriptionSet = true
        }
        52 -> {
          // soldOnline
          soldOnline = nullableStringAdapter.fromJson(reader)
          soldOnlineSet = true
        }
        53 -> {
          // subClassId
          subClassId = nullableStringAdapter.fromJson(reader)
          subClassIdSet = true
        }
        54 -> {
          // updatedOn
          updatedOn = nullableLongAdapter.fromJson(reader)
          updatedOnSet = true
        }
        55 -> {
          // variantGroupId
          variantGroupId = nullableStringAdapter.fromJson(reader)
          variantGroupIdSet = true
        }
        56 -> {
          // variants
          variants = nullableArrayListOfVariantAdapter.fromJson(reader)
          variantsSet = true
        }
        57 -> {
          // visibleImageUrl
          visibleImageUrl = nullableStringAdapter.fromJson(reader)
          visibleImageUrlSet = true
        }
        58 -> {
          // warrantyLine
          warrantyLine = nullableWarrantyProductAdapter.fromJson(reader)
          warrantyLineSet = true
        }
        59 -> {
          // warrantyProducts
          warrantyProducts = nullableListOfWarrantyProductAdapter.fromJson(reader)
          warrantyProductsSet = true
        }
        60 -> {
          // wishlistLastPriceDropTimeStamp
          wishlistLastPriceDropTimeStamp = nullableLongAdapter.fromJson(reader)
          wishlistLastPriceDropTimeStampSet = true
        }
        61 -> {
          // wishlistLastViewedPriceInfo
          wishlistLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          wishlistLastViewedPriceInfoSet = true
        }
        62 -> {
          // wishlistLastViewedTimeStamp
          wishlistLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          wishlistLastViewedTimeStampSet = true
        }
        63 -> {
          // wishlistShow
          wishlistShow = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("wishlistShow", "wishlistShow", reader)
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so unknown
          // keys of any shape are tolerated.
          reader.skipValue()
        }
      }
    }
    // Reached only after hasNext returns false, so every key of this object has been handled or
    // skipped. This call consumes the closing brace.
    reader.endObject()
    val result: InstagramProduct
    // Both constructor parameters present: no defaults needed.
    if (mask0 == 0xfffffffc.toInt()) {
      // Worked example: reading both keys gives -1 & 0xfffffffe & 0xfffffffd = 0xfffffffc, so the
      // primary constructor is called with the decoded values.
      result = InstagramProduct(coordinate, index)
    } else {
      // Used when "instagram" or "index" was missing. The looked-up constructor takes the two
      // values, an int mask and a marker argument. If only "index" arrived, mask0 is 0xfffffffd
      // with bit 0 still set, so coordinate takes its declared default while index keeps the
      // decoded value.
      val localConstructor = constructorRef
          ?: InstagramProduct::class.java.getDeclaredConstructor(Coordinate::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stored for reuse by later decodes. Two threads arriving here together may both perform
          // the lookup and store their result.
          constructorRef = it
        }
      // mask0 is passed as the defaults mask and null fills the marker slot. Reflection unboxes
      // index and mask0 into the primitive int parameters.
      result = localConstructor.newInstance(
          coordinate,
          index,
          mask0,
          null
      )
    }
    // From here each remaining property is copied onto the new instance. A Set-flagged property
    // takes the decoded value, null included, when its key appeared. Otherwise it is reassigned
    // its own current value, which keeps the constructor's initial value.
    result.associationBadge = if (associationBadgeSet) associationBadge else result.associationBadge

    result.branches = if (branchesSet) branches else result.branches

    result.brandCode = if (brandCodeSet) brandCode else result.brandCode

    result.brandDescription = if (brandDescriptionSet) brandDescription else result.brandDescription

    result.categoryHierarchy = if (categoryHierarchySet) categoryHierarchy else result.categoryHierarchy

    result.categoryId = if (categoryIdSet) categoryId else result.categoryId

    result.colourAttribute = if (colourAttributeSet) colourAttribute else result.colourAttribute

    result.colourDescription = if (colourDescriptionSet) colourDescription else result.colourDescription

    result.deliveryTime = if (deliveryTimeSet) deliveryTime else result.deliveryTime

    result.dyWidgetId = if (dyWidgetIdSet) dyWidgetId else result.dyWidgetId

    result.featureList = if (featureListSet) featureList else result.featureList

    result.features = if (featuresSet) features else result.features

    result.giftCardRestricted = if (giftCardRestrictedSet) giftCardRestricted else result.giftCardRestricted

    // Non-null properties use the elvis form instead of a flag, because their local is null only
    // when the key was absent.
    result.hasSizingChart = hasSizingChart ?: result.hasSizingChart

    result.imageUrls = if (imageUrlsSet) imageUrls else result.imageUrls

    result.inventory = if (inventorySet) inventory else result.inventory

    result.isDigital = isDigital ?: result.isDigital

    result.isGiftcard = isGiftcard ?: result.isGiftcard

    result.isInCompareTray = isInCompareTray ?: result.isInCompareTray

    result.isLiked = isLiked ?: result.isLiked

    result.isNotificationClicked = isNotificationClicked ?: result.isNotificationClicked

    result.itemKey = itemKey ?: result.itemKey

    result.lastViewedTimeStamp = if (lastViewedTimeStampSet) lastViewedTimeStamp else result.lastViewedTimeStamp

    result.manufacturerSku = if (manufacturerSkuSet) manufacturerSku else result.manufacturerSku

    result.manufacturerWarranty = if (manufacturerWarrantySet) manufacturerWarranty else result.manufacturerWarranty

    result.masterProductId = if (masterProductIdSet) masterProductId else result.masterProductId

    result.notificationKeyId = if (notificationKeyIdSet) notificationKeyId else result.notificationKeyId

    result.nowCheaperLastViewedPriceInfo = if (nowCheaperLastViewedPriceInfoSet) nowCheaperLastViewedPriceInfo else result.nowCheaperLastViewedPriceInfo

    result.nowCheaperLastViewedTimeStamp = if (nowCheaperLastViewedTimeStampSet) nowCheaperLastViewedTimeStamp else result.nowCheaperLastViewedTimeStamp

    result.partPayRestricted = if (partPayRestrictedSet) partPayRestricted else result.partPayRestricted

    result.priceInfo = if (priceInfoSet) priceInfo else result.priceInfo

    result.productBadges = if (productBadgesSet) productBadges else result.productBadges

    result.productDescription = if (productDescriptionSet) productDescription else result.productDescription

    result.productIcons = if (productIconsSet) productIcons else result.productIcons

    // If "productId" never appeared, result.productId keeps whatever the class initializes it to.
    // Nothing here requires the key to be present.
    result.productId = productId ?: result.productId

    result.productImageUrl = if (productImageUrlSet) productImageUrl else result.productImageUrl

    result.productKey = productKey ?: result.productKey

    result.productName = if (productNameSet) productName else result.productName

    result.productSet = productSet ?: result.productSet

    result.promotions = if (promotionsSet) promotions else result.promotions

    result.rank = if (rankSet) rank else result.rank

    result.rating = if (ratingSet) rating else result.rating

    result.ratings = if (ratingsSet) ratings else result.ratings

    result.reviewCount = if (reviewCountSet) reviewCount else result.reviewCount

    result.selected = selected ?: result.selected

    result.shippingSize = if (shippingSizeSet) shippingSize else result.shippingSize

    result.show = show ?: result.show

    result.sizeAttribute = if (sizeAttributeSet) sizeAttribute else result.sizeAttribute

    result.sizeChartURL = if (sizeChartURLSet) sizeChartURL else result.sizeChartURL

    result.sizeDescription = if (sizeDescriptionSet) sizeDescription else result.sizeDescription

    result.soldOnline = if (soldOnlineSet) soldOnline else result.soldOnline

    result.subClassId = if (subClassIdSet) subClassId else result.subClassId

    result.updatedOn = if (updatedOnSet) updatedOn else result.updatedOn

    result.variantGroupId = if (variantGroupIdSet) variantGroupId else result.variantGroupId

    result.variants = if (variantsSet) variants else result.variants

    result.visibleImageUrl = if (visibleImageUrlSet) visibleImageUrl else result.visibleImageUrl

    result.warrantyLine = if (warrantyLineSet) warrantyLine else result.warrantyLine

    result.warrantyProducts = if (warrantyProductsSet) warrantyProducts else result.warrantyProducts

    result.wishlistLastPriceDropTimeStamp = if (wishlistLastPriceDropTimeStampSet) wishlistLastPriceDropTimeStamp else result.wishlistLastPriceDropTimeStamp

    result.wishlistLastViewedPriceInfo = if (wishlistLastViewedPriceInfoSet) wishlistLastViewedPriceInfo else result.wishlistLastViewedPriceInfo

    result.wishlistLastViewedTimeStamp = if (wishlistLastViewedTimeStampSet) wishlistLastViewedTimeStamp else result.wishlistLastViewedTimeStamp

    result.wishlistShow = wishlistShow ?: result.wishlistShow
    // Returns the instance with every property decided, either by a decoded value or by the value
    // the constructor left.
    return result
  }

  /**
   * Writes every property, including the two constructor values, under the names fromJson matches
   * and in options order. Null values go through the nullable delegates, so whether such a key
   * appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: InstagramProduct?) {
    // A null root value is refused here rather than written as JSON null. Callers that need nulls
    // must wrap the adapter as the message describes.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Coordinate is written under "instagram", the same key fromJson maps to it. This is the one
    // place where the property name and the key differ.
    writer.name("instagram")
    nullableCoordinateAdapter.toJson(writer, value.coordinate)
    writer.name("index")
    // index, itemKey and productKey are non-null Ints, so intAdapter always writes a number for
    // them.
    intAdapter.toJson(writer, value.index)
    writer.name("associationBadge")
    nullableBadgeAdapter.toJson(writer, value.associationBadge)
    writer.name("branches")
    nullableListOfStockAvailabilityAdapter.toJson(writer, value.branches)
    writer.name("brandCode")
    nullableStringAdapter.toJson(writer, value.brandCode)
    writer.name("brandDescription")
    nullableStringAdapter.toJson(writer, value.brandDescription)
    writer.name("categoryHierarchy")
    nullableListOfCategoryAdapter.toJson(writer, value.categoryHierarchy)
    writer.name("categoryId")
    nullableStringAdapter.toJson(writer, value.categoryId)
    writer.name("colourAttribute")
    nullableStringAdapter.toJson(writer, value.colourAttribute)
    writer.name("colourDescription")
    nullableStringAdapter.toJson(writer, value.colourDescription)
    writer.name("deliveryTime")
    nullableStringAdapter.toJson(writer, value.deliveryTime)
    writer.name("dyWidgetId")
    nullableStringAdapter.toJson(writer, value.dyWidgetId)
    writer.name("featureList")
    nullableListOfStringAdapter.toJson(writer, value.featureList)
    writer.name("features")
    nullableStringAdapter.toJson(writer, value.features)
    writer.name("giftCardRestricted")
    nullableStringAdapter.toJson(writer, value.giftCardRestricted)
    writer.name("hasSizingChart")
    // Non-null Booleans written through booleanAdapter always produce true or false, never null.
    booleanAdapter.toJson(writer, value.hasSizingChart)
    writer.name("imageUrls")
    nullableArrayListOfStringAdapter.toJson(writer, value.imageUrls)
    writer.name("inventory")
    nullableInventoryAdapter.toJson(writer, value.inventory)
    writer.name("isDigital")
    booleanAdapter.toJson(writer, value.isDigital)
    writer.name("isGiftcard")
    booleanAdapter.toJson(writer, value.isGiftcard)
    writer.name("isInCompareTray")
    booleanAdapter.toJson(writer, value.isInCompareTray)
    writer.name("isLiked")
    booleanAdapter.toJson(writer, value.isLiked)
    writer.name("isNotificationClicked")
    booleanAdapter.toJson(writer, value.isNotificationClicked)
    writer.name("itemKey")
    intAdapter.toJson(writer, value.itemKey)
    writer.name("lastViewedTimeStamp")
    nullableLongAdapter.toJson(writer, value.lastViewedTimeStamp)
    writer.name("manufacturerSku")
    nullableStringAdapter.toJson(writer, value.manufacturerSku)
    writer.name("manufacturerWarranty")
    nullableIntAdapter.toJson(writer, value.manufacturerWarranty)
    writer.name("masterProductId")
    nullableStringAdapter.toJson(writer, value.masterProductId)
    writer.name("notificationKeyId")
    nullableIntAdapter.toJson(writer, value.notificationKeyId)
    writer.name("nowCheaperLastViewedPriceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value.nowCheaperLastViewedPriceInfo)
    writer.name("nowCheaperLastViewedTimeStamp")
    nullableLongAdapter.toJson(writer, value.nowCheaperLastViewedTimeStamp)
    writer.name("partPayRestricted")
    nullableStringAdapter.toJson(writer, value.partPayRestricted)
    writer.name("priceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value.priceInfo)
    writer.name("productBadges")
    nullableArrayListOfProductBadgeAdapter.toJson(writer, value.productBadges)
    writer.name("productDescription")
    nullableStringAdapter.toJson(writer, value.productDescription)
    writer.name("productIcons")
    nullableArrayListOfProductBadgeAdapter.toJson(writer, value.productIcons)
    writer.name("productId")
    // productId is a non-null String, so stringAdapter never receives null here.
    stringAdapter.toJson(writer, value.productId)
    writer.name("productImageUrl")
    nullableStringAdapter.toJson(writer, value.productImageUrl)
    writer.name("productKey")
    intAdapter.toJson(writer, value.productKey)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value.productName)
    writer.name("productSet")
    booleanAdapter.toJson(writer, value.productSet)
    writer.name("promotions")
    nullableArrayListOfPromotionAdapter.toJson(writer, value.promotions)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value.rank)
    writer.name("rating")
    nullableFloatAdapter.toJson(writer, value.rating)
    writer.name("ratings")
    nullableRatingsAdapter.toJson(writer, value.ratings)
    writer.name("reviewCount")
    nullableIntAdapter.toJson(writer, value.reviewCount)
    writer.name("selected")
    booleanAdapter.toJson(writer, value.selected)
    writer.name("shippingSize")
    nullableStringAdapter.toJson(writer, value.shippingSize)
    writer.name("show")
    booleanAdapter.toJson(writer, value.show)
    writer.name("sizeAttribute")
    nullableStringAdapter.toJson(writer, value.sizeAttribute)
    writer.name("sizeChartURL")
    nullableStringAdapter.toJson(writer, value.sizeChartURL)
    writer.name("sizeDescription")
    nullableStringAdapter.toJson(writer, value.sizeDescription)
    writer.name("soldOnline")
    nullableStringAdapter.toJson(writer, value.soldOnline)
    writer.name("subClassId")
    nullableStringAdapter.toJson(writer, value.subClassId)
    writer.name("updatedOn")
    nullableLongAdapter.toJson(writer, value.updatedOn)
    writer.name("variantGroupId")
    nullableStringAdapter.toJson(writer, value.variantGroupId)
    writer.name("variants")
    nullableArrayListOfVariantAdapter.toJson(writer, value.variants)
    writer.name("visibleImageUrl")
    nullableStringAdapter.toJson(writer, value.visibleImageUrl)
    writer.name("warrantyLine")
    nullableWarrantyProductAdapter.toJson(writer, value.warrantyLine)
    writer.name("warrantyProducts")
    nullableListOfWarrantyProductAdapter.toJson(writer, value.warrantyProducts)
    writer.name("wishlistLastPriceDropTimeStamp")
    nullableLongAdapter.toJson(writer, value.wishlistLastPriceDropTimeStamp)
    writer.name("wishlistLastViewedPriceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value.wishlistLastViewedPriceInfo)
    writer.name("wishlistLastViewedTimeStamp")
    nullableLongAdapter.toJson(writer, value.wishlistLastViewedTimeStamp)
    writer.name("wishlistShow")
    booleanAdapter.toJson(writer, value.wishlistShow)
    // Closes the object opened by beginObject. Each name call above must be followed by exactly
    // one value, or the writer rejects the next name.
    writer.endObject()
  }
}
