package com.drateza.analytics.injection;

import com.drateza.analytics.appsflyer.AppsFlyerAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the AppsFlyerAnalytics binding of AnalyticsModule;
 * the module method takes no dependencies.
 */
public abstract class AnalyticsModule_ProvideAppsFlyerAnalyticsFactory implements Provider {
  public static AppsFlyerAnalytics provideAppsFlyerAnalytics(AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppsFlyerAnalytics());
  }
}
