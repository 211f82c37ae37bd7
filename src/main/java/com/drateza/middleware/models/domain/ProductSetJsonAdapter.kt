/*
 * Converts JSON objects to ProductSet instances and back for Moshi. The constructor fetches one
 * delegate adapter for each distinct property type, and fromJson and toJson reuse those delegates
 * for every field of that type. fromJson reads every key into a local variable first and records
 * which keys appeared. It then builds the object directly when both constructor values were read,
 * or through Kotlin's default-argument constructor, found by reflection and cached in
 * constructorRef, when either is missing. Next it assigns the other properties, replacing defaults
 * only for keys that were present, while toJson writes every property under a fixed key in one
 * pass.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.product.Badge
import com.drateza.middleware.models.response.product.Inventory
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.models.response.product.Promotion
import com.drateza.middleware.models.response.product.Variant
import java.lang.reflect.Constructor

/**
 * All delegate adapters are requested from the supplied Moshi while this object is built. If Moshi
 * cannot supply an adapter for any nested property type, construction fails before any JSON is
 * read. Apart from the cached constructor, instances keep no state between calls, so one adapter
 * can be reused for many reads and writes.
 */
public class ProductSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductSet>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered by that position. The order here and the branch numbers must therefore change
     * together: inserting a name in the middle shifts the index of every later key. Keys must
     * match exactly, so the JSON key "isMaster" is what fills the property isMasterProduct.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("setProducts",
        "productSetListPrice", "branches", "productId", "productImageUrl", "productName",
        "clickAndCollect", "hierarchy", "productBarcode", "associationBadge", "brandCode",
        "brandDescription", "categoryHierarchy", "categoryId", "colourAttribute",
        "colourDescription", "deliveryPromise", "deliveryTime", "dyWidgetId", "featureList",
        "features", "giftCardRestricted", "hasSizingChart", "imageUrls", "inventory", "isDigital",
        "isGiftcard", "isInCompareTray", "isLiked", "isMarketPlace", "isMaster",
        "isNotificationClicked", "itemKey", "lastViewedTimeStamp", "manufacturerSku",
        "manufacturerWarranty", "masterProductId", "mdmProductId", "notificationKeyId",
        "nowCheaperLastViewedPriceInfo", "nowCheaperLastViewedTimeStamp", "partPayRestricted",
        "priceInfo", "productBadges", "productDescription", "productIcons", "productKey",
        "productSet", "promotions", "rank", "rating", "ratings", "refinementColour", "reviewCount",
        "searchAttributionToken", "selected", "shippingConfig", "shippingSize", "show",
        "sizeAttribute", "sizeChartURL", "sizeDescription", "soldOnline", "subClassId",
        "updatedOn", "variantGroupId", "variants", "vendorCountryCode", "vendorCountryName",
        "vendorName", "visibleImageUrl", "warrantyLine", "warrantyProducts",
        "wishlistLastPriceDropTimeStamp", "wishlistLastViewedPriceInfo",
        "wishlistLastViewedTimeStamp", "wishlistShow")

    /**
     * In each lookup, the third argument only names the field in Moshi's error messages.
     * emptySet() means no qualifier annotations, so each lookup returns Moshi's plain adapter for
     * the type. This delegate fills setProducts, one of the two constructor arguments.
     */
    private val nullableListOfProductItemAdapter:
            JsonAdapter<List<ProductItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ProductItem::class.java), emptySet(), "setProducts")

    /**
     * Float::class.javaObjectType asks for the boxed Float, so a JSON null reads as null instead
     * of failing. The same delegate serves both productSetListPrice and the separate rating
     * property.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "productSetListPrice")

    private val nullableListOfStockAvailabilityAdapter:
            JsonAdapter<List<StockAvailability>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        StockAvailability::class.java), emptySet(), "branches")

    /**
     * Non-null String delegate used only for productId. fromJson rejects a null result from it,
     * and toJson passes productId to it directly.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    /**
     * Serves every nullable String property of ProductSet. Any change to how it is obtained
     * affects all of those fields at once.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "productImageUrl")

    private val nullableListOfProductHierarchyAdapter:
            JsonAdapter<List<ProductHierarchy>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ProductHierarchy::class.java), emptySet(), "hierarchy")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
        emptySet(), "associationBadge")

    /**
     * Reads categoryHierarchy as a list of the Category type imported from the response category
     * package.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Category::class.java), emptySet(), "categoryHierarchy")

    private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
        moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")

    /**
     * featureList is declared as a List and imageUrls as an ArrayList, so each needs its own
     * delegate even though both hold strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "featureList")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, so this delegate is for flags
     * that may not be null. It serves hasSizingChart, every is* flag, productSet, selected, show
     * and wishlistShow.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "hasSizingChart")

    private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
            emptySet(), "imageUrls")

    private val nullableInventoryAdapter: JsonAdapter<Inventory?> =
        moshi.adapter(Inventory::class.java, emptySet(), "inventory")

    /**
     * Int::class.java is the primitive int class. This delegate is used for itemKey and
     * productKey, which fromJson never accepts as null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemKey")

    /**
     * Boxed Long, so a JSON null reads as null. It serves every timestamp field:
     * lastViewedTimeStamp, nowCheaperLastViewedTimeStamp, updatedOn,
     * wishlistLastPriceDropTimeStamp and wishlistLastViewedTimeStamp.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "lastViewedTimeStamp")

    /**
     * Boxed Int for manufacturerWarranty, notificationKeyId, rank and reviewCount, each of which
     * accepts null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "manufacturerWarranty")

    /**
     * One delegate serves nowCheaperLastViewedPriceInfo, priceInfo and
     * wishlistLastViewedPriceInfo, since all three hold a ProductPriceInfo.
     */
    private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
        moshi.adapter(ProductPriceInfo::class.java, emptySet(), "nowCheaperLastViewedPriceInfo")

    /**
     * productBadges and productIcons both hold ArrayList<ProductBadge>, so this one delegate reads
     * and writes both.
     */
    private val nullableArrayListOfProductBadgeAdapter: JsonAdapter<ArrayList<ProductBadge>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ProductBadge::class.java),
            emptySet(), "productBadges")

    private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Promotion::class.java),
            emptySet(), "promotions")

    /**
     * Handles the ratings object. The single numeric rating goes through nullableFloatAdapter
     * instead.
     */
    private val nullableRatingsAdapter: JsonAdapter<Ratings?> =
        moshi.adapter(Ratings::class.java, emptySet(), "ratings")

    private val nullableShippingConfigAdapter: JsonAdapter<ShippingConfig?> =
        moshi.adapter(ShippingConfig::class.java, emptySet(), "shippingConfig")

    private val nullableArrayListOfVariantAdapter: JsonAdapter<ArrayList<Variant>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Variant::class.java),
            emptySet(), "variants")

    /**
     * Handles the single warrantyLine object. The list in warrantyProducts has its own delegate
     * below.
     */
    private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
        moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")

    private val nullableListOfWarrantyProductAdapter: JsonAdapter<List<WarrantyProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WarrantyProduct::class.java),
            emptySet(), "warrantyProducts")

    @Volatile
    private var constructorRef: Constructor<ProductSet>? = null

    /**
     * The 32 only sets the StringBuilder's initial capacity. The result is the text
     * "GeneratedJsonAdapter(ProductSet)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ProductSet").append(')')
    }

    /**
     * Reads one JSON object and returns a new ProductSet. Every key goes into a local first,
     * because the object can be created only once both constructor values are settled; all other
     * properties are assigned after creation. A JSON null for productId, itemKey, productKey or
     * any non-null flag throws. A missing key for one of those keeps the value ProductSet gives it
     * itself.
     */
    override fun fromJson(reader: JsonReader): ProductSet {
        // The two constructor values have no *Set flag. Whether they were present is recorded in
        // the bits of mask0.
        var setProducts: List<ProductItem>? = null
        var productSetListPrice: Float? = null
        var branches: List<StockAvailability>? = null
        // Each *Set flag records that the key appeared at all, which the nullable local cannot
        // show alone. This lets a JSON null overwrite a non-null default while an absent key
        // leaves the default in place. Example: "branches": null sets branches to null, but
        // omitting "branches" keeps whatever ProductSet starts with.
        var branchesSet = false
        // Non-null properties such as productId get no flag. A JSON null for them throws during
        // the read, so a null local after the loop can only mean the key was absent, and the elvis
        // in the apply block then keeps the default.
        var productId: String? = null
        var productImageUrl: String? = null
        var productImageUrlSet = false
        var productName: String? = null
        var productNameSet = false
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
        // This local and the other Boolean locals are nullable only so that null can mean "key not
        // seen". The property itself always receives a non-null value.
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
        var isMaster: Boolean? = null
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
        // This is the JSON flag named productSet, read as a plain Boolean. It is not the
        // ProductSet object being built.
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
        // A cleared bit marks a constructor parameter that was read from the JSON
        var mask0 = -1
        // Fails unless the next token opens an object. The endObject call after the loop must then
        // find its matching close.
        reader.beginObject()
        // Each pass consumes exactly one name and its value. The loop stops at the object's
        // closing brace, however many keys it holds.
        while (reader.hasNext()) {
            // Every branch below must consume exactly one value. Otherwise the reader would be
            // left between a name and a value, and the next selectName or endObject would fail.
            // The when needs no else branch because selectName returns only -1 or an index inside
            // options.
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is dropped together with its whole value, nested or
                    // not. Extra keys in the input are therefore ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, its branch runs twice and the later value wins. Clearing
                // an already-cleared mask bit changes nothing.
                0 -> {
                    setProducts = nullableListOfProductItemAdapter.fromJson(reader)
                    // 0xfffffffe has every bit set except bit 0, so the AND marks setProducts as
                    // read. This happens even when the value was JSON null, and that null is then
                    // passed to the constructor explicitly instead of being replaced by the
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    productSetListPrice = nullableFloatAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1 for productSetListPrice. Only bits 0 and 1 are ever
                    // cleared, one for each constructor parameter, and all higher bits stay set.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
                    branchesSet = true
                }
                3 -> {
                    productId = stringAdapter.fromJson(reader)
                    // unexpectedNull builds an exception that names the property, the JSON key and
                    // the reader's path. Throwing it ends the whole parse, so no partly filled
                    // ProductSet is returned.
                    if (productId == null) {
                        throw unexpectedNull("productId", "productId", reader)
                    }
                }
                4 -> {
                    productImageUrl = nullableStringAdapter.fromJson(reader)
                    productImageUrlSet = true
                }
                5 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    productNameSet = true
                }
                6 -> {
                    clickAndCollect = nullableStringAdapter.fromJson(reader)
                    clickAndCollectSet = true
                }
                7 -> {
                    hierarchy = nullableListOfProductHierarchyAdapter.fromJson(reader)
                    hierarchySet = true
                }
                8 -> {
                    productBarcode = nullableStringAdapter.fromJson(reader)
                    productBarcodeSet = true
                }
                9 -> {
                    associationBadge = nullableBadgeAdapter.fromJson(reader)
                    associationBadgeSet = true
                }
                10 -> {
                    brandCode = nullableStringAdapter.fromJson(reader)
                    brandCodeSet = true
                }
                11 -> {
                    brandDescription = nullableStringAdapter.fromJson(reader)
                    brandDescriptionSet = true
                }
                12 -> {
                    categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
                    categoryHierarchySet = true
                }
                13 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    categoryIdSet = true
                }
                14 -> {
                    colourAttribute = nullableStringAdapter.fromJson(reader)
                    colourAttributeSet = true
                }
                15 -> {
                    colourDescription = nullableStringAdapter.fromJson(reader)
                    colourDescriptionSet = true
                }
                16 -> {
                    deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
                    deliveryPromiseSet = true
                }
                17 -> {
                    deliveryTime = nullableStringAdapter.fromJson(reader)
                    deliveryTimeSet = true
                }
                18 -> {
                    dyWidgetId = nullableStringAdapter.fromJson(reader)
                    dyWidgetIdSet = true
                }
                19 -> {
                    featureList = nullableListOfStringAdapter.fromJson(reader)
                    featureListSet = true
                }
                20 -> {
                    features = nullableStringAdapter.fromJson(reader)
                    featuresSet = true
                }
                21 -> {
                    giftCardRestricted = nullableStringAdapter.fromJson(reader)
                    giftCardRestrictedSet = true
                }
                22 -> {
                    // Same rule as productId: the key may be missing, but its value may not be
                    // null.
                    hasSizingChart = booleanAdapter.fromJson(reader)
                    if (hasSizingChart == null) {
                        throw unexpectedNull("hasSizingChart", "hasSizingChart", reader)
                    }
                }
                23 -> {
                    imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
                    imageUrlsSet = true
                }
                24 -> {
                    inventory = nullableInventoryAdapter.fromJson(reader)
                    inventorySet = true
                }
                25 -> {
                    isDigital = booleanAdapter.fromJson(reader)
                    if (isDigital == null) {
                        throw unexpectedNull("isDigital", "isDigital", reader)
                    }
                }
                26 -> {
                    isGiftcard = booleanAdapter.fromJson(reader)
                    if (isGiftcard == null) {
                        throw unexpectedNull("isGiftcard", "isGiftcard", reader)
                    }
                }
                27 -> {
                    isInCompareTray = booleanAdapter.fromJson(reader)
                    if (isInCompareTray == null) {
                        throw unexpectedNull("isInCompareTray", "isInCompareTray", reader)
                    }
                }
                28 -> {
                    isLiked = booleanAdapter.fromJson(reader)
                    if (isLiked == null) {
                        throw unexpectedNull("isLiked", "isLiked", reader)
                    }
                }
                29 -> {
                    isMarketPlace = booleanAdapter.fromJson(reader)
                    if (isMarketPlace == null) {
                        throw unexpectedNull("isMarketPlace", "isMarketPlace", reader)
                    }
                }
                30 -> {
                    // The JSON key isMaster fills the local isMaster, which is later stored in
                    // isMasterProduct. For that reason the error names isMasterProduct as the
                    // property and isMaster as the key.
                    isMaster = booleanAdapter.fromJson(reader)
                    if (isMaster == null) {
                        throw unexpectedNull("isMasterProduct", "isMaster", reader)
                    }
                }
                31 -> {
                    isNotificationClicked = booleanAdapter.fromJson(reader)
                    if (isNotificationClicked == null) {
                        throw unexpectedNull("isNotificationClicked", "isNotificationClicked", reader)
                    }
                }
                32 -> {
                    // itemKey comes through the primitive int delegate, and a null result is
                    // rejected just like a null flag.
                    itemKey = intAdapter.fromJson(reader)
                    if (itemKey == null) {
                        throw unexpectedNull("itemKey", "itemKey", reader)
                    }
                }
                33 -> {
                    lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    lastViewedTimeStampSet = true
                }
                34 -> {
                    manufacturerSku = nullableStringAdapter.fromJson(reader)
                    manufacturerSkuSet = true
                }
                35 -> {
                    manufacturerWarranty = nullableIntAdapter.fromJson(reader)
                    manufacturerWarrantySet = true
                }
                36 -> {
                    masterProductId = nullableStringAdapter.fromJson(reader)
                    masterProductIdSet = true
                }
                37 -> {
                    mdmProductId = nullableStringAdapter.fromJson(reader)
                    mdmProductIdSet = true
                }
                38 -> {
                    notificationKeyId = nullableIntAdapter.fromJson(reader)
                    notificationKeyIdSet = true
                }
                39 -> {
                    // This delegate is shared with priceInfo and wishlistLastViewedPriceInfo, so
                    // all three fields are parsed in the same way.
                    nowCheaperLastViewedPriceInfo =
                        nullableProductPriceInfoAdapter.fromJson(reader)
                    nowCheaperLastViewedPriceInfoSet = true
                }
                40 -> {
                    nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    nowCheaperLastViewedTimeStampSet = true
                }
                41 -> {
                    partPayRestricted = nullableStringAdapter.fromJson(reader)
                    partPayRestrictedSet = true
                }
                42 -> {
                    priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
                    priceInfoSet = true
                }
                43 -> {
                    productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                    productBadgesSet = true
                }
                44 -> {
                    productDescription = nullableStringAdapter.fromJson(reader)
                    productDescriptionSet = true
                }
                45 -> {
                    // productIcons is read with the same delegate as productBadges and is stored
                    // as its own ArrayList.
                    productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                    productIconsSet = true
                }
                46 -> {
                    productKey = intAdapter.fromJson(reader)
                    if (productKey == null) {
                        throw unexpectedNull("productKey", "productKey", reader)
                    }
                }
                47 -> {
                    productSet = booleanAdapter.fromJson(reader)
                    if (productSet == null) {
                        throw unexpectedNull("productSet", "productSet", reader)
                    }
                }
                48 -> {
                    promotions = nullableArrayListOfPromotionAdapter.fromJson(reader)
                    promotionsSet = true
                }
                49 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    rankSet = true
                }
                50 -> {
                    // This read uses the same Float delegate as productSetListPrice. It sets only
                    // ratingSet and never touches mask0, because rating is not a constructor
                    // parameter.
                    rating = nullableFloatAdapter.fromJson(reader)
                    ratingSet = true
                }
                51 -> {
                    ratings = nullableRatingsAdapter.fromJson(reader)
                    ratingsSet = true
                }
                52 -> {
                    refinementColour = nullableStringAdapter.fromJson(reader)
                    refinementColourSet = true
                }
                53 -> {
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    reviewCountSet = true
                }
                54 -> {
                    searchAttributionToken = nullableStringAdapter.fromJson(reader)
                    searchAttributionTokenSet = true
                }
                55 -> {
                    selected = booleanAdapter.fromJson(reader)
                    if (selected == null) {
                        throw unexpectedNull("selected", "selected", reader)
                    }
                }
                56 -> {
                    shippingConfig = nullableShippingConfigAdapter.fromJson(reader)
                    shippingConfigSet = true
                }
                57 -> {
                    shippingSize = nullableStringAdapter.fromJson(reader)
                    shippingSizeSet = true
                }
                58 -> {
                    show = booleanAdapter.fromJson(reader)
                    if (show == null) {
                        throw unexpectedNull("show", "show", reader)
                    }
                }
                59 -> {
                    sizeAttribute = nullableStringAdapter.fromJson(reader)
                    sizeAttributeSet = true
                }
                60 -> {
                    sizeChartURL = nullableStringAdapter.fromJson(reader)
                    sizeChartURLSet = true
                }
                61 -> {
                    sizeDescription = nullableStringAdapter.fromJson(reader)
                    sizeDescriptionSet = true
                }
                62 -> {
                    soldOnline = nullableStringAdapter.fromJson(reader)
                    soldOnlineSet = true
                }
                63 -> {
                    subClassId = nullableStringAdapter.fromJson(reader)
                    subClassIdSet = true
                }
                64 -> {
                    updatedOn = nullableLongAdapter.fromJson(reader)
                    updatedOnSet = true
                }
                65 -> {
                    variantGroupId = nullableStringAdapter.fromJson(reader)
                    variantGroupIdSet = true
                }
                66 -> {
                    variants = nullableArrayListOfVariantAdapter.fromJson(reader)
                    variantsSet = true
                }
                67 -> {
                    vendorCountryCode = nullableStringAdapter.fromJson(reader)
                    vendorCountryCodeSet = true
                }
                68 -> {
                    vendorCountryName = nullableStringAdapter.fromJson(reader)
                    vendorCountryNameSet = true
                }
                69 -> {
                    vendorName = nullableStringAdapter.fromJson(reader)
                    vendorNameSet = true
                }
                70 -> {
                    visibleImageUrl = nullableStringAdapter.fromJson(reader)
                    visibleImageUrlSet = true
                }
                71 -> {
                    warrantyLine = nullableWarrantyProductAdapter.fromJson(reader)
                    warrantyLineSet = true
                }
                72 -> {
                    warrantyProducts = nullableListOfWarrantyProductAdapter.fromJson(reader)
                    warrantyProductsSet = true
                }
                73 -> {
                    wishlistLastPriceDropTimeStamp = nullableLongAdapter.fromJson(reader)
                    wishlistLastPriceDropTimeStampSet = true
                }
                74 -> {
                    wishlistLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
                    wishlistLastViewedPriceInfoSet = true
                }
                75 -> {
                    wishlistLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    wishlistLastViewedTimeStampSet = true
                }
                76 -> {
                    // wishlistShow is index 76, the last name in options. A key appended to
                    // options would need a new branch numbered 77.
                    wishlistShow = booleanAdapter.fromJson(reader)
                    if (wishlistShow == null) {
                        throw unexpectedNull("wishlistShow", "wishlistShow", reader)
                    }
                }
            }
        }
        // Consumes the closing brace. The reader is then positioned after this object, ready for
        // the caller.
        reader.endObject()
        // 0xfffffffc equals -1 with bits 0 and 1 cleared, which means both setProducts and
        // productSetListPrice appeared in the JSON. Example: input with only setProducts gives -1
        // AND 0xfffffffe = 0xfffffffe (-2). The test fails, and the reflective path below runs
        // with bit 1 still set.
        if (mask0 == 0xfffffffc.toInt()) {
            // With both values known, the constructor is called directly, without reflection. The
            // apply block then sets every other property. The reflective path repeats this block
            // line for line, so any property added or renamed must be changed in both places.
            return ProductSet(
                setProducts = setProducts,
                productSetListPrice = productSetListPrice
            ).apply {
                // Inside apply, bare names such as branches refer to fromJson's locals, which
                // shadow the receiver's properties. The object being built is reached only through
                // this.
                if (branchesSet) this.branches = branches
                // If productId was absent, the local is null and the elvis keeps the value
                // ProductSet already holds. A JSON null never reaches this line, because the read
                // threw.
                this.productId = productId ?: this.productId
                if (productImageUrlSet) this.productImageUrl = productImageUrl
                if (productNameSet) this.productName = productName
                if (clickAndCollectSet) this.clickAndCollect = clickAndCollect
                if (hierarchySet) this.hierarchy = hierarchy
                if (productBarcodeSet) this.productBarcode = productBarcode
                if (associationBadgeSet) this.associationBadge = associationBadge
                if (brandCodeSet) this.brandCode = brandCode
                if (brandDescriptionSet) this.brandDescription = brandDescription
                if (categoryHierarchySet) this.categoryHierarchy = categoryHierarchy
                if (categoryIdSet) this.categoryId = categoryId
                if (colourAttributeSet) this.colourAttribute = colourAttribute
                if (colourDescriptionSet) this.colourDescription = colourDescription
                if (deliveryPromiseSet) this.deliveryPromise = deliveryPromise
                if (deliveryTimeSet) this.deliveryTime = deliveryTime
                if (dyWidgetIdSet) this.dyWidgetId = dyWidgetId
                if (featureListSet) this.featureList = featureList
                if (featuresSet) this.features = features
                if (giftCardRestrictedSet) this.giftCardRestricted = giftCardRestricted
                // Required flags use the same elvis pattern: the JSON value if the key was
                // present, otherwise the object's existing default.
                this.hasSizingChart = hasSizingChart ?: this.hasSizingChart
                if (imageUrlsSet) this.imageUrls = imageUrls
                if (inventorySet) this.inventory = inventory
                this.isDigital = isDigital ?: this.isDigital
                this.isGiftcard = isGiftcard ?: this.isGiftcard
                this.isInCompareTray = isInCompareTray ?: this.isInCompareTray
                this.isLiked = isLiked ?: this.isLiked
                this.isMarketPlace = isMarketPlace ?: this.isMarketPlace
                // The bare isMasterProduct on the right still resolves to the receiver's property,
                // because no local has that name. The line therefore behaves like the
                // this-qualified lines around it.
                this.isMasterProduct = isMaster ?: isMasterProduct
                this.isNotificationClicked = isNotificationClicked ?: this.isNotificationClicked
                this.itemKey = itemKey ?: this.itemKey
                if (lastViewedTimeStampSet) this.lastViewedTimeStamp = lastViewedTimeStamp
                if (manufacturerSkuSet) this.manufacturerSku = manufacturerSku
                if (manufacturerWarrantySet) this.manufacturerWarranty = manufacturerWarranty
                if (masterProductIdSet) this.masterProductId = masterProductId
                if (mdmProductIdSet) this.mdmProductId = mdmProductId
                if (notificationKeyIdSet) this.notificationKeyId = notificationKeyId
                if (nowCheaperLastViewedPriceInfoSet) this.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
                if (nowCheaperLastViewedTimeStampSet) this.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
                if (partPayRestrictedSet) this.partPayRestricted = partPayRestricted
                if (priceInfoSet) this.priceInfo = priceInfo
                if (productBadgesSet) this.productBadges = productBadges
                if (productDescriptionSet) this.productDescription = productDescription
                if (productIconsSet) this.productIcons = productIcons
                // productKey follows the required-value rule: it is replaced only when the key was
                // present, and a null for it was already rejected.
                this.productKey = productKey ?: this.productKey
                this.productSet = productSet ?: this.productSet
                if (promotionsSet) this.promotions = promotions
                if (rankSet) this.rank = rank
                if (ratingSet) this.rating = rating
                if (ratingsSet) this.ratings = ratings
                if (refinementColourSet) this.refinementColour = refinementColour
                if (reviewCountSet) this.reviewCount = reviewCount
                if (searchAttributionTokenSet) this.searchAttributionToken = searchAttributionToken
                this.selected = selected ?: this.selected
                if (shippingConfigSet) this.shippingConfig = shippingConfig
                if (shippingSizeSet) this.shippingSize = shippingSize
                this.show = show ?: this.show
                if (sizeAttributeSet) this.sizeAttribute = sizeAttribute
                if (sizeChartURLSet) this.sizeChartURL = sizeChartURL
                if (sizeDescriptionSet) this.sizeDescription = sizeDescription
                if (soldOnlineSet) this.soldOnline = soldOnline
                if (subClassIdSet) this.subClassId = subClassId
                if (updatedOnSet) this.updatedOn = updatedOn
                if (variantGroupIdSet) this.variantGroupId = variantGroupId
                if (variantsSet) this.variants = variants
                if (vendorCountryCodeSet) this.vendorCountryCode = vendorCountryCode
                if (vendorCountryNameSet) this.vendorCountryName = vendorCountryName
                if (vendorNameSet) this.vendorName = vendorName
                if (visibleImageUrlSet) this.visibleImageUrl = visibleImageUrl
                if (warrantyLineSet) this.warrantyLine = warrantyLine
                if (warrantyProductsSet) this.warrantyProducts = warrantyProducts
                if (wishlistLastPriceDropTimeStampSet) this.wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp
                if (wishlistLastViewedPriceInfoSet) this.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
                if (wishlistLastViewedTimeStampSet) this.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
                this.wishlistShow = wishlistShow ?: this.wishlistShow
            }
        }
        // Reached when at least one of the two constructor keys was missing. The constructor
        // looked up takes the two parameter types, then an int bitmask, then a marker parameter,
        // which is the extra constructor Kotlin defines when constructor parameters have default
        // values. getDeclaredConstructor throws NoSuchMethodException if no constructor has
        // exactly this parameter list.
        val localConstructor: Constructor<ProductSet> = this.constructorRef ?:
        ProductSet::class.java.getDeclaredConstructor(
            List::class.java, Float::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // Storing the result means later reads that take this path skip the reflective lookup.
            this.constructorRef = it
        }
        // mask0 is passed unchanged. Each bit still set tells the constructor to ignore the value
        // in that slot and use its own default. Example: mask -2 has bit 0 clear, so the
        // setProducts that was read is used, and bit 1 set, so productSetListPrice takes its
        // default and the null local is ignored. The trailing null fills the marker parameter, and
        // any exception from newInstance reaches the caller.
        return localConstructor.newInstance(
            setProducts,
            productSetListPrice,
            mask0,
            null
        ).apply {
            // These assignments must stay identical to the ones in the direct-construction block
            // above. Both paths have to produce the same object for the same input.
            if (branchesSet) this.branches = branches
            this.productId = productId ?: this.productId
            if (productImageUrlSet) this.productImageUrl = productImageUrl
            if (productNameSet) this.productName = productName
            if (clickAndCollectSet) this.clickAndCollect = clickAndCollect
            if (hierarchySet) this.hierarchy = hierarchy
            if (productBarcodeSet) this.productBarcode = productBarcode
            if (associationBadgeSet) this.associationBadge = associationBadge
            if (brandCodeSet) this.brandCode = brandCode
            if (brandDescriptionSet) this.brandDescription = brandDescription
            if (categoryHierarchySet) this.categoryHierarchy = categoryHierarchy
            if (categoryIdSet) this.categoryId = categoryId
            if (colourAttributeSet) this.colourAttribute = colourAttribute
            if (colourDescriptionSet) this.colourDescription = colourDescription
            if (deliveryPromiseSet) this.deliveryPromise = deliveryPromise
            if (deliveryTimeSet) this.deliveryTime = deliveryTime
            if (dyWidgetIdSet) this.dyWidgetId = dyWidgetId
            if (featureListSet) this.featureList = featureList
            if (featuresSet) this.features = features
            if (giftCardRestrictedSet) this.giftCardRestricted = giftCardRestricted
            this.hasSizingChart = hasSizingChart ?: this.hasSizingChart
            if (imageUrlsSet) this.imageUrls = imageUrls
            if (inventorySet) this.inventory = inventory
            this.isDigital = isDigital ?: this.isDigital
            this.isGiftcard = isGiftcard ?: this.isGiftcard
            this.isInCompareTray = isInCompareTray ?: this.isInCompareTray
            this.isLiked = isLiked ?: this.isLiked
            this.isMarketPlace = isMarketPlace ?: this.isMarketPlace
            // Same as in the direct path: the JSON key isMaster ends up in isMasterProduct, and
            // the receiver's own value is kept when the key was absent.
            this.isMasterProduct = isMaster ?: isMasterProduct
            this.isNotificationClicked = isNotificationClicked ?: this.isNotificationClicked
            this.itemKey = itemKey ?: this.itemKey
            if (lastViewedTimeStampSet) this.lastViewedTimeStamp = lastViewedTimeStamp
            if (manufacturerSkuSet) this.manufacturerSku = manufacturerSku
            if (manufacturerWarrantySet) this.manufacturerWarranty = manufacturerWarranty
            if (masterProductIdSet) this.masterProductId = masterProductId
            if (mdmProductIdSet) this.mdmProductId = mdmProductId
            if (notificationKeyIdSet) this.notificationKeyId = notificationKeyId
            if (nowCheaperLastViewedPriceInfoSet) this.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
            if (nowCheaperLastViewedTimeStampSet) this.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
            if (partPayRestrictedSet) this.partPayRestricted = partPayRestricted
            if (priceInfoSet) this.priceInfo = priceInfo
            if (productBadgesSet) this.productBadges = productBadges
            if (productDescriptionSet) this.productDescription = productDescription
            if (productIconsSet) this.productIcons = productIcons
            this.productKey = productKey ?: this.productKey
            this.productSet = productSet ?: this.productSet
            if (promotionsSet) this.promotions = promotions
            if (rankSet) this.rank = rank
            if (ratingSet) this.rating = rating
            if (ratingsSet) this.ratings = ratings
            if (refinementColourSet) this.refinementColour = refinementColour
            if (reviewCountSet) this.reviewCount = reviewCount
            if (searchAttributionTokenSet) this.searchAttributionToken = searchAttributionToken
            this.selected = selected ?: this.selected
            if (shippingConfigSet) this.shippingConfig = shippingConfig
            if (shippingSizeSet) this.shippingSize = shippingSize
            this.show = show ?: this.show
            if (sizeAttributeSet) this.sizeAttribute = sizeAttribute
            if (sizeChartURLSet) this.sizeChartURL = sizeChartURL
            if (sizeDescriptionSet) this.sizeDescription = sizeDescription
            if (soldOnlineSet) this.soldOnline = soldOnline
            if (subClassIdSet) this.subClassId = subClassId
            if (updatedOnSet) this.updatedOn = updatedOn
            if (variantGroupIdSet) this.variantGroupId = variantGroupId
            if (variantsSet) this.variants = variants
            if (vendorCountryCodeSet) this.vendorCountryCode = vendorCountryCode
            if (vendorCountryNameSet) this.vendorCountryName = vendorCountryName
            if (vendorNameSet) this.vendorName = vendorName
            if (visibleImageUrlSet) this.visibleImageUrl = visibleImageUrl
            if (warrantyLineSet) this.warrantyLine = warrantyLine
            if (warrantyProductsSet) this.warrantyProducts = warrantyProducts
            if (wishlistLastPriceDropTimeStampSet) this.wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp
            if (wishlistLastViewedPriceInfoSet) this.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
            if (wishlistLastViewedTimeStampSet) this.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
            this.wishlistShow = wishlistShow ?: this.wishlistShow
        }
    }

    /**
     * Writes every property in a fixed order. The key names match options, so fromJson can read
     * back what this method writes, including "isMaster" for isMasterProduct.
     */
    override fun toJson(writer: JsonWriter, value_: ProductSet?) {
        // Only the top-level value is checked here. Null nested properties are handled by their
        // nullable delegates.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, with null fields going through the nullable delegates.
        // Whether a name with a null value actually appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("setProducts")
        // The write order follows options, but fromJson matches keys by name, so input in any
        // order reads the same.
        nullableListOfProductItemAdapter.toJson(writer, value_.setProducts)
        writer.name("productSetListPrice")
        nullableFloatAdapter.toJson(writer, value_.productSetListPrice)
        writer.name("branches")
        nullableListOfStockAvailabilityAdapter.toJson(writer, value_.branches)
        writer.name("productId")
        // productId is written through the non-null String delegate, matching how fromJson reads
        // it.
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
        // Non-null flags are written through the primitive boolean delegate, the same one fromJson
        // uses to read them.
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
        // The property isMasterProduct is written under the key "isMaster", mirroring the mapping
        // in fromJson.
        writer.name("isMaster")
        booleanAdapter.toJson(writer, value_.isMasterProduct)
        writer.name("isNotificationClicked")
        booleanAdapter.toJson(writer, value_.isNotificationClicked)
        writer.name("itemKey")
        // itemKey uses the primitive int delegate, and productKey below does the same.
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
        // productIcons is written with the same delegate as productBadges.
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
        // The numeric rating shares the Float delegate with productSetListPrice, while the ratings
        // object uses its own delegate below.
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
        // wishlistShow is the last key, in the same place as in options.
        booleanAdapter.toJson(writer, value_.wishlistShow)
        // Closes the object opened by beginObject, leaving the writer balanced for whatever the
        // caller writes next.
        writer.endObject()
    }
}
