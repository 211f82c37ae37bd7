/*
 * Converts ProductOption objects to and from JSON for Moshi. Adapters for each field type are
 * fetched from the Moshi instance once, when this adapter is created, and reused on every call.
 * fromJson reads the object key by key into local variables. After the closing brace it builds the
 * object through its productUrl constructor, either directly or through a cached reflective
 * default-argument constructor. It then copies over only the properties whose keys appeared.
 * toJson writes the same 76 keys back in a fixed order.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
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
 * Every moshi.adapter call below runs in this constructor. A Moshi instance that cannot supply an
 * adapter for one of the nested types therefore fails here, when this adapter is created, rather
 * than in the middle of parsing.
 */
class ProductOptionJsonAdapter(moshi: Moshi) : JsonAdapter<ProductOption>() {
    // Synthetic constructor that applies the default value of productUrl when it is missing
    @Volatile
    private var constructorRef: Constructor<ProductOption>? = null

    /**
     * The position of each name is the number selectName returns, so this order must match the
     * when branches in fromJson. For example, 0 is productUrl, 5 is productId, 29 is the JSON key
     * isMaster and 75 is wishlistShow. Inserting a name shifts every later index. toJson writes
     * its keys as literal strings and does not read this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productUrl", "branches", "clickAndCollect",
        "hierarchy", "productBarcode", "productId", "productImageUrl", "productName",
        "associationBadge", "brandCode", "brandDescription", "categoryHierarchy", "categoryId",
        "colourAttribute", "colourDescription", "deliveryPromise", "deliveryTime", "dyWidgetId",
        "featureList", "features", "giftCardRestricted", "hasSizingChart", "imageUrls",
        "inventory", "isDigital", "isGiftcard", "isInCompareTray", "isLiked", "isMarketPlace",
        "isMaster", "isNotificationClicked", "itemKey", "lastViewedTimeStamp", "manufacturerSku",
        "manufacturerWarranty", "masterProductId", "mdmProductId", "notificationKeyId",
        "nowCheaperLastViewedPriceInfo", "nowCheaperLastViewedTimeStamp", "partPayRestricted",
        "priceInfo", "productBadges", "productDescription", "productIcons", "productKey",
        "productSet", "promotions", "rank", "rating", "ratings", "refinementColour",
        "reviewCount", "searchAttributionToken", "selected", "shippingConfig", "shippingSize",
        "show", "sizeAttribute", "sizeChartURL", "sizeDescription", "soldOnline", "subClassId",
        "updatedOn", "variantGroupId", "variants", "vendorCountryCode", "vendorCountryName",
        "vendorName", "visibleImageUrl", "warrantyLine", "warrantyProducts", "wishlistLastPriceDropTimeStamp",
        "wishlistLastViewedPriceInfo", "wishlistLastViewedTimeStamp", "wishlistShow")

    /**
     * All nullable String properties share this adapter, including clickAndCollect, brandCode,
     * sizeChartURL and vendorName, even though it is named after productUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productUrl")

    /**
     * The List<StockAvailability> type is built at runtime with Types.newParameterizedType because
     * a plain Class literal cannot carry the element type. Moshi needs the element type to choose
     * an adapter for the items.
     */
    private val nullableListOfStockAvailabilityAdapter: JsonAdapter<List<StockAvailability>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StockAvailability::class.java), emptySet(),
            "branches"
        )

    /**
     * This is parameterized the same way as the branches adapter, with ProductHierarchy as the
     * element type, for the hierarchy key.
     */
    private val nullableListOfProductHierarchyAdapter: JsonAdapter<List<ProductHierarchy>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductHierarchy::class.java), emptySet(),
            "hierarchy"
        )

    /**
     * This non-null String adapter is used for productId only. fromJson pairs it with an explicit
     * null check, and toJson uses it for productId as well.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * Only associationBadge uses this adapter. Its value may be an object or JSON null.
     */
    private val nullableBadgeAdapter: JsonAdapter<Badge?> =
        moshi.adapter(Badge::class.java, emptySet(), "associationBadge")

    /**
     * Only categoryHierarchy uses this List<Category> adapter.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
        "categoryHierarchy"
    )

    private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
        moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")

    /**
     * Only featureList uses this List<String> adapter. The features key is parsed as a single
     * nullable String instead.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "featureList"
        )

    /**
     * This adapter for the primitive boolean type is shared by twelve non-null flags:
     * hasSizingChart, isDigital, isGiftcard, isInCompareTray, isLiked, isMarketPlace, isMaster,
     * isNotificationClicked, productSet, selected, show and wishlistShow.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasSizingChart")

    /**
     * The type is requested as ArrayList rather than List so the parsed value fits the
     * ArrayList-typed imageUrls local without a cast.
     */
    private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, String::class.java
            ), emptySet(), "imageUrls"
        )

    /**
     * Only inventory uses this adapter. A JSON null is stored as null.
     */
    private val nullableInventoryAdapter: JsonAdapter<Inventory?> =
        moshi.adapter(Inventory::class.java, emptySet(), "inventory")

    /**
     * This primitive int adapter serves the two non-null integers, itemKey and productKey.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "itemKey")

    /**
     * javaObjectType selects the boxed Long class, so JSON null parses to null. Five fields share
     * this adapter: lastViewedTimeStamp, nowCheaperLastViewedTimeStamp, updatedOn,
     * wishlistLastPriceDropTimeStamp and wishlistLastViewedTimeStamp.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType, emptySet(), "lastViewedTimeStamp"
        )

    /**
     * This boxed Integer adapter lets null through for manufacturerWarranty, notificationKeyId,
     * rank and reviewCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "manufacturerWarranty"
    )

    /**
     * priceInfo, nowCheaperLastViewedPriceInfo and wishlistLastViewedPriceInfo all reuse this one
     * adapter, because all three hold a ProductPriceInfo.
     */
    private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
        moshi.adapter(
            ProductPriceInfo::class.java, emptySet(),
            "nowCheaperLastViewedPriceInfo"
        )

    /**
     * productIcons uses this adapter too, since it holds the same ArrayList<ProductBadge> type as
     * productBadges.
     */
    private val nullableArrayListOfProductBadgeAdapter: JsonAdapter<ArrayList<ProductBadge>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, ProductBadge::class.java
            ), emptySet(), "productBadges"
        )

    /**
     * Only promotions uses this adapter. It is requested as ArrayList to match the
     * ArrayList<Promotion> local.
     */
    private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, Promotion::class.java
            ), emptySet(), "promotions"
        )

    /**
     * The boxed Float allows rating to be null. The separate ratings key uses the Ratings adapter
     * below.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")

    /**
     * Only the ratings key uses this adapter. It is distinct from the numeric rating field.
     */
    private val nullableRatingsAdapter: JsonAdapter<Ratings?> =
        moshi.adapter(Ratings::class.java, emptySet(), "ratings")

    /**
     * Only shippingConfig uses this adapter. shippingSize is a plain nullable String.
     */
    private val nullableShippingConfigAdapter: JsonAdapter<ShippingConfig?> =
        moshi.adapter(ShippingConfig::class.java, emptySet(), "shippingConfig")

    /**
     * Only variants uses this adapter. It is requested as ArrayList to match the
     * ArrayList<Variant> local.
     */
    private val nullableArrayListOfVariantAdapter: JsonAdapter<ArrayList<Variant>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, Variant::class.java
            ), emptySet(), "variants"
        )

    /**
     * warrantyLine holds one WarrantyProduct, while warrantyProducts below holds a list of them.
     * The two need separate adapters.
     */
    private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
        moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")

    /**
     * Only warrantyProducts uses this List<WarrantyProduct> adapter.
     */
    private val nullableListOfWarrantyProductAdapter: JsonAdapter<List<WarrantyProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, WarrantyProduct::class.java), emptySet(),
            "warrantyProducts"
        )

    /**
     * The capacity of 35 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 13 for "ProductOption" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProductOption").append(')')
    }

    /**
     * Parsing is a single pass. Each known key's value goes into a local variable and unknown keys
     * are skipped. Construction waits until after endObject, because the choice of constructor
     * depends on which keys were present.
     */
    override fun fromJson(reader: JsonReader): ProductOption {
        // beginObject throws if the next token does not start an object. That includes a bare JSON
        // null, so callers that may meet null need this adapter wrapped with nullSafe().
        reader.beginObject()

        // In this mask, a set bit means the constructor parameter still needs its default. -1 has
        // every bit set, and bit 0 stands for productUrl. The value is passed unchanged to the
        // synthetic constructor.
        var mask0 = -1


        // Non-null properties are held in nullable locals. A null left here after the loop means
        // the key never appeared, and the property's own initial value is then kept through ?:.
        var productUrl: String? = null
        var productId: String? = null
        var productKey: Int? = null
        var mdmProductIdSet = false
        var mdmProductId: String? = null
        var show: Boolean? = null
        var wishlistShow: Boolean? = null

        // Each nullable property has a Set flag beside its value, because null alone cannot tell
        // an absent key from an explicit JSON null. Only a key that is present, null or not,
        // overwrites the object's initial value.
        var branchesSet = false
        var branches: List<StockAvailability>? = null
        var clickAndCollectSet = false
        var clickAndCollect: String? = null
        var hierarchySet = false
        var hierarchy: List<ProductHierarchy>? = null
        var productBarcodeSet = false
        var productBarcode: String? = null
        var selected: Boolean? = null
        var productImageUrlSet = false
        var productImageUrl: String? = null
        var productNameSet = false
        var productName: String? = null
        var associationBadgeSet = false
        var associationBadge: Badge? = null
        var brandCodeSet = false
        var brandCode: String? = null
        var brandDescriptionSet = false
        var brandDescription: String? = null
        var categoryHierarchySet = false
        var categoryHierarchy: List<Category>? = null
        var categoryIdSet = false
        var categoryId: String? = null
        var colourAttributeSet = false
        var colourAttribute: String? = null
        var colourDescriptionSet = false
        var colourDescription: String? = null
        var deliveryPromiseSet = false
        var deliveryPromise: DeliveryPromise? = null
        var deliveryTimeSet = false
        var deliveryTime: String? = null
        var dyWidgetIdSet = false
        var dyWidgetId: String? = null
        var featureListSet = false
        var featureList: List<String>? = null
        var featuresSet = false
        var features: String? = null
        var giftCardRestrictedSet = false
        var giftCardRestricted: String? = null
        var hasSizingChart: Boolean? = null
        var imageUrlsSet = false
        var imageUrls: ArrayList<String>? = null
        var inventorySet = false
        var inventory: Inventory? = null
        var isDigital: Boolean? = null
        var isGiftcard: Boolean? = null
        var isInCompareTray: Boolean? = null
        var isLiked: Boolean? = null
        var isMarketPlace: Boolean? = null
        var isMaster: Boolean? = null
        var isNotificationClicked: Boolean? = null
        var itemKey: Int? = null
        var lastViewedTimeStampSet = false
        var lastViewedTimeStamp: Long? = null
        var manufacturerSkuSet = false
        var manufacturerSku: String? = null
        var manufacturerWarrantySet = false
        var manufacturerWarranty: Int? = null
        var masterProductIdSet = false
        var masterProductId: String? = null
        var notificationKeyIdSet = false
        var notificationKeyId: Int? = null
        var nowCheaperLastViewedPriceInfoSet = false
        var nowCheaperLastViewedPriceInfo: ProductPriceInfo? = null
        var nowCheaperLastViewedTimeStampSet = false
        var nowCheaperLastViewedTimeStamp: Long? = null
        var partPayRestrictedSet = false
        var partPayRestricted: String? = null
        var priceInfoSet = false
        var priceInfo: ProductPriceInfo? = null
        var productBadgesSet = false
        var productBadges: ArrayList<ProductBadge>? = null
        var productDescriptionSet = false
        var productDescription: String? = null
        var productIconsSet = false
        var productIcons: ArrayList<ProductBadge>? = null
        var productSet: Boolean? = null
        var promotionsSet = false
        var promotions: ArrayList<Promotion>? = null
        var rankSet = false
        var rank: Int? = null
        var ratingSet = false
        var rating: Float? = null
        var ratingsSet = false
        var ratings: Ratings? = null
        var refinementColourSet = false
        var refinementColour: String? = null
        var reviewCountSet = false
        var reviewCount: Int? = null
        var searchAttributionTokenSet = false
        var searchAttributionToken: String? = null
        var shippingConfigSet = false
        var shippingConfig: ShippingConfig? = null
        var shippingSizeSet = false
        var shippingSize: String? = null
        var sizeAttributeSet = false
        var sizeAttribute: String? = null
        var sizeChartURLSet = false
        var sizeChartURL: String? = null
        var sizeDescriptionSet = false
        var sizeDescription: String? = null
        var soldOnlineSet = false
        var soldOnline: String? = null
        var subClassIdSet = false
        var subClassId: String? = null
        var updatedOnSet = false
        var updatedOn: Long? = null
        var variantGroupIdSet = false
        var variantGroupId: String? = null
        var variantsSet = false
        var variants: ArrayList<Variant>? = null
        var vendorCountryCodeSet = false
        var vendorCountryCode: String? = null
        var vendorCountryNameSet = false
        var vendorCountryName: String? = null
        var vendorNameSet = false
        var vendorName: String? = null
        var visibleImageUrlSet = false
        var visibleImageUrl: String? = null
        var warrantyLineSet = false
        var warrantyLine: WarrantyProduct? = null
        var warrantyProductsSet = false
        var warrantyProducts: List<WarrantyProduct>? = null
        var wishlistLastPriceDropTimeStampSet = false
        var wishlistLastPriceDropTimeStamp: Long? = null
        var wishlistLastViewedPriceInfoSet = false
        var wishlistLastViewedPriceInfo: ProductPriceInfo? = null
        var wishlistLastViewedTimeStampSet = false
        var wishlistLastViewedTimeStamp: Long? = null

        // Keys may come in any order. A repeated key is read again and its last value wins,
        // because each branch simply overwrites its local.
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index. It returns
            // -1 when the name is not in the list.
            when (reader.selectName(options)) {
                // ProductOption
                0 -> {
                    // productUrl has no Set flag. Its presence is recorded only in mask0, which
                    // later decides which constructor is used.
                    productUrl = nullableStringAdapter.fromJson(reader)
                    // clear the bit so the constructor default is not applied
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
                    branchesSet = true
                }
                2 -> {
                    clickAndCollect = nullableStringAdapter.fromJson(reader)
                    clickAndCollectSet = true
                }

                3 -> {
                    hierarchy = nullableListOfProductHierarchyAdapter.fromJson(reader)
                    hierarchySet = true
                }
                4 -> {
                    productBarcode = nullableStringAdapter.fromJson(reader)
                    productBarcodeSet = true
                }
                5 -> {
                    // A JSON null here is not stored. It is turned into an exception just below,
                    // consistent with the non-null adapter used for this key.
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) {
                        // Util.unexpectedNull builds a JsonDataException that names the property,
                        // the JSON key and the reader's current path. Throwing it stops parsing
                        // before any object is created.
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                6 -> {
                    productImageUrl = nullableStringAdapter.fromJson(reader)
                    productImageUrlSet = true
                }
                7 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    productNameSet = true
                }
                8 -> {
                    associationBadge = nullableBadgeAdapter.fromJson(reader)
                    associationBadgeSet = true
                }
                9 -> {
                    brandCode = nullableStringAdapter.fromJson(reader)
                    brandCodeSet = true
                }
                10 -> {
                    brandDescription = nullableStringAdapter.fromJson(reader)
                    brandDescriptionSet = true
                }
                11 -> {
                    categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
                    categoryHierarchySet = true
                }
                12 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    categoryIdSet = true
                }
                13 -> {
                    colourAttribute = nullableStringAdapter.fromJson(reader)
                    colourAttributeSet = true
                }
                14 -> {
                    colourDescription = nullableStringAdapter.fromJson(reader)
                    colourDescriptionSet = true
                }
                15 -> {
                    deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
                    deliveryPromiseSet = true
                }
                16 -> {
                    deliveryTime = nullableStringAdapter.fromJson(reader)
                    deliveryTimeSet = true
                }
                17 -> {
                    dyWidgetId = nullableStringAdapter.fromJson(reader)
                    dyWidgetIdSet = true
                }
                18 -> {
                    featureList = nullableListOfStringAdapter.fromJson(reader)
                    featureListSet = true
                }
                19 -> {
                    features = nullableStringAdapter.fromJson(reader)
                    featuresSet = true
                }
                20 -> {
                    giftCardRestricted = nullableStringAdapter.fromJson(reader)
                    giftCardRestrictedSet = true
                }
                21 -> {
                    // Every non-null Boolean follows this pattern. No Set flag is needed, because
                    // a null local after the loop can only mean the key was absent.
                    hasSizingChart = booleanAdapter.fromJson(reader)
                    if (hasSizingChart == null) {
                        throw Util.unexpectedNull(
                            "hasSizingChart", "hasSizingChart", reader
                        )
                    }
                }
                22 -> {
                    imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
                    imageUrlsSet = true
                }
                23 -> {
                    inventory = nullableInventoryAdapter.fromJson(reader)
                    inventorySet = true
                }
                24 -> {
                    isDigital = booleanAdapter.fromJson(reader)
                    if (isDigital == null) {
                        throw Util.unexpectedNull("isDigital", "isDigital", reader)
                    }
                }
                25 -> {
                    isGiftcard = booleanAdapter.fromJson(reader)
                    if (isGiftcard == null) {
                        throw Util.unexpectedNull("isGiftcard", "isGiftcard", reader)
                    }
                }
                26 -> {
                    isInCompareTray = booleanAdapter.fromJson(reader)
                    if (isInCompareTray == null) {
                        throw Util.unexpectedNull(
                            "isInCompareTray", "isInCompareTray", reader
                        )
                    }
                }
                27 -> {
                    isLiked = booleanAdapter.fromJson(reader)
                    if (isLiked == null) {
                        throw Util.unexpectedNull("isLiked", "isLiked", reader)
                    }
                }
                28 -> {
                    isMarketPlace = booleanAdapter.fromJson(reader)
                    if (isMarketPlace == null) {
                        throw Util.unexpectedNull(
                            "isMarketPlace", "isMarketPlace", reader
                        )
                    }
                }
                29 -> {
                    // The JSON key isMaster is read into a local of the same name. After
                    // construction its value goes to the property isMasterProduct.
                    isMaster = booleanAdapter.fromJson(reader)
                    if (isMaster == null) {
                        // The property name and the JSON key differ here, so the error names the
                        // property isMasterProduct and the key isMaster.
                        throw Util.unexpectedNull(
                            "isMasterProduct", "isMaster", reader
                        )
                    }
                }
                30 -> {
                    isNotificationClicked = booleanAdapter.fromJson(reader)
                    if (isNotificationClicked == null) {
                        throw Util.unexpectedNull(
                            "isNotificationClicked", "isNotificationClicked", reader
                        )
                    }
                }
                31 -> {
                    // itemKey, and productKey at index 45, follow the non-null rule with the
                    // primitive int adapter. An explicit null fails, and an absent key leaves the
                    // initial value in place.
                    itemKey = intAdapter.fromJson(reader)
                    if (itemKey == null) {
                        throw Util.unexpectedNull("itemKey", "itemKey", reader)
                    }
                }
                32 -> {
                    // The Set flag is raised even when the value is JSON null. The property is
                    // then cleared to null later instead of keeping its initial value.
                    lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    lastViewedTimeStampSet = true
                }
                33 -> {
                    manufacturerSku = nullableStringAdapter.fromJson(reader)
                    manufacturerSkuSet = true
                }
                34 -> {
                    manufacturerWarranty = nullableIntAdapter.fromJson(reader)
                    manufacturerWarrantySet = true
                }
                35 -> {
                    masterProductId = nullableStringAdapter.fromJson(reader)
                    masterProductIdSet = true
                }
                36 -> {
                    mdmProductId = nullableStringAdapter.fromJson(reader)
                    mdmProductIdSet = true
                }
                37 -> {
                    notificationKeyId = nullableIntAdapter.fromJson(reader)
                    notificationKeyIdSet = true
                }
                38 -> {
                    nowCheaperLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
                    nowCheaperLastViewedPriceInfoSet = true
                }
                39 -> {
                    nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    nowCheaperLastViewedTimeStampSet = true
                }
                40 -> {
                    partPayRestricted = nullableStringAdapter.fromJson(reader)
                    partPayRestrictedSet = true
                }
                41 -> {
                    priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
                    priceInfoSet = true
                }
                42 -> {
                    productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                    productBadgesSet = true
                }
                43 -> {
                    productDescription = nullableStringAdapter.fromJson(reader)
                    productDescriptionSet = true
                }
                44 -> {
                    // productIcons is parsed with the productBadges adapter, so each of its
                    // entries is read as a ProductBadge.
                    productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                    productIconsSet = true
                }
                45 -> {
                    // productKey comes from the int adapter, like itemKey. The two are independent
                    // values.
                    productKey = intAdapter.fromJson(reader)
                    if (productKey == null) {
                        throw Util.unexpectedNull("productKey", "productKey", reader)
                    }
                }
                46 -> {
                    productSet = booleanAdapter.fromJson(reader)
                    if (productSet == null) {
                        throw Util.unexpectedNull("productSet", "productSet", reader)
                    }
                }
                47 -> {
                    promotions = nullableArrayListOfPromotionAdapter.fromJson(reader)
                    promotionsSet = true
                }
                48 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    rankSet = true
                }
                49 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    ratingSet = true
                }
                50 -> {
                    ratings = nullableRatingsAdapter.fromJson(reader)
                    ratingsSet = true
                }
                51 -> {
                    refinementColour = nullableStringAdapter.fromJson(reader)
                    refinementColourSet = true
                }
                52 -> {
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    reviewCountSet = true
                }
                53 -> {
                    searchAttributionToken = nullableStringAdapter.fromJson(reader)
                    searchAttributionTokenSet = true
                }
                54 -> {
                    selected = booleanAdapter.fromJson(reader)
                    if (selected == null) {
                        throw Util.unexpectedNull("selected", "selected", reader)
                    }
                }
                55 -> {
                    shippingConfig = nullableShippingConfigAdapter.fromJson(reader)
                    shippingConfigSet = true
                }
                56 -> {
                    shippingSize = nullableStringAdapter.fromJson(reader)
                    shippingSizeSet = true
                }
                57 -> {
                    // show and wishlistShow (index 75) are separate non-null flags, each with its
                    // own key and its own null check.
                    show = booleanAdapter.fromJson(reader)
                    if (show == null) {
                        throw Util.unexpectedNull("show", "show", reader)
                    }
                }
                58 -> {
                    sizeAttribute = nullableStringAdapter.fromJson(reader)
                    sizeAttributeSet = true
                }
                59 -> {
                    sizeChartURL = nullableStringAdapter.fromJson(reader)
                    sizeChartURLSet = true
                }
                60 -> {
                    sizeDescription = nullableStringAdapter.fromJson(reader)
                    sizeDescriptionSet = true
                }
                61 -> {
                    soldOnline = nullableStringAdapter.fromJson(reader)
                    soldOnlineSet = true
                }
                62 -> {
                    subClassId = nullableStringAdapter.fromJson(reader)
                    subClassIdSet = true
                }
                63 -> {
                    updatedOn = nullableLongAdapter.fromJson(reader)
                    updatedOnSet = true
                }
                64 -> {
                    variantGroupId = nullableStringAdapter.fromJson(reader)
                    variantGroupIdSet = true
                }
                65 -> {
                    variants = nullableArrayListOfVariantAdapter.fromJson(reader)
                    variantsSet = true
                }
                66 -> {
                    vendorCountryCode = nullableStringAdapter.fromJson(reader)
                    vendorCountryCodeSet = true
                }
                67 -> {
                    vendorCountryName = nullableStringAdapter.fromJson(reader)
                    vendorCountryNameSet = true
                }
                68 -> {
                    vendorName = nullableStringAdapter.fromJson(reader)
                    vendorNameSet = true
                }
                69 -> {
                    visibleImageUrl = nullableStringAdapter.fromJson(reader)
                    visibleImageUrlSet = true
                }
                70 -> {
                    warrantyLine = nullableWarrantyProductAdapter.fromJson(reader)
                    warrantyLineSet = true
                }
                71 -> {
                    warrantyProducts = nullableListOfWarrantyProductAdapter.fromJson(reader)
                    warrantyProductsSet = true
                }
                72 -> {
                    wishlistLastPriceDropTimeStamp = nullableLongAdapter.fromJson(reader)
                    wishlistLastPriceDropTimeStampSet = true
                }
                73 -> {
                    wishlistLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
                    wishlistLastViewedPriceInfoSet = true
                }
                74 -> {
                    wishlistLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    wishlistLastViewedTimeStampSet = true
                }
                75 -> {
                    wishlistShow = booleanAdapter.fromJson(reader)
                    if (wishlistShow == null) {
                        throw Util.unexpectedNull("wishlistShow", "wishlistShow", reader)
                    }
                }
                // skip keys that are not ProductOption keys
                -1 -> {
                    // skipName and then skipValue discard the unknown name and its whole value,
                    // including nested arrays or objects, so the next selectName starts at the
                    // following key. If the reader was set to fail on unknown names, these calls
                    // throw instead.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace. A malformed or truncated object therefore fails
        // here, before any ProductOption exists.
        reader.endObject()


        // productUrl is the only constructor parameter; when it was absent its default value is used
        val result: ProductOption
        // -2 is -1 with bit 0 cleared, which happens only when a productUrl key appeared. The
        // one-argument constructor then receives productUrl even when its JSON value was null.
        // Example: {"productUrl":"x"} gives -1 and -2 = -2, so this branch runs. {"productId":"p"}
        // leaves -1, so the else branch runs.
        if (mask0 == -2) {
            result = ProductOption(productUrl)
        } else {
            // The synthetic constructor takes productUrl, an int mask and a
            // DefaultConstructorMarker. It is fetched by reflection once and cached in
            // constructorRef for later calls.
            val localConstructor: Constructor<ProductOption> = this.constructorRef
                ?: ProductOption::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // productUrl is null on this path. Because bit 0 of mask0 is set, the constructor
            // ignores it and uses the declared default. The final null fills the marker slot.
            result = localConstructor.newInstance(productUrl, mask0, null)
        }


        // assign the rest
        if (branchesSet) {
            // Properties are assigned after construction, so each one must be writable. Checking
            // the Set flag keeps the object's initial value whenever the key was absent.
            result.branches = branches
        }
        if (clickAndCollectSet) {
            result.clickAndCollect = clickAndCollect
        }
        if (hierarchySet) {
            result.hierarchy = hierarchy
        }
        if (productBarcodeSet) {
            result.productBarcode = productBarcode
        }

        // Non-null properties use ?: instead of a flag. A null local can only mean the key was
        // absent, because an explicit null already threw while reading, so the freshly built
        // object's own value stays.
        result.productId = productId ?: result.productId  // productId String
        if (productImageUrlSet) {
            result.productImageUrl = productImageUrl
        }
        if (productNameSet) {
            result.productName = productName
        }
        if (associationBadgeSet) {
            result.associationBadge = associationBadge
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
        // hasSizingChart is copied only if the key was seen. Otherwise the object's initial value
        // stays, the same rule as productId.
        result.hasSizingChart = hasSizingChart ?: result.hasSizingChart
        if (imageUrlsSet) {
            result.imageUrls = imageUrls
        }
        if (inventorySet) {
            result.inventory = inventory
        }
        // The Boolean flags from isDigital through isNotificationClicked are each copied only when
        // present. A missing key never resets them.
        result.isDigital = isDigital ?: result.isDigital // isDigital Boolean
        result.isGiftcard = isGiftcard ?: result.isGiftcard // isGiftcard Boolean
        result.isInCompareTray = isInCompareTray ?: result.isInCompareTray // isInCompareTray Boolean
        result.isLiked = isLiked ?: result.isLiked // isLiked Boolean
        result.isMarketPlace = isMarketPlace ?: result.isMarketPlace // isMarketPlace Boolean
        // Here the local isMaster, read from JSON key isMaster, is written to the property
        // isMasterProduct.
        result.isMasterProduct = isMaster ?: result.isMasterProduct // isMaster Boolean
        result.isNotificationClicked =
            isNotificationClicked ?: result.isNotificationClicked // isNotificationClicked Boolean
        // For example, {"itemKey":3} sets 3, while a document without itemKey leaves whatever
        // value the constructor gave it.
        result.itemKey = itemKey ?: result.itemKey // itemKey Int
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
        // productKey and productSet follow the same presence rule as the other non-null values.
        result.productKey = productKey ?: result.productKey // productKey Int
        result.productSet = productSet ?: result.productSet // productSet Boolean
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
        // selected is likewise replaced only when its key was read.
        result.selected = selected ?: result.selected  // selected Boolean
        if (shippingConfigSet) {
            result.shippingConfig = shippingConfig
        }
        if (shippingSizeSet) {
            result.shippingSize = shippingSize
        }
        result.show = show ?: result.show  // show Boolean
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
            // updatedOn is assigned from the nullable Long adapter. An explicit null clears it.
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
        // wishlistShow is the last non-null property applied. After this, every key seen in the
        // document has been copied onto the object.
        result.wishlistShow =
            wishlistShow ?: result.wishlistShow // wishlistShow Boolean
        // A new object is built on every call. Apart from the cached constructor, no parsing state
        // remains in the adapter afterwards.
        return result

    }

    /**
     * Every property is written unconditionally, in an order that mirrors options, with
     * isMasterProduct written under the key isMaster. Nullable values are still passed to their
     * adapters. Whether a null name and value pair appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ProductOption?) {

        // The null check runs before beginObject, so a rejected call writes nothing to the output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every writer.name call below must be followed by exactly one value. Each pair therefore
        // calls its adapter even when the value is null.
        writer.beginObject()

        // ProductOption
        writer.name("productUrl")
        // productUrl is written like any other nullable field. Its constructor default plays no
        // part in writing.
        nullableStringAdapter.toJson(writer, value.productUrl)
        writer.name("branches")
        nullableListOfStockAvailabilityAdapter.toJson(writer, value.branches)
        writer.name("clickAndCollect")
        nullableStringAdapter.toJson(writer, value.clickAndCollect)
        writer.name("hierarchy")
        nullableListOfProductHierarchyAdapter.toJson(writer, value.hierarchy)
        writer.name("productBarcode")
        nullableStringAdapter.toJson(writer, value.productBarcode)
        writer.name("productId")
        // productId, the Boolean flags, itemKey and productKey are written through non-null
        // adapters, matching the null checks in fromJson.
        stringAdapter.toJson(writer, value.productId)
        writer.name("productImageUrl")
        nullableStringAdapter.toJson(writer, value.productImageUrl)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value.productName)
        writer.name("associationBadge")
        nullableBadgeAdapter.toJson(writer, value.associationBadge)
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
        // hasSizingChart and the other Boolean flags share booleanAdapter, the same adapter used
        // to read them.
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
        writer.name("isMaster")
        // This writes the key isMaster with the value of isMasterProduct, mirroring fromJson, so
        // the output can be read back by this adapter.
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
        // productIcons is written with the ProductBadge list adapter, the same one used for
        // productBadges.
        nullableArrayListOfProductBadgeAdapter.toJson(writer, value.productIcons)
        writer.name("productKey")
        intAdapter.toJson(writer, value.productKey)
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
        // wishlistShow is the last key written, matching the last entry in options.
        booleanAdapter.toJson(writer, value.wishlistShow)

        // endObject closes the object. Keys appear in the output in the order written above, not
        // in the order they were read.
        writer.endObject()
    }

}
