/*
 * Converts Product objects to and from JSON objects with Moshi, one named key per property,
 * handing each value to an adapter fetched once from the Moshi instance passed in. Reading walks
 * the keys in whatever order they arrive, keeps each decoded value in a local, and clears one bit
 * per constructor parameter seen, spread across two Int masks. When every parameter was seen, the
 * primary constructor is called directly; otherwise a reflective constructor that takes the masks
 * fills each unseen parameter with its Kotlin default. The searchAttributionToken key is applied
 * afterwards by property assignment, and writing emits all keys in one fixed order.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.StockAvailability
import java.lang.reflect.Constructor

/**
 * The only mutable field is the cached constructor; every other piece of state lives in locals of
 * fromJson, so one instance can serve repeated reads and writes.
 */
@Suppress("unused")
class ProductJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Product>() {
    /**
     * JSON key names in the exact order the fromJson branches expect: selectName returns the index
     * of the matched name, so inserting or reordering a name shifts every branch and mask bit
     * after it. Names not in this list come back as -1. The key "isMaster" feeds the constructor
     * parameter isMasterProduct.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productKey",
            "productBarcode", "itemKey", "isMaster", "productName", "productDescription",
            "priceInfo", "inventory", "colourAttribute", "colourDescription", "refinementColour",
            "sizeAttribute", "sizeDescription", "features", "productIcons", "productBadges",
            "promotions", "associationBadge", "soldOnline", "selected", "hasSizingChart",
            "sizeChartURL", "rating", "reviewCount", "partPayRestricted", "brandCode",
            "brandDescription", "categoryId", "categoryHierarchy", "productImageUrl", "imageUrls",
            "updatedOn", "potentialEarn", "productSet", "setProducts", "productSetListPrice",
            "masterProductId", "variantGroupId", "subClassId", "branches", "deliveryTime",
            "isMarketPlace", "vendorName", "vendorCountryCode", "vendorCountryName",
            "searchAttributionToken")

    /**
     * Non-null String adapter, used only for productId; a JSON null makes fromJson throw through
     * Util.unexpectedNull rather than store null. The last argument to moshi.adapter only names a
     * field for Moshi's lookup error messages, and each adapter is shared by every property of
     * that type whatever name it was fetched with.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    /**
     * Primitive Int adapter shared by productKey and itemKey; both reads reject null, with the
     * elvis throw naming the property and JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "productKey")

    /**
     * Nullable String adapter shared by most text properties. A JSON null is stored as null and
     * still counts as present, so the constructor gets null instead of that property's default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "productBarcode")

    /**
     * Primitive Boolean adapter shared by isMaster, selected, hasSizingChart, productSet and
     * isMarketPlace; each of those reads throws on a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isMasterProduct")

    /**
     * priceInfo is the only object-valued key read with a non-null check; a JSON null for it
     * throws.
     */
    private val productPriceInfoAdapter: JsonAdapter<ProductPriceInfo> =
            moshi.adapter(ProductPriceInfo::class.java, emptySet(), "priceInfo")

    private val nullableInventoryAdapter: JsonAdapter<Inventory?> = moshi.adapter(Inventory::class.java,
            emptySet(), "inventory")

    /**
     * One List<ProductBadge> adapter serves both productIcons and productBadges.
     */
    private val nullableListOfProductBadgeAdapter: JsonAdapter<List<ProductBadge>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductBadge::class.java),
                    emptySet(), "productIcons")

    private val nullableListOfPromotionAdapter: JsonAdapter<List<Promotion>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java),
                    emptySet(), "promotions")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
            emptySet(), "associationBadge")

    /**
     * Boxed Float type (javaObjectType) so that null can be returned; shared by rating and
     * productSetListPrice.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "rating")

    /**
     * Boxed Int for reviewCount; unlike intAdapter, a JSON null passes through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "reviewCount")

    private val nullableListOfCategoryHierarchyAdapter: JsonAdapter<List<CategoryHierarchy>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CategoryHierarchy::class.java),
                    emptySet(), "categoryHierarchy")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "imageUrls")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "updatedOn")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "potentialEarn")

    /**
     * setProducts holds Product values, so decoding a set decodes a full Product for each element
     * through this list adapter, nesting as deep as the JSON does.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
                    emptySet(), "setProducts")

    private val nullableListOfStockAvailabilityAdapter: JsonAdapter<List<StockAvailability>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StockAvailability::class.java),
                    emptySet(), "branches")

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    /**
     * Identifies the adapter by its target type in logs and debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Product)"

    /**
     * Reads one JSON object into a Product. A later duplicate key overwrites the earlier local and
     * clears the same bit again, so duplicates do not disturb the masks. A missing key leaves its
     * local at its start value and its bit set. Keys read with a non-null check throw on JSON
     * null; all others accept it.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): Product {
        // One local per JSON key, all starting unset; the decoded values move into the constructor
        // call once the object is finished.
        var productId: String? = null
        // Primitive parameters start at 0 or false instead of null: on the reflective path a null
        // could not be unboxed into a primitive argument, and the set mask bit makes the
        // constructor ignore this placeholder and use its own default.
        var productKey: Int? = 0
        var productBarcode: String? = null
        var itemKey: Int? = 0
        var isMaster: Boolean? = false
        var productName: String? = null
        var productDescription: String? = null
        var priceInfo: ProductPriceInfo? = null
        var inventory: Inventory? = null
        var colourAttribute: String? = null
        var colourDescription: String? = null
        var refinementColour: String? = null
        var sizeAttribute: String? = null
        var sizeDescription: String? = null
        var features: String? = null
        var productIcons: List<ProductBadge>? = null
        var productBadges: List<ProductBadge>? = null
        var promotions: List<Promotion>? = null
        var associationBadge: Badge? = null
        var soldOnline: String? = null
        var selected: Boolean? = false
        var hasSizingChart: Boolean? = false
        var sizeChartURL: String? = null
        var rating: Float? = null
        var reviewCount: Int? = null
        var partPayRestricted: String? = null
        var brandCode: String? = null
        var brandDescription: String? = null
        var categoryId: String? = null
        var categoryHierarchy: List<CategoryHierarchy>? = null
        var productImageUrl: String? = null
        var imageUrls: List<String>? = null
        var updatedOn: Long? = null
        var potentialEarn: Double? = null
        var productSet: Boolean? = false
        var setProducts: List<Product>? = null
        var productSetListPrice: Float? = null
        var masterProductId: String? = null
        var variantGroupId: String? = null
        var subClassId: String? = null
        var branches: List<StockAvailability>? = null
        var deliveryTime: String? = null
        var isMarketPlace: Boolean? = false
        var vendorName: String? = null
        var vendorCountryCode: String? = null
        var vendorCountryName: String? = null
        var searchAttributionToken: String? = null
        // searchAttributionToken has no constructor parameter and no mask bit, so this flag tells
        // a key sent as null apart from a key that was absent.
        var searchAttributionTokenSet = false
        // Both masks start with all bits set. Bit n of mask0 stands for option index n (0 to 31),
        // bit n of mask1 for option index 32 + n (32 to 45); a bit still set at the end means that
        // key was never seen.
        var mask0 = -1
        var mask1 = -1

        // Only a JSON object is accepted; any other token at this position makes beginObject
        // throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 15 to 31 only record their bit-clearing value here, and it is ANDed into
            // mask0 after the when; -1 has every bit set and leaves mask0 unchanged.
            var maskIndex = -1
            when (reader.selectName(options)) {
                0 -> {
                    // Example: "productId":"A1" stores "A1", then the AND below clears bit 0, so
                    // mask0 goes from 0xFFFFFFFF to 0xFFFFFFFE.
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "productId", "productId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    productKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "productKey", "productKey", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null here stores null and still clears bit 2, so the constructor
                    // receives null rather than any default for productBarcode.
                    productBarcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    itemKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemKey",
                            "itemKey", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // The error names the property isMasterProduct together with the JSON key
                    // isMaster, since the two differ.
                    isMaster = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isMasterProduct", "isMaster", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    productDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    priceInfo = productPriceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "priceInfo", "priceInfo", reader)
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
                    productIcons = nullableListOfProductBadgeAdapter.fromJson(reader)
                    // -32769 equals ~(1 shl 15), that is 0xFFFF7FFF, which clears bit 15 for
                    // option 15; each maskIndex down to option 31 follows the same ~(1 shl index)
                    // pattern.
                    maskIndex = -32769
                }
                16 -> {
                    productBadges = nullableListOfProductBadgeAdapter.fromJson(reader)
                    maskIndex = -65537
                }
                17 -> {
                    promotions = nullableListOfPromotionAdapter.fromJson(reader)
                    maskIndex = -131073
                }
                18 -> {
                    associationBadge = nullableBadgeAdapter.fromJson(reader)
                    maskIndex = -262145
                }
                19 -> {
                    soldOnline = nullableStringAdapter.fromJson(reader)
                    maskIndex = -524289
                }
                20 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "selected", "selected", reader)
                    maskIndex = -1048577
                }
                21 -> {
                    hasSizingChart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasSizingChart", "hasSizingChart", reader)
                    maskIndex = -2097153
                }
                22 -> {
                    sizeChartURL = nullableStringAdapter.fromJson(reader)
                    maskIndex = -4194305
                }
                23 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    maskIndex = -8388609
                }
                24 -> {
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    maskIndex = -16777217
                }
                25 -> {
                    partPayRestricted = nullableStringAdapter.fromJson(reader)
                    maskIndex = -33554433
                }
                26 -> {
                    brandCode = nullableStringAdapter.fromJson(reader)
                    maskIndex = -67108865
                }
                27 -> {
                    brandDescription = nullableStringAdapter.fromJson(reader)
                    maskIndex = -134217729
                }
                28 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    maskIndex = -268435457
                }
                29 -> {
                    categoryHierarchy = nullableListOfCategoryHierarchyAdapter.fromJson(reader)
                    maskIndex = -536870913
                }
                30 -> {
                    productImageUrl = nullableStringAdapter.fromJson(reader)
                    maskIndex = -1073741825
                }
                31 -> {
                    imageUrls = nullableListOfStringAdapter.fromJson(reader)
                    // 0x7fffffff is ~(1 shl 31): only the sign bit is cleared, the last of the 32
                    // bits mask0 holds.
                    maskIndex = 0x7fffffff
                }
                32 -> {
                    updatedOn = nullableLongAdapter.fromJson(reader)
                    // From option 32 on, bits count again from 0 in mask1: updatedOn is bit 0,
                    // isMarketPlace (42) is bit 10 and vendorCountryName (45) is bit 13.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    potentialEarn = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    productSet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "productSet", "productSet", reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    setProducts = nullableListOfProductAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    productSetListPrice = nullableFloatAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    masterProductId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    variantGroupId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    subClassId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    branches = nullableListOfStockAvailabilityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    deliveryTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    isMarketPlace = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isMarketPlace", "isMarketPlace", reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    vendorName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    vendorCountryCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    vendorCountryName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    // No mask change here; the flag alone records that the key arrived, even when
                    // its value is null.
                    searchAttributionToken = nullableStringAdapter.fromJson(reader)
                    searchAttributionTokenSet = true
                }
                -1 -> { // Unknown name, skip it.
                    // After an unmatched selectName the name is still pending, so the name and
                    // then its whole value, including any nested object or array, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }

            // Applies the bit recorded by branches 15 to 31 to mask0.
            if (maskIndex != -1) {
                mask0 = mask0 and maskIndex
            }
        }
        // Consumes the closing brace; every member has been read or skipped by now.
        reader.endObject()
        val localProductId = productId
        val product: Product
        // Fast path only when every constructor key was seen: mask0 == 0 means keys 0 to 31 all
        // cleared, and 0xffffc000 has exactly its low 14 bits clear, meaning keys 32 to 45 all
        // cleared while the upper 18 bits never change. Example: with vendorName (bit 11) missing,
        // mask1 ends as 0xffffc800, so the reflective path runs. On this path each !! reads a
        // value already null-checked when its key was decoded.
        if (mask0 == 0 && mask1 == 0xffffc000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            product = Product(
                productId = localProductId!!,
                productKey = productKey!!,
                productBarcode = productBarcode,
                itemKey = itemKey!!,
                isMasterProduct = isMaster!!,
                productName = productName,
                productDescription = productDescription,
                priceInfo = priceInfo!!,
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
                selected = selected!!,
                hasSizingChart = hasSizingChart!!,
                sizeChartURL = sizeChartURL,
                rating = rating,
                reviewCount = reviewCount,
                partPayRestricted = partPayRestricted,
                brandCode = brandCode,
                brandDescription = brandDescription,
                categoryId = categoryId,
                categoryHierarchy = categoryHierarchy,
                productImageUrl = productImageUrl,
                imageUrls = imageUrls,
                updatedOn = updatedOn,
                potentialEarn = potentialEarn,
                productSet = productSet!!,
                setProducts = setProducts,
                productSetListPrice = productSetListPrice,
                masterProductId = masterProductId,
                variantGroupId = variantGroupId,
                subClassId = subClassId,
                branches = branches,
                deliveryTime = deliveryTime,
                isMarketPlace = isMarketPlace!!,
                vendorName = vendorName,
                vendorCountryCode = vendorCountryCode,
                vendorCountryName = vendorCountryName
            )
        } else {
            // Defaults path: looks up Product's constructor taking the 46 properties in order,
            // then two Int masks and Util.DEFAULT_CONSTRUCTOR_MARKER. This type list must match
            // Product's constructor parameter order exactly, so any change there needs the same
            // change here and in the argument list below.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Product> = this.constructorRef
                    ?: Product::class.java.getDeclaredConstructor(
                            String::class.java, Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            String::class.java, String::class.java, ProductPriceInfo::class.java,
                            Inventory::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, List::class.java, List::class.java, List::class.java,
                            Badge::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, String::class.java, Float::class.javaObjectType,
                            Int::class.javaObjectType, String::class.java, String::class.java,
                            String::class.java, String::class.java, List::class.java,
                            String::class.java, List::class.java, Long::class.javaObjectType,
                            Double::class.javaObjectType, Boolean::class.javaPrimitiveType, List::class.java,
                            Float::class.javaObjectType, String::class.java, String::class.java,
                            String::class.java, List::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the same order as the looked-up types; for each set bit in mask0 or
            // mask1 the constructor substitutes the parameter's default for the passed value.
            // Example: every key except rating (bit 23) gives mask0 = 0x00800000 and mask1 =
            // 0xffffc000, so rating's null is ignored and its default used. The trailing null
            // fills the marker parameter, and exceptions thrown inside the constructor arrive
            // wrapped by reflection.
            product = localConstructor.newInstance(
                    localProductId,
                    productKey,
                    productBarcode,
                    itemKey,
                    isMaster,
                    productName,
                    productDescription,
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
                    partPayRestricted,
                    brandCode,
                    brandDescription,
                    categoryId,
                    categoryHierarchy,
                    productImageUrl,
                    imageUrls,
                    updatedOn,
                    potentialEarn,
                    productSet,
                    setProducts,
                    productSetListPrice,
                    masterProductId,
                    variantGroupId,
                    subClassId,
                    branches,
                    deliveryTime,
                    isMarketPlace,
                    vendorName,
                    vendorCountryCode,
                    vendorCountryName,
                    mask0,
                    mask1,
                    null
            )
        }
        // Assigning only when the key was present keeps Product's own initial value for the
        // property when the key is absent.
        if (searchAttributionTokenSet) {
            // Not a constructor parameter, so it is set after construction.
            product.searchAttributionToken = searchAttributionToken
        }
        return product
    }

    /**
     * Writes every property under the same key names the reader expects, in the options order,
     * including "isMaster" for isMasterProduct, so written output reads back with the same names.
     * Null values are handed to the writer, whose own null setting decides whether those pairs
     * appear.
     */
    @Suppress("LongMethod")
    override fun toJson(writer: JsonWriter, value_: Product?) {
        // This adapter does not accept a null Product itself; callers writing a nullable value
        // must wrap it with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Opens the object; each name call below must be followed by exactly one value before the
        // next name or endObject.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("productKey")
        intAdapter.toJson(writer, value_.productKey)
        writer.name("productBarcode")
        nullableStringAdapter.toJson(writer, value_.productBarcode)
        writer.name("itemKey")
        intAdapter.toJson(writer, value_.itemKey)
        writer.name("isMaster")
        // Writes the property isMasterProduct under the JSON key isMaster, mirroring option index
        // 4.
        booleanAdapter.toJson(writer, value_.isMasterProduct)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("productDescription")
        nullableStringAdapter.toJson(writer, value_.productDescription)
        writer.name("priceInfo")
        productPriceInfoAdapter.toJson(writer, value_.priceInfo)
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
        nullableListOfProductBadgeAdapter.toJson(writer, value_.productIcons)
        writer.name("productBadges")
        nullableListOfProductBadgeAdapter.toJson(writer, value_.productBadges)
        writer.name("promotions")
        nullableListOfPromotionAdapter.toJson(writer, value_.promotions)
        writer.name("associationBadge")
        nullableBadgeAdapter.toJson(writer, value_.associationBadge)
        writer.name("soldOnline")
        nullableStringAdapter.toJson(writer, value_.soldOnline)
        writer.name("selected")
        // The five Boolean properties go through the non-null Boolean adapter, matching the
        // non-null checks on the read side.
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("hasSizingChart")
        booleanAdapter.toJson(writer, value_.hasSizingChart)
        writer.name("sizeChartURL")
        nullableStringAdapter.toJson(writer, value_.sizeChartURL)
        writer.name("rating")
        nullableFloatAdapter.toJson(writer, value_.rating)
        writer.name("reviewCount")
        nullableIntAdapter.toJson(writer, value_.reviewCount)
        writer.name("partPayRestricted")
        nullableStringAdapter.toJson(writer, value_.partPayRestricted)
        writer.name("brandCode")
        nullableStringAdapter.toJson(writer, value_.brandCode)
        writer.name("brandDescription")
        nullableStringAdapter.toJson(writer, value_.brandDescription)
        writer.name("categoryId")
        nullableStringAdapter.toJson(writer, value_.categoryId)
        writer.name("categoryHierarchy")
        nullableListOfCategoryHierarchyAdapter.toJson(writer, value_.categoryHierarchy)
        writer.name("productImageUrl")
        nullableStringAdapter.toJson(writer, value_.productImageUrl)
        writer.name("imageUrls")
        nullableListOfStringAdapter.toJson(writer, value_.imageUrls)
        writer.name("updatedOn")
        nullableLongAdapter.toJson(writer, value_.updatedOn)
        writer.name("potentialEarn")
        nullableDoubleAdapter.toJson(writer, value_.potentialEarn)
        writer.name("productSet")
        booleanAdapter.toJson(writer, value_.productSet)
        writer.name("setProducts")
        // Each element of setProducts is written as a full nested Product object.
        nullableListOfProductAdapter.toJson(writer, value_.setProducts)
        writer.name("productSetListPrice")
        nullableFloatAdapter.toJson(writer, value_.productSetListPrice)
        writer.name("masterProductId")
        nullableStringAdapter.toJson(writer, value_.masterProductId)
        writer.name("variantGroupId")
        nullableStringAdapter.toJson(writer, value_.variantGroupId)
        writer.name("subClassId")
        nullableStringAdapter.toJson(writer, value_.subClassId)
        writer.name("branches")
        nullableListOfStockAvailabilityAdapter.toJson(writer, value_.branches)
        writer.name("deliveryTime")
        nullableStringAdapter.toJson(writer, value_.deliveryTime)
        writer.name("isMarketPlace")
        booleanAdapter.toJson(writer, value_.isMarketPlace)
        writer.name("vendorName")
        nullableStringAdapter.toJson(writer, value_.vendorName)
        writer.name("vendorCountryCode")
        nullableStringAdapter.toJson(writer, value_.vendorCountryCode)
        writer.name("vendorCountryName")
        nullableStringAdapter.toJson(writer, value_.vendorCountryName)
        writer.name("searchAttributionToken")
        // searchAttributionToken is written like any other key even though it is not a constructor
        // parameter, so reading the output back restores it through the flag path.
        nullableStringAdapter.toJson(writer, value_.searchAttributionToken)
        writer.endObject()
    }
}
