package nz.co.valvavio.mynlapp;

import nz.co.valvavio.mynlapp.screens.checkout.SuccessfulPurchaseActivity;
import nz.co.valvavio.mynlapp.screens.login.LoginActivity;
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.ImportQuoteActivity;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.MyQuotesActivity;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.QuoteCheckoutActivity;
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity_MembersInjector;

/**
 * Abstract, so it cannot be instantiated directly. It serves only as the enclosing type for the
 * nested component classes such as ActivityCImpl.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC {
  // Activity-scoped component: fills the base activity's injected members from the singleton component's providers.
  private static final class ActivityCImpl extends NLApp_HiltComponents.ActivityC {
    /**
     * Parent component that owns every provider read below. It is final, so all inject methods on
     * one ActivityCImpl draw from the same singleton component for its whole life.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Sets the eighteen base-activity members on the given SuccessfulPurchaseActivity and returns
     * that same object, so a caller can inject and use it in one expression. Each provider's get()
     * runs here, when the activity is handed in, and not when the component is built. A member
     * added to the base activity needs a matching line here and in each of the five methods below.
     * Without it, that activity type keeps the field unset.
     */
    private SuccessfulPurchaseActivity injectSuccessfulPurchaseActivity2(
        SuccessfulPurchaseActivity instance) {
      // Members are assigned one after another in this fixed order. If any get() throws, the
      // members above it are already set and the ones below are not, so the activity is left
      // partly injected. Keep the order the same across the six methods so a failure leaves every
      // activity type in the same state.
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
      // The product list tracker is the only member taken from this activity component and not
      // from a singletonCImpl provider. Its lifetime therefore follows this component, not the
      // singleton one. Keep this source the same in all six inject methods so every activity type
      // gets the tracker the same way.
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      // Returns the argument itself, not a copy, so the reference passed in and the one returned
      // are the same activity.
      return instance;
    }

    /**
     * Same eighteen members, same sources and same order as for SuccessfulPurchaseActivity; only
     * the parameter and return type differ. A change to one method's list should be made to all
     * six.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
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
     * Same member list and order as the other inject methods. MasterContentActivity receives the
     * same singleton-provided instances that the other activities get from the same providers.
     */
    private MasterContentActivity injectMasterContentActivity2(MasterContentActivity instance) {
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
     * Same member list and order as the other inject methods, applied to ImportQuoteActivity. The
     * product list tracker again comes from this component, not from singletonCImpl.
     */
    private ImportQuoteActivity injectImportQuoteActivity2(ImportQuoteActivity instance) {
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
     * Same member list and order as the other inject methods, applied to MyQuotesActivity. The
     * object passed in is the one returned.
     */
    private MyQuotesActivity injectMyQuotesActivity2(MyQuotesActivity instance) {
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
     * Same member list and order as the other inject methods, applied to QuoteCheckoutActivity. A
     * provider failure part way through leaves this activity with only the members above the
     * failing line set.
     */
    private QuoteCheckoutActivity injectQuoteCheckoutActivity2(QuoteCheckoutActivity instance) {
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
