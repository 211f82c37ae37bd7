package nz.co.valvavio.mynlapp;

import nz.co.valvavio.mynlapp.screens.myquotes.activities.QuoteDetailActivity;
import nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryActivity;
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsActivity;
import nz.co.valvavio.mynlapp.screens.orders.OrderHistoryActivity;
import nz.co.valvavio.mynlapp.screens.products.CompareProductsActivity;
import nz.co.valvavio.mynlapp.screens.products.FeatureUnderMaintenanceActivity;
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity_MembersInjector;

/**
 * Holds the activity-level component that fills the AbstractBaseActivity members of six screens.
 * Each screen's members are taken from the singleton component's providers.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC {
  /**
   * Activity component that injects the base activity dependencies into activities,
   * using the singleton component's providers.
   */
  private static final class ActivityCImpl extends NLApp_HiltComponents.ActivityC {

    /**
     * This is final, so it is assigned once when the component is built. Every inject method below
     * reads its providers through it. Only the product list tracker is resolved without it.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Injects the full base-activity set into a QuoteDetailActivity and nothing specific to that
     * screen. All six methods inject the same 18 members in the same order. A member added to or
     * removed from AbstractBaseActivity has to be reflected in every one of them, or some screens
     * keep a null field.
     */
    private QuoteDetailActivity injectQuoteDetailActivity2(QuoteDetailActivity instance) {
      // Each dependency is fetched with Provider.get() at the moment of injection and is not kept
      // in this class. Whether two activities receive the same object depends on how each provider
      // in singletonCImpl is scoped.
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, singletonCImpl.provideLoginManagerProvider.get());
      // The provider field here is named providesLogoutManagerProvider, unlike the provide...
      // fields around it. Keep that spelling when editing or copying these calls.
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, singletonCImpl.providesLogoutManagerProvider.get());
      // The member is injected through injectMStoreManager, but its value comes from
      // storeManagerProvider. The two names do not match each other.
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, singletonCImpl.provideLogManagerProvider.get());
      // This supplies the shared preferences object from the singleton component. Activities do
      // not open their own here.
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      // ProductListTracker is the one base member not taken from singletonCImpl. It comes from
      // this component's own productListTracker() method, which is called again on every
      // injection. A change to how the tracker is built belongs there, not in the singleton
      // providers.
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      // The app navigator is injected last, but none of these calls reads another's result. The
      // order only keeps the six methods easy to compare line by line.
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      // Returns the same object it was given, now with its base fields set, so the caller can use
      // the result directly. No new activity is created.
      return instance;
    }

    /**
     * Same 18 base injections as the quote detail screen, applied to BrowseHistoryActivity.
     */
    private BrowseHistoryActivity injectBrowseHistoryActivity2(BrowseHistoryActivity instance) {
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
     * Same 18 base injections, applied to OrderDetailsActivity. No order-specific members are set
     * in this method.
     */
    private OrderDetailsActivity injectOrderDetailsActivity2(OrderDetailsActivity instance) {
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
     * Same 18 base injections, applied to OrderHistoryActivity.
     */
    private OrderHistoryActivity injectOrderHistoryActivity2(OrderHistoryActivity instance) {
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
     * Same 18 base injections, applied to CompareProductsActivity. No product-comparison members
     * are set in this method.
     */
    private CompareProductsActivity injectCompareProductsActivity2(CompareProductsActivity instance) {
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
     * The parameter sits on its own line only because the signature is long. The body matches the
     * other five methods call for call.
     */
    private FeatureUnderMaintenanceActivity injectFeatureUnderMaintenanceActivity2(
        FeatureUnderMaintenanceActivity instance) {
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
