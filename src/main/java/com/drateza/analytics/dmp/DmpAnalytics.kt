/*
 * A tracker that also sets up the DMP SDK, records a login by email hash and clears user data.
 */
package com.drateza.analytics.dmp

import com.drateza.analytics.Tracker

interface DmpAnalytics : Tracker {
    fun initialize(kruxConfigId: String, debugEnabled: Boolean)
    fun clearUserAttributes()
    fun onLogin(emailHash: String)
}
