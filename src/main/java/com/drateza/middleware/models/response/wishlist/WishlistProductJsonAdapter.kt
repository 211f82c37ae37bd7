/*
 * Converts between JSON objects and WishlistProduct with Moshi, reading 48 known keys and writing
 * the same 48 back. fromJson collects every value into locals and tracks, for each nullable
 * property, whether its key appeared. It then builds the object through one of two constructors,
 * depending on whether "itemId" was read, and copies the collected values onto the new instance.
 * Properties that may not be null are rejected when the JSON holds null, and they keep the
 * instance's own value when absent. The delegate adapters are taken from Moshi once, in the
 * constructor, and the constructor found by reflection is cached across calls.
 */
package com.drateza.middleware.models.response.wishlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.StockAvailability
import com.drateza.middleware.models.response.product.Badge
import com.drateza.middleware.models.response.product.CategoryHierarchy
import com.drateza.middleware.models.response.product.Inventory
import com.drateza.middleware.models.response.product.Product
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.models.response.product.Promotion
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per distinct value type, shared by every property of that type. If a
 * property's type changes in WishlistProduct, a matching adapter is needed here and in both
 * fromJson and toJson.
 */
internal class WishlistProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WishlistProduct>() {
  /**
   * The position of each name here is the index selectName returns, and the branches in fromJson
   * depend on it: 0 is "itemId", 15 is "isMaster", 47 is "vendorName". Inserting or reordering a
   * name shifts every later index, so the when block must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "associationBadge",
      "branches", "brandCode", "brandDescription", "categoryHierarchy", "categoryId",
      "colourAttribute", "colourDescription", "deliveryTime", "features", "hasSizingChart",
      "imageUrls", "inventory", "isMarketPlace", "isMaster", "itemKey", "masterProductId",
      "partPayRestricted", "potentialEarn", "priceInfo", "productBadges", "productBarcode",
      "productDescription", "productIcons", "productId", "productImageUrl", "productKey",
      "productName", "productSet", "productSetListPrice", "promotions", "rating",
      "refinementColour", "reviewCount", "searchAttributionToken", "selected", "setProducts",
      "sizeAttribute", "sizeChartURL", "sizeDescription", "soldOnline", "subClassId", "updatedOn",
      "variantGroupId", "vendorCountryCode", "vendorCountryName", "vendorName")

  /**
   * One String? adapter serves every nullable text property. The last argument only labels the
   * property in Moshi's error messages if the adapter lookup fails.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemId")

  private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
      emptySet(), "associationBadge")

  /**
   * Reads the "branches" key as a list of StockAvailability; a JSON null gives a null list rather
   * than an error.
   */
  private val nullableListOfStockAvailabilityAdapter:
      JsonAdapter<List<StockAvailability>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StockAvailability::class.java),
      emptySet(), "branches")

  private val nullableListOfCategoryHierarchyAdapter:
      JsonAdapter<List<CategoryHierarchy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryHierarchy::class.java),
      emptySet(), "categoryHierarchy")

  /**
   * Shared by all five Boolean properties. Each read goes through an elvis that throws, so a JSON
   * null for any of them fails the whole read.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasSizingChart")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "imageUrls")

  /**
   * Used only for "inventory"; the property accepts an explicit null.
   */
  private val nullableInventoryAdapter: JsonAdapter<Inventory?> = moshi.adapter(Inventory::class.java,
      emptySet(), "inventory")

  /**
   * Used for both itemKey and productKey, and both reject a JSON null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemKey")

  /**
   * javaObjectType asks Moshi for the boxed Double, so the property can receive null. The Float,
   * Int and Long adapters below are requested the same way.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "potentialEarn")

  /**
   * Not nullable: a null "priceInfo" value throws during reading.
   */
  private val productPriceInfoAdapter: JsonAdapter<ProductPriceInfo> =
      moshi.adapter(ProductPriceInfo::class.java, emptySet(), "priceInfo")

  /**
   * Serves both productBadges and productIcons, which share the element type.
   */
  private val nullableListOfProductBadgeAdapter: JsonAdapter<List<ProductBadge>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductBadge::class.java),
      emptySet(), "productBadges")

  /**
   * Used only for productId. Every other text property goes through nullableStringAdapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  /**
   * Shared by productSetListPrice and rating.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "productSetListPrice")

  private val nullableListOfPromotionAdapter: JsonAdapter<List<Promotion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java),
      emptySet(), "promotions")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "reviewCount")

  /**
   * Reads "setProducts" as a nested list of Product, each element decoded by whatever adapter
   * Moshi has for Product.
   */
  private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
      "setProducts")

  /**
   * Reads "updatedOn" as a boxed Long so an explicit null can be stored.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "updatedOn")

  @Volatile
  private var constructorRef: Constructor<WishlistProduct>? = null

  /**
   * 37 is the length of the label built here, so the builder never has to grow.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WishlistProduct").append(')') }

  /**
   * Reads one JSON object in three phases: collect values into locals, construct, then assign.
   * Keys may arrive in any order and unknown keys are ignored; a repeated key keeps the last value
   * read. The reader must be positioned at the start of an object, and the method returns an
   * instance or throws.
   */
  override fun fromJson(reader: JsonReader): WishlistProduct? {
    // Bit 0 is cleared when "itemId" is present, so the default constructor is only used when it is absent.
    var mask0 = -1
    // itemId is the only value passed to a constructor; every other property is assigned on the
    // finished instance.
    var itemId: String? = null
    var associationBadge: Badge? = null
    // Each ...Set flag records that the key appeared, even with a JSON null. An explicit null
    // therefore overwrites the instance's value, while a missing key keeps it. Example:
    // {"brandCode":null} sets brandCodeSet and assigns null, but {} leaves brandCode as
    // constructed.
    var associationBadgeSet: Boolean = false
    var branches: List<StockAvailability>? = null
    var branchesSet: Boolean = false
    var brandCode: String? = null
    var brandCodeSet: Boolean = false
    var brandDescription: String? = null
    var brandDescriptionSet: Boolean = false
    var categoryHierarchy: List<CategoryHierarchy>? = null
    var categoryHierarchySet: Boolean = false
    var categoryId: String? = null
    var categoryIdSet: Boolean = false
    var colourAttribute: String? = null
    var colourAttributeSet: Boolean = false
    var colourDescription: String? = null
    var colourDescriptionSet: Boolean = false
    var deliveryTime: String? = null
    var deliveryTimeSet: Boolean = false
    var features: String? = null
    var featuresSet: Boolean = false
    // Properties that cannot be null carry no flag. A null local means the key was absent, because
    // a JSON null for these properties throws while reading.
    var hasSizingChart: Boolean? = null
    var imageUrls: List<String>? = null
    var imageUrlsSet: Boolean = false
    var inventory: Inventory? = null
    var inventorySet: Boolean = false
    var isMarketPlace: Boolean? = null
    // Filled from the JSON key "isMaster"; the local and the property are named differently from
    // the key.
    var isMasterProduct: Boolean? = null
    var itemKey: Int? = null
    var masterProductId: String? = null
    var masterProductIdSet: Boolean = false
    var partPayRestricted: String? = null
    var partPayRestrictedSet: Boolean = false
    var potentialEarn: Double? = null
    var potentialEarnSet: Boolean = false
    var priceInfo: ProductPriceInfo? = null
    var productBadges: List<ProductBadge>? = null
    var productBadgesSet: Boolean = false
    var productBarcode: String? = null
    var productBarcodeSet: Boolean = false
    var productDescription: String? = null
    var productDescriptionSet: Boolean = false
    var productIcons: List<ProductBadge>? = null
    var productIconsSet: Boolean = false
    var productId: String? = null
    var productImageUrl: String? = null
    var productImageUrlSet: Boolean = false
    var productKey: Int? = null
    var productName: String? = null
    var productNameSet: Boolean = false
    var productSet: Boolean? = null
    var productSetListPrice: Float? = null
    var productSetListPriceSet: Boolean = false
    var promotions: List<Promotion>? = null
    var promotionsSet: Boolean = false
    var rating: Float? = null
    var ratingSet: Boolean = false
    var refinementColour: String? = null
    var refinementColourSet: Boolean = false
    var reviewCount: Int? = null
    var reviewCountSet: Boolean = false
    var searchAttributionToken: String? = null
    var searchAttributionTokenSet: Boolean = false
    var selected: Boolean? = null
    var setProducts: List<Product>? = null
    var setProductsSet: Boolean = false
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
    var vendorCountryCode: String? = null
    var vendorCountryCodeSet: Boolean = false
    var vendorCountryName: String? = null
    var vendorCountryNameSet: Boolean = false
    var vendorName: String? = null
    var vendorNameSet: Boolean = false
    // Consumes the opening brace. If the value is not an object, the reader throws here.
    reader.beginObject()
    // Loops until the closing brace; each pass consumes exactly one name and its value.
    while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 for a name
      // that is not listed.
      when (reader.selectName(options)) {
        0 -> {
          itemId = nullableStringAdapter.fromJson(reader)
          // Clears only bit 0, turning -1 (0xffffffff) into 0xfffffffe. The result is the same
          // whether "itemId" held a string or null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          associationBadge = nullableBadgeAdapter.fromJson(reader)
          associationBadgeSet = true
        }
        2 -> {
          branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
          branchesSet = true
        }
        3 -> {
          brandCode = nullableStringAdapter.fromJson(reader)
          brandCodeSet = true
        }
        4 -> {
          brandDescription = nullableStringAdapter.fromJson(reader)
          brandDescriptionSet = true
        }
        5 -> {
          categoryHierarchy = nullableListOfCategoryHierarchyAdapter.fromJson(reader)
          categoryHierarchySet = true
        }
        6 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
          categoryIdSet = true
        }
        7 -> {
          colourAttribute = nullableStringAdapter.fromJson(reader)
          colourAttributeSet = true
        }
        8 -> {
          colourDescription = nullableStringAdapter.fromJson(reader)
          colourDescriptionSet = true
        }
        9 -> {
          deliveryTime = nullableStringAdapter.fromJson(reader)
          deliveryTimeSet = true
        }
        10 -> {
          features = nullableStringAdapter.fromJson(reader)
          featuresSet = true
        }
        // A JSON null makes the adapter return null, and unexpectedNull raises an error naming
        // both the property and the JSON key.
        11 -> hasSizingChart = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasSizingChart", "hasSizingChart", reader)
        12 -> {
          imageUrls = nullableListOfStringAdapter.fromJson(reader)
          imageUrlsSet = true
        }
        13 -> {
          inventory = nullableInventoryAdapter.fromJson(reader)
          inventorySet = true
        }
        14 -> isMarketPlace = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isMarketPlace", "isMarketPlace", reader)
        // The property is isMasterProduct but the key is "isMaster", so the error message carries
        // both names.
        15 -> isMasterProduct = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isMasterProduct", "isMaster", reader)
        16 -> itemKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemKey",
            "itemKey", reader)
        17 -> {
          masterProductId = nullableStringAdapter.fromJson(reader)
          masterProductIdSet = true
        }
        18 -> {
          partPayRestricted = nullableStringAdapter.fromJson(reader)
          partPayRestrictedSet = true
        }
        19 -> {
          potentialEarn = nullableDoubleAdapter.fromJson(reader)
          potentialEarnSet = true
        }
        // priceInfo may be missing from the JSON but may not be null.
        20 -> priceInfo = productPriceInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("priceInfo", "priceInfo", reader)
        21 -> {
          productBadges = nullableListOfProductBadgeAdapter.fromJson(reader)
          productBadgesSet = true
        }
        22 -> {
          productBarcode = nullableStringAdapter.fromJson(reader)
          productBarcodeSet = true
        }
        23 -> {
          productDescription = nullableStringAdapter.fromJson(reader)
          productDescriptionSet = true
        }
        24 -> {
          productIcons = nullableListOfProductBadgeAdapter.fromJson(reader)
          productIconsSet = true
        }
        // productId uses the non-null String adapter, unlike the other text keys.
        25 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        26 -> {
          productImageUrl = nullableStringAdapter.fromJson(reader)
          productImageUrlSet = true
        }
        27 -> productKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productKey",
            "productKey", reader)
        28 -> {
          productName = nullableStringAdapter.fromJson(reader)
          productNameSet = true
        }
        29 -> productSet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productSet",
            "productSet", reader)
        30 -> {
          productSetListPrice = nullableFloatAdapter.fromJson(reader)
          productSetListPriceSet = true
        }
        31 -> {
          promotions = nullableListOfPromotionAdapter.fromJson(reader)
          promotionsSet = true
        }
        32 -> {
          rating = nullableFloatAdapter.fromJson(reader)
          ratingSet = true
        }
        33 -> {
          refinementColour = nullableStringAdapter.fromJson(reader)
          refinementColourSet = true
        }
        34 -> {
          reviewCount = nullableIntAdapter.fromJson(reader)
          reviewCountSet = true
        }
        35 -> {
          searchAttributionToken = nullableStringAdapter.fromJson(reader)
          searchAttributionTokenSet = true
        }
        // A null "selected" fails the read, like the other Boolean keys.
        36 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
            "selected", reader)
        37 -> {
          setProducts = nullableListOfProductAdapter.fromJson(reader)
          setProductsSet = true
        }
        38 -> {
          sizeAttribute = nullableStringAdapter.fromJson(reader)
          sizeAttributeSet = true
        }
        39 -> {
          sizeChartURL = nullableStringAdapter.fromJson(reader)
          sizeChartURLSet = true
        }
        40 -> {
          sizeDescription = nullableStringAdapter.fromJson(reader)
          sizeDescriptionSet = true
        }
        41 -> {
          soldOnline = nullableStringAdapter.fromJson(reader)
          soldOnlineSet = true
        }
        42 -> {
          subClassId = nullableStringAdapter.fromJson(reader)
          subClassIdSet = true
        }
        43 -> {
          updatedOn = nullableLongAdapter.fromJson(reader)
          updatedOnSet = true
        }
        44 -> {
          variantGroupId = nullableStringAdapter.fromJson(reader)
          variantGroupIdSet = true
        }
        45 -> {
          vendorCountryCode = nullableStringAdapter.fromJson(reader)
          vendorCountryCodeSet = true
        }
        46 -> {
          vendorCountryName = nullableStringAdapter.fromJson(reader)
          vendorCountryNameSet = true
        }
        47 -> {
          vendorName = nullableStringAdapter.fromJson(reader)
          vendorNameSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the next selectName would land on a
          // value instead of a name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object, which a surrounding adapter
    // such as a list adapter relies on.
    reader.endObject()
    val result: WishlistProduct
    // Only 0xfffffffe means "itemId" was read, so the one-argument constructor can receive it
    // directly.
    if (mask0 == 0xfffffffe.toInt()) {
      result = WishlistProduct(itemId)
    } else {
      // Otherwise itemId was absent and its default must apply. The constructor taking (String,
      // int, marker) is looked up once and cached in constructorRef for later calls.
      val localConstructor: Constructor<WishlistProduct> = this.constructorRef ?:
          WishlistProduct::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments: itemId (null here), then the mask -1, whose set bit 0 tells the constructor to
      // use itemId's default, then null for the marker parameter.
      result = localConstructor.newInstance(itemId, mask0, null)
    }
    // These assignments run after construction, so a value set by WishlistProduct's own
    // initializers is replaced only for keys present in the JSON.
    if (associationBadgeSet) result.associationBadge = associationBadge
    if (branchesSet) result.branches = branches
    if (brandCodeSet) result.brandCode = brandCode
    if (brandDescriptionSet) result.brandDescription = brandDescription
    if (categoryHierarchySet) result.categoryHierarchy = categoryHierarchy
    if (categoryIdSet) result.categoryId = categoryId
    if (colourAttributeSet) result.colourAttribute = colourAttribute
    if (colourDescriptionSet) result.colourDescription = colourDescription
    if (deliveryTimeSet) result.deliveryTime = deliveryTime
    if (featuresSet) result.features = features
    // A null here means "hasSizingChart" was missing, so the constructed value is written back
    // unchanged.
    result.hasSizingChart = hasSizingChart ?: result.hasSizingChart
    if (imageUrlsSet) result.imageUrls = imageUrls
    if (inventorySet) result.inventory = inventory
    result.isMarketPlace = isMarketPlace ?: result.isMarketPlace
    result.isMasterProduct = isMasterProduct ?: result.isMasterProduct
    // Example: {"itemKey":5} sets itemKey to 5. With no "itemKey" key, the property keeps the
    // value the constructor gave it.
    result.itemKey = itemKey ?: result.itemKey
    if (masterProductIdSet) result.masterProductId = masterProductId
    if (partPayRestrictedSet) result.partPayRestricted = partPayRestricted
    if (potentialEarnSet) result.potentialEarn = potentialEarn
    // A non-null priceInfo read from JSON replaces the constructed one; otherwise the constructed
    // one stays.
    result.priceInfo = priceInfo ?: result.priceInfo
    if (productBadgesSet) result.productBadges = productBadges
    if (productBarcodeSet) result.productBarcode = productBarcode
    if (productDescriptionSet) result.productDescription = productDescription
    if (productIconsSet) result.productIcons = productIcons
    result.productId = productId ?: result.productId
    if (productImageUrlSet) result.productImageUrl = productImageUrl
    result.productKey = productKey ?: result.productKey
    if (productNameSet) result.productName = productName
    result.productSet = productSet ?: result.productSet
    if (productSetListPriceSet) result.productSetListPrice = productSetListPrice
    if (promotionsSet) result.promotions = promotions
    if (ratingSet) result.rating = rating
    if (refinementColourSet) result.refinementColour = refinementColour
    if (reviewCountSet) result.reviewCount = reviewCount
    if (searchAttributionTokenSet) result.searchAttributionToken = searchAttributionToken
    result.selected = selected ?: result.selected
    if (setProductsSet) result.setProducts = setProducts
    if (sizeAttributeSet) result.sizeAttribute = sizeAttribute
    if (sizeChartURLSet) result.sizeChartURL = sizeChartURL
    if (sizeDescriptionSet) result.sizeDescription = sizeDescription
    if (soldOnlineSet) result.soldOnline = soldOnline
    if (subClassIdSet) result.subClassId = subClassId
    if (updatedOnSet) result.updatedOn = updatedOn
    if (variantGroupIdSet) result.variantGroupId = variantGroupId
    if (vendorCountryCodeSet) result.vendorCountryCode = vendorCountryCode
    if (vendorCountryNameSet) result.vendorCountryName = vendorCountryName
    if (vendorNameSet) result.vendorName = vendorName
    // The result reflects whether itemId was present and holds every key that was read.
    return result
  }

  /**
   * Writes every property under the keys fromJson reads, in the order of options, with
   * isMasterProduct under "isMaster". No property is skipped here, whatever its value.
   */
  override fun toJson(writer: JsonWriter, value_: WishlistProduct?) {
    // A null value is refused outright; wrapping the adapter with nullSafe is the way to write a
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is followed by exactly one value call, which JsonWriter requires before the next
    // name.
    writer.name("itemId")
    // A null nullable value is passed to the writer as null. Whether the name and the null reach
    // the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("associationBadge")
    nullableBadgeAdapter.toJson(writer, value_.associationBadge)
    writer.name("branches")
    nullableListOfStockAvailabilityAdapter.toJson(writer, value_.branches)
    writer.name("brandCode")
    nullableStringAdapter.toJson(writer, value_.brandCode)
    writer.name("brandDescription")
    nullableStringAdapter.toJson(writer, value_.brandDescription)
    writer.name("categoryHierarchy")
    nullableListOfCategoryHierarchyAdapter.toJson(writer, value_.categoryHierarchy)
    writer.name("categoryId")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("colourAttribute")
    nullableStringAdapter.toJson(writer, value_.colourAttribute)
    writer.name("colourDescription")
    nullableStringAdapter.toJson(writer, value_.colourDescription)
    writer.name("deliveryTime")
    nullableStringAdapter.toJson(writer, value_.deliveryTime)
    writer.name("features")
    nullableStringAdapter.toJson(writer, value_.features)
    writer.name("hasSizingChart")
    // Uses the same non-null adapter that fromJson uses for the five Boolean properties.
    booleanAdapter.toJson(writer, value_.hasSizingChart)
    writer.name("imageUrls")
    nullableListOfStringAdapter.toJson(writer, value_.imageUrls)
    writer.name("inventory")
    nullableInventoryAdapter.toJson(writer, value_.inventory)
    writer.name("isMarketPlace")
    booleanAdapter.toJson(writer, value_.isMarketPlace)
    writer.name("isMaster")
    booleanAdapter.toJson(writer, value_.isMasterProduct)
    writer.name("itemKey")
    intAdapter.toJson(writer, value_.itemKey)
    writer.name("masterProductId")
    nullableStringAdapter.toJson(writer, value_.masterProductId)
    writer.name("partPayRestricted")
    nullableStringAdapter.toJson(writer, value_.partPayRestricted)
    writer.name("potentialEarn")
    nullableDoubleAdapter.toJson(writer, value_.potentialEarn)
    writer.name("priceInfo")
    // Written with the non-null adapter, matching fromJson's rule that priceInfo may not be null.
    productPriceInfoAdapter.toJson(writer, value_.priceInfo)
    writer.name("productBadges")
    nullableListOfProductBadgeAdapter.toJson(writer, value_.productBadges)
    writer.name("productBarcode")
    nullableStringAdapter.toJson(writer, value_.productBarcode)
    writer.name("productDescription")
    nullableStringAdapter.toJson(writer, value_.productDescription)
    writer.name("productIcons")
    nullableListOfProductBadgeAdapter.toJson(writer, value_.productIcons)
    writer.name("productId")
    // productId goes through the non-null String adapter, mirroring how it is read.
    stringAdapter.toJson(writer, value_.productId)
    writer.name("productImageUrl")
    nullableStringAdapter.toJson(writer, value_.productImageUrl)
    writer.name("productKey")
    intAdapter.toJson(writer, value_.productKey)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("productSet")
    booleanAdapter.toJson(writer, value_.productSet)
    writer.name("productSetListPrice")
    nullableFloatAdapter.toJson(writer, value_.productSetListPrice)
    writer.name("promotions")
    nullableListOfPromotionAdapter.toJson(writer, value_.promotions)
    writer.name("rating")
    nullableFloatAdapter.toJson(writer, value_.rating)
    writer.name("refinementColour")
    nullableStringAdapter.toJson(writer, value_.refinementColour)
    writer.name("reviewCount")
    nullableIntAdapter.toJson(writer, value_.reviewCount)
    writer.name("searchAttributionToken")
    nullableStringAdapter.toJson(writer, value_.searchAttributionToken)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("setProducts")
    nullableListOfProductAdapter.toJson(writer, value_.setProducts)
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
    writer.name("vendorCountryCode")
    nullableStringAdapter.toJson(writer, value_.vendorCountryCode)
    writer.name("vendorCountryName")
    nullableStringAdapter.toJson(writer, value_.vendorCountryName)
    writer.name("vendorName")
    nullableStringAdapter.toJson(writer, value_.vendorName)
    // Closes the object after the 48th value, leaving the writer ready for the caller's next
    // value.
    writer.endObject()
  }
}
