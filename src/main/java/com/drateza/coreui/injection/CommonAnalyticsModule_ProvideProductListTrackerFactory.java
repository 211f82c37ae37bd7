/*
 * Hands the graph the module's ProductListTracker, built from the Analytics and BrowseRepository
 * arguments.
 */
package com.drateza.coreui.injection;

import com.drateza.analytics.Analytics;
import com.drateza.coreui.analytics.ProductListTracker;
import com.drateza.coreui.repositories.BrowseRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommonAnalyticsModule_ProvideProductListTrackerFactory implements Provider {
  public static ProductListTracker provideProductListTracker(CommonAnalyticsModule instance,
      Analytics analytics, BrowseRepository browseRepository) {
    // checkNotNullFromProvides returns a non-null value unchanged and throws NullPointerException
    // for null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductListTracker(analytics, browseRepository));
  }
}
