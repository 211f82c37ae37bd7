/*
 * Provider for the combined Analytics object: it holds the module and one provider per tracker,
 * and on each get resolves all six trackers and passes them to the module's provideAnalytics. The
 * static method takes already-built trackers, for callers that have them without providers. No
 * result is cached, so two gets build the Analytics twice, drawing the trackers afresh from their
 * providers.
 */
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
 * Supplies the Analytics instance by delegating to AnalyticsModule.provideAnalytics.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideAnalyticsFactory implements Provider<Analytics> {
  private final AnalyticsModule module;

  // Each provider is read only inside get and never in the constructor, so building this factory
  // creates no tracker.
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  private final Provider<SalesForceAnalytics> salesForceAnalyticsProvider;

  private final Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  private final Provider<AepAnalytics> aepAnalyticsProvider;

  private final Provider<GroupByAnalytics> gbTrackerAnalyticsProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<SalesForceAnalytics> salesForceAnalyticsProvider,
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider,
      Provider<AepAnalytics> aepAnalyticsProvider,
      Provider<GroupByAnalytics> gbTrackerAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    this.salesForceAnalyticsProvider = salesForceAnalyticsProvider;
    this.appsFlyerAnalyticsProvider = appsFlyerAnalyticsProvider;
    this.aepAnalyticsProvider = aepAnalyticsProvider;
    this.gbTrackerAnalyticsProvider = gbTrackerAnalyticsProvider;
  }

  @Override
  public Analytics get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order
    // Firebase, Google, Salesforce, AppsFlyer, Adobe, GroupBy, all before the module method runs;
    // an exception from any provider stops the build.
    return provideAnalytics(module, firebaseAnalyticsProvider.get(), googleAnalyticsProvider.get(), salesForceAnalyticsProvider.get(), appsFlyerAnalyticsProvider.get(), aepAnalyticsProvider.get(), gbTrackerAnalyticsProvider.get());
  }


  public static Analytics provideAnalytics(AnalyticsModule instance,
      FirebaseAnalytics firebaseAnalytics,
      GoogleAnalytics googleAnalytics,
      SalesForceAnalytics salesForceAnalytics,
      AppsFlyerAnalytics appsFlyerAnalytics,
      AepAnalytics aepAnalytics,
      GroupByAnalytics gbTrackerAnalytics) {
    // The trackers go to the module in the same order as the parameters; a null Analytics from the
    // module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(firebaseAnalytics, googleAnalytics, salesForceAnalytics, appsFlyerAnalytics, aepAnalytics, gbTrackerAnalytics));
  }
}
