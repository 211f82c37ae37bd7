/*
 * ConfigManager keeps the latest remote VersionInfo and exposes its fields as typed getters. Until
 * a load succeeds, or when a field is missing, each getter returns a fallback such as false, 0, an
 * empty list or null. loadVersionInfoFromServer or loadVersionInfoFromServerCompletable fetch the
 * info through WarehouseService and hand it to processVersionInfo, which replaces the shared
 * versionInfo field and posts an event on RxEventBus. The class also decides on soft and forced
 * updates by comparing the installed version code with the configured codes. It spaces soft-update
 * prompts using a time persisted in SharedPreferences, and decides whether wishlist-now-for-less
 * data may be pulled outside a daily quiet window.
 */
package nz.co.valvavio.mynlapp

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import com.drateza.middleware.AppConfig
import com.drateza.middleware.VersionInfo
import com.drateza.middleware.services.WarehouseService
import com.synovo.config.Config
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.floor
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.utils.DeviceUtils
import retrofit2.HttpException
import timber.log.Timber

class ConfigManager(private val warehouseService: WarehouseService, private val sharedPreferences: SharedPreferences) :
    Config {

    /**
     * Config read by every getter. It is null until processVersionInfo receives a non-null
     * VersionInfo, and a later failed load leaves the previous value in place.
     */
    private var versionInfo: VersionInfo? = null
    /**
     * Epoch milliseconds of the last soft-update prompt, where 0 means none was recorded. It is
     * stored under the "softUpdateShownTime" preference key.
     */
    private var lastSoftUpdateShownTime: Long = 0

    /**
     * Restores the persisted prompt time so canShowSoftUpdate also counts a prompt that was shown
     * before the object was created.
     */
    init {
        refreshConfigDetailsFromPref()
    }

    fun getIntentPlaystore(packageManager: PackageManager): Intent {
        var intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=nz.co.valvavio.mynlapp")
        )
        // Without a store app that takes the market scheme, the store's web page is opened.
        if (intent.resolveActivity(packageManager) == null) {
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=nz.co.valvavio.mynlapp")
            )
        }
        return intent
    }

    /**
     * A soft version code of 0, or no Android config, turns the soft update off. An installed
     * version code of 0 also gives false. For example, installed 120 with softVersionCode 125
     * gives true, and installed 125 gives false.
     */
    override fun isSoftUpdate(): Boolean {
        var isSoftUpdate = false
        if (versionInfo?.appConfig?.androidConfig != null) {
            when {
                versionInfo?.appConfig?.androidConfig?.softVersionCode == 0 -> {
                    isSoftUpdate = false
                }
                else -> {
                    versionInfo?.appConfig?.androidConfig?.softVersionCode?.let { softVersionCode ->
                        val versionCode = DeviceUtils.getVersionCode()
                        isSoftUpdate = versionCode != 0 && versionCode < softVersionCode
                    }
                }
            }
        }
        return isSoftUpdate
    }

    /**
     * Uses the same rules as isSoftUpdate, but with minVersionCode. A minVersionCode of 0 never
     * forces an update, and neither does an installed code of 0.
     */
    override fun isForceUpdate(): Boolean {
        var isForceUpdate = false
        if (versionInfo?.appConfig?.androidConfig != null) {
            when {
                versionInfo?.appConfig?.androidConfig?.minVersionCode == 0 -> {
                    isForceUpdate = false
                }
                else -> {
                    versionInfo?.appConfig?.androidConfig?.minVersionCode?.let { minVersionCode ->
                        val versionCode = DeviceUtils.getVersionCode()
                        isForceUpdate = versionCode != 0 && versionCode < minVersionCode
                    }
                }
            }
        }
        return isForceUpdate
    }

    /**
     * Returns 0 when no value is configured or nothing is loaded.
     */
    override fun getMinimumSdkForUpdatePrompt(): Int {
         return versionInfo?.appConfig?.androidConfig?.minimumSdkForUpdatePrompt ?: 0
    }


    fun getForcedUpdateMessage(): String? {
        return versionInfo?.appConfig?.androidConfig?.updateMessage
    }

    fun getForcedUpdateTitle(): String? {
        return versionInfo?.appConfig?.androidConfig?.updateTitle
    }

    fun getResetPasswordUrl(): String? {
        return versionInfo?.appConfig?.resetPasswordUrl
    }

    fun isScanEnabled(): Boolean {
        return versionInfo?.isScanEnabled ?: false
    }

    fun isGroupByEnabled(): Boolean {
        return versionInfo?.groupBy?.featureGate ?: false
    }

    fun getGroupByConfig(): VersionInfo.GroupBy? {
        return versionInfo?.groupBy
    }

    fun getGroupByExperiment(): AppConfig.GroupByExperiment? {
        return versionInfo?.appConfig?.groupByExperiment
    }

    fun isStockAvailabilityEnabled(): Boolean {
        return versionInfo?.isStockAvailabilityEnabled ?: false
    }

    fun isOrderHistoryEnabled(): Boolean {
        return versionInfo?.isOrderHistoryEnabled ?: false
    }

    fun isPartPayEnabled(): Boolean {
        return versionInfo?.isPartPayEnabled ?: false
    }

    fun isWarehouseMoneyEnabled(): Boolean {
        return versionInfo?.isWarehouseMoneyEnabled ?: false
    }

    /**
     * Both part-pay limits fall back to 0 when no partPay block is present.
     */
    fun getPartPayUpperLimit(): Int {
        return versionInfo?.partPay?.maximumAmount ?: 0
    }

    fun getPartPayLowerLimit(): Int {
        return versionInfo?.partPay?.minimumAmount ?: 0
    }

    /**
     * Returns a fresh empty list when nothing is configured, so callers never receive null.
     */
    fun getPromotionIdsHideExpireDate(): List<String> {
        return versionInfo?.appConfig?.promotionConfig?.hideExpiry ?: ArrayList()
    }

    fun getContactUsContentId(): String? {
        return versionInfo?.appConfig?.pageNames?.contactUs
    }

    fun getGetQuotesContentId(): String? {
        return versionInfo?.appConfig?.pageNames?.getQuotes
    }

    fun getClickAndCollectCutoffTime(): String? {
        return versionInfo?.appConfig?.clickAndCollectCutoffTime
    }

    fun getFlyBuysRatio(): Float {
        return versionInfo?.appConfig?.flyBuysRatio ?: 0f
    }

    fun getLowStockThreshold(): Float {
        return versionInfo?.appConfig?.lowStockThreshold ?: 0f
    }

    fun getPdpGoesWithCategoryProductMinCount(): Float {
        return versionInfo?.appConfig?.pdpGoesWithCategoryProductMinCount ?: 0.0f
    }

    /**
     * All featureGate getters from here on return false when the config, its featureGate block or
     * the flag itself is missing, so these features stay off until a load supplies them.
     */
    fun isRatingAndReviewEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.ratingsAndReviews ?: false
    }

    fun isReviewsListingEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.reviewsListing ?: false
    }

    fun isReviewsPostingEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.reviewsPosting ?: false
    }

    fun isPdpHandoverEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.pdpHandover ?: false
    }

    fun isPdpClickCollectInfoEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.pdpClickCollectInfo ?: false
    }

    fun isPdpDeliveryInfoEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.pdpDeliveryInfo ?: false
    }

    fun isQuoteScannerEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.quoteScanner ?: false
    }

    fun isReceiptScannerEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.receiptScanner ?: false
    }

    fun isWishlistNowForLessEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.wishlistNowForLess ?: false
    }

    fun getShowAddressCompanyName(): Boolean {
        return versionInfo?.appConfig?.featureGate?.showAddressCompanyName ?: false
    }

    fun getShowCheckoutSignatureRequired(): Boolean {
        return versionInfo?.appConfig?.featureGate?.showCheckoutSignatureRequired ?: false
    }

    fun isCdpEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.cdp ?: false
    }

    fun getShipmateHelpUrl(): String? {
        return versionInfo?.appConfig?.shipMateHelp
    }

    fun getShipmateTerms(): String? {
        return versionInfo?.appConfig?.shipMateTerms
    }

    fun getSurveyUrls(): AppConfig.SurveyUrls? {
        return versionInfo?.appConfig?.surveyUrls
    }

    fun getStoreSearchWordInclusions(): String? {
        return versionInfo?.appConfig?.storeSearchWordInclusions
    }

    /**
     * Converts the configured hours to milliseconds. For example, 2 hours gives 2 × 3,600,000 =
     * 7,200,000 ms. Without a value it defaults to 24 hours, which is 86,400,000 ms.
     */
    fun getLastViewPriceCacheDurationMillis(): Long {
        return versionInfo?.appConfig?.browseHistory?.lastViewDurationHours?.let { it * 60 * 60L * 1000 }
            ?:24 * 60 * 60 * 1000L
    }

    /**
     * Converts the configured days to milliseconds. For example, 7 days gives 604,800,000 ms.
     * Without a value it defaults to 31 days, which is 2,678,400,000 ms.
     */
    fun getNflExclusiveOrderHistoryDurationMillis(): Long {
        return versionInfo?.appConfig?.browseHistory?.nflExclusiveOrderHistoryDays?.let { it * 24 * 60L * 60 * 1000 }
            ?:31 * 24 * 60 * 60 * 1000L
    }


    /**
     * Unlike getOpeningHoursContentId, this getter and the content-id getters below fall back to
     * an empty string rather than null.
     */
    fun getPricePromiseContentId(): String {
        return versionInfo?.appConfig?.contentIds?.pricePromise ?: ""
    }

    fun getOpeningHoursContentId(): String? {
        return versionInfo?.appConfig?.contentIds?.openingHours
    }

    fun getFaqsContentId(): String {
        return versionInfo?.appConfig?.contentIds?.faqs ?: ""
    }

    fun getPrivacyPolicyContentId(): String {
        return versionInfo?.appConfig?.contentIds?.privacyPolicy ?: ""
    }

    fun getTermsAndConditionsContentId(): String {
        return versionInfo?.appConfig?.contentIds?.termsAndConditions ?: ""
    }

    fun getWarrantyLegalTextContentId(): String {
        return versionInfo?.appConfig?.contentIds?.warrantyLegalText ?: ""
    }

    fun getGuestCheckoutTextContentId(): String {
        return versionInfo?.appConfig?.contentIds?.guestCheckoutText ?: ""
    }

    /**
     * The fallback is 30 days, or 2,592,000,000 ms, when no browse-history duration is configured.
     */
    private fun getHistoryDurationMillis(): Long {
        return versionInfo?.appConfig?.browseHistory?.durationDays?.let { it * 24L * 60 * 60 * 1000 } ?: 30L * 24 * 60 * 60 * 1000
    }

    /**
     * Earliest epoch time still inside the history window, computed on each call. With the 30-day
     * default this is the current time minus 2,592,000,000 ms.
     */
    fun getHistoryUpToMillis(): Long {
        return System.currentTimeMillis() - getHistoryDurationMillis()
    }

    fun getSameDayClickAndCollect(): AppConfig.SameDayClickAndCollect? {
        return versionInfo?.appConfig?.sameDayClickAndCollect
    }

    fun getMobileNumberPrefixes(): List<String> {
        return versionInfo?.appConfig?.mobileNumberPrefixes ?: emptyList()
    }

    fun getPaymentType(): AppConfig.PaymentType? {
        return versionInfo?.appConfig?.paymentType
    }

    fun getContentIds(): AppConfig.ContentIds? {
        return versionInfo?.appConfig?.contentIds
    }

    fun isSameDayClickAndCollectEnabled(): Boolean {
       return versionInfo?.isSameDayClickAndCollectEnabled ?: false
    }

    fun isRedeemGiftCardEnabled(): Boolean {
        return versionInfo?.isRedeemGiftCardEnabled ?: false
    }

    fun isSDCCFasterStorePromptEnabled(): Boolean = versionInfo?.isSDCCFasterStorePromptEnabled ?: false


    fun getHelpSiteUrls(): AppConfig.HelpSiteUrls? {
        return versionInfo?.appConfig?.helpSiteUrls
    }

    /**
     * Stays false when the alert config, either quiet time, or any parsed hour or minute is
     * missing. It is also false when both quiet times are the same string. The quiet window is
     * resolved to absolute timestamps around today's date.
     */
    fun getShouldPullWishlistNowForLessData(): Boolean {
        var shouldPull = false
        versionInfo?.appConfig?.wishlistNowForLessAlert?.let { wishlistNowForLessAlert ->
            wishlistNowForLessAlert.beginQuietTime?.let { beginQuietTime ->
                wishlistNowForLessAlert.endQuietTime?.let { endQuietTime ->
                    if (beginQuietTime != endQuietTime) {
                        // Quiet times look like "12:15": part 0 is the hour, part 1 the minutes
                        val beginQuietTimeHour =
                            if (beginQuietTime.contains(":")) beginQuietTime.split(":").getOrNull(0)?.toIntOrNull() else null
                        val endQuietTimeHour =
                            if (endQuietTime.contains(":")) endQuietTime.split(":").getOrNull(0)?.toIntOrNull() else null
                        val beginQuietTimeMinutes =
                            if (beginQuietTime.contains(":")) beginQuietTime.split(":").getOrNull(1)?.toIntOrNull() else null
                        val endQuietTimeMinutes =
                            if (endQuietTime.contains(":")) endQuietTime.split(":").getOrNull(1)?.toIntOrNull() else null

                        // Read once, so the day choice inside calculateDifferentDayTimeStamps and
                        // the final range check use the same instant.
                        val now = System.currentTimeMillis()

                        // Zero marks a timestamp that could not be worked out. Any branch that
                        // fails leaves at least one at zero, which forces shouldPull to false.
                        var beginTimeStamp = 0L
                        var endTimeStamp = 0L

                        // If either time lacks a colon or has a non-numeric part, these stay null
                        // and no pull happens.
                        if (beginQuietTimeHour != null && endQuietTimeHour != null && beginQuietTimeMinutes != null && endQuietTimeMinutes != null) {
                            // A null or empty date string for today leaves both timestamps at
                            // zero, so no pull happens.
                            TextFormatHelper.getInstance().getDateOfToday("yyyy-MM-dd")?.let { today ->
                                if (today.isNotEmpty()) {
                                    // Only hours decide here. Minutes are compared only when the
                                    // hours are equal, for example 20:30–20:10 goes to the
                                    // different-day branch.
                                    if (beginQuietTimeHour < endQuietTimeHour) { // e.g. 13:00 - 14:00 (same day)
                                        // For example, now is 2020-07-08 13:30
                                        val calculatedTimestamps =
                                            calculateSameDayTimeStamps(today, beginQuietTime, endQuietTime)

                                        beginTimeStamp = calculatedTimestamps.first
                                        endTimeStamp = calculatedTimestamps.second
                                    } else if (beginQuietTimeHour > endQuietTimeHour) { // e.g. 20:00 - 07:00 (different days)
                                        // For example, now is 2020-07-08 00:30
                                        val calculatedTimestamps =
                                            calculateDifferentDayTimeStamps(today, beginQuietTime, endQuietTime, now)

                                        beginTimeStamp = calculatedTimestamps.first
                                        endTimeStamp = calculatedTimestamps.second
                                    } else { // ie: equal amount of hours
                                        if (beginQuietTimeMinutes < endQuietTimeMinutes) { // same as first case
                                            // For example, now is 2020-07-08 13:30
                                            val calculatedTimestamps =
                                                calculateSameDayTimeStamps(today, beginQuietTime, endQuietTime)

                                            beginTimeStamp = calculatedTimestamps.first
                                            endTimeStamp = calculatedTimestamps.second
                                        } else { // same as second case (different days)
                                            // For example, now is 2020-07-08 00:30
                                            val calculatedTimestamps =
                                                calculateDifferentDayTimeStamps(today, beginQuietTime, endQuietTime, now)

                                            beginTimeStamp = calculatedTimestamps.first
                                            endTimeStamp = calculatedTimestamps.second
                                        }
                                    }
                                }
                            }
                        }

                        // Only pull data when both timestamps are known and now is not within a valid quiet time
                        shouldPull = beginTimeStamp != 0L && endTimeStamp != 0L &&
                                !(beginTimeStamp in 1..(endTimeStamp - 1) && now in beginTimeStamp..endTimeStamp)
                    }
                }
            }
        }
        // Worked example for a 22:00–11:00 window. At 15:00 the window is today 22:00 to tomorrow
        // 11:00, now is outside it, so the result is true. At 23:30 or 00:30 now falls inside the
        // window, so the result is false. For a 13:00–14:00 window, 09:00 gives true.
        return shouldPull
    }

    /**
     * Converts fractional hours to whole minutes, rounding down. For example, 1.5 hours gives 90,
     * and 0.01 hours gives floor(0.6) = 0. The result is 0 when no alert config or interval is
     * set.
     */
    fun getWishlistNowForLessIntervalMinutes(): Long {
        var intervalMinutes = 0L
        versionInfo?.appConfig?.wishlistNowForLessAlert?.let { wishlistNowForLessAlert ->
            wishlistNowForLessAlert.intervalHours?.let { intervalHours ->
                intervalMinutes = (floor(intervalHours.toDouble() * 60)).toLong()
            }
        }
        return intervalMinutes
    }

    /**
     * Never returns null. When nothing is configured it builds a new default FieldValidations on
     * each call.
     */
    override fun getFieldValidations(): AppConfig.FieldValidations {
        return versionInfo?.appConfig?.fieldValidations
            ?: AppConfig.FieldValidations()
    }

    fun isInAppUpdatesEnabled(): Boolean {
        return versionInfo?.appConfig?.androidConfig?.inAppUpdatesEnabled ?: false
    }

    fun isZipWithGiftCardPartPaymentEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.zipWithGiftCardPartPayment ?: false
    }

    fun isLiveChatEnabled(): Boolean {
        return versionInfo?.appConfig?.featureGate?.liveChat ?: false
    }

    fun getSalesForceLiveChat(): AppConfig.SalesForceLiveChat? {
        return versionInfo?.appConfig?.salesforcelivechat
    }

    /**
     * The return type is nullable, but the fallback means this getter never returns null.
     */
    override fun getPasswordComplexity(): VersionInfo.PasswordComplexity? {
        return versionInfo?.passwordComplexity
            ?: VersionInfo.PasswordComplexity()
    }

    /**
     * Looks up the colourFacets map by the exact key given. An unknown key or a missing map gives
     * null.
     */
    fun getColorHashForColor(colorKey: String): String? {
        return versionInfo?.appConfig?.colourFacets?.get(colorKey)?.color
    }
    /**
     * Calculate timestamps within the same day, e.g.:
     *
     * - now: 2020-07-08 13:30
     * - beginQuietTime: 12:00
     * - endQuietTime: 14:00
     */
    private fun calculateSameDayTimeStamps(
        today: String,
        beginQuietTime: String,
        endQuietTime: String
    ): Pair<Long, Long> {
        // Both times are anchored to the same date, so begin comes before end only when the parsed
        // begin time is earlier. A parse failure yields 0 for that side.
        val beginTimeStamp = getTimestampFromDateTimeString(today, beginQuietTime, "Parsing wishlist now for less beginQuietTime failed!")
        val endTimeStamp = getTimestampFromDateTimeString(today, endQuietTime, "Parsing wishlist now for less endQuietTime failed!")

        return Pair(beginTimeStamp, endTimeStamp)
    }

    /**
     * Calculate timestamps over different days, e.g.:
     *
     *
     * Case 1:
     * ---
     * - now: 2020-07-08 00:30
     * - beginQuietTime: 22:00
     * - endQuietTime: 11:00
     *
     * Case 2:
     * ---
     * - now: 2020-07-08 23:30
     * - beginQuietTime: 22:00
     * - endQuietTime: 11:00
     */
    private fun calculateDifferentDayTimeStamps(today: String, beginQuietTime: String, endQuietTime: String, now: Long): Pair<Long, Long> {
        // Both timestamps stay 0 if the end time on today cannot be parsed or the neighbouring
        // date cannot be obtained.
        var beginTimeStamp = 0L
        var endTimeStamp = 0L

        // Calculate timestamp for endQuietTime on today
        val calculatedEndTimeStamp = getTimestampFromDateTimeString(today, endQuietTime, "Parsing wishlist now for less endQuietTime failed!")
        // Comparing today's end time with now picks the window. If the end is still ahead, the
        // window started yesterday. Otherwise it starts today and ends tomorrow.
        if (calculatedEndTimeStamp > 0) {
            if (calculatedEndTimeStamp > now) { // Case 1: now is in between [yesterday] beginQuietTime and [today] endQuietTime
                // yesterday also overflows to last month if it is the first day of the month, etc.
                TextFormatHelper.getInstance().getBeforeAfterDate(today, -1, "yyyy-MM-dd")?.let { yesterday ->
                    if (yesterday.isNotEmpty()) {
                        // Calculate timestamp for beginQuietTime on [yesterday]
                        beginTimeStamp = getTimestampFromDateTimeString(yesterday, beginQuietTime, "Parsing wishlist now for less beginQuietTime failed!")
                        // End is set only when begin parsed, so a failed begin leaves both
                        // timestamps at zero rather than half a window.
                        if (beginTimeStamp > 0) {
                            endTimeStamp = calculatedEndTimeStamp
                        }
                    }
                }
            } else { // Case 2: now is in between [today] beginQuietTime and [tomorrow] endQuietTime
                // tomorrow also overflows to next month if it is the last day of the month, etc.
                TextFormatHelper.getInstance().getBeforeAfterDate(today, 1, "yyyy-MM-dd")?.let { tomorrow ->
                    if (tomorrow.isNotEmpty()) {
                        // Calculate timestamp for beginQuietTime on today
                        beginTimeStamp = getTimestampFromDateTimeString(today, beginQuietTime, "Parsing wishlist now for less beginQuietTime failed!")
                        // Calculate timestamp for endQuietTime on [tomorrow]
                        endTimeStamp = getTimestampFromDateTimeString(tomorrow, endQuietTime, "Parsing wishlist now for less endQuietTime failed!")
                    }
                }
            }
        }

        return Pair(beginTimeStamp, endTimeStamp)
    }

    /**
     * Fire-and-forget fetch. The network call runs on the io scheduler, and the result is handled
     * on the Android main thread. The Disposable is not kept, so the call cannot be cancelled from
     * here.
     */
    fun loadVersionInfoFromServer() {
        warehouseService.fetchInformation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                processVersionInfo(info)
            }, {
                // Failures are wrapped and passed as the exception argument, leaving the stored
                // versionInfo unchanged.
                processVersionInfo(exception = Exception(it))
            })
    }

    /**
     * Does nothing until subscribed, and sets no schedulers, so the caller chooses the threads.
     * Success stores the info before completing. Errors are handed to processVersionInfo and then
     * still reach the subscriber.
     */
    fun loadVersionInfoFromServerCompletable(): Completable {
        return warehouseService.fetchInformation()
            .flatMapCompletable {
                processVersionInfo(it)
                Completable.complete()
            }
            .doOnError {
                processVersionInfo(exception = Exception(it))
            }
    }

    /**
     * Joins the date and time as "yyyy-MM-dd HH:mm" and parses the result in the formatter's
     * default (device) time zone. For example, "2024-01-02" plus "13:00" gives 13:00 local time on
     * that day. Any parse failure is logged and returns 0, which callers treat as unknown.
     */
    private fun getTimestampFromDateTimeString(date: String, time: String, logErrorMessage: String): Long {
        val dtString = "$date $time"
        val format = "yyyy-MM-dd HH:mm"
        // A new formatter is made on each call instead of being shared across calls.
        val sdf: DateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        val dt = try {
            sdf.parse(dtString)?.time
        } catch (exception: Exception) {
            Timber.e(exception, logErrorMessage)
            0L
        }

        return dt ?: 0L
    }

    /**
     * A non-null versionInfo always wins, and any exception passed with it is ignored. With both
     * arguments null nothing happens.
     */
    fun processVersionInfo(versionInfo: VersionInfo? = null, exception: Exception? = null) {
        versionInfo?.let {
            this.versionInfo = versionInfo
            // Posts the stored instance so listeners can read the new config.
            RxEventBus.getInstance().post(RxEvents.VersionInfoLoaded(this.versionInfo!!))
        } ?: run {
            // Only an HttpException posts a loading-error event. Other exceptions are only logged.
            exception?.let {
                Timber.e(it)
                if (exception is HttpException) {
                    RxEventBus.getInstance().post(RxEvents.VersionInfoLoadingError())
                }
            }
        }
    }

    /**
     * A recorded time of 0 or less always allows the prompt. Otherwise it is allowed once at least
     * 600,000 ms have passed. For example, a prompt shown at T blocks until T + 600,000 exactly,
     * when the check turns true.
     */
    fun canShowSoftUpdate(): Boolean {
        return if ((lastSoftUpdateShownTime <= 0)) {
            true
        } else {
            // Soft update reminder interval of 10 minutes
            !(System.currentTimeMillis() - lastSoftUpdateShownTime < 600000L)
        }
    }

    /**
     * The inner apply is Kotlin's scope function on the editor. The outer apply() is
     * SharedPreferences.Editor.apply, which commits the write in the background.
     */
    private fun saveConfigDetailsInPref() {
        sharedPreferences.edit().apply {
            putLong("softUpdateShownTime", lastSoftUpdateShownTime)
        }.apply()
    }

    /**
     * Defaults to 0 when the key was never written, which canShowSoftUpdate treats as never shown.
     */
    private fun refreshConfigDetailsFromPref() {
        with(sharedPreferences) {
            lastSoftUpdateShownTime = getLong("softUpdateShownTime", 0)
        }
    }

    /**
     * Call this after showing the soft-update prompt. It updates memory and preferences, so
     * canShowSoftUpdate returns false for the next interval, including after the object is
     * recreated.
     */
    fun updateLastShownSoftUpdate() {
        lastSoftUpdateShownTime = System.currentTimeMillis()
        saveConfigDetailsInPref()
    }

    fun isQuoteEnabled(): Boolean {
        return false
    }

    companion object
}
