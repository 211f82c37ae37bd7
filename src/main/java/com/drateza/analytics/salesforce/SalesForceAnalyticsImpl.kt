/*
 * Forwards each SalesForce tracking call to the Marketing Cloud SDK by queuing a lambda with
 * requestSdk, so the work runs whenever the SDK delivers its instance. Cart, conversion and
 * page-view calls first write a debug log through Timber.
 */
package com.drateza.analytics.salesforce

import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.analytics.PiCart
import com.salesforce.marketingcloud.analytics.PiOrder
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

import timber.log.Timber

class SalesForceAnalyticsImpl : SalesForceAnalytics {
    override fun setPiIdentifier(piIdentifier: String?) {
        // Passes piIdentifier through even when it is null, unlike setContactKey.
        MarketingCloudSdk.requestSdk { sdk ->
            sdk.analyticsManager.setPiIdentifier(piIdentifier)
        }
    }

    override fun setContactKey(contactKey: String?) {
        // Null, empty or whitespace-only keys are dropped here, so a blank value is never sent as
        // the profile id.
        if (contactKey.isNullOrBlank()) return

        // The contact key goes through SFMCSdk's identity as the profile id, not through
        // MarketingCloudSdk like the other calls.
        SFMCSdk.requestSdk { sdk ->
            sdk.identity.setProfileId(contactKey)
        }
    }

    override fun trackCart(piCart: PiCart) {
        Timber.d(" \n---------Salesforce Analytics--------- \n Track cart: $piCart \n------------------------------------")
        MarketingCloudSdk.requestSdk { sdk -> sdk.analyticsManager.trackCartContents(piCart) }
    }

    override fun trackConversion(piOrder: PiOrder) {
        Timber.d(" \n---------Salesforce Analytics--------- \n Track conversion: $piOrder \n------------------------------------")
        MarketingCloudSdk.requestSdk { sdk ->
            sdk.analyticsManager.trackCartConversion(piOrder)
        }
    }

    override fun trackPageView(
        screenName: String,
        siteSection: String?,
        subSection: String?,
        pageDetail: String?
    ) {
        Timber.d(" \n---------Salesforce Analytics--------- \n Track page view: $screenName \n $siteSection \n $subSection \n $pageDetail \n------------------------------------")
        MarketingCloudSdk.requestSdk { sdk ->
            sdk.analyticsManager.trackPageView(
                screenName,
                siteSection,
                subSection,
                pageDetail
            )
        }
    }

}
