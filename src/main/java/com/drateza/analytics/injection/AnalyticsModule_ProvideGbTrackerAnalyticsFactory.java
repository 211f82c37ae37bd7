package com.drateza.analytics.injection;

import android.app.Application;
import com.drateza.analytics.groupBy.GroupByAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the GroupByAnalytics binding of AnalyticsModule;
 * built from the Application.
 */
public abstract class AnalyticsModule_ProvideGbTrackerAnalyticsFactory implements Provider {
  public static GroupByAnalytics provideGbTrackerAnalytics(AnalyticsModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideGbTrackerAnalytics(application));
  }
}
