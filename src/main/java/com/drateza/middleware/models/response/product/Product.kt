/*
 * Describes one product as it comes back in a JSON response, mapped by a Moshi-generated adapter
 * that ties each property to its JSON key through @Json. Every constructor parameter has a
 * default, so a key missing from the payload leaves its property null, false, zero, empty text or
 * ProductPriceInfo.default. Products can nest: setProducts holds further Product instances that
 * make up a product set. Through GroupBySearchRecord, a product is exposed by its productId and
 * productName.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.GroupBySearchRecord
import com.drateza.middleware.models.domain.StockAvailability

@JsonClass(generateAdapter = true)
open class Product (
    @Json(name = "productId")
    var productId: String = "",

    @Json(name = "productKey")
    var productKey: Int = 0,

    @Json(name = "productBarcode")
    var productBarcode: String? = null,

    @Json(name = "itemKey")
    var itemKey: Int = 0,

    var isMasterProduct: Boolean = false,

    @Json(name = "productName")
    var productName: String? = null,

    @Json(name = "productDescription")
    var productDescription: String? = null,

    @Json(name = "priceInfo")
    var priceInfo: ProductPriceInfo = ProductPriceInfo.default,

    @Json(name = "inventory")
    var inventory: Inventory? = null,

    @Json(name = "colourAttribute")
    var colourAttribute: String? = null,

    @Json(name = "colourDescription")
    var colourDescription: String? = null,

    @Json(name = "refinementColour")
    var refinementColour: String? = null,

    @Json(name = "sizeAttribute")
    var sizeAttribute: String? = null,

    @Json(name = "sizeDescription")
    var sizeDescription: String? = null,

    @Json(name = "features")
    var features: String? = null,

    @Json(name = "productIcons")
    var productIcons: List<ProductBadge>? = null,

    @Json(name = "productBadges")
    var productBadges: List<ProductBadge>? = null,

    @Json(name = "promotions")
    var promotions: List<Promotion>? = null,

    @Json(name = "associationBadge")
    var associationBadge: Badge? = null,

    @Json(name = "soldOnline")
    var soldOnline: String? = null,

    @Json(name = "selected")
    var selected: Boolean = false,

    @Json(name = "hasSizingChart")
    var hasSizingChart: Boolean = false,

    @Json(name = "sizeChartURL")
    var sizeChartURL: String? = null,

    @Json(name = "rating")
    var rating: Float? = null,

    @Json(name = "reviewCount")
    var reviewCount: Int? = null,

    @Json(name = "partPayRestricted")
    var partPayRestricted: String? = null,

    @Json(name = "brandCode")
    var brandCode: String? = null,

    @Json(name = "brandDescription")
    var brandDescription: String? = null,

    @Json(name = "categoryId")
    var categoryId: String? = null,

    @Json(name = "categoryHierarchy")
    var categoryHierarchy: List<CategoryHierarchy>? = null,

    @Json(name = "productImageUrl")
    var productImageUrl: String? = null,

    @Json(name = "imageUrls")
    var imageUrls: List<String>? = null,

    @Json(name = "updatedOn")
    var updatedOn: Long? = null,

    @Json(name = "potentialEarn")
    var potentialEarn: Double? = null,

    @Json(name = "productSet")
    var productSet: Boolean = false,

    @Json(name = "setProducts")
    var setProducts: List<Product>? = null,

    @Json(name = "productSetListPrice")
    var productSetListPrice: Float? = null,

    @Json(name = "masterProductId")
    var masterProductId: String? = null,
    // Variant Group id

    @Json(name = "variantGroupId")
    var variantGroupId: String? = null,

    @Json(name = "subClassId")
    var subClassId: String? = null,

    @Json(name = "branches")
    open var branches: List<StockAvailability>? = null,

    @Json(name = "deliveryTime")
    var deliveryTime: String? = null,

    @Json(name = "isMarketPlace")
    var isMarketPlace: Boolean = false,

    @Json(name = "vendorName")
    var vendorName: String? = null,

    @Json(name = "vendorCountryCode")
    var vendorCountryCode: String? = null,

    @Json(name = "vendorCountryName")
    var vendorCountryName: String? = null
) : GroupBySearchRecord {

    // The record id is productId, which is empty text when the payload gave none.
    override fun getRecordId(): String = productId
    // A missing productName is reported as empty text, so callers get a non-null name.
    override fun getRecordName(): String = productName ?: ""

    // search attribution token
    var searchAttributionToken: String? = null

    // Joins the id and the name with a pipe; for example, id "123" with no name gives "123 |
    // null", because string templates print null as null.
    override fun toString(): String {
        return "$productId | $productName"
    }
}
