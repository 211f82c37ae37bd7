/*
 * Converts between JSON objects and ProductItem values for Moshi, matching incoming keys by table
 * index and writing every property under a fixed key. The constructor resolves one delegate
 * adapter per distinct property type from the given Moshi instance. fromJson and toJson route each
 * key through the matching delegate. fromJson gathers values into locals, builds the instance
 * either through the plain Kotlin constructor or through a cached reflective default-arguments
 * constructor chosen by a bitmask, and then assigns the remaining mutable properties only for keys
 * that actually appeared. The one piece of state shared across calls is that cached constructor,
 * so a single adapter instance can serve repeated reads and writes.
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
 * Uses the Moshi instance only while the delegate fields are initialised and keeps no reference to
 * it, so adapters registered with Moshi afterwards are not seen by this instance.
 */
class ProductItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductItem>() {
    /**
     * Key table for reader.selectName. The position of each name is the branch number in fromJson:
     * names 0 to 3 feed the four constructor parameters, and every index from 0 to 74 has a
     * branch. Inserting, removing or reordering a name shifts every later index and routes values
     * into the wrong locals unless the when branches are renumbered to match. The key isMaster
     * here corresponds to the property isMasterProduct.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName",
            "productImageUrl", "branches", "clickAndCollect", "hierarchy", "productBarcode",
            "associationBadge", "brandCode", "brandDescription", "categoryHierarchy",
            "categoryId", "colourAttribute", "colourDescription", "deliveryPromise",
            "deliveryTime", "dyWidgetId", "featureList", "features", "giftCardRestricted",
            "hasSizingChart", "imageUrls", "inventory", "isDigital", "isGiftcard",
            "isInCompareTray", "isLiked", "isMarketPlace", "isMaster", "isNotificationClicked",
            "itemKey", "lastViewedTimeStamp", "manufacturerSku", "manufacturerWarranty",
            "masterProductId", "mdmProductId", "notificationKeyId", 
            "nowCheaperLastViewedPriceInfo", "nowCheaperLastViewedTimeStamp",
            "partPayRestricted", "priceInfo", "productBadges", "productDescription",
            "productIcons", "productKey", "productSet", "promotions", "rank", "rating",
            "ratings", "refinementColour", "reviewCount", "searchAttributionToken", 
            "selected", "shippingConfig", "shippingSize", "show", "sizeAttribute",
            "sizeChartURL", "sizeDescription", "soldOnline", "subClassId", "updatedOn", 
            "variantGroupId", "variants", "vendorCountryCode", "vendorCountryName",
            "vendorName", "visibleImageUrl", "warrantyLine", "warrantyProducts",
            "wishlistLastPriceDropTimeStamp", "wishlistLastViewedPriceInfo",
            "wishlistLastViewedTimeStamp", "wishlistShow")

    /**
     * Non-null String delegate, used only for productId, where a JSON null ends the read with an
     * exception instead of being stored. The last argument of each lookup is a property name Moshi
     * can cite if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * Shared by every nullable String key in both directions; the property name passed is simply
     * the first of its users.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "productName")

            /**
             * Delegates for nested objects and lists are resolved once, here, so any failure to
             * find an adapter for StockAvailability or another element type surfaces when this
             * adapter is built rather than on the first read.
             */
            private val nullableListOfStockAvailabilityAdapter: JsonAdapter<List<StockAvailability>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StockAvailability::class.java),
            emptySet(), "branches")
    private val nullableListOfProductHierarchyAdapter: JsonAdapter<List<ProductHierarchy>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductHierarchy::class.java),
            emptySet(), "hierarchy")
    private val nullableBadgeAdapter: JsonAdapter<Badge?> =
            moshi.adapter(Badge::class.java, emptySet(), "associationBadge")
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
            emptySet(), "categoryHierarchy")
    private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
            moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "featureList")
    /**
     * Built from the primitive boolean class and shared by every Boolean key. Together with the
     * throw in each fromJson branch, a JSON null for any of these keys aborts the read instead of
     * yielding a value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasSizingChart")
    /**
     * ArrayList-typed delegates are kept apart from the List ones because Moshi looks adapters up
     * by exact type. imageUrls, productBadges, productIcons, promotions and variants are declared
     * as ArrayList.
     */
    private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
            emptySet(), "imageUrls")
    private val nullableInventoryAdapter: JsonAdapter<Inventory?> =
            moshi.adapter(Inventory::class.java, emptySet(), "inventory")
    /**
     * Primitive int delegate for itemKey and productKey; like booleanAdapter, it never hands a
     * null into the locals.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "itemKey")
    /**
     * Boxed Long delegate, so a JSON null comes back as Kotlin null; it serves all five Long keys.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "lastViewedTimeStamp")
    /**
     * Boxed Int delegate for manufacturerWarranty, notificationKeyId, rank and reviewCount, which
     * accept null, unlike the keys read through intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "manufacturerWarranty")
    /**
     * One delegate serves priceInfo, nowCheaperLastViewedPriceInfo and
     * wishlistLastViewedPriceInfo, since all three share the ProductPriceInfo type.
     */
    private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
            moshi.adapter(ProductPriceInfo::class.java, emptySet(), "nowCheaperLastViewedPriceInfo")
    private val nullableArrayListOfProductBadgeAdapter: 
                JsonAdapter<ArrayList<ProductBadge>?> = moshi.adapter(
            Types.newParameterizedType(ArrayList::class.java, ProductBadge::class.java),
            emptySet(), "productBadges")
    private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Promotion::class.java),
            emptySet(), "promotions")
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")
    private val nullableRatingsAdapter: JsonAdapter<Ratings?> =
            moshi.adapter(Ratings::class.java, emptySet(), "ratings")
    private val nullableShippingConfigAdapter: JsonAdapter<ShippingConfig?> =
            moshi.adapter(ShippingConfig::class.java, emptySet(), "shippingConfig")
    private val nullableArrayListOfVariantAdapter: JsonAdapter<ArrayList<Variant>?> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Variant::class.java),
            emptySet(), "variants")
    /**
     * WarrantyProduct appears both as a single value in warrantyLine and as list elements in
     * warrantyProducts, hence two separate delegates.
     */
    private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
            moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")
    private val nullableListOfWarrantyProductAdapter: JsonAdapter<List<WarrantyProduct>?> =
            moshi.adapter(
            Types.newParameterizedType(List::class.java, WarrantyProduct::class.java),
            emptySet(), "warrantyProducts")
    /**
     * Lazily filled cache of the reflective constructor used whenever some constructor key is
     * missing. Volatile makes a stored value visible to other threads. Two threads racing on first
     * use may both perform the lookup, which only repeats the same work and stores an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<ProductItem>? = null

    /**
     * Returns the fixed text GeneratedJsonAdapter(ProductItem). The builder capacity 33 equals
     * that text's length (20 + 1 + 11 + 1), so the builder never grows.
     */
    override fun toString(): String {
        return StringBuilder(33).run {
          append("GeneratedJsonAdapter").append('(').append("ProductItem").append(')').toString()
        }
    }
    
    /**
     * Reads one JSON object into a ProductItem in three phases: collect every known key into a
     * local, build the instance from the four constructor keys, then copy the other locals onto
     * its mutable properties. When a key appears twice, the later value overwrites the earlier
     * one, because each branch simply reassigns its local. The reader must sit at the start of an
     * object, otherwise beginObject throws.
     */
    override fun fromJson(reader: JsonReader): ProductItem {
        reader.beginObject()
        // Bit i of mask stays 1 while constructor parameter i (productId, productName,
        // productImageUrl, branches) has not been read, and the branch that reads it clears that
        // bit. Starting from -1 sets every bit, so all four parameters count as missing until
        // seen.
        var mask = -1
        var productId: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        var branches: List<StockAvailability>? = null
        // From here on, each nullable non-constructor key pairs a value local with a Set flag of 0
        // or 1. In the apply block the flag, not the value, decides whether the property is
        // overwritten. As a result, an explicit JSON null clears the property, while an absent key
        // leaves whatever the constructor set.
        var clickAndCollect: String? = null
        var clickAndCollectSet = 0
        var hierarchy: List<ProductHierarchy>? = null
        var hierarchySet = 0
        var productBarcode: String? = null
        var productBarcodeSet = 0
        var associationBadge: Badge? = null
        var associationBadgeSet = 0
        var brandCode: String? = null
        var brandCodeSet = 0
        var brandDescription: String? = null
        var brandDescriptionSet = 0
        var categoryHierarchy: List<Category>? = null
        var categoryHierarchySet = 0
        var categoryId: String? = null
        var categoryIdSet = 0
        var colourAttribute: String? = null
        var colourAttributeSet = 0
        var colourDescription: String? = null
        var colourDescriptionSet = 0
        var deliveryPromise: DeliveryPromise? = null
        var deliveryPromiseSet = 0
        var deliveryTime: String? = null
        var deliveryTimeSet = 0
        var dyWidgetId: String? = null
        var dyWidgetIdSet = 0
        var featureList: List<String>? = null
        var featureListSet = 0
        var features: String? = null
        var featuresSet = 0
        var giftCardRestricted: String? = null
        var giftCardRestrictedSet = 0
        // Keys backed by non-null properties get no Set flag: their branches never store null into
        // the local, so a null here can only mean the key was absent.
        var hasSizingChart: Boolean? = null
        var imageUrls: ArrayList<String>? = null
        var imageUrlsSet = 0
        var inventory: Inventory? = null
        var inventorySet = 0
        var isDigital: Boolean? = null
        var isGiftcard: Boolean? = null
        var isInCompareTray: Boolean? = null
        var isLiked: Boolean? = null
        var isMarketPlace: Boolean? = null
        var isMaster: Boolean? = null
        var isNotificationClicked: Boolean? = null
        var itemKey: Int? = null
        var lastViewedTimeStamp: Long? = null
        var lastViewedTimeStampSet = 0
        var manufacturerSku: String? = null
        var manufacturerSkuSet = 0
        var manufacturerWarranty: Int? = null
        var manufacturerWarrantySet = 0
        var masterProductId: String? = null
        var masterProductIdSet = 0
        var mdmProductId: String? = null
        var mdmProductIdSet = 0
        var notificationKeyId: Int? = null
        var notificationKeyIdSet = 0
        var nowCheaperLastViewedPriceInfo: ProductPriceInfo? = null
        var nowCheaperLastViewedPriceInfoSet = 0
        var nowCheaperLastViewedTimeStamp: Long? = null
        var nowCheaperLastViewedTimeStampSet = 0
        var partPayRestricted: String? = null
        var partPayRestrictedSet = 0
        var priceInfo: ProductPriceInfo? = null
        var priceInfoSet = 0
        var productBadges: ArrayList<ProductBadge>? = null
        var productBadgesSet = 0
        var productDescription: String? = null
        var productDescriptionSet = 0
        var productIcons: ArrayList<ProductBadge>? = null
        var productIconsSet = 0
        var productKey: Int? = null
        var productSet: Boolean? = null
        var promotions: ArrayList<Promotion>? = null
        var promotionsSet = 0
        var rank: Int? = null
        var rankSet = 0
        var rating: Float? = null
        var ratingSet = 0
        var ratings: Ratings? = null
        var ratingsSet = 0
        var refinementColour: String? = null
        var refinementColourSet = 0
        var reviewCount: Int? = null
        var reviewCountSet = 0
        var searchAttributionToken: String? = null
        var searchAttributionTokenSet = 0
        var selected: Boolean? = null
        var shippingConfig: ShippingConfig? = null
        var shippingConfigSet = 0
        var shippingSize: String? = null
        var shippingSizeSet = 0
        var show: Boolean? = null
        var sizeAttribute: String? = null
        var sizeAttributeSet = 0
        var sizeChartURL: String? = null
        var sizeChartURLSet = 0
        var sizeDescription: String? = null
        var sizeDescriptionSet = 0
        var soldOnline: String? = null
        var soldOnlineSet = 0
        var subClassId: String? = null
        var subClassIdSet = 0
        var updatedOn: Long? = null
        var updatedOnSet = 0
        var variantGroupId: String? = null
        var variantGroupIdSet = 0
        var variants: ArrayList<Variant>? = null
        var variantsSet = 0
        var vendorCountryCode: String? = null
        var vendorCountryCodeSet = 0
        var vendorCountryName: String? = null
        var vendorCountryNameSet = 0
        var vendorName: String? = null
        var vendorNameSet = 0
        var visibleImageUrl: String? = null
        var visibleImageUrlSet = 0
        var warrantyLine: WarrantyProduct? = null
        var warrantyLineSet = 0
        var warrantyProducts: List<WarrantyProduct>? = null
        var warrantyProductsSet = 0
        var wishlistLastPriceDropTimeStamp: Long? = null
        var wishlistLastPriceDropTimeStampSet = 0
        var wishlistLastViewedPriceInfo: ProductPriceInfo? = null
        var wishlistLastViewedPriceInfoSet = 0
        var wishlistLastViewedTimeStamp: Long? = null
        var wishlistLastViewedTimeStampSet = 0
        var wishlistShow: Boolean? = null
        
        // Runs until the object's closing brace, handling one name and its value per pass.
        while (reader.hasNext()) {
            // Each returned index is the position of the matched name in options. The -1 branch
            // takes any name outside the table and skips it together with its value, so extra keys
            // are ignored. A reader configured to fail on unknown names throws from skipValue
            // instead.
            when (reader.selectName(options)) {
                // productId is the only constructor key that rejects null. A JSON null throws
                // through Util.unexpectedNull, which names both the property and the JSON key,
                // before the mask bit is cleared.
                0 -> { productId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productId", "productId", reader)
                        // 0xfffffffe clears only bit 0; for example, reading productId first turns
                        // mask from -1 into -2.
                        mask = mask and 0xfffffffe.toInt() }
                // productName, productImageUrl and branches accept null. Their masks 0xfffffffd,
                // 0xfffffffb and 0xfffffff7 clear bits 1, 2 and 3, so a JSON null still counts as
                // present and replaces the constructor default.
                1 -> { productName = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffffd.toInt() }
                2 -> { productImageUrl = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffffb.toInt() }
                3 -> { branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
                        mask = mask and 0xfffffff7.toInt() }
                // The value may be null; the flag records only that the key was seen, which the
                // apply block later relies on.
                4 -> { clickAndCollect = nullableStringAdapter.fromJson(reader)
                        clickAndCollectSet = 0x1 }
                5 -> { hierarchy = nullableListOfProductHierarchyAdapter.fromJson(reader)
                        hierarchySet = 0x1 }
                6 -> { productBarcode = nullableStringAdapter.fromJson(reader)
                        productBarcodeSet = 0x1 }
                7 -> { associationBadge = nullableBadgeAdapter.fromJson(reader)
                        associationBadgeSet = 0x1 }
                8 -> { brandCode = nullableStringAdapter.fromJson(reader)
                        brandCodeSet = 0x1 }
                9 -> { brandDescription = nullableStringAdapter.fromJson(reader)
                        brandDescriptionSet = 0x1 }
                10 -> { categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
                        categoryHierarchySet = 0x1 }
                11 -> { categoryId = nullableStringAdapter.fromJson(reader)
                        categoryIdSet = 0x1 }
                12 -> { colourAttribute = nullableStringAdapter.fromJson(reader)
                        colourAttributeSet = 0x1 }
                13 -> { colourDescription = nullableStringAdapter.fromJson(reader)
                        colourDescriptionSet = 0x1 }
                14 -> { deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
                        deliveryPromiseSet = 0x1 }
                15 -> { deliveryTime = nullableStringAdapter.fromJson(reader)
                        deliveryTimeSet = 0x1 }
                16 -> { dyWidgetId = nullableStringAdapter.fromJson(reader)
                        dyWidgetIdSet = 0x1 }
                17 -> { featureList = nullableListOfStringAdapter.fromJson(reader)
                        featureListSet = 0x1 }
                18 -> { features = nullableStringAdapter.fromJson(reader)
                        featuresSet = 0x1 }
                19 -> { giftCardRestricted = nullableStringAdapter.fromJson(reader)
                        giftCardRestrictedSet = 0x1 }
                // A null from the delegate becomes an exception, so this local is non-null exactly
                // when the key was present.
                20 -> hasSizingChart = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasSizingChart", "hasSizingChart", reader)
                21 -> { imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
                        imageUrlsSet = 0x1 }
                22 -> { inventory = nullableInventoryAdapter.fromJson(reader)
                        inventorySet = 0x1 }
                23 -> isDigital = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDigital", "isDigital", reader)
                24 -> isGiftcard = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isGiftcard", "isGiftcard", reader)
                25 -> isInCompareTray = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isInCompareTray", "isInCompareTray", reader)
                26 -> isLiked = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLiked", "isLiked", reader)
                27 -> isMarketPlace = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMarketPlace", "isMarketPlace", reader)
                // The error names the property isMasterProduct, while the JSON key stays isMaster.
                28 -> isMaster = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMasterProduct", "isMaster", reader)
                29 -> isNotificationClicked = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isNotificationClicked", "isNotificationClicked", reader)
                // itemKey follows the same rule as the Boolean keys: null aborts the read, and
                // absence leaves the property as constructed.
                30 -> itemKey = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemKey", "itemKey", reader)
                31 -> { lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                        lastViewedTimeStampSet = 0x1 }
                32 -> { manufacturerSku = nullableStringAdapter.fromJson(reader)
                        manufacturerSkuSet = 0x1 }
                33 -> { manufacturerWarranty = nullableIntAdapter.fromJson(reader)
                        manufacturerWarrantySet = 0x1 }
                34 -> { masterProductId = nullableStringAdapter.fromJson(reader)
                        masterProductIdSet = 0x1 }
                35 -> { mdmProductId = nullableStringAdapter.fromJson(reader)
                        mdmProductIdSet = 0x1 }
                36 -> { notificationKeyId = nullableIntAdapter.fromJson(reader)
                        notificationKeyIdSet = 0x1 }
                37 -> { nowCheaperLastViewedPriceInfo =
                                nullableProductPriceInfoAdapter.fromJson(reader)
                        nowCheaperLastViewedPriceInfoSet = 0x1 }
                38 -> { nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                        nowCheaperLastViewedTimeStampSet = 0x1 }
                39 -> { partPayRestricted = nullableStringAdapter.fromJson(reader)
                        partPayRestrictedSet = 0x1 }
                40 -> { priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
                        priceInfoSet = 0x1 }
                41 -> { productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                        productBadgesSet = 0x1 }
                42 -> { productDescription = nullableStringAdapter.fromJson(reader)
                        productDescriptionSet = 0x1 }
                // productIcons reuses the ProductBadge list delegate, so both keys decode the same
                // element shape.
                43 -> { productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                        productIconsSet = 0x1 }
                44 -> productKey = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productKey", "productKey", reader)
                45 -> productSet = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productSet", "productSet", reader)
                46 -> { promotions = nullableArrayListOfPromotionAdapter.fromJson(reader)
                        promotionsSet = 0x1 }
                47 -> { rank = nullableIntAdapter.fromJson(reader)
                        rankSet = 0x1 }
                48 -> { rating = nullableFloatAdapter.fromJson(reader)
                        ratingSet = 0x1 }
                49 -> { ratings = nullableRatingsAdapter.fromJson(reader)
                        ratingsSet = 0x1 }
                50 -> { refinementColour = nullableStringAdapter.fromJson(reader)
                        refinementColourSet = 0x1 }
                51 -> { reviewCount = nullableIntAdapter.fromJson(reader)
                        reviewCountSet = 0x1 }
                52 -> { searchAttributionToken = nullableStringAdapter.fromJson(reader)
                        searchAttributionTokenSet = 0x1 }
                53 -> selected = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selected", "selected", reader)
                54 -> { shippingConfig = nullableShippingConfigAdapter.fromJson(reader)
                        shippingConfigSet = 0x1 }
                55 -> { shippingSize = nullableStringAdapter.fromJson(reader)
                        shippingSizeSet = 0x1 }
                56 -> show = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("show", "show", reader)
                57 -> { sizeAttribute = nullableStringAdapter.fromJson(reader)
                        sizeAttributeSet = 0x1 }
                58 -> { sizeChartURL = nullableStringAdapter.fromJson(reader)
                        sizeChartURLSet = 0x1 }
                59 -> { sizeDescription = nullableStringAdapter.fromJson(reader)
                        sizeDescriptionSet = 0x1 }
                60 -> { soldOnline = nullableStringAdapter.fromJson(reader)
                        soldOnlineSet = 0x1 }
                61 -> { subClassId = nullableStringAdapter.fromJson(reader)
                        subClassIdSet = 0x1 }
                62 -> { updatedOn = nullableLongAdapter.fromJson(reader)
                        updatedOnSet = 0x1 }
                63 -> { variantGroupId = nullableStringAdapter.fromJson(reader)
                        variantGroupIdSet = 0x1 }
                64 -> { variants = nullableArrayListOfVariantAdapter.fromJson(reader)
                        variantsSet = 0x1 }
                65 -> { vendorCountryCode = nullableStringAdapter.fromJson(reader)
                        vendorCountryCodeSet = 0x1 }
                66 -> { vendorCountryName = nullableStringAdapter.fromJson(reader)
                        vendorCountryNameSet = 0x1 }
                67 -> { vendorName = nullableStringAdapter.fromJson(reader)
                        vendorNameSet = 0x1 }
                68 -> { visibleImageUrl = nullableStringAdapter.fromJson(reader)
                        visibleImageUrlSet = 0x1 }
                69 -> { warrantyLine = nullableWarrantyProductAdapter.fromJson(reader)
                        warrantyLineSet = 0x1 }
                70 -> { warrantyProducts = nullableListOfWarrantyProductAdapter.fromJson(reader)
                        warrantyProductsSet = 0x1 }
                71 -> { wishlistLastPriceDropTimeStamp = nullableLongAdapter.fromJson(reader)
                        wishlistLastPriceDropTimeStampSet = 0x1 }
                72 -> { wishlistLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(
                        reader)
                        wishlistLastViewedPriceInfoSet = 0x1 }
                73 -> { wishlistLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                        wishlistLastViewedTimeStampSet = 0x1 }
                74 -> wishlistShow = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wishlistShow", "wishlistShow", reader)
                -1 -> { reader.skipName()
                        // Skipping the value consumes any nested object or array in full, so the
                        // loop resumes at the next key of this object.
                        reader.skipValue() }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        reader.endObject()
        // All four constructor parameters were present, so no defaults are needed.
        val result = if (mask == -16) {
          // With all four bits cleared, mask is -16 (0xfffffff0), so the Kotlin constructor is
          // called directly without reflection. The cast on productId holds because bit 0 is
          // cleared only after a non-null value was stored.
          ProductItem(
                  productId = productId as String,
                  productName = productName,
                  productImageUrl = productImageUrl,
                  branches = branches
          )
        } else {
          // Some constructor key was absent, so the Kotlin default-arguments constructor is looked
          // up once and cached. Its parameters are the four values, an int mask of which ones to
          // default, and a marker type that only keeps its signature distinct.
          val localConstructor: Constructor<ProductItem> = this.constructorRef ?: ProductItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // The mask is passed as is. For example, JSON holding only productId and branches leaves
          // bits 1 and 2 set, giving mask -10 (0xfffffff6), and the constructor supplies defaults
          // for productName and productImageUrl. The trailing null fills the marker parameter, and
          // reflective failures surface from newInstance as reflection exceptions.
          localConstructor.newInstance(
              productId,
              productName,
              productImageUrl,
              branches,
              mask,
                null
          )
        }
        // Copies the non-constructor keys onto the new instance. Flagged keys are assigned only
        // when seen, even if their value is null. Unflagged non-null keys use the elvis operator,
        // so an absent key just writes the property back to its current value.
        return result.apply {
            if (clickAndCollectSet != 0) {
                this.clickAndCollect = clickAndCollect
            }
            if (hierarchySet != 0) {
                this.hierarchy = hierarchy
            }
            if (productBarcodeSet != 0) {
                this.productBarcode = productBarcode
            }
            if (associationBadgeSet != 0) {
                this.associationBadge = associationBadge
            }
            if (brandCodeSet != 0) {
                this.brandCode = brandCode
            }
            if (brandDescriptionSet != 0) {
                this.brandDescription = brandDescription
            }
            if (categoryHierarchySet != 0) {
                this.categoryHierarchy = categoryHierarchy
            }
            if (categoryIdSet != 0) {
                this.categoryId = categoryId
            }
            if (colourAttributeSet != 0) {
                this.colourAttribute = colourAttribute
            }
            if (colourDescriptionSet != 0) {
                this.colourDescription = colourDescription
            }
            if (deliveryPromiseSet != 0) {
                this.deliveryPromise = deliveryPromise
            }
            if (deliveryTimeSet != 0) {
                this.deliveryTime = deliveryTime
            }
            if (dyWidgetIdSet != 0) {
                this.dyWidgetId = dyWidgetId
            }
            if (featureListSet != 0) {
                this.featureList = featureList
            }
            if (featuresSet != 0) {
                this.features = features
            }
            if (giftCardRestrictedSet != 0) {
                this.giftCardRestricted = giftCardRestricted
            }
            // hasSizingChart keeps the instance's existing value when the key was absent; a null
            // cannot reach here from JSON.
            this.hasSizingChart = hasSizingChart ?: this.hasSizingChart
            if (imageUrlsSet != 0) {
                this.imageUrls = imageUrls
            }
            if (inventorySet != 0) {
                this.inventory = inventory
            }
            this.isDigital = isDigital ?: this.isDigital
            this.isGiftcard = isGiftcard ?: this.isGiftcard
            this.isInCompareTray = isInCompareTray ?: this.isInCompareTray
            this.isLiked = isLiked ?: this.isLiked
            this.isMarketPlace = isMarketPlace ?: this.isMarketPlace
            // The JSON key isMaster lands on the property isMasterProduct.
            this.isMasterProduct = isMaster ?: this.isMasterProduct
            this.isNotificationClicked = isNotificationClicked ?: this.isNotificationClicked
            // itemKey and, below, productKey follow the same keep-if-absent rule as the Boolean
            // properties.
            this.itemKey = itemKey ?: this.itemKey
            if (lastViewedTimeStampSet != 0) {
                this.lastViewedTimeStamp = lastViewedTimeStamp
            }
            if (manufacturerSkuSet != 0) {
                this.manufacturerSku = manufacturerSku
            }
            if (manufacturerWarrantySet != 0) {
                this.manufacturerWarranty = manufacturerWarranty
            }
            if (masterProductIdSet != 0) {
                this.masterProductId = masterProductId
            }
            if (mdmProductIdSet != 0) {
                this.mdmProductId = mdmProductId
            }
            if (notificationKeyIdSet != 0) {
                this.notificationKeyId = notificationKeyId
            }
            if (nowCheaperLastViewedPriceInfoSet != 0) {
                this.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
            }
            if (nowCheaperLastViewedTimeStampSet != 0) {
                this.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
            }
            if (partPayRestrictedSet != 0) {
                this.partPayRestricted = partPayRestricted
            }
            if (priceInfoSet != 0) {
                this.priceInfo = priceInfo
            }
            if (productBadgesSet != 0) {
                this.productBadges = productBadges
            }
            if (productDescriptionSet != 0) {
                this.productDescription = productDescription
            }
            if (productIconsSet != 0) {
                this.productIcons = productIcons
            }
            this.productKey = productKey ?: this.productKey
            this.productSet = productSet ?: this.productSet
            if (promotionsSet != 0) {
                this.promotions = promotions
            }
            if (rankSet != 0) {
                this.rank = rank
            }
            if (ratingSet != 0) {
                this.rating = rating
            }
            if (ratingsSet != 0) {
                this.ratings = ratings
            }
            if (refinementColourSet != 0) {
                this.refinementColour = refinementColour
            }
            if (reviewCountSet != 0) {
                this.reviewCount = reviewCount
            }
            if (searchAttributionTokenSet != 0) {
                this.searchAttributionToken = searchAttributionToken
            }
            // selected, show and wishlistShow likewise fall back to their current values when
            // their keys were absent.
            this.selected = selected ?: this.selected
            if (shippingConfigSet != 0) {
                this.shippingConfig = shippingConfig
            }
            if (shippingSizeSet != 0) {
                this.shippingSize = shippingSize
            }
            this.show = show ?: this.show
            if (sizeAttributeSet != 0) {
                this.sizeAttribute = sizeAttribute
            }
            if (sizeChartURLSet != 0) {
                this.sizeChartURL = sizeChartURL
            }
            if (sizeDescriptionSet != 0) {
                this.sizeDescription = sizeDescription
            }
            if (soldOnlineSet != 0) {
                this.soldOnline = soldOnline
            }
            if (subClassIdSet != 0) {
                this.subClassId = subClassId
            }
            if (updatedOnSet != 0) {
                this.updatedOn = updatedOn
            }
            if (variantGroupIdSet != 0) {
                this.variantGroupId = variantGroupId
            }
            if (variantsSet != 0) {
                this.variants = variants
            }
            if (vendorCountryCodeSet != 0) {
                this.vendorCountryCode = vendorCountryCode
            }
            if (vendorCountryNameSet != 0) {
                this.vendorCountryName = vendorCountryName
            }
            if (vendorNameSet != 0) {
                this.vendorName = vendorName
            }
            if (visibleImageUrlSet != 0) {
                this.visibleImageUrl = visibleImageUrl
            }
            if (warrantyLineSet != 0) {
                this.warrantyLine = warrantyLine
            }
            if (warrantyProductsSet != 0) {
                this.warrantyProducts = warrantyProducts
            }
            if (wishlistLastPriceDropTimeStampSet != 0) {
                this.wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp
            }
            if (wishlistLastViewedPriceInfoSet != 0) {
                this.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
            }
            if (wishlistLastViewedTimeStampSet != 0) {
                this.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
            }
            // Last assignment of the block; apply returns the same instance, and fromJson returns
            // it.
            this.wishlistShow = wishlistShow ?: this.wishlistShow
        }
    }

    /**
     * Writes every property of a non-null ProductItem as one JSON object, using the same key names
     * that fromJson reads. Null property values are passed to the delegates, and the writer's null
     * setting decides whether those keys appear. When nulls are serialized, reading the output
     * back clears all four mask bits and takes the direct constructor path. When nulls are
     * dropped, a null constructor value comes back as that parameter's default instead.
     */
    override fun toJson(writer: JsonWriter, value: ProductItem?) {
        // This adapter never writes a JSON null for the whole object; wrapping it with nullSafe
        // adds that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // Each name call is paired with exactly one value write; dropping either half leaves the
        // writer expecting a value, and the next name or endObject then throws.
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value.productName)
        writer.name("productImageUrl")
        nullableStringAdapter.toJson(writer, value.productImageUrl)
        writer.name("branches")
        nullableListOfStockAvailabilityAdapter.toJson(writer, value.branches)
        writer.name("clickAndCollect")
        nullableStringAdapter.toJson(writer, value.clickAndCollect)
        writer.name("hierarchy")
        nullableListOfProductHierarchyAdapter.toJson(writer, value.hierarchy)
        writer.name("productBarcode")
        nullableStringAdapter.toJson(writer, value.productBarcode)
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
        // hasSizingChart and the other primitive-backed properties always produce a value, so
        // their keys appear in every output.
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
        // Writes isMasterProduct under the key isMaster, the name fromJson matches at index 28.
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
        // productIcons is written with the same ProductBadge delegate as productBadges.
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
        booleanAdapter.toJson(writer, value.wishlistShow)
        // Closes the object opened by beginObject, so the writer's nesting is balanced when
        // control returns to the caller.
        writer.endObject()
    }
}
