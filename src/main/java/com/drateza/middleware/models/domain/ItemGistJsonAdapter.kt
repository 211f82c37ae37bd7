/*
 * Converts ItemGist objects to and from JSON with Moshi, using one JSON object whose keys come
 * from a fixed option table. The constructor asks the supplied Moshi for the delegate adapters
 * once, and both directions reuse them. fromJson walks the object key by key, stores each value in
 * a local and clears a bit in one of three masks. It then builds ItemGist through the plain
 * constructor when every constructor argument was read, or else through a reflected
 * default-arguments constructor that is looked up once and cached. Two properties outside the
 * constructor are assigned afterwards only if their keys appeared, and toJson writes every key
 * back in the same order.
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
 * Apart from the cached constructor, the adapter keeps no state between calls, so one instance can
 * serve many reads and writes. The moshi argument is used only while the fields below are
 * initialised and is not stored.
 */
class ItemGistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemGist>() {
  /**
   * fromJson depends on this index order. selectName returns the position of the matched key, from
   * 0 for productId to 71 for visibleImageUrl, and each when branch is keyed by that number.
   * Inserting or reordering a name shifts every later branch, so the when cases and mask bits must
   * move with it. The key isMaster is read into the isMasterProduct property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "productKey",
      "itemKey", "isMaster", "productName", "productDescription", "deliveryTime", "priceInfo",
      "inventory", "colourAttribute", "colourDescription", "refinementColour", "sizeAttribute",
      "sizeDescription", "features", "productIcons", "productBadges", "promotions",
      "associationBadge", "soldOnline", "selected", "hasSizingChart", "sizeChartURL", "rating",
      "reviewCount", "ratings", "partPayRestricted", "giftCardRestricted", "brandCode",
      "brandDescription", "categoryId", "categoryHierarchy", "productImageUrl", "imageUrls",
      "lastViewedTimeStamp", "updatedOn", "nowCheaperLastViewedTimeStamp",
      "nowCheaperLastViewedPriceInfo", "show", "rank", "wishlistShow",
      "wishlistLastViewedTimeStamp", "wishlistLastViewedPriceInfo",
      "wishlistLastPriceDropTimeStamp", "isLiked", "dyWidgetId", "masterProductId", "productSet",
      "variants", "shippingSize", "subClassId", "mdmProductId", "branches", "variantGroupId",
      "manufacturerSku", "manufacturerWarranty", "featureList", "warrantyProducts", "warrantyLine",
      "isDigital", "isGiftcard", "notificationKeyId", "isNotificationClicked", "isInCompareTray",
      "isMarketPlace", "vendorName", "vendorCountryCode", "vendorCountryName", "deliveryPromise",
      "shippingConfig", "searchAttributionToken", "visibleImageUrl")

  /**
   * Used only for productId. fromJson turns a null result from it into an error, while optional
   * strings go through nullableStringAdapter and keep null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  /**
   * Uses the primitive int type and serves productKey and itemKey, which fromJson treats as
   * required. Optional integers such as reviewCount, rank and notificationKeyId use
   * nullableIntAdapter with the boxed type instead.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "productKey")

  /**
   * Shared by every required flag, from isMaster through isMarketPlace. Each read of it in
   * fromJson rejects a null result.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isMasterProduct")

  /**
   * Serves every optional string field and both post-construction properties. fromJson stores its
   * result as is, null included.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productName")

  /**
   * The same adapter is reused for priceInfo, nowCheaperLastViewedPriceInfo and
   * wishlistLastViewedPriceInfo, since all three share one value type.
   */
  private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
      moshi.adapter(ProductPriceInfo::class.java, emptySet(), "priceInfo")

  private val nullableInventoryAdapter: JsonAdapter<Inventory?> = moshi.adapter(Inventory::class.java,
      emptySet(), "inventory")

  /**
   * Shared by productIcons and productBadges. It is built on ArrayList, which matches the
   * ArrayList parameter slots in the reflected constructor signature.
   */
  private val nullableArrayListOfProductBadgeAdapter: JsonAdapter<ArrayList<ProductBadge>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ProductBadge::class.java),
      emptySet(), "productIcons")

  private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Promotion::class.java),
      emptySet(), "promotions")

  private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
      emptySet(), "associationBadge")

  /**
   * Uses the boxed Float rather than the primitive, matching the Float object parameter for rating
   * in the reflected constructor signature.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "rating")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "reviewCount")

  private val nullableRatingsAdapter: JsonAdapter<Ratings?> = moshi.adapter(Ratings::class.java,
      emptySet(), "ratings")

  /**
   * Built on List rather than ArrayList, matching the List slot for categoryHierarchy in the
   * constructor signature. The same split separates imageUrls, an ArrayList, from featureList, a
   * List.
   */
  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categoryHierarchy")

  private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
      emptySet(), "imageUrls")

  /**
   * Shared by all five timestamp fields, from lastViewedTimeStamp to
   * wishlistLastPriceDropTimeStamp. The boxed Long matches their Long object parameters.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastViewedTimeStamp")

  private val nullableArrayListOfVariantAdapter: JsonAdapter<ArrayList<Variant>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Variant::class.java),
      emptySet(), "variants")

  private val nullableListOfStockAvailabilityAdapter: JsonAdapter<List<StockAvailability>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StockAvailability::class.java),
      emptySet(), "branches")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "featureList")

  private val nullableListOfWarrantyProductAdapter: JsonAdapter<List<WarrantyProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WarrantyProduct::class.java),
      emptySet(), "warrantyProducts")

  /**
   * Same element type as the list adapter above, used for the single warrantyLine object.
   */
  private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
      moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")

  private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
      moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")

  private val nullableShippingConfigAdapter: JsonAdapter<ShippingConfig?> =
      moshi.adapter(ShippingConfig::class.java, emptySet(), "shippingConfig")

  @Volatile
  private var constructorRef: Constructor<ItemGist>? = null

  /**
   * Returns a fixed label naming the adapter and its target type; it does not depend on any
   * instance state.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ItemGist)"

  /**
   * Reads one JSON object and returns a non-null ItemGist; the reader must be positioned at the
   * start of that object. Unknown keys are skipped, and a repeated key overwrites the earlier
   * value. A required key holding null throws an error that names both the property and the JSON
   * key. A missing key is not an error in this method: its mask bit stays set and the
   * constructor's default applies.
   */
  override fun fromJson(reader: JsonReader): ItemGist {
    var productId: String? = null
    // Primitive-typed locals start at 0 or false rather than null because they go to the reflected
    // constructor even when their key is absent. Constructor.newInstance cannot fill a primitive
    // parameter with null, so a placeholder is needed, and the set mask bit makes the constructor
    // ignore it.
    var productKey: Int? = 0
    var itemKey: Int? = 0
    var isMasterProduct: Boolean? = false
    var productName: String? = null
    var productDescription: String? = null
    var deliveryTime: String? = null
    var priceInfo: ProductPriceInfo? = null
    var inventory: Inventory? = null
    var colourAttribute: String? = null
    var colourDescription: String? = null
    var refinementColour: String? = null
    var sizeAttribute: String? = null
    var sizeDescription: String? = null
    var features: String? = null
    var productIcons: ArrayList<ProductBadge>? = null
    var productBadges: ArrayList<ProductBadge>? = null
    var promotions: ArrayList<Promotion>? = null
    var associationBadge: Badge? = null
    var soldOnline: String? = null
    var selected: Boolean? = false
    var hasSizingChart: Boolean? = false
    var sizeChartURL: String? = null
    var rating: Float? = null
    var reviewCount: Int? = null
    var ratings: Ratings? = null
    var partPayRestricted: String? = null
    var giftCardRestricted: String? = null
    var brandCode: String? = null
    var brandDescription: String? = null
    var categoryId: String? = null
    var categoryHierarchy: List<Category>? = null
    var productImageUrl: String? = null
    var imageUrls: ArrayList<String>? = null
    var lastViewedTimeStamp: Long? = null
    var updatedOn: Long? = null
    var nowCheaperLastViewedTimeStamp: Long? = null
    var nowCheaperLastViewedPriceInfo: ProductPriceInfo? = null
    var show: Boolean? = false
    var rank: Int? = null
    var wishlistShow: Boolean? = false
    var wishlistLastViewedTimeStamp: Long? = null
    var wishlistLastViewedPriceInfo: ProductPriceInfo? = null
    var wishlistLastPriceDropTimeStamp: Long? = null
    var isLiked: Boolean? = false
    var dyWidgetId: String? = null
    var masterProductId: String? = null
    var productSet: Boolean? = false
    var variants: ArrayList<Variant>? = null
    var shippingSize: String? = null
    var subClassId: String? = null
    var mdmProductId: String? = null
    var branches: List<StockAvailability>? = null
    var variantGroupId: String? = null
    var manufacturerSku: String? = null
    var manufacturerWarranty: Int? = null
    var featureList: List<String>? = null
    var warrantyProducts: List<WarrantyProduct>? = null
    var warrantyLine: WarrantyProduct? = null
    var isDigital: Boolean? = false
    var isGiftcard: Boolean? = false
    var notificationKeyId: Int? = null
    var isNotificationClicked: Boolean? = false
    var isInCompareTray: Boolean? = false
    var isMarketPlace: Boolean? = false
    var vendorName: String? = null
    var vendorCountryCode: String? = null
    var vendorCountryName: String? = null
    var deliveryPromise: DeliveryPromise? = null
    var shippingConfig: ShippingConfig? = null
    var searchAttributionToken: String? = null
    // Presence is tracked apart from the value because null is a legal value here. A key present
    // with null must still overwrite the property, while an absent key leaves the property as
    // constructed.
    var searchAttributionToken_set: Boolean = false
    var visibleImageUrl: String? = null
    var visibleImageUrl_set: Boolean = false
    // A cleared bit marks a constructor parameter that was read; set bits use the defaults.
    var mask0 = -1
    // mask0 tracks parameters 0 to 31 (productId to categoryHierarchy) and mask1 tracks 32 to 63
    // (productImageUrl to isInCompareTray). mask2 tracks 64 to 69 (isMarketPlace to
    // shippingConfig), one bit per parameter in declaration order.
    var mask1 = -1
    var mask2 = -1
    // beginObject fails if the next token is not an object, so arrays or scalars are rejected
    // before any local is assigned.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the current key against options and returns its index. A name missing
      // from the table yields -1, which takes the skip branch.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its whole value, nested objects and arrays included, are
          // consumed, so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Util.unexpectedNull builds the exception thrown here, carrying the property name, the
          // JSON name and the reader path.
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
          // Clearing bit 0 records that parameter 0 was supplied. mask0 starts at -1, which is
          // 0xffffffff, and 0xffffffff and 0xfffffffe gives 0xfffffffe. Each later branch clears
          // its own bit, so after the keys at indexes 0 and 1, mask0 is 0xfffffffc.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          productKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productKey",
              "productKey", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          itemKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemKey", "itemKey",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // The JSON key is isMaster, but the error names the isMasterProduct property first, so
          // the message shows both spellings.
          isMasterProduct = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMasterProduct", "isMaster", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Optional fields take the adapter result directly, null included, and still clear their
          // bit. An explicit JSON null therefore reaches the constructor as null instead of
          // leaving the default in place.
          productName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          productDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          deliveryTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          inventory = nullableInventoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          colourAttribute = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          colourDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          refinementColour = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          sizeAttribute = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          sizeDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          features = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          promotions = nullableArrayListOfPromotionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          associationBadge = nullableBadgeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          soldOnline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
              "selected", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          hasSizingChart = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasSizingChart", "hasSizingChart", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          sizeChartURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          rating = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          reviewCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          ratings = nullableRatingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          partPayRestricted = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          giftCardRestricted = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          brandCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          brandDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
          // 0x7fffffff clears bit 31, the sign bit and last slot of mask0. categoryHierarchy is
          // parameter 31, so the next parameter starts again at bit 0 of mask1.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          productImageUrl = nullableStringAdapter.fromJson(reader)
          // productImageUrl is parameter 32 and maps to bit 32 − 32 = 0 of mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          updatedOn = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          nowCheaperLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show",
              reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          rank = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          wishlistShow = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wishlistShow", "wishlistShow", reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          wishlistLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          wishlistLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          wishlistLastPriceDropTimeStamp = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked", "isLiked",
              reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          dyWidgetId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          masterProductId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          productSet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productSet",
              "productSet", reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          variants = nullableArrayListOfVariantAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          shippingSize = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          subClassId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          mdmProductId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          variantGroupId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        54 -> {
          manufacturerSku = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffbfffff.toInt()
        }
        55 -> {
          manufacturerWarranty = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xff7fffff.toInt()
        }
        56 -> {
          featureList = nullableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfeffffff.toInt()
        }
        57 -> {
          warrantyProducts = nullableListOfWarrantyProductAdapter.fromJson(reader)
          mask1 = mask1 and 0xfdffffff.toInt()
        }
        58 -> {
          warrantyLine = nullableWarrantyProductAdapter.fromJson(reader)
          mask1 = mask1 and 0xfbffffff.toInt()
        }
        59 -> {
          isDigital = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDigital",
              "isDigital", reader)
          mask1 = mask1 and 0xf7ffffff.toInt()
        }
        60 -> {
          isGiftcard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGiftcard",
              "isGiftcard", reader)
          mask1 = mask1 and 0xefffffff.toInt()
        }
        61 -> {
          notificationKeyId = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xdfffffff.toInt()
        }
        62 -> {
          isNotificationClicked = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isNotificationClicked", "isNotificationClicked", reader)
          mask1 = mask1 and 0xbfffffff.toInt()
        }
        63 -> {
          isInCompareTray = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isInCompareTray", "isInCompareTray", reader)
          mask1 = mask1 and 0x7fffffff.toInt()
        }
        64 -> {
          isMarketPlace = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMarketPlace", "isMarketPlace", reader)
          // isMarketPlace is parameter 64 and maps to bit 0 of mask2. Only bits 0 to 5 of mask2
          // are used, one for each parameter up to shippingConfig.
          mask2 = mask2 and 0xfffffffe.toInt()
        }
        65 -> {
          vendorName = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffd.toInt()
        }
        66 -> {
          vendorCountryCode = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffb.toInt()
        }
        67 -> {
          vendorCountryName = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffff7.toInt()
        }
        68 -> {
          deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffef.toInt()
        }
        69 -> {
          shippingConfig = nullableShippingConfigAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffdf.toInt()
        }
        // Indexes 70 and 71 clear no mask bit because these two values are not constructor
        // parameters. They are assigned after construction, depending on the _set flags.
        70 -> {
          searchAttributionToken = nullableStringAdapter.fromJson(reader)
          searchAttributionToken_set = true
        }
        71 -> {
          visibleImageUrl = nullableStringAdapter.fromJson(reader)
          visibleImageUrl_set = true
        }
      }
    }
    // Consumes the closing brace, so the caller's reader continues after this object.
    reader.endObject()
    val result: ItemGist
    // Fast-path test. mask0 and mask1 reach 0 only when all 64 parameters they track were read.
    // mask2 equals 0xffffffc0 only when its six used bits (0x3f) are cleared while the 26 unused
    // high bits keep their initial 1s. For example, if every key but shippingConfig arrives, mask2
    // is 0xffffffe0, the test fails and the reflected path fills shippingConfig with its default.
    if (mask0 == 0x0 && mask1 == 0x0 && mask2 == 0xffffffc0.toInt()) {
      // Every parameter was read, so the direct call needs no defaults. The casts on required
      // values hold because each one was assigned from a read that rejected null, which overwrote
      // the 0 or false placeholders.
      result = ItemGist(
          productId = productId as String,
          productKey = productKey as Int,
          itemKey = itemKey as Int,
          isMasterProduct = isMasterProduct as Boolean,
          productName = productName,
          productDescription = productDescription,
          deliveryTime = deliveryTime,
          priceInfo = priceInfo,
          inventory = inventory,
          colourAttribute = colourAttribute,
          colourDescription = colourDescription,
          refinementColour = refinementColour,
          sizeAttribute = sizeAttribute,
          sizeDescription = sizeDescription,
          features = features,
          productIcons = productIcons,
          productBadges = productBadges,
          promotions = promotions,
          associationBadge = associationBadge,
          soldOnline = soldOnline,
          selected = selected as Boolean,
          hasSizingChart = hasSizingChart as Boolean,
          sizeChartURL = sizeChartURL,
          rating = rating,
          reviewCount = reviewCount,
          ratings = ratings,
          partPayRestricted = partPayRestricted,
          giftCardRestricted = giftCardRestricted,
          brandCode = brandCode,
          brandDescription = brandDescription,
          categoryId = categoryId,
          categoryHierarchy = categoryHierarchy,
          productImageUrl = productImageUrl,
          imageUrls = imageUrls,
          lastViewedTimeStamp = lastViewedTimeStamp,
          updatedOn = updatedOn,
          nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp,
          nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo,
          show = show as Boolean,
          rank = rank,
          wishlistShow = wishlistShow as Boolean,
          wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp,
          wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo,
          wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp,
          isLiked = isLiked as Boolean,
          dyWidgetId = dyWidgetId,
          masterProductId = masterProductId,
          productSet = productSet as Boolean,
          variants = variants,
          shippingSize = shippingSize,
          subClassId = subClassId,
          mdmProductId = mdmProductId,
          branches = branches,
          variantGroupId = variantGroupId,
          manufacturerSku = manufacturerSku,
          manufacturerWarranty = manufacturerWarranty,
          featureList = featureList,
          warrantyProducts = warrantyProducts,
          warrantyLine = warrantyLine,
          isDigital = isDigital as Boolean,
          isGiftcard = isGiftcard as Boolean,
          notificationKeyId = notificationKeyId,
          isNotificationClicked = isNotificationClicked as Boolean,
          isInCompareTray = isInCompareTray as Boolean,
          isMarketPlace = isMarketPlace as Boolean,
          vendorName = vendorName,
          vendorCountryCode = vendorCountryCode,
          vendorCountryName = vendorCountryName,
          deliveryPromise = deliveryPromise,
          shippingConfig = shippingConfig
      )
    } else {
      // Synthetic constructor that applies the defaults for every unset mask bit.
      val localConstructor: Constructor<ItemGist> = this.constructorRef
          ?: ItemGist::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, ProductPriceInfo::class.java, Inventory::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, ArrayList::class.java, ArrayList::class.java,
          ArrayList::class.java, Badge::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          Float::class.javaObjectType, Int::class.javaObjectType, Ratings::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, ArrayList::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
          ProductPriceInfo::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Long::class.javaObjectType,
          ProductPriceInfo::class.java, Long::class.javaObjectType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, ArrayList::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, List::class.java, List::class.java,
          WarrantyProduct::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, DeliveryPromise::class.java, ShippingConfig::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup above runs only while constructorRef is null, and its parameter list must match
      // ItemGist's declared parameters exactly or getDeclaredConstructor throws
      // NoSuchMethodException. Arguments follow the parameter order, then the three masks and a
      // null marker, and the constructor replaces each placeholder whose bit is set with its
      // default. An exception thrown inside the constructor arrives wrapped in
      // InvocationTargetException.
      result = localConstructor.newInstance(
          productId,
          productKey,
          itemKey,
          isMasterProduct,
          productName,
          productDescription,
          deliveryTime,
          priceInfo,
          inventory,
          colourAttribute,
          colourDescription,
          refinementColour,
          sizeAttribute,
          sizeDescription,
          features,
          productIcons,
          productBadges,
          promotions,
          associationBadge,
          soldOnline,
          selected,
          hasSizingChart,
          sizeChartURL,
          rating,
          reviewCount,
          ratings,
          partPayRestricted,
          giftCardRestricted,
          brandCode,
          brandDescription,
          categoryId,
          categoryHierarchy,
          productImageUrl,
          imageUrls,
          lastViewedTimeStamp,
          updatedOn,
          nowCheaperLastViewedTimeStamp,
          nowCheaperLastViewedPriceInfo,
          show,
          rank,
          wishlistShow,
          wishlistLastViewedTimeStamp,
          wishlistLastViewedPriceInfo,
          wishlistLastPriceDropTimeStamp,
          isLiked,
          dyWidgetId,
          masterProductId,
          productSet,
          variants,
          shippingSize,
          subClassId,
          mdmProductId,
          branches,
          variantGroupId,
          manufacturerSku,
          manufacturerWarranty,
          featureList,
          warrantyProducts,
          warrantyLine,
          isDigital,
          isGiftcard,
          notificationKeyId,
          isNotificationClicked,
          isInCompareTray,
          isMarketPlace,
          vendorName,
          vendorCountryCode,
          vendorCountryName,
          deliveryPromise,
          shippingConfig,
          mask0,
          mask1,
          mask2,
          /* DefaultConstructorMarker */ null
      )
    }
    // apply returns the same instance after the assignments. Writing these values afterwards
    // requires searchAttributionToken and visibleImageUrl to be mutable properties of ItemGist.
    return result.apply {
      // Only a key that appeared in the JSON overwrites the property. An absent key keeps the
      // value ItemGist set itself, while a present null clears it.
      if (searchAttributionToken_set) {
        this.searchAttributionToken = searchAttributionToken
      }
      // Same presence rule as above, applied to visibleImageUrl.
      if (visibleImageUrl_set) {
        this.visibleImageUrl = visibleImageUrl
      }
    }
  }

  /**
   * Writes one JSON object with all 72 keys in option-table order, each through the delegate
   * adapter fromJson uses for it, so the names match what fromJson expects. Whether null-valued
   * keys appear depends on the writer's serializeNulls setting. When they are dropped, reading the
   * output back clears no mask bit for them, and their defaults apply instead.
   */
  override fun toJson(writer: JsonWriter, value_: ItemGist?) {
    // A null ItemGist is rejected rather than written as JSON null. Callers needing null output
    // wrap the adapter with nullSafe(), which handles null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("productKey")
    intAdapter.toJson(writer, value_.productKey)
    writer.name("itemKey")
    intAdapter.toJson(writer, value_.itemKey)
    // The isMasterProduct property is written under the key isMaster, matching options index 3, so
    // fromJson reads it back into the same property.
    writer.name("isMaster")
    booleanAdapter.toJson(writer, value_.isMasterProduct)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("productDescription")
    nullableStringAdapter.toJson(writer, value_.productDescription)
    writer.name("deliveryTime")
    nullableStringAdapter.toJson(writer, value_.deliveryTime)
    writer.name("priceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value_.priceInfo)
    writer.name("inventory")
    nullableInventoryAdapter.toJson(writer, value_.inventory)
    writer.name("colourAttribute")
    nullableStringAdapter.toJson(writer, value_.colourAttribute)
    writer.name("colourDescription")
    nullableStringAdapter.toJson(writer, value_.colourDescription)
    writer.name("refinementColour")
    nullableStringAdapter.toJson(writer, value_.refinementColour)
    writer.name("sizeAttribute")
    nullableStringAdapter.toJson(writer, value_.sizeAttribute)
    writer.name("sizeDescription")
    nullableStringAdapter.toJson(writer, value_.sizeDescription)
    writer.name("features")
    nullableStringAdapter.toJson(writer, value_.features)
    writer.name("productIcons")
    nullableArrayListOfProductBadgeAdapter.toJson(writer, value_.productIcons)
    writer.name("productBadges")
    nullableArrayListOfProductBadgeAdapter.toJson(writer, value_.productBadges)
    writer.name("promotions")
    nullableArrayListOfPromotionAdapter.toJson(writer, value_.promotions)
    writer.name("associationBadge")
    nullableBadgeAdapter.toJson(writer, value_.associationBadge)
    writer.name("soldOnline")
    nullableStringAdapter.toJson(writer, value_.soldOnline)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("hasSizingChart")
    booleanAdapter.toJson(writer, value_.hasSizingChart)
    writer.name("sizeChartURL")
    nullableStringAdapter.toJson(writer, value_.sizeChartURL)
    writer.name("rating")
    nullableFloatAdapter.toJson(writer, value_.rating)
    writer.name("reviewCount")
    nullableIntAdapter.toJson(writer, value_.reviewCount)
    writer.name("ratings")
    nullableRatingsAdapter.toJson(writer, value_.ratings)
    writer.name("partPayRestricted")
    nullableStringAdapter.toJson(writer, value_.partPayRestricted)
    writer.name("giftCardRestricted")
    nullableStringAdapter.toJson(writer, value_.giftCardRestricted)
    writer.name("brandCode")
    nullableStringAdapter.toJson(writer, value_.brandCode)
    writer.name("brandDescription")
    nullableStringAdapter.toJson(writer, value_.brandDescription)
    writer.name("categoryId")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("categoryHierarchy")
    nullableListOfCategoryAdapter.toJson(writer, value_.categoryHierarchy)
    writer.name("productImageUrl")
    nullableStringAdapter.toJson(writer, value_.productImageUrl)
    writer.name("imageUrls")
    nullableArrayListOfStringAdapter.toJson(writer, value_.imageUrls)
    writer.name("lastViewedTimeStamp")
    nullableLongAdapter.toJson(writer, value_.lastViewedTimeStamp)
    writer.name("updatedOn")
    nullableLongAdapter.toJson(writer, value_.updatedOn)
    writer.name("nowCheaperLastViewedTimeStamp")
    nullableLongAdapter.toJson(writer, value_.nowCheaperLastViewedTimeStamp)
    writer.name("nowCheaperLastViewedPriceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value_.nowCheaperLastViewedPriceInfo)
    writer.name("show")
    booleanAdapter.toJson(writer, value_.show)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.name("wishlistShow")
    booleanAdapter.toJson(writer, value_.wishlistShow)
    writer.name("wishlistLastViewedTimeStamp")
    nullableLongAdapter.toJson(writer, value_.wishlistLastViewedTimeStamp)
    writer.name("wishlistLastViewedPriceInfo")
    nullableProductPriceInfoAdapter.toJson(writer, value_.wishlistLastViewedPriceInfo)
    writer.name("wishlistLastPriceDropTimeStamp")
    nullableLongAdapter.toJson(writer, value_.wishlistLastPriceDropTimeStamp)
    writer.name("isLiked")
    booleanAdapter.toJson(writer, value_.isLiked)
    writer.name("dyWidgetId")
    nullableStringAdapter.toJson(writer, value_.dyWidgetId)
    writer.name("masterProductId")
    nullableStringAdapter.toJson(writer, value_.masterProductId)
    writer.name("productSet")
    booleanAdapter.toJson(writer, value_.productSet)
    writer.name("variants")
    nullableArrayListOfVariantAdapter.toJson(writer, value_.variants)
    writer.name("shippingSize")
    nullableStringAdapter.toJson(writer, value_.shippingSize)
    writer.name("subClassId")
    nullableStringAdapter.toJson(writer, value_.subClassId)
    writer.name("mdmProductId")
    nullableStringAdapter.toJson(writer, value_.mdmProductId)
    writer.name("branches")
    nullableListOfStockAvailabilityAdapter.toJson(writer, value_.branches)
    writer.name("variantGroupId")
    nullableStringAdapter.toJson(writer, value_.variantGroupId)
    writer.name("manufacturerSku")
    nullableStringAdapter.toJson(writer, value_.manufacturerSku)
    writer.name("manufacturerWarranty")
    nullableIntAdapter.toJson(writer, value_.manufacturerWarranty)
    writer.name("featureList")
    nullableListOfStringAdapter.toJson(writer, value_.featureList)
    writer.name("warrantyProducts")
    nullableListOfWarrantyProductAdapter.toJson(writer, value_.warrantyProducts)
    writer.name("warrantyLine")
    nullableWarrantyProductAdapter.toJson(writer, value_.warrantyLine)
    writer.name("isDigital")
    booleanAdapter.toJson(writer, value_.isDigital)
    writer.name("isGiftcard")
    booleanAdapter.toJson(writer, value_.isGiftcard)
    writer.name("notificationKeyId")
    nullableIntAdapter.toJson(writer, value_.notificationKeyId)
    writer.name("isNotificationClicked")
    booleanAdapter.toJson(writer, value_.isNotificationClicked)
    writer.name("isInCompareTray")
    booleanAdapter.toJson(writer, value_.isInCompareTray)
    writer.name("isMarketPlace")
    booleanAdapter.toJson(writer, value_.isMarketPlace)
    writer.name("vendorName")
    nullableStringAdapter.toJson(writer, value_.vendorName)
    writer.name("vendorCountryCode")
    nullableStringAdapter.toJson(writer, value_.vendorCountryCode)
    writer.name("vendorCountryName")
    nullableStringAdapter.toJson(writer, value_.vendorCountryName)
    writer.name("deliveryPromise")
    nullableDeliveryPromiseAdapter.toJson(writer, value_.deliveryPromise)
    writer.name("shippingConfig")
    nullableShippingConfigAdapter.toJson(writer, value_.shippingConfig)
    // The two post-construction properties are written like any other field. When their keys
    // appear in the output, reading it back sets both _set flags and restores the values.
    writer.name("searchAttributionToken")
    nullableStringAdapter.toJson(writer, value_.searchAttributionToken)
    writer.name("visibleImageUrl")
    nullableStringAdapter.toJson(writer, value_.visibleImageUrl)
    writer.endObject()
  }
}
