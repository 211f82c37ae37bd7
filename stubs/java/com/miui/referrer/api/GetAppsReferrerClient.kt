/*
 * Stand-in for Xiaomi's GetApps install-referrer client (not served by any registry), which the served
 * AppsFlyer SDK links against and asks for the install referrer. The GetApps store is a device
 * service that this machine doesn't have: the client answers that the feature isn't supported here.
 * Only the members the AppsFlyer SDK calls.
 */
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {

    private var connected = false

    fun startConnection(listener: GetAppsReferrerStateListener) {
        connected = false
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
    }

    fun endConnection() {
        connected = false
    }

    fun isReady(): Boolean = connected

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("No GetApps store on this device")

    class Builder internal constructor() {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        /** The setup answer when the device has no GetApps store. */
        const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context): Builder = Builder()
    }
}
