/*
 * Builds one shared Moshi instance for the middleware's JSON models and exposes ready-made
 * adapters for the types that callers decode and encode directly. The builder adds an enum
 * fallback, three polymorphic hierarchies keyed on a "type" field, text adapters for BigDecimal
 * and the threetenbp time types, reflection-based support for Kotlin classes, and an ArrayList
 * factory. Every adapter declared after it is obtained from that same instance. These adapters are
 * property initializers of a Kotlin object, so all of them are resolved the first time MoshiHelper
 * is touched. A model type that Moshi cannot adapt therefore fails that initialization, not a
 * later call.
 */
package com.drateza.middleware.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.PriceAdjustment
import com.drateza.middleware.models.domain.ProductGist
import com.drateza.middleware.models.domain.ProductSet
import com.drateza.middleware.models.domain.Ratings
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.response.bands.Band
import com.drateza.middleware.models.response.bands.BandCategory
import com.drateza.middleware.models.response.bands.BandWeldeVexMixedTemplate
import com.drateza.middleware.models.response.bands.BandWeldeVexProducts
import com.drateza.middleware.models.response.bands.BandWeldeVexTile
import com.drateza.middleware.models.response.bands.BandLoyaltyCarousel
import com.drateza.middleware.models.response.bands.BandNowForLess
import com.drateza.middleware.models.response.bands.BandPppDeals
import com.drateza.middleware.models.response.bands.BandProducts
import com.drateza.middleware.models.response.bands.BandPushNotificationPromotion
import com.drateza.middleware.models.response.bands.BandTile
import com.drateza.middleware.models.response.bands.Segment
import com.drateza.middleware.models.response.bands.UnknownBand
import com.drateza.middleware.models.response.containers.ImageGroup
import com.drateza.middleware.models.response.containers.QuotePriceInfo
import com.drateza.middleware.models.response.containers.QuoteProduct
import com.drateza.middleware.models.response.containers.QuoteShipping
import com.drateza.middleware.models.response.weldevex.DYProduct
import com.drateza.middleware.models.response.weldevex.DYProductLegacy
import com.drateza.middleware.models.response.weldevex.WeldeVexTile
import com.drateza.middleware.models.response.loyalty.ContinuityOffer
import com.drateza.middleware.models.response.loyalty.ContinuityStartedOffer
import com.drateza.middleware.models.response.loyalty.DollarsQualification
import com.drateza.middleware.models.response.loyalty.Offer
import com.drateza.middleware.models.response.loyalty.Qualification
import com.drateza.middleware.models.response.loyalty.StandardOffer
import com.drateza.middleware.models.response.loyalty.UnitsQualification
import com.drateza.middleware.models.response.loyalty.UnknownOffer
import com.drateza.middleware.models.response.loyalty.UnknownQualification
import com.drateza.middleware.models.response.product.Badge
import com.drateza.middleware.models.response.product.Product
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import com.drateza.middleware.models.response.product.Promotion
import com.drateza.middleware.moshi.adapters.ArrayListJsonAdapter
import com.drateza.middleware.moshi.adapters.BigDecimalAdapter
import com.drateza.middleware.moshi.adapters.InstantTypeAdapter
import com.drateza.middleware.moshi.adapters.LocalDateTypeAdapter

import java.math.BigDecimal

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime

/**
 * Being a Kotlin object, it is created once on first access, and all callers share the same Moshi
 * instance and adapters.
 */
object MoshiHelper {

    /**
     * Moshi checks adapters added here in registration order, before its built-in ones. Segment
     * strings outside the enum decode to Segment.Unknown instead of throwing. Band, Offer and
     * Qualification objects are dispatched on their "type" string: a listed label picks that
     * subclass, and any other label yields the registered default (UnknownBand, UnknownOffer or
     * UnknownQualification.INSTANCE). Each label may appear only once per hierarchy.
     * KotlinJsonAdapterFactory returns null for non-Kotlin classes such as java.util.ArrayList, so
     * ArrayList types fall through to ArrayListJsonAdapter.FACTORY. Moshi's built-in collection
     * support covers List, Collection and Set but not ArrayList.
     */
    val moshi = Moshi.Builder()
        .add(
            Segment::class.java,
            EnumJsonAdapter.create(Segment::class.java).withUnknownFallback(Segment.Unknown)
        )
        .add(
            PolymorphicJsonAdapterFactory.of(Band::class.java, "type")
                .withDefaultValue(UnknownBand())
                .withSubtype(BandLoyaltyCarousel::class.java, "loyalty-giveit")
                .withSubtype(BandWeldeVexTile::class.java, "dynamic-yield-tile")
                .withSubtype(BandWeldeVexProducts::class.java, "dynamic-yield-product")
                .withSubtype(BandWeldeVexMixedTemplate::class.java, "dynamic-yield-template")
                .withSubtype(BandTile::class.java, "tile")
                .withSubtype(BandCategory::class.java, "category")
                .withSubtype(BandNowForLess::class.java, "for-less")
                .withSubtype(BandPushNotificationPromotion::class.java, "push-notification-promotion")
                .withSubtype(BandPppDeals::class.java, "ppp-deals")
                .withSubtype(BandProducts::class.java, "product")
        )
        .add(
            PolymorphicJsonAdapterFactory.of(Offer::class.java, "type")
                .withSubtype(StandardOffer::class.java, "offer")
                .withSubtype(ContinuityOffer::class.java, "continuity-zero")
                .withSubtype(ContinuityStartedOffer::class.java, "continuity-started")
                .withDefaultValue(UnknownOffer())
        )
        .add(
            PolymorphicJsonAdapterFactory.of(Qualification::class.java, "type")
                .withSubtype(DollarsQualification::class.java, "dollars")
                .withSubtype(UnitsQualification::class.java, "units")
                .withDefaultValue(UnknownQualification.INSTANCE)
        )
        .add(LocalDateTime::class.java, LocalDateTypeAdapter())
        .add(Instant::class.java, InstantTypeAdapter())
        .add(BigDecimal::class.java, BigDecimalAdapter())
        .add(KotlinJsonAdapterFactory())
        .add(ArrayListJsonAdapter.FACTORY)
        .build()

    /**
     * Adapters are built once here and reused for every call, so callers don't repeat the
     * moshi.adapter lookup.
     */
    private val clickAndCollectDtoAdapter = moshi.adapter(ClickAndCollectDto::class.java)
    private val deliveryAddressDtoAdapter = moshi.adapter(DeliveryAddressDto::class.java)
    private val dyProductAdapter = moshi.adapter(DYProduct::class.java)
    private val dyProductLegacyAdapter = moshi.adapter(DYProductLegacy::class.java)
    /**
     * A List type is served by Moshi's built-in collection adapter. The ArrayList-typed adapters
     * below go through ArrayListJsonAdapter.FACTORY instead and always decode to
     * java.util.ArrayList.
     */
    val dyProductLegacyListAdapter: JsonAdapter<List<DYProductLegacy>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DYProductLegacy::class.java))
    private val weldeVexTileAdapter = moshi.adapter(WeldeVexTile::class.java)
    private val imageGroupAdapter = moshi.adapter(ImageGroup::class.java)
    /**
     * Types.newParameterizedType keeps the element type at runtime, which ArrayList::class.java
     * alone would erase. The factory reads PriceAdjustment from it to choose the element adapter.
     */
    val priceAdjustmentArrayListAdapter: JsonAdapter<ArrayList<PriceAdjustment>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, PriceAdjustment::class.java
            )
        )
    /**
     * These classes are adapted by the Kotlin reflection factory unless a registered adapter
     * matches first. Any Band, Offer, Qualification, BigDecimal or time-typed properties inside
     * them go through the adapters registered above.
     */
    val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java)
    val itemGistAdapter: JsonAdapter<ItemGist> = moshi.adapter(ItemGist::class.java)
    val productGistAdapter: JsonAdapter<ProductGist> = moshi.adapter(ProductGist::class.java)
    val productBadgeArrayListAdapter: JsonAdapter<ArrayList<ProductBadge>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, ProductBadge::class.java
            )
        )
    val productBadgeAdapter: JsonAdapter<ProductBadge> = moshi.adapter(ProductBadge::class.java)
    private val productSetAdapter: JsonAdapter<ProductSet> = moshi.adapter(ProductSet::class.java)
    val badgeAdapter: JsonAdapter<Badge> = moshi.adapter(Badge::class.java)
    val productPriceInfoAdapter: JsonAdapter<ProductPriceInfo> =
        moshi.adapter(ProductPriceInfo::class.java)
    val promotionArrayListAdapter: JsonAdapter<ArrayList<Promotion>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, Promotion::class.java
            )
        )
    val ratingsAdapter: JsonAdapter<Ratings> = moshi.adapter(Ratings::class.java)
    /**
     * A JSON null in place of the whole array decodes to null, because the ArrayList factory wraps
     * its adapter in nullSafe.
     */
    val stringArrayListAdapter: JsonAdapter<ArrayList<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, String::class.java
            )
        )
    /**
     * Declared as List, so decoding uses Moshi's built-in collection adapter rather than the
     * ArrayList factory.
     */
    private val storeLocationArrayAdapter: JsonAdapter<List<StoreLocation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StoreLocation::class.java))
    val quotePriceInfoAdapter: JsonAdapter<QuotePriceInfo> =
        moshi.adapter(QuotePriceInfo::class.java)
    private val quoteProductAdapter = moshi.adapter(QuoteProduct::class.java)
    val quoteProductArrayListAdapter: JsonAdapter<ArrayList<QuoteProduct>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, QuoteProduct::class.java
            )
        )
    val quoteShippingAdapter: JsonAdapter<QuoteShipping> = moshi.adapter(QuoteShipping::class.java)

}
