package nz.co.valvavio.mynlapp.db

import androidx.room.TypeConverter

import com.drateza.middleware.models.domain.Ratings
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.moshi.MoshiHelper

class ProductToBeComparedTypeConverter {

    /**
     * method to convert json String to [ArrayList] of [String]
     */
    @TypeConverter
    fun jsonToStringList(s: String?): ArrayList<String>? {
        return s?.let { MoshiHelper.stringArrayListAdapter.fromJson(it) }
    }

    /**
     * a @TypeConvertor method to convert the ArrayList<String> to String
     */
    @TypeConverter
    fun listToJson(list: ArrayList<String>?): String? {
        return list?.let { MoshiHelper.stringArrayListAdapter.toJson(it)  }
    }

    /**
     * method to convert json String to [ProductPriceInfo]
     */
    @TypeConverter
    fun jsonToPriceInfo(s: String?): ProductPriceInfo {
        return s?.let { MoshiHelper.productPriceInfoAdapter.fromJson(it) } ?: ProductPriceInfo.default
    }

    /**
     * a @TypeConvertor method to convert the [ProductPriceInfo] to String
     */
    @TypeConverter
    fun priceInfoToJson(priceInfo: ProductPriceInfo?): String? {
        return priceInfo?.let { MoshiHelper.productPriceInfoAdapter.toJson(it) }
    }

    /**
     * A null Ratings is stored as null, which reads back as an empty Ratings.
     */
    @TypeConverter
    fun ratingsToJson(ratings: Ratings?): String? {
        return ratings?.let { MoshiHelper.ratingsAdapter.toJson(ratings) }
    }

    @TypeConverter
    fun stringToRatings(ratingsStr: String?): Ratings {
        // A null column or a null parse result becomes an empty Ratings.
        return ratingsStr?.let { MoshiHelper.ratingsAdapter.fromJson(it) } ?: Ratings()
    }



}
