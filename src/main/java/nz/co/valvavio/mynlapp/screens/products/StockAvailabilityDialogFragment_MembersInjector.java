/*
 * Static helpers that each write one dependency into a field of a StockAvailabilityDialogFragment,
 * so those fields must be reachable from this package. Each helper assigns its argument as given,
 * null included, replacing any earlier value. Analytics and AnalyticsHub are separate fields set
 * by separate helpers.
 */
package nz.co.valvavio.mynlapp.screens.products;

import com.drateza.analytics.Analytics;
import com.drateza.middleware.services.WarehouseService;

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;

public abstract class StockAvailabilityDialogFragment_MembersInjector {
  public static void injectUserManager(StockAvailabilityDialogFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectStoreManager(StockAvailabilityDialogFragment instance,
      StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectWarehouseService(StockAvailabilityDialogFragment instance,
      WarehouseService warehouseService) {
    instance.warehouseService = warehouseService;
  }

  public static void injectAnalyticsHub(StockAvailabilityDialogFragment instance,
      AnalyticsHub analyticsHub) {
    instance.analyticsHub = analyticsHub;
  }

  public static void injectAnalytics(StockAvailabilityDialogFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
