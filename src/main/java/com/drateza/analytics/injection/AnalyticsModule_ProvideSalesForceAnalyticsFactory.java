/*
 * Provider for SalesForceAnalytics: get passes the held module to the static
 * provideSalesForceAnalytics, which calls the module's method of the same name and checks the
 * result for null.
 */
package com.drateza.analytics.injection;

import com.drateza.analytics.salesforce.SalesForceAnalytics;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SalesForceAnalytics instance by delegating to AnalyticsModule.provideSalesForceAnalytics.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideSalesForceAnalyticsFactory implements Provider<SalesForceAnalytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideSalesForceAnalyticsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public SalesForceAnalytics get() {
    return provideSalesForceAnalytics(module);
  }


  public static SalesForceAnalytics provideSalesForceAnalytics(AnalyticsModule instance) {
    // The module must not return null, or a NullPointerException is thrown; no instance is cached,
    // so each get repeats the call.
    return Preconditions.checkNotNullFromProvides(instance.provideSalesForceAnalytics());
  }
}
