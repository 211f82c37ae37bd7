package com.drateza.middleware

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse
import kotlinx.parcelize.Parcelize

/**
 * Deserialised with a Moshi-generated adapter, so every field needs a default here. A key that is
 * missing from the remote file then falls back to the value shown rather than failing the whole
 * parse. Most nested sections default to null, so callers must handle an absent section;
 * browseHistory and the numeric settings never come back null.
 */
@JsonClass(generateAdapter = true)
class AppConfig(
    @Json(name = "salesforcelivechat") val salesforcelivechat: SalesForceLiveChat? = null,
    @Json(name = "resetPasswordUrl") val resetPasswordUrl: String? = null,
    @Json(name = "visualCategory") val visualCategory: VisualCategory? = null,
    @Json(name = "filterExclusions") val filterExclusions: FilterExclusions? = null,
    @Json(name = "storeSearchWordInclusions") val storeSearchWordInclusions: String? = null,
    @Json(name = "moreWishListsUrl") val moreWishListsUrl: String? = null,
    @Json(name = "android") val androidConfig: AndroidConfig? = null,
    @Json(name = "browseHistory") val browseHistory: BrowseHistory = BrowseHistory(),
    @Json(name = "featureGate") val featureGate: FeatureGate? = null,
    @Json(name = "fieldValidations") val fieldValidations: FieldValidations? = null,
    @Json(name = "deals") val deals: DealsConfig? = null,
    @Json(name = "sameDayClickAndCollect") val sameDayClickAndCollect: SameDayClickAndCollect? = null,
    @Json(name = "productListStockFilters") val productListStockFilters: List<ProductListStockFilter>? = null,
    @Json(name = "colourFacets") val colourFacets: Map<String, ColorFacet>? = null,
    @Json(name = "promotion") val promotionConfig: PromotionConfig? = null,
    @Json(name = "oloBaseUrl") val oloBaseUrl: String? = null,
    @Json(name = "oloUrls") val oloUrls: Map<String, String>? = null,
    @Json(name = "oloRedeemDescription") val oloRedeemDescription: String? = null,
    @Json(name = "surveyUrls") val surveyUrls: SurveyUrls? = null,
    @Json(name = "helpSiteLinks") val helpSiteUrls: HelpSiteUrls? = null,
    @Json(name = "pageNames") val pageNames: PageNames? = null,
    @Json(name = "signInFrequencyAdds") val signInFrequencyAdds: Double = 0.0,
    @Json(name = "signInFrequencyHours") val signInFrequencyHours: Double = 0.0,
    @Json(name = "shipMateHelp") val shipMateHelp: String? = null,
    @Json(name = "shipMateTerms") val shipMateTerms: String? = null,
    @Json(name = "sfmcConfig") val sfmcConfig: SfmcConfig? = null,
    @Json(name = "paymentType") val paymentType: PaymentType? = null,
    @Json(name = "backInStockAvailabilityAlertDays") val backInStockAvailabilityAlertDays: Int = 30,
    @Json(name = "backInStockIntervalCheckMins") val backInStockIntervalCheckMins: Int = 30,
    @Json(name = "signInPromptDyContentIdAndroid") val signInPromptDyContentIdAndroid: String? = null,
    @Json(name = "mobileNumberPrefixes") val mobileNumberPrefixes: List<String>? = null,
    @Json(name = "clickAndCollectCutoffTime") val clickAndCollectCutoffTime: String? = null,
    @Json(name = "signUpUrl") val signUpUrl: String? = null,
    @Json(name = "contentIds") val contentIds: ContentIds? = null,
    @Json(name = "wishlistNowForLessAlert") val wishlistNowForLessAlert: WishlistNowForLessAlert? = null,
    @Json(name = "valvaVio") val valvaVioConfiguration: ValvaVioConfiguration? = null,
    @Json(name = "marketClub") val marketClub: MarketClub? = null,
    @Json(name = "partPayUrl") val partPayUrl: String? = null,
    @Json(name = "communicationPreferencesUrl") val communicationPreferencesUrl: String? = null,
    @Json(name = "groupByExperiment") val groupByExperiment: GroupByExperiment? = null
) : TWGApiResponse() {

    // Treated as enabled only when the gate section exists and the flag is explicitly true. A
    // missing section, a missing key or false all read as disabled.
    val isScanEnabled: Boolean
        get() = featureGate?.scanProduct == true

    // Same rule as the other gate checks: null or absent means off.
    val isStockAvailabilityEnabled: Boolean
        get() = featureGate?.stockAvailability == true

    // Same rule as the other gate checks: null or absent means off.
    val isOrderHistoryEnabled: Boolean
        get() = featureGate?.orderHistory == true

    // Null whenever the "valvaVio" section is missing or leaves the ratio out. No default ratio
    // is applied here.
    val flyBuysRatio: Float?
        get() = valvaVioConfiguration?.flyBuysEarnRatio

    // Null whenever the retailer section is missing, so callers choose their own fallback
    // threshold.
    val lowStockThreshold: Float?
        get() = valvaVioConfiguration?.lowStockThreshold

    // Kept as a Float because the remote config supplies it that way. Compare it against a product
    // count rather than using it as an index.
    val pdpGoesWithCategoryProductMinCount: Float?
        get() = valvaVioConfiguration?.pdpGoesWithCategoryProductMinCount


    /**
     * Configuration for the mobile application, managed by the remote configuration file.
     *
     * @param minVersionCode Minimum versionCode required, release build.
     * @param updateMessage The text message shown on the forced update prompt.
     * @param updateTitle The text title shown on the forced update prompt.
     */
    @JsonClass(generateAdapter = true)
    class AndroidConfig(
        @Json(name = "minVersionCode") val minVersionCode: Int = 0,
        @Json(name = "softVersionCode") val softVersionCode: Int = 0,
        @Json(name = "minimumSdkForUpdatePrompt") val minimumSdkForUpdatePrompt: Int = 0,
        @Json(name = "updateMessage") val updateMessage: String? = null,
        @Json(name = "updateTitle") val updateTitle: String? = null,
        @Json(name = "inAppUpdatesEnabled") val inAppUpdatesEnabled: Boolean = false
    )

    /**
     * Color Facet object
     *
     * @param color, color name
     * @param image, image url
     */
    @JsonClass(generateAdapter = true)
    class ColorFacet(
        @Json(name = "color") val color: String? = null,
        @Json(name = "image") val image: String? = null
    )

    /**
     * Visual category settings
     */
    @JsonClass(generateAdapter = true)
    class VisualCategory(
        @Json(name = "RecommendationId") val recommendationId: String? = null,
        @Json(name = "ExcludedCategories") val excludedCategories: List<String>? = null
    )

    /**
     * Filter Exclusions
     */
    @JsonClass(generateAdapter = true)
    class FilterExclusions(
        @Json(name = "excludedFilters") val excludedFilters: List<String>? = null,
        @Json(name = "excludedHeroFilterBaseCategoryIds") val excludedHeroFilterBaseCategoryIds: List<String>? = null
    )

    /**
     * A class that represents the different feature gates in the app
     */
    @JsonClass(generateAdapter = true)
    class FeatureGate(
        @Json(name = "liveChat") val liveChat: Boolean? = null,
        @Json(name = "orderHistory") val orderHistory: Boolean? = null,
        @Json(name = "partPay") val partPay: Boolean? = null,
        @Json(name = "ratingsAndReviews") val ratingsAndReviews: Boolean? = null,
        @Json(name = "reviewsListing") val reviewsListing: Boolean? = null,
        @Json(name = "reviewsPosting") val reviewsPosting: Boolean? = null,
        @Json(name = "receiptScanner") val receiptScanner: Boolean? = null,
        @Json(name = "redeemGiftCard") val redeemGiftCard: Boolean? = null,
        @Json(name = "sameDayClickAndCollect") val sameDayClickAndCollect: Boolean? = null,
        @Json(name = "productListOnlineStockOnly") val productListOnlineStockOnly: Boolean? = null,
        @Json(name = "scanProduct") val scanProduct: Boolean? = null,
        @Json(name = "snapAndShop") val snapAndShop: Boolean? = null,
        @Json(name = "stockAvailability") val stockAvailability: Boolean? = null,
        @Json(name = "storeReceipts") val storeReceipts: Boolean? = null,
        @Json(name = "visualCategory") val visualCategory: Boolean? = null,
        @Json(name = "loyalty") val loyalty: Boolean? = null,
        @Json(name = "dealsList") val dealsList: Boolean? = null,
        @Json(name = "dealsListRecommendations") val dealsListRecommendations: Boolean? = null,
        @Json(name = "loyaltyAutoEnrol") val loyaltyAutoEnrol: Boolean? = null,
        @Json(name = "wishlistNowForLess") val wishlistNowForLess: Boolean? = null,
        @Json(name = "sdccFasterStorePrompt") val sdccFasterStorePrompt: Boolean? = null,
        @Json(name = "pdpHandover") val pdpHandover: Boolean? = null,
        @Json(name = "pdpClickCollectInfo") val pdpClickCollectInfo: Boolean? = null,
        @Json(name = "pdpDeliveryInfo") val pdpDeliveryInfo: Boolean? = null,
        @Json(name = "pdpPreferredStoresStockLevel") val pdpPreferredStoresStockLevel: Boolean? = null,
        @Json(name = "quotes") val quotes: Boolean? = null,
        @Json(name = "quoteScanner") val quoteScanner: Boolean? = null,
        @Json(name = "warehouseMoney") val warehouseMoney: Boolean? = null,
        @Json(name = "showAddressCompanyName") val showAddressCompanyName: Boolean? = null,
        @Json(name = "showCheckoutSignatureRequired") val showCheckoutSignatureRequired: Boolean? = null,
        @Json(name = "zipWithGiftCardPartPayment") val zipWithGiftCardPartPayment: Boolean? = null,
        @Json(name = "addTeamCard") val addTeamCard: Boolean? = null,
        @Json(name = "cdp") val cdp: Boolean? = null
    )

    /**
     * A class that represents browse history.
     *
     * @param durationDays maximum number of days to keep most recently viewed products in browse history store.
     * @param lastViewDurationHours minimum number of hours since last view to record new view for given product.
     * @param nflExclusiveOrderHistoryDays number of days since order date for nfl exclusive products to be eligible for order history
     */
    @JsonClass(generateAdapter = true)
    class BrowseHistory(
        @Json(name = "durationDays") val durationDays: Long = 30L,
        @Json(name = "lastViewDurationHours") val lastViewDurationHours: Long = 24L,
        @Json(name = "nflExclusiveOrderHistoryDays") val nflExclusiveOrderHistoryDays: Long = 31L
    )

    // The JSON key "defaultBadge" is exposed as defaultBadgeUrl, so renaming the property does not
    // change the wire format.
    @JsonClass(generateAdapter = true)
    class PromotionConfig(
        @Json(name = "defaultBadge") val defaultBadgeUrl: String? = null,
        @Json(name = "global") val global: List<String>? = null,
        @Json(name = "hideExpiry") val hideExpiry: List<String>? = null
    )

    /*
     * Survey urls
     *
     * @param purchase url to redirect purchase journey
     *
     */
    @JsonClass(generateAdapter = true)
    class SurveyUrls(
        @Json(name = "purchase") val purchase: String? = null
    )

    /*
     * Same Day Click n Collect local stock messages and times
     *
     */
    @JsonClass(generateAdapter = true)
    class SameDayClickAndCollect(
        @Json(name = "orderTimeCutoff") val orderTimeCutoff: String? = null,
        @Json(name = "pickupTodayMessage") val pickupTodayMessage: String? = null,
        @Json(name = "pickupTomorrowMessage") val pickupTomorrowMessage: String? = null,
        @Json(name = "pickupSlowMessage") val pickupSlowMessage: String? = null,
        @Json(name = "pickupTodayTime") val pickupTodayTime: String? = null,
        @Json(name = "pickupTomorrowTime") val pickupTomorrowTime: String? = null,
        @Json(name = "pickupSlowTime") val pickupSlowTime: String? = null,
        @Json(name = "fasterStorePromptTitle") val fasterStorePromptTitle: String? = null,
        @Json(name = "fasterStorePromptMessage") val fasterStorePromptMessage: String? = null

    )

    // index may be null when the remote entry omits it. Any ordering done with it has to handle
    // that case.
    @JsonClass(generateAdapter = true)
    class ProductListStockFilter(
        @Json(name = "filters") val filters: List<String>? = null,
        @Json(name = "index") val index: Int? = null,
        @Json(name = "text") val text: String? = null
    )

    // Uses mutable properties and a no-argument constructor rather than constructor parameters.
    // The generated adapter assigns each field after construction, and a missing key leaves it
    // null.
    @JsonClass(generateAdapter = true)
    class PaymentType {
        // Only keys present in the JSON overwrite this; otherwise it stays null.
        @Json(name = "warehouseMoney")
        var warehouseMoney: String? = null

        @Json(name = "zip")
        var zip: String? = null
    }

    @JsonClass(generateAdapter = true)
    class SalesForceLiveChat(
        @Json(name = "apiVersion") val apiVersion: Int? = null,
        @Json(name = "baseUrl") val baseUrl: String? = null,
        @Json(name = "buttonId") val buttonId: String? = null,
        @Json(name = "deploymentId") val deploymentId: String? = null,
        @Json(name = "organisationId") val organisationId: String? = null
    ){
        fun getBaseUrlDomain(): String?{
            var domain: String? = null

            try{
                val uri = Uri.parse(baseUrl)
                domain = uri.authority ?: baseUrl?.replace("https://", "")
            } catch (e: Exception){
                domain = baseUrl?.replace("https://", "")
            }

            return domain
        }
    }

    /**
     * A class that represents Help and Contact links (i.e URL's to open websites from within the application)
     */
    @JsonClass(generateAdapter = true)
    class HelpSiteUrls(
        @Json(name = "urlChristmasClubFaqs") val urlChristmasClubFaqs: String? = null,
        @Json(name = "urlFaqs") val urlFaqs: String? = null,
        @Json(name = "urlGiftCardFaqs") val urlGiftCardFaqs: String? = null,
        @Json(name = "urlPrivacyPolicy") val urlPrivacyPolicy: String? = null,
        @Json(name = "urlTermsAndConditions") val urlTermsAndConditions: String? = null,
        @Json(name = "urlContactSupport") val urlContactSupport: String? = null
    )

    /**
     * A class that represents page names used within the application
     */
    @JsonClass(generateAdapter = true)
    class PageNames(
        @Json(name = "browse") val browse: String? = null,
        @Json(name = "contactUs") val contactUs: String? = null,
        @Json(name = "getQuotes") val getQuotes: String? = null,
        @Json(name = "cart") val cart: String? = null
    )

    // Built the same way as PaymentType: created empty, then filled from the JSON keys that are
    // present. Any field not supplied stays null.
    @JsonClass(generateAdapter = true)
    class SfmcConfig {
        @Json(name = "accessToken")
        var accessToken: String? = null

        @Json(name = "applicationId")
        var applicationId: String? = null

        @Json(name = "firebaseSenderId")
        var firebaseSenderId: String? = null

        /**
         * The JSON key is "mId" exactly; the adapter matches the name case-sensitively.
         */
        @Json(name = "mId")
        var mId: String? = null

        @Json(name = "serverUrl")
        var serverUrl: String? = null
    }

    /**
     * Retailer specific attributes, e.g. flyBuysEarnRatio, lowstocks threshold etc.
     *
     * @param flyBuysEarnRatio The flyBuys earn ratio
     * @param lowStockThreshold provide the lowStockThreshold, for when the availabilityStatus should appear as either inStock, onlyLimitedStock or outOfStock.
     * @param pdpGoesWithCategoryProductMinCount provides a lower product count limitation on the goes with category, below which it is not displayed on the PDP goes with section.
     */
    @JsonClass(generateAdapter = true)
    data class ValvaVioConfiguration(
        @Json(name = "flyBuysEarnRatio") val flyBuysEarnRatio: Float? = null,
        @Json(name = "lowStockThreshold") val lowStockThreshold: Float? = null,
        @Json(name = "pdpGoesWithCategoryProductMinCount") val pdpGoesWithCategoryProductMinCount: Float? = null
    )

    // Every id is optional, so a screen that needs one must handle null when the remote file
    // leaves it out.
    @JsonClass(generateAdapter = true)
    class ContentIds(
        @Json(name = "pricePromise") val pricePromise: String? = null,
        @Json(name = "openingHours") val openingHours: String? = null,
        @Json(name = "faqs") val faqs: String? = null,
        @Json(name = "privacyPolicy") val privacyPolicy: String? = null,
        @Json(name = "termsAndConditions") val termsAndConditions: String? = null,
        @Json(name = "bazaarVoiceTermsAndConditions") val bazaarVoiceTermsAndConditions: String? = null,
        @Json(name = "warrantyLegalText") val warrantyLegalText: String? = null,
        @Json(name = "guestCheckoutText") val guestCheckoutText: String? = null,
        @Json(name = "marketclubOfferConditions") val marketclubOfferConditions: String? = null,
        @Json(name = "marketclubDeals") val marketclubDeals: String? = null,
        @Json(name = "marketPlaceLearnMore") val marketPlaceLearnMore: String? = null
    )

    // A data class, so two alerts with the same quiet times and interval compare equal. Both
    // quiet-time bounds are kept as raw strings and are not parsed here.
    @JsonClass(generateAdapter = true)
    data class WishlistNowForLessAlert(
        @Json(name = "beginQuietTime") val beginQuietTime: String? = null,
        @Json(name = "endQuietTime") val endQuietTime: String? = null,
        @Json(name = "intervalHours") val intervalHours: Double? = null
    )

    /**
     * @param maxContactNumberLength `int` defines maximum contact number length for mobile or phone entries.
     * @param maxFirstNameLength `int` defines maximum first name length.
     * @param maxLastNameLength `int` defines maximum last name length.
     * @param maxSuburbLength `int` defines maximum suburb length.
     * @param maxBuildingLength `int` defines maximum building length.
     * @param maxStreetLength `int` defines maximum street length.
     * @param maxPostCodeLength `int` defines maximum postCode length.
     * @param maxNameLength `int` defines maximum name length.
     * @param maxEmailLength `int` defines the max length for a user's email
     * @param maxCityLength `int` defines the max length for a user's city.
     * @param maxCompanyNameLength `int` defines the max length for a user's company name.
     */
    @JsonClass(generateAdapter = true)
    class FieldValidations(
        @Json(name = "maxBuildingLength") val maxBuildingLength: Int = 30,
        @Json(name = "maxCityLength") val maxCityLength: Int = 25,
        @Json(name = "maxCompanyNameLength") val maxCompanyNameLength: Int = 40,
        @Json(name = "maxContactNumberLength") val maxContactNumberLength: Int = 32,
        @Json(name = "maxEmailLength") val maxEmailLength: Int = 50,
        @Json(name = "maxFirstNameLength") val maxFirstNameLength: Int = 40,
        @Json(name = "maxLastNameLength") val maxLastNameLength: Int = 40,
        @Json(name = "maxNameLength") val maxNameLength: Int = 50,
        @Json(name = "maxPostCodeLength") val maxPostCodeLength: Int = 4,
        @Json(name = "maxStreetLength") val maxStreetLength: Int = 40,
        @Json(name = "maxSuburbLength") val maxSuburbLength: Int = 40
    )

    // longRunningDealDays has no default and stays null when absent, unlike the numeric fields
    // elsewhere that fall back to a fixed number.
    @JsonClass(generateAdapter = true)
    class   MarketClub(
        @Json(name = "longRunningDealDays") val longRunningDealDays: Int? = null,
        @Json(name = "seeAllPageLink") val seeAllPageLink: String? = null
    )

    // Parcelable so it can be passed through Android bundles. Both ids default to empty strings
    // rather than null, so a missing experiment shows up as "" and not as null.
    @Parcelize
    @JsonClass(generateAdapter = true)
    class   GroupByExperiment(
        @Json(name = "experimentId") val experimentId: String = "",
        @Json(name = "experimentVariant") val experimentVariant: String = ""
    ) : Parcelable
}
