package nz.co.valvavio.mynlapp;

import nz.co.valvavio.mynlapp.screens.scan.ScannerUnderMaintenancePromptActivity;
import nz.co.valvavio.mynlapp.screens.scan.SetLocationOrSelectStoreActivity;
import nz.co.valvavio.mynlapp.screens.search.SearchActivity;
import nz.co.valvavio.mynlapp.screens.shipmate.ShipmateActivity;
import nz.co.valvavio.mynlapp.screens.stores.StockMapActivity;
import nz.co.valvavio.mynlapp.screens.stores.StockMapActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerActivity;
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity_MembersInjector;

/**
 * Container for the component implementation. It declares no members of its own here and, being
 * abstract, is never instantiated; only its nested types do work.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC {
  /**
   * Activity-level component. Every activity dependency except the product list tracker is read
   * from singletonCImpl, so all activities injected through it share the same app-wide bindings.
   */
  private static final class ActivityCImpl extends NLApp_HiltComponents.ActivityC {
    /**
     * Final and set once, so every inject method in this component reads from the same singleton
     * graph for the component's whole life.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Sets the 18 fields declared on AbstractBaseActivity and returns the same instance, so a
     * caller can inject and use the result in one expression. SearchActivity gets nothing beyond
     * the base set here.
     */
    private SearchActivity injectSearchActivity2(SearchActivity instance) {
      // Each get() runs now, at injection time, not when the component is built. Whether repeated
      // calls return one shared object depends on how that provider is scoped, not on this method.
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      // This is the only dependency not taken from singletonCImpl. It comes from this component's
      // own productListTracker() method, so it is resolved at activity level rather than from the
      // singleton graph.
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Sets the same 18 base fields as the other methods, then the two StockMapActivity fields, 20
     * in all. Base-class fields always come first.
     */
    private StockMapActivity injectStockMapActivity2(StockMapActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      // Fields declared on StockMapActivity itself are set only after every AbstractBaseActivity
      // field. This keeps supertype members ahead of subtype members, matching the order in every
      // other method here.
      StockMapActivity_MembersInjector.injectStoresRepository(instance, singletonCImpl.bindStoreFinderStoresRepository$stores_releaseProvider.get());
      // The last field set before the instance is returned; any new StockMapActivity field belongs
      // after the base-class block, next to these two.
      StockMapActivity_MembersInjector.injectWarehouseService(instance, singletonCImpl.provideWarehouseServiceProvider.get());
      return instance;
    }

    /**
     * Same 18 base fields, in the same order, as SearchActivity. No ShipmateActivity-specific
     * fields are set here; an injected field added to that class needs its own line after the base
     * block.
     */
    private ShipmateActivity injectShipmateActivity2(ShipmateActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Same 18 base fields as the other activities and nothing of its own. The repeated list means
     * a field added to AbstractBaseActivity must appear in every inject method of this component,
     * or that activity is left without it.
     */
    private ScannerUnderMaintenancePromptActivity injectScannerUnderMaintenancePromptActivity2(
        ScannerUnderMaintenancePromptActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Same base-only injection as ShipmateActivity. The order of these calls carries no data
     * dependency between them, since each value comes straight from a provider and none reads
     * another injected field.
     */
    private SetLocationOrSelectStoreActivity injectSetLocationOrSelectStoreActivity2(
        SetLocationOrSelectStoreActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Same 18 base fields as the others. StorePickerActivity gets no fields of its own here, so it
     * relies entirely on what AbstractBaseActivity declares.
     */
    private StorePickerActivity injectStorePickerActivity2(StorePickerActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }
  }
}
