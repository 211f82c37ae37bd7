/*
 * Models the home page response as Moshi-generated JSON classes: an optional end date and a list
 * of bands, where each band subtype adds its own payload (products, categories, tiles, photos or
 * recommendation ids) on top of the shared Band fields. Tiles carry a Content that describes their
 * target. Content can also be written to and read from an Android Parcel. Every hand-written
 * equals first checks the runtime class and then compares a chosen subset of fields, and each
 * matching hashCode uses only fields that its equals also compares, so equal objects always hash
 * alike. Beyond plain data, the only logic is parcelling, the empty check and the analytics label
 * built from a tile's content type.
 */
package com.drateza.middleware.models.response.bands

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.InstagramTile
import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.category.Redirect
import com.drateza.middleware.models.response.weldevex.WeldeVexTile
import com.drateza.middleware.models.response.loyalty.Cause
import com.drateza.middleware.models.response.loyalty.Coins
import com.drateza.middleware.models.response.loyalty.Giftbox
import com.drateza.middleware.models.response.loyalty.LoyaltyContentType
import com.drateza.middleware.models.response.loyalty.Offer
import com.drateza.middleware.models.response.loyalty.PillBar
import com.drateza.middleware.models.response.loyalty.Reward
import com.drateza.middleware.networking.TWGApiResponse

/**
 * Root of the decoded response. Both properties default to null, so a body missing either key
 * still decodes, and isEmpty treats a null bands list the same as an empty one.
 */
@JsonClass(generateAdapter = true)
class HomePageData(
    @Json(name = "endDate")
    val endDate: String? = null,
    @Json(name = "bands")
    val bands: List<Band>? = null

    ) : TWGApiResponse() {

    /**
     * Holds the fields every band type shares. They are var, so they can be reassigned after
     * decoding. bandName is open and is left out of equals and hashCode, so two bands that differ
     * only in bandName are equal.
     */
    @JsonClass(generateAdapter = true)
    open class Band(
        @Json(name = "order")
        var order: Int = 0,
        @Json(name = "type")
        var type: String? = null,
        @Json(name = "slotId")
        var slotId: String? = null,
        @Json(name = "bandName")
        open var bandName: String? = null,
        @Json(name = "contentListId")
        var contentListId: String? = null,
        @Json(name = "title")
        var title: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass instead of using an is check means a plain Band never equals a
            // subclass instance, and two different subclasses never equal each other even when
            // their shared fields match.
            if (javaClass != other?.javaClass) return false

            other as Band

            if (order != other.order) return false
            if (type != other.type) return false
            if (slotId != other.slotId) return false
            if (contentListId != other.contentListId) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from order and folds in each nullable field with the multiplier 31, counting
            // null as 0. For order 2 with every string null, the result is 2 * 31^4 = 1847042.
            var result = order
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (slotId?.hashCode() ?: 0)
            result = 31 * result + (contentListId?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Only order and type are passed to Band, so slotId, contentListId and title keep their null
     * defaults. With no equals override, url, count and aspectRatio play no part in equality: two
     * deals bands with the same order and type are equal.
     */
    @JsonClass(generateAdapter = true)
    class BandDeals(
        order: Int = 0,
        type: String? = null,
        @Json(name = "url")
        val url: String? = null,
        @Json(name = "count")
        val count: Int = 0,
        @Json(name = "aspectRatio")
        val aspectRatio: AspectRatio? = null
    ) : Band(order, type)

    @JsonClass(generateAdapter = true)
    class BandProducts(
        order: Int = 0,
        type: String? = null,
        slotId: String? = null,
        contentListId: String? = null,
        title: String? = null,
        @Json(name = "products")
        val products: List<ProductItem>? = null
    ) : Band(order, type, slotId, contentListId = contentListId, title = title) {

        override fun hashCode(): Int {
            var result = super.hashCode()
            // A null products list adds 1 here, not the 0 used in Band. Hashes stay consistent
            // with equals because two equal instances both have null or both have equal lists.
            result = 31 * result + (products?.hashCode() ?: 1)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            // super.equals has already checked the runtime class and the shared fields, so the
            // cast below only runs after that check has passed.
            if (!super.equals(other)) return false

            other as BandProducts

            if (products != other.products) return false

            return true
        }
    }

    /**
     * Adds no fields, so its equality is Band's shared fields plus the runtime class.
     */
    @JsonClass(generateAdapter = true)
    class BandLoyaltyGiveItCarousel(
        order: Int = 0,
        type: String? = null,
        slotId: String? = null,
        contentListId: String? = null,
        title: String? = null
    ) : Band(order, type, slotId, contentListId = contentListId, title = title)

    /**
     * Same shape as BandLoyaltyGiveItCarousel, but the runtime class check means the two never
     * compare equal.
     */
    @JsonClass(generateAdapter = true)
    class BandLoyaltyGiveItPillBar(
        order: Int = 0,
        type: String? = null,
        slotId: String? = null,
        contentListId: String? = null,
        title: String? = null
    ) : Band(order, type, slotId, contentListId = contentListId, title = title)

    /**
     * The JSON key categoryTree is decoded into the categories property.
     */
    @JsonClass(generateAdapter = true)
    class BandCategoryTree(
        order: Int = 0,
        type: String? = null,
        slotId: String? = null,
        contentListId: String? = null,
        title: String? = null,
        @Json(name = "categoryTree")
        val categories: List<Category>? = null
    ) : Band(order, type, slotId, contentListId = contentListId, title = title) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as BandCategoryTree

            if (categories != other.categories) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (categories?.hashCode() ?: 1)
            return result
        }
    }

    @JsonClass(generateAdapter = true)
    class BandCategory(
        order: Int = 0,
        type: String? = null,
        slotId: String? = null,
        contentListId: String? = null,
        title: String? = null,
        @Json(name = "categoryIds")
        val categoryIds: List<String>? = null,
        @Json(name = "products")
        var products: List<ProductItem>? = null
    ) : Band(order, type, slotId, contentListId = contentListId, title = title) {

        /**
         * Only categoryIds is added to the shared fields. products is a var left out of both
         * hashCode and equals, so assigning it after decoding changes neither result.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (categoryIds?.hashCode() ?: 1)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as BandCategory

            if (categoryIds != other.categoryIds) return false

            return true
        }

    }

    /**
     * tiles is an ArrayList, so comparing it compares elements in order using Tile.equals, which
     * ignores each tile's numbering and parent fields.
     */
    @JsonClass(generateAdapter = true)
    class BandTile(
        order: Int = 0,
        type: String? = null,
        slotId: String? = null,
        contentListId: String? = null,
        title: String? = null,
        @Json(name = "count")
        val count: Int = 0,
        @Json(name = "tiles")
        val tiles: ArrayList<Tile>? = null,
        @Json(name = "aspectRatio")
        val aspectRatio: AspectRatio? = null
    ) : Band(order, type, slotId, contentListId = contentListId, title = title) {

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + count
            result = 31 * result + (tiles?.hashCode() ?: 1)
            result = 31 * result + (aspectRatio?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as BandTile

            if (count != other.count) return false
            if (tiles != other.tiles) return false
            if (aspectRatio != other.aspectRatio) return false

            return true
        }

    }

    /**
     * contentListId is not passed to Band's constructor, so it starts as null for this band type.
     */
    @JsonClass(generateAdapter = true)
    class BandInstagram(
        order: Int = 0,
        type: String? = null,
        slotId: String? = null,
        title: String? = null,
        @Json(name = "photos")
        val photos: List<InstagramTile>? = null
    ) : Band(order, type, slotId, title = title) {

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (photos?.hashCode() ?: 1)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as BandInstagram

            if (photos != other.photos) return false

            return true
        }
    }

    /**
     * Adds nothing to Band, so only the shared fields and the runtime class decide equality.
     */
    @JsonClass(generateAdapter = true)
    class BandBrowseHistory(
        order: Int = 0,
        type: String? = null,
        slotId: String? = null,
        contentListId: String? = null,
        title: String? = null
    ) : Band(order, type, slotId, contentListId = contentListId, title = title)

    @JsonClass(generateAdapter = true)
    class BandWeldeVexTemplate(
        val recommendationIds: Array<String>? = null
    ) : Band() {
    }

    /**
     * Extends Band, not Tile, and passes on only order and type. dyTiles defaults to a new empty
     * MutableList, so it is never null and entries can be added directly. Without an equals
     * override, start, count, recommendationIds, aspectRatio and dyTiles are all ignored by
     * equality.
     */
    @JsonClass(generateAdapter = true)
    class TileWeldeVex(
        @Json(name = "start")
        val start: Int = 0,
        order: Int = 0,
        type: String? = null,
        @Json(name = "count")
        val count: Int = 0,
        @Json(name = "recommendationIds")
        val recommendationIds: Array<String>? = null,
        @Json(name = "aspectRatio")
        val aspectRatio: AspectRatio? = null,
        @Json(name = "dyTiles")
        val dyTiles: MutableList<WeldeVexTile> = mutableListOf(),
    ) : Band(order, type)

    /**
     * limit falls back to 20 when the key is absent. start and count fall back to 0.
     */
    @JsonClass(generateAdapter = true)
    class BandWeldeVexProducts(
        order: Int = 0,
        type: String? = null,
        @Json(name = "start")
        val start: Int = 0,
        @Json(name = "limit")
        val limit: Int = 20,
        @Json(name = "count")
        val count: Int = 0,
        @Json(name = "recommendationIds")
        val recommendationIds: Array<String>? = null,
        @Json(name = "products")
        val products: MutableList<ProductItem> = mutableListOf()
    ) : Band(order, type) {

        override fun hashCode(): Int {
            var result = super.hashCode()
            // Arrays use identity for equals and hashCode, so the ids are hashed by content
            // instead. start, limit, count and products stay out of both hashCode and equals.
            result = 31 * result + (recommendationIds?.contentDeepHashCode() ?: 1)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as BandWeldeVexProducts

            // Two null arrays match, and a null array never matches a non-null one. Two non-null
            // arrays must hold equal strings in the same order: for example, ["a","b"] and
            // ["b","a"] differ.
            if (recommendationIds != null) {
                if (other.recommendationIds == null) return false
                if (!recommendationIds.contentEquals(other.recommendationIds)) return false
            } else if (other.recommendationIds != null) return false

            return true
        }

    }

    /**
     * Wraps a single LoyaltyTileContent. Neither class overrides equals, so instances compare by
     * identity.
     */
    @JsonClass(generateAdapter = true)
    class LoyaltyTile(
        @Json(name = "content")
        val content: LoyaltyTileContent? = null
    )

    /**
     * Every field defaults to null, so any subset of keys decodes without error.
     */
    @JsonClass(generateAdapter = true)
    class LoyaltyTileContent(
        @Json(name = "loyaltyContentType")
        val loyaltyContentType: LoyaltyContentType? = null,
        @Json(name = "rewards")
        val rewards: ArrayList<Reward>? = null,
        @Json(name = "giftbox")
        val giftbox: Giftbox? = null,
        @Json(name = "offers")
        val offers: ArrayList<Offer>? = null,
        @Json(name = "cause")
        val cause: Cause? = null,
        @Json(name = "coins")
        val coins: Coins? = null,
        @Json(name = "pillbar")
        val pillbar: PillBar? = null,
        @Json(name = "url")
        val url: String? = null,
        @Json(name = "imageUrl")
        val imageUrl: String? = null,
        @Json(name = "name")
        val name: String? = null
    )

    /**
     * This class represents a tile in the Home Page.
     */
    @JsonClass(generateAdapter = true)
    class Tile(
        @Json(name = "order")
        val order: Int = 0,
        @Json(name = "slotId")
        val slotId: String? = null,
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "cycler")
        val cycler: Boolean = false,
        @Json(name = "content")
        val content: Content? = null,
        @Json(name = "tileNumber")
        var tileNumber: Int = 0,
        @Json(name = "totalTiles")
        var totalTiles: Int = 0,
        var parentSlotId: String? = null,
        var parentBandName: String? = null,
        var parentAspectRatio: AspectRatio? = null
    ) {

        // tileNumber, totalTiles and the three parent fields are left out here and in hashCode, so
        // setting them after decoding never changes equality. The parent fields have no @Json
        // name, so Moshi uses their property names as keys.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The other object's class is checked against Tile itself, so no subclass instance can
            // ever be equal to a Tile.
            if (Tile::class.java != other?.javaClass) return false

            other as Tile

            if (order != other.order) return false
            if (slotId != other.slotId) return false
            if (title != other.title) return false
            if (cycler != other.cycler) return false
            if (content != other.content) return false

            return true
        }

        override fun hashCode(): Int {
            var result = order
            result = 31 * result + (slotId?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            // On the JVM, a Boolean hashes to 1231 for true and 1237 for false.
            result = 31 * result + cycler.hashCode()
            result = 31 * result + (content?.hashCode() ?: 0)
            return result
        }

        // Matches content.type against seven link kinds, ignoring case. The first match wins and
        // the result is a fixed prefix plus that kind's id field. If content or its type is null,
        // or the type matches none of the kinds, no branch runs and the result is null.
        fun getAnalyticsActionLabel(): String? {
            var value: String? = null
            when {

                // A null receiver makes this equals return false rather than throw, which is how a
                // missing content falls through every branch and the method returns null.
                content?.type.equals("category",true) ->  {
                    value = content?.categoryId
                    value = "Category-$value"
                }
                // The id is inserted through a string template, so "SEARCH" with search "shoes"
                // gives "Search-shoes". A null id still gives a label, such as "Search-null".
                content?.type.equals("search", true) -> {
                    value = content?.search
                    value = "Search-$value"
                }
                content?.type.equals("url", true) -> {
                    value = content?.url
                    value = "URL-$value"
                }
                content?.type.equals("product", true) -> {
                    value = content?.productId
                    value = "Product-$value"
                }
                content?.type.equals("html", true) -> {
                    value = content?.htmlContentId
                    value = "Html-$value"
                }
                content?.type.equals("applink", true) -> {
                    value = content?.linkId
                    value = "Applink-$value"
                }
                content?.type.equals("pagelink", true) -> {
                    value = content?.pageId
                    value = "Pagelink-$value"
                }
            }
            return value
        }
    }

    /**
     * Describes where a tile leads. type selects which id field applies, as
     * getAnalyticsActionLabel shows. The class is open and Parcelable, and its parcel layout must
     * stay in step with CREATOR.
     */
    @JsonClass(generateAdapter = true)
    open class Content(
        @Json(name = "categoryId")
        val categoryId: String? = null,
        @Json(name = "search")
        val search: String? = null,
        @Json(name = "url")
        val url: String? = null,
        @Json(name = "imageUrl")
        val imageUrl: String? = null,
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "contentId")
        val contentId: String? = null,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "productId")
        val productId: String? = null,
        @Json(name = "htmlContentId")
        val htmlContentId: String? = null,
        @Json(name = "linkId")
        val linkId: String? = null,
        @Json(name = "legalText")
        val legalText: String? = null,
        @Json(name = "pageId")
        val pageId: String? = null,
        @Json(name = "isLegalTextOpen")
        var isLegalTextOpen: Boolean = false,
        @Json(name = "redirect")
        val redirect: Redirect? = null,
        @Json(name = "dySmartObjectId")
        val dySmartObjectId: String? = null
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Content

            // isLegalTextOpen, redirect and dySmartObjectId are not compared. Toggling
            // isLegalTextOpen therefore changes neither equality nor hashCode.
            if (categoryId != other.categoryId) return false
            if (search != other.search) return false
            if (url != other.url) return false
            if (imageUrl != other.imageUrl) return false
            if (type != other.type) return false
            if (contentId != other.contentId) return false
            if (name != other.name) return false
            if (productId != other.productId) return false
            if (htmlContentId != other.htmlContentId) return false
            if (linkId != other.linkId) return false
            if (legalText != other.legalText) return false
            if (pageId != other.pageId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = categoryId?.hashCode() ?: 0
            result = 31 * result + (search?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (contentId?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (productId?.hashCode() ?: 0)
            result = 31 * result + (htmlContentId?.hashCode() ?: 0)
            result = 31 * result + (linkId?.hashCode() ?: 0)
            result = 31 * result + (legalText?.hashCode() ?: 0)
            result = 31 * result + (pageId?.hashCode() ?: 0)
            return result
        }

        override fun describeContents() = 0

        /**
         * Writes the twelve strings in constructor order, then isLegalTextOpen as 1 or 0, then a
         * presence flag for redirect followed by its own data, then dySmartObjectId. Any change to
         * this order or count must be mirrored in createFromParcel, or every later value is read
         * from the wrong position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(categoryId)
            writeString(search)
            writeString(url)
            writeString(imageUrl)
            writeString(type)
            writeString(contentId)
            writeString(name)
            writeString(productId)
            writeString(htmlContentId)
            writeString(linkId)
            writeString(legalText)
            writeString(pageId)
            writeInt(if (isLegalTextOpen) 1 else 0)
            // A flag of 0 means redirect is null. The reader checks this int before deciding
            // whether to call Redirect.CREATOR, so the flag must come before the redirect data.
            if (redirect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                redirect.writeToParcel(parcel, flags)
            }
            writeString(dySmartObjectId)
        }

        companion object CREATOR : Parcelable.Creator<Content> {

            /**
             * Kotlin evaluates constructor arguments left to right. The twelve readString calls
             * therefore fill categoryId through pageId in the order they were written, followed by
             * the flag, the optional redirect and dySmartObjectId, fifteen properties in all.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Content(
                    readString(), readString(), readString(),
                    readString(), readString(), readString(),
                    readString(), readString(), readString(),
                    readString(), readString(), readString(),
                    readInt() != 0,
                    if (readInt() == 0) null else Redirect.CREATOR.createFromParcel(parcel),
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Content>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares endDate and bands. List equality checks each band, in order, using that band's
        // own equals, so a reordered list is not equal.
        if (HomePageData::class.java != other?.javaClass) return false

        other as HomePageData

        if (endDate != other.endDate) return false
        if (bands != other.bands) return false

        return true
    }

    override fun hashCode(): Int {
        // Ignores endDate, which still agrees with equals: equal objects have equal bands and
        // therefore equal hashes.
        return calculateHashCode()
    }

    /**
     * Starts at 1 and folds in each band's hash in list order, so null and empty bands both give
     * 1, and one band with hash h gives 31 + h. For a non-null list, this is the same value
     * List.hashCode would return.
     */
    fun calculateHashCode(): Int {
        var result = 1
        bands?.let {
            for (item in it) result = 31 * result + item.hashCode()
        }
        return result
    }

    /**
     * True for a null or empty bands list. endDate is not considered.
     */
    fun isEmpty(): Boolean {
        return bands.isNullOrEmpty()
    }

    companion object
}
