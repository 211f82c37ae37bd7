/* Stand-in for Xiaomi's GetApps referrer listener (see GetAppsReferrerClient.kt). */
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}
