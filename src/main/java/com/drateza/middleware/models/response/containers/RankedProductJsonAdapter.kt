/*
 * Reads and writes RankedProduct as a JSON object using Moshi. The constructor asks the supplied
 * Moshi for one delegate adapter per distinct property type, and several properties share the same
 * delegate. fromJson walks the object's keys, matches each against a fixed name table by index,
 * and decodes the value with the matching delegate. It records which keys were seen, builds
 * RankedProduct from show and rank only, and then assigns the other properties only when their
 * keys appeared. toJson writes all 49 keys in table order, and the only state kept across calls is
 * a constructor cached in a volatile field.
 */
package com.drateza.middleware.models.response.containers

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
 * Holds no per-call state: each fromJson call keeps its values in locals, so one instance can
 * serve many reads and writes.
 */
class RankedProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankedProduct>() {
    /**
     * selectName returns the position of a key in this table, and the when branches in fromJson
     * are keyed by those positions (show is 0, vendorName is 48). Inserting or reordering a name
     * shifts every later index and breaks those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show", "rank",
        "associationBadge", "branches", "brandCode", "brandDescription", "categoryHierarchy",
        "categoryId", "colourAttribute", "colourDescription", "deliveryTime", "features",
        "hasSizingChart", "imageUrls", "inventory", "isMarketPlace", "isMaster", "itemKey",
        "masterProductId", "partPayRestricted", "potentialEarn", "priceInfo", "productBadges",
        "productBarcode", "productDescription", "productIcons", "productId", "productImageUrl",
        "productKey", "productName", "productSet", "productSetListPrice", "promotions", "rating",
        "refinementColour", "reviewCount", "searchAttributionToken", "selected", "setProducts",
        "sizeAttribute", "sizeChartURL", "sizeDescription", "soldOnline", "subClassId",
        "updatedOn", "variantGroupId", "vendorCountryCode", "vendorCountryName", "vendorName")

    /**
     * Also decodes and encodes hasSizingChart, isMarketPlace, isMaster, productSet and selected.
     * Boolean::class.java is the primitive type, so this delegate is non-nullable, and fromJson
     * treats a null result as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "show")
    /**
     * The boxed Integer type makes this delegate nullable, so a JSON null becomes a null Int; it
     * is shared by rank and reviewCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")
    private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(),
        "associationBadge")
    /**
     * Each list delegate is built from a parameterized List type so Moshi can pick the element
     * adapter; the last argument is only the first property that uses the delegate.
     */
    private val nullableListOfStockAvailabilityAdapter: JsonAdapter<List<StockAvailability>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StockAvailability::class.java),
            emptySet(), "branches")
    /**
     * Shared by every String? property, from brandCode through vendorName, including
     * productImageUrl and searchAttributionToken.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandCode")
    private val nullableListOfCategoryHierarchyAdapter: JsonAdapter<List<CategoryHierarchy>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryHierarchy::class.java),
            emptySet(), "categoryHierarchy")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "imageUrls")
    private val nullableInventoryAdapter: JsonAdapter<Inventory?> =
        moshi.adapter(Inventory::class.java, emptySet(), "inventory")
    /**
     * Primitive int delegate shared by itemKey and productKey; neither accepts null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "itemKey")
    /**
     * Nullable Double delegate for potentialEarn.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "potentialEarn")
    /**
     * Non-nullable delegate: a null priceInfo is rejected in fromJson rather than stored.
     */
    private val productPriceInfoAdapter: JsonAdapter<ProductPriceInfo> =
        moshi.adapter(ProductPriceInfo::class.java, emptySet(), "priceInfo")
    /**
     * Shared by productBadges and productIcons, which have the same element type.
     */
    private val nullableListOfProductBadgeAdapter: JsonAdapter<List<ProductBadge>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductBadge::class.java), emptySet(), "productBadges")
    /**
     * Non-nullable String delegate used only for productId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * Nullable Float delegate shared by productSetListPrice and rating.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "productSetListPrice")
    private val nullableListOfPromotionAdapter: JsonAdapter<List<Promotion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet(), "promotions")
    /**
     * Decodes setProducts as a list of Product values through Moshi's adapter for Product.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "setProducts")
    /**
     * Nullable Long delegate for updatedOn.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "updatedOn")

    /**
     * Caches the reflective constructor used when show or rank is missing. Volatile makes a stored
     * reference visible to other threads. Two threads may both look it up on first use, and each
     * stores an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RankedProduct>? = null

    /**
     * The builder capacity matches the result length: 21 characters of prefix, 13 for the class
     * name and 1 for the closing parenthesis give 35, so the buffer never grows.
     */
    override fun toString(): String = StringBuilder(35)
        .append("GeneratedJsonAdapter(")
        .append("RankedProduct")
        .append(')')
        .toString()

    /**
     * Consumes exactly one JSON object and returns a RankedProduct, throwing as soon as a
     * non-nullable key holds null. Keys may come in any order, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): RankedProduct {
        // Starts at false rather than null so it can be cast to Boolean on the direct-construction
        // path. When the key is absent, the mask bit makes the constructor ignore this false and
        // use its own default.
        var show: Boolean? = false
        // Like show, rank is a constructor argument tracked through mask rather than a Set flag.
        var rank: Int? = null
        var associationBadge: Badge? = null
        // Each Set flag separates "key absent" from "key present with value null", because null is
        // a legal decoded value for these properties. An absent property keeps whatever
        // RankedProduct initialised it to.
        var associationBadgeSet = 0
        var branches: List<StockAvailability>? = null
        var branchesSet = 0
        var brandCode: String? = null
        var brandCodeSet = 0
        var brandDescription: String? = null
        var brandDescriptionSet = 0
        var categoryHierarchy: List<CategoryHierarchy>? = null
        var categoryHierarchySet = 0
        var categoryId: String? = null
        var categoryIdSet = 0
        var colourAttribute: String? = null
        var colourAttributeSet = 0
        var colourDescription: String? = null
        var colourDescriptionSet = 0
        var deliveryTime: String? = null
        var deliveryTimeSet = 0
        var features: String? = null
        var featuresSet = 0
        // This property has no Set flag because its delegate never yields null without throwing.
        // Null here can only mean the key was absent, and the later elvis assignment relies on
        // that.
        var hasSizingChart: Boolean? = null
        var imageUrls: List<String>? = null
        var imageUrlsSet = 0
        var inventory: Inventory? = null
        var inventorySet = 0
        var isMarketPlace: Boolean? = null
        var isMaster: Boolean? = null
        var itemKey: Int? = null
        var masterProductId: String? = null
        var masterProductIdSet = 0
        var partPayRestricted: String? = null
        var partPayRestrictedSet = 0
        var potentialEarn: Double? = null
        var potentialEarnSet = 0
        var priceInfo: ProductPriceInfo? = null
        var productBadges: List<ProductBadge>? = null
        var productBadgesSet = 0
        var productBarcode: String? = null
        var productBarcodeSet = 0
        var productDescription: String? = null
        var productDescriptionSet = 0
        var productIcons: List<ProductBadge>? = null
        var productIconsSet = 0
        var productId: String? = null
        var productImageUrl: String? = null
        var productImageUrlSet = 0
        var productKey: Int? = null
        var productName: String? = null
        var productNameSet = 0
        var productSet: Boolean? = null
        var productSetListPrice: Float? = null
        var productSetListPriceSet = 0
        var promotions: List<Promotion>? = null
        var promotionsSet = 0
        var rating: Float? = null
        var ratingSet = 0
        var refinementColour: String? = null
        var refinementColourSet = 0
        var reviewCount: Int? = null
        var reviewCountSet = 0
        var searchAttributionToken: String? = null
        var searchAttributionTokenSet = 0
        var selected: Boolean? = null
        var setProducts: List<Product>? = null
        var setProductsSet = 0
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
        var vendorCountryCode: String? = null
        var vendorCountryCodeSet = 0
        var vendorCountryName: String? = null
        var vendorCountryNameSet = 0
        var vendorName: String? = null
        var vendorNameSet = 0
        // Starts with all bits set; a set bit means the matching constructor parameter is missing
        // and takes its default. Bit 0 is show and bit 1 is rank, so reading both gives -1 & -2 &
        // -3 = -4 (0xfffffffc).
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1, and each known key yields its index in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and then its whole value, nested arrays or objects included, are
                    // discarded, so extra keys in the input do not cause failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for show throws a JsonDataException naming the property, the
                    // JSON key and the reader path, instead of storing null.
                    show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "show", "show", reader
                    )
                    // -2 is every bit except bit 0, so this marks show as supplied.
                    mask = mask and -2
                }
                1 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    // -3 clears bit 1. An explicit JSON null still clears it, so the constructor
                    // receives null instead of using its default for rank.
                    mask = mask and -3
                }
                2 -> {
                    // The flag is set even when the value read is null, so a JSON null overwrites
                    // any default in the object.
                    associationBadge = nullableBadgeAdapter.fromJson(reader)
                    associationBadgeSet = 1
                }
                3 -> {
                    branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
                    branchesSet = 1
                }
                4 -> {
                    brandCode = nullableStringAdapter.fromJson(reader)
                    brandCodeSet = 1
                }
                5 -> {
                    brandDescription = nullableStringAdapter.fromJson(reader)
                    brandDescriptionSet = 1
                }
                6 -> {
                    categoryHierarchy = nullableListOfCategoryHierarchyAdapter.fromJson(reader)
                    categoryHierarchySet = 1
                }
                7 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    categoryIdSet = 1
                }
                8 -> {
                    colourAttribute = nullableStringAdapter.fromJson(reader)
                    colourAttributeSet = 1
                }
                9 -> {
                    colourDescription = nullableStringAdapter.fromJson(reader)
                    colourDescriptionSet = 1
                }
                10 -> {
                    deliveryTime = nullableStringAdapter.fromJson(reader)
                    deliveryTimeSet = 1
                }
                11 -> {
                    features = nullableStringAdapter.fromJson(reader)
                    featuresSet = 1
                }
                // A present key with null throws here; an absent key leaves hasSizingChart null,
                // which later means "keep the default".
                12 -> hasSizingChart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasSizingChart", "hasSizingChart", reader
                )
                13 -> {
                    imageUrls = nullableListOfStringAdapter.fromJson(reader)
                    imageUrlsSet = 1
                }
                14 -> {
                    inventory = nullableInventoryAdapter.fromJson(reader)
                    inventorySet = 1
                }
                15 -> isMarketPlace = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isMarketPlace", "isMarketPlace", reader
                )
                // The JSON key is isMaster but the property is isMasterProduct, so the error
                // message reports isMasterProduct as the property name.
                16 -> isMaster = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isMasterProduct", "isMaster", reader
                )
                // itemKey uses the elvis-and-throw pattern: a non-null result means present, and
                // null means absent.
                17 -> itemKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemKey", "itemKey", reader
                )
                18 -> {
                    masterProductId = nullableStringAdapter.fromJson(reader)
                    masterProductIdSet = 1
                }
                19 -> {
                    partPayRestricted = nullableStringAdapter.fromJson(reader)
                    partPayRestrictedSet = 1
                }
                20 -> {
                    potentialEarn = nullableDoubleAdapter.fromJson(reader)
                    potentialEarnSet = 1
                }
                // priceInfo has no Set flag; a non-null result is the only sign the key was
                // present.
                21 -> priceInfo = productPriceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "priceInfo", "priceInfo", reader
                )
                22 -> {
                    productBadges = nullableListOfProductBadgeAdapter.fromJson(reader)
                    productBadgesSet = 1
                }
                23 -> {
                    productBarcode = nullableStringAdapter.fromJson(reader)
                    productBarcodeSet = 1
                }
                24 -> {
                    productDescription = nullableStringAdapter.fromJson(reader)
                    productDescriptionSet = 1
                }
                25 -> {
                    // Uses the same list delegate as productBadges at index 22, but writes to a
                    // separate local.
                    productIcons = nullableListOfProductBadgeAdapter.fromJson(reader)
                    productIconsSet = 1
                }
                // productId must be a non-null string when present; absence is allowed and leaves
                // the object's own productId.
                26 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId", "productId", reader
                )
                27 -> {
                    productImageUrl = nullableStringAdapter.fromJson(reader)
                    productImageUrlSet = 1
                }
                // Shares intAdapter with itemKey; null is rejected the same way.
                28 -> productKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productKey", "productKey", reader
                )
                29 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    productNameSet = 1
                }
                30 -> productSet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productSet", "productSet", reader
                )
                31 -> {
                    productSetListPrice = nullableFloatAdapter.fromJson(reader)
                    productSetListPriceSet = 1
                }
                32 -> {
                    promotions = nullableListOfPromotionAdapter.fromJson(reader)
                    promotionsSet = 1
                }
                33 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    ratingSet = 1
                }
                34 -> {
                    refinementColour = nullableStringAdapter.fromJson(reader)
                    refinementColourSet = 1
                }
                35 -> {
                    // reviewCount shares a delegate with rank but is tracked by a Set flag,
                    // because it is assigned after construction rather than passed to the
                    // constructor.
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    reviewCountSet = 1
                }
                36 -> {
                    searchAttributionToken = nullableStringAdapter.fromJson(reader)
                    searchAttributionTokenSet = 1
                }
                // selected follows the same rule as show, but it is assigned after construction,
                // so it needs no mask bit.
                37 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "selected", "selected", reader
                )
                38 -> {
                    setProducts = nullableListOfProductAdapter.fromJson(reader)
                    setProductsSet = 1
                }
                39 -> {
                    sizeAttribute = nullableStringAdapter.fromJson(reader)
                    sizeAttributeSet = 1
                }
                40 -> {
                    sizeChartURL = nullableStringAdapter.fromJson(reader)
                    sizeChartURLSet = 1
                }
                41 -> {
                    sizeDescription = nullableStringAdapter.fromJson(reader)
                    sizeDescriptionSet = 1
                }
                42 -> {
                    soldOnline = nullableStringAdapter.fromJson(reader)
                    soldOnlineSet = 1
                }
                43 -> {
                    subClassId = nullableStringAdapter.fromJson(reader)
                    subClassIdSet = 1
                }
                44 -> {
                    // A present null is kept as null thanks to updatedOnSet, unlike the
                    // primitive-backed properties above.
                    updatedOn = nullableLongAdapter.fromJson(reader)
                    updatedOnSet = 1
                }
                45 -> {
                    variantGroupId = nullableStringAdapter.fromJson(reader)
                    variantGroupIdSet = 1
                }
                46 -> {
                    vendorCountryCode = nullableStringAdapter.fromJson(reader)
                    vendorCountryCodeSet = 1
                }
                47 -> {
                    vendorCountryName = nullableStringAdapter.fromJson(reader)
                    vendorCountryNameSet = 1
                }
                48 -> {
                    vendorName = nullableStringAdapter.fromJson(reader)
                    vendorNameSet = 1
                }
            }
        }
        // Must match the beginObject call so the reader is positioned after this object for the
        // caller.
        reader.endObject()
        // Reads the volatile field once, so the null check and the later use see the same value.
        val localConstructor: Constructor<RankedProduct>? = this.constructorRef
        // Equals 0xfffffffc only when both show and rank were read, so the plain constructor can
        // take them directly without reflection.
        val result: RankedProduct = if (mask == 0xfffffffc.toInt()) {
            RankedProduct(
                show = show as Boolean,
                rank = rank
            )
        } else {
            // Looks up Kotlin's default-argument constructor: primitive boolean for show, boxed
            // Integer for rank, then an int bit mask and the marker parameter. The first lookup
            // stores the result in constructorRef for later calls.
            val constructor: Constructor<RankedProduct> = localConstructor
                ?: RankedProduct::class.java.getDeclaredConstructor(
                    Boolean::class.java,
                    Int::class.javaObjectType,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }

            // The marker argument is null, and the mask tells the constructor which arguments to
            // replace with defaults. For example, with rank present but show absent, the mask is
            // -1 & -3 = -3; bit 0 is still set, so show takes its default and the passed false is
            // unused.
            constructor.newInstance(show, rank, mask, null)
        }
        // Only properties present in the JSON override the constructed defaults
        if (associationBadgeSet != 0) result.associationBadge = associationBadge
        // The same Set-flag rule applies to each nullable property below; each assignment runs
        // after construction, so it replaces whatever RankedProduct itself initialised.
        if (branchesSet != 0) result.branches = branches
        if (brandCodeSet != 0) result.brandCode = brandCode
        if (brandDescriptionSet != 0) result.brandDescription = brandDescription
        if (categoryHierarchySet != 0) result.categoryHierarchy = categoryHierarchy
        if (categoryIdSet != 0) result.categoryId = categoryId
        if (colourAttributeSet != 0) result.colourAttribute = colourAttribute
        if (colourDescriptionSet != 0) result.colourDescription = colourDescription
        if (deliveryTimeSet != 0) result.deliveryTime = deliveryTime
        if (featuresSet != 0) result.features = features
        // Properties without a flag use an elvis fallback instead: absent means null here, and
        // assigning the current value back leaves the object unchanged.
        result.hasSizingChart = hasSizingChart ?: result.hasSizingChart
        if (imageUrlsSet != 0) result.imageUrls = imageUrls
        if (inventorySet != 0) result.inventory = inventory
        result.isMarketPlace = isMarketPlace ?: result.isMarketPlace
        // The isMaster local, read from key "isMaster", is stored into isMasterProduct.
        result.isMasterProduct = isMaster ?: result.isMasterProduct
        result.itemKey = itemKey ?: result.itemKey
        if (masterProductIdSet != 0) result.masterProductId = masterProductId
        if (partPayRestrictedSet != 0) result.partPayRestricted = partPayRestricted
        if (potentialEarnSet != 0) result.potentialEarn = potentialEarn
        // priceInfo is replaced only when the JSON supplied one; otherwise the value set by
        // RankedProduct stays.
        result.priceInfo = priceInfo ?: result.priceInfo
        if (productBadgesSet != 0) result.productBadges = productBadges
        if (productBarcodeSet != 0) result.productBarcode = productBarcode
        if (productDescriptionSet != 0) result.productDescription = productDescription
        if (productIconsSet != 0) result.productIcons = productIcons
        // productId follows the same fallback, so absence never writes null into this non-null
        // property.
        result.productId = productId ?: result.productId
        if (productImageUrlSet != 0) result.productImageUrl = productImageUrl
        result.productKey = productKey ?: result.productKey
        if (productNameSet != 0) result.productName = productName
        result.productSet = productSet ?: result.productSet
        if (productSetListPriceSet != 0) result.productSetListPrice = productSetListPrice
        if (promotionsSet != 0) result.promotions = promotions
        if (ratingSet != 0) result.rating = rating
        if (refinementColourSet != 0) result.refinementColour = refinementColour
        if (reviewCountSet != 0) result.reviewCount = reviewCount
        if (searchAttributionTokenSet != 0) result.searchAttributionToken = searchAttributionToken
        result.selected = selected ?: result.selected
        if (setProductsSet != 0) result.setProducts = setProducts
        if (sizeAttributeSet != 0) result.sizeAttribute = sizeAttribute
        if (sizeChartURLSet != 0) result.sizeChartURL = sizeChartURL
        if (sizeDescriptionSet != 0) result.sizeDescription = sizeDescription
        if (soldOnlineSet != 0) result.soldOnline = soldOnline
        if (subClassIdSet != 0) result.subClassId = subClassId
        if (updatedOnSet != 0) result.updatedOn = updatedOn
        if (variantGroupIdSet != 0) result.variantGroupId = variantGroupId
        if (vendorCountryCodeSet != 0) result.vendorCountryCode = vendorCountryCode
        if (vendorCountryNameSet != 0) result.vendorCountryName = vendorCountryName
        if (vendorNameSet != 0) result.vendorName = vendorName
        // On return, every key that appeared in the input has been applied, and every other
        // property holds RankedProduct's own value.
        return result
    }

    /**
     * Writes one object with all 49 keys in the same order as options; the key names match what
     * fromJson reads, so its output can be read back.
     */
    override fun toJson(writer: JsonWriter, value_: RankedProduct?) {
        // Only non-null values are accepted; callers needing null support must wrap this adapter
        // with nullSafe, as the message says.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The keys are written with the writer's name call; each value comes from the delegate
        // chosen for that property's type.
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)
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
        booleanAdapter.toJson(writer, value_.hasSizingChart)
        writer.name("imageUrls")
        nullableListOfStringAdapter.toJson(writer, value_.imageUrls)
        writer.name("inventory")
        nullableInventoryAdapter.toJson(writer, value_.inventory)
        writer.name("isMarketPlace")
        booleanAdapter.toJson(writer, value_.isMarketPlace)
        // The property isMasterProduct is written under the key isMaster, which is option 16, so a
        // round trip restores it.
        writer.name("isMaster")
        booleanAdapter.toJson(writer, value_.isMasterProduct)
        writer.name("itemKey")
        // The primitive delegate is used because itemKey is non-null on the object.
        intAdapter.toJson(writer, value_.itemKey)
        writer.name("masterProductId")
        nullableStringAdapter.toJson(writer, value_.masterProductId)
        writer.name("partPayRestricted")
        nullableStringAdapter.toJson(writer, value_.partPayRestricted)
        writer.name("potentialEarn")
        nullableDoubleAdapter.toJson(writer, value_.potentialEarn)
        writer.name("priceInfo")
        // priceInfo goes through the non-nullable delegate, matching fromJson's rejection of null
        // for this key.
        productPriceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("productBadges")
        nullableListOfProductBadgeAdapter.toJson(writer, value_.productBadges)
        writer.name("productBarcode")
        nullableStringAdapter.toJson(writer, value_.productBarcode)
        writer.name("productDescription")
        nullableStringAdapter.toJson(writer, value_.productDescription)
        writer.name("productIcons")
        // productIcons is written with the same list delegate as productBadges.
        nullableListOfProductBadgeAdapter.toJson(writer, value_.productIcons)
        writer.name("productId")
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
        // reviewCount shares the nullable Int delegate with rank.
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
        // updatedOn may be null and goes through the nullable Long delegate.
        nullableLongAdapter.toJson(writer, value_.updatedOn)
        writer.name("variantGroupId")
        nullableStringAdapter.toJson(writer, value_.variantGroupId)
        writer.name("vendorCountryCode")
        nullableStringAdapter.toJson(writer, value_.vendorCountryCode)
        writer.name("vendorCountryName")
        nullableStringAdapter.toJson(writer, value_.vendorCountryName)
        writer.name("vendorName")
        nullableStringAdapter.toJson(writer, value_.vendorName)
        // Closes the object opened at the start; the caller's writer is left positioned after this
        // value.
        writer.endObject()
    }
}
