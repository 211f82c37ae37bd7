/*
 * Provider for AppsFlyerAnalytics: get forwards the held module to the static
 * provideAppsFlyerAnalytics, which calls the module's factory method and passes the result through
 * Dagger's null check.
 */
package com.drateza.analytics.injection;

import com.drateza.analytics.appsflyer.AppsFlyerAnalytics;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AppsFlyerAnalytics instance by delegating to AnalyticsModule.provideAppsFlyerAnalytics.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideAppsFlyerAnalyticsFactory implements Provider<AppsFlyerAnalytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAppsFlyerAnalyticsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AppsFlyerAnalytics get() {
    return provideAppsFlyerAnalytics(module);
  }


  public static AppsFlyerAnalytics provideAppsFlyerAnalytics(AnalyticsModule instance) {
    // Throws a NullPointerException if the module returns null; since nothing is stored, every get
    // calls the module method again.
    return Preconditions.checkNotNullFromProvides(instance.provideAppsFlyerAnalytics());
  }
}
