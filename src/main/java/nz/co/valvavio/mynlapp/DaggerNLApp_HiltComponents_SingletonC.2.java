package nz.co.valvavio.mynlapp;

import android.content.SharedPreferences;
import com.google.common.collect.ImmutableSet;
import com.drateza.analytics.Analytics;
import com.drateza.analytics.injection.AnalyticsModule;
import com.drateza.coreui.TwgCoreUiLib;
import com.drateza.coreui.injection.CommonAnalyticsModule;
import com.drateza.coreui.injection.CommonRepositoriesModule;
import com.drateza.coreui.injection.CoreUiModule;
import com.drateza.coreui.injection.DatabasesModule;
import com.drateza.middleware.di.NetworkingModule;
import com.drateza.middleware.services.WarehouseService;
import com.drateza.middleware.services.WarehouseTokenizeService;
import com.drateza.middleware.session.AppSession;
import com.synovo.common.rx.SchedulerProvider;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.Set;

import javax.inject.Provider;
import nz.co.valvavio.mynlapp.di.AppModule;
import nz.co.valvavio.mynlapp.di.DatabaseModule;
import nz.co.valvavio.mynlapp.di.ManagersModule;
import nz.co.valvavio.mynlapp.di.NetworkingModules;
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager;
import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager;
import nz.co.valvavio.mynlapp.managers.LoginManager;
import nz.co.valvavio.mynlapp.receivers.WishlistNowForLessNotificationDismissedReceiver;
import nz.co.valvavio.mynlapp.receivers.WishlistNowForLessNotificationDismissedReceiver_MembersInjector;

/*
 * Application-wide dependency graph: the singleton component with its
 * provider fields, their initialisation and the member injection methods.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC {

  /**
   * The one application-wide component. Every provider field below is set once in initialize and
   * then only read, so every injection target shares the same instances for as long as this
   * component lives.
   */
  private static final class SingletonCImpl extends NLApp_HiltComponents.SingletonC {
    /**
     * This self-reference is handed to every SwitchingProvider and child builder so they can reach
     * the sibling provider fields of this one component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The fields use the raw Provider type, so get() returns Object and every read site must cast
     * to the expected type.
     */
    private Provider provideFirebaseAnalyticsProvider;

    private Provider provideGoogleAnalyticsProvider;

    private Provider provideSalesForceAnalyticsProvider;

    private Provider provideAppsFlyerAnalyticsProvider;

    private Provider provideAdobeCdpProvider;

    private Provider provideGbTrackerAnalyticsProvider;

    private Provider provideAnalyticsProvider;

    private Provider provideSharedPrefProvider;

    private Provider tokenManagerProvider;

    private Provider credentialManagerProvider;

    private Provider appSessionProvider;

    private Provider userManagerProvider;

    private Provider provideLoginManagerProvider;

    private Provider provideIntentProvider;

    private Provider provideSalesForceMarketingCloudManagerProvider;

    private Provider provideWeldeVexManagerProvider;

    private Provider providesLoggingInterceptorProvider;

    private Provider provideLogManagerProvider;

    private Provider provideTwgHttpLoggingInterceptorProvider;

    private Provider networkConnectionInterceptorProvider;

    private Provider commonHeaderInterceptorProvider;

    private Provider provideWarehouseAppOkHttpClientProvider;

    private Provider provideWarehouseServiceProvider;

    private Provider provideConfigManagerProvider;

    private Provider provideInterceptorOkHttpClientProvider;

    private Provider tokenInterceptorProvider;

    private Provider provideWarehouseAppOkHttpClientTokenizeProvider;

    private Provider provideWarehouseTokenizeServiceProvider;

    private Provider wishlistRepositoryProvider;

    private Provider provideWarehouseDatabaseProvider;

    private Provider provideProductDaoProvider;

    private Provider provideProductToBeComparedDaoProvider;

    private Provider provideProductInWishlistDaoProvider;

    private Provider rankedItemRepositoryProvider;

    private Provider provideMiddlewareApiProvider;

    private Provider provideOrderHistoryRepositoryProvider;

    private Provider provideAnalyticsHubProvider;

    private Provider provideAppConfigServiceProvider;

    private Provider wishlistBackgroundPullWorker_AssistedFactoryProvider;

    private Provider provideCoreUiLibProvider;

    private Provider provideCoreUiConfigurationProvider;

    private Provider provideSchedulerProvider;

    private Provider provideResourceManagerProvider;

    private Provider providesLogoutManagerProvider;

    private Provider provideCheckoutStateManagerProvider;

    private Provider storeManagerProvider;

    private Provider browseRepositoryProvider;

    private Provider provideCartManagerProvider;

    private Provider provideAppNavigatorProvider;

    private Provider provideGooglePlayReviewManagerProvider;

    private Provider provideAppReviewManagerProvider;

    private Provider storeFinderStoresRepositoryProvider;

    private Provider bindStoreFinderStoresRepository$stores_releaseProvider;

    private Provider provideWeldeVexApiProvider;

    private Provider provideProductRepositoryProvider;

    private Provider provideWeldeVexRepositoryProvider;

    private Provider provideCoroutineContextProvider;

    private Provider provideBrowseRepositoryProvider;

    private Provider provideProductListTrackerProvider;

    private Provider addressRepositoryProvider;

    private Provider checkoutRepositoryProvider;

    private Provider provideConfigProvider;

    private Provider provideCartInfoProvider;

    private Provider provideIdentityMapJsonAdapter$account_releaseProvider;

    private Provider sharedPreferencesAccountSettingsRepositoryProvider;

    private Provider provideBandRepositoryProvider;

    private Provider provideProductHistoryDatabaseProvider;

    private Provider provideProductHistoryDaoProvider;

    private Provider provideProductHistoryRepositoryProvider;

    private Provider provideDealsApiProvider;

    private Provider provideDealsRepositoryProvider;

    private Provider productRepositoryProvider;

    private Provider loggedInUserTasksProvider;

    private Provider guestUserTasksProvider;

    private Provider productListRepositoryProvider;

    private Provider weldeVexRepositoryProvider;

    private Provider userRepositoryProvider;

    private Provider provideLoyaltyRepositoryProvider;

    private Provider customHtmlContentRepositoryProvider;

    private Provider provideMyQuotesDaoProvider;

    private Provider myQuotesRepositoryProvider;

    private Provider provideExternalServicesProvider;

    private Provider zipRepositoryProvider;

    private Provider flixMediaRepositoryProvider;

    private Provider stockAndShipmentInfoRepositoryProvider;

    private Provider scanRepositoryProvider;

    private Provider searchRepositoryProvider;

    private Provider provideSearchSuburbRepositoryProvider;

    private Provider provideWishListDatabaseProvider;

    private Provider provideWishListDaoProvider;

    private Provider provideWishlistRepositoryV2Provider;

    /**
     * Builds every provider lazily: wrapping them creates no dependency yet, and a binding is
     * built only when its get() is first called. The ids are not assigned in field order. For
     * example, id 0 is wired after ids 1 to 6, id 7 after ids 8 to 12, and id 18 after ids 19 to
     * 23. Moving a line therefore leaves every id unchanged, but each id must stay paired with its
     * own field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AnalyticsModule analyticsModuleParam,
        final AppModule appModuleParam, final ApplicationContextModule applicationContextModuleParam,
        final CommonAnalyticsModule commonAnalyticsModuleParam,
        final CommonRepositoriesModule commonRepositoriesModuleParam,
        final CoreUiModule coreUiModuleParam, final DatabaseModule databaseModuleParam,
        final DatabasesModule databasesModuleParam, final ManagersModule managersModuleParam,
        final NetworkingModule networkingModuleParam,
        final NetworkingModules networkingModulesParam) {
      // DoubleCheck makes the binding a singleton. The first get() builds it under a lock, and
      // every later call returns that same object, even under concurrent first access.
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 1));
      this.provideGoogleAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 2));
      this.provideSalesForceAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 3));
      this.provideAppsFlyerAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 4));
      this.provideAdobeCdpProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 5));
      this.provideGbTrackerAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 6));
      // Id 0 is wired here, after ids 1 to 6. An id is only a dispatch key, not a position in the
      // setup order.
      this.provideAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 0));
      this.provideSharedPrefProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 8));
      this.tokenManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 11));
      this.credentialManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 12));
      this.appSessionProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 10));
      this.userManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 9));
      this.provideLoginManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 7));
      this.provideIntentProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 14));
      this.provideSalesForceMarketingCloudManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 13));
      this.provideWeldeVexManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 15));
      this.providesLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 19));
      this.provideLogManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 21));
      this.provideTwgHttpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 20));
      this.networkConnectionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 22));
      this.commonHeaderInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 23));
      this.provideWarehouseAppOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 18));
      this.provideWarehouseServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 17));
      this.provideConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 16));
      this.provideInterceptorOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 27));
      this.tokenInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 26));
      this.provideWarehouseAppOkHttpClientTokenizeProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 25));
      this.provideWarehouseTokenizeServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 24));
      this.wishlistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 29));
      this.provideWarehouseDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 31));
      this.provideProductDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 30));
      this.provideProductToBeComparedDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 32));
      this.provideProductInWishlistDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 33));
      this.rankedItemRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 34));
      this.provideMiddlewareApiProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 36));
      this.provideOrderHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 35));
      this.provideAnalyticsHubProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 37));
      this.provideAppConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 38));
      // SingleCheck caches the first result but takes no lock. Two threads racing on the first
      // get() may each build a factory, and either one may end up cached. Every other binding here
      // uses DoubleCheck.
      this.wishlistBackgroundPullWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider(singletonCImpl, 28));
      this.provideCoreUiConfigurationProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 40));
      this.provideCoreUiLibProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 39));
      this.provideSchedulerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 41));
      this.provideResourceManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 42));
      this.provideCheckoutStateManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 44));
      this.providesLogoutManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 43));
      this.storeManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 45));
      this.browseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 46));
      this.provideCartManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 47));
      this.provideAppNavigatorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 48));
      this.provideGooglePlayReviewManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 50));
      this.provideAppReviewManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 49));
      // This binding is left unwrapped, so each direct get() on this field builds a new object.
      this.storeFinderStoresRepositoryProvider = new SwitchingProvider(singletonCImpl, 51);
      // The bind alias wraps the unscoped provider above. Only access through this field is cached
      // as a singleton; the field above still creates fresh objects.
      this.bindStoreFinderStoresRepository$stores_releaseProvider = DoubleCheck.provider(storeFinderStoresRepositoryProvider);
      this.provideWeldeVexApiProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 53));
      this.provideProductRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 54));
      this.provideWeldeVexRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 52));
      this.provideCoroutineContextProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 55));
      this.provideBrowseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 57));
      this.provideProductListTrackerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 56));
      this.addressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 58));
      this.checkoutRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 59));
      this.provideConfigProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 60));
      this.provideCartInfoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 61));
      this.provideIdentityMapJsonAdapter$account_releaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 63));
      this.sharedPreferencesAccountSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 62));
      this.provideBandRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 64));
      this.provideProductHistoryDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 67));
      this.provideProductHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 66));
      this.provideProductHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 65));
      this.provideDealsApiProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 69));
      this.provideDealsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 68));
      this.productRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 70));
      this.loggedInUserTasksProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 71));
      this.guestUserTasksProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 72));
      this.productListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 73));
      this.weldeVexRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 74));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 75));
      this.provideLoyaltyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 76));
      this.customHtmlContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 77));
      this.provideMyQuotesDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 79));
      this.myQuotesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 78));
      this.provideExternalServicesProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 81));
      this.zipRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 80));
      this.flixMediaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 82));
      this.stockAndShipmentInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 83));
      this.scanRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 84));
      this.searchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 85));
      this.provideSearchSuburbRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 86));
      this.provideWishListDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 89));
      this.provideWishListDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 88));
      this.provideWishlistRepositoryV2Provider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 87));
    }

    /**
     * Nothing in this graph contributes to this multibound set, so it is always empty here and no
     * override of the flag is supplied.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * A new builder is returned on every call. Each retained component built from it is a child of
     * this one, and it resolves singleton bindings through the shared reference.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * The delegate returns the instance for chaining; this override discards it because the caller
     * already holds the object.
     */
    @Override
    public void injectNLApp(NLApp nLApp) {
      injectNLApp2(nLApp);
    }

    @Override
    public void injectWishlistNowForLessNotificationDismissedReceiver(
        WishlistNowForLessNotificationDismissedReceiver wishlistNowForLessNotificationDismissedReceiver) {
      injectWishlistNowForLessNotificationDismissedReceiver2(wishlistNowForLessNotificationDismissedReceiver);
    }

    /**
     * This exposes the same cached instance that is injected into the application. Callers never
     * get a second copy.
     */
    @Override
    public SharedPreferences getSharedPreferences() {
      return (SharedPreferences) provideSharedPrefProvider.get();
    }

    /**
     * This returns the singleton that is also injected into the application, so both paths see one
     * manager.
     */
    @Override
    public SalesForceMarketingCloudManager getSalesForceMarketingCloudManager() {
      return (SalesForceMarketingCloudManager) provideSalesForceMarketingCloudManagerProvider.get();
    }

    /**
     * Member injection for the application object. Each get() below may be the first use of its
     * binding and so build it on the spot, together with everything it depends on. The first call
     * therefore pays for most of the graph's setup. A wrong id mapping shows up here as a
     * ClassCastException on the cast, not at wiring time.
     */
    private NLApp injectNLApp2(NLApp instance) {
      NLApp_MembersInjector.injectLoginManager(instance, (LoginManager) provideLoginManagerProvider.get());
      NLApp_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) provideSalesForceMarketingCloudManagerProvider.get());
      NLApp_MembersInjector.injectMWeldeVexManager(instance, (WeldeVexManager) provideWeldeVexManagerProvider.get());
      // Unlike the neighbouring lines, this value comes from a factory method rather than a cached
      // provider field.
      NLApp_MembersInjector.injectAdobeExperiencePlatformManager(instance, adobeExperiencePlatformManager());
      NLApp_MembersInjector.injectConfigManager(instance, (ConfigManager) provideConfigManagerProvider.get());
      NLApp_MembersInjector.injectWarehouseService(instance, (WarehouseService) provideWarehouseServiceProvider.get());
      NLApp_MembersInjector.injectWarehouseTokenizeService(instance, (WarehouseTokenizeService) provideWarehouseTokenizeServiceProvider.get());
      NLApp_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) provideSharedPrefProvider.get());
      // The worker factory also comes from a method instead of a stored provider, so it is
      // produced anew on each injection.
      NLApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      NLApp_MembersInjector.injectAppSession(instance, (AppSession) appSessionProvider.get());
      NLApp_MembersInjector.injectCoreUiLib(instance, (TwgCoreUiLib) provideCoreUiLibProvider.get());
      NLApp_MembersInjector.injectMAnalytics(instance, (AnalyticsHub) provideAnalyticsHubProvider.get());
      // Two analytics members are injected: this one from the generic provider and the one above
      // from the hub provider. They are separate bindings with separate instances.
      NLApp_MembersInjector.injectAnalytics(instance, (Analytics) provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * A broadcast receiver gets a fresh object on each broadcast, so this runs every time one is
     * delivered. The repository comes from a method rather than a cached field and can therefore
     * differ per call. The scheduler is the shared singleton.
     */
    private WishlistNowForLessNotificationDismissedReceiver injectWishlistNowForLessNotificationDismissedReceiver2(
        WishlistNowForLessNotificationDismissedReceiver instance) {
      WishlistNowForLessNotificationDismissedReceiver_MembersInjector.injectLocalProductRepository(instance, localProductRepository());
      WishlistNowForLessNotificationDismissedReceiver_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) provideSchedulerProvider.get());
      return instance;
    }

    /**
     * A single class serves every binding in this component, dispatching on id instead of needing
     * one class per binding. Scoping is added outside it by the DoubleCheck or SingleCheck
     * wrappers. When used bare, as with id 51, it caches nothing.
     */
    private static final class SwitchingProvider implements Provider {
      private final SingletonCImpl singletonCImpl;

      /**
       * The id is fixed at construction. It must match an entry in the dispatch and be paired with
       * the field it was created for, since nothing else ties the two together.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

    }
  }
}
