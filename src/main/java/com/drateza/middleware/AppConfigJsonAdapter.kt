/*
 * Converts the app configuration object between JSON and AppConfig using Moshi, handing each
 * nested value to a delegate adapter that Moshi resolves once, when the adapter is built. Reading
 * walks the object's keys and matches each against one fixed key table by position. It stores the
 * value in a local and clears that position's bit in one of two masks, so the object can be built
 * with Kotlin default values for every absent constructor parameter. When every constructor key is
 * present the plain constructor is called. Otherwise a reflected defaults-aware constructor,
 * looked up once and cached, receives the masks. Eight further properties are assigned after
 * construction, and writing emits every property under its JSON key in a fixed order.
 */
package com.drateza.middleware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per distinct property type plus the cached constructor, so a single
 * instance serves every read and write of AppConfig.
 */
class AppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfig>() {
    /**
     * Key table for selectName, where a key's position is its case number in fromJson. Positions
     * 0–31 map to bits 0–31 of mask1, 32–39 map to bits 0–7 of mask2, and 40–47 are properties set
     * after construction. Several keys differ from their property names (android, promotion,
     * helpSiteLinks, valvaVio). A new key therefore has to be added here, in the when, in both
     * constructor argument lists and in toJson, at matching positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "salesforcelivechat", "resetPasswordUrl", "visualCategory",
            "filterExclusions", "storeSearchWordInclusions", "moreWishListsUrl", "android",
            "browseHistory", "featureGate", "fieldValidations","deals", "sameDayClickAndCollect",
            "productListStockFilters", "colourFacets", "promotion",
            "oloBaseUrl", "oloUrls", "oloRedeemDescription",
            "surveyUrls", "helpSiteLinks", "pageNames",
            "signInFrequencyAdds", "signInFrequencyHours", "shipMateHelp", "shipMateTerms",
            "sfmcConfig", "paymentType", "backInStockAvailabilityAlertDays",
            "backInStockIntervalCheckMins", "signInPromptDyContentIdAndroid",
            "mobileNumberPrefixes", "clickAndCollectCutoffTime", "signUpUrl", "contentIds",
            "wishlistNowForLessAlert", "valvaVio", "marketClub",
            "partPayUrl", "communicationPreferencesUrl", "groupByExperiment",
            "apiVersion", "developmentPlatform", "environment", "errorClass", "message",
            "platformDemandWare", "requestUrl", "requestedApiVersion")

    private val nullableSalesForceLiveChatAdapter: JsonAdapter<AppConfig.SalesForceLiveChat?> =
            moshi.adapter(AppConfig.SalesForceLiveChat::class.java, emptySet(), "salesforcelivechat")

    /**
     * One adapter serves every nullable String property, not just resetPasswordUrl; the third
     * argument is a label Moshi can show in its errors, not the JSON key that is read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "resetPasswordUrl")

    private val nullableVisualCategoryAdapter: JsonAdapter<AppConfig.VisualCategory?> =
            moshi.adapter(AppConfig.VisualCategory::class.java, emptySet(), "visualCategory")

    private val nullableFilterExclusionsAdapter: JsonAdapter<AppConfig.FilterExclusions?> =
            moshi.adapter(AppConfig.FilterExclusions::class.java, emptySet(), "filterExclusions")

    /**
     * Labelled androidConfig, while the JSON key it is used for is android; the key table and
     * toJson decide the JSON name.
     */
    private val nullableAndroidConfigAdapter: JsonAdapter<AppConfig.AndroidConfig?> =
            moshi.adapter(AppConfig.AndroidConfig::class.java, emptySet(), "androidConfig")

    /**
     * Unlike its neighbours this adapter is typed non-null, so fromJson treats a null result for
     * browseHistory as an error instead of storing it.
     */
    private val browseHistoryAdapter: JsonAdapter<AppConfig.BrowseHistory> =
            moshi.adapter(AppConfig.BrowseHistory::class.java, emptySet(), "browseHistory")

    private val nullableFeatureGateAdapter: JsonAdapter<AppConfig.FeatureGate?> =
            moshi.adapter(AppConfig.FeatureGate::class.java, emptySet(), "featureGate")

    private val nullableFieldValidationsAdapter: JsonAdapter<AppConfig.FieldValidations?> =
            moshi.adapter(AppConfig.FieldValidations::class.java, emptySet(), "fieldValidations")

    private val nullableDealsConfigAdapter: JsonAdapter<DealsConfig?> =
            moshi.adapter(DealsConfig::class.java, emptySet(), "deals")

    private val nullableSameDayClickAndCollectAdapter: JsonAdapter<AppConfig.SameDayClickAndCollect?> =
            moshi.adapter(AppConfig.SameDayClickAndCollect::class.java, emptySet(), "sameDayClickAndCollect")

    /**
     * Types.newParameterizedType builds the List-of-ProductListStockFilter type so Moshi resolves
     * the element adapter as well as the list adapter.
     */
    private val nullableListOfProductListStockFilterAdapter: JsonAdapter<List<AppConfig.ProductListStockFilter>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AppConfig.ProductListStockFilter::class.java),
                    emptySet(),
                    "productListStockFilters")

    /**
     * A JSON object whose member names become the map's String keys and whose values are decoded
     * as ColorFacet.
     */
    private val nullableMapOfStringColorFacetAdapter: JsonAdapter<Map<String, AppConfig.ColorFacet>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    AppConfig.ColorFacet::class.java),
                    emptySet(),
                    "colourFacets")

    private val nullablePromotionConfigAdapter: JsonAdapter<AppConfig.PromotionConfig?> =
            moshi.adapter(AppConfig.PromotionConfig::class.java, emptySet(), "promotionConfig")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java),
                    emptySet(),
                    "oloUrls")

    private val nullableSurveyUrlsAdapter: JsonAdapter<AppConfig.SurveyUrls?> =
            moshi.adapter(AppConfig.SurveyUrls::class.java, emptySet(), "surveyUrls")

    private val nullableHelpSiteUrlsAdapter: JsonAdapter<AppConfig.HelpSiteUrls?> =
            moshi.adapter(AppConfig.HelpSiteUrls::class.java, emptySet(), "helpSiteUrls")

    private val nullablePageNamesAdapter: JsonAdapter<AppConfig.PageNames?> =
            moshi.adapter(AppConfig.PageNames::class.java, emptySet(), "pageNames")

    /**
     * Shared by signInFrequencyAdds and signInFrequencyHours; it is typed as primitive Double, so
     * callers treat a null result as a data error.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "signInFrequencyAdds")

    private val nullableSfmcConfigAdapter: JsonAdapter<AppConfig.SfmcConfig?> =
            moshi.adapter(AppConfig.SfmcConfig::class.java, emptySet(), "sfmcConfig")

    private val nullablePaymentTypeAdapter: JsonAdapter<AppConfig.PaymentType?> =
            moshi.adapter(AppConfig.PaymentType::class.java, emptySet(), "paymentType")

    /**
     * Shared by the two back-in-stock counts; like doubleAdapter it is non-null, so a JSON null
     * for either key is rejected by fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "backInStockAvailabilityAlertDays")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(),
                    "mobileNumberPrefixes")

    private val nullableContentIdsAdapter: JsonAdapter<AppConfig.ContentIds?> =
            moshi.adapter(AppConfig.ContentIds::class.java, emptySet(), "contentIds")

    private val nullableWishlistNowForLessAlertAdapter: JsonAdapter<AppConfig.WishlistNowForLessAlert?> =
            moshi.adapter(AppConfig.WishlistNowForLessAlert::class.java, emptySet(), "wishlistNowForLessAlert")

    private val nullableValvaVioConfigurationAdapter: JsonAdapter<AppConfig.ValvaVioConfiguration?> =
            moshi.adapter(AppConfig.ValvaVioConfiguration::class.java, emptySet(), "valvaVioConfiguration")

    private val nullableMarketClubAdapter: JsonAdapter<AppConfig.MarketClub?> =
            moshi.adapter(AppConfig.MarketClub::class.java, emptySet(), "marketClub")

    private val nullableGroupByExperimentAdapter: JsonAdapter<AppConfig.GroupByExperiment?> =
            moshi.adapter(AppConfig.GroupByExperiment::class.java, emptySet(), "groupByExperiment")

    /**
     * javaObjectType asks Moshi for the boxed Double here, and the boxed Boolean below, which
     * accept JSON null, unlike the primitive doubleAdapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")

    /**
     * Defaults-aware constructor found by reflection on the first read that lacks a constructor
     * key, then reused. Volatile makes a stored reference visible to other threads. Two threads
     * racing on the first lookup each store an equal constructor, so the later write only replaces
     * it with an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<AppConfig>? = null

    /**
     * Returns the fixed text GeneratedJsonAdapter(AppConfig); 31 is only the builder's starting
     * capacity.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("AppConfig").append(')')
        }
    }

    /**
     * Reads one JSON object into an AppConfig. Unknown keys are skipped, and a repeated key keeps
     * its last value because each case simply overwrites its local. A JSON null for browseHistory
     * or for any of the four numeric fields throws a JsonDataException that names the key and the
     * reader's path.
     */
    override fun fromJson(reader: JsonReader): AppConfig? {
        // The numeric locals start at 0 rather than null because the reflective path passes them
        // to primitive double and int parameters, where null cannot be unboxed. When the key is
        // absent its mask bit stays set, and the constructor uses the declared default instead of
        // this placeholder zero.
        var signInFrequencyAdds: Double? = 0.0
        var signInFrequencyHours: Double? = signInFrequencyAdds
        var backInStockAvailabilityAlertDaysLocal: Int? = 0
        var backInStockAvailabilityAlertDays: Int? = backInStockAvailabilityAlertDaysLocal
        var backInStockIntervalCheckMinsLocal: Int? = backInStockAvailabilityAlertDaysLocal
        var backInStockIntervalCheckMins: Int? = backInStockIntervalCheckMinsLocal
        // A set bit marks a constructor parameter missing from the JSON, which then takes its default value
        var mask1 = -1
        // mask2 covers the eight constructor parameters after the first 32. Both masks start at
        // all ones (-1), meaning every parameter counts as absent until its key is read.
        var mask2 = -1
        // Values for the mutable properties that are not constructor parameters; they are applied
        // to the built object only if their key appeared.
        var apiVersion: Double? = null
        var developmentPlatform: Boolean? = null
        var environment: String? = null
        var errorClass: String? = null
        var message: String? = null
        var platformDemandWare: String? = null
        var requestUrl: String? = null
        var requestedApiVersion: Double? = null
        // Presence flags for those eight properties, needed because a null local cannot tell a
        // missing key from an explicit JSON null.
        var apiVersionSet = false
        var developmentPlatformSet = false
        var environmentSet = false
        var errorClassSet = false
        var messageSet = false
        var platformDemandWareSet = false
        var requestUrlSet = false
        var requestedApiVersionSet = false

        // Stays null when its key is absent; that null reaches only the reflective constructor,
        // where bit 7 of mask1 makes it use the default.
        var browseHistory:AppConfig.BrowseHistory? = null
        var salesForceLiveChat: AppConfig.SalesForceLiveChat? = null
        var resetPasswordUrl: String? = null
        var visualCategory: AppConfig.VisualCategory? = null
        var filterExclusions: AppConfig.FilterExclusions? = null
        var storeSearchWordInclusions: String? = null
        var moreWishListsUrl: String? = null
        var androidConfig: AppConfig.AndroidConfig? = null
        var featureGate: AppConfig.FeatureGate? = null
        var fieldValidations: AppConfig.FieldValidations? = null
        var deals: DealsConfig? = null
        var sameDayClickAndCollect: AppConfig.SameDayClickAndCollect? = null
        var productListStockFilters: List<AppConfig.ProductListStockFilter>? = null
        var colorFacets: Map<String, AppConfig.ColorFacet>? = null
        var promotionConfig: AppConfig.PromotionConfig? = null
        var oloBaseUrl: String? = null
        var oloUrls: Map<String, String>? = null
        var oloRedeemDescription: String? = null
        var surveyUrls: AppConfig.SurveyUrls? = null
        var helpSiteUrls: AppConfig.HelpSiteUrls? = null
        var pageNames: AppConfig.PageNames? = null
        var shipMateHelp: String? = null
        var shipMateTerms: String? = null
        var sfmcConfig: AppConfig.SfmcConfig? = null
        var paymentType: AppConfig.PaymentType? = null
        var signInPromptDyContentIdAndroid: String? = null
        var mobileNumberPrefixes: List<String>? = null
        var clickAndCollectCutoffTime: String? = null
        var signUpUrl: String? = null
        var contentIds: AppConfig.ContentIds? = null
        var wishlistNowForLessAlert: AppConfig.WishlistNowForLessAlert? = null
        var valvaVioConfiguration: AppConfig.ValvaVioConfiguration? = null
        var marketClub: AppConfig.MarketClub? = null
        var partPayUrl: String? = null
        var communicationPreferencesUrl: String? = null
        var groupByExperiment: AppConfig.GroupByExperiment? = null

        // beginObject throws if the next token is not an object start, so a top-level JSON null or
        // array fails here.
        reader.beginObject()

        // hasNext turns false at the object's closing brace, ending the loop with every present
        // key consumed.
        loop@ while (reader.hasNext()) {
            // Assigned only by cases 15–31, which leave the when and clear their bit in the shared
            // step after it. Every other case continues the loop directly, so Kotlin's
            // definite-assignment check accepts the later read.
            val clearMask: Int
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key outside the table; skipping both the name
                    // and its whole value, nested objects included, keeps the reader aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    salesForceLiveChat = nullableSalesForceLiveChatAdapter.fromJson(reader)
                    // Each case clears the bit at its key's position. For position 0 the AND with
                    // 0xFFFFFFFE clears bit 0, taking mask1 from -1 (0xFFFFFFFF) to 0xFFFFFFFE.
                    // The bit is cleared even when the value was JSON null, so an explicit null is
                    // passed through instead of the default.
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                    continue@loop
                }
                1 -> {
                    resetPasswordUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                    continue@loop
                }
                2 -> {
                    visualCategory = nullableVisualCategoryAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                    continue@loop
                }
                3 -> {
                    filterExclusions = nullableFilterExclusionsAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFF7.toInt()
                    continue@loop
                }
                4 -> {
                    storeSearchWordInclusions = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                    continue@loop
                }
                5 -> {
                    moreWishListsUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFDF.toInt()
                    continue@loop
                }
                6 -> {
                    androidConfig = nullableAndroidConfigAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFBF.toInt()
                    continue@loop
                }
                7 -> {
                    // A JSON null here throws because the property is non-null; only an absent key
                    // falls back to the default.
                    browseHistory = browseHistoryAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("browseHistory", "browseHistory", reader)

                    mask1 = mask1 and 0xFFFFFF7F.toInt()
                    continue@loop
                }
                8 -> {
                    featureGate = nullableFeatureGateAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFEFF.toInt()
                    continue@loop
                }
                9 -> {
                    fieldValidations = nullableFieldValidationsAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFDFF.toInt()
                    continue@loop
                }
                10 -> {
                    deals = nullableDealsConfigAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFBFF.toInt()
                    continue@loop
                }
                11 -> {
                    sameDayClickAndCollect = nullableSameDayClickAndCollectAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFF7FF.toInt()
                    continue@loop
                }
                12 -> {
                    productListStockFilters = nullableListOfProductListStockFilterAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFEFFF.toInt()
                    continue@loop
                }
                13 -> {
                    colorFacets = nullableMapOfStringColorFacetAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFDFFF.toInt()
                    continue@loop
                }
                14 -> {
                    promotionConfig = nullablePromotionConfigAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFBFFF.toInt()
                    continue@loop
                }
                15 -> {
                    oloBaseUrl = nullableStringAdapter.fromJson(reader)
                    // From here through position 31 the case only picks its mask and drops to the
                    // shared clear after the when. For example, position 15 uses 0xFFFF7FFF,
                    // clearing bit 15 (1 shl 15 = 0x8000).
                    clearMask = 0xFFFF7FFF.toInt()
                }
                16 -> {
                    oloUrls = nullableMapOfStringStringAdapter.fromJson(reader)
                    clearMask = 0xFFFEFFFF.toInt()
                }
                17 -> {
                    oloRedeemDescription = nullableStringAdapter.fromJson(reader)
                    clearMask = 0xFFFDFFFF.toInt()
                }
                18 -> {
                    surveyUrls = nullableSurveyUrlsAdapter.fromJson(reader)
                    clearMask = 0xFFFBFFFF.toInt()
                }
                19 -> {
                    helpSiteUrls = nullableHelpSiteUrlsAdapter.fromJson(reader)
                    clearMask = 0xFFF7FFFF.toInt()
                }
                20 -> {
                    pageNames = nullablePageNamesAdapter.fromJson(reader)
                    clearMask = 0xFFEFFFFF.toInt()
                }
                21 -> {
                    // The non-null adapter's result is checked so a JSON null fails with the key
                    // name and path, instead of leaving null in a local that later feeds a
                    // primitive parameter.
                    signInFrequencyAdds = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("signInFrequencyAdds", "signInFrequencyAdds", reader)

                    clearMask = 0xFFDFFFFF.toInt()
                }
                22 -> {
                    signInFrequencyHours = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("signInFrequencyHours", "signInFrequencyHours", reader)

                    clearMask = 0xFFBFFFFF.toInt()
                }
                23 -> {
                    shipMateHelp = nullableStringAdapter.fromJson(reader)
                    clearMask = 0xFF7FFFFF.toInt()
                }
                24 -> {
                    shipMateTerms = nullableStringAdapter.fromJson(reader)
                    clearMask = 0xFEFFFFFF.toInt()
                }
                25 -> {
                    sfmcConfig = nullableSfmcConfigAdapter.fromJson(reader)
                    clearMask = 0xFDFFFFFF.toInt()
                }
                26 -> {
                    paymentType = nullablePaymentTypeAdapter.fromJson(reader)
                    clearMask = 0xFBFFFFFF.toInt()
                }
                27 -> {
                    backInStockAvailabilityAlertDays = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("backInStockAvailabilityAlertDays", "backInStockAvailabilityAlertDays", reader)

                    clearMask = 0xF7FFFFFF.toInt()
                }
                28 -> {
                    backInStockIntervalCheckMins = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("backInStockIntervalCheckMins", "backInStockIntervalCheckMins", reader)

                    clearMask = 0xEFFFFFFF.toInt()
                }
                29 -> {
                    signInPromptDyContentIdAndroid = nullableStringAdapter.fromJson(reader)
                    clearMask = 0xDFFFFFFF.toInt()
                }
                30 -> {
                    mobileNumberPrefixes = nullableListOfStringAdapter.fromJson(reader)
                    clearMask = 0xBFFFFFFF.toInt()
                }
                31 -> {
                    clickAndCollectCutoffTime = nullableStringAdapter.fromJson(reader)
                    // Position 31 clears the top bit. 0x7FFFFFFF already fits in an Int, so it
                    // needs no toInt conversion, unlike the larger literals above.
                    clearMask = 0x7FFFFFFF
                }
                32 -> {
                    signUpUrl = nullableStringAdapter.fromJson(reader)
                    // Positions 32–39 restart at bit 0 of mask2: position 32 clears bit 0 and
                    // position 39 clears bit 7 with 0xFFFFFF7F, so only the low eight bits of
                    // mask2 ever change.
                    mask2 = mask2 and 0xFFFFFFFE.toInt()
                    continue@loop
                }
                33 -> {
                    contentIds = nullableContentIdsAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFFD.toInt()
                    continue@loop
                }
                34 -> {
                    wishlistNowForLessAlert = nullableWishlistNowForLessAlertAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFFB.toInt()
                    continue@loop
                }
                35 -> {
                    valvaVioConfiguration = nullableValvaVioConfigurationAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFF7.toInt()
                    continue@loop
                }
                36 -> {
                    marketClub = nullableMarketClubAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFEF.toInt()
                    continue@loop
                }
                37 -> {
                    partPayUrl = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFDF.toInt()
                    continue@loop
                }
                38 -> {
                    communicationPreferencesUrl = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFFBF.toInt()
                    continue@loop
                }
                39 -> {
                    groupByExperiment = nullableGroupByExperimentAdapter.fromJson(reader)
                    mask2 = mask2 and 0xFFFFFF7F.toInt()
                    continue@loop
                }
                40 -> {
                    // The flag is raised even for a JSON null. An explicit null later overwrites
                    // the property, while an absent key leaves the value the constructor gave it.
                    apiVersion = nullableDoubleAdapter.fromJson(reader)
                    apiVersionSet = true
                    continue@loop
                }
                41 -> {
                    developmentPlatform = nullableBooleanAdapter.fromJson(reader)
                    developmentPlatformSet = true
                    continue@loop
                }
                42 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    environmentSet = true
                    continue@loop
                }
                43 -> {
                    errorClass = nullableStringAdapter.fromJson(reader)
                    errorClassSet = true
                    continue@loop
                }
                44 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                    continue@loop
                }
                45 -> {
                    platformDemandWare = nullableStringAdapter.fromJson(reader)
                    platformDemandWareSet = true
                    continue@loop
                }
                46 -> {
                    requestUrl = nullableStringAdapter.fromJson(reader)
                    requestUrlSet = true
                    continue@loop
                }
                47 -> {
                    requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
                    requestedApiVersionSet = true
                    continue@loop
                }
                else -> continue@loop
            }
            // Shared clearing step for positions 15–31, reached only when the case did not
            // continue the loop.
            mask1 = mask1 and clearMask
        }

        // Consumes the closing brace, so a caller reading an enclosing array or object resumes at
        // the next token.
        reader.endObject()

        val localBrowseHistory:AppConfig.BrowseHistory

        val config:AppConfig
        // Fast path only when every constructor key appeared. mask1 is 0 once all 32 low positions
        // were read, and mask2 is 0xFFFFFF00 once bits 0–7 are cleared, since its upper 24 bits
        // are never touched. Any absent key sends control to the reflective branch; for example,
        // JSON holding only deals gives mask1 = 0xFFFFFBFF and mask2 = -1.
        if ( mask1 == 0 && mask2 == 0xFFFFFF00.toInt() ) {
            // Holds on this path because bit 7 is cleared only after browseHistory was read as
            // non-null; the check also smart-casts the local for the assignment below.
            checkNotNull(browseHistory)

            localBrowseHistory = browseHistory

            // These assertions cannot fail here: the locals start at non-null zeros and each read
            // throws rather than storing null. Unwrapping them gives the primitive values the
            // plain constructor takes.
            val sIFAdds:Double = signInFrequencyAdds!!
            val sIFHours:Double = signInFrequencyHours!!
            val bISAvailabilityAlertDays:Int = backInStockAvailabilityAlertDays!!
            val bISIntervalCheckMins:Int = backInStockIntervalCheckMins!!

            // Direct call with arguments in the constructor's declared order; no reflection and no
            // masks are involved.
            config = AppConfig(
                    salesForceLiveChat,
                    resetPasswordUrl,
                    visualCategory,
                    filterExclusions,
                    storeSearchWordInclusions,
                    moreWishListsUrl,

                    androidConfig,
                    localBrowseHistory,

                    featureGate,
                    fieldValidations,
                    deals,
                    sameDayClickAndCollect,

                    productListStockFilters,
                    colorFacets,
                    promotionConfig,
                    oloBaseUrl,
                    oloUrls,
                    oloRedeemDescription,
                    surveyUrls,
                    helpSiteUrls,
                    pageNames,
                    sIFAdds,
                    sIFHours,

                    shipMateHelp,
                    shipMateTerms,
                    sfmcConfig,
                    paymentType,
                    bISAvailabilityAlertDays,
                    bISIntervalCheckMins,
                    signInPromptDyContentIdAndroid,
                    mobileNumberPrefixes,
                    clickAndCollectCutoffTime,
                    signUpUrl,

                    contentIds,
                    wishlistNowForLessAlert,
                    valvaVioConfiguration,
                    marketClub,

                    partPayUrl,
                    communicationPreferencesUrl,
                    groupByExperiment)
        } else {
            // The volatile field is read once into a local, so the null check and the later call
            // use the same reference.
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // Looks up the constructor Kotlin provides for default arguments. Its parameters
                // are the 40 declared parameter types in order, then one Int bitmask per 32
                // parameters (hence two), then the default-constructor marker type. List and Map
                // are given as raw classes because reflection matches erased types. The lookup
                // throws NoSuchMethodException if any type or its order differs from AppConfig's
                // constructor.
                localConstructorRef = AppConfig::class.java.getDeclaredConstructor(AppConfig.SalesForceLiveChat::class.java,
                        String::class.java, AppConfig.VisualCategory::class.java,
                        AppConfig.FilterExclusions::class.java, String::class.java,
                        String::class.java,

                        AppConfig.AndroidConfig::class.java,

                        AppConfig.BrowseHistory::class.java,

                        AppConfig.FeatureGate::class.java,
                        AppConfig.FieldValidations::class.java,
                        DealsConfig::class.java,
                        AppConfig.SameDayClickAndCollect::class.java,

                        List::class.java,
                        Map::class.java,
                        AppConfig.PromotionConfig::class.java,
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        AppConfig.SurveyUrls::class.java,
                        AppConfig.HelpSiteUrls::class.java,
                        AppConfig.PageNames::class.java,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,

                        String::class.java,
                        String::class.java,
                        AppConfig.SfmcConfig::class.java,
                        AppConfig.PaymentType::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,

                        AppConfig.ContentIds::class.java,
                        AppConfig.WishlistNowForLessAlert::class.java,
                        AppConfig.ValvaVioConfiguration::class.java,
                        AppConfig.MarketClub::class.java,

                        String::class.java,
                        String::class.java,
                        AppConfig.GroupByExperiment::class.java,

                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,

                        Util.DEFAULT_CONSTRUCTOR_MARKER)

                // Caching the lookup lets later reads with absent keys skip reflection's
                // constructor search.
                this.constructorRef = localConstructorRef
            }

            // The masks tell the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter. Boxed numeric locals are unboxed to
            // primitives here. An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            config = localConstructorRef.newInstance(
                    salesForceLiveChat,
                    resetPasswordUrl,
                    visualCategory,
                    filterExclusions,
                    storeSearchWordInclusions,
                    moreWishListsUrl,

                    androidConfig,
                    browseHistory,

                    featureGate,
                    fieldValidations,
                    deals,
                    sameDayClickAndCollect,

                    productListStockFilters,
                    colorFacets,
                    promotionConfig,
                    oloBaseUrl,
                    oloUrls,
                    oloRedeemDescription,
                    surveyUrls,
                    helpSiteUrls,
                    pageNames,
                    signInFrequencyAdds,
                    signInFrequencyHours,

                    shipMateHelp,
                    shipMateTerms,
                    sfmcConfig,
                    paymentType,
                    backInStockAvailabilityAlertDays,
                    backInStockIntervalCheckMins,
                    signInPromptDyContentIdAndroid,
                    mobileNumberPrefixes,
                    clickAndCollectCutoffTime,
                    signUpUrl,

                    contentIds,
                    wishlistNowForLessAlert,
                    valvaVioConfiguration,
                    marketClub,

                    partPayUrl,
                    communicationPreferencesUrl,
                    groupByExperiment,

                    mask1,
                    mask2,
                    null)
        }
        // Properties outside the constructor are only overwritten when present in the JSON
        if (apiVersionSet) {
            config.apiVersion = apiVersion
        }
        if (developmentPlatformSet) {
            config.developmentPlatform = developmentPlatform
        }
        if (environmentSet) {
            config.environment = environment
        }
        if (errorClassSet) {
            config.errorClass = errorClass
        }
        if (messageSet) {
            config.message = message
        }
        if (platformDemandWareSet) {
            config.platformDemandWare = platformDemandWare
        }
        if (requestUrlSet) {
            config.requestUrl = requestUrl
        }
        if (requestedApiVersionSet) {
            config.requestedApiVersion = requestedApiVersion
        }
        // The declared return type is nullable, but this method returns an object or throws; a
        // top-level JSON null fails at beginObject unless the adapter is wrapped with nullSafe.
        return config
    }

    /**
     * Writes one JSON object with every property in key-table order, under the same renamed keys
     * that fromJson reads, with constructor-backed properties first.
     */
    override fun toJson(writer: JsonWriter, value_: AppConfig?) {
        // A null value is rejected outright; wrapping the adapter with nullSafe makes it write
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("salesforcelivechat")
        nullableSalesForceLiveChatAdapter.toJson(writer, value_.salesforcelivechat)

        writer.name("resetPasswordUrl")
        nullableStringAdapter.toJson(writer, value_.resetPasswordUrl)

        writer.name("visualCategory")
        nullableVisualCategoryAdapter.toJson(writer, value_.visualCategory)

        writer.name("filterExclusions")
        nullableFilterExclusionsAdapter.toJson(writer, value_.filterExclusions)

        writer.name("storeSearchWordInclusions")
        nullableStringAdapter.toJson(writer, value_.storeSearchWordInclusions)

        writer.name("moreWishListsUrl")
        nullableStringAdapter.toJson(writer, value_.moreWishListsUrl)

        // androidConfig is written under the key android. The same renaming applies to promotion,
        // helpSiteLinks and valvaVio, matching the key table.
        writer.name("android")
        nullableAndroidConfigAdapter.toJson(writer, value_.androidConfig)

        // Uses the non-null adapter because browseHistory can never be null on a built object.
        writer.name("browseHistory")
        browseHistoryAdapter.toJson(writer, value_.browseHistory)

        writer.name("featureGate")
        nullableFeatureGateAdapter.toJson(writer, value_.featureGate)

        writer.name("fieldValidations")
        nullableFieldValidationsAdapter.toJson(writer, value_.fieldValidations)

        writer.name("deals")
        nullableDealsConfigAdapter.toJson(writer, value_.deals)

        writer.name("sameDayClickAndCollect")
        nullableSameDayClickAndCollectAdapter.toJson(writer, value_.sameDayClickAndCollect)

        writer.name("productListStockFilters")
        nullableListOfProductListStockFilterAdapter.toJson(writer, value_.productListStockFilters)

        writer.name("colourFacets")
        nullableMapOfStringColorFacetAdapter.toJson(writer, value_.colourFacets)

        writer.name("promotion")
        nullablePromotionConfigAdapter.toJson(writer, value_.promotionConfig)

        writer.name("oloBaseUrl")
        nullableStringAdapter.toJson(writer, value_.oloBaseUrl)

        writer.name("oloUrls")
        nullableMapOfStringStringAdapter.toJson(writer, value_.oloUrls)

        writer.name("oloRedeemDescription")
        nullableStringAdapter.toJson(writer, value_.oloRedeemDescription)

        writer.name("surveyUrls")
        nullableSurveyUrlsAdapter.toJson(writer, value_.surveyUrls)

        writer.name("helpSiteLinks")
        nullableHelpSiteUrlsAdapter.toJson(writer, value_.helpSiteUrls)

        writer.name("pageNames")
        nullablePageNamesAdapter.toJson(writer, value_.pageNames)

        // The primitive properties go through the non-null adapters and are emitted as numbers.
        writer.name("signInFrequencyAdds")
        doubleAdapter.toJson(writer, value_.signInFrequencyAdds)

        writer.name("signInFrequencyHours")
        doubleAdapter.toJson(writer, value_.signInFrequencyHours)

        writer.name("shipMateHelp")
        nullableStringAdapter.toJson(writer, value_.shipMateHelp)

        writer.name("shipMateTerms")
        nullableStringAdapter.toJson(writer, value_.shipMateTerms)

        writer.name("sfmcConfig")
        nullableSfmcConfigAdapter.toJson(writer, value_.sfmcConfig)

        writer.name("paymentType")
        nullablePaymentTypeAdapter.toJson(writer, value_.paymentType)

        writer.name("backInStockAvailabilityAlertDays")
        intAdapter.toJson(writer, value_.backInStockAvailabilityAlertDays)

        writer.name("backInStockIntervalCheckMins")
        intAdapter.toJson(writer, value_.backInStockIntervalCheckMins)

        writer.name("signInPromptDyContentIdAndroid")
        nullableStringAdapter.toJson(writer, value_.signInPromptDyContentIdAndroid)

        writer.name("mobileNumberPrefixes")
        nullableListOfStringAdapter.toJson(writer, value_.mobileNumberPrefixes)

        writer.name("clickAndCollectCutoffTime")
        nullableStringAdapter.toJson(writer, value_.clickAndCollectCutoffTime)

        writer.name("signUpUrl")
        nullableStringAdapter.toJson(writer, value_.signUpUrl)

        writer.name("contentIds")
        nullableContentIdsAdapter.toJson(writer, value_.contentIds)

        writer.name("wishlistNowForLessAlert")
        nullableWishlistNowForLessAlertAdapter.toJson(writer, value_.wishlistNowForLessAlert)

        writer.name("valvaVio")
        nullableValvaVioConfigurationAdapter.toJson(writer, value_.valvaVioConfiguration)

        writer.name("marketClub")
        nullableMarketClubAdapter.toJson(writer, value_.marketClub)

        writer.name("partPayUrl")
        nullableStringAdapter.toJson(writer, value_.partPayUrl)

        writer.name("communicationPreferencesUrl")
        nullableStringAdapter.toJson(writer, value_.communicationPreferencesUrl)

        writer.name("groupByExperiment")
        nullableGroupByExperimentAdapter.toJson(writer, value_.groupByExperiment)

        // The eight properties assigned after construction are written last; their null values
        // pass through the nullable adapters, so the writer's own null handling applies.
        writer.name("apiVersion")
        nullableDoubleAdapter.toJson(writer, value_.apiVersion)

        writer.name("developmentPlatform")
        nullableBooleanAdapter.toJson(writer, value_.developmentPlatform)

        writer.name("environment")
        nullableStringAdapter.toJson(writer, value_.environment)

        writer.name("errorClass")
        nullableStringAdapter.toJson(writer, value_.errorClass)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("platformDemandWare")
        nullableStringAdapter.toJson(writer, value_.platformDemandWare)

        writer.name("requestUrl")
        nullableStringAdapter.toJson(writer, value_.requestUrl)

        writer.name("requestedApiVersion")
        nullableDoubleAdapter.toJson(writer, value_.requestedApiVersion)

        writer.endObject()

    }

}
