/*
 * Converts OrderItem objects to and from JSON with Moshi. Reading walks the object key by key,
 * matches each name against a fixed options table, and hands each value to a per-type adapter
 * built once from the supplied Moshi. The first seventeen keys feed OrderItem's constructor and
 * are tracked in a bit mask; the remaining keys are assigned to properties afterwards, guarded by
 * presence flags. When all seventeen constructor keys are present the constructor is called
 * directly; otherwise Kotlin's default-arguments constructor is found by reflection, cached, and
 * given the mask so absent arguments take their declared defaults. Writing emits every property
 * under its JSON key in the same fixed order.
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
 * One instance can serve any number of reads and writes. Its only mutable member is the cached
 * constructor, so every other field is fixed once the Moshi-derived adapters are built in the
 * initialisers.
 */
class OrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItem>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so the when
   * branches depend on this order. Inserting, removing or reordering a name shifts every later
   * index, and the matching branch numbers must change with it. Indexes 0 to 16 are the
   * constructor keys and match mask bits 0 to 16. Note that the property isMasterProduct is read
   * and written under the key "isMaster".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName",
      "productImageUrl", "quantity", "quantityOrdered", "orderedDescription", "orderedPrice",
      "deliveryType", "trackingNumbers", "trackingNumberUrls", "showTracking", "secondaryImageUrl",
      "statusDescription", "order", "statusIconUrl", "deliveryStatus", "isWarranty", "branches",
      "clickAndCollect", "hierarchy", "productBarcode", "associationBadge", "brandCode",
      "brandDescription", "categoryHierarchy", "categoryId", "colourAttribute", "colourDescription",
      "deliveryPromise", "deliveryTime", "dyWidgetId", "featureList", "features",
      "giftCardRestricted", "hasSizingChart", "imageUrls", "inventory", "isDigital", "isGiftcard",
      "isInCompareTray", "isLiked", "isMarketPlace", "isMaster", "isNotificationClicked", "itemKey",
      "lastViewedTimeStamp", "manufacturerSku", "manufacturerWarranty", "masterProductId",
      "mdmProductId", "notificationKeyId", "nowCheaperLastViewedPriceInfo",
      "nowCheaperLastViewedTimeStamp", "partPayRestricted", "priceInfo", "productBadges",
      "productDescription", "productIcons", "productKey", "productSet", "promotions", "rank",
      "rating", "ratings", "refinementColour", "reviewCount", "searchAttributionToken", "selected",
      "shippingConfig", "shippingSize", "show", "sizeAttribute", "sizeChartURL", "sizeDescription",
      "soldOnline", "subClassId", "updatedOn", "variantGroupId", "variants", "vendorCountryCode",
      "vendorCountryName", "vendorName", "visibleImageUrl", "warrantyLine", "warrantyProducts",
      "wishlistLastPriceDropTimeStamp", "wishlistLastViewedPriceInfo",
      "wishlistLastViewedTimeStamp", "wishlistShow")

  /**
   * Non-null String adapter, used only for productId. The trailing name passed to moshi.adapter
   * only labels Moshi's error if no adapter can be found. It does not bind the adapter to that one
   * property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  /**
   * Shared by every String? property, not only productName. A JSON null is returned as null rather
   * than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productName")

  /**
   * Requests the boxed Integer type through javaObjectType so that a JSON null can come back as
   * null. It is shared by quantity, quantityOrdered, manufacturerWarranty, notificationKeyId, rank
   * and reviewCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  /**
   * Primitive-float adapter for orderedPrice. It is declared as Float, but fromJson still checks
   * its result with an elvis throw, so a JSON null ends the read with an error rather than leaving
   * the price null.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "orderedPrice")

  /**
   * Built as a parameterized List<String> type so Moshi resolves a String element adapter for it.
   * It is reused for trackingNumbers, trackingNumberUrls and featureList.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "trackingNumbers")

  /**
   * Boxed Boolean adapter for the two nullable flags, showTracking and isWarranty. Every other
   * Boolean property goes through booleanAdapter instead and rejects JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showTracking")

  /**
   * Delegates the nested "order" object wholly to whatever adapter Moshi supplies for Order.
   */
  private val nullableOrderAdapter: JsonAdapter<Order?> = moshi.adapter(Order::class.java,
      emptySet(), "order")

  /**
   * The element type StockAvailability is resolved through Moshi. The resulting list is assigned
   * to branches only after construction, because branches is not a constructor argument.
   */
  private val nullableListOfStockAvailabilityAdapter:
      JsonAdapter<List<StockAvailability>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      StockAvailability::class.java), emptySet(), "branches")

  private val nullableListOfProductHierarchyAdapter:
      JsonAdapter<List<ProductHierarchy>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductHierarchy::class.java), emptySet(), "hierarchy")

  /**
   * A single Badge, not a list; this adapter is used only for associationBadge.
   */
  private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
      emptySet(), "associationBadge")

  private val nullableListOfCategoryAdapter:
      JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Category::class.java), emptySet(), "categoryHierarchy")

  /**
   * Used only for deliveryPromise. Like the other adapters for nested types, its null handling
   * comes from the adapter Moshi returns for that type.
   */
  private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
      moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")

  /**
   * Primitive Boolean adapter for the non-null flags: hasSizingChart, isDigital, isGiftcard,
   * isInCompareTray, isLiked, isMarketPlace, isMaster, isNotificationClicked, productSet,
   * selected, show and wishlistShow. A JSON null for any of them makes fromJson throw.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasSizingChart")

  /**
   * Requests ArrayList<String> rather than List<String>, so it is an adapter separate from
   * nullableListOfStringAdapter. The value it returns is assigned to the ArrayList-typed imageUrls
   * property.
   */
  private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
      emptySet(), "imageUrls")

  private val nullableInventoryAdapter: JsonAdapter<Inventory?> = moshi.adapter(Inventory::class.java,
      emptySet(), "inventory")

  /**
   * Primitive Int adapter for itemKey and productKey. As with booleanAdapter, a JSON null is
   * turned into an error at the read site.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemKey")

  /**
   * Boxed Long adapter shared by lastViewedTimeStamp, nowCheaperLastViewedTimeStamp, updatedOn,
   * wishlistLastPriceDropTimeStamp and wishlistLastViewedTimeStamp.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastViewedTimeStamp")

  /**
   * One adapter serves three properties: nowCheaperLastViewedPriceInfo, priceInfo and
   * wishlistLastViewedPriceInfo.
   */
  private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
      moshi.adapter(ProductPriceInfo::class.java, emptySet(), "nowCheaperLastViewedPriceInfo")

  /**
   * Shared by productBadges and productIcons, since both are ArrayList<ProductBadge>.
   */
  private val nullableArrayListOfProductBadgeAdapter: JsonAdapter<ArrayList<ProductBadge>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ProductBadge::class.java),
      emptySet(), "productBadges")

  private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Promotion::class.java),
      emptySet(), "promotions")

  /**
   * Boxed Float for rating. Unlike orderedPrice, a JSON null here is kept as null.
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

  /**
   * Reads a single WarrantyProduct for warrantyLine. The list form used by warrantyProducts has
   * its own adapter below.
   */
  private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
      moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")

  private val nullableListOfWarrantyProductAdapter:
      JsonAdapter<List<WarrantyProduct>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      WarrantyProduct::class.java), emptySet(), "warrantyProducts")

  /**
   * Caches the reflective constructor after its first lookup so later partial reads skip
   * getDeclaredConstructor. Volatile makes a stored reference visible to other threads. Concurrent
   * first reads may each perform the lookup and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OrderItem>? = null

  /**
   * Returns a fixed label naming OrderItem, so adapter instances are identifiable in logs and
   * Moshi error text. 31 is only the builder's starting capacity.
   */
  override fun toString(): String {
    return buildString(31) {
        append("GeneratedJsonAdapter(").append("OrderItem").append(')')
      }
  }

  /**
   * Reads exactly one JSON object and returns a new OrderItem. If the current token is not an
   * object, the reader throws. Three kinds of read are distinguished: constructor keys clear bits
   * in mask0, optional properties set a matching *Set flag, and non-null flags and ints are left
   * null until read. A JSON null sent for a non-null key throws immediately. An unmatched key is
   * skipped. A repeated key overwrites the earlier value, because the bit is only cleared again
   * and the flag only set again.
   */
  override fun fromJson(reader: JsonReader): OrderItem {
    // Every local starts as null, so after the loop a null can mean either that the key was absent
    // or that JSON null was read. The mask bits and *Set flags record which of the two happened.
    var productId: String? = null
    var productName: String? = null
    var productImageUrl: String? = null
    var quantity: Int? = null
    var quantityOrdered: Int? = null
    var orderedDescription: String? = null
    // This starts at 0f, not null, because the reflective path hands it to a primitive float
    // parameter, where a null could not be unboxed. When "orderedPrice" is absent, bit 0x40 stays
    // set and the constructor ignores this value in favour of its own default.
    var orderedPrice: Float? = 0f
    var deliveryType: String? = null
    var trackingNumbers: List<String>? = null
    var trackingNumberUrls: List<String>? = null
    var showTracking: Boolean? = null
    var secondaryImageUrl: String? = null
    var statusDescription: String? = null
    var order: Order? = null
    var statusIconUrl: String? = null
    var deliveryStatus: String? = null
    var isWarranty: Boolean? = null
    var branches: List<StockAvailability>? = null
    // The *Set flags let an explicit JSON null overwrite a property's initial value, while an
    // absent key leaves that initial value untouched. For example, "branches": null sets branches
    // to null, but no "branches" key keeps whatever OrderItem initialised it to.
    var branchesSet = false
    var clickAndCollect: String? = null
    var clickAndCollectSet = false
    var hierarchy: List<ProductHierarchy>? = null
    var hierarchySet = false
    var productBarcode: String? = null
    var productBarcodeSet = false
    var associationBadge: Badge? = null
    var associationBadgeSet = false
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
    // This and the other non-null Boolean and Int locals have no *Set flag. A JSON null throws at
    // read time, so after the loop a null here can only mean the key was absent.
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
    // The local is named after the property isMasterProduct, but it is filled from the JSON key
    // "isMaster" at index 42.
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
    var productKey: Int? = null
    // This is the value of the "productSet" key, not a presence flag like the *Set locals around
    // it.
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
    // Bit i stands for constructor argument i, in options order from 0 to 16. In Kotlin's
    // default-arguments constructor a set bit means "use the default". Starting at -1 sets every
    // bit, and each constructor key read clears its own bit. For example, reading only productId
    // and orderedPrice leaves -1 & ~0x1 & ~0x40 = -66.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 when the name is not
      // there. Each branch below must therefore line up with that list.
      when (reader.selectName(options)) {
        0 -> {
          // productId must be a non-null string. JSON null throws through Util.unexpectedNull,
          // which names the property, the JSON key and the reader path. An absent key throws
          // nothing here; bit 0x1 simply stays set.
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
          // $mask = $mask and (1 inv)
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          // For a nullable constructor argument, JSON null is stored as null and the bit is still
          // cleared. An explicit null therefore replaces the constructor default rather than
          // falling back to it.
          productName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (2 inv)
          mask0 = mask0 and (0x2.inv())
        }
        2 -> {
          productImageUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (4 inv)
          mask0 = mask0 and (0x4.inv())
        }
        3 -> {
          quantity = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (8 inv)
          mask0 = mask0 and (0x8.inv())
        }
        4 -> {
          quantityOrdered = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (16 inv)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          orderedDescription = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (32 inv)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          // The only constructor argument besides productId that rejects JSON null. Once read, it
          // replaces the 0f initial value.
          orderedPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderedPrice",
              "orderedPrice", reader)
          // $mask = $mask and (64 inv)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          deliveryType = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (128 inv)
          mask0 = mask0 and (0x80.inv())
        }
        8 -> {
          trackingNumbers = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (256 inv)
          mask0 = mask0 and (0x100.inv())
        }
        9 -> {
          trackingNumberUrls = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (512 inv)
          mask0 = mask0 and (0x200.inv())
        }
        10 -> {
          showTracking = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1024 inv)
          mask0 = mask0 and (0x400.inv())
        }
        11 -> {
          secondaryImageUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (2048 inv)
          mask0 = mask0 and (0x800.inv())
        }
        12 -> {
          statusDescription = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (4096 inv)
          mask0 = mask0 and (0x1000.inv())
        }
        13 -> {
          // The whole nested object is consumed by nullableOrderAdapter before the loop moves on
          // to the next key.
          order = nullableOrderAdapter.fromJson(reader)
          // $mask = $mask and (8192 inv)
          mask0 = mask0 and (0x2000.inv())
        }
        14 -> {
          statusIconUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (16384 inv)
          mask0 = mask0 and (0x4000.inv())
        }
        15 -> {
          deliveryStatus = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (32768 inv)
          mask0 = mask0 and (0x8000.inv())
        }
        16 -> {
          // isWarranty is the last constructor argument, bit 16 (0x10000 = 65536). Every key after
          // it is set on the built object instead of being passed in.
          isWarranty = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (65536 inv)
          mask0 = mask0 and (0x10000.inv())
        }
        17 -> {
          // From index 17 onward, presence is recorded in a Boolean flag instead of a mask bit,
          // because these values are assigned after construction.
          branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
          branchesSet = true
        }
        18 -> {
          clickAndCollect = nullableStringAdapter.fromJson(reader)
          clickAndCollectSet = true
        }
        19 -> {
          hierarchy = nullableListOfProductHierarchyAdapter.fromJson(reader)
          hierarchySet = true
        }
        20 -> {
          productBarcode = nullableStringAdapter.fromJson(reader)
          productBarcodeSet = true
        }
        21 -> {
          associationBadge = nullableBadgeAdapter.fromJson(reader)
          associationBadgeSet = true
        }
        22 -> {
          brandCode = nullableStringAdapter.fromJson(reader)
          brandCodeSet = true
        }
        23 -> {
          brandDescription = nullableStringAdapter.fromJson(reader)
          brandDescriptionSet = true
        }
        24 -> {
          categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
          categoryHierarchySet = true
        }
        25 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
          categoryIdSet = true
        }
        26 -> {
          colourAttribute = nullableStringAdapter.fromJson(reader)
          colourAttributeSet = true
        }
        27 -> {
          colourDescription = nullableStringAdapter.fromJson(reader)
          colourDescriptionSet = true
        }
        28 -> {
          deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
          deliveryPromiseSet = true
        }
        29 -> {
          deliveryTime = nullableStringAdapter.fromJson(reader)
          deliveryTimeSet = true
        }
        30 -> {
          dyWidgetId = nullableStringAdapter.fromJson(reader)
          dyWidgetIdSet = true
        }
        31 -> {
          featureList = nullableListOfStringAdapter.fromJson(reader)
          featureListSet = true
        }
        32 -> {
          features = nullableStringAdapter.fromJson(reader)
          featuresSet = true
        }
        33 -> {
          giftCardRestricted = nullableStringAdapter.fromJson(reader)
          giftCardRestrictedSet = true
        }
        34 -> {
          // A JSON null throws. A present true or false is held in the boxed local and applied
          // only through the elvis assignment after construction.
          hasSizingChart = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasSizingChart", "hasSizingChart", reader)
        }
        35 -> {
          imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
          imageUrlsSet = true
        }
        36 -> {
          inventory = nullableInventoryAdapter.fromJson(reader)
          inventorySet = true
        }
        37 -> {
          isDigital = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDigital",
              "isDigital", reader)
        }
        38 -> {
          isGiftcard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGiftcard",
              "isGiftcard", reader)
        }
        39 -> {
          isInCompareTray = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isInCompareTray", "isInCompareTray", reader)
        }
        40 -> {
          isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked", "isLiked",
              reader)
        }
        41 -> {
          isMarketPlace = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isMarketPlace", "isMarketPlace", reader)
        }
        42 -> {
          // The property name and the JSON key differ here, so the error names isMasterProduct as
          // the property and "isMaster" as the key.
          isMasterProduct = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isMasterProduct", "isMaster", reader)
        }
        43 -> {
          isNotificationClicked = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isNotificationClicked", "isNotificationClicked", reader)
        }
        44 -> {
          // itemKey must be a number. If the key is absent, the built object keeps its own
          // itemKey, because the later elvis assignment falls back to the current value.
          itemKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemKey", "itemKey",
              reader)
        }
        45 -> {
          lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          lastViewedTimeStampSet = true
        }
        46 -> {
          manufacturerSku = nullableStringAdapter.fromJson(reader)
          manufacturerSkuSet = true
        }
        47 -> {
          manufacturerWarranty = nullableIntAdapter.fromJson(reader)
          manufacturerWarrantySet = true
        }
        48 -> {
          masterProductId = nullableStringAdapter.fromJson(reader)
          masterProductIdSet = true
        }
        49 -> {
          mdmProductId = nullableStringAdapter.fromJson(reader)
          mdmProductIdSet = true
        }
        50 -> {
          notificationKeyId = nullableIntAdapter.fromJson(reader)
          notificationKeyIdSet = true
        }
        51 -> {
          nowCheaperLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          nowCheaperLastViewedPriceInfoSet = true
        }
        52 -> {
          nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          nowCheaperLastViewedTimeStampSet = true
        }
        53 -> {
          partPayRestricted = nullableStringAdapter.fromJson(reader)
          partPayRestrictedSet = true
        }
        54 -> {
          priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          priceInfoSet = true
        }
        55 -> {
          productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          productBadgesSet = true
        }
        56 -> {
          productDescription = nullableStringAdapter.fromJson(reader)
          productDescriptionSet = true
        }
        57 -> {
          productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          productIconsSet = true
        }
        58 -> {
          productKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productKey",
              "productKey", reader)
        }
        59 -> {
          // Rejects JSON null like the other non-null flags. The property is merely named
          // productSet and is not a presence marker.
          productSet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productSet",
              "productSet", reader)
        }
        60 -> {
          promotions = nullableArrayListOfPromotionAdapter.fromJson(reader)
          promotionsSet = true
        }
        61 -> {
          rank = nullableIntAdapter.fromJson(reader)
          rankSet = true
        }
        62 -> {
          rating = nullableFloatAdapter.fromJson(reader)
          ratingSet = true
        }
        63 -> {
          ratings = nullableRatingsAdapter.fromJson(reader)
          ratingsSet = true
        }
        64 -> {
          refinementColour = nullableStringAdapter.fromJson(reader)
          refinementColourSet = true
        }
        65 -> {
          reviewCount = nullableIntAdapter.fromJson(reader)
          reviewCountSet = true
        }
        66 -> {
          searchAttributionToken = nullableStringAdapter.fromJson(reader)
          searchAttributionTokenSet = true
        }
        67 -> {
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
              "selected", reader)
        }
        68 -> {
          shippingConfig = nullableShippingConfigAdapter.fromJson(reader)
          shippingConfigSet = true
        }
        69 -> {
          shippingSize = nullableStringAdapter.fromJson(reader)
          shippingSizeSet = true
        }
        70 -> {
          show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show",
              reader)
        }
        71 -> {
          sizeAttribute = nullableStringAdapter.fromJson(reader)
          sizeAttributeSet = true
        }
        72 -> {
          sizeChartURL = nullableStringAdapter.fromJson(reader)
          sizeChartURLSet = true
        }
        73 -> {
          sizeDescription = nullableStringAdapter.fromJson(reader)
          sizeDescriptionSet = true
        }
        74 -> {
          soldOnline = nullableStringAdapter.fromJson(reader)
          soldOnlineSet = true
        }
        75 -> {
          subClassId = nullableStringAdapter.fromJson(reader)
          subClassIdSet = true
        }
        76 -> {
          updatedOn = nullableLongAdapter.fromJson(reader)
          updatedOnSet = true
        }
        77 -> {
          variantGroupId = nullableStringAdapter.fromJson(reader)
          variantGroupIdSet = true
        }
        78 -> {
          variants = nullableArrayListOfVariantAdapter.fromJson(reader)
          variantsSet = true
        }
        79 -> {
          vendorCountryCode = nullableStringAdapter.fromJson(reader)
          vendorCountryCodeSet = true
        }
        80 -> {
          vendorCountryName = nullableStringAdapter.fromJson(reader)
          vendorCountryNameSet = true
        }
        81 -> {
          vendorName = nullableStringAdapter.fromJson(reader)
          vendorNameSet = true
        }
        82 -> {
          visibleImageUrl = nullableStringAdapter.fromJson(reader)
          visibleImageUrlSet = true
        }
        83 -> {
          warrantyLine = nullableWarrantyProductAdapter.fromJson(reader)
          warrantyLineSet = true
        }
        84 -> {
          warrantyProducts = nullableListOfWarrantyProductAdapter.fromJson(reader)
          warrantyProductsSet = true
        }
        85 -> {
          wishlistLastPriceDropTimeStamp = nullableLongAdapter.fromJson(reader)
          wishlistLastPriceDropTimeStampSet = true
        }
        86 -> {
          wishlistLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          wishlistLastViewedPriceInfoSet = true
        }
        87 -> {
          wishlistLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          wishlistLastViewedTimeStampSet = true
        }
        88 -> {
          wishlistShow = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("wishlistShow", "wishlistShow", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested array or object, so the loop
          // resumes at the next key. If the reader was configured with failOnUnknown, Moshi throws
          // here instead of skipping.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. It must run before construction so the reader is positioned
    // after this object for its caller.
    reader.endObject()
    // -131072 is -(2^17): every bit set except bits 0 to 16. It matches only when all seventeen
    // constructor keys were read, because nothing clears the higher bits. For example, missing
    // only "quantity" leaves bit 3 set, giving -131064, which takes the reflective branch. An
    // empty object leaves -1. The !! on productId and orderedPrice cannot fail here, because both
    // bits were cleared only after a non-null read.
    return if (mask0 == -131072) {
      // All parameters with defaults are set, invoke the constructor directly
      OrderItem(
          productId = productId!!,
          productName = productName,
          productImageUrl = productImageUrl,
          quantity = quantity,
          quantityOrdered = quantityOrdered,
          orderedDescription = orderedDescription,
          orderedPrice = orderedPrice!!,
          deliveryType = deliveryType,
          trackingNumbers = trackingNumbers,
          trackingNumberUrls = trackingNumberUrls,
          showTracking = showTracking,
          secondaryImageUrl = secondaryImageUrl,
          statusDescription = statusDescription,
          order = order,
          statusIconUrl = statusIconUrl,
          deliveryStatus = deliveryStatus,
          isWarranty = isWarranty
      ).apply {
        // Both branches apply the post-construction properties with the same rules. Any property
        // added to one branch must be added to the other, or it is silently dropped on that path.
        if (branchesSet) {
          this.branches = branches
        }
        if (clickAndCollectSet) {
          this.clickAndCollect = clickAndCollect
        }
        if (hierarchySet) {
          this.hierarchy = hierarchy
        }
        if (productBarcodeSet) {
          this.productBarcode = productBarcode
        }
        if (associationBadgeSet) {
          this.associationBadge = associationBadge
        }
        if (brandCodeSet) {
          this.brandCode = brandCode
        }
        if (brandDescriptionSet) {
          this.brandDescription = brandDescription
        }
        if (categoryHierarchySet) {
          this.categoryHierarchy = categoryHierarchy
        }
        if (categoryIdSet) {
          this.categoryId = categoryId
        }
        if (colourAttributeSet) {
          this.colourAttribute = colourAttribute
        }
        if (colourDescriptionSet) {
          this.colourDescription = colourDescription
        }
        if (deliveryPromiseSet) {
          this.deliveryPromise = deliveryPromise
        }
        if (deliveryTimeSet) {
          this.deliveryTime = deliveryTime
        }
        if (dyWidgetIdSet) {
          this.dyWidgetId = dyWidgetId
        }
        if (featureListSet) {
          this.featureList = featureList
        }
        if (featuresSet) {
          this.features = features
        }
        if (giftCardRestrictedSet) {
          this.giftCardRestricted = giftCardRestricted
        }
        // Elvis keeps the value OrderItem already holds when the key was absent. A JSON null never
        // reaches here, because it threw during the read.
        this.hasSizingChart = hasSizingChart ?: this.hasSizingChart
        if (imageUrlsSet) {
          this.imageUrls = imageUrls
        }
        if (inventorySet) {
          this.inventory = inventory
        }
        this.isDigital = isDigital ?: this.isDigital
        this.isGiftcard = isGiftcard ?: this.isGiftcard
        this.isInCompareTray = isInCompareTray ?: this.isInCompareTray
        this.isLiked = isLiked ?: this.isLiked
        this.isMarketPlace = isMarketPlace ?: this.isMarketPlace
        this.isMasterProduct = isMasterProduct ?: this.isMasterProduct
        this.isNotificationClicked = isNotificationClicked ?: this.isNotificationClicked
        // Same fallback for an Int: with no "itemKey" key, the object's existing itemKey survives.
        this.itemKey = itemKey ?: this.itemKey
        if (lastViewedTimeStampSet) {
          this.lastViewedTimeStamp = lastViewedTimeStamp
        }
        if (manufacturerSkuSet) {
          this.manufacturerSku = manufacturerSku
        }
        if (manufacturerWarrantySet) {
          this.manufacturerWarranty = manufacturerWarranty
        }
        if (masterProductIdSet) {
          this.masterProductId = masterProductId
        }
        if (mdmProductIdSet) {
          this.mdmProductId = mdmProductId
        }
        if (notificationKeyIdSet) {
          this.notificationKeyId = notificationKeyId
        }
        if (nowCheaperLastViewedPriceInfoSet) {
          this.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
        }
        if (nowCheaperLastViewedTimeStampSet) {
          this.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
        }
        if (partPayRestrictedSet) {
          this.partPayRestricted = partPayRestricted
        }
        if (priceInfoSet) {
          this.priceInfo = priceInfo
        }
        if (productBadgesSet) {
          this.productBadges = productBadges
        }
        if (productDescriptionSet) {
          this.productDescription = productDescription
        }
        if (productIconsSet) {
          this.productIcons = productIcons
        }
        this.productKey = productKey ?: this.productKey
        // The read value is kept only when "productSet" was present; otherwise the object's
        // existing value stays.
        this.productSet = productSet ?: this.productSet
        if (promotionsSet) {
          this.promotions = promotions
        }
        if (rankSet) {
          this.rank = rank
        }
        if (ratingSet) {
          this.rating = rating
        }
        if (ratingsSet) {
          this.ratings = ratings
        }
        if (refinementColourSet) {
          this.refinementColour = refinementColour
        }
        if (reviewCountSet) {
          this.reviewCount = reviewCount
        }
        if (searchAttributionTokenSet) {
          this.searchAttributionToken = searchAttributionToken
        }
        this.selected = selected ?: this.selected
        if (shippingConfigSet) {
          this.shippingConfig = shippingConfig
        }
        if (shippingSizeSet) {
          this.shippingSize = shippingSize
        }
        this.show = show ?: this.show
        if (sizeAttributeSet) {
          this.sizeAttribute = sizeAttribute
        }
        if (sizeChartURLSet) {
          this.sizeChartURL = sizeChartURL
        }
        if (sizeDescriptionSet) {
          this.sizeDescription = sizeDescription
        }
        if (soldOnlineSet) {
          this.soldOnline = soldOnline
        }
        if (subClassIdSet) {
          this.subClassId = subClassId
        }
        if (updatedOnSet) {
          this.updatedOn = updatedOn
        }
        if (variantGroupIdSet) {
          this.variantGroupId = variantGroupId
        }
        if (variantsSet) {
          this.variants = variants
        }
        if (vendorCountryCodeSet) {
          this.vendorCountryCode = vendorCountryCode
        }
        if (vendorCountryNameSet) {
          this.vendorCountryName = vendorCountryName
        }
        if (vendorNameSet) {
          this.vendorName = vendorName
        }
        if (visibleImageUrlSet) {
          this.visibleImageUrl = visibleImageUrl
        }
        if (warrantyLineSet) {
          this.warrantyLine = warrantyLine
        }
        if (warrantyProductsSet) {
          this.warrantyProducts = warrantyProducts
        }
        if (wishlistLastPriceDropTimeStampSet) {
          this.wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp
        }
        if (wishlistLastViewedPriceInfoSet) {
          this.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
        }
        if (wishlistLastViewedTimeStampSet) {
          this.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
        }
        // wishlistShow is the last key handled. Once this block ends, apply returns the built
        // OrderItem as the value of the if expression.
        this.wishlistShow = wishlistShow ?: this.wishlistShow
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor (or primary constructor if no properties have defaults)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: OrderItem::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Float::class.javaPrimitiveType,
          String::class.java,
          List::class.java,
          List::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          String::class.java,
          Order::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared parameter order: the seventeen constructor values, then
      // mask0 for the primitive int mask, then null for the DefaultConstructorMarker. Arguments
      // whose bits are still set are ignored and replaced by defaults, so an absent nullable key
      // may be passed as null harmlessly. orderedPrice is unboxed into the primitive float slot,
      // which is why it must never be null here.
      val `localResult` = localConstructor.newInstance(
          productId,
          productName,
          productImageUrl,
          quantity,
          quantityOrdered,
          orderedDescription,
          orderedPrice,
          deliveryType,
          trackingNumbers,
          trackingNumberUrls,
          showTracking,
          secondaryImageUrl,
          statusDescription,
          order,
          statusIconUrl,
          deliveryStatus,
          isWarranty,
          mask0,
          null)
      // This repeats the post-construction steps of the direct branch against localResult.
      // Presence flags for optional properties and elvis fallbacks for non-null ones behave
      // exactly as they do there.
      if (branchesSet) {
        localResult.branches = branches
      }
      if (clickAndCollectSet) {
        localResult.clickAndCollect = clickAndCollect
      }
      if (hierarchySet) {
        localResult.hierarchy = hierarchy
      }
      if (productBarcodeSet) {
        localResult.productBarcode = productBarcode
      }
      if (associationBadgeSet) {
        localResult.associationBadge = associationBadge
      }
      if (brandCodeSet) {
        localResult.brandCode = brandCode
      }
      if (brandDescriptionSet) {
        localResult.brandDescription = brandDescription
      }
      if (categoryHierarchySet) {
        localResult.categoryHierarchy = categoryHierarchy
      }
      if (categoryIdSet) {
        localResult.categoryId = categoryId
      }
      if (colourAttributeSet) {
        localResult.colourAttribute = colourAttribute
      }
      if (colourDescriptionSet) {
        localResult.colourDescription = colourDescription
      }
      if (deliveryPromiseSet) {
        localResult.deliveryPromise = deliveryPromise
      }
      if (deliveryTimeSet) {
        localResult.deliveryTime = deliveryTime
      }
      if (dyWidgetIdSet) {
        localResult.dyWidgetId = dyWidgetId
      }
      if (featureListSet) {
        localResult.featureList = featureList
      }
      if (featuresSet) {
        localResult.features = features
      }
      if (giftCardRestrictedSet) {
        localResult.giftCardRestricted = giftCardRestricted
      }
      // Keeps the value the constructor set up unless "hasSizingChart" was present in the JSON.
      localResult.hasSizingChart = hasSizingChart ?: localResult.hasSizingChart
      if (imageUrlsSet) {
        localResult.imageUrls = imageUrls
      }
      if (inventorySet) {
        localResult.inventory = inventory
      }
      localResult.isDigital = isDigital ?: localResult.isDigital
      localResult.isGiftcard = isGiftcard ?: localResult.isGiftcard
      localResult.isInCompareTray = isInCompareTray ?: localResult.isInCompareTray
      localResult.isLiked = isLiked ?: localResult.isLiked
      localResult.isMarketPlace = isMarketPlace ?: localResult.isMarketPlace
      localResult.isMasterProduct = isMasterProduct ?: localResult.isMasterProduct
      localResult.isNotificationClicked = isNotificationClicked ?: localResult.isNotificationClicked
      // Key absence leaves localResult's existing itemKey, exactly as in the direct branch.
      localResult.itemKey = itemKey ?: localResult.itemKey
      if (lastViewedTimeStampSet) {
        localResult.lastViewedTimeStamp = lastViewedTimeStamp
      }
      if (manufacturerSkuSet) {
        localResult.manufacturerSku = manufacturerSku
      }
      if (manufacturerWarrantySet) {
        localResult.manufacturerWarranty = manufacturerWarranty
      }
      if (masterProductIdSet) {
        localResult.masterProductId = masterProductId
      }
      if (mdmProductIdSet) {
        localResult.mdmProductId = mdmProductId
      }
      if (notificationKeyIdSet) {
        localResult.notificationKeyId = notificationKeyId
      }
      if (nowCheaperLastViewedPriceInfoSet) {
        localResult.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
      }
      if (nowCheaperLastViewedTimeStampSet) {
        localResult.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
      }
      if (partPayRestrictedSet) {
        localResult.partPayRestricted = partPayRestricted
      }
      if (priceInfoSet) {
        localResult.priceInfo = priceInfo
      }
      if (productBadgesSet) {
        localResult.productBadges = productBadges
      }
      if (productDescriptionSet) {
        localResult.productDescription = productDescription
      }
      if (productIconsSet) {
        localResult.productIcons = productIcons
      }
      // productKey and productSet follow the same elvis rule: the read value wins only when the
      // key appeared.
      localResult.productKey = productKey ?: localResult.productKey
      localResult.productSet = productSet ?: localResult.productSet
      if (promotionsSet) {
        localResult.promotions = promotions
      }
      if (rankSet) {
        localResult.rank = rank
      }
      if (ratingSet) {
        localResult.rating = rating
      }
      if (ratingsSet) {
        localResult.ratings = ratings
      }
      if (refinementColourSet) {
        localResult.refinementColour = refinementColour
      }
      if (reviewCountSet) {
        localResult.reviewCount = reviewCount
      }
      if (searchAttributionTokenSet) {
        localResult.searchAttributionToken = searchAttributionToken
      }
      // selected could only be null here if its key was absent, in which case the current value is
      // kept.
      localResult.selected = selected ?: localResult.selected
      if (shippingConfigSet) {
        localResult.shippingConfig = shippingConfig
      }
      if (shippingSizeSet) {
        localResult.shippingSize = shippingSize
      }
      // show uses the same fallback as every other non-null flag.
      localResult.show = show ?: localResult.show
      if (sizeAttributeSet) {
        localResult.sizeAttribute = sizeAttribute
      }
      if (sizeChartURLSet) {
        localResult.sizeChartURL = sizeChartURL
      }
      if (sizeDescriptionSet) {
        localResult.sizeDescription = sizeDescription
      }
      if (soldOnlineSet) {
        localResult.soldOnline = soldOnline
      }
      if (subClassIdSet) {
        localResult.subClassId = subClassId
      }
      if (updatedOnSet) {
        localResult.updatedOn = updatedOn
      }
      if (variantGroupIdSet) {
        localResult.variantGroupId = variantGroupId
      }
      if (variantsSet) {
        localResult.variants = variants
      }
      if (vendorCountryCodeSet) {
        localResult.vendorCountryCode = vendorCountryCode
      }
      if (vendorCountryNameSet) {
        localResult.vendorCountryName = vendorCountryName
      }
      if (vendorNameSet) {
        localResult.vendorName = vendorName
      }
      if (visibleImageUrlSet) {
        localResult.visibleImageUrl = visibleImageUrl
      }
      if (warrantyLineSet) {
        localResult.warrantyLine = warrantyLine
      }
      if (warrantyProductsSet) {
        localResult.warrantyProducts = warrantyProducts
      }
      if (wishlistLastPriceDropTimeStampSet) {
        localResult.wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp
      }
      if (wishlistLastViewedPriceInfoSet) {
        localResult.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
      }
      if (wishlistLastViewedTimeStampSet) {
        localResult.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
      }
      // Last post-construction property; localResult is then the value of the else branch.
      localResult.wishlistShow = wishlistShow ?: localResult.wishlistShow
      localResult
    }
  }

  /**
   * Writes one JSON object with every property under the same keys fromJson reads, so output from
   * this method can be read back by it. A property is written even when it equals its default.
   */
  override fun toJson(writer: JsonWriter, value_: OrderItem?) {
    // A null OrderItem is rejected. A caller that needs to write a JSON null must use nullSafe(),
    // as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null-valued nullable properties still go through writer.name; whether they appear in the
    // output depends on the writer's serializeNulls setting, which drops such pairs when off.
    writer.beginObject()
    writer.name("productId")
    // productId is non-null in the model, so the non-null stringAdapter is used here, mirroring
    // the read side.
    stringAdapter.toJson(writer, value_.productId)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("productImageUrl")
    nullableStringAdapter.toJson(writer, value_.productImageUrl)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("quantityOrdered")
    nullableIntAdapter.toJson(writer, value_.quantityOrdered)
    writer.name("orderedDescription")
    nullableStringAdapter.toJson(writer, value_.orderedDescription)
    writer.name("orderedPrice")
    // The Float value is boxed to pass through JsonAdapter<Float>; the adapter writes it as a JSON
    // number.
    floatAdapter.toJson(writer, value_.orderedPrice)
    writer.name("deliveryType")
    nullableStringAdapter.toJson(writer, value_.deliveryType)
    writer.name("trackingNumbers")
    nullableListOfStringAdapter.toJson(writer, value_.trackingNumbers)
    writer.name("trackingNumberUrls")
    nullableListOfStringAdapter.toJson(writer, value_.trackingNumberUrls)
    writer.name("showTracking")
    nullableBooleanAdapter.toJson(writer, value_.showTracking)
    writer.name("secondaryImageUrl")
    nullableStringAdapter.toJson(writer, value_.secondaryImageUrl)
    writer.name("statusDescription")
    nullableStringAdapter.toJson(writer, value_.statusDescription)
    writer.name("order")
    nullableOrderAdapter.toJson(writer, value_.order)
    writer.name("statusIconUrl")
    nullableStringAdapter.toJson(writer, value_.statusIconUrl)
    writer.name("deliveryStatus")
    nullableStringAdapter.toJson(writer, value_.deliveryStatus)
    writer.name("isWarranty")
    nullableBooleanAdapter.toJson(writer, value_.isWarranty)
    writer.name("branches")
    // Writing follows the same key order as options, running from the constructor keys into the
    // post-construction properties.
    nullableListOfStockAvailabilityAdapter.toJson(writer, value_.branches)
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
    // Non-null flags go through booleanAdapter, so each always emits true or false, never null.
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
    // The key written is "isMaster", not the property name, so a round trip lands on index 42
    // again.
    writer.name("isMaster")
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
    nullableArrayListOfProductBadgeAdapter.toJson(writer, value_.productIcons)
    writer.name("productKey")
    // productKey and itemKey are always written as numbers because they use the primitive
    // intAdapter.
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
    // wishlistShow is the final key and matches the final options entry at index 88.
    booleanAdapter.toJson(writer, value_.wishlistShow)
    // Closes the object opened at the start of the method. Leaving it out would leave the writer
    // inside an unterminated object.
    writer.endObject()
  }
}
