/*
 * Describes the server's version and configuration reply, parsed with Moshi, and reduces nested
 * feature gates and app config to simple true or false flags. Nested types hold password rules,
 * part pay limits, group by settings and hero filter entries; two of them are Parcelable so they
 * can travel in Android Bundles.
 */
package com.drateza.middleware

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so keys absent from the JSON leave it null rather
 * than failing.
 */
@JsonClass(generateAdapter = true)
class VersionInfo(
    // The build version of the bff instance
    @Json(name = "version")
    val version: String? = null,
    // Defined app configuration
    @Json(name = "appConfig")
    val appConfig: AppConfig? = null,
    // The partPay config, if supported
    @Json(name = "partPay")
    val partPay: PartPay? = null,
    // The group by config, if supported
    @Json(name = "groupBy")
    val groupBy: GroupBy? = null,
    // The defined filters for hero products
    @Json(name = "heroFilters")
    val heroFilters: List<HeroFilterDefinition>? = null,
    // Definition of Password complexity
    @Json(name = "passwordComplexity")
    val passwordComplexity: PasswordComplexity? = null,
) {

    /**
     * Defaults apply when the JSON omits a key: ten characters minimum, one special character, and
     * letters, mixed case and numbers all required.
     */
    @JsonClass(generateAdapter = true)
    class PasswordComplexity(
        @Json(name = "forceLetters")
        val forceLetters: Boolean = true,

        @Json(name = "forceMixedCase")
        val forceMixedCase: Boolean = true,

        @Json(name = "forceNumbers")
        val forceNumbers: Boolean = true,

        @Json(name = "minLength")
        val minLength: Int = 10,

        @Json(name = "minSpecialChars")
        val minSpecialChars: Int = 1,

        @Json(name = "description")
        val description: String = "",
        )

    /**
     * Both limits stay null when the JSON leaves them out.
     */
    @JsonClass(generateAdapter = true)
    class PartPay(
        @Json(name = "minimumAmount")
        val minimumAmount: Int? = null,
        @Json(name = "maximumAmount")
        val maximumAmount: Int? = null
    )

    /**
     * Parcelize generates the Parcelable code; with the feature gate off by default, an absent key
     * leaves grouping disabled.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    class GroupBy(
        @Json(name = "featureGate")
        val featureGate: Boolean = false,
        @Json(name = "customerId")
        val customerId: String = "",         // Override of CustomerId
        @Json(name = "collection")
        val collection: String = "",         // Default Collection Id to use
        @Json(name = "area")
        val area: String = "",               // Default Area to use
        @Json(name = "pageSize")
        val pageSize: Int = 20,             // Page Size (Default of 20)
    ) : Parcelable

    /**
     * Every field is optional, so an entry may arrive with no filter name or value.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class HeroFilterDefinition(
        @Json(name = "position")
        val position: String? = null,
        @Json(name = "filterName")
        val filterName: String? = null,
        @Json(name = "filterValue")
        val filterValue: String? = null,
        @Json(name = "caption")
        val caption: String? = null,
        @Json(name = "displayCount")
        val displayCount: Boolean? = null,
        @Json(name = "considerCount")
        val considerCount: Boolean? = null,
    ) : Parcelable

    /**
     * Each flag falls back to false when appConfig is missing, or, for this flag and the part pay,
     * same day, faster store prompt and gift card flags, when its featureGate is missing.
     */
    val isWarehouseMoneyEnabled: Boolean
        get() = appConfig?.featureGate?.warehouseMoney ?: false

    /**
     * Scan, stock availability and order history are read from appConfig itself, not its
     * featureGate.
     */
    val isScanEnabled: Boolean
        get() = appConfig?.isScanEnabled ?: false

    val isStockAvailabilityEnabled: Boolean
        get() = appConfig?.isStockAvailabilityEnabled ?: false

    val isOrderHistoryEnabled: Boolean
        get() = appConfig?.isOrderHistoryEnabled ?: false

    val isPartPayEnabled: Boolean
        get() = appConfig?.featureGate?.partPay ?: false

    val isSameDayClickAndCollectEnabled: Boolean
        get() = appConfig?.featureGate?.sameDayClickAndCollect ?: false

    val isSDCCFasterStorePromptEnabled: Boolean
        get() = appConfig?.featureGate?.sdccFasterStorePrompt ?: false

    val isRedeemGiftCardEnabled: Boolean
        get() = appConfig?.featureGate?.redeemGiftCard ?: false

}
