package nz.co.valvavio.mynlapp;

import android.content.SharedPreferences;
import com.drateza.analytics.Analytics;
import com.drateza.middleware.session.AppSession;
import com.synovo.common.logging.LogManager;
import com.synovo.common.rx.SchedulerProvider;
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager;
import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager;
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;
import nz.co.valvavio.mynlapp.managers.LoginManager;
import nz.co.valvavio.mynlapp.managers.LogoutManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;
import nz.co.valvavio.mynlapp.repository.BrowseRepository;
import nz.co.valvavio.mynlapp.screens.rating.AddReviewActivity;
import nz.co.valvavio.mynlapp.screens.rating.ReviewSubmitted;
import nz.co.valvavio.mynlapp.screens.rating.ReviewsActivity;
import nz.co.valvavio.mynlapp.screens.savedcards.SavedCardActivity;
import nz.co.valvavio.mynlapp.screens.scan.ScanLandingActivity;
import nz.co.valvavio.mynlapp.screens.scan.ScannerActivity;
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity_MembersInjector;
import nz.co.valvavio.mynlapp.shared.AppNavigator;
import nz.co.valvavio.mynlapp.shared.CartManager;
import nz.co.valvavio.mynlapp.utils.ResourceManager;

/**
 * Generated Hilt component. The activity-level injection helpers push the
 * singleton's dependencies into the individual screens.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC  {
  // Activity implementation
  private static final class ActivityCImpl extends NLApp_HiltComponents.ActivityC {
    /**
     * Every dependency handed to the screens below comes from this singleton component except the
     * product list tracker. All activities built here therefore draw from the same singleton
     * providers.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Fills the base-activity fields of an AddReviewActivity and returns the same instance it was
     * given. The eighteen injector calls are repeated verbatim in the five methods below. A field
     * added to or removed from the base activity has to be mirrored in all six, or the other
     * screens keep the old set.
     */
    private AddReviewActivity injectAddReviewActivity2(AddReviewActivity instance) {
      // Each get() runs at its place in this sequence. A provider that builds its value lazily
      // does so during this call, in the order listed. If one throws, the fields injected before
      // it stay set and the ones after it are never assigned.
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
      // This is the only value taken from a method of this activity component rather than from
      // singletonCImpl. It is looked up once per injection call instead of through a shared
      // singleton provider.
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      // The argument itself is returned, not a copy, so the caller can inject and keep using the
      // activity in one expression.
      return instance;
    }

    /**
     * Same base-activity injection as for AddReviewActivity, applied to ReviewSubmitted with the
     * same eighteen values in the same order. Only the parameter type differs.
     */
    private ReviewSubmitted injectReviewSubmitted2(ReviewSubmitted instance) {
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
     * Same eighteen base-activity values, in the same order, injected into a ReviewsActivity. Keep
     * this list in step with the other five methods.
     */
    private ReviewsActivity injectReviewsActivity2(ReviewsActivity instance) {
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
     * Same base-activity injection for SavedCardActivity. Nothing specific to saved cards is
     * supplied here, only the shared base-activity fields.
     */
    private SavedCardActivity injectSavedCardActivity2(SavedCardActivity instance) {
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
     * Same base-activity injection for ScanLandingActivity, in the same order as the other
     * screens. Only the base-activity fields are set here.
     */
    private ScanLandingActivity injectScanLandingActivity2(ScanLandingActivity instance) {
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
     * Same base-activity injection for ScannerActivity, matching the other five methods call for
     * call.
     */
    private ScannerActivity injectScannerActivity2(ScannerActivity instance) {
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
