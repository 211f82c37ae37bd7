/*
 * Room type converters that turn quote price info, quote shipping, and lists of products and price
 * adjustments into JSON strings and back, with each pair sharing one Moshi adapter from
 * MoshiHelper. The two single-object readers never return null: they substitute an all-null object
 * for a null column or a null parse. The list readers and all four writers pass null straight
 * through.
 */
package com.drateza.middleware.typeconverters;

import androidx.room.TypeConverter;

import com.drateza.middleware.models.response.containers.QuotePriceInfo;
import com.drateza.middleware.models.response.containers.QuoteShipping;
import com.drateza.middleware.moshi.MoshiHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class QuoteTypeConverter {

    @TypeConverter
    public final QuotePriceInfo jsonToQuotePriceInfo(@Nullable String json) throws IOException {
        if (json == null) {
            // All five amounts null, which are their declared defaults.
            return new QuotePriceInfo(null, null, null, null, null);
        }
        // fromJson throws IOException on malformed JSON and can yield null, for example on a JSON
        // null literal, which the next line replaces with the default.
        QuotePriceInfo quotePriceInfo = (QuotePriceInfo) MoshiHelper.INSTANCE.getQuotePriceInfoAdapter().fromJson(json);
        return quotePriceInfo != null ? quotePriceInfo
            : new QuotePriceInfo(null, null, null, null, null);
    }

    @TypeConverter
    public final String quotePriceInfoToJson(@Nullable QuotePriceInfo quotePriceInfo) {
        // Returns null rather than the text "null", so the column stays SQL NULL and
        // jsonToQuotePriceInfo reads it back as the all-null default.
        return quotePriceInfo == null ? null :
            MoshiHelper.INSTANCE.getQuotePriceInfoAdapter().toJson(quotePriceInfo);
    }

    @TypeConverter
    public final QuoteShipping jsonToQuoteShipping(@Nullable String json) throws IOException {
        if (json == null) {
            // Both parts null, which are their declared defaults.
            return new QuoteShipping(null, null);
        }
        QuoteShipping quoteShipping = (QuoteShipping) MoshiHelper.INSTANCE.getQuoteShippingAdapter().fromJson(json);
        return quoteShipping != null ? quoteShipping
            : new QuoteShipping(null, null);
    }

    @TypeConverter
    public final String quoteShippingToJson(@Nullable QuoteShipping quoteShipping) {
        return quoteShipping == null ? null :
            MoshiHelper.INSTANCE.getQuoteShippingAdapter().toJson(quoteShipping);
    }


    @TypeConverter
    public final ArrayList jsonToQuoteProducts(@Nullable String json) throws IOException {
        // Unlike the single-object readers, a null column comes back as null, not as an empty
        // list; the raw cast relies on the adapter producing an ArrayList.
        return json == null ? null :
            (ArrayList) MoshiHelper.INSTANCE.getQuoteProductArrayListAdapter().fromJson(json);
    }

    @TypeConverter
    public final String quoteProductsToJson(@Nullable ArrayList list) {
        return list == null ? null :
            MoshiHelper.INSTANCE.getQuoteProductArrayListAdapter().toJson(list);
    }

    @TypeConverter
    public final ArrayList jsonToPriceAdjustments(@Nullable String json) throws IOException {
        return json == null ? null :
            (ArrayList) MoshiHelper.INSTANCE.getPriceAdjustmentArrayListAdapter().fromJson(json);
    }

    @TypeConverter
    public final String priceAdjustmentsToJson(@Nullable ArrayList list) {
        return list == null ? null :
            MoshiHelper.INSTANCE.getPriceAdjustmentArrayListAdapter().toJson(list);
    }

}
