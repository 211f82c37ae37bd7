/*
 * Converts CartItem objects to and from JSON with Moshi. Each key is matched by its position in a
 * fixed name table, and each value is handed to a child adapter that the Moshi instance supplies
 * in the constructor. fromJson first collects values into locals. A bit mask records which of the
 * first constructor parameters were present, and the object is built either by a direct
 * constructor call or through a cached reflective defaults constructor. The remaining properties
 * are then assigned on the new object, but only when their keys appeared. toJson writes every
 * property in a fixed order under the same keys fromJson reads, so its output reads back to the
 * same values.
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

/**
 * Uses the Moshi instance only to resolve child adapters once, here in the property initialisers.
 * Those adapters, the options table and the cached constructor make up all of the adapter's state,
 * and they are reused across every fromJson and toJson call.
 */
@Suppress("unused")
public class CartItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartItem>() {
  /**
   * Key table for selectName. A key's position here is the number matched in fromJson's when, so
   * "cartItemId" is 0, "isMaster" is 31 and "wishlistShow" is 80. Inserting or reordering a name
   * shifts every later index, and each matching branch must then be renumbered to match. Keys not
   * listed make selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cartItemId", "quantity",
      "bonusProduct", "productBarcode", "clickAndCollect", "priceAdjustments", "shipmentId",
      "digitalDeliveryDetails", "isCartItemSelected", "associationBadge", "branches",
      "brandCode", "brandDescription", "categoryHierarchy", "categoryId", "colourAttribute",
      "colourDescription", "deliveryPromise", "deliveryTime", "dyWidgetId", "featureList",
      "features", "giftCardRestricted", "hasSizingChart", "imageUrls", "inventory", "isDigital",
      "isGiftcard", "isInCompareTray", "isLiked", "isMarketPlace", "isMaster",
      "isNotificationClicked", "itemKey", "lastViewedTimeStamp", "manufacturerSku",
      "manufacturerWarranty", "masterProductId", "mdmProductId", "notificationKeyId",
      "nowCheaperLastViewedPriceInfo", "nowCheaperLastViewedTimeStamp", "partPayRestricted",
      "priceInfo", "productBadges", "productDescription", "productIcons", "productId",
      "productImageUrl", "productKey", "productName", "productSet", "promotions", "rank", "rating",
      "ratings", "refinementColour", "reviewCount", "searchAttributionToken", "selected",
      "shippingConfig", "shippingSize", "show", "sizeAttribute", "sizeChartURL", "sizeDescription",
      "soldOnline", "subClassId", "updatedOn", "variantGroupId", "variants", "vendorCountryCode",
      "vendorCountryName", "vendorName", "visibleImageUrl", "warrantyLine", "warrantyProducts",
      "wishlistLastPriceDropTimeStamp", "wishlistLastViewedPriceInfo",
      "wishlistLastViewedTimeStamp", "wishlistShow")

  /**
   * A single String adapter serves every nullable string key. The third argument only names the
   * first field it was requested for and feeds Moshi's error messages, so reusing it for
   * brandCode, vendorName and the rest reads them all the same way.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cartItemId")

  /**
   * Non-null Int adapter, shared by quantity, itemKey and productKey. A null read through it is
   * turned into an exception in fromJson by the elvis throws, so these keys may be absent but not
   * explicitly null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

  /**
   * Shared by every non-null boolean key: bonusProduct, isCartItemSelected, the is* flags,
   * selected, show, productSet and wishlistShow.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "bonusProduct")

  /**
   * Types.newParameterizedType builds List<PriceAdjustment> so that Moshi resolves an adapter for
   * the element type. A raw List class would leave the elements untyped.
   */
  private val nullableListOfPriceAdjustmentAdapter: JsonAdapter<List<PriceAdjustment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PriceAdjustment::class.java),
      emptySet(), "priceAdjustments")

  private val nullableDigitalDeliveryDetailsAdapter:
      JsonAdapter<DigitalDeliveryDetails?> = moshi.adapter(DigitalDeliveryDetails::class.java,
      emptySet(), "digitalDeliveryDetails")

  private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
      emptySet(), "associationBadge")

  private val nullableListOfStockAvailabilityAdapter:
      JsonAdapter<List<StockAvailability>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StockAvailability::class.java),
      emptySet(), "branches")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "categoryHierarchy")

  private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
      moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "featureList")

  /**
   * Requested separately from the List<String> adapter because the property types differ:
   * imageUrls is read into an ArrayList<String>, while featureList is read into a List<String>.
   */
  private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
      emptySet(), "imageUrls")

  private val nullableInventoryAdapter: JsonAdapter<Inventory?> = moshi.adapter(Inventory::class.java,
      emptySet(), "inventory")

  /**
   * javaObjectType asks for the boxed Long, whose adapter can accept and return null.
   * Long::class.java would select the primitive long adapter instead.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastViewedTimeStamp")

  /**
   * Boxed Int for keys such as manufacturerWarranty, rank and reviewCount, where a JSON null is
   * stored as null instead of being rejected like quantity.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "manufacturerWarranty")

  private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
      moshi.adapter(ProductPriceInfo::class.java, emptySet(), "nowCheaperLastViewedPriceInfo")

  private val nullableArrayListOfProductBadgeAdapter:
      JsonAdapter<ArrayList<ProductBadge>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ProductBadge::class.java),
      emptySet(), "productBadges")

  /**
   * Non-null String adapter used only for productId, where a JSON null throws instead of being
   * stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Promotion::class.java),
      emptySet(), "promotions")

  /**
   * Boxed Float so that a null rating is kept as null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "rating")

  private val nullableRatingsAdapter: JsonAdapter<Ratings?> = moshi.adapter(Ratings::class.java,
      emptySet(), "ratings")

  private val nullableShippingConfigAdapter: JsonAdapter<ShippingConfig?> =
      moshi.adapter(ShippingConfig::class.java, emptySet(), "shippingConfig")

  private val nullableArrayListOfVariantAdapter: JsonAdapter<ArrayList<Variant>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Variant::class.java),
      emptySet(), "variants")

  private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
      moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")

  /**
   * warrantyLine reads one WarrantyProduct while warrantyProducts reads a list of them. Each has
   * its own adapter resolved from the same Moshi instance.
   */
  private val nullableListOfWarrantyProductAdapter:
      JsonAdapter<List<WarrantyProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WarrantyProduct::class.java),
      emptySet(), "warrantyProducts")

  @Volatile
  private var constructorRef: Constructor<CartItem>? = null

  /**
   * Returns "GeneratedJsonAdapter(CartItem)", which is 30 characters long, matching the
   * StringBuilder's initial capacity.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CartItem").append(')')
  }

  /**
   * Reads one JSON object in a single pass. Values land in locals chosen by selectName, a CartItem
   * is built from the constructor keys, and then the other keys are copied onto it as properties.
   * Unknown keys are skipped. A repeated key overwrites the earlier local, so the last occurrence
   * wins. A JSON null for a non-null key throws before anything is built.
   */
  override fun fromJson(reader: JsonReader): CartItem {
    // Non-null placeholders rather than null: on the reflective path these locals are passed to
    // primitive int and boolean constructor parameters, and a null there would fail to unbox. When
    // the key is absent, its mask bit stays set, and the constructor uses its own default in place
    // of the placeholder.
    var quantity: Int? = 0
    var bonusProduct: Boolean? = false
    reader.beginObject()
    var cartItemId: String? = null
    var productBarcode: String? = null
    var clickAndCollect: String? = null
    var priceAdjustments: List<PriceAdjustment>? = null
    var shipmentId: String? = null
    var digitalDeliveryDetails: DigitalDeliveryDetails? = null
    // Same placeholder rule as quantity and bonusProduct, since isCartItemSelected also goes into
    // a primitive boolean constructor parameter.
    var isCartItemSelected: Boolean? = false
    var associationBadge: Badge? = null
    // Each nullable body property gets a Set flag because null is a valid read result. The flag
    // separates a key given as null, which overwrites the property, from an absent key, which
    // leaves the value CartItem set itself.
    var associationBadgeSet = false
    var branches: List<StockAvailability>? = null
    var branchesSet = false
    var brandCode: String? = null
    var brandCodeSet = false
    var brandDescription: String? = null
    var brandDescriptionSet = false
    var categoryHierarchy: List<Category>? = null
    var categoryHierarchySet = false
    var categoryId: String? = null
    var categoryIdSet = false
    var colourAttribute: String? = null
    var colourAttributeSet = false
    var colourDescription: String? = null
    var colourDescriptionSet = false
    var deliveryPromise: DeliveryPromise? = null
    var deliveryPromiseSet = false
    var deliveryTime: String? = null
    var deliveryTimeSet = false
    var dyWidgetId: String? = null
    var dyWidgetIdSet = false
    var featureList: List<String>? = null
    var featureListSet = false
    var features: String? = null
    var featuresSet = false
    var giftCardRestricted: String? = null
    var giftCardRestrictedSet = false
    // Non-null body properties get no flag. Their branch throws on a JSON null, so a null local
    // afterwards can only mean the key never appeared.
    var hasSizingChart: Boolean? = null
    var imageUrls: ArrayList<String>? = null
    var imageUrlsSet = false
    var inventory: Inventory? = null
    var inventorySet = false
    var isDigital: Boolean? = null
    var isGiftcard: Boolean? = null
    var isInCompareTray: Boolean? = null
    var isLiked: Boolean? = null
    var isMarketPlace: Boolean? = null
    var isMasterProduct: Boolean? = null
    var isNotificationClicked: Boolean? = null
    var itemKey: Int? = null
    var lastViewedTimeStamp: Long? = null
    var lastViewedTimeStampSet = false
    var manufacturerSku: String? = null
    var manufacturerSkuSet = false
    var manufacturerWarranty: Int? = null
    var manufacturerWarrantySet = false
    var masterProductId: String? = null
    var masterProductIdSet = false
    var mdmProductId: String? = null
    var mdmProductIdSet = false
    var notificationKeyId: Int? = null
    var notificationKeyIdSet = false
    var nowCheaperLastViewedPriceInfo: ProductPriceInfo? = null
    var nowCheaperLastViewedPriceInfoSet = false
    var nowCheaperLastViewedTimeStamp: Long? = null
    var nowCheaperLastViewedTimeStampSet = false
    var partPayRestricted: String? = null
    var partPayRestrictedSet = false
    var priceInfo: ProductPriceInfo? = null
    var priceInfoSet = false
    var productBadges: ArrayList<ProductBadge>? = null
    var productBadgesSet = false
    var productDescription: String? = null
    var productDescriptionSet = false
    var productIcons: ArrayList<ProductBadge>? = null
    var productIconsSet = false
    var productId: String? = null
    var productImageUrl: String? = null
    var productImageUrlSet = false
    var productKey: Int? = null
    var productName: String? = null
    var productNameSet = false
    var productSet: Boolean? = null
    var promotions: ArrayList<Promotion>? = null
    var promotionsSet = false
    var rank: Int? = null
    var rankSet = false
    var rating: Float? = null
    var ratingSet = false
    var ratings: Ratings? = null
    var ratingsSet = false
    var refinementColour: String? = null
    var refinementColourSet = false
    var reviewCount: Int? = null
    var reviewCountSet = false
    var searchAttributionToken: String? = null
    var searchAttributionTokenSet = false
    var selected: Boolean? = null
    var shippingConfig: ShippingConfig? = null
    var shippingConfigSet = false
    var shippingSize: String? = null
    var shippingSizeSet = false
    var show: Boolean? = null
    var sizeAttribute: String? = null
    var sizeAttributeSet = false
    var sizeChartURL: String? = null
    var sizeChartURLSet = false
    var sizeDescription: String? = null
    var sizeDescriptionSet = false
    var soldOnline: String? = null
    var soldOnlineSet = false
    var subClassId: String? = null
    var subClassIdSet = false
    var updatedOn: Long? = null
    var updatedOnSet = false
    var variantGroupId: String? = null
    var variantGroupIdSet = false
    var variants: ArrayList<Variant>? = null
    var variantsSet = false
    var vendorCountryCode: String? = null
    var vendorCountryCodeSet = false
    var vendorCountryName: String? = null
    var vendorCountryNameSet = false
    var vendorName: String? = null
    var vendorNameSet = false
    var visibleImageUrl: String? = null
    var visibleImageUrlSet = false
    var warrantyLine: WarrantyProduct? = null
    var warrantyLineSet = false
    var warrantyProducts: List<WarrantyProduct>? = null
    var warrantyProductsSet = false
    var wishlistLastPriceDropTimeStamp: Long? = null
    var wishlistLastPriceDropTimeStampSet = false
    var wishlistLastViewedPriceInfo: ProductPriceInfo? = null
    var wishlistLastViewedPriceInfoSet = false
    var wishlistLastViewedTimeStamp: Long? = null
    var wishlistLastViewedTimeStampSet = false
    var wishlistShow: Boolean? = null
    // Presence mask for the constructor parameters, starting as -1 with all bits set. Reading one
    // of the nine constructor keys clears the bit at that parameter's position. Bit 8 is never
    // cleared because the parameter at position 8 has no JSON key.
    var mask0 = -1
    // Iterates the object's members. selectName returns the key's index in options, or -1 for a
    // key not in it.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown key: its name and whole value, including any nested object or array, are
          // discarded so that the reader lands on the next member.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cartItemId = nullableStringAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0. cartItemId counts as supplied even when its value is null, so
          // the constructor receives that null rather than its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A null here becomes an exception naming both the property and the JSON key, so a
          // present-but-null quantity is rejected. An absent quantity keeps bit 1 set and falls
          // back to the constructor default.
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bonusProduct = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bonusProduct",
              "bonusProduct", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          productBarcode = nullableStringAdapter.fromJson(reader)
          // Bits 3 through 7 are cleared the same way for productBarcode, clickAndCollect,
          // priceAdjustments, shipmentId and digitalDeliveryDetails: one bit per constructor
          // position, for example 0xfffffff7 for bit 3.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          clickAndCollect = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          priceAdjustments = nullableListOfPriceAdjustmentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          shipmentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          digitalDeliveryDetails = nullableDigitalDeliveryDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // 0xfffffdff clears bit 9, not bit 8. isCartItemSelected is the tenth constructor
          // parameter, and it sits after the position-8 parameter that the JSON never supplies.
          isCartItemSelected = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isCartItemSelected", "isCartItemSelected", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        9 -> {
          // From this key on, values map to properties assigned after construction. Presence is
          // therefore recorded in a flag instead of a mask bit.
          associationBadge = nullableBadgeAdapter.fromJson(reader)
          associationBadgeSet = true
        }
        10 -> {
          branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
          branchesSet = true
        }
        11 -> {
          brandCode = nullableStringAdapter.fromJson(reader)
          brandCodeSet = true
        }
        12 -> {
          brandDescription = nullableStringAdapter.fromJson(reader)
          brandDescriptionSet = true
        }
        13 -> {
          categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
          categoryHierarchySet = true
        }
        14 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
          categoryIdSet = true
        }
        15 -> {
          colourAttribute = nullableStringAdapter.fromJson(reader)
          colourAttributeSet = true
        }
        16 -> {
          colourDescription = nullableStringAdapter.fromJson(reader)
          colourDescriptionSet = true
        }
        17 -> {
          deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
          deliveryPromiseSet = true
        }
        18 -> {
          deliveryTime = nullableStringAdapter.fromJson(reader)
          deliveryTimeSet = true
        }
        19 -> {
          dyWidgetId = nullableStringAdapter.fromJson(reader)
          dyWidgetIdSet = true
        }
        20 -> {
          featureList = nullableListOfStringAdapter.fromJson(reader)
          featureListSet = true
        }
        21 -> {
          features = nullableStringAdapter.fromJson(reader)
          featuresSet = true
        }
        22 -> {
          giftCardRestricted = nullableStringAdapter.fromJson(reader)
          giftCardRestrictedSet = true
        }
        23 -> {
          // hasSizingChart, like the other non-null booleans further down, throws on JSON null and
          // sets no flag. Its presence is judged later by whether the local is non-null.
          hasSizingChart = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasSizingChart", "hasSizingChart", reader)
        }
        24 -> {
          imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
          imageUrlsSet = true
        }
        25 -> {
          inventory = nullableInventoryAdapter.fromJson(reader)
          inventorySet = true
        }
        26 -> {
          isDigital = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDigital",
              "isDigital", reader)
        }
        27 -> {
          isGiftcard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGiftcard",
              "isGiftcard", reader)
        }
        28 -> {
          isInCompareTray = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isInCompareTray", "isInCompareTray", reader)
        }
        29 -> {
          isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked", "isLiked",
              reader)
        }
        30 -> {
          isMarketPlace = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMarketPlace", "isMarketPlace", reader)
        }
        31 -> {
          // The JSON key "isMaster" fills the property isMasterProduct. The exception names both,
          // and toJson writes the same key back.
          isMasterProduct = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMasterProduct", "isMaster", reader)
        }
        32 -> {
          isNotificationClicked = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isNotificationClicked", "isNotificationClicked", reader)
        }
        33 -> {
          itemKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemKey", "itemKey",
              reader)
        }
        34 -> {
          lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          lastViewedTimeStampSet = true
        }
        35 -> {
          manufacturerSku = nullableStringAdapter.fromJson(reader)
          manufacturerSkuSet = true
        }
        36 -> {
          manufacturerWarranty = nullableIntAdapter.fromJson(reader)
          manufacturerWarrantySet = true
        }
        37 -> {
          masterProductId = nullableStringAdapter.fromJson(reader)
          masterProductIdSet = true
        }
        38 -> {
          mdmProductId = nullableStringAdapter.fromJson(reader)
          mdmProductIdSet = true
        }
        39 -> {
          notificationKeyId = nullableIntAdapter.fromJson(reader)
          notificationKeyIdSet = true
        }
        40 -> {
          nowCheaperLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          nowCheaperLastViewedPriceInfoSet = true
        }
        41 -> {
          nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          nowCheaperLastViewedTimeStampSet = true
        }
        42 -> {
          partPayRestricted = nullableStringAdapter.fromJson(reader)
          partPayRestrictedSet = true
        }
        43 -> {
          priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          priceInfoSet = true
        }
        44 -> {
          productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          productBadgesSet = true
        }
        45 -> {
          productDescription = nullableStringAdapter.fromJson(reader)
          productDescriptionSet = true
        }
        46 -> {
          // productIcons reuses the ProductBadge list adapter, so its elements have the same shape
          // as those of productBadges.
          productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          productIconsSet = true
        }
        47 -> {
          // productId is the only non-null String. A JSON null throws here, while an absent key
          // keeps CartItem's own value.
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
        }
        48 -> {
          productImageUrl = nullableStringAdapter.fromJson(reader)
          productImageUrlSet = true
        }
        49 -> {
          productKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productKey",
              "productKey", reader)
        }
        50 -> {
          productName = nullableStringAdapter.fromJson(reader)
          productNameSet = true
        }
        51 -> {
          productSet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productSet",
              "productSet", reader)
        }
        52 -> {
          promotions = nullableArrayListOfPromotionAdapter.fromJson(reader)
          promotionsSet = true
        }
        53 -> {
          rank = nullableIntAdapter.fromJson(reader)
          rankSet = true
        }
        54 -> {
          // rating is a boxed Float with a flag, so an explicit null replaces CartItem's value,
          // while an absent key leaves it untouched.
          rating = nullableFloatAdapter.fromJson(reader)
          ratingSet = true
        }
        55 -> {
          ratings = nullableRatingsAdapter.fromJson(reader)
          ratingsSet = true
        }
        56 -> {
          refinementColour = nullableStringAdapter.fromJson(reader)
          refinementColourSet = true
        }
        57 -> {
          reviewCount = nullableIntAdapter.fromJson(reader)
          reviewCountSet = true
        }
        58 -> {
          searchAttributionToken = nullableStringAdapter.fromJson(reader)
          searchAttributionTokenSet = true
        }
        59 -> {
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
              "selected", reader)
        }
        60 -> {
          shippingConfig = nullableShippingConfigAdapter.fromJson(reader)
          shippingConfigSet = true
        }
        61 -> {
          shippingSize = nullableStringAdapter.fromJson(reader)
          shippingSizeSet = true
        }
        62 -> {
          show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show",
              reader)
        }
        63 -> {
          sizeAttribute = nullableStringAdapter.fromJson(reader)
          sizeAttributeSet = true
        }
        64 -> {
          sizeChartURL = nullableStringAdapter.fromJson(reader)
          sizeChartURLSet = true
        }
        65 -> {
          sizeDescription = nullableStringAdapter.fromJson(reader)
          sizeDescriptionSet = true
        }
        66 -> {
          soldOnline = nullableStringAdapter.fromJson(reader)
          soldOnlineSet = true
        }
        67 -> {
          subClassId = nullableStringAdapter.fromJson(reader)
          subClassIdSet = true
        }
        68 -> {
          updatedOn = nullableLongAdapter.fromJson(reader)
          updatedOnSet = true
        }
        69 -> {
          variantGroupId = nullableStringAdapter.fromJson(reader)
          variantGroupIdSet = true
        }
        70 -> {
          variants = nullableArrayListOfVariantAdapter.fromJson(reader)
          variantsSet = true
        }
        71 -> {
          vendorCountryCode = nullableStringAdapter.fromJson(reader)
          vendorCountryCodeSet = true
        }
        72 -> {
          vendorCountryName = nullableStringAdapter.fromJson(reader)
          vendorCountryNameSet = true
        }
        73 -> {
          vendorName = nullableStringAdapter.fromJson(reader)
          vendorNameSet = true
        }
        74 -> {
          visibleImageUrl = nullableStringAdapter.fromJson(reader)
          visibleImageUrlSet = true
        }
        75 -> {
          warrantyLine = nullableWarrantyProductAdapter.fromJson(reader)
          warrantyLineSet = true
        }
        76 -> {
          warrantyProducts = nullableListOfWarrantyProductAdapter.fromJson(reader)
          warrantyProductsSet = true
        }
        77 -> {
          wishlistLastPriceDropTimeStamp = nullableLongAdapter.fromJson(reader)
          wishlistLastPriceDropTimeStampSet = true
        }
        78 -> {
          wishlistLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          wishlistLastViewedPriceInfoSet = true
        }
        79 -> {
          wishlistLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          wishlistLastViewedTimeStampSet = true
        }
        80 -> {
          wishlistShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wishlistShow",
              "wishlistShow", reader)
        }
      }
    }
    // Consumes the closing brace. It must follow the loop so that a caller reading an enclosing
    // array or object resumes after this one.
    reader.endObject()
    // Worked case: if all nine constructor keys were read, mask0 is -1 with bits 0–7 and 9
    // cleared, which equals 0xfffffd00, so the plain named call runs. That call leaves the
    // position-8 parameter at its default as well. If only shipmentId were missing, bit 6 (0x40)
    // would stay set, mask0 would be 0xfffffd40, and the reflective path would run.
    val result: CartItem = if (mask0 == 0xfffffd00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CartItem(
        cartItemId = cartItemId,
        quantity = quantity!!,
        bonusProduct = bonusProduct!!,
        productBarcode = productBarcode,
        clickAndCollect = clickAndCollect,
        priceAdjustments = priceAdjustments,
        shipmentId = shipmentId,
        digitalDeliveryDetails = digitalDeliveryDetails,
        isCartItemSelected = isCartItemSelected!!
      )
    } else {
      // Looks up the Kotlin defaults constructor once per adapter and caches it in constructorRef.
      // Its signature is the ten declared parameter types, then an int mask, then the marker
      // class. MutableList::class.java resolves to java.util.List, the erased type of
      // priceAdjustments. The primitive types must match the declared constructor exactly, or
      // getDeclaredConstructor throws.
      val localConstructor = this.constructorRef ?: CartItem::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java,  MutableList::class.java, String::class.java,
          DigitalDeliveryDetails::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, 
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow constructor order. false fills position 8, and the trailing null fills
      // the marker parameter. mask0 tells the constructor which arguments to replace with their
      // defaults. As a result, the locals of absent keys, whether null or placeholders, never
      // become property values, and bit 8 always selects the default over that false.
      localConstructor.newInstance(
          cartItemId,
          quantity,
          bonusProduct,
          productBarcode,
          clickAndCollect,
          priceAdjustments,
          shipmentId,
          digitalDeliveryDetails,
          false,
          isCartItemSelected,
          mask0,
          null
      )
    }
    // Body properties are copied only after construction and only when their key appeared. Any
    // initial value CartItem gives them survives an absent key, while an explicit null still
    // overwrites it.
    if (associationBadgeSet) {
      result.associationBadge = associationBadge
    }
    if (branchesSet) {
      result.branches = branches
    }
    if (brandCodeSet) {
      result.brandCode = brandCode
    }
    if (brandDescriptionSet) {
      result.brandDescription = brandDescription
    }
    if (categoryHierarchySet) {
      result.categoryHierarchy = categoryHierarchy
    }
    if (categoryIdSet) {
      result.categoryId = categoryId
    }
    if (colourAttributeSet) {
      result.colourAttribute = colourAttribute
    }
    if (colourDescriptionSet) {
      result.colourDescription = colourDescription
    }
    if (deliveryPromiseSet) {
      result.deliveryPromise = deliveryPromise
    }
    if (deliveryTimeSet) {
      result.deliveryTime = deliveryTime
    }
    if (dyWidgetIdSet) {
      result.dyWidgetId = dyWidgetId
    }
    if (featureListSet) {
      result.featureList = featureList
    }
    if (featuresSet) {
      result.features = features
    }
    if (giftCardRestrictedSet) {
      result.giftCardRestricted = giftCardRestricted
    }
    // The elvis keeps the existing value when the local is null. For these non-null properties, a
    // null local only arises when the key was absent.
    result.hasSizingChart = hasSizingChart ?: result.hasSizingChart
    if (imageUrlsSet) {
      result.imageUrls = imageUrls
    }
    if (inventorySet) {
      result.inventory = inventory
    }
    result.isDigital = isDigital ?: result.isDigital
    result.isGiftcard = isGiftcard ?: result.isGiftcard
    result.isInCompareTray = isInCompareTray ?: result.isInCompareTray
    result.isLiked = isLiked ?: result.isLiked
    result.isMarketPlace = isMarketPlace ?: result.isMarketPlace
    result.isMasterProduct = isMasterProduct ?: result.isMasterProduct
    result.isNotificationClicked = isNotificationClicked ?: result.isNotificationClicked
    // itemKey and productKey follow the same rule, using Ints read through the non-null Int
    // adapter.
    result.itemKey = itemKey ?: result.itemKey
    if (lastViewedTimeStampSet) {
      result.lastViewedTimeStamp = lastViewedTimeStamp
    }
    if (manufacturerSkuSet) {
      result.manufacturerSku = manufacturerSku
    }
    if (manufacturerWarrantySet) {
      result.manufacturerWarranty = manufacturerWarranty
    }
    if (masterProductIdSet) {
      result.masterProductId = masterProductId
    }
    if (mdmProductIdSet) {
      result.mdmProductId = mdmProductId
    }
    if (notificationKeyIdSet) {
      result.notificationKeyId = notificationKeyId
    }
    if (nowCheaperLastViewedPriceInfoSet) {
      result.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
    }
    if (nowCheaperLastViewedTimeStampSet) {
      result.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
    }
    if (partPayRestrictedSet) {
      result.partPayRestricted = partPayRestricted
    }
    if (priceInfoSet) {
      result.priceInfo = priceInfo
    }
    if (productBadgesSet) {
      result.productBadges = productBadges
    }
    if (productDescriptionSet) {
      result.productDescription = productDescription
    }
    if (productIconsSet) {
      result.productIcons = productIcons
    }
    // productId falls back to whatever CartItem already holds when the key was absent.
    result.productId = productId ?: result.productId
    if (productImageUrlSet) {
      result.productImageUrl = productImageUrl
    }
    result.productKey = productKey ?: result.productKey
    if (productNameSet) {
      result.productName = productName
    }
    result.productSet = productSet ?: result.productSet
    if (promotionsSet) {
      result.promotions = promotions
    }
    if (rankSet) {
      result.rank = rank
    }
    if (ratingSet) {
      result.rating = rating
    }
    if (ratingsSet) {
      result.ratings = ratings
    }
    if (refinementColourSet) {
      result.refinementColour = refinementColour
    }
    if (reviewCountSet) {
      result.reviewCount = reviewCount
    }
    if (searchAttributionTokenSet) {
      result.searchAttributionToken = searchAttributionToken
    }
    result.selected = selected ?: result.selected
    if (shippingConfigSet) {
      result.shippingConfig = shippingConfig
    }
    if (shippingSizeSet) {
      result.shippingSize = shippingSize
    }
    result.show = show ?: result.show
    if (sizeAttributeSet) {
      result.sizeAttribute = sizeAttribute
    }
    if (sizeChartURLSet) {
      result.sizeChartURL = sizeChartURL
    }
    if (sizeDescriptionSet) {
      result.sizeDescription = sizeDescription
    }
    if (soldOnlineSet) {
      result.soldOnline = soldOnline
    }
    if (subClassIdSet) {
      result.subClassId = subClassId
    }
    if (updatedOnSet) {
      result.updatedOn = updatedOn
    }
    if (variantGroupIdSet) {
      result.variantGroupId = variantGroupId
    }
    if (variantsSet) {
      result.variants = variants
    }
    if (vendorCountryCodeSet) {
      result.vendorCountryCode = vendorCountryCode
    }
    if (vendorCountryNameSet) {
      result.vendorCountryName = vendorCountryName
    }
    if (vendorNameSet) {
      result.vendorName = vendorName
    }
    if (visibleImageUrlSet) {
      result.visibleImageUrl = visibleImageUrl
    }
    if (warrantyLineSet) {
      result.warrantyLine = warrantyLine
    }
    if (warrantyProductsSet) {
      result.warrantyProducts = warrantyProducts
    }
    if (wishlistLastPriceDropTimeStampSet) {
      result.wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp
    }
    if (wishlistLastViewedPriceInfoSet) {
      result.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
    }
    if (wishlistLastViewedTimeStampSet) {
      result.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
    }
    // Last assignment, matching the last options index, 80. A key added to the table needs a
    // branch, a local and an assignment here, in all three places.
    result.wishlistShow = wishlistShow ?: result.wishlistShow
    // Returns the populated object. The adapter keeps no reference to it.
    return result
  }

  /**
   * Writes a CartItem as one JSON object, with every property under its key, in the same order as
   * options. Nullable values go through their null-aware adapters, so whether null members appear
   * in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CartItem?) {
    // Null is refused here instead of being written as a JSON null. A nullable CartItem elsewhere
    // therefore needs this adapter wrapped by nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // beginObject and endObject bracket all the pairs. Each name must be followed by exactly one
    // value write before the next name.
    writer.beginObject()
    writer.name("cartItemId")
    nullableStringAdapter.toJson(writer, value.cartItemId)
    writer.name("quantity")
    // quantity, like the other non-null Int and Boolean properties, is written with the primitive
    // adapters, so it always produces a number or true/false.
    intAdapter.toJson(writer, value.quantity)
    writer.name("bonusProduct")
    booleanAdapter.toJson(writer, value.bonusProduct)
    writer.name("productBarcode")
    nullableStringAdapter.toJson(writer, value.productBarcode)
    writer.name("clickAndCollect")
    nullableStringAdapter.toJson(writer, value.clickAndCollect)
    writer.name("priceAdjustments")
    nullableListOfPriceAdjustmentAdapter.toJson(writer, value.priceAdjustments)
    writer.name("shipmentId")
    nullableStringAdapter.toJson(writer, value.shipmentId)
    writer.name("digitalDeliveryDetails")
    nullableDigitalDeliveryDetailsAdapter.toJson(writer, value.digitalDeliveryDetails)
    writer.name("isCartItemSelected")
    booleanAdapter.toJson(writer, value.isCartItemSelected)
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
    writer.name("deliveryPromise")
    nullableDeliveryPromiseAdapter.toJson(writer, value.deliveryPromise)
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
    // hasSizingChart is written even when CartItem kept its own value, so a round trip through
    // fromJson reads it back as present.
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
    writer.name("isMarketPlace")
    booleanAdapter.toJson(writer, value.isMarketPlace)
    // isMasterProduct is written under "isMaster", the key that fromJson's index 31 maps back to
    // it.
    writer.name("isMaster")
    booleanAdapter.toJson(writer, value.isMasterProduct)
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
    writer.name("mdmProductId")
    nullableStringAdapter.toJson(writer, value.mdmProductId)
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
    // productId is never null on a CartItem, so the non-null String adapter writes it directly.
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
    writer.name("refinementColour")
    nullableStringAdapter.toJson(writer, value.refinementColour)
    writer.name("reviewCount")
    nullableIntAdapter.toJson(writer, value.reviewCount)
    writer.name("searchAttributionToken")
    nullableStringAdapter.toJson(writer, value.searchAttributionToken)
    writer.name("selected")
    booleanAdapter.toJson(writer, value.selected)
    writer.name("shippingConfig")
    nullableShippingConfigAdapter.toJson(writer, value.shippingConfig)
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
    writer.name("vendorCountryCode")
    nullableStringAdapter.toJson(writer, value.vendorCountryCode)
    writer.name("vendorCountryName")
    nullableStringAdapter.toJson(writer, value.vendorCountryName)
    writer.name("vendorName")
    nullableStringAdapter.toJson(writer, value.vendorName)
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
    // Closes the object. A writer that opened it inside an enclosing array or object continues
    // from this point.
    writer.endObject()
  }
}
