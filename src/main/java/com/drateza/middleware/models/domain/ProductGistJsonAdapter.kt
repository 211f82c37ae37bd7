/*
 * Converts ProductGist objects to and from JSON with Moshi. Reading is one pass over the object's
 * keys: each key is matched by its position in a fixed name table, decoded by a delegate adapter
 * built once in the constructor, and held in a local variable. The first seven keys then go to the
 * constructor, either directly or through a cached reflective constructor that fills in defaults.
 * The remaining keys become property assignments, made only when the key was seen. Writing emits
 * every property under the same JSON names and in the same order as the name table, so the output
 * can be read back by this adapter.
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
 * Keeps one delegate adapter for each distinct value type, shared by every key of that type, plus
 * the name table and a cached constructor. fromJson and toJson work only on their own locals and
 * the reader or writer passed in, so calls share no per-call state.
 */
class ProductGistJsonAdapter(moshi: Moshi) : JsonAdapter<ProductGist>() {
    @Volatile
    private var constructorRef: Constructor<ProductGist>? = null

    /**
     * Each name's position is the index selectName returns, and fromJson numbers its branches to
     * match: "productId" is 0, "hierarchy" is 6 and "wishlistShow" is 74. Inserting or reordering
     * a name shifts every later index, so the branches must be renumbered with it. The first seven
     * names also line up with bits 0 to 6 of the mask in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "productId", "productName", "productImageUrl", "branches", "productBarcode",
            "clickAndCollect", "hierarchy", "associationBadge", "brandCode",
            "brandDescription", "categoryHierarchy", "categoryId", "colourAttribute",
            "colourDescription", "deliveryPromise", "deliveryTime", "dyWidgetId",
            "featureList", "features", "giftCardRestricted", "hasSizingChart", "imageUrls",
            "inventory", "isDigital", "isGiftcard", "isInCompareTray", "isLiked",
            "isMarketPlace", "isMaster", "isNotificationClicked", "itemKey",
            "lastViewedTimeStamp", "manufacturerSku", "manufacturerWarranty",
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
            "wishlistLastViewedTimeStamp", "wishlistShow"
        )

    /**
     * Declared for a non-null String, yet fromJson still checks productId for null after reading
     * it and throws, because productId must arrive as a real string.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * One instance serves every nullable string key, not only productName; the name in the lookup
     * is only a label. Its result is stored as is, so a JSON null becomes a null property value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productName")
    /**
     * Types.newParameterizedType builds List<StockAvailability>, so Moshi decodes each element
     * with the adapter it has for StockAvailability. The result is passed to the constructor as
     * branches.
     */
    private val nullableListOfStockAvailabilityAdapter:
            JsonAdapter<List<StockAvailability>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, StockAvailability::class.java
            ), emptySet(), "branches"
        )
    /**
     * Builds the element-typed list adapter for hierarchy, the last of the seven constructor
     * parameters.
     */
    private val nullableListOfProductHierarchyAdapter:
            JsonAdapter<List<ProductHierarchy>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ProductHierarchy::class.java
            ), emptySet(), "hierarchy"
        )
    /**
     * Decodes a single Badge object for associationBadge, the first key handled as a property
     * assignment rather than a constructor argument.
     */
    private val badgeAdapter: JsonAdapter<Badge?> =
        moshi.adapter(Badge::class.java, emptySet(), "associationBadge")
    /**
     * Used only for categoryHierarchy; its result is applied only when that key was present.
     */
    private val listOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Category::class.java
            ), emptySet(), "categoryHierarchy"
        )
    /**
     * Decodes the deliveryPromise object; a JSON null stores null in the property, because its
     * presence flag is still set.
     */
    private val deliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
        moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")
    /**
     * Used only for featureList. imageUrls uses the separate ArrayList adapter below, so that its
     * decoded value fits the ArrayList<String> local it is stored in.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, String::class.java
            ), emptySet(), "featureList"
        )
    /**
     * Primitive boolean adapter shared by hasSizingChart, isDigital, isGiftcard, isInCompareTray,
     * isLiked, isMarketPlace, isMaster, isNotificationClicked, productSet, selected, show and
     * wishlistShow. fromJson treats a null result for any of these twelve keys as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasSizingChart")
    /**
     * Requested as ArrayList<String> for imageUrls, matching the type of the local and of the
     * property it is assigned to.
     */
    private val arrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, String::class.java
            ), emptySet(), "imageUrls"
        )
    /**
     * Decodes inventory; the result is stored without a null check.
     */
    private val nullableInventoryAdapter: JsonAdapter<Inventory?> =
        moshi.adapter(Inventory::class.java, emptySet(), "inventory")
    /**
     * Primitive int adapter for the two required integers, itemKey and productKey; fromJson throws
     * on either being null. Optional integers go through nullableIntAdapter instead.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "itemKey")
    /**
     * Reads boxed Long values, and its results are stored without a null check. It is shared by
     * lastViewedTimeStamp, nowCheaperLastViewedTimeStamp, updatedOn,
     * wishlistLastPriceDropTimeStamp and wishlistLastViewedTimeStamp.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastViewedTimeStamp")
    /**
     * Boxed Int adapter shared by manufacturerWarranty, notificationKeyId, rank and reviewCount,
     * whose values may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "manufacturerWarranty")
    /**
     * One instance decodes all three price-info keys: nowCheaperLastViewedPriceInfo, priceInfo and
     * wishlistLastViewedPriceInfo.
     */
    private val productPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
        moshi.adapter(
            ProductPriceInfo::class.java, emptySet(), "nowCheaperLastViewedPriceInfo"
        )
    /**
     * Shared by productBadges and productIcons, since both keys hold lists of ProductBadge.
     */
    private val arrayListOfProductBadgeAdapter: JsonAdapter<ArrayList<ProductBadge>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, ProductBadge::class.java
            ), emptySet(), "productBadges"
        )
    /**
     * Decodes promotions as an ArrayList of Promotion elements.
     */
    private val arrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, Promotion::class.java
            ), emptySet(), "promotions"
        )
    /**
     * Boxed Float adapter for rating, so a null result is stored rather than rejected.
     */
    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")
    /**
     * Decodes the ratings object, a separate key from the single float rating.
     */
    private val ratingsAdapter: JsonAdapter<Ratings?> =
        moshi.adapter(Ratings::class.java, emptySet(), "ratings")
    /**
     * Decodes shippingConfig; shippingSize is a plain string read through the shared string
     * adapter.
     */
    private val shippingConfigAdapter: JsonAdapter<ShippingConfig?> =
        moshi.adapter(ShippingConfig::class.java, emptySet(), "shippingConfig")
    /**
     * Decodes variants as an ArrayList of Variant elements.
     */
    private val arrayListOfVariantAdapter: JsonAdapter<ArrayList<Variant>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, Variant::class.java
            ), emptySet(), "variants"
        )
    /**
     * Reads one WarrantyProduct for warrantyLine, while warrantyProducts uses the list adapter
     * below for the same element type.
     */
    private val warrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
        moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")
    /**
     * Decodes warrantyProducts as a List of WarrantyProduct, the second-to-last list-typed key in
     * the table.
     */
    private val listOfWarrantyProductAdapter:
            JsonAdapter<List<WarrantyProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, WarrantyProduct::class.java
            ), emptySet(), "warrantyProducts"
        )

    /**
     * The capacity 33 matches the finished text exactly: a 21-character prefix, the 11 characters
     * of ProductGist and the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProductGist").append(')')
    }

    /**
     * Works in three stages: read every key into locals, build the object from the first seven,
     * then assign the rest as properties. Keys may come in any order. A repeated key simply
     * overwrites its local, so the last occurrence wins. A JSON null for productId, any of the
     * required booleans, itemKey or productKey throws at once, and none of the object is built.
     */
    override fun fromJson(reader: JsonReader): ProductGist {
        // The seven locals from productId through hierarchy become constructor arguments. Every
        // other local is applied to the constructed object inside the apply block at the end.
        var productId: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        var branches: List<StockAvailability>? = null
        var productBarcode: String? = null
        var clickAndCollect: String? = null
        var hierarchy: List<ProductHierarchy>? = null
        // Each *Set flag records that its key appeared, even with a null value. For example,
        // "brandCode": null sets brandCodeSet, and the property is overwritten with null. If
        // brandCode is absent, the property keeps whatever value the constructor gave it.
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
        // Required values such as hasSizingChart need no flag. Reading a null for them throws, so
        // after the loop a null local can only mean the key was absent.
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
        // This local holds the JSON key "productSet", a required boolean. It is not a presence
        // flag like the *Set locals around it.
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
        // Bits 0-6 are cleared as the matching constructor parameters are read
        var mask0 = -1
        // beginObject consumes the opening brace and throws if the next token is not an object, so
        // arrays or primitives never reach the loop.
        reader.beginObject()
        // Each pass consumes exactly one name and its value. The loop ends when hasNext finds the
        // closing brace.
        while (reader.hasNext()) {
            // selectName returns the matching position in options, or -1 for any name not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed. skipName drops the unknown key, and skipValue drops
                    // its whole value, including nested arrays or objects, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                    // Util.unexpectedNull builds a JsonDataException naming the property, the JSON
                    // key and the reader's path.
                    if (productId == null) {
                        throw Util.unexpectedNull(
                            "productId", "productId", reader
                        )
                    }
                    // Clearing bit 0 turns -1 into -2. When all seven constructor keys have been
                    // read, bits 0 to 6 are clear and mask0 is -128.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    // Bit 1 is cleared even when productName is null, because the mask tracks
                    // whether the key was present, not whether its value was non-null.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    productImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
                    // 8 is bit 3. Together with the 1, 2 and 4 above, this follows the key order
                    // in options.
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    productBarcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    clickAndCollect = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    hierarchy = nullableListOfProductHierarchyAdapter.fromJson(reader)
                    // 0x40 is bit 6, the last constructor parameter. Clearing it completes the set
                    // whose removal from -1 gives -128.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // From index 7 onward, values are tracked by flags rather than mask bits,
                    // because they are assigned after construction instead of passed in.
                    associationBadge = badgeAdapter.fromJson(reader)
                    associationBadgeSet = true
                }
                8 -> {
                    brandCode = nullableStringAdapter.fromJson(reader)
                    brandCodeSet = true
                }
                9 -> {
                    brandDescription = nullableStringAdapter.fromJson(reader)
                    brandDescriptionSet = true
                }
                10 -> {
                    categoryHierarchy = listOfCategoryAdapter.fromJson(reader)
                    categoryHierarchySet = true
                }
                11 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    categoryIdSet = true
                }
                12 -> {
                    colourAttribute = nullableStringAdapter.fromJson(reader)
                    colourAttributeSet = true
                }
                13 -> {
                    colourDescription = nullableStringAdapter.fromJson(reader)
                    colourDescriptionSet = true
                }
                14 -> {
                    deliveryPromise = deliveryPromiseAdapter.fromJson(reader)
                    deliveryPromiseSet = true
                }
                15 -> {
                    deliveryTime = nullableStringAdapter.fromJson(reader)
                    deliveryTimeSet = true
                }
                16 -> {
                    dyWidgetId = nullableStringAdapter.fromJson(reader)
                    dyWidgetIdSet = true
                }
                17 -> {
                    featureList = listOfStringAdapter.fromJson(reader)
                    featureListSet = true
                }
                18 -> {
                    features = nullableStringAdapter.fromJson(reader)
                    featuresSet = true
                }
                19 -> {
                    giftCardRestricted = nullableStringAdapter.fromJson(reader)
                    giftCardRestrictedSet = true
                }
                20 -> {
                    hasSizingChart = booleanAdapter.fromJson(reader)
                    // Throws on null rather than leaving the local null, since after the loop a
                    // null local is read as an absent key.
                    if (hasSizingChart == null) {
                        throw Util.unexpectedNull(
                            "hasSizingChart", "hasSizingChart", reader
                        )
                    }
                }
                21 -> {
                    imageUrls = arrayListOfStringAdapter.fromJson(reader)
                    imageUrlsSet = true
                }
                22 -> {
                    inventory = nullableInventoryAdapter.fromJson(reader)
                    inventorySet = true
                }
                23 -> {
                    isDigital = booleanAdapter.fromJson(reader)
                    if (isDigital == null) {
                        throw Util.unexpectedNull(
                            "isDigital", "isDigital", reader
                        )
                    }
                }
                24 -> {
                    isGiftcard = booleanAdapter.fromJson(reader)
                    if (isGiftcard == null) {
                        throw Util.unexpectedNull(
                            "isGiftcard", "isGiftcard", reader
                        )
                    }
                }
                25 -> {
                    isInCompareTray = booleanAdapter.fromJson(reader)
                    if (isInCompareTray == null) {
                        throw Util.unexpectedNull(
                            "isInCompareTray", "isInCompareTray", reader
                        )
                    }
                }
                26 -> {
                    isLiked = booleanAdapter.fromJson(reader)
                    if (isLiked == null) {
                        throw Util.unexpectedNull(
                            "isLiked", "isLiked", reader
                        )
                    }
                }
                27 -> {
                    isMarketPlace = booleanAdapter.fromJson(reader)
                    if (isMarketPlace == null) {
                        throw Util.unexpectedNull(
                            "isMarketPlace", "isMarketPlace", reader
                        )
                    }
                }
                28 -> {
                    isMaster = booleanAdapter.fromJson(reader)
                    if (isMaster == null) {
                        // The property is isMasterProduct while the JSON key is isMaster, so the
                        // error names each separately.
                        throw Util.unexpectedNull(
                            "isMasterProduct", "isMaster", reader
                        )
                    }
                }
                29 -> {
                    isNotificationClicked = booleanAdapter.fromJson(reader)
                    if (isNotificationClicked == null) {
                        throw Util.unexpectedNull(
                            "isNotificationClicked", "isNotificationClicked",
                            reader
                        )
                    }
                }
                30 -> {
                    // itemKey is one of the two required integers; a null here throws before any
                    // object is built.
                    itemKey = intAdapter.fromJson(reader)
                    if (itemKey == null) {
                        throw Util.unexpectedNull("itemKey", "itemKey", reader)
                    }
                }
                31 -> {
                    // Timestamps go through the boxed Long adapter with no null check, so a null
                    // value is stored and the flag still marks the key as present.
                    lastViewedTimeStamp = longAdapter.fromJson(reader)
                    lastViewedTimeStampSet = true
                }
                32 -> {
                    manufacturerSku = nullableStringAdapter.fromJson(reader)
                    manufacturerSkuSet = true
                }
                33 -> {
                    // Optional integer: a null result is kept, and the flag means it will
                    // overwrite the property.
                    manufacturerWarranty = nullableIntAdapter.fromJson(reader)
                    manufacturerWarrantySet = true
                }
                34 -> {
                    masterProductId = nullableStringAdapter.fromJson(reader)
                    masterProductIdSet = true
                }
                35 -> {
                    mdmProductId = nullableStringAdapter.fromJson(reader)
                    mdmProductIdSet = true
                }
                36 -> {
                    notificationKeyId = nullableIntAdapter.fromJson(reader)
                    notificationKeyIdSet = true
                }
                37 -> {
                    nowCheaperLastViewedPriceInfo =
                        productPriceInfoAdapter.fromJson(reader)
                    nowCheaperLastViewedPriceInfoSet = true
                }
                38 -> {
                    nowCheaperLastViewedTimeStamp = longAdapter.fromJson(reader)
                    nowCheaperLastViewedTimeStampSet = true
                }
                39 -> {
                    partPayRestricted = nullableStringAdapter.fromJson(reader)
                    partPayRestrictedSet = true
                }
                40 -> {
                    priceInfo = productPriceInfoAdapter.fromJson(reader)
                    priceInfoSet = true
                }
                41 -> {
                    // productBadges and productIcons, at index 43, share this adapter but fill
                    // separate locals and flags.
                    productBadges = arrayListOfProductBadgeAdapter.fromJson(reader)
                    productBadgesSet = true
                }
                42 -> {
                    productDescription = nullableStringAdapter.fromJson(reader)
                    productDescriptionSet = true
                }
                43 -> {
                    productIcons = arrayListOfProductBadgeAdapter.fromJson(reader)
                    productIconsSet = true
                }
                44 -> {
                    // Required int like itemKey; a null result throws.
                    productKey = intAdapter.fromJson(reader)
                    if (productKey == null) {
                        throw Util.unexpectedNull(
                            "productKey", "productKey", reader
                        )
                    }
                }
                45 -> {
                    // Reads the boolean stored under the JSON key productSet. A null result
                    // throws, like the other required booleans.
                    productSet = booleanAdapter.fromJson(reader)
                    if (productSet == null) {
                        throw Util.unexpectedNull(
                            "productSet", "productSet", reader
                        )
                    }
                }
                46 -> {
                    promotions = arrayListOfPromotionAdapter.fromJson(reader)
                    promotionsSet = true
                }
                47 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    rankSet = true
                }
                48 -> {
                    // A boxed Float: a null value is assigned, because ratingSet is raised either
                    // way.
                    rating = floatAdapter.fromJson(reader)
                    ratingSet = true
                }
                49 -> {
                    ratings = ratingsAdapter.fromJson(reader)
                    ratingsSet = true
                }
                50 -> {
                    refinementColour = nullableStringAdapter.fromJson(reader)
                    refinementColourSet = true
                }
                51 -> {
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    reviewCountSet = true
                }
                52 -> {
                    searchAttributionToken = nullableStringAdapter.fromJson(reader)
                    searchAttributionTokenSet = true
                }
                53 -> {
                    // Required boolean; a null result throws.
                    selected = booleanAdapter.fromJson(reader)
                    if (selected == null) {
                        throw Util.unexpectedNull(
                            "selected", "selected", reader
                        )
                    }
                }
                54 -> {
                    shippingConfig = shippingConfigAdapter.fromJson(reader)
                    shippingConfigSet = true
                }
                55 -> {
                    shippingSize = nullableStringAdapter.fromJson(reader)
                    shippingSizeSet = true
                }
                56 -> {
                    // Required boolean; a null result throws.
                    show = booleanAdapter.fromJson(reader)
                    if (show == null) {
                        throw Util.unexpectedNull("show", "show", reader)
                    }
                }
                57 -> {
                    sizeAttribute = nullableStringAdapter.fromJson(reader)
                    sizeAttributeSet = true
                }
                58 -> {
                    sizeChartURL = nullableStringAdapter.fromJson(reader)
                    sizeChartURLSet = true
                }
                59 -> {
                    sizeDescription = nullableStringAdapter.fromJson(reader)
                    sizeDescriptionSet = true
                }
                60 -> {
                    soldOnline = nullableStringAdapter.fromJson(reader)
                    soldOnlineSet = true
                }
                61 -> {
                    subClassId = nullableStringAdapter.fromJson(reader)
                    subClassIdSet = true
                }
                62 -> {
                    // updatedOn shares the Long adapter with the timestamp keys and follows the
                    // same flag rule.
                    updatedOn = longAdapter.fromJson(reader)
                    updatedOnSet = true
                }
                63 -> {
                    variantGroupId = nullableStringAdapter.fromJson(reader)
                    variantGroupIdSet = true
                }
                64 -> {
                    variants = arrayListOfVariantAdapter.fromJson(reader)
                    variantsSet = true
                }
                65 -> {
                    vendorCountryCode = nullableStringAdapter.fromJson(reader)
                    vendorCountryCodeSet = true
                }
                66 -> {
                    vendorCountryName = nullableStringAdapter.fromJson(reader)
                    vendorCountryNameSet = true
                }
                67 -> {
                    vendorName = nullableStringAdapter.fromJson(reader)
                    vendorNameSet = true
                }
                68 -> {
                    visibleImageUrl = nullableStringAdapter.fromJson(reader)
                    visibleImageUrlSet = true
                }
                69 -> {
                    // A single object here, unlike the list decoded for warrantyProducts at index
                    // 70.
                    warrantyLine = warrantyProductAdapter.fromJson(reader)
                    warrantyLineSet = true
                }
                70 -> {
                    warrantyProducts = listOfWarrantyProductAdapter.fromJson(reader)
                    warrantyProductsSet = true
                }
                71 -> {
                    wishlistLastPriceDropTimeStamp = longAdapter.fromJson(reader)
                    wishlistLastPriceDropTimeStampSet = true
                }
                72 -> {
                    wishlistLastViewedPriceInfo =
                        productPriceInfoAdapter.fromJson(reader)
                    wishlistLastViewedPriceInfoSet = true
                }
                73 -> {
                    wishlistLastViewedTimeStamp = longAdapter.fromJson(reader)
                    wishlistLastViewedTimeStampSet = true
                }
                74 -> {
                    // Index 74 is the last entry in options, so no index above it can reach this
                    // when.
                    wishlistShow = booleanAdapter.fromJson(reader)
                    if (wishlistShow == null) {
                        throw Util.unexpectedNull(
                            "wishlistShow", "wishlistShow", reader
                        )
                    }
                }
            }
        }
        // Runs only after hasNext has found no more names, so it consumes the object's closing
        // brace.
        reader.endObject()
        // -128 means every constructor parameter was present, so no defaults are needed
        val result: ProductGist = if (mask0 == -128) {
            // Direct call with no reflection. The cast on productId holds, because bit 0 is clear
            // only after its branch ran and passed the null check.
            ProductGist(
                productId = productId as String,
                productName = productName,
                productImageUrl = productImageUrl,
                branches = branches,
                productBarcode = productBarcode,
                clickAndCollect = clickAndCollect,
                hierarchy = hierarchy
            )
        } else {
            // Example: an object with only productId and productName gives -1 with bits 0 and 1
            // cleared, which is -4, so this path runs. Bits 2 to 6 remain set, asking the
            // constructor to use the declared default for productImageUrl through hierarchy where
            // one exists. The signature lists the seven parameters, then the Int mask, then the
            // default-constructor marker type.
            val localConstructor: Constructor<ProductGist> = this.constructorRef
                ?: ProductGist::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order. Unread parameters are passed as null
            // and are replaced by defaults where their mask bit is set. The final null fills the
            // marker parameter. Reflection wraps any exception the constructor throws in an
            // InvocationTargetException.
            localConstructor.newInstance(
                productId, productName, productImageUrl, branches, productBarcode,
                clickAndCollect, hierarchy, mask0, null
            )
        }
        // apply runs on the constructed object and returns that same object. Every property not
        // covered by the constructor is therefore set here, after any initial values the class
        // gives them.
        return result.apply {
            // Assigned only when the key appeared, so an explicit JSON null clears the property
            // while an absent key leaves it unchanged.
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
            // The elvis keeps the property's current value when the key was absent. A present
            // value is always non-null, because a null read threw earlier.
            this.hasSizingChart = hasSizingChart ?: this.hasSizingChart
            if (imageUrlsSet) this.imageUrls = imageUrls
            if (inventorySet) this.inventory = inventory
            this.isDigital = isDigital ?: this.isDigital
            this.isGiftcard = isGiftcard ?: this.isGiftcard
            this.isInCompareTray = isInCompareTray ?: this.isInCompareTray
            this.isLiked = isLiked ?: this.isLiked
            this.isMarketPlace = isMarketPlace ?: this.isMarketPlace
            // The JSON key isMaster is stored in the property isMasterProduct; toJson writes it
            // back under isMaster.
            this.isMasterProduct = isMaster ?: this.isMasterProduct
            this.isNotificationClicked =
                isNotificationClicked ?: this.isNotificationClicked
            // Same fallback rule for the required int: an absent itemKey keeps the property's
            // existing value.
            this.itemKey = itemKey ?: this.itemKey
            if (lastViewedTimeStampSet) this.lastViewedTimeStamp = lastViewedTimeStamp
            if (manufacturerSkuSet) this.manufacturerSku = manufacturerSku
            if (manufacturerWarrantySet) this.manufacturerWarranty = manufacturerWarranty
            if (masterProductIdSet) this.masterProductId = masterProductId
            if (mdmProductIdSet) this.mdmProductId = mdmProductId
            if (notificationKeyIdSet) this.notificationKeyId = notificationKeyId
            // The flag decides the assignment, so a present null replaces any existing price info.
            if (nowCheaperLastViewedPriceInfoSet) {
                this.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
            }
            if (nowCheaperLastViewedTimeStampSet) {
                this.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
            }
            if (partPayRestrictedSet) this.partPayRestricted = partPayRestricted
            if (priceInfoSet) this.priceInfo = priceInfo
            if (productBadgesSet) this.productBadges = productBadges
            if (productDescriptionSet) this.productDescription = productDescription
            if (productIconsSet) this.productIcons = productIcons
            // An absent productKey keeps its current value, as with itemKey above.
            this.productKey = productKey ?: this.productKey
            // Assigns the boolean property productSet from the JSON value; this is not a presence
            // check.
            this.productSet = productSet ?: this.productSet
            if (promotionsSet) this.promotions = promotions
            if (rankSet) this.rank = rank
            if (ratingSet) this.rating = rating
            if (ratingsSet) this.ratings = ratings
            if (refinementColourSet) this.refinementColour = refinementColour
            if (reviewCountSet) this.reviewCount = reviewCount
            if (searchAttributionTokenSet) this.searchAttributionToken = searchAttributionToken
            // An absent selected key keeps the constructed object's value.
            this.selected = selected ?: this.selected
            if (shippingConfigSet) this.shippingConfig = shippingConfig
            if (shippingSizeSet) this.shippingSize = shippingSize
            // An absent show key keeps the constructed object's value.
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
            // A present null overwrites the property; an absent key leaves it untouched.
            if (wishlistLastPriceDropTimeStampSet) {
                this.wishlistLastPriceDropTimeStamp =
                    wishlistLastPriceDropTimeStamp
            }
            if (wishlistLastViewedPriceInfoSet) {
                this.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
            }
            if (wishlistLastViewedTimeStampSet) {
                this.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
            }
            // Last property assignment, for the last key in the table; the configured object is
            // then returned.
            this.wishlistShow = wishlistShow ?: this.wishlistShow
        }
    }

    /**
     * Writes all 75 keys in the same order as options, using the same shared delegate adapters as
     * fromJson. Property values that are null are written as nulls, and whether a name with a null
     * value appears in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProductGist?) {
        // A null object is rejected rather than written as JSON null. Callers who need null output
        // must wrap this adapter with nullSafe, as the message says.
        if (null == value_) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The object is opened here and closed only after the last key, so the keys in between are
        // written in a single object.
        writer.beginObject()
        // productId goes through the non-null string adapter, mirroring the required check in
        // fromJson.
        writer.name("productId").also { stringAdapter.toJson(writer, value_.productId) }
        writer.name("productName").also { nullableStringAdapter.toJson(writer, value_.productName) }
        writer.name("productImageUrl")
            .also { nullableStringAdapter.toJson(writer, value_.productImageUrl) }
        writer.name("branches")
            .also { nullableListOfStockAvailabilityAdapter.toJson(writer, value_.branches) }
        writer.name("productBarcode")
            .also { nullableStringAdapter.toJson(writer, value_.productBarcode) }
        writer.name("clickAndCollect")
            .also { nullableStringAdapter.toJson(writer, value_.clickAndCollect) }
        writer.name("hierarchy")
            .also { nullableListOfProductHierarchyAdapter.toJson(writer, value_.hierarchy) }
        writer.name("associationBadge")
            .also { badgeAdapter.toJson(writer, value_.associationBadge) }
        writer.name("brandCode").also { nullableStringAdapter.toJson(writer, value_.brandCode) }
        writer.name("brandDescription")
            .also { nullableStringAdapter.toJson(writer, value_.brandDescription) }
        writer.name("categoryHierarchy")
            .also { listOfCategoryAdapter.toJson(writer, value_.categoryHierarchy) }
        writer.name("categoryId").also { nullableStringAdapter.toJson(writer, value_.categoryId) }
        writer.name("colourAttribute")
            .also { nullableStringAdapter.toJson(writer, value_.colourAttribute) }
        writer.name("colourDescription")
            .also { nullableStringAdapter.toJson(writer, value_.colourDescription) }
        writer.name("deliveryPromise")
            .also { deliveryPromiseAdapter.toJson(writer, value_.deliveryPromise) }
        writer.name("deliveryTime").also { nullableStringAdapter.toJson(writer, value_.deliveryTime) }
        writer.name("dyWidgetId").also { nullableStringAdapter.toJson(writer, value_.dyWidgetId) }
        writer.name("featureList")
            .also { listOfStringAdapter.toJson(writer, value_.featureList) }
        writer.name("features").also { nullableStringAdapter.toJson(writer, value_.features) }
        writer.name("giftCardRestricted")
            .also { nullableStringAdapter.toJson(writer, value_.giftCardRestricted) }
        // Required booleans are written through the primitive adapter, just as they were read.
        writer.name("hasSizingChart").also { booleanAdapter.toJson(writer, value_.hasSizingChart) }
        writer.name("imageUrls").also { arrayListOfStringAdapter.toJson(writer, value_.imageUrls) }
        writer.name("inventory").also { nullableInventoryAdapter.toJson(writer, value_.inventory) }
        writer.name("isDigital").also { booleanAdapter.toJson(writer, value_.isDigital) }
        writer.name("isGiftcard").also { booleanAdapter.toJson(writer, value_.isGiftcard) }
        writer.name("isInCompareTray")
            .also { booleanAdapter.toJson(writer, value_.isInCompareTray) }
        writer.name("isLiked").also { booleanAdapter.toJson(writer, value_.isLiked) }
        writer.name("isMarketPlace").also { booleanAdapter.toJson(writer, value_.isMarketPlace) }
        // Writes the property isMasterProduct under the JSON key isMaster, so the output reads
        // back into the same property.
        writer.name("isMaster").also { booleanAdapter.toJson(writer, value_.isMasterProduct) }
        writer.name("isNotificationClicked")
            .also { booleanAdapter.toJson(writer, value_.isNotificationClicked) }
        // itemKey and productKey, below, are written with the primitive int adapter.
        writer.name("itemKey").also { intAdapter.toJson(writer, value_.itemKey) }
        // Timestamps are written through the boxed Long adapter, so a null property value reaches
        // the writer as null.
        writer.name("lastViewedTimeStamp")
            .also { longAdapter.toJson(writer, value_.lastViewedTimeStamp) }
        writer.name("manufacturerSku")
            .also { nullableStringAdapter.toJson(writer, value_.manufacturerSku) }
        writer.name("manufacturerWarranty")
            .also { nullableIntAdapter.toJson(writer, value_.manufacturerWarranty) }
        writer.name("masterProductId")
            .also { nullableStringAdapter.toJson(writer, value_.masterProductId) }
        writer.name("mdmProductId").also { nullableStringAdapter.toJson(writer, value_.mdmProductId) }
        writer.name("notificationKeyId")
            .also { nullableIntAdapter.toJson(writer, value_.notificationKeyId) }
        writer.name("nowCheaperLastViewedPriceInfo")
            .also {
                productPriceInfoAdapter.toJson(
                    writer, value_.nowCheaperLastViewedPriceInfo
                )
            }
        writer.name("nowCheaperLastViewedTimeStamp")
            .also {
                longAdapter.toJson(
                    writer,
                    value_.nowCheaperLastViewedTimeStamp
                )
            }
        writer.name("partPayRestricted")
            .also { nullableStringAdapter.toJson(writer, value_.partPayRestricted) }
        writer.name("priceInfo")
            .also { productPriceInfoAdapter.toJson(writer, value_.priceInfo) }
        // productBadges and productIcons share one adapter but are written under separate keys.
        writer.name("productBadges")
            .also {
                arrayListOfProductBadgeAdapter.toJson(
                    writer,
                    value_.productBadges
                )
            }
        writer.name("productDescription")
            .also { nullableStringAdapter.toJson(writer, value_.productDescription) }
        writer.name("productIcons")
            .also {
                arrayListOfProductBadgeAdapter.toJson(
                    writer,
                    value_.productIcons
                )
            }
        // The required productKey is written with the primitive int adapter.
        writer.name("productKey").also { intAdapter.toJson(writer, value_.productKey) }
        // Writes the boolean property productSet under its own key.
        writer.name("productSet").also { booleanAdapter.toJson(writer, value_.productSet) }
        writer.name("promotions")
            .also { arrayListOfPromotionAdapter.toJson(writer, value_.promotions) }
        writer.name("rank").also { nullableIntAdapter.toJson(writer, value_.rank) }
        writer.name("rating").also { floatAdapter.toJson(writer, value_.rating) }
        writer.name("ratings").also { ratingsAdapter.toJson(writer, value_.ratings) }
        writer.name("refinementColour")
            .also { nullableStringAdapter.toJson(writer, value_.refinementColour) }
        writer.name("reviewCount").also { nullableIntAdapter.toJson(writer, value_.reviewCount) }
        writer.name("searchAttributionToken")
            .also { nullableStringAdapter.toJson(writer, value_.searchAttributionToken) }
        writer.name("selected").also { booleanAdapter.toJson(writer, value_.selected) }
        writer.name("shippingConfig")
            .also { shippingConfigAdapter.toJson(writer, value_.shippingConfig) }
        writer.name("shippingSize").also { nullableStringAdapter.toJson(writer, value_.shippingSize) }
        writer.name("show").also { booleanAdapter.toJson(writer, value_.show) }
        writer.name("sizeAttribute").also { nullableStringAdapter.toJson(writer, value_.sizeAttribute) }
        writer.name("sizeChartURL").also { nullableStringAdapter.toJson(writer, value_.sizeChartURL) }
        writer.name("sizeDescription")
            .also { nullableStringAdapter.toJson(writer, value_.sizeDescription) }
        writer.name("soldOnline").also { nullableStringAdapter.toJson(writer, value_.soldOnline) }
        writer.name("subClassId").also { nullableStringAdapter.toJson(writer, value_.subClassId) }
        writer.name("updatedOn").also { longAdapter.toJson(writer, value_.updatedOn) }
        writer.name("variantGroupId")
            .also { nullableStringAdapter.toJson(writer, value_.variantGroupId) }
        writer.name("variants").also { arrayListOfVariantAdapter.toJson(writer, value_.variants) }
        writer.name("vendorCountryCode")
            .also { nullableStringAdapter.toJson(writer, value_.vendorCountryCode) }
        writer.name("vendorCountryName")
            .also { nullableStringAdapter.toJson(writer, value_.vendorCountryName) }
        writer.name("vendorName").also { nullableStringAdapter.toJson(writer, value_.vendorName) }
        writer.name("visibleImageUrl")
            .also { nullableStringAdapter.toJson(writer, value_.visibleImageUrl) }
        writer.name("warrantyLine")
            .also { warrantyProductAdapter.toJson(writer, value_.warrantyLine) }
        writer.name("warrantyProducts")
            .also {
                listOfWarrantyProductAdapter.toJson(
                    writer,
                    value_.warrantyProducts
                )
            }
        writer.name("wishlistLastPriceDropTimeStamp")
            .also {
                longAdapter.toJson(
                    writer,
                    value_.wishlistLastPriceDropTimeStamp
                )
            }
        writer.name("wishlistLastViewedPriceInfo")
            .also {
                productPriceInfoAdapter.toJson(
                    writer, value_.wishlistLastViewedPriceInfo
                )
            }
        writer.name("wishlistLastViewedTimeStamp")
            .also {
                longAdapter.toJson(
                    writer,
                    value_.wishlistLastViewedTimeStamp
                )
            }
        // wishlistShow is the last key, matching index 74 in options.
        writer.name("wishlistShow").also { booleanAdapter.toJson(writer, value_.wishlistShow) }
        // Closes the object opened by beginObject above.
        writer.endObject()
    }
}
