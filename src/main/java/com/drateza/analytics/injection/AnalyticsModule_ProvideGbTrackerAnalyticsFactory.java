/*
 * Provider for GroupByAnalytics that needs the Application: each get first resolves the
 * application provider, then passes the held module and that Application to the static
 * provideGbTrackerAnalytics, which calls the module and null-checks the result.
 */
package com.drateza.analytics.injection;

import android.app.Application;
import com.drateza.analytics.groupBy.GroupByAnalytics;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the GroupByAnalytics instance by delegating to AnalyticsModule.provideGbTrackerAnalytics.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideGbTrackerAnalyticsFactory implements Provider<GroupByAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideGbTrackerAnalyticsFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupByAnalytics get() {
    // The application provider is read on every get and not in the constructor, so constructing
    // this factory needs no Application yet.
    return provideGbTrackerAnalytics(module, applicationProvider.get());
  }


  public static GroupByAnalytics provideGbTrackerAnalytics(AnalyticsModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideGbTrackerAnalytics(application));
  }
}
