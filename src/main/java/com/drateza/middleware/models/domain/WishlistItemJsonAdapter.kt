/*
 * Converts WishlistItem objects to and from JSON objects with Moshi, handing each field's value to
 * a child adapter that is fetched from the Moshi instance once, when this adapter is built.
 * fromJson reads keys in any order and matches each one by its index in a fixed options table. It
 * collects the values into locals, each paired with a presence flag or null check, then builds the
 * item once through a constructor. After that it copies over only what the JSON actually supplied,
 * so absent keys keep the item's own defaults. toJson writes the same keys in table order through
 * the matching child adapters. The only state kept between calls is a cached reflective
 * constructor.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.product.Badge
import com.drateza.middleware.models.response.product.Inventory
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.models.response.product.Promotion
import com.drateza.middleware.models.response.product.Variant
import java.lang.reflect.Constructor
import java.util.ArrayList

/**
 * Every child adapter is fetched in the property initialisers when this adapter is constructed, so
 * each later parse or write reuses the same instances and makes no further Moshi lookups.
 */
class WishlistItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WishlistItem>() {
  /**
   * selectName returns a key's position in this list, and each when branch in fromJson hard-codes
   * that position: "itemId" is 0, "productId" is 2 and "wishlistShow" is 75, giving 76 names.
   * Reordering, inserting or removing a name shifts every later index, and the when branches must
   * be changed to match. The key "isMaster" is the one for the isMasterProduct property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "branches", "productId",
      "productImageUrl", "productName", "clickAndCollect", "hierarchy", "productBarcode",
      "associationBadge", "brandCode", "brandDescription", "categoryHierarchy", "categoryId",
      "colourAttribute", "colourDescription", "deliveryPromise", "deliveryTime", "dyWidgetId",
      "featureList", "features", "giftCardRestricted", "hasSizingChart", "imageUrls", "inventory",
      "isDigital", "isGiftcard", "isInCompareTray", "isLiked", "isMarketPlace", "isMaster",
      "isNotificationClicked", "itemKey", "lastViewedTimeStamp", "manufacturerSku",
      "manufacturerWarranty", "masterProductId", "mdmProductId", "notificationKeyId",
      "nowCheaperLastViewedPriceInfo", "nowCheaperLastViewedTimeStamp", "partPayRestricted",
      "priceInfo", "productBadges", "productDescription", "productIcons", "productKey", "productSet",
      "promotions", "rank", "rating", "ratings", "refinementColour", "reviewCount",
      "searchAttributionToken", "selected", "shippingConfig", "shippingSize", "show",
      "sizeAttribute", "sizeChartURL", "sizeDescription", "soldOnline", "subClassId", "updatedOn",
      "variantGroupId", "variants", "vendorCountryCode", "vendorCountryName", "vendorName",
      "visibleImageUrl", "warrantyLine", "warrantyProducts", "wishlistLastPriceDropTimeStamp",
      "wishlistLastViewedPriceInfo", "wishlistLastViewedTimeStamp", "wishlistShow")

  /**
   * One adapter serves every property of a given Java type, here all nullable String properties in
   * both directions. The trailing name is only the first property that uses it, not the only one
   * it serves.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemId")

  /**
   * The element type is built at runtime with Types.newParameterizedType, because a Class literal
   * alone cannot carry the List element type that Moshi needs to pick the element adapter.
   */
  private val nullableListOfStockAvailabilityAdapter:
      JsonAdapter<List<StockAvailability>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      StockAvailability::class.java), emptySet(), "branches")

  /**
   * Same String type as nullableStringAdapter, but typed non-null. It is used only for productId,
   * and fromJson turns a null result into an error instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val nullableListOfProductHierarchyAdapter:
      JsonAdapter<List<ProductHierarchy>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductHierarchy::class.java), emptySet(), "hierarchy")

  private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(),
      "associationBadge")

  /**
   * A list of Category elements for categoryHierarchy. It is resolved separately from the
   * ProductHierarchy list because Moshi picks adapters by the full parameterized type.
   */
  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categoryHierarchy")

  private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
      moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")

  /**
   * featureList is typed List<String> and imageUrls ArrayList<String>. Moshi looks adapters up by
   * exact type, so each shape gets its own adapter even though the elements are the same.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "featureList")

  /**
   * Boolean::class.java is the primitive boolean type. This single adapter reads and writes every
   * non-null Boolean property, from hasSizingChart through wishlistShow.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasSizingChart")

  private val nullableArrayListOfStringAdapter:
      JsonAdapter<ArrayList<String>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      String::class.java), emptySet(), "imageUrls")

  private val nullableInventoryAdapter: JsonAdapter<Inventory?> = moshi.adapter(Inventory::class.java,
      emptySet(), "inventory")

  /**
   * Primitive int adapter, used only by the non-null itemKey and productKey; nullable Int
   * properties go through nullableIntAdapter instead.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemKey")

  /**
   * javaObjectType requests the boxed java.lang.Long, so the adapter's type admits null. It is
   * shared by all five Long? properties: the four timestamps and updatedOn.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastViewedTimeStamp")

  /**
   * Boxed Int adapter shared by the four nullable Int properties: manufacturerWarranty,
   * notificationKeyId, rank and reviewCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "manufacturerWarranty")

  /**
   * Shared by the three price-info properties: nowCheaperLastViewedPriceInfo, priceInfo and
   * wishlistLastViewedPriceInfo.
   */
  private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
      moshi.adapter(ProductPriceInfo::class.java, emptySet(), "nowCheaperLastViewedPriceInfo")

  /**
   * Serves both productBadges and productIcons, since both hold ArrayList<ProductBadge>.
   */
  private val nullableArrayListOfProductBadgeAdapter:
      JsonAdapter<ArrayList<ProductBadge>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      ProductBadge::class.java), emptySet(), "productBadges")

  private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Promotion::class.java),
      emptySet(), "promotions")

  /**
   * Boxed Float, so a JSON null for rating can be carried through to the property.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "rating")

  private val nullableRatingsAdapter: JsonAdapter<Ratings?> = moshi.adapter(Ratings::class.java,
      emptySet(), "ratings")

  private val nullableShippingConfigAdapter: JsonAdapter<ShippingConfig?> =
      moshi.adapter(ShippingConfig::class.java, emptySet(), "shippingConfig")

  private val nullableArrayListOfVariantAdapter:
      JsonAdapter<ArrayList<Variant>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      Variant::class.java), emptySet(), "variants")

  /**
   * warrantyLine holds a single WarrantyProduct; warrantyProducts below holds a List of them, and
   * each needs its own adapter.
   */
  private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
      moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")

  private val nullableListOfWarrantyProductAdapter:
      JsonAdapter<List<WarrantyProduct>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      WarrantyProduct::class.java), emptySet(), "warrantyProducts")

  @Volatile
  private var constructorRef: Constructor<WishlistItem>? = null

  /**
   * A capacity of 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 12 for "WishlistItem" and 1 for ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("WishlistItem").append(')') }

  /**
   * Nullable properties pair a value local with a flag that becomes non-zero once the key is seen,
   * so an explicit JSON null still overwrites the default while a missing key leaves it alone.
   * Non-null properties use a nullable local where null means absent, because a present null is
   * rejected in its branch. If a key repeats, the later value wins.
   */
  override fun fromJson(reader: JsonReader): WishlistItem {
    // itemId is the only constructor parameter. Its flag starts with every bit set, the same shape
    // as the mask a Kotlin defaults constructor takes, where a set bit means that parameter uses
    // its declared default.
    var itemIdFlag = -1
    var itemId: String? = null
    // Apart from itemIdFlag, every flag is read only by a zero test after the loop. The particular
    // non-zero value written in a branch therefore carries no meaning.
    var branchesFlag = 0
    var branches: List<StockAvailability>? = null
    var productId: String? = null
    var productImageUrlFlag = 0
    var productImageUrl: String? = null
    var productNameFlag = 0
    var productName: String? = null
    var clickAndCollectFlag = 0
    var clickAndCollect: String? = null
    var hierarchyFlag = 0
    var hierarchy: List<ProductHierarchy>? = null
    var productBarcodeFlag = 0
    var productBarcode: String? = null
    var associationBadgeFlag = 0
    var associationBadge: Badge? = null
    var brandCodeFlag = 0
    var brandCode: String? = null
    var brandDescriptionFlag = 0
    var brandDescription: String? = null
    var categoryHierarchyFlag = 0
    var categoryHierarchy: List<Category>? = null
    var categoryIdFlag = 0
    var categoryId: String? = null
    var colourAttributeFlag = 0
    var colourAttribute: String? = null
    var colourDescriptionFlag = 0
    var colourDescription: String? = null
    var deliveryPromiseFlag = 0
    var deliveryPromise: DeliveryPromise? = null
    var deliveryTimeFlag = 0
    var deliveryTime: String? = null
    var dyWidgetIdFlag = 0
    var dyWidgetId: String? = null
    var featureListFlag = 0
    var featureList: List<String>? = null
    var featuresFlag = 0
    var features: String? = null
    var giftCardRestrictedFlag = 0
    var giftCardRestricted: String? = null
    // There is no flag for non-null properties like this one: a null local can only mean the key
    // never appeared.
    var hasSizingChart: Boolean? = null
    var imageUrlsFlag = 0
    var imageUrls: ArrayList<String>? = null
    var inventoryFlag = 0
    var inventory: Inventory? = null
    var isDigital: Boolean? = null
    var isGiftcard: Boolean? = null
    var isInCompareTray: Boolean? = null
    var isLiked: Boolean? = null
    var isMarketPlace: Boolean? = null
    var isMaster: Boolean? = null
    var isNotificationClicked: Boolean? = null
    var itemKey: Int? = null
    var lastViewedTimeStampFlag = 0
    var lastViewedTimeStamp: Long? = null
    var manufacturerSkuFlag = 0
    var manufacturerSku: String? = null
    var manufacturerWarrantyFlag = 0
    var manufacturerWarranty: Int? = null
    var masterProductIdFlag = 0
    var masterProductId: String? = null
    var mdmProductIdFlag = 0
    var mdmProductId: String? = null
    var notificationKeyIdFlag = 0
    var notificationKeyId: Int? = null
    var nowCheaperLastViewedPriceInfoFlag = 0
    var nowCheaperLastViewedPriceInfo: ProductPriceInfo? = null
    var nowCheaperLastViewedTimeStampFlag = 0
    var nowCheaperLastViewedTimeStamp: Long? = null
    var partPayRestrictedFlag = 0
    var partPayRestricted: String? = null
    var priceInfoFlag = 0
    var priceInfo: ProductPriceInfo? = null
    var productBadgesFlag = 0
    var productBadges: ArrayList<ProductBadge>? = null
    var productDescriptionFlag = 0
    var productDescription: String? = null
    var productIconsFlag = 0
    var productIcons: ArrayList<ProductBadge>? = null
    var productKey: Int? = null
    var productSet: Boolean? = null
    var promotionsFlag = 0
    var promotions: ArrayList<Promotion>? = null
    var rankFlag = 0
    var rank: Int? = null
    var ratingFlag = 0
    var rating: Float? = null
    var ratingsFlag = 0
    var ratings: Ratings? = null
    var refinementColourFlag = 0
    var refinementColour: String? = null
    var reviewCountFlag = 0
    var reviewCount: Int? = null
    var searchAttributionTokenFlag = 0
    var searchAttributionToken: String? = null
    var selected: Boolean? = null
    var shippingConfigFlag = 0
    var shippingConfig: ShippingConfig? = null
    var shippingSizeFlag = 0
    var shippingSize: String? = null
    var show: Boolean? = null
    var sizeAttributeFlag = 0
    var sizeAttribute: String? = null
    var sizeChartURLFlag = 0
    var sizeChartURL: String? = null
    var sizeDescriptionFlag = 0
    var sizeDescription: String? = null
    var soldOnlineFlag = 0
    var soldOnline: String? = null
    var subClassIdFlag = 0
    var subClassId: String? = null
    var updatedOnFlag = 0
    var updatedOn: Long? = null
    var variantGroupIdFlag = 0
    var variantGroupId: String? = null
    var variantsFlag = 0
    var variants: ArrayList<Variant>? = null
    var vendorCountryCodeFlag = 0
    var vendorCountryCode: String? = null
    var vendorCountryNameFlag = 0
    var vendorCountryName: String? = null
    var vendorNameFlag = 0
    var vendorName: String? = null
    var visibleImageUrlFlag = 0
    var visibleImageUrl: String? = null
    var warrantyLineFlag = 0
    var warrantyLine: WarrantyProduct? = null
    var warrantyProductsFlag = 0
    var warrantyProducts: List<WarrantyProduct>? = null
    var wishlistLastPriceDropTimeStampFlag = 0
    var wishlistLastPriceDropTimeStamp: Long? = null
    var wishlistLastViewedPriceInfoFlag = 0
    var wishlistLastViewedPriceInfo: ProductPriceInfo? = null
    var wishlistLastViewedTimeStampFlag = 0
    var wishlistLastViewedTimeStamp: Long? = null
    var wishlistShow: Boolean? = null
    // Fails unless the next token opens an object. The loop then consumes one name/value pair per
    // pass until hasNext reports the closing brace.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options when it matches, or -1 for any other name. In the -1
      // case the name is not consumed, so that branch must skip it explicitly.
      when (reader.selectName(options)) {
        // Clearing bit 0 marks itemId as supplied: -1 and 1.inv() gives -2, which is 0xFFFFFFFE,
        // the value tested after the loop. Reading itemId a second time leaves it at -2.
        0 -> { itemId = nullableStringAdapter.fromJson(reader)
            itemIdFlag = itemIdFlag and 1.inv()
        }
        // Branches stores whatever the adapter returns, JSON null included, and the flag ensures
        // that this value replaces the constructed default.
        1 -> { branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
          branchesFlag = 0x2
        }
        // productId is non-null, so a JSON null ends parsing with an exception naming the property
        // and the key. A missing key just leaves the local null, and the item's constructed
        // productId is kept.
        2 -> { productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        }
        3 -> { productImageUrl = nullableStringAdapter.fromJson(reader)
          productImageUrlFlag = 0x4
        }
        4 -> { productName = nullableStringAdapter.fromJson(reader)
          productNameFlag = 0x8
        }
        5 -> { clickAndCollect = nullableStringAdapter.fromJson(reader)
          clickAndCollectFlag = 0x10
        }
        6 -> { hierarchy = nullableListOfProductHierarchyAdapter.fromJson(reader)
          hierarchyFlag = 0x20
        }
        7 -> { productBarcode = nullableStringAdapter.fromJson(reader)
          productBarcodeFlag = 0x40
        }
        8 -> { associationBadge = nullableBadgeAdapter.fromJson(reader)
          associationBadgeFlag = 0x80
        }
        9 -> { brandCode = nullableStringAdapter.fromJson(reader)
          brandCodeFlag = 0x100
        }
        10 -> { brandDescription = nullableStringAdapter.fromJson(reader)
          brandDescriptionFlag = 0x200
        }
        11 -> { categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
          categoryHierarchyFlag = 0x400
        }
        12 -> { categoryId = nullableStringAdapter.fromJson(reader)
          categoryIdFlag = 0x800
        }
        13 -> { colourAttribute = nullableStringAdapter.fromJson(reader)
          colourAttributeFlag = 0x1000
        }
        14 -> { colourDescription = nullableStringAdapter.fromJson(reader)
          colourDescriptionFlag = 0x2000
        }
        15 -> { deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
          deliveryPromiseFlag = 0x4000
        }
        16 -> { deliveryTime = nullableStringAdapter.fromJson(reader)
          deliveryTimeFlag = 0x8000
        }
        17 -> { dyWidgetId = nullableStringAdapter.fromJson(reader)
          dyWidgetIdFlag = 0x10000
        }
        18 -> { featureList = nullableListOfStringAdapter.fromJson(reader)
          featureListFlag = 0x20000
        }
        19 -> { features = nullableStringAdapter.fromJson(reader)
          featuresFlag = 0x40000
        }
        20 -> { giftCardRestricted = nullableStringAdapter.fromJson(reader)
          giftCardRestrictedFlag = 0x80000
        }
        // Every non-null Boolean follows this pattern: a present null aborts the whole parse, and
        // an absent key keeps the item's default.
        21 -> { hasSizingChart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSizingChart", "hasSizingChart", reader)
        }
        22 -> { imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
          imageUrlsFlag = 0x200000
        }
        23 -> { inventory = nullableInventoryAdapter.fromJson(reader)
          inventoryFlag = 0x400000
        }
        24 -> { isDigital = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDigital",
            "isDigital", reader)
        }
        25 -> { isGiftcard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGiftcard",
            "isGiftcard", reader)
        }
        26 -> { isInCompareTray = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInCompareTray",
            "isInCompareTray", reader)
        }
        27 -> { isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked",
            "isLiked", reader)
        }
        28 -> { isMarketPlace = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMarketPlace",
            "isMarketPlace", reader)
        }
        // The JSON key is "isMaster" but the property is isMasterProduct, so the error reports
        // isMasterProduct as the property and isMaster as the JSON name.
        29 -> { isMaster = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMasterProduct",
            "isMaster", reader)
        }
        30 -> { isNotificationClicked = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isNotificationClicked", "isNotificationClicked", reader)
        }
        // itemKey is read with the primitive int adapter, so like the Booleans it can be absent
        // but not null.
        31 -> { itemKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemKey",
            "itemKey", reader)
        }
        // lastViewedTimeStamp is nullable, so both a number and a JSON null are stored. The flag
        // makes either one replace the item's default.
        32 -> { lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          lastViewedTimeStampFlag = 1
        }
        33 -> { manufacturerSku = nullableStringAdapter.fromJson(reader)
          manufacturerSkuFlag = 1
        }
        34 -> { manufacturerWarranty = nullableIntAdapter.fromJson(reader)
          manufacturerWarrantyFlag = 1
        }
        35 -> { masterProductId = nullableStringAdapter.fromJson(reader)
          masterProductIdFlag = 1
        }
        36 -> { mdmProductId = nullableStringAdapter.fromJson(reader)
          mdmProductIdFlag = 1
        }
        37 -> { notificationKeyId = nullableIntAdapter.fromJson(reader)
          notificationKeyIdFlag = 1
        }
        38 -> { nowCheaperLastViewedPriceInfo =
          nullableProductPriceInfoAdapter.fromJson(reader)
          nowCheaperLastViewedPriceInfoFlag = 1
        }
        39 -> { nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          nowCheaperLastViewedTimeStampFlag = 1
        }
        40 -> { partPayRestricted = nullableStringAdapter.fromJson(reader)
          partPayRestrictedFlag = 1
        }
        41 -> { priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          priceInfoFlag = 1
        }
        42 -> { productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          productBadgesFlag = 1
        }
        43 -> { productDescription = nullableStringAdapter.fromJson(reader)
          productDescriptionFlag = 1
        }
        44 -> { productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          productIconsFlag = 1
        }
        45 -> { productKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productKey",
            "productKey", reader)
        }
        46 -> { productSet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productSet",
            "productSet", reader)
        }
        47 -> { promotions = nullableArrayListOfPromotionAdapter.fromJson(reader)
          promotionsFlag = 1
        }
        48 -> { rank = nullableIntAdapter.fromJson(reader)
          rankFlag = 1
        }
        49 -> { rating = nullableFloatAdapter.fromJson(reader)
          ratingFlag = 1
        }
        50 -> { ratings = nullableRatingsAdapter.fromJson(reader)
          ratingsFlag = 1
        }
        51 -> { refinementColour = nullableStringAdapter.fromJson(reader)
          refinementColourFlag = 1
        }
        52 -> { reviewCount = nullableIntAdapter.fromJson(reader)
          reviewCountFlag = 1
        }
        53 -> { searchAttributionToken = nullableStringAdapter.fromJson(reader)
          searchAttributionTokenFlag = 1
        }
        54 -> { selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
            "selected", reader)
        }
        55 -> { shippingConfig = nullableShippingConfigAdapter.fromJson(reader)
          shippingConfigFlag = 1
        }
        56 -> { shippingSize = nullableStringAdapter.fromJson(reader)
          shippingSizeFlag = 1
        }
        57 -> { show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show",
            "show", reader)
        }
        58 -> { sizeAttribute = nullableStringAdapter.fromJson(reader)
          sizeAttributeFlag = 1
        }
        59 -> { sizeChartURL = nullableStringAdapter.fromJson(reader)
          sizeChartURLFlag = 1
        }
        60 -> { sizeDescription = nullableStringAdapter.fromJson(reader)
          sizeDescriptionFlag = 1
        }
        61 -> { soldOnline = nullableStringAdapter.fromJson(reader)
          soldOnlineFlag = 1
        }
        62 -> { subClassId = nullableStringAdapter.fromJson(reader)
          subClassIdFlag = 1
        }
        63 -> { updatedOn = nullableLongAdapter.fromJson(reader)
          updatedOnFlag = 1
        }
        64 -> { variantGroupId = nullableStringAdapter.fromJson(reader)
          variantGroupIdFlag = 1
        }
        // variantsFlag is its own local, so starting again at 0x1 here does not interact with the
        // earlier flags; only its zero test matters.
        65 -> { variants = nullableArrayListOfVariantAdapter.fromJson(reader)
          variantsFlag = 0x1
        }
        66 -> { vendorCountryCode = nullableStringAdapter.fromJson(reader)
          vendorCountryCodeFlag = 0x2
        }
        67 -> { vendorCountryName = nullableStringAdapter.fromJson(reader)
          vendorCountryNameFlag = 0x4
        }
        68 -> { vendorName = nullableStringAdapter.fromJson(reader)
          vendorNameFlag = 0x8
        }
        69 -> { visibleImageUrl = nullableStringAdapter.fromJson(reader)
          visibleImageUrlFlag = 0x10
        }
        70 -> { warrantyLine = nullableWarrantyProductAdapter.fromJson(reader)
          warrantyLineFlag = 0x20
        }
        71 -> { warrantyProducts = nullableListOfWarrantyProductAdapter.fromJson(reader)
          warrantyProductsFlag = 0x40
        }
        72 -> { wishlistLastPriceDropTimeStamp = nullableLongAdapter.fromJson(reader)
          wishlistLastPriceDropTimeStampFlag = 0x80
        }
        73 -> { wishlistLastViewedPriceInfo =
          nullableProductPriceInfoAdapter.fromJson(reader)
          wishlistLastViewedPriceInfoFlag = 0x100
        }
        74 -> { wishlistLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          wishlistLastViewedTimeStampFlag = 0x200
        }
        // Index 75 is the last entry in options, so no JSON key can select a higher index.
        75 -> { wishlistShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wishlistShow", "wishlistShow", reader)
        }
        -1 -> { reader.skipName()
          // Together with skipName just above, this discards an unknown key and its whole value,
          // nested arrays and objects included. Extra fields are therefore ignored, unless the
          // reader has been set to fail on unknown names, in which case skipValue throws.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. Every key has been handled by now, so construction below sees
    // the complete set of parsed values.
    reader.endObject()
    // Declared without an initial value; exactly one of the two branches below assigns it.
    val wishlistItem: WishlistItem
    // All mask bits still set except bit 0 means itemId was read; otherwise fall back to the defaults constructor
    if (itemIdFlag == 0xFFFFFFFE.toInt()) {
      // The parsed itemId, possibly null when the JSON held null, goes straight to the
      // one-argument constructor without reflection.
      wishlistItem = WishlistItem(itemId)
    } else {
      // Fetches the constructor whose parameters are a String, a primitive int mask and Moshi's
      // DefaultConstructorMarker class. It is stored in constructorRef so that later parses skip
      // the reflective lookup.
      val localConstructor: Constructor<WishlistItem> = constructorRef ?:
          WishlistItem::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // With itemIdFlag still -1, bit 0 of the mask is set, so the constructor ignores the null
      // itemId passed here and applies the declared default. The trailing null fills the marker
      // slot.
      wishlistItem = localConstructor.newInstance(itemId, itemIdFlag, null)
    }
    // All remaining properties are assigned after construction. Each guarded assignment runs only
    // when its key appeared, even if the value was JSON null, so absent keys keep whatever the
    // constructor set.
    if (branchesFlag != 0) {
      wishlistItem.branches = branches
    }
    // The local is null only when the key was absent, since a present null threw earlier. In that
    // case the fallback re-assigns the constructed value unchanged.
    wishlistItem.productId = productId ?: wishlistItem.productId
    if (productImageUrlFlag != 0) {
      wishlistItem.productImageUrl = productImageUrl
    }
    if (productNameFlag != 0) {
      wishlistItem.productName = productName
    }
    if (clickAndCollectFlag != 0) {
      wishlistItem.clickAndCollect = clickAndCollect
    }
    if (hierarchyFlag != 0) {
      wishlistItem.hierarchy = hierarchy
    }
    if (productBarcodeFlag != 0) {
      wishlistItem.productBarcode = productBarcode
    }
    if (associationBadgeFlag != 0) {
      wishlistItem.associationBadge = associationBadge
    }
    if (brandCodeFlag != 0) {
      wishlistItem.brandCode = brandCode
    }
    if (brandDescriptionFlag != 0) {
      wishlistItem.brandDescription = brandDescription
    }
    if (categoryHierarchyFlag != 0) {
      wishlistItem.categoryHierarchy = categoryHierarchy
    }
    if (categoryIdFlag != 0) {
      wishlistItem.categoryId = categoryId
    }
    if (colourAttributeFlag != 0) {
      wishlistItem.colourAttribute = colourAttribute
    }
    if (colourDescriptionFlag != 0) {
      wishlistItem.colourDescription = colourDescription
    }
    if (deliveryPromiseFlag != 0) {
      wishlistItem.deliveryPromise = deliveryPromise
    }
    if (deliveryTimeFlag != 0) {
      wishlistItem.deliveryTime = deliveryTime
    }
    if (dyWidgetIdFlag != 0) {
      wishlistItem.dyWidgetId = dyWidgetId
    }
    if (featureListFlag != 0) {
      wishlistItem.featureList = featureList
    }
    if (featuresFlag != 0) {
      wishlistItem.features = features
    }
    if (giftCardRestrictedFlag != 0) {
      wishlistItem.giftCardRestricted = giftCardRestricted
    }
    // A null local here can only mean hasSizingChart was missing, so the fallback keeps the item's
    // own value.
    wishlistItem.hasSizingChart = hasSizingChart ?: wishlistItem.hasSizingChart
    if (imageUrlsFlag != 0) {
      wishlistItem.imageUrls = imageUrls
    }
    if (inventoryFlag != 0) {
      wishlistItem.inventory = inventory
    }
    wishlistItem.isDigital = isDigital ?: wishlistItem.isDigital
    wishlistItem.isGiftcard = isGiftcard ?: wishlistItem.isGiftcard
    wishlistItem.isInCompareTray = isInCompareTray ?: wishlistItem.isInCompareTray
    wishlistItem.isLiked = isLiked ?: wishlistItem.isLiked
    wishlistItem.isMarketPlace = isMarketPlace ?: wishlistItem.isMarketPlace
    // The isMaster local feeds isMasterProduct, matching the key-to-property mapping in branch 29.
    wishlistItem.isMasterProduct = isMaster ?: wishlistItem.isMasterProduct
    wishlistItem.isNotificationClicked = isNotificationClicked ?: wishlistItem.isNotificationClicked
    wishlistItem.itemKey = itemKey ?: wishlistItem.itemKey
    if (lastViewedTimeStampFlag != 0) {
      wishlistItem.lastViewedTimeStamp = lastViewedTimeStamp
    }
    if (manufacturerSkuFlag != 0) {
      wishlistItem.manufacturerSku = manufacturerSku
    }
    if (manufacturerWarrantyFlag != 0) {
      wishlistItem.manufacturerWarranty = manufacturerWarranty
    }
    if (masterProductIdFlag != 0) {
      wishlistItem.masterProductId = masterProductId
    }
    if (mdmProductIdFlag != 0) {
      wishlistItem.mdmProductId = mdmProductId
    }
    if (notificationKeyIdFlag != 0) {
      wishlistItem.notificationKeyId = notificationKeyId
    }
    if (nowCheaperLastViewedPriceInfoFlag != 0) {
      wishlistItem.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
    }
    if (nowCheaperLastViewedTimeStampFlag != 0) {
      wishlistItem.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
    }
    if (partPayRestrictedFlag != 0) {
      wishlistItem.partPayRestricted = partPayRestricted
    }
    if (priceInfoFlag != 0) {
      wishlistItem.priceInfo = priceInfo
    }
    if (productBadgesFlag != 0) {
      wishlistItem.productBadges = productBadges
    }
    if (productDescriptionFlag != 0) {
      wishlistItem.productDescription = productDescription
    }
    if (productIconsFlag != 0) {
      wishlistItem.productIcons = productIcons
    }
    // productKey and productSet use the same absent-means-keep fallback as the other non-null
    // properties.
    wishlistItem.productKey = productKey ?: wishlistItem.productKey
    wishlistItem.productSet = productSet ?: wishlistItem.productSet
    if (promotionsFlag != 0) {
      wishlistItem.promotions = promotions
    }
    if (rankFlag != 0) {
      wishlistItem.rank = rank
    }
    if (ratingFlag != 0) {
      wishlistItem.rating = rating
    }
    if (ratingsFlag != 0) {
      wishlistItem.ratings = ratings
    }
    if (refinementColourFlag != 0) {
      wishlistItem.refinementColour = refinementColour
    }
    if (reviewCountFlag != 0) {
      wishlistItem.reviewCount = reviewCount
    }
    if (searchAttributionTokenFlag != 0) {
      wishlistItem.searchAttributionToken = searchAttributionToken
    }
    wishlistItem.selected = selected ?: wishlistItem.selected
    if (shippingConfigFlag != 0) {
      wishlistItem.shippingConfig = shippingConfig
    }
    if (shippingSizeFlag != 0) {
      wishlistItem.shippingSize = shippingSize
    }
    wishlistItem.show = show ?: wishlistItem.show
    if (sizeAttributeFlag != 0) {
      wishlistItem.sizeAttribute = sizeAttribute
    }
    if (sizeChartURLFlag != 0) {
      wishlistItem.sizeChartURL = sizeChartURL
    }
    if (sizeDescriptionFlag != 0) {
      wishlistItem.sizeDescription = sizeDescription
    }
    if (soldOnlineFlag != 0) {
      wishlistItem.soldOnline = soldOnline
    }
    if (subClassIdFlag != 0) {
      wishlistItem.subClassId = subClassId
    }
    if (updatedOnFlag != 0) {
      wishlistItem.updatedOn = updatedOn
    }
    if (variantGroupIdFlag != 0) {
      wishlistItem.variantGroupId = variantGroupId
    }
    // variantsFlag is non-zero exactly when "variants" was present, whatever value its branch
    // wrote.
    if (variantsFlag != 0) {
      wishlistItem.variants = variants
    }
    if (vendorCountryCodeFlag != 0) {
      wishlistItem.vendorCountryCode = vendorCountryCode
    }
    if (vendorCountryNameFlag != 0) {
      wishlistItem.vendorCountryName = vendorCountryName
    }
    if (vendorNameFlag != 0) {
      wishlistItem.vendorName = vendorName
    }
    if (visibleImageUrlFlag != 0) {
      wishlistItem.visibleImageUrl = visibleImageUrl
    }
    if (warrantyLineFlag != 0) {
      wishlistItem.warrantyLine = warrantyLine
    }
    if (warrantyProductsFlag != 0) {
      wishlistItem.warrantyProducts = warrantyProducts
    }
    if (wishlistLastPriceDropTimeStampFlag != 0) {
      wishlistItem.wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp
    }
    if (wishlistLastViewedPriceInfoFlag != 0) {
      wishlistItem.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
    }
    if (wishlistLastViewedTimeStampFlag != 0) {
      wishlistItem.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
    }
    // wishlistShow is the last property copied. Its fallback keeps the constructed value when the
    // key was missing.
    wishlistItem.wishlistShow = wishlistShow ?: wishlistItem.wishlistShow
    // The returned item combines constructor defaults for absent keys with the parsed values for
    // present ones.
    return wishlistItem
  }

  /**
   * Writes every property as one JSON object, in the same key order as options. Whether
   * null-valued properties appear depends on the writer: with serializeNulls off, Moshi's
   * JsonWriter drops the name along with the null value.
   */
  override fun toJson(writer: JsonWriter, value_: WishlistItem?) {
    // Only a null item is rejected here; null property values are handed to their nullable child
    // adapters below.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name() call must be followed by exactly one value written by its adapter, otherwise the
    // writer's nesting check fails on the next name.
    writer.beginObject()
    writer.name("itemId")
    // itemId is written from the property, so an item built with the default itemId still emits
    // that default.
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("branches")
    nullableListOfStockAvailabilityAdapter.toJson(writer, value_.branches)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("productImageUrl")
    nullableStringAdapter.toJson(writer, value_.productImageUrl)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("clickAndCollect")
    nullableStringAdapter.toJson(writer, value_.clickAndCollect)
    writer.name("hierarchy")
    nullableListOfProductHierarchyAdapter.toJson(writer, value_.hierarchy)
    writer.name("productBarcode")
    nullableStringAdapter.toJson(writer, value_.productBarcode)
    writer.name("associationBadge")
    nullableBadgeAdapter.toJson(writer, value_.associationBadge)
    writer.name("brandCode")
    nullableStringAdapter.toJson(writer, value_.brandCode)
    writer.name("brandDescription")
    nullableStringAdapter.toJson(writer, value_.brandDescription)
    writer.name("categoryHierarchy")
    nullableListOfCategoryAdapter.toJson(writer, value_.categoryHierarchy)
    writer.name("categoryId")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("colourAttribute")
    nullableStringAdapter.toJson(writer, value_.colourAttribute)
    writer.name("colourDescription")
    nullableStringAdapter.toJson(writer, value_.colourDescription)
    writer.name("deliveryPromise")
    nullableDeliveryPromiseAdapter.toJson(writer, value_.deliveryPromise)
    writer.name("deliveryTime")
    nullableStringAdapter.toJson(writer, value_.deliveryTime)
    writer.name("dyWidgetId")
    nullableStringAdapter.toJson(writer, value_.dyWidgetId)
    writer.name("featureList")
    nullableListOfStringAdapter.toJson(writer, value_.featureList)
    writer.name("features")
    nullableStringAdapter.toJson(writer, value_.features)
    writer.name("giftCardRestricted")
    nullableStringAdapter.toJson(writer, value_.giftCardRestricted)
    writer.name("hasSizingChart")
    booleanAdapter.toJson(writer, value_.hasSizingChart)
    writer.name("imageUrls")
    nullableArrayListOfStringAdapter.toJson(writer, value_.imageUrls)
    writer.name("inventory")
    nullableInventoryAdapter.toJson(writer, value_.inventory)
    writer.name("isDigital")
    booleanAdapter.toJson(writer, value_.isDigital)
    writer.name("isGiftcard")
    booleanAdapter.toJson(writer, value_.isGiftcard)
    writer.name("isInCompareTray")
    booleanAdapter.toJson(writer, value_.isInCompareTray)
    writer.name("isLiked")
    booleanAdapter.toJson(writer, value_.isLiked)
    writer.name("isMarketPlace")
    booleanAdapter.toJson(writer, value_.isMarketPlace)
    writer.name("isMaster")
    // isMasterProduct is written under "isMaster", the same key fromJson reads it from, so a write
    // followed by a read keeps the value.
    booleanAdapter.toJson(writer, value_.isMasterProduct)
    writer.name("isNotificationClicked")
    booleanAdapter.toJson(writer, value_.isNotificationClicked)
    writer.name("itemKey")
    intAdapter.toJson(writer, value_.itemKey)
    writer.name("lastViewedTimeStamp")
    nullableLongAdapter.toJson(writer, value_.lastViewedTimeStamp)
    writer.name("manufacturerSku")
    nullableStringAdapter.toJson(writer, value_.manufacturerSku)
    writer.name("manufacturerWarranty")
    nullableIntAdapter.toJson(writer, value_.manufacturerWarranty)
    writer.name("masterProductId")
    nullableStringAdapter.toJson(writer, value_.masterProductId)
    writer.name("mdmProductId")
    nullableStringAdapter.toJson(writer, value_.mdmProductId)
    writer.name("notificationKeyId")
    nullableIntAdapter.toJson(writer, value_.notificationKeyId)
    writer.name("nowCheaperLastViewedPriceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value_.nowCheaperLastViewedPriceInfo)
    writer.name("nowCheaperLastViewedTimeStamp")
    nullableLongAdapter.toJson(writer, value_.nowCheaperLastViewedTimeStamp)
    writer.name("partPayRestricted")
    nullableStringAdapter.toJson(writer, value_.partPayRestricted)
    writer.name("priceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value_.priceInfo)
    writer.name("productBadges")
    nullableArrayListOfProductBadgeAdapter.toJson(writer, value_.productBadges)
    writer.name("productDescription")
    nullableStringAdapter.toJson(writer, value_.productDescription)
    writer.name("productIcons")
    // productIcons reuses the ProductBadge list adapter that productBadges uses just above.
    nullableArrayListOfProductBadgeAdapter.toJson(writer, value_.productIcons)
    writer.name("productKey")
    intAdapter.toJson(writer, value_.productKey)
    writer.name("productSet")
    booleanAdapter.toJson(writer, value_.productSet)
    writer.name("promotions")
    nullableArrayListOfPromotionAdapter.toJson(writer, value_.promotions)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.name("rating")
    nullableFloatAdapter.toJson(writer, value_.rating)
    writer.name("ratings")
    nullableRatingsAdapter.toJson(writer, value_.ratings)
    writer.name("refinementColour")
    nullableStringAdapter.toJson(writer, value_.refinementColour)
    writer.name("reviewCount")
    nullableIntAdapter.toJson(writer, value_.reviewCount)
    writer.name("searchAttributionToken")
    nullableStringAdapter.toJson(writer, value_.searchAttributionToken)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("shippingConfig")
    nullableShippingConfigAdapter.toJson(writer, value_.shippingConfig)
    writer.name("shippingSize")
    nullableStringAdapter.toJson(writer, value_.shippingSize)
    writer.name("show")
    booleanAdapter.toJson(writer, value_.show)
    writer.name("sizeAttribute")
    nullableStringAdapter.toJson(writer, value_.sizeAttribute)
    writer.name("sizeChartURL")
    nullableStringAdapter.toJson(writer, value_.sizeChartURL)
    writer.name("sizeDescription")
    nullableStringAdapter.toJson(writer, value_.sizeDescription)
    writer.name("soldOnline")
    nullableStringAdapter.toJson(writer, value_.soldOnline)
    writer.name("subClassId")
    nullableStringAdapter.toJson(writer, value_.subClassId)
    writer.name("updatedOn")
    nullableLongAdapter.toJson(writer, value_.updatedOn)
    writer.name("variantGroupId")
    nullableStringAdapter.toJson(writer, value_.variantGroupId)
    writer.name("variants")
    nullableArrayListOfVariantAdapter.toJson(writer, value_.variants)
    writer.name("vendorCountryCode")
    nullableStringAdapter.toJson(writer, value_.vendorCountryCode)
    writer.name("vendorCountryName")
    nullableStringAdapter.toJson(writer, value_.vendorCountryName)
    writer.name("vendorName")
    nullableStringAdapter.toJson(writer, value_.vendorName)
    writer.name("visibleImageUrl")
    nullableStringAdapter.toJson(writer, value_.visibleImageUrl)
    writer.name("warrantyLine")
    nullableWarrantyProductAdapter.toJson(writer, value_.warrantyLine)
    writer.name("warrantyProducts")
    nullableListOfWarrantyProductAdapter.toJson(writer, value_.warrantyProducts)
    writer.name("wishlistLastPriceDropTimeStamp")
    nullableLongAdapter.toJson(writer, value_.wishlistLastPriceDropTimeStamp)
    writer.name("wishlistLastViewedPriceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value_.wishlistLastViewedPriceInfo)
    writer.name("wishlistLastViewedTimeStamp")
    nullableLongAdapter.toJson(writer, value_.wishlistLastViewedTimeStamp)
    writer.name("wishlistShow")
    // wishlistShow is also the last key in options, so the write order and the parse table stay
    // aligned from end to end.
    booleanAdapter.toJson(writer, value_.wishlistShow)
    writer.endObject()
  }
}
