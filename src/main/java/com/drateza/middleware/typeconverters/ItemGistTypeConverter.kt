/*
 * Room type converters that store lists and nested product objects as JSON text columns using
 * shared Moshi adapters. Each stored type has a pair of methods, and the parameter and return
 * types, not the method names, show which way each one converts. Every pair turns null into null
 * in both directions except price info on read. A null column or a null parse result for price
 * info becomes ProductPriceInfo.default, so that entity field is never null. Moshi's fromJson
 * throws on malformed JSON, and these methods do not catch that.
 */
package com.drateza.middleware.typeconverters

import androidx.room.TypeConverter
import com.drateza.middleware.models.response.product.Badge
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.models.response.product.Promotion
import com.drateza.middleware.moshi.MoshiHelper

class ItemGistTypeConverter {

    @TypeConverter
    fun jsonToStringList(value: String?) : ArrayList<String>? {
        if (value == null) return null
        return MoshiHelper.stringArrayListAdapter.fromJson(value)
    }

    @TypeConverter
    fun listToJson(value: ArrayList<String>?) : String? {
        if (value == null) return null
        return MoshiHelper.stringArrayListAdapter.toJson(value)
    }

    @TypeConverter
    fun jsonToPriceInfo(value: String?) : ProductPriceInfo {
        return if (value == null) ProductPriceInfo.default else MoshiHelper.productPriceInfoAdapter.fromJson(value) ?: ProductPriceInfo.default
    }

    @TypeConverter
    fun priceInfoToJson(value: ProductPriceInfo?) : String? {
        if (value == null) return null
        return MoshiHelper.productPriceInfoAdapter.toJson(value)
    }

    @TypeConverter
    fun prodBadgesString(value: String?) : ArrayList<ProductBadge>? {
        if (value == null) return null
        return MoshiHelper.productBadgeArrayListAdapter.fromJson(value)
    }

    @TypeConverter
    fun stringToProductBadges(value: ArrayList<ProductBadge>?) : String? {
        if (value == null) return null
        return MoshiHelper.productBadgeArrayListAdapter.toJson(value)
    }

    @TypeConverter
    fun listPromotionsToString(value: String?) : ArrayList<Promotion>? {
        if (value == null) return null
        return MoshiHelper.promotionArrayListAdapter.fromJson(value)
    }

    @TypeConverter
    fun stringToProductPromotions(value: ArrayList<Promotion>?) : String? {
        if (value == null) return null
        return MoshiHelper.promotionArrayListAdapter.toJson(value)
    }

    @TypeConverter
    fun stringToAssociationBadge(value: String?) : Badge? {
        if (value == null) return null
        return MoshiHelper.badgeAdapter.fromJson(value)
    }

    @TypeConverter
    fun associationBadgeToString(value: Badge?) : String? {
        if (value == null) return null
        return MoshiHelper.badgeAdapter.toJson(value)
    }

}
