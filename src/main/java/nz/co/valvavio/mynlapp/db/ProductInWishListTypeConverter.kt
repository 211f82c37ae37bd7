package nz.co.valvavio.mynlapp.db

import androidx.room.TypeConverter

import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.moshi.MoshiHelper

/**
 * a class that provides Type Cast operation for
 * storage of List<String> type entity within [ProductInWishlist] to local sqlite db
 */
class ProductInWishListTypeConverter {

    /**
     * method to convert json String to ArrayList<String>
     * this method will convert a json string to json array via Moshi and return it
     */
    @TypeConverter
    fun jsonToStringList(s: String?): ArrayList<String>? {
        // A null column stays null; a non-null string is parsed as a JSON array of strings.
        return s?.let { MoshiHelper.stringArrayListAdapter.fromJson(it) }
    }

    /**
     * a @TypeConvertor method to convert the ArrayList<String> to String
     * @param list
     * this method will convert the ArrayList to json string via Moshi and return it
     */
    @TypeConverter
    fun listToJson(list: ArrayList<String>?): String? {
        return list?.let { MoshiHelper.stringArrayListAdapter.toJson(it)  }
    }

    /**
     * Unlike the list converter, a null column yields ProductPriceInfo.default rather than null,
     * so readers always get a value.
     */
    @TypeConverter
    fun jsonToPriceInfo(s: String?): ProductPriceInfo {
        // If the adapter returns null for the JSON, the default is used as well.
        return s?.let { MoshiHelper.productPriceInfoAdapter.fromJson(it) } ?: ProductPriceInfo.default
    }

    /**
     * a @TypeConvertor method to convert the PriceInfo DTO to String
     * @param priceInfo DTO object an json to string via Moshi and return it
     */
    @TypeConverter
    fun priceInfoToJson(priceInfo: ProductPriceInfo?): String? {
        return priceInfo?.let { MoshiHelper.productPriceInfoAdapter.toJson(it) }
    }

    /**
     * method to convert json String to [ProductBadge]
     * this method will convert a json string via Moshi and return it
     */
    @TypeConverter
    fun jsonToProductBadge(s: String?): ProductBadge {
                // A null column or a null parse result becomes an empty ProductBadge, so readers
                // never see null here.
                return s?.let { MoshiHelper.productBadgeAdapter.fromJson(it) } ?: ProductBadge()
    }

    /**
     * a @TypeConvertor method to convert the [ProductBadge] to String
     * @param badge
     * this method will convert the badge to json string via Moshi and return it
     */
    @TypeConverter
    fun productBadgeToJson(badge: ProductBadge?): String? {
        // A null badge is stored as a null column, which reads back as an empty ProductBadge, not
        // null.
        return badge?.let { MoshiHelper.productBadgeAdapter.toJson(it) }
    }



}
