package com.drateza.analytics.injection;

import com.drateza.analytics.salesforce.SalesForceAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the SalesForceAnalytics binding of AnalyticsModule;
 * the module method takes no dependencies.
 */
public abstract class AnalyticsModule_ProvideSalesForceAnalyticsFactory implements Provider {
  public static SalesForceAnalytics provideSalesForceAnalytics(AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSalesForceAnalytics());
  }
}
