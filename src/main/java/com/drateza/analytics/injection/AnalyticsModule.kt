/*
 * Supplies the analytics trackers and the DYApi handle as plain factory methods, each building a
 * new object per call. The Google, Firebase, SalesForce, AppsFlyer, AEP and GroupBy trackers are
 * meant to be handed to provideAnalytics, which wraps them in one AnalyticsImpl. The DMP tracker
 * and DYApi are produced on their own and are not part of that aggregate.
 */
package com.drateza.analytics.injection

import android.app.Application

import com.weldevex.dyapi.DYApi
import com.drateza.analytics.Analytics
import com.drateza.analytics.AnalyticsImpl
import com.drateza.analytics.adobe.AepAnalytics
import com.drateza.analytics.adobe.AepAnalyticsImpl
import com.drateza.analytics.appsflyer.AppsFlyerAnalytics
import com.drateza.analytics.appsflyer.AppsFlyerAnalyticsImpl
import com.drateza.analytics.dmp.DmpAnalytics
import com.drateza.analytics.dmp.DmpAnalyticsImpl
import com.drateza.analytics.firebase.FirebaseAnalytics
import com.drateza.analytics.firebase.FirebaseAnalyticsImpl
import com.drateza.analytics.google.GoogleAnalytics
import com.drateza.analytics.google.GoogleAnalyticsImpl
import com.drateza.analytics.groupBy.GroupByAnalytics
import com.drateza.analytics.groupBy.GroupByAnalyticsImpl
import com.drateza.analytics.salesforce.SalesForceAnalytics
import com.drateza.analytics.salesforce.SalesForceAnalyticsImpl

class AnalyticsModule {

    /**
     * The six trackers pass to AnalyticsImpl by position, and each has a different type, so a
     * wrong order fails to compile instead of swapping trackers.
     */
    fun provideAnalytics(
    firebaseAnalytics: FirebaseAnalytics,
    googleAnalytics: GoogleAnalytics,
    salesForceAnalytics: SalesForceAnalytics,
    appsFlyerAnalytics: AppsFlyerAnalytics,
    aepAnalytics: AepAnalytics,
    gbTrackerAnalytics: GroupByAnalytics
    ): Analytics = AnalyticsImpl(
        firebaseAnalytics,
        googleAnalytics,
        salesForceAnalytics,
        appsFlyerAnalytics,
        aepAnalytics,
        gbTrackerAnalytics
    )

    fun provideFirebaseAnalytics(
    ): FirebaseAnalytics =
        FirebaseAnalyticsImpl()

    fun provideAppsFlyerAnalytics(
    ): AppsFlyerAnalytics =
        AppsFlyerAnalyticsImpl()

    fun provideSalesForceAnalytics(
    ): SalesForceAnalytics =
        SalesForceAnalyticsImpl()

    /**
     * Google, GroupBy and DMP trackers need the Application; the rest take no arguments.
     */
    fun provideGoogleAnalytics(
        application: Application
    ): GoogleAnalytics =
        GoogleAnalyticsImpl(application)

    fun provideGbTrackerAnalytics(
        application: Application
    ): GroupByAnalytics =
        GroupByAnalyticsImpl(application)

    /**
     * Unlike the other providers this constructs nothing and returns whatever DYApi.getInstance()
     * hands back.
     */
    fun provideWeldeVexApi(
    ): DYApi = DYApi.getInstance()

    /**
     * Despite the CDP name, this yields the AEP tracker.
     */
    fun provideAdobeCdp(
    ): AepAnalytics = AepAnalyticsImpl()

    fun provideDmpAnalytics(
        application: Application
    ): DmpAnalytics = DmpAnalyticsImpl(application)

}
