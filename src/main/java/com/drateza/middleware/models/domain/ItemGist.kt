/*
 * Holds one product summary that Moshi reads from and writes to JSON and that Android passes
 * between components as a Parcelable. Getters derive image, badge, stock, price and category
 * values from the raw fields. Several getters test for subtypes such as ProductDetails,
 * ProductSet, CartItem and WarrantyProduct and take a different price or badge source for them.
 * writeToParcel and the companion's CREATOR must walk the fields in exactly the same order, with
 * the same null flags and list sizes, or every later field is read from the wrong bytes. The
 * companion also converts to and from Product by a JSON round trip through MoshiHelper adapters.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.product.Badge
import com.drateza.middleware.models.response.product.Inventory
import com.drateza.middleware.models.response.product.Product
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.models.response.product.Promotion
import com.drateza.middleware.models.response.product.Variant
import com.drateza.middleware.moshi.MoshiHelper
import com.drateza.middleware.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import timber.log.Timber

/**
 * Every constructor parameter has a default, so a JSON object that omits any key still builds, and
 * an argument-free construction gives an empty productId, null for every nullable field and false
 * for every flag. The CREATOR calls this constructor with positional arguments, so reordering,
 * adding or removing a parameter means changing that call, writeToParcel and createFromParcel
 * together. The class is open, and overrides of its open properties change what the getters below
 * read.
 */
@JsonClass(generateAdapter = true)
open class ItemGist(

    @Json(name = "productId") open var productId: String = "",
    @Json(name = "productKey") var productKey: Int = 0,
    @Json(name = "itemKey") var itemKey: Int = 0,
    var isMasterProduct: Boolean = false,

    @Json(name = "productName") open var productName: String? = null,
    @Json(name = "productDescription") var productDescription: String? = null,
    @Json(name = "deliveryTime") var deliveryTime: String? = null,
    @Json(name = "priceInfo") var priceInfo: ProductPriceInfo? = null,
    @Json(name = "inventory") var inventory: Inventory? = null,

    @Json(name = "colourAttribute") var colourAttribute: String? = null,
    @Json(name = "colourDescription") var colourDescription: String? = null,
    @Json(name = "refinementColour") var refinementColour: String? = null,
    @Json(name = "sizeAttribute") var sizeAttribute: String? = null,
    @Json(name = "sizeDescription") var sizeDescription: String? = null,
    @Json(name = "features") var features: String? = null,
    @Json(name = "productIcons") var productIcons: ArrayList<ProductBadge>? = null,
    @Json(name = "productBadges") var productBadges: ArrayList<ProductBadge>? = null,
    @Json(name = "promotions") var promotions: ArrayList<Promotion>? = null,
    @Json(name = "associationBadge") var associationBadge: Badge? = null,
    @Json(name = "soldOnline") var soldOnline: String? = null,
    @Json(name = "selected") var selected: Boolean = false,
    @Json(name = "hasSizingChart") var hasSizingChart: Boolean = false,
    @Json(name = "sizeChartURL") var sizeChartURL: String? = null,
    @Json(name = "rating") var rating: Float? = null,
    @Json(name = "reviewCount") var reviewCount: Int? = null,
    @Json(name = "ratings") var ratings: Ratings? = null,

    @Json(name = "partPayRestricted") var partPayRestricted: String? = null,
    @Json(name = "giftCardRestricted") var giftCardRestricted: String? = null,
    @Json(name = "brandCode") var brandCode: String? = null,
    @Json(name = "brandDescription") var brandDescription: String? = null,
    @Json(name = "categoryId") var categoryId: String? = null,
    @Json(name = "categoryHierarchy") var categoryHierarchy: List<Category>? = null,
    @Json(name = "productImageUrl") open var productImageUrl: String? = null,
    @Json(name = "imageUrls") var imageUrls: ArrayList<String>? = null,

    @Json(name = "lastViewedTimeStamp") var lastViewedTimeStamp: Long? = null,
    @Json(name = "updatedOn") var updatedOn: Long? = null,
    @Json(name = "nowCheaperLastViewedTimeStamp") var nowCheaperLastViewedTimeStamp: Long? = null,
    @Json(name = "nowCheaperLastViewedPriceInfo") var nowCheaperLastViewedPriceInfo: ProductPriceInfo? = null,
    @Json(name = "show") var show: Boolean = false,
    @Json(name = "rank") var rank: Int? = null,

    @Json(name = "wishlistShow") var wishlistShow: Boolean = false,
    @Json(name = "wishlistLastViewedTimeStamp") var wishlistLastViewedTimeStamp: Long? = null,
    @Json(name = "wishlistLastViewedPriceInfo") var wishlistLastViewedPriceInfo: ProductPriceInfo? = null,
    @Json(name = "wishlistLastPriceDropTimeStamp") var wishlistLastPriceDropTimeStamp: Long? = null,
    @Json(name = "isLiked") var isLiked: Boolean = false,
    @Json(name = "dyWidgetId") var dyWidgetId: String? = null,
    @Json(name = "masterProductId") var masterProductId: String? = null,
    @Json(name = "productSet") var productSet: Boolean = false,
    @Json(name = "variants") var variants: ArrayList<Variant>? = null,
    @Json(name = "shippingSize") var shippingSize: String? = null,
    @Json(name = "subClassId") var subClassId: String? = null,
    @Json(name = "mdmProductId") var mdmProductId: String? = null,
    @Json(name = "branches") open var branches: List<StockAvailability>? = null,
    @Json(name = "variantGroupId") var variantGroupId: String? = null,
    @Json(name = "manufacturerSku") var manufacturerSku: String? = null,
    @Json(name = "manufacturerWarranty") var manufacturerWarranty: Int? = null,

    @Json(name = "featureList") var featureList: List<String>? = null,

    @Json(name = "warrantyProducts") var warrantyProducts: List<WarrantyProduct>? = null,
    @Json(name = "warrantyLine") var warrantyLine: WarrantyProduct? = null,
    @Json(name = "isDigital") var isDigital: Boolean = false,

    @Json(name = "isGiftcard") var isGiftcard: Boolean = false,
    var notificationKeyId: Int? = null,
    var isNotificationClicked: Boolean = false,
    var isInCompareTray: Boolean = false,

    @Json(name = "isMarketPlace") var isMarketPlace: Boolean = false,
    @Json(name = "vendorName") var vendorName: String? = null,
    @Json(name = "vendorCountryCode") var vendorCountryCode: String? = null,
    @Json(name = "vendorCountryName") var vendorCountryName: String? = null,
    @Json(name = "deliveryPromise") var deliveryPromise: DeliveryPromise? = null,
    @Json(name = "shippingConfig") var shippingConfig: ShippingConfig? = null
) : Parcelable {

    // Declared in the body rather than the constructor, so it is neither passed by the CREATOR nor
    // written by writeToParcel; after a parcel round trip it is null.
    var searchAttributionToken: String? = null

    // Like searchAttributionToken, this is not parcelled and comes back null after a parcel round
    // trip.
    var visibleImageUrl: String? = null

    // True only when masterProductId has at least one character; both null and "" give false.
    val hasMasterProduct: Boolean
        get() = !masterProductId.isNullOrEmpty()

    // Prefers productImageUrl whenever it is non-null, even if it is empty, and falls back to the
    // first entry of imageUrls; either value goes through Utils.fixImageUrl. With no
    // productImageUrl, a null or empty imageUrls list yields null.
    val singleImage: String?
        get() {
            return when {
                productImageUrl != null -> productImageUrl?.let { with(Utils) { it.fixImageUrl() } }
                imageUrls != null -> imageUrls?.getOrNull(0)?.let { with(Utils) { it.fixImageUrl() } }
                else -> null
            }
        }

    // For a ProductDetails the badge comes from selectedProductOption, or from the object itself
    // seen as a ProductGist when no option is selected; any other instance uses its own
    // productBadge. Both paths read productBadge, so reading this label also re-sorts the badge
    // list of whichever object supplies it.
    val badgeLabel: String?
        get() {
            return if (this is ProductDetails) {
                this.selectedProductOption.let { it ?: this as ProductGist }.productBadge?.label
            } else {
                productBadge?.label
            }
        }

    // Returns the first badge after sortPromoBadges has reordered productBadges, so reading it
    // replaces productBadges with a new sorted ArrayList as a side effect; a null or empty list
    // gives null. Example: badges whose definitions have order 3 and 1, plus one with no
    // definition, sort as no-definition, 1, 3, and the badge without a definition is returned.
    val productBadge: ProductBadge?
        get() {
            sortPromoBadges()

            return productBadges?.getOrNull(0)
        }

    // Null, "O" and "Y" all count as sold online; the match is exact and case-sensitive, so "o" or
    // "y" give false.
    fun isSoldOnline(): Boolean =
        soldOnline == null || "O" == soldOnline || "Y" == soldOnline

    // False only when soldOnline equals "O" in either letter case; a null soldOnline therefore
    // counts as sold in store as well as sold online.
    val isSoldInStore: Boolean
        get() = !"O".equals(soldOnline, ignoreCase = true)

    // Gives 0 when inventory is null.
    val maxOrderQuantity: Int
        get() = inventory?.maxOrderQuantity ?: 0

    // The exact negation of isAvailable, so an item with no inventory is reported as sold out.
    val isSoldOut: Boolean
        get() = !isAvailable()

    // A missing inventory counts as unavailable.
    fun isAvailable(): Boolean = inventory?.available ?: false

    // A missing inventory counts as not preorderable.
    fun isPreorderable(): Boolean = inventory?.preorderable ?: false

    // Picks the price by runtime type. A ProductSet uses only productSetListPrice, a
    // ProductDetails uses productSetListPrice and falls back to priceInfo.price, and anything else
    // uses priceInfo.price. When the chosen source is null the result is 0F, never null, so
    // getUnitPrice always has a number to divide.
    fun getValue(): Float {
        return when (this) {
            is ProductSet -> this.productSetListPrice
            is ProductDetails -> this.productSetListPrice ?: this.priceInfo?.price
            else -> this.priceInfo?.price
        } ?: 0F
    }

    // Divides getValue by the item count, which is quantity for CartItem and WarrantyProduct and 1
    // for every other type. A count of zero or less returns null instead of dividing. Example: a
    // CartItem with value 10.0 and quantity 4 gives 2.50, then 2.5f.
    fun getUnitPrice(): Float? {
        val count = when (this) {
            is CartItem -> quantity
            is WarrantyProduct -> quantity
            else -> 1
        }

        if (count > 0) {
            // The Float goes through its decimal string so the BigDecimal holds 10.0, not the
            // binary expansion of the float. divide(divisor, scale, mode) keeps the dividend's
            // scale, but at least two places, and setScale then truncates to two places. For
            // example, 10.0 / 3 gives 3.33 (HALF_EVEN at scale 2), then 3.33f.
            val value = BigDecimal(getValue().toString())
            return value.divide(BigDecimal.valueOf(count.toLong()), maxOf(value.scale(), 2), RoundingMode.HALF_EVEN)
                .setScale(2, RoundingMode.DOWN).toFloat()
        }

        return null
    }

    // Replaces productBadges with a new ArrayList sorted by definition order and leaves the old
    // list object unchanged, so a caller holding that list keeps the previous order. sortedWith is
    // stable, so badges with equal order, or several without a definition, keep their relative
    // order.
    private fun sortPromoBadges() {
        productBadges?.let { list ->
            productBadges =
                ArrayList(list.sortedWith(Comparator { first, second ->
                    when {
                        // Badges with no definition, including null entries, compare equal to each
                        // other and sort ahead of every badge that has one. When both badges have
                        // a definition their order values are subtracted, so a smaller order comes
                        // first; each definition needs an order, since the !! throws on a null
                        // one.
                        first?.definition == null && second?.definition == null -> 0
                        first?.definition == null -> -1
                        second?.definition == null -> 1
                        else -> first.definition?.order!! - second.definition?.order!!
                    }
                }))
        }
    }

    // Returns categoryId when it is set. Otherwise it scans categoryHierarchy and keeps the
    // longest non-empty categoryId, and the first one wins a tie because the length test is
    // strict. Example: ids "12", "12-3", "12-4" give "12-3". A null or empty hierarchy, or one
    // whose ids are all null or empty, yields null.
    fun getCatId(): String? {
        return categoryId ?: categoryHierarchy.orEmpty().fold(null as String?) { acc, category ->
            val newCatId = category.categoryId.orEmpty()
            val maxCatIdLength = acc?.length ?: 0

            if (newCatId.length > maxCatIdLength) {
                category.categoryId
            } else {
                acc
            }
        }
    }

    // Equal only when both objects have exactly the same runtime class and match on productId,
    // priceInfo, colourAttribute, sizeAttribute, soldOnline, productBadges and promotions; every
    // other field is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check keeps the relation symmetric, so a
        // subclass instance is never equal to a plain ItemGist with the same fields, in either
        // direction.
        if (javaClass != other?.javaClass) return false

        other as ItemGist

        if (productId != other.productId) return false
        if (priceInfo != other.priceInfo) return false
        if (colourAttribute != other.colourAttribute) return false
        if (sizeAttribute != other.sizeAttribute) return false
        if (soldOnline != other.soldOnline) return false
        // productBadges is compared as a list, in order, so reading productBadge on one side first
        // (which sorts that list) can change the result.
        if (productBadges != other.productBadges) return false
        if (promotions != other.promotions) return false

        return true
    }

    // Hashes four of the fields that equals compares, so equal objects always get equal hashes.
    // Changing productId, sizeAttribute, priceInfo or colourAttribute while the object is held in
    // a HashSet or used as a HashMap key leaves it filed under the old hash.
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (sizeAttribute?.hashCode() ?: 0)
        result = 31 * result + (priceInfo?.hashCode() ?: 0)
        result = 31 * result + (colourAttribute?.hashCode() ?: 0)
        return result
    }

    // Prints only identity, price, colour, size, the now-cheaper fields, show and rank, so two
    // objects that print the same can still differ in other fields.
    override fun toString(): String {
        return "ItemGist(productId='$productId', productName=$productName, " +
                "priceInfo=$priceInfo," +
                " colourAttribute=$colourAttribute," +
                " nowCheaperLastViewedTimeStamp=$nowCheaperLastViewedTimeStamp," +
                "nowCheaperLastViewedPriceInfo=$nowCheaperLastViewedPriceInfo, " +
                " sizeAttribute=$sizeAttribute, show=$show, rank=$rank)"
    }

    // 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes each field in constructor order. A nullable object or boxed number is preceded by an
    // Int flag, 0 for null and 1 for present, and the value is written only when the flag is 1. A
    // list of Parcelables adds its size after the flag, then each element in turn. Booleans become
    // 1 or 0. createFromParcel reads in the same sequence, so a change to either side has to be
    // mirrored in the other.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeInt(productKey)
        parcel.writeInt(itemKey)
        parcel.writeInt(if (isMasterProduct) 1 else 0)
        parcel.writeString(productName)
        parcel.writeString(productDescription)
        parcel.writeString(deliveryTime)
        // The reader checks this flag before calling ProductPriceInfo.CREATOR, so writing the flag
        // without the nested object, or the reverse, shifts every later read.
        if (priceInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceInfo?.writeToParcel(parcel, flags)
        }
        if (inventory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inventory?.writeToParcel(parcel, flags)
        }
        parcel.writeString(colourAttribute)
        parcel.writeString(colourDescription)
        parcel.writeString(refinementColour)
        parcel.writeString(sizeAttribute)
        parcel.writeString(sizeDescription)
        parcel.writeString(features)
        if (productIcons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader can loop exactly that many times; an
            // empty list writes flag 1 and size 0 and comes back as an empty list, not null.
            parcel.writeInt(productIcons!!.size)
            for (badge in productIcons!!) {
                badge.writeToParcel(parcel, flags)
            }
        }
        if (productBadges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productBadges!!.size)
            for (b in productBadges!!) {
                b.writeToParcel(parcel, flags)
            }
        }
        if (promotions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promotions!!.size)
            for (promotion in promotions!!) {
                promotion.writeToParcel(parcel, flags)
            }
        }
        if (associationBadge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            associationBadge?.writeToParcel(parcel, flags)
        }
        parcel.writeString(soldOnline)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (hasSizingChart) 1 else 0)
        parcel.writeString(sizeChartURL)
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rating?.let { parcel.writeFloat(it) }
        }
        if (reviewCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviewCount?.let { parcel.writeInt(it) }
        }
        if (ratings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ratings?.writeToParcel(parcel, flags)
        }
        parcel.writeString(partPayRestricted)
        parcel.writeString(giftCardRestricted)
        parcel.writeString(brandCode)
        parcel.writeString(brandDescription)
        parcel.writeString(categoryId)
        if (categoryHierarchy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryHierarchy!!.size)
            for (category in categoryHierarchy!!) {
                category.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(productImageUrl)
        // writeStringList encodes null by itself with a -1 length, so string lists skip the
        // separate flag; createStringArrayList on the reading side turns that back into null.
        parcel.writeStringList(imageUrls)
        if (lastViewedTimeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastViewedTimeStamp?.let { parcel.writeLong(it) }
        }
        if (updatedOn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            updatedOn?.let { parcel.writeLong(it) }
        }
        if (nowCheaperLastViewedTimeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nowCheaperLastViewedTimeStamp?.let { parcel.writeLong(it) }
        }
        if (nowCheaperLastViewedPriceInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nowCheaperLastViewedPriceInfo?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (show) 1 else 0)
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rank?.let { parcel.writeInt(it) }
        }
        parcel.writeInt(if (wishlistShow) 1 else 0)
        if (wishlistLastViewedTimeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wishlistLastViewedTimeStamp?.let { parcel.writeLong(it) }
        }
        if (wishlistLastViewedPriceInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wishlistLastViewedPriceInfo?.writeToParcel(parcel, flags)
        }
        if (wishlistLastPriceDropTimeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wishlistLastPriceDropTimeStamp?.let { parcel.writeLong(it) }
        }
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeString(dyWidgetId)
        parcel.writeString(masterProductId)
        parcel.writeInt(if (productSet) 1 else 0)
        if (variants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(variants!!.size)
            for (variant in variants!!) {
                variant.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(shippingSize)
        parcel.writeString(subClassId)
        parcel.writeString(mdmProductId)
        if (branches == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(branches!!.size)
            for (availability in branches!!) {
                availability.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(variantGroupId)
        parcel.writeString(manufacturerSku)
        if (manufacturerWarranty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            manufacturerWarranty?.let { parcel.writeInt(it) }
        }
        // featureList is declared as a List but is read back with createStringArrayList, so after
        // a round trip it is an ArrayList.
        parcel.writeStringList(featureList)
        if (warrantyProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(warrantyProducts!!.size)
            for (warrantyProduct in warrantyProducts!!) {
                warrantyProduct.writeToParcel(parcel, flags)
            }
        }
        if (warrantyLine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            warrantyLine?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isDigital) 1 else 0)
        parcel.writeInt(if (isGiftcard) 1 else 0)
        if (notificationKeyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            notificationKeyId?.let { parcel.writeInt(it) }
        }
        parcel.writeInt(if (isNotificationClicked) 1 else 0)
        parcel.writeInt(if (isInCompareTray) 1 else 0)
        parcel.writeInt(if (isMarketPlace) 1 else 0)
        parcel.writeString(vendorName)
        parcel.writeString(vendorCountryCode)
        parcel.writeString(vendorCountryName)
        if (deliveryPromise == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryPromise?.writeToParcel(parcel, flags)
        }
        if (shippingConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shippingConfig?.writeToParcel(parcel, flags)
        }
    }

    companion object Companion {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemGist> = object : Parcelable.Creator<ItemGist> {
            // This creator always builds a plain ItemGist, never a subclass. It reads in
            // writeToParcel's order and reads each flag before deciding whether to call a nested
            // CREATOR or read a value.
            override fun createFromParcel(parcel: Parcel): ItemGist {
                // writeToParcel writes productId from a non-null String, so the !! holds for any
                // parcel that writeToParcel produced.
                val productId = parcel.readString()!!
                val productKey = parcel.readInt()
                val itemKey = parcel.readInt()
                val isMasterProduct = parcel.readInt() != 0
                val productName = parcel.readString()
                val productDescription = parcel.readString()
                val deliveryTime = parcel.readString()
                val priceInfo: ProductPriceInfo? = if (parcel.readInt() == 0) null else ProductPriceInfo.CREATOR.createFromParcel(parcel)
                val inventory: Inventory? = if (parcel.readInt() == 0) null else Inventory.CREATOR.createFromParcel(parcel)
                val colourAttribute = parcel.readString()
                val colourDescription = parcel.readString()
                val refinementColour = parcel.readString()
                val sizeAttribute = parcel.readString()
                val sizeDescription = parcel.readString()
                val features = parcel.readString()
                var productIcons: ArrayList<ProductBadge>? = null
                if (parcel.readInt() != 0) {
                    // size counts down in the loop condition, so exactly size elements are read;
                    // ArrayList(size) only sets the starting capacity.
                    var size = parcel.readInt()
                    productIcons = ArrayList(size)
                    while (size-- > 0) {
                        productIcons.add(ProductBadge.CREATOR.createFromParcel(parcel))
                    }
                }
                var productBadges: ArrayList<ProductBadge>? = null
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    productBadges = ArrayList(size)
                    while (size-- > 0) {
                        productBadges.add(ProductBadge.CREATOR.createFromParcel(parcel))
                    }
                }
                var promotions: ArrayList<Promotion>? = null
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    promotions = ArrayList(size)
                    while (size-- > 0) {
                        promotions.add(Promotion.CREATOR.createFromParcel(parcel))
                    }
                }
                // parcelableCreator from kotlinx.parcelize returns the CREATOR of the named
                // Parcelable type, here Badge.
                val associationBadge = if (parcel.readInt() == 0) null else parcelableCreator<Badge>().createFromParcel(parcel)
                val soldOnline = parcel.readString()
                val selected = parcel.readInt() != 0
                val hasSizingChart = parcel.readInt() != 0
                val sizeChartURL = parcel.readString()
                val rating = if (parcel.readInt() == 0) null else parcel.readFloat()
                val reviewCount = if (parcel.readInt() == 0) null else parcel.readInt()
                val ratings = if (parcel.readInt() == 0) null else parcelableCreator<Ratings>().createFromParcel(parcel)
                val partPayRestricted = parcel.readString()
                val giftCardRestricted = parcel.readString()
                val brandCode = parcel.readString()
                val brandDescription = parcel.readString()
                val categoryId = parcel.readString()
                var categoryHierarchy: ArrayList<Category>? = null
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    categoryHierarchy = ArrayList(size)
                    while (size-- > 0) {
                        categoryHierarchy.add(Category.CREATOR.createFromParcel(parcel))
                    }
                }
                val productImageUrl = parcel.readString()
                val imageUrls = parcel.createStringArrayList()
                val lastViewedTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong()
                val updatedOn = if (parcel.readInt() == 0) null else parcel.readLong()
                val nowCheaperLastViewedTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong()
                val nowCheaperLastViewedPriceInfo = if (parcel.readInt() == 0) null else ProductPriceInfo.CREATOR.createFromParcel(parcel)
                val show = parcel.readInt() != 0
                val rank = if (parcel.readInt() == 0) null else parcel.readInt()
                val wishlistShow = parcel.readInt() != 0
                val wishlistLastViewedTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong()
                val wishlistLastViewedPriceInfo = if (parcel.readInt() == 0) null else ProductPriceInfo.CREATOR.createFromParcel(parcel)
                val wishlistLastPriceDropTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong()
                val isLiked = parcel.readInt() != 0
                val dyWidgetId = parcel.readString()
                val masterProductId = parcel.readString()
                val productSet = parcel.readInt() != 0
                var variants: ArrayList<Variant>? = null
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    variants = ArrayList(size)
                    while (size-- > 0) {
                        variants.add(Variant.CREATOR.createFromParcel(parcel))
                    }
                }
                val shippingSize = parcel.readString()
                val subClassId = parcel.readString()
                val mdmProductId = parcel.readString()
                var branches: ArrayList<StockAvailability>? = null
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    branches = ArrayList(size)
                    while (size-- > 0) {
                        branches.add(StockAvailability.CREATOR.createFromParcel(parcel))
                    }
                }
                val variantGroupId = parcel.readString()
                val manufacturerSku = parcel.readString()
                val manufacturerWarranty = if (parcel.readInt() == 0) null else parcel.readInt()
                val featureList = parcel.createStringArrayList()
                var warrantyProducts: ArrayList<WarrantyProduct>? = null
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    warrantyProducts = ArrayList(size)
                    while (size-- > 0) {
                        warrantyProducts.add(WarrantyProduct.CREATOR.createFromParcel(parcel))
                    }
                }
                val warrantyLine = if (parcel.readInt() == 0) null else WarrantyProduct.CREATOR.createFromParcel(parcel)
                val isDigital = parcel.readInt() != 0
                val isGiftcard = parcel.readInt() != 0
                val notificationKeyId = if (parcel.readInt() == 0) null else parcel.readInt()
                val isNotificationClicked = parcel.readInt() != 0
                val isInCompareTray = parcel.readInt() != 0
                val isMarketPlace = parcel.readInt() != 0
                val vendorName = parcel.readString()
                val vendorCountryCode = parcel.readString()
                val vendorCountryName = parcel.readString()
                val deliveryPromise = if (parcel.readInt() == 0) null else DeliveryPromise.CREATOR.createFromParcel(parcel)
                val shippingConfig = if (parcel.readInt() == 0) null else parcelableCreator<ShippingConfig>().createFromParcel(parcel)
                // Arguments are positional and must follow the constructor's parameter order. Many
                // neighbours share a type, such as runs of String? and Long?, so a swap would
                // still compile and put values in the wrong fields.
                return ItemGist(
                    productId, productKey, itemKey, isMasterProduct,
                    productName, productDescription, deliveryTime, priceInfo,
                    inventory, colourAttribute, colourDescription, refinementColour,
                    sizeAttribute, sizeDescription, features, productIcons,
                    productBadges, promotions, associationBadge, soldOnline,
                    selected, hasSizingChart, sizeChartURL, rating,
                    reviewCount, ratings, partPayRestricted, giftCardRestricted,
                    brandCode, brandDescription, categoryId, categoryHierarchy,
                    productImageUrl, imageUrls, lastViewedTimeStamp, updatedOn,
                    nowCheaperLastViewedTimeStamp, nowCheaperLastViewedPriceInfo, show,
                    rank, wishlistShow, wishlistLastViewedTimeStamp, wishlistLastViewedPriceInfo,
                    wishlistLastPriceDropTimeStamp, isLiked, dyWidgetId, masterProductId,
                    productSet, variants, shippingSize, subClassId,
                    mdmProductId, branches, variantGroupId, manufacturerSku,
                    manufacturerWarranty, featureList, warrantyProducts, warrantyLine,
                    isDigital, isGiftcard, notificationKeyId, isNotificationClicked,
                    isInCompareTray, isMarketPlace, vendorName, vendorCountryCode,
                    vendorCountryName, deliveryPromise, shippingConfig
                )
            }

            // Returns a null-filled array of the requested length, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<ItemGist?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Converts by serialising the Product with productAdapter and parsing that JSON with
         * productGistAdapter, so only fields whose JSON names match carry over. Any exception from
         * either step is logged through Timber and turned into null.
         */
        fun fromProduct(product: Product): ItemGist? {
            return try {
                MoshiHelper.productGistAdapter.fromJson(
                    MoshiHelper.productAdapter.toJson(product)
                )
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

        /**
         * Picks the serialising adapter by runtime type, productGistAdapter for a ProductGist and
         * itemGistAdapter for anything else, then parses the JSON as a Product. A ProductGist is
         * thus written through its own adapter rather than the base one. Any exception is logged
         * and gives null.
         */
        fun toProduct(itemGist: ItemGist): Product? {
            return try {
                return if (itemGist is ProductGist)
                    MoshiHelper.productAdapter.fromJson(
                        MoshiHelper.productGistAdapter.toJson(itemGist)
                    )
                else
                    MoshiHelper.productAdapter.fromJson(
                        MoshiHelper.itemGistAdapter.toJson(itemGist)
                    )
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }
}
