/*
 * Converts ProductDetails to and from JSON with Moshi, using one JSON object whose 87 keys are
 * listed in the options table. The constructor asks the given Moshi for one child adapter per
 * value type. fromJson and toJson then hand each key's value to those shared adapters. Reading
 * collects values into locals, builds the object from its first fifteen constructor parameters,
 * and then assigns the remaining properties one by one. The only state kept between calls is a
 * lazily cached reflective constructor, used when some constructor keys are missing. Writing emits
 * the same keys in the same order and maps four properties back to their JSON names.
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
 * The Moshi instance is used only while this adapter is constructed. Each child adapter below is
 * fetched from it once, here, and reused for every read and write, so no per-conversion lookup
 * takes place.
 */
class ProductDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetails>() {
    /**
     * Index i of this table is the value selectName returns for that key, and it must line up with
     * branch i of the when in fromJson. Inserting a name anywhere but the end shifts every later
     * index, and the branches would then store values into the wrong locals. Four JSON names
     * differ from their properties: availabilityInfo feeds extraDetails, videoLinks feeds
     * mediaLinks, flybuysPoints feeds flyBuysPoints and isMaster feeds isMasterProduct.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("productId", "productName", "productImageUrl", "productUrl",
            "productOptions", "availabilityInfo", "options", "videoLinks", "documentLinks",
            "setProducts", "productSetListPrice", "defaultQuantity", "stockLimit",
            "flybuysPoints", "clickAndCollectExcludedBranches", "branches", "clickAndCollect"
            , "hierarchy", "productBarcode", "associationBadge", "brandCode", "brandDescription",
            "categoryHierarchy", "categoryId", "colourAttribute", "colourDescription",
            "deliveryPromise", "deliveryTime", "dyWidgetId", "featureList", "features",
            "giftCardRestricted", "hasSizingChart", "imageUrls", "inventory", "isDigital",
            "isGiftcard", "isInCompareTray", "isLiked", "isMarketPlace", "isMaster",
            "isNotificationClicked", "itemKey", "lastViewedTimeStamp", "manufacturerSku",
            "manufacturerWarranty", "masterProductId", "mdmProductId", "notificationKeyId",
            "nowCheaperLastViewedPriceInfo", "nowCheaperLastViewedTimeStamp", "partPayRestricted",
            "priceInfo", "productBadges", "productDescription", "productIcons", "productKey",
            "productSet", "promotions", "rank", "rating", "ratings", "refinementColour",
            "reviewCount", "searchAttributionToken", "selected", "shippingConfig", "shippingSize",
            "show", "sizeAttribute", "sizeChartURL", "sizeDescription", "soldOnline", "subClassId",
            "updatedOn", "variantGroupId", "variants", "vendorCountryCode", "vendorCountryName",
            "vendorName", "visibleImageUrl", "warrantyLine", "warrantyProducts",
            "wishlistLastPriceDropTimeStamp", "wishlistLastViewedPriceInfo",
            "wishlistLastViewedTimeStamp", "wishlistShow")

    /**
     * Used only for productId. Its declared type allows null, so the non-null rule comes from the
     * throw in branch 0 of fromJson, not from this adapter. The third argument to moshi.adapter
     * only names a field for Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * Serves all the nullable String keys, not just productName named in its label. A JSON null
     * decodes to a Kotlin null here instead of failing the read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productName")

    /**
     * Decodes productOptions as a list whose elements are each read by Moshi's ProductOption
     * adapter; a JSON null gives a null list.
     */
    private val nullableListOfProductOptionAdapter: JsonAdapter<List<ProductOption>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductOption::class.java),
            emptySet(), "productOptions")

    /**
     * Shared by availabilityInfo, clickAndCollectExcludedBranches and featureList, the three keys
     * that hold plain string lists. Its label, extraDetails, is the property that availabilityInfo
     * fills.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "extraDetails")

    /**
     * Reads the options key into the nested ProductDetails.Options type; a JSON null yields null.
     */
    private val nullableOptionsAdapter: JsonAdapter<ProductDetails.Options?> =
        moshi.adapter(ProductDetails.Options::class.java, emptySet(), "options")

    /**
     * Shared by videoLinks and documentLinks, which both hold lists of ProductDetails.MediaLink.
     */
    private val nullableListOfMediaLinkAdapter: JsonAdapter<List<ProductDetails.MediaLink>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ProductDetails.MediaLink::class.java),
            emptySet(), "mediaLinks")

    /**
     * A list of the very type this adapter handles: each element of setProducts is decoded by a
     * ProductDetails adapter from the same Moshi, so set products may nest to whatever depth the
     * JSON holds.
     */
    private val nullableListOfProductDetailsAdapter: JsonAdapter<List<ProductDetails>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductDetails::class.java),
            emptySet(), "setProducts")

    /**
     * Boxed Float through javaObjectType, so that a JSON null can come back as null. Shared by
     * productSetListPrice and rating.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "productSetListPrice")

    /**
     * Boxed Int for optional numbers: defaultQuantity, manufacturerWarranty, notificationKeyId,
     * rank and reviewCount. The required integers use intAdapter instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "defaultQuantity")

    /**
     * Reads stockLimit into the nested ProductDetails.StockLimit type.
     */
    private val nullableStockLimitAdapter: JsonAdapter<ProductDetails.StockLimit?> =
        moshi.adapter(ProductDetails.StockLimit::class.java, emptySet(), "stockLimit")

    /**
     * Label says flyBuysPoints, matching the property, while the JSON key it serves is
     * flybuysPoints.
     */
    private val nullableFlyBuysPointsAdapter: JsonAdapter<FlyBuysPoints?> =
        moshi.adapter(FlyBuysPoints::class.java, emptySet(), "flyBuysPoints")

    /**
     * Reads the branches list; in fromJson its result is applied after construction under
     * branchesSet.
     */
    private val nullableListOfStockAvailabilityAdapter: JsonAdapter<List<StockAvailability>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StockAvailability::class.java),
            emptySet(), "branches")

    /**
     * Reads the hierarchy key as a list of ProductHierarchy.
     */
    private val nullableListOfProductHierarchyAdapter: JsonAdapter<List<ProductHierarchy>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductHierarchy::class.java),
            emptySet(), "hierarchy")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> =
        moshi.adapter(Badge::class.java, emptySet(), "associationBadge")

    /**
     * Reads categoryHierarchy as a list of Category from the response models package.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
            emptySet(), "categoryHierarchy")

    /**
     * Reads deliveryPromise; like the other post-construction values, it is applied only when its
     * key appeared.
     */
    private val nullableDeliveryPromiseAdapter: JsonAdapter<DeliveryPromise?> =
        moshi.adapter(DeliveryPromise::class.java, emptySet(), "deliveryPromise")

    /**
     * Primitive boolean adapter for the required flags, from hasSizingChart to wishlistShow.
     * fromJson pairs each use with Util.unexpectedNull, so a JSON null for these keys fails the
     * whole read with a JsonDataException rather than becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasSizingChart")

    /**
     * The element type is String and the container type is ArrayList, matching the imageUrls
     * property it fills.
     */
    private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
            emptySet(), "imageUrls")

    /**
     * Reads inventory into the Inventory type from the response product package.
     */
    private val nullableInventoryAdapter: JsonAdapter<Inventory?> =
        moshi.adapter(Inventory::class.java, emptySet(), "inventory")

    /**
     * Primitive Int for the two required integers, itemKey and productKey. Null handling is the
     * same as for booleanAdapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "itemKey")

    /**
     * Boxed Long for lastViewedTimeStamp, nowCheaperLastViewedTimeStamp, updatedOn,
     * wishlistLastPriceDropTimeStamp and wishlistLastViewedTimeStamp, each of which may be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastViewedTimeStamp")

    /**
     * Shared by priceInfo, nowCheaperLastViewedPriceInfo and wishlistLastViewedPriceInfo, which
     * all hold a ProductPriceInfo.
     */
    private val nullableProductPriceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
        moshi.adapter(ProductPriceInfo::class.java, emptySet(), "nowCheaperLastViewedPriceInfo")

    /**
     * Shared by productBadges and productIcons; both keys decode to ArrayList<ProductBadge>.
     */
    private val nullableArrayListOfProductBadgeAdapter:
            JsonAdapter<ArrayList<ProductBadge>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ProductBadge::class.java),
            emptySet(), "productBadges")

    /**
     * Reads promotions as an ArrayList of Promotion.
     */
    private val nullableArrayListOfPromotionAdapter: JsonAdapter<ArrayList<Promotion>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Promotion::class.java),
            emptySet(), "promotions")

    /**
     * Reads the ratings object; the separate rating key is a single Float read by
     * nullableFloatAdapter.
     */
    private val nullableRatingsAdapter: JsonAdapter<Ratings?> =
        moshi.adapter(Ratings::class.java, emptySet(), "ratings")

    private val nullableShippingConfigAdapter: JsonAdapter<ShippingConfig?> =
        moshi.adapter(ShippingConfig::class.java, emptySet(), "shippingConfig")

    /**
     * Reads variants as an ArrayList of Variant.
     */
    private val nullableArrayListOfVariantAdapter: JsonAdapter<ArrayList<Variant>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Variant::class.java),
            emptySet(), "variants")

    /**
     * Decodes the single warrantyLine object; warrantyProducts below uses a list adapter over the
     * same WarrantyProduct type.
     */
    private val nullableWarrantyProductAdapter: JsonAdapter<WarrantyProduct?> =
        moshi.adapter(WarrantyProduct::class.java, emptySet(), "warrantyLine")

    private val nullableListOfWarrantyProductAdapter:
            JsonAdapter<List<WarrantyProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WarrantyProduct::class.java),
            emptySet(), "warrantyProducts")

    @Volatile
    private var constructorRef: Constructor<ProductDetails>? = null

    /**
     * Returns the fixed text GeneratedJsonAdapter(ProductDetails). The 36 is the builder's initial
     * capacity, which equals the text's length, so no regrowth happens.
     */
    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ProductDetails").append(')')
        }
    }

    /**
     * Reads one JSON object into a ProductDetails in three stages. A loop stores each recognised
     * key's value in a local and records that the key was seen. A constructor call consumes the
     * first fifteen keys. A run of assignments then copies the rest onto the new object. Unknown
     * keys are skipped, and a duplicated key overwrites its earlier value, so the last occurrence
     * wins.
     */
    override fun fromJson(reader: JsonReader): ProductDetails? {
        // Fails unless the next token starts an object; the matching endObject follows the loop.
        reader.beginObject()
        // One bit per constructor parameter, from bit 0 for productId to bit 14 for
        // clickAndCollectExcludedBranches. It starts at -1, with all bits set, and a branch clears
        // its bit when the key is read, even if the value is null. Bits still set tell Kotlin's
        // default-argument constructor which parameters should take their declared defaults.
        var mask0 = -1
        // Each local starts as null, meaning not yet read. For nullable keys, the mask bits and
        // the Set flags, not the locals' nullness, separate an absent key from an explicit null.
        var productId: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        var productUrl: String? = null
        var productOptions: List<ProductOption>? = null
        var extraDetails: List<String>? = null
        var options: ProductDetails.Options? = null
        var mediaLinks: List<ProductDetails.MediaLink>? = null
        var documentLinks: List<ProductDetails.MediaLink>? = null
        var setProducts: List<ProductDetails>? = null
        var productSetListPrice: Float? = null
        var defaultQuantity: Int? = null
        var stockLimit: ProductDetails.StockLimit? = null
        var flyBuysPoints: FlyBuysPoints? = null
        var clickAndCollectExcludedBranches: List<String>? = null
        var branches: List<StockAvailability>? = null
        var clickAndCollect: String? = null
        var hierarchy: List<ProductHierarchy>? = null
        var productBarcode: String? = null
        var associationBadge: Badge? = null
        var brandCode: String? = null
        var brandDescription: String? = null
        var categoryHierarchy: List<Category>? = null
        var categoryId: String? = null
        var colourAttribute: String? = null
        var colourDescription: String? = null
        var deliveryPromise: DeliveryPromise? = null
        var deliveryTime: String? = null
        var dyWidgetId: String? = null
        var featureList: List<String>? = null
        var features: String? = null
        var giftCardRestricted: String? = null
        var hasSizingChart: Boolean? = null
        var imageUrls: ArrayList<String>? = null
        var inventory: Inventory? = null
        var isDigital: Boolean? = null
        var isGiftcard: Boolean? = null
        var isInCompareTray: Boolean? = null
        var isLiked: Boolean? = null
        var isMarketPlace: Boolean? = null
        var isMaster: Boolean? = null
        var isNotificationClicked: Boolean? = null
        var itemKey: Int? = null
        var lastViewedTimeStamp: Long? = null
        var manufacturerSku: String? = null
        var manufacturerWarranty: Int? = null
        var masterProductId: String? = null
        var mdmProductId: String? = null
        var notificationKeyId: Int? = null
        var nowCheaperLastViewedPriceInfo: ProductPriceInfo? = null
        var nowCheaperLastViewedTimeStamp: Long? = null
        var partPayRestricted: String? = null
        var priceInfo: ProductPriceInfo? = null
        var productBadges: ArrayList<ProductBadge>? = null
        var productDescription: String? = null
        var productIcons: ArrayList<ProductBadge>? = null
        var productKey: Int? = null
        var productSet: Boolean? = null
        var promotions: ArrayList<Promotion>? = null
        var rank: Int? = null
        var rating: Float? = null
        var ratings: Ratings? = null
        var refinementColour: String? = null
        var reviewCount: Int? = null
        var searchAttributionToken: String? = null
        var selected: Boolean? = null
        var shippingConfig: ShippingConfig? = null
        var shippingSize: String? = null
        var show: Boolean? = null
        var sizeAttribute: String? = null
        var sizeChartURL: String? = null
        var sizeDescription: String? = null
        var soldOnline: String? = null
        var subClassId: String? = null
        var updatedOn: Long? = null
        var variantGroupId: String? = null
        var variants: ArrayList<Variant>? = null
        var vendorCountryCode: String? = null
        var vendorCountryName: String? = null
        var vendorName: String? = null
        var visibleImageUrl: String? = null
        var warrantyLine: WarrantyProduct? = null
        var warrantyProducts: List<WarrantyProduct>? = null
        var wishlistLastPriceDropTimeStamp: Long? = null
        var wishlistLastViewedPriceInfo: ProductPriceInfo? = null

        var wishlistLastViewedTimeStamp: Long? = null
        var wishlistShow: Boolean? = null
        // For properties outside the constructor, one flag per key records that the key appeared.
        // The flag, not the value, decides whether to assign afterwards, so an explicit JSON null
        // overwrites the property's initial value while an absent key leaves it alone. Required
        // primitives have no flag; their local staying null plays that role.
        var branchesSet = 0
        var clickAndCollectSet = 0
        var hierarchySet = 0
        var productBarcodeSet = 0
        var associationBadgeSet = 0
        var brandCodeSet = 0
        var brandDescriptionSet = 0
        var categoryHierarchySet = 0
        var categoryIdSet = 0
        var colourAttributeSet = 0
        var colourDescriptionSet = 0
        var deliveryPromiseSet = 0
        var deliveryTimeSet = 0
        var dyWidgetIdSet = 0
        var featureListSet = 0
        var featuresSet = 0
        var giftCardRestrictedSet = 0
        var imageUrlsSet = 0
        var inventorySet = 0
        var lastViewedTimeStampSet = 0
        var manufacturerSkuSet = 0
        var manufacturerWarrantySet = 0
        var masterProductIdSet = 0
        var mdmProductIdSet = 0
        var notificationKeyIdSet = 0
        var nowCheaperLastViewedPriceInfoSet = 0
        var nowCheaperLastViewedTimeStampSet = 0
        var partPayRestrictedSet = 0
        var priceInfoSet = 0
        var productBadgesSet = 0
        var productDescriptionSet = 0
        var productIconsSet = 0
        var promotionsSet = 0
        var rankSet = 0
        var ratingSet = 0
        var ratingsSet = 0
        var refinementColourSet = 0
        var reviewCountSet = 0
        var searchAttributionTokenSet = 0
        var shippingConfigSet = 0
        var shippingSizeSet = 0
        var sizeAttributeSet = 0
        var sizeChartURLSet = 0
        var sizeDescriptionSet = 0
        var soldOnlineSet = 0
        var subClassIdSet = 0
        var updatedOnSet = 0
        var variantGroupIdSet = 0
        var variantsSet = 0
        var vendorCountryCodeSet = 0
        var vendorCountryNameSet = 0
        var vendorNameSet = 0
        var visibleImageUrlSet = 0
        var warrantyLineSet = 0
        var warrantyProductsSet = 0
        var wishlistLastPriceDropTimeStampSet = 0
        var wishlistLastViewedPriceInfoSet = 0
        var wishlistLastViewedTimeStampSet = 0
        // selectName matches the next key against options and returns its index, or -1 for a name
        // it does not know.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // productId must be non-null. A JSON null throws a JsonDataException naming
                    // the key and the reader's path, so no ProductDetails is returned.
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId", "productId", reader
                    )
                    // Clears bit 0: -1 and 0xfffffffe leaves 0xfffffffe. Each following branch
                    // clears the next bit with a mask that has only that bit at zero.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    // Worked example: if only productId and productName arrive, mask0 goes from -1
                    // to 0xfffffffe and then to 0xfffffffc. Bits 2 to 14 stay set, so those
                    // thirteen parameters take their defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    productImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    productUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    productOptions = nullableListOfProductOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // The key is availabilityInfo in JSON and extraDetails in Kotlin; toJson
                    // writes it back under availabilityInfo.
                    extraDetails = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    options = nullableOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    mediaLinks = nullableListOfMediaLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    documentLinks = nullableListOfMediaLinkAdapter.fromJson(reader)
                    // Bit 8 for index 8: 0xfffffeff has only 0x100 cleared. documentLinks reuses
                    // the media link list adapter that reads videoLinks.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // Each element of setProducts is itself a full product object, read by a
                    // ProductDetails adapter.
                    setProducts = nullableListOfProductDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    productSetListPrice = nullableFloatAdapter.fromJson(reader)
                    // Bit 10: 0xfffffbff clears 0x400. A JSON null leaves productSetListPrice null
                    // but still clears the bit, so the constructor receives null instead of its
                    // default.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    defaultQuantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    stockLimit = nullableStockLimitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    flyBuysPoints = nullableFlyBuysPointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    clickAndCollectExcludedBranches = nullableListOfStringAdapter.fromJson(reader)
                    // Bit 14, the last constructor bit. Once all fifteen bits are cleared, mask0
                    // equals 0xffff8000, the value tested after the loop.
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // From index 15 on, keys map to properties that are assigned after
                    // construction, so a flag is set instead of a mask bit.
                    branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
                    branchesSet = 1
                }
                16 -> {
                    clickAndCollect = nullableStringAdapter.fromJson(reader)
                    clickAndCollectSet = 1
                }
                17 -> {
                    hierarchy = nullableListOfProductHierarchyAdapter.fromJson(reader)
                    hierarchySet = 1
                }
                18 -> {
                    productBarcode = nullableStringAdapter.fromJson(reader)
                    productBarcodeSet = 1
                }
                19 -> {
                    associationBadge = nullableBadgeAdapter.fromJson(reader)
                    associationBadgeSet = 1
                }
                20 -> {
                    brandCode = nullableStringAdapter.fromJson(reader)
                    brandCodeSet = 1
                }
                21 -> {
                    brandDescription = nullableStringAdapter.fromJson(reader)
                    brandDescriptionSet = 1
                }
                22 -> {
                    categoryHierarchy = nullableListOfCategoryAdapter.fromJson(reader)
                    categoryHierarchySet = 1
                }
                23 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    categoryIdSet = 1
                }
                24 -> {
                    colourAttribute = nullableStringAdapter.fromJson(reader)
                    colourAttributeSet = 1
                }
                25 -> {
                    colourDescription = nullableStringAdapter.fromJson(reader)
                    colourDescriptionSet = 1
                }
                26 -> {
                    deliveryPromise = nullableDeliveryPromiseAdapter.fromJson(reader)
                    deliveryPromiseSet = 1
                }
                27 -> {
                    deliveryTime = nullableStringAdapter.fromJson(reader)
                    deliveryTimeSet = 1
                }
                28 -> {
                    dyWidgetId = nullableStringAdapter.fromJson(reader)
                    dyWidgetIdSet = 1
                }
                29 -> {
                    featureList = nullableListOfStringAdapter.fromJson(reader)
                    featureListSet = 1
                }
                30 -> {
                    features = nullableStringAdapter.fromJson(reader)
                    featuresSet = 1
                }
                31 -> {
                    giftCardRestricted = nullableStringAdapter.fromJson(reader)
                    giftCardRestrictedSet = 1
                }
                // hasSizingChart has no flag: a non-null local after the loop means the key was
                // read, since a null value throws here.
                32 -> hasSizingChart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasSizingChart", "hasSizingChart", reader
                )
                33 -> {
                    imageUrls = nullableArrayListOfStringAdapter.fromJson(reader)
                    imageUrlsSet = 1
                }
                34 -> {
                    inventory = nullableInventoryAdapter.fromJson(reader)
                    inventorySet = 1
                }
                // Each required flag from here to index 41 follows the hasSizingChart pattern: no
                // Set flag, and a JSON null fails the read.
                35 -> isDigital = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDigital", "isDigital", reader)
                36 -> isGiftcard = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isGiftcard", "isGiftcard", reader)
                37 -> isInCompareTray = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isInCompareTray", "isInCompareTray", reader
                    )
                38 -> isLiked = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLiked", "isLiked", reader)
                39 -> isMarketPlace = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isMarketPlace", "isMarketPlace", reader
                    )
                // The JSON key is isMaster, but the error message names isMasterProduct, the
                // property this local is later copied into.
                40 -> isMaster = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMasterProduct", "isMaster", reader)
                41 -> isNotificationClicked = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isNotificationClicked", "isNotificationClicked", reader
                    )
                // itemKey is a required integer. Once the key appears, its value must be non-null,
                // yet the key itself may be missing, and then the property keeps its initial
                // value.
                42 -> itemKey = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemKey", "itemKey", reader)
                43 -> {
                    lastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    lastViewedTimeStampSet = 1
                }
                44 -> {
                    manufacturerSku = nullableStringAdapter.fromJson(reader)
                    manufacturerSkuSet = 1
                }
                45 -> {
                    manufacturerWarranty = nullableIntAdapter.fromJson(reader)
                    manufacturerWarrantySet = 1
                }
                46 -> {
                    masterProductId = nullableStringAdapter.fromJson(reader)
                    masterProductIdSet = 1
                }
                47 -> {
                    mdmProductId = nullableStringAdapter.fromJson(reader)
                    mdmProductIdSet = 1
                }
                48 -> {
                    notificationKeyId = nullableIntAdapter.fromJson(reader)
                    notificationKeyIdSet = 1
                }
                49 -> {
                    nowCheaperLastViewedPriceInfo =
                            nullableProductPriceInfoAdapter.fromJson(reader)
                    nowCheaperLastViewedPriceInfoSet = 1
                }
                50 -> {
                    nowCheaperLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    nowCheaperLastViewedTimeStampSet = 1
                }
                51 -> {
                    partPayRestricted = nullableStringAdapter.fromJson(reader)
                    partPayRestrictedSet = 1
                }
                52 -> {
                    priceInfo = nullableProductPriceInfoAdapter.fromJson(reader)
                    priceInfoSet = 1
                }
                53 -> {
                    productBadges = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                    productBadgesSet = 1
                }
                54 -> {
                    productDescription = nullableStringAdapter.fromJson(reader)
                    productDescriptionSet = 1
                }
                55 -> {
                    productIcons = nullableArrayListOfProductBadgeAdapter.fromJson(reader)
                    productIconsSet = 1
                }
                56 -> {
                    // productKey follows the same rule as itemKey, through the shared primitive
                    // intAdapter.
                    productKey = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "productKey", "productKey", reader
                        )
                }
                57 -> productSet = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productSet", "productSet", reader
                    )
                58 -> {
                    promotions = nullableArrayListOfPromotionAdapter.fromJson(reader)
                    promotionsSet = 1
                }
                59 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    rankSet = 1
                }
                60 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    ratingSet = 1
                }
                61 -> {
                    ratings = nullableRatingsAdapter.fromJson(reader)
                    ratingsSet = 1
                }
                62 -> {
                    refinementColour = nullableStringAdapter.fromJson(reader)
                    refinementColourSet = 1
                }
                63 -> {
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    reviewCountSet = 1
                }
                64 -> {
                    searchAttributionToken = nullableStringAdapter.fromJson(reader)
                    searchAttributionTokenSet = 1
                }
                // selected, show and wishlistShow, like the other required flags, throw on null
                // rather than taking a default.
                65 -> selected = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selected", "selected", reader)
                66 -> {
                    shippingConfig = nullableShippingConfigAdapter.fromJson(reader)
                    shippingConfigSet = 1
                }
                67 -> {
                    shippingSize = nullableStringAdapter.fromJson(reader)
                    shippingSizeSet = 1
                }
                68 -> show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "show", "show",
                    reader
                )
                69 -> {
                    sizeAttribute = nullableStringAdapter.fromJson(reader)
                    sizeAttributeSet = 1
                }
                70 -> {
                    sizeChartURL = nullableStringAdapter.fromJson(reader)
                    sizeChartURLSet = 1
                }
                71 -> {
                    sizeDescription = nullableStringAdapter.fromJson(reader)
                    sizeDescriptionSet = 1
                }
                72 -> {
                    soldOnline = nullableStringAdapter.fromJson(reader)
                    soldOnlineSet = 1
                }
                73 -> {
                    subClassId = nullableStringAdapter.fromJson(reader)
                    subClassIdSet = 1
                }
                74 -> {
                    updatedOn = nullableLongAdapter.fromJson(reader)
                    updatedOnSet = 1
                }
                75 -> {
                    variantGroupId = nullableStringAdapter.fromJson(reader)
                    variantGroupIdSet = 1
                }
                76 -> {
                    variants = nullableArrayListOfVariantAdapter.fromJson(reader)
                    variantsSet = 1
                }
                77 -> {
                    vendorCountryCode = nullableStringAdapter.fromJson(reader)
                    vendorCountryCodeSet = 1
                }
                78 -> {
                    vendorCountryName = nullableStringAdapter.fromJson(reader)
                    vendorCountryNameSet = 1
                }
                79 -> {
                    vendorName = nullableStringAdapter.fromJson(reader)
                    vendorNameSet = 1
                }
                80 -> {
                    visibleImageUrl = nullableStringAdapter.fromJson(reader)
                    visibleImageUrlSet = 1
                }
                81 -> {
                    warrantyLine = nullableWarrantyProductAdapter.fromJson(reader)
                    warrantyLineSet = 1
                }
                82 -> {
                    warrantyProducts = nullableListOfWarrantyProductAdapter.fromJson(reader)
                    warrantyProductsSet = 1
                }
                83 -> {
                    wishlistLastPriceDropTimeStamp = nullableLongAdapter.fromJson(reader)
                    wishlistLastPriceDropTimeStampSet = 1
                }
                84 -> {
                    wishlistLastViewedPriceInfo =
                            nullableProductPriceInfoAdapter.fromJson(reader)
                    wishlistLastViewedPriceInfoSet = 1
                }
                85 -> {
                    wishlistLastViewedTimeStamp = nullableLongAdapter.fromJson(reader)
                    wishlistLastViewedTimeStampSet = 1
                }
                // Index 86 is the last name in options; a key appended to options needs its branch
                // after this one.
                86 -> wishlistShow = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wishlistShow", "wishlistShow", reader)
                -1 -> {
                    // A -1 from selectName means the name is not in options. skipName drops the
                    // name and skipValue discards its whole value, nested objects included, so
                    // unknown keys do not stop the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader sits just past this object when a caller, such
        // as the setProducts list adapter, continues reading.
        reader.endObject()
        // All fifteen constructor properties present: call the primary constructor directly
        val result0: ProductDetails = if (mask0 == 0xffff8000.toInt()) ProductDetails(
            productId = productId as String, productName, productImageUrl, productUrl, productOptions, extraDetails,
            options, mediaLinks, documentLinks, setProducts, productSetListPrice, defaultQuantity,
            stockLimit, flyBuysPoints, clickAndCollectExcludedBranches
        ) else {
            // Some constructor key was missing, so the constructor with a default mask is called
            // reflectively. The volatile field is read once into a local so that the null check
            // and the use see the same value.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types must match the primary constructor in order, followed by one
                // Int for the mask and Kotlin's default constructor marker. If the constructor's
                // parameters change, this lookup throws NoSuchMethodException at the first read
                // that needs it.
                localConstructor = ProductDetails::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, ProductDetails.Options::class.java,
                    List::class.java, List::class.java, List::class.java, Float::class.javaObjectType,
                    Int::class.javaObjectType, ProductDetails.StockLimit::class.java,
                    FlyBuysPoints::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            }
            // mask0 goes in as the bit mask, where a set bit selects the declared default, and
            // null fills the marker slot. In the example where only productId and productName were
            // read, productUrl and the rest receive their defaults rather than the null locals.
            localConstructor.newInstance(
                productId, productName, productImageUrl, productUrl, productOptions, extraDetails,
                options, mediaLinks, documentLinks, setProducts, productSetListPrice,
                defaultQuantity, stockLimit, flyBuysPoints, clickAndCollectExcludedBranches,
                mask0, null
            )
        }
        // Each flagged property receives the decoded value, null included, and an unflagged one
        // keeps what the constructor gave it. These run after construction because the properties
        // are not constructor parameters.
        if (branchesSet != 0) {
            result0.branches = branches
        }
        if (clickAndCollectSet != 0) {
            result0.clickAndCollect = clickAndCollect
        }
        if (hierarchySet != 0) {
            result0.hierarchy = hierarchy
        }
        if (productBarcodeSet != 0) {
            result0.productBarcode = productBarcode
        }
        if (associationBadgeSet != 0) {
            result0.associationBadge = associationBadge
        }
        if (brandCodeSet != 0) {
            result0.brandCode = brandCode
        }
        if (brandDescriptionSet != 0) {
            result0.brandDescription = brandDescription
        }
        if (categoryHierarchySet != 0) {
            result0.categoryHierarchy = categoryHierarchy
        }
        if (categoryIdSet != 0) {
            result0.categoryId = categoryId
        }
        if (colourAttributeSet != 0) {
            result0.colourAttribute = colourAttribute
        }
        if (colourDescriptionSet != 0) {
            result0.colourDescription = colourDescription
        }
        if (deliveryPromiseSet != 0) {
            result0.deliveryPromise = deliveryPromise
        }
        if (deliveryTimeSet != 0) {
            result0.deliveryTime = deliveryTime
        }
        if (dyWidgetIdSet != 0) {
            result0.dyWidgetId = dyWidgetId
        }
        if (featureListSet != 0) {
            result0.featureList = featureList
        }
        if (featuresSet != 0) {
            result0.features = features
        }
        if (giftCardRestrictedSet != 0) {
            result0.giftCardRestricted = giftCardRestricted
        }
        // Required flags take the local if the key was read and otherwise keep the current value,
        // so a missing hasSizingChart keeps the property's initial value.
        result0.hasSizingChart = hasSizingChart ?: result0.hasSizingChart
        if (imageUrlsSet != 0) {
            result0.imageUrls = imageUrls
        }
        if (inventorySet != 0) {
            result0.inventory = inventory
        }
        result0.isDigital = isDigital ?: result0.isDigital
        result0.isGiftcard = isGiftcard ?: result0.isGiftcard
        result0.isInCompareTray = isInCompareTray ?: result0.isInCompareTray
        result0.isLiked = isLiked ?: result0.isLiked
        result0.isMarketPlace = isMarketPlace ?: result0.isMarketPlace
        // The value read from the isMaster key lands in isMasterProduct, matching the name toJson
        // writes back.
        result0.isMasterProduct = isMaster ?: result0.isMasterProduct
        result0.isNotificationClicked = isNotificationClicked ?: result0.isNotificationClicked
        // itemKey keeps its initial value when the key was absent; a present key has already been
        // checked non-null in the loop.
        result0.itemKey = itemKey ?: result0.itemKey
        if (lastViewedTimeStampSet != 0) {
            result0.lastViewedTimeStamp = lastViewedTimeStamp
        }
        if (manufacturerSkuSet != 0) {
            result0.manufacturerSku = manufacturerSku
        }
        if (manufacturerWarrantySet != 0) {
            result0.manufacturerWarranty = manufacturerWarranty
        }
        if (masterProductIdSet != 0) {
            result0.masterProductId = masterProductId
        }
        if (mdmProductIdSet != 0) {
            result0.mdmProductId = mdmProductId
        }
        if (notificationKeyIdSet != 0) {
            result0.notificationKeyId = notificationKeyId
        }
        if (nowCheaperLastViewedPriceInfoSet != 0) {
            result0.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
        }
        if (nowCheaperLastViewedTimeStampSet != 0) {
            result0.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
        }
        if (partPayRestrictedSet != 0) {
            result0.partPayRestricted = partPayRestricted
        }
        if (priceInfoSet != 0) {
            result0.priceInfo = priceInfo
        }
        if (productBadgesSet != 0) {
            result0.productBadges = productBadges
        }
        if (productDescriptionSet != 0) {
            result0.productDescription = productDescription
        }
        if (productIconsSet != 0) {
            result0.productIcons = productIcons
        }
        // productKey and productSet use the same keep-if-absent rule as the other required
        // primitives.
        result0.productKey = productKey ?: result0.productKey
        result0.productSet = productSet ?: result0.productSet
        if (promotionsSet != 0) {
            result0.promotions = promotions
        }
        if (rankSet != 0) {
            result0.rank = rank
        }
        if (ratingSet != 0) {
            result0.rating = rating
        }
        if (ratingsSet != 0) {
            result0.ratings = ratings
        }
        if (refinementColourSet != 0) {
            result0.refinementColour = refinementColour
        }
        if (reviewCountSet != 0) {
            result0.reviewCount = reviewCount
        }
        if (searchAttributionTokenSet != 0) {
            result0.searchAttributionToken = searchAttributionToken
        }
        result0.selected = selected ?: result0.selected
        if (shippingConfigSet != 0) {
            result0.shippingConfig = shippingConfig
        }
        if (shippingSizeSet != 0) {
            result0.shippingSize = shippingSize
        }
        result0.show = show ?: result0.show
        if (sizeAttributeSet != 0) {
            result0.sizeAttribute = sizeAttribute
        }
        if (sizeChartURLSet != 0) {
            result0.sizeChartURL = sizeChartURL
        }
        if (sizeDescriptionSet != 0) {
            result0.sizeDescription = sizeDescription
        }
        if (soldOnlineSet != 0) {
            result0.soldOnline = soldOnline
        }
        if (subClassIdSet != 0) {
            result0.subClassId = subClassId
        }
        if (updatedOnSet != 0) {
            result0.updatedOn = updatedOn
        }
        if (variantGroupIdSet != 0) {
            result0.variantGroupId = variantGroupId
        }
        if (variantsSet != 0) {
            result0.variants = variants
        }
        if (vendorCountryCodeSet != 0) {
            result0.vendorCountryCode = vendorCountryCode
        }
        if (vendorCountryNameSet != 0) {
            result0.vendorCountryName = vendorCountryName
        }
        if (vendorNameSet != 0) {
            result0.vendorName = vendorName
        }
        if (visibleImageUrlSet != 0) {
            result0.visibleImageUrl = visibleImageUrl
        }
        if (warrantyLineSet != 0) {
            result0.warrantyLine = warrantyLine
        }
        if (warrantyProductsSet != 0) {
            result0.warrantyProducts = warrantyProducts
        }
        if (wishlistLastPriceDropTimeStampSet != 0) {
            result0.wishlistLastPriceDropTimeStamp = wishlistLastPriceDropTimeStamp
        }
        if (wishlistLastViewedPriceInfoSet != 0) {
            result0.wishlistLastViewedPriceInfo = wishlistLastViewedPriceInfo
        }
        if (wishlistLastViewedTimeStampSet != 0) {
            result0.wishlistLastViewedTimeStamp = wishlistLastViewedTimeStamp
        }
        result0.wishlistShow = wishlistShow ?: result0.wishlistShow
        // result0 has the non-null type ProductDetails, so this method returns null in no case,
        // even though its signature allows it.
        return result0
    }

    /**
     * Writes value_ as one JSON object holding the keys of options in the same order, so output
     * read back by fromJson maps each key to the same property. Each value goes through the same
     * child adapter that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value_: ProductDetails?) {
        // A null value_ is rejected with NullPointerException; callers that need to write null
        // wrap this adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Nullable properties pass through their nullable adapters. When the writer's
        // serializeNulls is off, Moshi drops a name whose value is null, so a key missing from the
        // output can mean a null property.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("productImageUrl")
        nullableStringAdapter.toJson(writer, value_.productImageUrl)
        writer.name("productUrl")
        nullableStringAdapter.toJson(writer, value_.productUrl)
        writer.name("productOptions")
        nullableListOfProductOptionAdapter.toJson(writer, value_.productOptions)
        // extraDetails is written under availabilityInfo, the same key that branch 5 reads it
        // from.
        writer.name("availabilityInfo")
        nullableListOfStringAdapter.toJson(writer, value_.extraDetails)
        writer.name("options")
        nullableOptionsAdapter.toJson(writer, value_.options)
        // mediaLinks goes out as videoLinks, mirroring branch 7 of fromJson.
        writer.name("videoLinks")
        nullableListOfMediaLinkAdapter.toJson(writer, value_.mediaLinks)
        writer.name("documentLinks")
        nullableListOfMediaLinkAdapter.toJson(writer, value_.documentLinks)
        writer.name("setProducts")
        // Each set product is written through a ProductDetails adapter, so nested products produce
        // the same full key list.
        nullableListOfProductDetailsAdapter.toJson(writer, value_.setProducts)
        writer.name("productSetListPrice")
        nullableFloatAdapter.toJson(writer, value_.productSetListPrice)
        writer.name("defaultQuantity")
        nullableIntAdapter.toJson(writer, value_.defaultQuantity)
        writer.name("stockLimit")
        nullableStockLimitAdapter.toJson(writer, value_.stockLimit)
        // The flyBuysPoints property is written under the lower-case key flybuysPoints, which
        // branch 13 reads.
        writer.name("flybuysPoints")
        nullableFlyBuysPointsAdapter.toJson(writer, value_.flyBuysPoints)
        writer.name("clickAndCollectExcludedBranches")
        nullableListOfStringAdapter.toJson(writer, value_.clickAndCollectExcludedBranches)
        writer.name("branches")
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
        // Required booleans go through the primitive adapter, so these keys are written as true or
        // false, not null.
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
        // isMasterProduct is written under isMaster, the key that branch 40 reads.
        writer.name("isMaster")
        booleanAdapter.toJson(writer, value_.isMasterProduct)
        writer.name("isNotificationClicked")
        booleanAdapter.toJson(writer, value_.isNotificationClicked)
        writer.name("itemKey")
        // itemKey and productKey are written as plain integers by the primitive intAdapter.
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
        booleanAdapter.toJson(writer, value_.wishlistShow)
        // Closes the object opened by beginObject, keeping the writer's nesting balanced, so a
        // list adapter writing setProducts can go on to its next element.
        writer.endObject()
    }
}
