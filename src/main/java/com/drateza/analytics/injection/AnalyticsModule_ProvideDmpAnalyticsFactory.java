/*
 * Provider of DmpAnalytics that, on each get, asks contextProvider for the Application and passes
 * it to AnalyticsModule.provideDmpAnalytics. The static method lets callers supply the module and
 * context directly. A null result from the module raises NullPointerException through
 * Preconditions.
 */
package com.drateza.analytics.injection;

import android.app.Application;

import com.drateza.analytics.dmp.DmpAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideDmpAnalyticsFactory implements Provider<DmpAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Application> contextProvider;

  public AnalyticsModule_ProvideDmpAnalyticsFactory(AnalyticsModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DmpAnalytics get() {
    // Each call resolves the context and invokes the module again; nothing is cached in this
    // class.
    return provideDmpAnalytics(module, contextProvider.get());
  }

  public static DmpAnalytics provideDmpAnalytics(AnalyticsModule instance,
      Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDmpAnalytics(context));
  }
}
