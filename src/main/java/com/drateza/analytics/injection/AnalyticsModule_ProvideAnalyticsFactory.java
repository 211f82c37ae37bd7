package com.drateza.analytics.injection;

import com.drateza.analytics.Analytics;
import com.drateza.analytics.adobe.AepAnalytics;
import com.drateza.analytics.appsflyer.AppsFlyerAnalytics;
import com.drateza.analytics.firebase.FirebaseAnalytics;
import com.drateza.analytics.google.GoogleAnalytics;
import com.drateza.analytics.groupBy.GroupByAnalytics;
import com.drateza.analytics.salesforce.SalesForceAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Analytics binding of AnalyticsModule;
 * built from the six trackers, handed on in AnalyticsImpl's constructor order.
 */
public abstract class AnalyticsModule_ProvideAnalyticsFactory implements Provider {
  public static Analytics provideAnalytics(AnalyticsModule instance,
      FirebaseAnalytics firebaseAnalytics, GoogleAnalytics googleAnalytics,
      SalesForceAnalytics salesForceAnalytics, AppsFlyerAnalytics appsFlyerAnalytics,
      AepAnalytics aepAnalytics, GroupByAnalytics gbTrackerAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(firebaseAnalytics, googleAnalytics, salesForceAnalytics, appsFlyerAnalytics, aepAnalytics, gbTrackerAnalytics));
  }
}
