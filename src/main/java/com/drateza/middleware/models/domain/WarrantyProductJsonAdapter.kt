/*
 * Converts WarrantyProduct objects to and from JSON through Moshi, covering 76 keys split between
 * six constructor parameters and mutable body properties. fromJson matches each key by its
 * position in the options table and reads the value with a delegate adapter resolved once in the
 * constructor. It records what arrived: a bitmask for constructor parameters, and a Set flag or a
 * non-null local for body properties. It then builds the object, through the primary constructor
 * when all six parameters arrived or through a cached reflective defaults constructor otherwise,
 * and copies in only the body values that were present. toJson writes every property back in the
 * same key order.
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
 * The Moshi instance is a plain constructor parameter, not a property, so it is used only while
 * the delegate adapters below are resolved. Each delegate is looked up once per adapter instance
 * and then reused for every read and write.
 */
public class WarrantyProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WarrantyProduct>() {

    @Volatile
    private var constructorRef: Constructor<WarrantyProduct>? = null

    /**
     * Each name's position in this table is the branch number used by the when in fromJson.
     * Inserting, removing or reordering a name means renumbering every later branch, and for the
     * first six names also their mask bits. Entries are JSON keys, which need not match property
     * names: position 28, isMaster, fills isMasterProduct.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId",
        "productBarcode",
        "quantity",
        "productName",
        "cartItemId",
        "warrantyVariant",
        "associationBadge",
        "branches",
        "brandCode",
        "brandDescription",
        "categoryHierarchy",
        "categoryId",
        "colourAttribute",
        "colourDescription",
        "deliveryPromise",
        "deliveryTime",
        "dyWidgetId",
        "featureList",
        "features",
        "giftCardRestricted",
        "hasSizingChart",
        "imageUrls",
        "inventory",
        "isDigital",
        "isGiftcard",
        "isInCompareTray",
        "isLiked",
        "isMarketPlace",
        "isMaster",
        "isNotificationClicked",
        "itemKey",
        "lastViewedTimeStamp",
        "manufacturerSku",
        "manufacturerWarranty",
        "masterProductId",
        "mdmProductId",
        "notificationKeyId",
        "nowCheaperLastViewedPriceInfo",
        "nowCheaperLastViewedTimeStamp",
        "partPayRestricted",
        "priceInfo",
        "productBadges",
        "productDescription",
        "productIcons",
        "productImageUrl",
        "productKey",
        "productSet",
        "promotions",
        "rank",
        "rating",
        "ratings",
        "refinementColour",
        "reviewCount",
        "searchAttributionToken",
        "selected",
        "shippingConfig",
        "shippingSize",
        "show",
        "sizeAttribute",
        "sizeChartURL",
        "sizeDescription",
        "soldOnline",
        "subClassId",
        "updatedOn",
        "variantGroupId",
        "variants",
        "vendorCountryCode",
        "vendorCountryName",
        "vendorName",
        "visibleImageUrl",
        "warrantyLine",
        "warrantyProducts",
        "wishlistLastPriceDropTimeStamp",
        "wishlistLastViewedPriceInfo",
        "wishlistLastViewedTimeStamp",
        "wishlistShow"
    )

    /**
     * Used only for productId. The last argument labels lookup errors and nothing else.
     * nullableStringAdapter is built from the same String lookup and differs only in its Kotlin
     * type, which decides whether fromJson treats a null result as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productId"
    )

    /**
     * Shared by every optional String key, constructor parameters and body properties alike, so
     * the productBarcode label names only the first of many users.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productBarcode"
    )

    /**
     * Int::class.java is the primitive int type. This adapter serves quantity, itemKey and
     * productKey, and each of them raises an error when the read yields null. The optional int
     * keys go through nullableIntAdapter, which asks for the boxed Integer type instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "quantity"
    )

    /**
     * Feeds the sixth constructor parameter. A null read still clears that parameter's mask bit,
     * so the constructor receives null rather than its default.
     */
    private val nullableWarrantyVariantAdapter: JsonAdapter<WarrantyVariant?> =
        moshi.adapter(WarrantyVariant::class.java, emptySet(), "warrantyVariant")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> =
        moshi.adapter(Badge::class.java, emptySet(), "associationBadge")

    /**
     * Types.newParameterizedType keeps the element type, which a bare List class literal would
     * lose, so Moshi can resolve an element adapter for StockAvailability.
     */
    private val nullableListOfStockAvailabilityAdapter: JsonAdapter<List<StockAvailability>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StockAvailability::class.java
            ),
            emptySet(),
            "branches"
        )

    /**
     * Same parameterized pattern with Category elements. Only categoryHierarchy reads and writes
     * through it.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Category::class.java
        ),
        emptySet(),
        "categoryHierarchy"
    )

    private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
        moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")

    /**
     * List<String> is used by featureList. The similar imageUrls key goes through a separate
     * ArrayList-typed adapter, so the two cannot be swapped.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "featureList"
    )

    /**
     * Shared by all twelve required Boolean keys, from hasSizingChart to wishlistShow. None of
     * them has a nullable counterpart, so a JSON null for any of them ends the read with an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasSizingChart"
    )

    /**
     * ArrayList is used as the raw type to match the ArrayList type of the imageUrls local and
     * property, so the result can be assigned without a cast.
     */
    private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                String::class.java
            ),
            emptySet(),
            "imageUrls"
        )

    private val nullableInventoryAdapter: JsonAdapter<Inventory?> =
        moshi.adapter(Inventory::class.java, emptySet(), "inventory")

    /**
     * javaObjectType selects the boxed Long so the adapter can return null. It is shared by five
     * keys: lastViewedTimeStamp, nowCheaperLastViewedTimeStamp, updatedOn,
     * wishlistLastPriceDropTimeStamp and wishlistLastViewedTimeStamp.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "lastViewedTimeStamp"
    )

    /**
     * Boxed Integer type, shared by manufacturerWarranty, notificationKeyId, rank and reviewCount.
     * All four keep a null read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "manufacturerWarranty"
    )

    /**
     * Shared by three price keys: nowCheaperLastViewedPriceInfo, priceInfo and
     * wishlistLastViewedPriceInfo.
     */
    private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
        moshi.adapter(
            ProductPriceInfo::class.java,
            emptySet(),
            "nowCheaperLastViewedPriceInfo"
        )

    /**
     * Shared by productBadges and productIcons, which both hold ArrayList<ProductBadge>.
     */
    private val nullableArrayListOfProductBadgeAdapter: JsonAdapter<ArrayList<ProductBadge>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                ProductBadge::class.java
            ),
            emptySet(),
            "productBadges"
        )

    private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                Promotion::class.java
            ),
            emptySet(),
            "promotions"
        )

    /**
     * Boxed Float for the scalar rating key. The separate ratings key is an object read by
     * nullableRatingsAdapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "rating"
    )

    private val nullableRatingsAdapter: JsonAdapter<Ratings?> =
        moshi.adapter(Ratings::class.java, emptySet(), "ratings")

    private val nullableShippingConfigAdapter: JsonAdapter<ShippingConfig?> =
        moshi.adapter(ShippingConfig::class.java, emptySet(), "shippingConfig")

    private val nullableArrayListOfVariantAdapter: JsonAdapter<ArrayList<Variant>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                Variant::class.java
            ),
            emptySet(),
            "variants"
        )

    /**
     * Lets warrantyLine hold another WarrantyProduct. Reading or writing it calls whichever
     * WarrantyProduct adapter Moshi resolves, so the work recurses once per level of nesting.
     */
    private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
        moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")

    /**
     * A list of nested WarrantyProduct values for warrantyProducts, each element going through the
     * same recursive path as warrantyLine.
     */
    private val nullableListOfWarrantyProductAdapter: JsonAdapter<List<WarrantyProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WarrantyProduct::class.java
            ),
            emptySet(),
            "warrantyProducts"
        )

    /**
     * The capacity of 37 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 15 for "WarrantyProduct" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WarrantyProduct").append(')')
    }

    /**
     * Reads one JSON object into a new WarrantyProduct in three steps: read all keys into locals,
     * construct, then assign body properties. A key that appears twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): WarrantyProduct? {
        // Starts at 0 rather than null. In the reflective path this value goes into a primitive
        // int slot, and reflection cannot unbox null. While quantity's mask bit stays set, the
        // constructor ignores the 0 and applies its own default.
        var quantity: Int? = 0
        // Requires the reader to be positioned at an object, so a top-level JSON null or array
        // fails here before any field is read.
        reader.beginObject()
        // One bit per constructor parameter; a cleared bit means the value was read
        var mask0 = -1
        // The six constructor-parameter locals need no Set flags, because their bits in mask0
        // record whether each one arrived.
        var productId: String? = null
        var productBarcode: String? = null
        var productName: String? = null
        var cartItemId: String? = null
        var warrantyVariant: WarrantyVariant? = null
        var associationBadge: Badge? = null
        // Nullable body properties keep a separate Set flag because null is a valid parsed value.
        // The flag separates a key sent as null, which must overwrite the property, from a missing
        // key, which must leave the property's initial value alone.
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
        var deliveryPromise: DeliveryPromise? = null
        var deliveryPromiseSet: Boolean = false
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
        // Required body properties use null in the local itself as the "missing" marker. Their
        // delegates never hand back null without an error being thrown.
        var hasSizingChart: Boolean? = null
        var imageUrls: ArrayList<String>? = null
        var imageUrlsSet: Boolean = false
        var inventory: Inventory? = null
        var inventorySet: Boolean = false
        var isDigital: Boolean? = null
        var isGiftcard: Boolean? = null
        var isInCompareTray: Boolean? = null
        var isLiked: Boolean? = null
        var isMarketPlace: Boolean? = null
        var isMasterProduct: Boolean? = null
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
        var mdmProductId: String? = null
        var mdmProductIdSet: Boolean = false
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
        var productImageUrl: String? = null
        var productImageUrlSet: Boolean = false
        var productKey: Int? = null
        // productSet is a real Boolean property read from the productSet key, not one of the
        // presence flags, despite its suffix.
        var productSet: Boolean? = null
        var promotions: ArrayList<Promotion>? = null
        var promotionsSet: Boolean = false
        var rank: Int? = null
        var rankSet: Boolean = false
        var rating: Float? = null
        var ratingSet: Boolean = false
        var ratings: Ratings? = null
        var ratingsSet: Boolean = false
        var refinementColour: String? = null
        var refinementColourSet: Boolean = false
        var reviewCount: Int? = null
        var reviewCountSet: Boolean = false
        var searchAttributionToken: String? = null
        var searchAttributionTokenSet: Boolean = false
        var selected: Boolean? = null
        var shippingConfig: ShippingConfig? = null
        var shippingConfigSet: Boolean = false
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
        var vendorCountryCode: String? = null
        var vendorCountryCodeSet: Boolean = false
        var vendorCountryName: String? = null
        var vendorCountryNameSet: Boolean = false
        var vendorName: String? = null
        var vendorNameSet: Boolean = false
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
        // Loops over the object's keys in whatever order the JSON gives them. Each branch consumes
        // exactly one value, which keeps the reader aligned for the next hasNext call.
        while (reader.hasNext()) {
            // selectName compares the next name against the prepared options table and returns its
            // position, or -1 when the name is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects and
                    // arrays included, so extra server fields never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // productId is required and non-null. A JSON null here throws an error naming
                    // both the property and the JSON key, and the mask bit is not cleared.
                    productId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productId", "productId", reader)
                    // Clears bit 0. The six constructor parameters map to bits 0 to 5 in the same
                    // order as options positions 0 to 5. Example: a body with only productId and
                    // quantity turns -1 into 0xfffffffe and then 0xfffffffa, leaving bits 1, 3, 4
                    // and 5 set for defaulting.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // The bit is cleared even when the value read is null, so an explicit null for
                    // productBarcode reaches the constructor as null and replaces its default.
                    productBarcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Required like productId. Clearing bit 2 with 0xfffffffb tells the
                    // constructor to use this value instead of its default.
                    quantity = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("quantity", "quantity", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    cartItemId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    warrantyVariant = nullableWarrantyVariantAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // From here on, keys map to body properties. Each branch stores the value and
                    // raises a Set flag instead of touching mask0.
                    associationBadge = nullableBadgeAdapter.fromJson(reader)
                    associationBadgeSet = true
                }
                7 -> {
                    branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
                    branchesSet = true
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
                    categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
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
                    deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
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
                    featureList = nullableListOfStringAdapter.fromJson(reader)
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
                    // Required Boolean body property. A null result throws at once, so the local
                    // stays null only when the key never appeared.
                    hasSizingChart = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasSizingChart", "hasSizingChart", reader)
                }
                21 -> {
                    imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
                    imageUrlsSet = true
                }
                22 -> {
                    inventory = nullableInventoryAdapter.fromJson(reader)
                    inventorySet = true
                }
                23 -> {
                    isDigital = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isDigital", "isDigital", reader)
                }
                24 -> {
                    isGiftcard = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isGiftcard", "isGiftcard", reader)
                }
                25 -> {
                    isInCompareTray = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isInCompareTray", "isInCompareTray", reader)
                }
                26 -> {
                    isLiked = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isLiked", "isLiked", reader)
                }
                27 -> {
                    isMarketPlace = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isMarketPlace", "isMarketPlace", reader)
                }
                28 -> {
                    isMasterProduct = booleanAdapter.fromJson(reader) ?: throw
                            // The error names the property isMasterProduct and the JSON key
                            // isMaster, which differ here and nowhere else in the table.
                            Util.unexpectedNull("isMasterProduct", "isMaster", reader)
                }
                29 -> {
                    isNotificationClicked = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull(
                                "isNotificationClicked",
                                "isNotificationClicked",
                                reader
                            )
                }
                30 -> {
                    itemKey = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("itemKey", "itemKey", reader)
                }
                31 -> {
                    lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    lastViewedTimeStampSet = true
                }
                32 -> {
                    manufacturerSku = nullableStringAdapter.fromJson(reader)
                    manufacturerSkuSet = true
                }
                33 -> {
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
                    nowCheaperLastViewedPriceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
                    nowCheaperLastViewedPriceInfoSet = true
                }
                38 -> {
                    nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    nowCheaperLastViewedTimeStampSet = true
                }
                39 -> {
                    partPayRestricted = nullableStringAdapter.fromJson(reader)
                    partPayRestrictedSet = true
                }
                40 -> {
                    priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
                    priceInfoSet = true
                }
                41 -> {
                    productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                    productBadgesSet = true
                }
                42 -> {
                    productDescription = nullableStringAdapter.fromJson(reader)
                    productDescriptionSet = true
                }
                43 -> {
                    productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                    productIconsSet = true
                }
                44 -> {
                    productImageUrl = nullableStringAdapter.fromJson(reader)
                    productImageUrlSet = true
                }
                45 -> {
                    productKey = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productKey", "productKey", reader)
                }
                46 -> {
                    // productSet is read as a required Boolean like the other flags in this group.
                    // It stays null only when the key is absent.
                    productSet = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productSet", "productSet", reader)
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
                    selected = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("selected", "selected", reader)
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
                    show = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("show", "show", reader)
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
                    // Recurses into a nested WarrantyProduct. An explicit null is kept and later
                    // written to warrantyLine because warrantyLineSet is raised.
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
                    wishlistShow = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wishlistShow", "wishlistShow", reader)
                }
            }
        }
        // Consumes the closing brace. It must run before construction so the reader is left just
        // past this object for the caller.
        reader.endObject()
        val warrantyProduct: WarrantyProduct
        // 0xffffffc0 is -1 with exactly the low six bits cleared. If any of those six bits is
        // still set, construction goes to the reflective path. Higher bits are never touched and
        // stay set in both cases.
        if (mask0 == 0xffffffc0.toInt()) {
            // All constructor parameters were read, so the primary constructor can be called directly
            warrantyProduct = WarrantyProduct(
                productId = productId as String,
                productBarcode = productBarcode,
                quantity = quantity as Int,
                productName = productName,
                cartItemId = cartItemId,
                warrantyVariant = warrantyVariant
            )
        } else {
            // Some parameters are missing; the synthetic defaults constructor fills them in
            val localConstructor: Constructor<WarrantyProduct> = this.constructorRef
                ?: WarrantyProduct::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    WarrantyVariant::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the parameter types of the lookup: the six values, then mask0, then
            // null for the DEFAULT_CONSTRUCTOR_MARKER slot. Missing reference parameters arrive as
            // null and a missing quantity as 0, and the constructor swaps in defaults wherever a
            // bit is set. An exception thrown inside the constructor surfaces wrapped in
            // InvocationTargetException.
            warrantyProduct = localConstructor.newInstance(
                productId,
                productBarcode,
                quantity,
                productName,
                cartItemId,
                warrantyVariant,
                mask0,
                null
            )
        }
        // Body properties are assigned only after construction because they are not constructor
        // parameters. A guarded assignment runs only when its key appeared, so a JSON null
        // overwrites the property while an absent key keeps the value the class gave it.
        if (associationBadgeSet) {
            warrantyProduct.associationBadge = associationBadge
        }
        if (branchesSet) {
            warrantyProduct.branches = branches
        }
        if (brandCodeSet) {
            warrantyProduct.brandCode = brandCode
        }
        if (brandDescriptionSet) {
            warrantyProduct.brandDescription = brandDescription
        }
        if (categoryHierarchySet) {
            warrantyProduct.categoryHierarchy = categoryHierarchy
        }
        if (categoryIdSet) {
            warrantyProduct.categoryId = categoryId
        }
        if (colourAttributeSet) {
            warrantyProduct.colourAttribute = colourAttribute
        }
        if (colourDescriptionSet) {
            warrantyProduct.colourDescription = colourDescription
        }
        if (deliveryPromiseSet) {
            warrantyProduct.deliveryPromise = deliveryPromise
        }
        if (deliveryTimeSet) {
            warrantyProduct.deliveryTime = deliveryTime
        }
        if (dyWidgetIdSet) {
            warrantyProduct.dyWidgetId = dyWidgetId
        }
        if (featureListSet) {
            warrantyProduct.featureList = featureList
        }
        if (featuresSet) {
            warrantyProduct.features = features
        }
        if (giftCardRestrictedSet) {
            warrantyProduct.giftCardRestricted = giftCardRestricted
        }
        // For a required property, the elvis writes back the current value when the key was
        // absent. The setter still runs, but the value does not change.
        warrantyProduct.hasSizingChart = hasSizingChart ?: warrantyProduct.hasSizingChart
        if (imageUrlsSet) {
            warrantyProduct.imageUrls = imageUrls
        }
        if (inventorySet) {
            warrantyProduct.inventory = inventory
        }
        warrantyProduct.isDigital = isDigital ?: warrantyProduct.isDigital
        warrantyProduct.isGiftcard = isGiftcard ?: warrantyProduct.isGiftcard
        warrantyProduct.isInCompareTray = isInCompareTray ?: warrantyProduct.isInCompareTray
        warrantyProduct.isLiked = isLiked ?: warrantyProduct.isLiked
        warrantyProduct.isMarketPlace = isMarketPlace ?: warrantyProduct.isMarketPlace
        // The value read from the JSON key isMaster lands in isMasterProduct. toJson writes it
        // back under the same key.
        warrantyProduct.isMasterProduct = isMasterProduct ?: warrantyProduct.isMasterProduct
        warrantyProduct.isNotificationClicked =
            isNotificationClicked ?: warrantyProduct.isNotificationClicked
        warrantyProduct.itemKey = itemKey ?: warrantyProduct.itemKey
        if (lastViewedTimeStampSet) {
            warrantyProduct.lastViewedTimeStamp = lastViewedTimeStamp
        }
        if (manufacturerSkuSet) {
            warrantyProduct.manufacturerSku = manufacturerSku
        }
        if (manufacturerWarrantySet) {
            warrantyProduct.manufacturerWarranty = manufacturerWarranty
        }
        if (masterProductIdSet) {
            warrantyProduct.masterProductId = masterProductId
        }
        if (mdmProductIdSet) {
            warrantyProduct.mdmProductId = mdmProductId
        }
        if (notificationKeyIdSet) {
            warrantyProduct.notificationKeyId = notificationKeyId
        }
        if (nowCheaperLastViewedPriceInfoSet) {
            warrantyProduct.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
        }
        if (nowCheaperLastViewedTimeStampSet) {
            warrantyProduct.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
        }
        if (partPayRestrictedSet) {
            warrantyProduct.partPayRestricted = partPayRestricted
        }
        if (priceInfoSet) {
            warrantyProduct.priceInfo = priceInfo
        }
        if (productBadgesSet) {
            warrantyProduct.productBadges = productBadges
        }
        if (productDescriptionSet) {
            warrantyProduct.productDescription = productDescription
        }
        if (productIconsSet) {
            warrantyProduct.productIcons = productIcons
        }
        if (productImageUrlSet) {
            warrantyProduct.productImageUrl = productImageUrl
        }
        // productKey and productSet follow the required-property pattern: a read value replaces
        // the initial one, and an absent key leaves it as it was.
        warrantyProduct.productKey = productKey ?: warrantyProduct.productKey
        warrantyProduct.productSet = productSet ?: warrantyProduct.productSet
        if (promotionsSet) {
            warrantyProduct.promotions = promotions
        }
        if (rankSet) {
            warrantyProduct.rank = rank
        }
        if (ratingSet) {
            warrantyProduct.rating = rating
        }
        if (ratingsSet) {
            warrantyProduct.ratings = ratings
        }
        if (refinementColourSet) {
            warrantyProduct.refinementColour = refinementColour
        }
        if (reviewCountSet) {
            warrantyProduct.reviewCount = reviewCount
        }
        if (searchAttributionTokenSet) {
            warrantyProduct.searchAttributionToken = searchAttributionToken
        }
        warrantyProduct.selected = selected ?: warrantyProduct.selected
        if (shippingConfigSet) {
            warrantyProduct.shippingConfig = shippingConfig
        }
        if (shippingSizeSet) {
            warrantyProduct.shippingSize = shippingSize
        }
        warrantyProduct.show = show ?: warrantyProduct.show
        if (sizeAttributeSet) {
            warrantyProduct.sizeAttribute = sizeAttribute
        }
        if (sizeChartURLSet) {
            warrantyProduct.sizeChartURL = sizeChartURL
        }
        if (sizeDescriptionSet) {
            warrantyProduct.sizeDescription = sizeDescription
        }
        if (soldOnlineSet) {
            warrantyProduct.soldOnline = soldOnline
        }
        if (subClassIdSet) {
            warrantyProduct.subClassId = subClassId
        }
        if (updatedOnSet) {
            warrantyProduct.updatedOn = updatedOn
        }
        if (variantGroupIdSet) {
            warrantyProduct.variantGroupId = variantGroupId
        }
        if (variantsSet) {
            warrantyProduct.variants = variants
        }
        if (vendorCountryCodeSet) {
            warrantyProduct.vendorCountryCode = vendorCountryCode
        }
        if (vendorCountryNameSet) {
            warrantyProduct.vendorCountryName = vendorCountryName
        }
        if (vendorNameSet) {
            warrantyProduct.vendorName = vendorName
        }
        if (visibleImageUrlSet) {
            warrantyProduct.visibleImageUrl = visibleImageUrl
        }
        if (warrantyLineSet) {
            // Attaches the nested product parsed under warrantyLine, or null when the JSON sent
            // null. The property is left untouched when the key was absent.
            warrantyProduct.warrantyLine = warrantyLine
        }
        if (warrantyProductsSet) {
            warrantyProduct.warrantyProducts = warrantyProducts
        }
        if (wishlistLastPriceDropTimeStampSet) {
            warrantyProduct.wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp
        }
        if (wishlistLastViewedPriceInfoSet) {
            warrantyProduct.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
        }
        if (wishlistLastViewedTimeStampSet) {
            warrantyProduct.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
        }
        // wishlistShow is the last assignment. Every other body property has already been settled,
        // so the object is complete when returned.
        warrantyProduct.wishlistShow = wishlistShow ?: warrantyProduct.wishlistShow
        // Never null here, despite the nullable return type. A missing or null top-level value
        // fails at beginObject instead.
        return warrantyProduct
    }

    /**
     * Writes one JSON object containing every property, whether or not the object was parsed from
     * JSON.
     */
    public override fun toJson(writer: JsonWriter, value_: WarrantyProduct?) {
        // A null value is rejected with a message that points the caller to nullSafe, which writes
        // a JSON null instead of calling this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order, including keys that were missing when the object was read.
        // A parsed object written back therefore carries the class defaults for those fields.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("productBarcode")
        // A nullable delegate writes a null property through the writer's null handling. Whether
        // the key then appears as a JSON null or is left out depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.productBarcode)
        writer.name("quantity")
        // quantity is written through the primitive int adapter, so it always appears as a number.
        intAdapter.toJson(writer, value_.quantity)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("cartItemId")
        nullableStringAdapter.toJson(writer, value_.cartItemId)
        writer.name("warrantyVariant")
        nullableWarrantyVariantAdapter.toJson(writer, value_.warrantyVariant)
        writer.name("associationBadge")
        nullableBadgeAdapter.toJson(writer, value_.associationBadge)
        writer.name("branches")
        nullableListOfStockAvailabilityAdapter.toJson(writer, value_.branches)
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
        // Each required Boolean uses the shared booleanAdapter, so these keys always carry true or
        // false and never null.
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
        // isMasterProduct is written under the key isMaster, the same key fromJson reads at
        // position 28, so the value round-trips.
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
        writer.name("productImageUrl")
        nullableStringAdapter.toJson(writer, value_.productImageUrl)
        writer.name("productKey")
        // productKey uses intAdapter like quantity and itemKey. These three are the only int keys
        // written without a null path.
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
        // Writes the nested product through the resolved WarrantyProduct adapter, so output
        // nesting depth follows the depth of warrantyLine links.
        nullableWarrantyProductAdapter.toJson(writer, value_.warrantyLine)
        writer.name("warrantyProducts")
        // Each element of warrantyProducts is written recursively in the same way, inside a JSON
        // array.
        nullableListOfWarrantyProductAdapter.toJson(writer, value_.warrantyProducts)
        writer.name("wishlistLastPriceDropTimeStamp")
        nullableLongAdapter.toJson(writer, value_.wishlistLastPriceDropTimeStamp)
        writer.name("wishlistLastViewedPriceInfo")
        nullableProductPriceInfoAdapter.toJson(writer, value_.wishlistLastViewedPriceInfo)
        writer.name("wishlistLastViewedTimeStamp")
        nullableLongAdapter.toJson(writer, value_.wishlistLastViewedTimeStamp)
        writer.name("wishlistShow")
        booleanAdapter.toJson(writer, value_.wishlistShow)
        // Closes the object opened at the start. Every name written above has received exactly one
        // value, so the writer is balanced for the caller.
        writer.endObject()
    }
}
