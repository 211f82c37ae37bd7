/*
 * Builds the product list tracker by passing analytics and the browse repository to the analytics
 * module, and refuses a null tracker.
 */
package nz.co.valvavio.mynlapp.di;

import com.drateza.analytics.Analytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.managers.ProductListTracker;
import nz.co.valvavio.mynlapp.repository.BrowseRepository;

public abstract class AnalyticsModule_ProvideProductListTrackerFactory implements Provider {
  public static ProductListTracker provideProductListTracker(AnalyticsModule instance,
      Analytics analytics, BrowseRepository browseRepository) {
    // checkNotNullFromProvides returns a non-null tracker as is and throws NullPointerException if
    // the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductListTracker(analytics, browseRepository));
  }
}
