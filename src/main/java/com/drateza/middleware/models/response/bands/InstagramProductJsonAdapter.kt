/*
 * Converts InstagramProduct objects to and from JSON objects for Moshi. fromJson matches each key
 * against a fixed table of forty names and hands its value to a delegate adapter held in a field.
 * It records in local flags which keys appeared, then builds the object from its single
 * constructor argument, coordinate (JSON key "instagram"). After that it copies the other values
 * read onto the object's assignable properties, and keys that never appeared keep whatever the
 * constructor gave them. toJson writes the same forty names in the same table order. The only
 * state kept between calls is a reflectively found constructor, cached for inputs that lack
 * "instagram".
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.response.product.Badge
import com.drateza.middleware.models.response.product.CategoryHierarchy
import com.drateza.middleware.models.response.product.Inventory
import com.drateza.middleware.models.response.product.Product
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.models.response.product.Promotion
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to look up its delegate adapters while the fields initialise; the
 * instance itself is not kept. Name shadowing is suppressed because fromJson's locals share names
 * with InstagramProduct's properties inside its apply blocks.
 */
@Suppress("NAME_SHADOWING", "MemberVisibilityCanBePrivate")
internal class InstagramProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstagramProduct>() {
    /**
     * The position of each name here is the case number in fromJson's when: selectName gives 0 for
     * "instagram", 39 for "variantGroupId" and -1 for any other key. Adding, removing or
     * reordering a name shifts every later index, so the when branches must be renumbered to
     * match. "instagram" is the only JSON name that differs from the property it fills, which is
     * coordinate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instagram",
        "associationBadge", "brandCode", "brandDescription", "categoryHierarchy", "categoryId",
        "colourAttribute", "colourDescription", "deliveryTime", "features", "hasSizingChart",
        "imageUrls", "inventory", "itemKey", "masterProductId", "partPayRestricted",
        "potentialEarn", "priceInfo", "productBadges", "productBarcode", "productDescription",
        "productIcons", "productId", "productImageUrl", "productKey", "productName", "productSet",
        "productSetListPrice", "promotions", "rating", "reviewCount", "selected", "setProducts",
        "sizeAttribute", "sizeChartURL", "sizeDescription", "soldOnline", "subClassId",
        "updatedOn", "variantGroupId")

    /**
     * Delegate for the "instagram" value. The third argument only names the property in Moshi's
     * error messages if no adapter can be found; it does not change how values are read.
     */
    private val nullableInstagramProductCoordinateAdapter:
            JsonAdapter<InstagramProductCoordinate?> =
        moshi.adapter(InstagramProductCoordinate::class.java, emptySet(), "coordinate")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
        emptySet(), "associationBadge")

    /**
     * One nullable String adapter serves every nullable String property in this class, not only
     * brandCode, despite the label it was requested with.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "brandCode")

    private val nullableListOfCategoryHierarchyAdapter:
            JsonAdapter<List<CategoryHierarchy>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryHierarchy::class.java),
            emptySet(), "categoryHierarchy")

    /**
     * Requested for the primitive boolean type and shared by hasSizingChart, productSet and
     * selected. fromJson still checks each result for null and reports the offending key if one
     * comes back.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasSizingChart")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "imageUrls")

    private val nullableInventoryAdapter: JsonAdapter<Inventory?> = moshi.adapter(Inventory::class.java,
        emptySet(), "inventory")

    /**
     * Primitive Int adapter shared by itemKey and productKey; both properties reject a JSON null
     * in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "itemKey")

    /**
     * javaObjectType asks for the boxed java.lang.Double, so a JSON null can come back as null
     * instead of failing. The Float, Int and Long adapters below use the same form for their
     * nullable properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "potentialEarn")

    /**
     * Non-nullable delegate: if it yields null for priceInfo, fromJson throws rather than leaving
     * the price unset.
     */
    private val productPriceInfoAdapter: JsonAdapter<ProductPriceInfo> =
        moshi.adapter(ProductPriceInfo::class.java, emptySet(), "priceInfo")

    /**
     * Shared by productBadges and productIcons, which both hold lists of ProductBadge and are
     * filled independently.
     */
    private val nullableListOfProductBadgeAdapter: JsonAdapter<List<ProductBadge>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductBadge::class.java),
            emptySet(), "productBadges")

    /**
     * Non-null String adapter used only for productId; every other String property goes through
     * the nullable adapter above.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    /**
     * Shared by productSetListPrice and rating, both nullable Float properties.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "productSetListPrice")

    private val nullableListOfPromotionAdapter: JsonAdapter<List<Promotion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java),
            emptySet(), "promotions")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "reviewCount")

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
            emptySet(), "setProducts")

    /**
     * updatedOn is read as a whole number through this Long adapter, so a fractional JSON number
     * fails in the delegate instead of being truncated.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "updatedOn")

    /**
     * Holds the constructor found by reflection when "instagram" is absent, so the lookup normally
     * runs once per adapter rather than on every parse. Volatile makes a stored reference visible
     * to other threads. Two racing first calls may both look it up, but both find the same
     * declared constructor.
     */
    @Volatile
    @Suppress("LocalVariableName")
    private var constructorRef: Constructor<InstagramProduct>? = null

    /**
     * Label shown when this adapter is printed, for example in Moshi's own diagnostics.
     */
    override fun toString(): String = "GeneratedJsonAdapter(InstagramProduct)"

    /**
     * Reads one JSON object with keys in any order and skips keys not in options. If a key appears
     * twice, the later value wins, because each branch simply overwrites its local. It throws
     * through Util.unexpectedNull when hasSizingChart, itemKey, priceInfo, productId, productKey,
     * productSet or selected holds JSON null. A missing key is never checked here; the property
     * keeps the value InstagramProduct's constructor assigned.
     */
    override fun fromJson(reader: JsonReader): InstagramProduct {
        // Bit mask for constructor defaults. Bit 0 of the first word stands for coordinate and
        // starts set, which means "use the default". Reading "instagram" clears it: -1 and 1.inv()
        // gives 0xFFFFFFFE, which is -2 as an Int. Only the first word is passed to the
        // constructor.
        val _mask = intArrayOf(-1, 0)
        reader.beginObject()
        // Each property's local starts null. Nullable properties get a parallel ...Set flag,
        // because null alone cannot tell an absent key from an explicit JSON null, and only the
        // latter should overwrite the object's value.
        var coordinate: InstagramProductCoordinate? = null
        var associationBadge: Badge? = null
        var associationBadgeSet = false
        var brandCode: String? = null
        var brandCodeSet = false
        var brandDescription: String? = null
        var brandDescriptionSet = false
        var categoryHierarchy: List<CategoryHierarchy>? = null
        var categoryHierarchySet = false
        var categoryId: String? = null
        var categoryIdSet = false
        var colourAttribute: String? = null
        var colourAttributeSet = false
        var colourDescription: String? = null
        var colourDescriptionSet = false
        var deliveryTime: String? = null
        var deliveryTimeSet = false
        var features: String? = null
        var featuresSet = false
        // Non-null properties such as this one have no Set flag. A JSON null for them throws, so a
        // local that is still null after the loop can only mean the key was missing.
        var hasSizingChart: Boolean? = null
        var imageUrls: List<String>? = null
        var imageUrlsSet = false
        var inventory: Inventory? = null
        var inventorySet = false
        var itemKey: Int? = null
        var masterProductId: String? = null
        var masterProductIdSet = false
        var partPayRestricted: String? = null
        var partPayRestrictedSet = false
        var potentialEarn: Double? = null
        var potentialEarnSet = false
        var priceInfo: ProductPriceInfo? = null
        var productBadges: List<ProductBadge>? = null
        var productBadgesSet = false
        var productBarcode: String? = null
        var productBarcodeSet = false
        var productDescription: String? = null
        var productDescriptionSet = false
        var productIcons: List<ProductBadge>? = null
        var productIconsSet = false
        var productId: String? = null
        var productImageUrl: String? = null
        var productImageUrlSet = false
        var productKey: Int? = null
        var productName: String? = null
        var productNameSet = false
        var productSet: Boolean? = null
        var productSetListPrice: Float? = null
        var productSetListPriceSet = false
        var promotions: List<Promotion>? = null
        var promotionsSet = false
        var rating: Float? = null
        var ratingSet = false
        var reviewCount: Int? = null
        var reviewCountSet = false
        var selected: Boolean? = null
        var setProducts: List<Product>? = null
        var setProductsSet = false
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
        // The loop stops at the object's closing brace. Each delegate consumes its whole value,
        // however deeply nested, so the reader is positioned at the next key on every pass.
        while (reader.hasNext()) {
            // selectName returns the key's index in options. On no match it returns -1 and leaves
            // the name unconsumed, which the -1 branch has to deal with.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed. selectName did not consume the unknown name, and that
                    // key's value, object or array included, must be skipped to reach the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coordinate = nullableInstagramProductCoordinateAdapter.fromJson(reader)
                    // Only coordinate takes part in the mask. An explicit JSON null still clears
                    // the bit, so {"instagram": null} yields a product whose coordinate is null. A
                    // missing key leaves the bit set, so the constructor default applies instead.
                    _mask[0] = _mask[0] and (1.inv())
                }
                1 -> {
                    associationBadge = nullableBadgeAdapter.fromJson(reader)
                    // The flag is set even when the value was JSON null. That is what lets a null
                    // overwrite a constructor-assigned value in the apply block later.
                    associationBadgeSet = true
                }
                2 -> {
                    brandCode = nullableStringAdapter.fromJson(reader)
                    brandCodeSet = true
                }
                3 -> {
                    brandDescription = nullableStringAdapter.fromJson(reader)
                    brandDescriptionSet = true
                }
                4 -> {
                    categoryHierarchy = nullableListOfCategoryHierarchyAdapter.fromJson(reader)
                    categoryHierarchySet = true
                }
                5 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    categoryIdSet = true
                }
                6 -> {
                    colourAttribute = nullableStringAdapter.fromJson(reader)
                    colourAttributeSet = true
                }
                7 -> {
                    colourDescription = nullableStringAdapter.fromJson(reader)
                    colourDescriptionSet = true
                }
                8 -> {
                    deliveryTime = nullableStringAdapter.fromJson(reader)
                    deliveryTimeSet = true
                }
                9 -> {
                    features = nullableStringAdapter.fromJson(reader)
                    featuresSet = true
                }
                10 -> {
                    val _tmp = booleanAdapter.fromJson(reader)
                    // The property name and JSON name are the same here. Util.unexpectedNull adds
                    // the reader's current path to the exception message, so a failure inside a
                    // large response points at the exact location.
                    if (_tmp == null) {
                        throw Util.unexpectedNull("hasSizingChart", "hasSizingChart", reader)
                    } else {
                        hasSizingChart = _tmp
                    }
                }
                11 -> {
                    imageUrls = nullableListOfStringAdapter.fromJson(reader)
                    imageUrlsSet = true
                }
                12 -> {
                    inventory = nullableInventoryAdapter.fromJson(reader)
                    inventorySet = true
                }
                13 -> {
                    val _tmp = intAdapter.fromJson(reader)
                    if (_tmp == null) {
                        throw Util.unexpectedNull("itemKey", "itemKey", reader)
                    } else {
                        itemKey = _tmp
                    }
                }
                14 -> {
                    masterProductId = nullableStringAdapter.fromJson(reader)
                    masterProductIdSet = true
                }
                15 -> {
                    partPayRestricted = nullableStringAdapter.fromJson(reader)
                    partPayRestrictedSet = true
                }
                16 -> {
                    potentialEarn = nullableDoubleAdapter.fromJson(reader)
                    potentialEarnSet = true
                }
                17 -> {
                    val _tmp = productPriceInfoAdapter.fromJson(reader)
                    // Unlike the primitive adapters, an object delegate may hand back null. This
                    // check turns that into an error instead of a silently missing price.
                    if (_tmp == null) {
                        throw Util.unexpectedNull("priceInfo", "priceInfo", reader)
                    } else {
                        priceInfo = _tmp
                    }
                }
                18 -> {
                    productBadges = nullableListOfProductBadgeAdapter.fromJson(reader)
                    productBadgesSet = true
                }
                19 -> {
                    productBarcode = nullableStringAdapter.fromJson(reader)
                    productBarcodeSet = true
                }
                20 -> {
                    productDescription = nullableStringAdapter.fromJson(reader)
                    productDescriptionSet = true
                }
                21 -> {
                    productIcons = nullableListOfProductBadgeAdapter.fromJson(reader)
                    productIconsSet = true
                }
                22 -> {
                    val _tmp = stringAdapter.fromJson(reader)
                    // productId is the only String that may not be null; an explicit JSON null for
                    // it stops the whole parse here.
                    if (_tmp == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    } else {
                        productId = _tmp
                    }
                }
                23 -> {
                    productImageUrl = nullableStringAdapter.fromJson(reader)
                    productImageUrlSet = true
                }
                24 -> {
                    val _tmp = intAdapter.fromJson(reader)
                    if (_tmp == null) {
                        throw Util.unexpectedNull("productKey", "productKey", reader)
                    } else {
                        productKey = _tmp
                    }
                }
                25 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    productNameSet = true
                }
                26 -> {
                    val _tmp = booleanAdapter.fromJson(reader)
                    // Same rule as hasSizingChart: productSet shares the primitive boolean adapter
                    // and rejects null.
                    if (_tmp == null) {
                        throw Util.unexpectedNull("productSet", "productSet", reader)
                    } else {
                        productSet = _tmp
                    }
                }
                27 -> {
                    productSetListPrice = nullableFloatAdapter.fromJson(reader)
                    productSetListPriceSet = true
                }
                28 -> {
                    promotions = nullableListOfPromotionAdapter.fromJson(reader)
                    promotionsSet = true
                }
                29 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    ratingSet = true
                }
                30 -> {
                    // reviewCount uses the boxed Int adapter, so unlike itemKey and productKey it
                    // may be null.
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    reviewCountSet = true
                }
                31 -> {
                    val _tmp = booleanAdapter.fromJson(reader)
                    if (_tmp == null) {
                        throw Util.unexpectedNull("selected", "selected", reader)
                    } else {
                        selected = _tmp
                    }
                }
                32 -> {
                    // Each element is parsed by whatever adapter Moshi supplies for Product, so a
                    // failure inside any element aborts this whole object.
                    setProducts = nullableListOfProductAdapter.fromJson(reader)
                    setProductsSet = true
                }
                33 -> {
                    sizeAttribute = nullableStringAdapter.fromJson(reader)
                    sizeAttributeSet = true
                }
                34 -> {
                    sizeChartURL = nullableStringAdapter.fromJson(reader)
                    sizeChartURLSet = true
                }
                35 -> {
                    sizeDescription = nullableStringAdapter.fromJson(reader)
                    sizeDescriptionSet = true
                }
                36 -> {
                    soldOnline = nullableStringAdapter.fromJson(reader)
                    soldOnlineSet = true
                }
                37 -> {
                    subClassId = nullableStringAdapter.fromJson(reader)
                    subClassIdSet = true
                }
                38 -> {
                    updatedOn = nullableLongAdapter.fromJson(reader)
                    updatedOnSet = true
                }
                39 -> {
                    variantGroupId = nullableStringAdapter.fromJson(reader)
                    variantGroupIdSet = true
                }
            }
        }
        // Consumes the closing brace. Construction waits until after this point so that every key,
        // whatever its position, is known before the constructor path is chosen. The check below
        // succeeds exactly when "instagram" was read (mask -2), letting coordinate go straight to
        // the one-argument constructor with no reflection.
        reader.endObject()
        // The coordinate was present, so the primary constructor can be used without defaults
        if (_mask[0] == 0xFFFFFFFE.toInt() && _mask[1] == 0) {
            @Suppress("UNCHECKED_CAST")
            return InstagramProduct(coordinate).apply {
                // Inside apply, a bare name resolves to fromJson's local and this.name to the new
                // object's property. When the flag is unset, the property is therefore written
                // back to itself and keeps its initial value.
                this.associationBadge = if (associationBadgeSet) {
                    associationBadge
                } else {
                    this.associationBadge
                }
                this.brandCode = if (brandCodeSet) {
                    brandCode
                } else {
                    this.brandCode
                }
                this.brandDescription = if (brandDescriptionSet) {
                    brandDescription
                } else {
                    this.brandDescription
                }
                this.categoryHierarchy = if (categoryHierarchySet) {
                    categoryHierarchy
                } else {
                    this.categoryHierarchy
                }
                this.categoryId = if (categoryIdSet) {
                    categoryId
                } else {
                    this.categoryId
                }
                this.colourAttribute = if (colourAttributeSet) {
                    colourAttribute
                } else {
                    this.colourAttribute
                }
                this.colourDescription = if (colourDescriptionSet) {
                    colourDescription
                } else {
                    this.colourDescription
                }
                this.deliveryTime = if (deliveryTimeSet) {
                    deliveryTime
                } else {
                    this.deliveryTime
                }
                this.features = if (featuresSet) {
                    features
                } else {
                    this.features
                }
                // For non-null properties the null test takes the place of a flag. The !! cannot
                // fail, because the local was tested just before.
                this.hasSizingChart = if (hasSizingChart != null) {
                    hasSizingChart!!
                } else {
                    this.hasSizingChart
                }
                this.imageUrls = if (imageUrlsSet) {
                    imageUrls
                } else {
                    this.imageUrls
                }
                this.inventory = if (inventorySet) {
                    inventory
                } else {
                    this.inventory
                }
                this.itemKey = if (itemKey != null) {
                    itemKey!!
                } else {
                    this.itemKey
                }
                this.masterProductId = if (masterProductIdSet) {
                    masterProductId
                } else {
                    this.masterProductId
                }
                this.partPayRestricted = if (partPayRestrictedSet) {
                    partPayRestricted
                } else {
                    this.partPayRestricted
                }
                this.potentialEarn = if (potentialEarnSet) {
                    potentialEarn
                } else {
                    this.potentialEarn
                }
                // Elvis form of the same rule: a missing priceInfo keeps the value the constructor
                // gave it.
                this.priceInfo = priceInfo ?: this.priceInfo
                this.productBadges = if (productBadgesSet) {
                    productBadges
                } else {
                    this.productBadges
                }
                this.productBarcode = if (productBarcodeSet) {
                    productBarcode
                } else {
                    this.productBarcode
                }
                this.productDescription = if (productDescriptionSet) {
                    productDescription
                } else {
                    this.productDescription
                }
                this.productIcons = if (productIconsSet) {
                    productIcons
                } else {
                    this.productIcons
                }
                // Likewise a missing productId keeps the constructor's value; a present one was
                // already checked as non-null in the loop.
                this.productId = productId ?: this.productId
                this.productImageUrl = if (productImageUrlSet) {
                    productImageUrl
                } else {
                    this.productImageUrl
                }
                this.productKey = if (productKey != null) {
                    productKey!!
                } else {
                    this.productKey
                }
                this.productName = if (productNameSet) {
                    productName
                } else {
                    this.productName
                }
                this.productSet = if (productSet != null) {
                    productSet!!
                } else {
                    this.productSet
                }
                this.productSetListPrice = if (productSetListPriceSet) {
                    productSetListPrice
                } else {
                    this.productSetListPrice
                }
                this.promotions = if (promotionsSet) {
                    promotions
                } else {
                    this.promotions
                }
                this.rating = if (ratingSet) {
                    rating
                } else {
                    this.rating
                }
                // An explicit JSON null for reviewCount reaches here with the flag set and
                // replaces any constructor value with null.
                this.reviewCount = if (reviewCountSet) {
                    reviewCount
                } else {
                    this.reviewCount
                }
                this.selected = if (selected != null) {
                    selected!!
                } else {
                    this.selected
                }
                this.setProducts = if (setProductsSet) {
                    setProducts
                } else {
                    this.setProducts
                }
                this.sizeAttribute = if (sizeAttributeSet) {
                    sizeAttribute
                } else {
                    this.sizeAttribute
                }
                this.sizeChartURL = if (sizeChartURLSet) {
                    sizeChartURL
                } else {
                    this.sizeChartURL
                }
                this.sizeDescription = if (sizeDescriptionSet) {
                    sizeDescription
                } else {
                    this.sizeDescription
                }
                this.soldOnline = if (soldOnlineSet) {
                    soldOnline
                } else {
                    this.soldOnline
                }
                this.subClassId = if (subClassIdSet) {
                    subClassId
                } else {
                    this.subClassId
                }
                this.updatedOn = if (updatedOnSet) {
                    updatedOn
                } else {
                    this.updatedOn
                }
                this.variantGroupId = if (variantGroupIdSet) {
                    variantGroupId
                } else {
                    this.variantGroupId
                }
            }
        }
        // Synthetic constructor that fills in defaults for parameters flagged in the mask
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<InstagramProduct> =
            this.constructorRef ?:
                    InstagramProduct::class.java.getDeclaredConstructor(
                        InstagramProductCoordinate::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
        // Reached when "instagram" is absent, so the mask is still -1. The lookup above targets
        // Kotlin's synthetic default-argument constructor, with parameters (coordinate, int mask,
        // DefaultConstructorMarker). With bit 0 set, it ignores the null passed for coordinate and
        // computes its default instead. The marker argument is always null; its parameter only
        // keeps the signature distinct. If coordinate ever loses its default value, that
        // constructor disappears and getDeclaredConstructor throws on the first parse without
        // "instagram".
        return localConstructor.newInstance(
            coordinate,
            _mask[0],
            null
        ).apply {
            // Same copying as the fast path, applied to the instance built with coordinate's
            // default.
            this.associationBadge = if (associationBadgeSet) {
                associationBadge
            } else {
                this.associationBadge
            }
            this.brandCode = if (brandCodeSet) {
                brandCode
            } else {
                this.brandCode
            }
            this.brandDescription = if (brandDescriptionSet) {
                brandDescription
            } else {
                this.brandDescription
            }
            this.categoryHierarchy = if (categoryHierarchySet) {
                categoryHierarchy
            } else {
                this.categoryHierarchy
            }
            this.categoryId = if (categoryIdSet) {
                categoryId
            } else {
                this.categoryId
            }
            this.colourAttribute = if (colourAttributeSet) {
                colourAttribute
            } else {
                this.colourAttribute
            }
            this.colourDescription = if (colourDescriptionSet) {
                colourDescription
            } else {
                this.colourDescription
            }
            this.deliveryTime = if (deliveryTimeSet) {
                deliveryTime
            } else {
                this.deliveryTime
            }
            this.features = if (featuresSet) {
                features
            } else {
                this.features
            }
            // As above, hasSizingChart is copied only when its key was present; otherwise the
            // object's own value stays.
            this.hasSizingChart = if (hasSizingChart != null) {
                hasSizingChart!!
            } else {
                this.hasSizingChart
            }
            this.imageUrls = if (imageUrlsSet) {
                imageUrls
            } else {
                this.imageUrls
            }
            this.inventory = if (inventorySet) {
                inventory
            } else {
                this.inventory
            }
            this.itemKey = if (itemKey != null) {
                itemKey!!
            } else {
                this.itemKey
            }
            this.masterProductId = if (masterProductIdSet) {
                masterProductId
            } else {
                this.masterProductId
            }
            this.partPayRestricted = if (partPayRestrictedSet) {
                partPayRestricted
            } else {
                this.partPayRestricted
            }
            this.potentialEarn = if (potentialEarnSet) {
                potentialEarn
            } else {
                this.potentialEarn
            }
            // A missing priceInfo again keeps whatever the defaults constructor produced.
            this.priceInfo = priceInfo ?: this.priceInfo
            this.productBadges = if (productBadgesSet) {
                productBadges
            } else {
                this.productBadges
            }
            this.productBarcode = if (productBarcodeSet) {
                productBarcode
            } else {
                this.productBarcode
            }
            this.productDescription = if (productDescriptionSet) {
                productDescription
            } else {
                this.productDescription
            }
            this.productIcons = if (productIconsSet) {
                productIcons
            } else {
                this.productIcons
            }
            this.productId = productId ?: this.productId
            this.productImageUrl = if (productImageUrlSet) {
                productImageUrl
            } else {
                this.productImageUrl
            }
            this.productKey = if (productKey != null) {
                productKey!!
            } else {
                this.productKey
            }
            this.productName = if (productNameSet) {
                productName
            } else {
                this.productName
            }
            this.productSet = if (productSet != null) {
                productSet!!
            } else {
                this.productSet
            }
            this.productSetListPrice = if (productSetListPriceSet) {
                productSetListPrice
            } else {
                this.productSetListPrice
            }
            this.promotions = if (promotionsSet) {
                promotions
            } else {
                this.promotions
            }
            this.rating = if (ratingSet) {
                rating
            } else {
                this.rating
            }
            this.reviewCount = if (reviewCountSet) {
                reviewCount
            } else {
                this.reviewCount
            }
            this.selected = if (selected != null) {
                selected!!
            } else {
                this.selected
            }
            this.setProducts = if (setProductsSet) {
                setProducts
            } else {
                this.setProducts
            }
            this.sizeAttribute = if (sizeAttributeSet) {
                sizeAttribute
            } else {
                this.sizeAttribute
            }
            this.sizeChartURL = if (sizeChartURLSet) {
                sizeChartURL
            } else {
                this.sizeChartURL
            }
            this.sizeDescription = if (sizeDescriptionSet) {
                sizeDescription
            } else {
                this.sizeDescription
            }
            this.soldOnline = if (soldOnlineSet) {
                soldOnline
            } else {
                this.soldOnline
            }
            this.subClassId = if (subClassIdSet) {
                subClassId
            } else {
                this.subClassId
            }
            this.updatedOn = if (updatedOnSet) {
                updatedOn
            } else {
                this.updatedOn
            }
            this.variantGroupId = if (variantGroupIdSet) {
                variantGroupId
            } else {
                this.variantGroupId
            }
        }
    }

    /**
     * Writes every property under its JSON name, in the order of the options table, with
     * coordinate under "instagram" so that fromJson can read the output back. Null property values
     * go through the nullable delegates, which emit JSON null. Whether that name-and-null pair
     * actually appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: InstagramProduct?) {
        // A null product is an error here rather than JSON null, unlike the nullable properties
        // written inside it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instagram")
        // The key written is "instagram", not coordinate, matching index 0 of options.
        nullableInstagramProductCoordinateAdapter.toJson(writer, value_.coordinate)
        writer.name("associationBadge")
        nullableBadgeAdapter.toJson(writer, value_.associationBadge)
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
        // The shared primitive boolean adapter writes each of hasSizingChart, productSet and
        // selected as a plain JSON true or false.
        booleanAdapter.toJson(writer, value_.hasSizingChart)
        writer.name("imageUrls")
        nullableListOfStringAdapter.toJson(writer, value_.imageUrls)
        writer.name("inventory")
        nullableInventoryAdapter.toJson(writer, value_.inventory)
        writer.name("itemKey")
        intAdapter.toJson(writer, value_.itemKey)
        writer.name("masterProductId")
        nullableStringAdapter.toJson(writer, value_.masterProductId)
        writer.name("partPayRestricted")
        nullableStringAdapter.toJson(writer, value_.partPayRestricted)
        writer.name("potentialEarn")
        nullableDoubleAdapter.toJson(writer, value_.potentialEarn)
        writer.name("priceInfo")
        // priceInfo is written through the non-nullable delegate, mirroring the read side, which
        // refuses null for it.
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
        writer.name("reviewCount")
        nullableIntAdapter.toJson(writer, value_.reviewCount)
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
        // Each name above was followed by exactly one value, which the writer requires before it
        // can close the object.
        writer.endObject()
    }
}
