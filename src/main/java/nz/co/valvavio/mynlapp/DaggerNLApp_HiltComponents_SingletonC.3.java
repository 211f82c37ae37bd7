package nz.co.valvavio.mynlapp;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

import com.weldevex.dyapi.DYApi;
import com.google.android.play.core.review.ReviewManager;
import com.drateza.analytics.Analytics;
import com.drateza.analytics.adobe.AepAnalytics;
import com.drateza.analytics.appsflyer.AppsFlyerAnalytics;
import com.drateza.analytics.firebase.FirebaseAnalytics;
import com.drateza.analytics.google.GoogleAnalytics;
import com.drateza.analytics.groupBy.GroupByAnalytics;
import com.drateza.analytics.injection.AnalyticsModule;
import com.drateza.analytics.injection.AnalyticsModule_ProvideAdobeCdpFactory;
import com.drateza.analytics.injection.AnalyticsModule_ProvideAnalyticsFactory;
import com.drateza.analytics.injection.AnalyticsModule_ProvideAppsFlyerAnalyticsFactory;
import com.drateza.analytics.injection.AnalyticsModule_ProvideWeldeVexApiFactory;
import com.drateza.analytics.injection.AnalyticsModule_ProvideFirebaseAnalyticsFactory;
import com.drateza.analytics.injection.AnalyticsModule_ProvideGbTrackerAnalyticsFactory;
import com.drateza.analytics.injection.AnalyticsModule_ProvideGoogleAnalyticsFactory;
import com.drateza.analytics.injection.AnalyticsModule_ProvideSalesForceAnalyticsFactory;
import com.drateza.analytics.salesforce.SalesForceAnalytics;
import com.drateza.coreui.CoreUiConfiguration;
import com.drateza.coreui.TwgCoreUiLib;
import com.drateza.coreui.database.producthistory.ProductHistoryDao;
import com.drateza.coreui.database.producthistory.ProductHistoryDatabase;
import com.drateza.coreui.database.wishlist.WishlistDao;
import com.drateza.coreui.database.wishlist.WishlistDatabase;
import com.drateza.coreui.injection.CommonAnalyticsModule;
import com.drateza.coreui.injection.CommonAnalyticsModule_ProvideProductListTrackerFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideBandRepositoryFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideBrowseRepositoryFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideDealsRepositoryFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideWeldeVexRepositoryFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideLoyaltyRepositoryFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideOrderHistoryRepositoryFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideProductHistoryRepositoryFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideProductRepositoryFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideSearchSuburbRepositoryFactory;
import com.drateza.coreui.injection.CommonRepositoriesModule_ProvideWishlistRepositoryV2Factory;
import com.drateza.coreui.injection.CoreUiModule;
import com.drateza.coreui.injection.CoreUiModule_ProvideCoreUiLibFactory;
import com.drateza.coreui.injection.DatabasesModule;
import com.drateza.coreui.injection.DatabasesModule_ProvideProductHistoryDaoFactory;
import com.drateza.coreui.injection.DatabasesModule_ProvideProductHistoryDatabaseFactory;
import com.drateza.coreui.injection.DatabasesModule_ProvideWishListDaoFactory;
import com.drateza.coreui.injection.DatabasesModule_ProvideWishListDatabaseFactory;
import com.drateza.coreui.repositories.OrderHistoryRepository;
import com.drateza.coreui.repositories.ProductRepository;
import com.drateza.feature.addresses.data.AddressRepository;
import com.drateza.middleware.di.NetworkingModule;
import com.drateza.middleware.di.NetworkingModule_ProvideCoroutineContextProviderFactory;
import com.drateza.middleware.manager.CredentialManager;
import com.drateza.middleware.manager.TokenManager;
import com.drateza.middleware.services.MiddlewareApi;
import com.drateza.middleware.services.WarehouseService;
import com.drateza.middleware.services.WarehouseTokenizeService;
import com.drateza.middleware.session.AppSession;
import com.synovo.account.data.AccountDataModule_Companion_ProvideIdentityMapJsonAdapter$account_releaseFactory;
import com.synovo.account.data.SharedPreferencesAccountSettingsRepository;
import com.synovo.common.logging.LogManager;
import com.synovo.common.rx.SchedulerProvider;
import com.synovo.stores.data.StoreFinderStoresRepository;
import com.synovo.stores.data.StoresMapper;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import javax.inject.Provider;
import nz.co.valvavio.mynlapp.db.MyQuotesDao;
import nz.co.valvavio.mynlapp.db.WarehouseDatabase;
import nz.co.valvavio.mynlapp.di.AppModule;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideAnalyticsHubFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideAppNavigatorFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideCoreUiConfigurationFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideIntentProviderFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideSchedulerProviderFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideSharedPrefFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideMyQuotesDaoFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideProductDaoFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideProductInWishlistDaoFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideProductToBeComparedDaoFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideWarehouseDatabaseFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideAppReviewManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideCartInfoProviderFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideCartManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideCheckoutStateManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideConfigFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideConfigManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideWeldeVexManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideGooglePlayReviewManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideLogManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideLoginManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideResourceManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvideSalesForceMarketingCloudManagerFactory;
import nz.co.valvavio.mynlapp.di.ManagersModule_ProvidesLogoutManagerFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideAppConfigServiceFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideDealsApiFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideExternalServicesFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideInterceptorOkHttpClientFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideMiddlewareApiFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideTwgHttpLoggingInterceptorFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideWarehouseAppOkHttpClientFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideWarehouseAppOkHttpClientTokenizeFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideWarehouseServiceFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvideWarehouseTokenizeServiceFactory;
import nz.co.valvavio.mynlapp.di.NetworkingModules_ProvidesLoggingInterceptorFactory;
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager;
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager;
import nz.co.valvavio.mynlapp.managers.LoginManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;
import nz.co.valvavio.mynlapp.networking.AppConfigService;
import nz.co.valvavio.mynlapp.networking.CommonHeaderInterceptor;
import nz.co.valvavio.mynlapp.networking.ExternalServices;
import nz.co.valvavio.mynlapp.networking.NetworkConnectionInterceptor;
import nz.co.valvavio.mynlapp.networking.TokenInterceptor;
import nz.co.valvavio.mynlapp.networking.TwgHttpLoggingInterceptor;
import nz.co.valvavio.mynlapp.repository.BrowseRepository;
import nz.co.valvavio.mynlapp.repository.CheckoutRepository;
import nz.co.valvavio.mynlapp.repository.CustomHtmlContentRepository;
import nz.co.valvavio.mynlapp.repository.WeldeVexRepository;
import nz.co.valvavio.mynlapp.repository.FlixMediaRepository;
import nz.co.valvavio.mynlapp.repository.ProductListRepository;
import nz.co.valvavio.mynlapp.repository.RankedItemRepository;
import nz.co.valvavio.mynlapp.repository.ScanRepository;
import nz.co.valvavio.mynlapp.repository.SearchRepository;
import nz.co.valvavio.mynlapp.repository.StockAndShipmentInfoRepository;
import nz.co.valvavio.mynlapp.repository.UserRepository;
import nz.co.valvavio.mynlapp.repository.WishlistRepository;
import nz.co.valvavio.mynlapp.repository.ZipRepository;
import nz.co.valvavio.mynlapp.screens.checkout.GuestUserTasks;
import nz.co.valvavio.mynlapp.screens.checkout.LoggedInUserTasks;
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesRepository;
import nz.co.valvavio.mynlapp.shared.CartManager;
import nz.co.valvavio.mynlapp.shared.IntentProvider;
import nz.co.valvavio.mynlapp.workers.WishlistBackgroundPullWorker;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Outer holder for the singleton-scope dependency graph. All wiring lives in the nested
 * SingletonCImpl and its SwitchingProvider.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC {

  /**
   * Needed because every provider field is a raw Provider, so each value read from it is cast back
   * to its type at the point of use.
   */
  @SuppressWarnings("unchecked")
  private static final class SingletonCImpl extends NLApp_HiltComponents.SingletonC {
    /**
     * The Provider fields are not final. Each must be assigned before any get() that reads it
     * runs, or that read throws NullPointerException. Because fields are read only inside get(),
     * the order of the cases below puts no order on assignment.
     */
    private Provider appSessionProvider;

    private Provider checkoutRepositoryProvider;

    private Provider commonHeaderInterceptorProvider;

    private Provider credentialManagerProvider;

    private Provider networkConnectionInterceptorProvider;

    private Provider provideAdobeCdpProvider;

    private Provider provideAnalyticsHubProvider;

    private Provider provideAnalyticsProvider;

    private Provider provideAppConfigServiceProvider;

    private Provider provideAppsFlyerAnalyticsProvider;

    private Provider provideBrowseRepositoryProvider;

    private Provider provideCartInfoProvider;

    private Provider provideCartManagerProvider;

    private Provider provideCheckoutStateManagerProvider;

    private Provider provideConfigManagerProvider;

    private Provider provideCoreUiConfigurationProvider;

    private Provider provideCoreUiLibProvider;

    private Provider provideCoroutineContextProvider;

    private Provider provideDealsApiProvider;

    private Provider provideWeldeVexApiProvider;

    private Provider provideWeldeVexManagerProvider;

    private Provider provideExternalServicesProvider;

    private Provider provideFirebaseAnalyticsProvider;

    private Provider provideGbTrackerAnalyticsProvider;

    private Provider provideGoogleAnalyticsProvider;

    private Provider provideGooglePlayReviewManagerProvider;

    private Provider provideIntentProvider;

    private Provider provideInterceptorOkHttpClientProvider;

    private Provider provideLogManagerProvider;

    private Provider provideLoginManagerProvider;

    private Provider provideMiddlewareApiProvider;

    private Provider provideMyQuotesDaoProvider;

    private Provider provideOrderHistoryRepositoryProvider;

    private Provider provideProductHistoryDaoProvider;

    private Provider provideProductHistoryDatabaseProvider;

    private Provider provideProductRepositoryProvider;

    private Provider provideSalesForceAnalyticsProvider;

    private Provider provideSchedulerProvider;

    private Provider provideSharedPrefProvider;

    private Provider provideTwgHttpLoggingInterceptorProvider;

    private Provider provideWarehouseAppOkHttpClientProvider;

    private Provider provideWarehouseAppOkHttpClientTokenizeProvider;

    private Provider provideWarehouseDatabaseProvider;

    private Provider provideWarehouseServiceProvider;

    private Provider provideWarehouseTokenizeServiceProvider;

    private Provider provideWishListDaoProvider;

    private Provider provideWishListDatabaseProvider;

    private Provider providesLoggingInterceptorProvider;

    private Provider rankedItemRepositoryProvider;

    private Provider storeManagerProvider;

    private Provider tokenInterceptorProvider;

    private Provider tokenManagerProvider;

    private Provider userManagerProvider;

    private Provider wishlistRepositoryProvider;

    /**
     * Module instances are final, so every binding from the same module uses the same module
     * object for the life of this graph.
     */
    private final AnalyticsModule analyticsModule;

    private final CommonAnalyticsModule commonAnalyticsModule;

    private final CommonRepositoriesModule commonRepositoriesModule;

    private final CoreUiModule coreUiModule;

    private final DatabaseModule databaseModule;

    private final DatabasesModule databasesModule;

    private final NetworkingModule networkingModule;

    private final NetworkingModules networkingModules;

    private final AppModule appModule;

    private final ManagersModule managersModule;

    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to each SwitchingProvider so it can reach the module fields and the sibling provider
     * fields of this same graph.
     */
    private final SingletonCImpl singletonCImpl = this;

    // Creates the dependency that belongs to its id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      /**
       * Stores the owning graph and the id. Nothing is built until get() is called.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * The cast to T is unchecked. The real type is fixed only by which id the provider was
       * created with.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Case numbers carry no order of construction. A case may read providers whose ids are
        // higher or lower than its own.
        switch (id) {
          // Reading Analytics first reads all six tracker providers. A failure in any one of them
          // surfaces here.
          case 0: // com.drateza.analytics.Analytics 
          return (T) AnalyticsModule_ProvideAnalyticsFactory.provideAnalytics(singletonCImpl.analyticsModule, (FirebaseAnalytics) singletonCImpl.provideFirebaseAnalyticsProvider.get(), (GoogleAnalytics) singletonCImpl.provideGoogleAnalyticsProvider.get(), (SalesForceAnalytics) singletonCImpl.provideSalesForceAnalyticsProvider.get(), (AppsFlyerAnalytics) singletonCImpl.provideAppsFlyerAnalyticsProvider.get(), (AepAnalytics) singletonCImpl.provideAdobeCdpProvider.get(), (GroupByAnalytics) singletonCImpl.provideGbTrackerAnalyticsProvider.get());

          case 1: // com.drateza.analytics.firebase.FirebaseAnalytics 
          return (T) AnalyticsModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(singletonCImpl.analyticsModule);

          case 2: // com.drateza.analytics.google.GoogleAnalytics 
          // The application context is fetched straight from the context module on each call, not
          // through a provider field. Several cases below do the same.
          return (T) AnalyticsModule_ProvideGoogleAnalyticsFactory.provideGoogleAnalytics(singletonCImpl.analyticsModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // com.drateza.analytics.salesforce.SalesForceAnalytics 
          return (T) AnalyticsModule_ProvideSalesForceAnalyticsFactory.provideSalesForceAnalytics(singletonCImpl.analyticsModule);

          case 4: // com.drateza.analytics.appsflyer.AppsFlyerAnalytics 
          return (T) AnalyticsModule_ProvideAppsFlyerAnalyticsFactory.provideAppsFlyerAnalytics(singletonCImpl.analyticsModule);

          case 5: // com.drateza.analytics.adobe.AepAnalytics 
          return (T) AnalyticsModule_ProvideAdobeCdpFactory.provideAdobeCdp(singletonCImpl.analyticsModule);

          case 6: // com.drateza.analytics.groupBy.GroupByAnalytics 
          return (T) AnalyticsModule_ProvideGbTrackerAnalyticsFactory.provideGbTrackerAnalytics(singletonCImpl.analyticsModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // LoginManager takes no networking dependency. TokenInterceptor in case 26 can depend on
          // it without creating a cycle back through the HTTP clients.
          case 7: // nz.co.valvavio.mynlapp.managers.LoginManager 
          return (T) ManagersModule_ProvideLoginManagerFactory.provideLoginManager(singletonCImpl.managersModule, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          // Every case that takes SharedPreferences reads it through this one provider field. That
          // includes the credential, user, cart, checkout-state and wishlist bindings.
          case 8: // android.content.SharedPreferences 
          return (T) AppModule_ProvideSharedPrefFactory.provideSharedPref(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 9: // nz.co.valvavio.mynlapp.managers.impl.UserManager 
          return (T) new UserManager((SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          // AppSession is read through a single provider field by the interceptors, the managers
          // and several repositories. They all receive whatever that field returns.
          case 10: // com.drateza.middleware.session.AppSession 
          return (T) new AppSession((TokenManager) singletonCImpl.tokenManagerProvider.get(), (CredentialManager) singletonCImpl.credentialManagerProvider.get());

          case 11: // com.drateza.middleware.manager.TokenManager 
          return (T) new TokenManager();

          // Credentials depend on SharedPreferences. Building AppSession therefore also pulls in
          // SharedPreferences through case 8.
          case 12: // com.drateza.middleware.manager.CredentialManager 
          return (T) new CredentialManager((SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());

          case 13:
          return (T) ManagersModule_ProvideSalesForceMarketingCloudManagerFactory.provideSalesForceMarketingCloudManager(singletonCImpl.managersModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (IntentProvider) singletonCImpl.provideIntentProvider.get());

          case 14: // nz.co.valvavio.mynlapp.shared.IntentProvider 
          return (T) AppModule_ProvideIntentProviderFactory.provideIntentProvider(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (Analytics) singletonCImpl.provideAnalyticsProvider.get());

          case 15: // nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager 
          return (T) ManagersModule_ProvideWeldeVexManagerFactory.provideWeldeVexManager(singletonCImpl.managersModule);

          case 16:
          return (T) ManagersModule_ProvideConfigManagerFactory.provideConfigManager(singletonCImpl.managersModule, (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());

          // WarehouseService is bound to the client from case 18, which is given no
          // TokenInterceptor.
          case 17: // com.drateza.middleware.services.WarehouseService 
          return (T) NetworkingModules_ProvideWarehouseServiceFactory.provideWarehouseService(singletonCImpl.networkingModules, (OkHttpClient) singletonCImpl.provideWarehouseAppOkHttpClientProvider.get());

          // First of three OkHttpClient bindings. They share a type and differ only by id and by
          // the provider field they sit behind, so taking the wrong field silently gives the wrong
          // client. Arguments are positional and match the factory's parameter order, which
          // differs between the three.
          case 18: // okhttp3.OkHttpClient 
          return (T) NetworkingModules_ProvideWarehouseAppOkHttpClientFactory.provideWarehouseAppOkHttpClient(singletonCImpl.networkingModules, (HttpLoggingInterceptor) singletonCImpl.providesLoggingInterceptorProvider.get(), (TwgHttpLoggingInterceptor) singletonCImpl.provideTwgHttpLoggingInterceptorProvider.get(), (NetworkConnectionInterceptor) singletonCImpl.networkConnectionInterceptorProvider.get(), (CommonHeaderInterceptor) singletonCImpl.commonHeaderInterceptorProvider.get());

          case 19: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkingModules_ProvidesLoggingInterceptorFactory.providesLoggingInterceptor(singletonCImpl.networkingModules);

          case 20: // nz.co.valvavio.mynlapp.networking.TwgHttpLoggingInterceptor 
          return (T) NetworkingModules_ProvideTwgHttpLoggingInterceptorFactory.provideTwgHttpLoggingInterceptor(singletonCImpl.networkingModules, (LogManager) singletonCImpl.provideLogManagerProvider.get());

          case 21: // com.synovo.common.logging.LogManager 
          return (T) ManagersModule_ProvideLogManagerFactory.provideLogManager(singletonCImpl.managersModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 22: // nz.co.valvavio.mynlapp.networking.NetworkConnectionInterceptor 
          return (T) new NetworkConnectionInterceptor(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 23: // nz.co.valvavio.mynlapp.networking.CommonHeaderInterceptor 
          return (T) new CommonHeaderInterceptor((AppSession) singletonCImpl.appSessionProvider.get());

          // WarehouseTokenizeService uses the client from case 25, the only client here that takes
          // a TokenInterceptor.
          case 24: // com.drateza.middleware.services.WarehouseTokenizeService 
          return (T) NetworkingModules_ProvideWarehouseTokenizeServiceFactory.provideWarehouseTokenizeService(singletonCImpl.networkingModules, (OkHttpClient) singletonCImpl.provideWarehouseAppOkHttpClientTokenizeProvider.get());

          // Second OkHttpClient. It is the only one built with TokenInterceptor. It backs
          // WarehouseTokenizeService (case 24) and MiddlewareApi (case 36).
          case 25: // okhttp3.OkHttpClient 
          return (T) NetworkingModules_ProvideWarehouseAppOkHttpClientTokenizeFactory.provideWarehouseAppOkHttpClientTokenize(singletonCImpl.networkingModules, (HttpLoggingInterceptor) singletonCImpl.providesLoggingInterceptorProvider.get(), (TwgHttpLoggingInterceptor) singletonCImpl.provideTwgHttpLoggingInterceptorProvider.get(), (CommonHeaderInterceptor) singletonCImpl.commonHeaderInterceptorProvider.get(), (TokenInterceptor) singletonCImpl.tokenInterceptorProvider.get(), (NetworkConnectionInterceptor) singletonCImpl.networkConnectionInterceptorProvider.get());

          // TokenInterceptor makes its own calls through the client from case 27, not the one it
          // is installed in.
          case 26: // nz.co.valvavio.mynlapp.networking.TokenInterceptor 
          return (T) new TokenInterceptor((AppSession) singletonCImpl.appSessionProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (OkHttpClient) singletonCImpl.provideInterceptorOkHttpClientProvider.get());

          // Third OkHttpClient. It is given logging and common headers but no TokenInterceptor.
          // Besides TokenInterceptor, UserRepository and FlixMediaRepository use it.
          case 27: // okhttp3.OkHttpClient 
          return (T) NetworkingModules_ProvideInterceptorOkHttpClientFactory.provideInterceptorOkHttpClient(singletonCImpl.networkingModules, (HttpLoggingInterceptor) singletonCImpl.providesLoggingInterceptorProvider.get(), (TwgHttpLoggingInterceptor) singletonCImpl.provideTwgHttpLoggingInterceptorProvider.get(), (CommonHeaderInterceptor) singletonCImpl.commonHeaderInterceptorProvider.get());

          // The factory object is made once per get(). Each create() call then reads every
          // repository and manager again through the provider fields. Context and WorkerParameters
          // come from the caller for each worker.
          case 28: // androidx.hilt.work.WorkerAssistedFactory<nz.co.valvavio.mynlapp.workers.WishlistBackgroundPullWorker> 
          return (T) new WorkerAssistedFactory<WishlistBackgroundPullWorker>() {
            @Override
            public WishlistBackgroundPullWorker create(Context context, WorkerParameters params) {
              // localProductRepository() is a method on the graph, not a provider field, so it is
              // called directly here.
              return new WishlistBackgroundPullWorker(context, params, (WishlistRepository) singletonCImpl.wishlistRepositoryProvider.get(), singletonCImpl.localProductRepository(), (RankedItemRepository) singletonCImpl.rankedItemRepositoryProvider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get(), (AppConfigService) singletonCImpl.provideAppConfigServiceProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());
            }
          };

          // Wishlist calls go through WarehouseTokenizeService, and so through the token-bearing
          // client from case 25.
          case 29: // nz.co.valvavio.mynlapp.repository.WishlistRepository 
          return (T) new WishlistRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());

          // This case and cases 32, 33 and 79 each build a DAO from the WarehouseDatabase returned
          // by case 31's provider field.
          case 30:
          return (T) DatabaseModule_ProvideProductDaoFactory.provideProductDao(singletonCImpl.databaseModule, (WarehouseDatabase) singletonCImpl.provideWarehouseDatabaseProvider.get());

          case 31: // nz.co.valvavio.mynlapp.db.WarehouseDatabase 
          return (T) DatabaseModule_ProvideWarehouseDatabaseFactory.provideWarehouseDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 32:
          return (T) DatabaseModule_ProvideProductToBeComparedDaoFactory.provideProductToBeComparedDao(singletonCImpl.databaseModule, (WarehouseDatabase) singletonCImpl.provideWarehouseDatabaseProvider.get());

          case 33:
          return (T) DatabaseModule_ProvideProductInWishlistDaoFactory.provideProductInWishlistDao(singletonCImpl.databaseModule, (WarehouseDatabase) singletonCImpl.provideWarehouseDatabaseProvider.get());

          case 34: // nz.co.valvavio.mynlapp.repository.RankedItemRepository 
          return (T) new RankedItemRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          case 35: // com.drateza.coreui.repositories.OrderHistoryRepository 
          return (T) CommonRepositoriesModule_ProvideOrderHistoryRepositoryFactory.provideOrderHistoryRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          // MiddlewareApi uses the tokenize client. Every repository built from it goes through
          // TokenInterceptor: cases 35, 54, 57, 64, 65, 76, 86 and 87.
          case 36: // com.drateza.middleware.services.MiddlewareApi 
          return (T) NetworkingModules_ProvideMiddlewareApiFactory.provideMiddlewareApi(singletonCImpl.networkingModules, (OkHttpClient) singletonCImpl.provideWarehouseAppOkHttpClientTokenizeProvider.get());

          case 37: // nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub 
          return (T) AppModule_ProvideAnalyticsHubFactory.provideAnalyticsHub(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (AppSession) singletonCImpl.appSessionProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get());

          // AppConfigService uses the client from case 18, without TokenInterceptor.
          case 38: // nz.co.valvavio.mynlapp.networking.AppConfigService 
          return (T) NetworkingModules_ProvideAppConfigServiceFactory.provideAppConfigService(singletonCImpl.networkingModules, (OkHttpClient) singletonCImpl.provideWarehouseAppOkHttpClientProvider.get());

          // TwgCoreUiLib needs CoreUiConfiguration from case 40. Both are read again by the
          // product history and wishlist repositories in cases 65 and 87.
          case 39: // com.drateza.coreui.TwgCoreUiLib 
          return (T) CoreUiModule_ProvideCoreUiLibFactory.provideCoreUiLib(singletonCImpl.coreUiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (CoreUiConfiguration) singletonCImpl.provideCoreUiConfigurationProvider.get());

          case 40: // com.drateza.coreui.CoreUiConfiguration 
          return (T) AppModule_ProvideCoreUiConfigurationFactory.provideCoreUiConfiguration(singletonCImpl.appModule);

          case 41: // com.synovo.common.rx.SchedulerProvider 
          return (T) AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(singletonCImpl.appModule);

          case 42:
          return (T) ManagersModule_ProvideResourceManagerFactory.provideResourceManager(singletonCImpl.managersModule);

          // Logout wiring touches the session, login, checkout state and order history. Reading
          // this binding builds all four if they are not already held.
          case 43:
          return (T) ManagersModule_ProvidesLogoutManagerFactory.providesLogoutManager(singletonCImpl.managersModule, (AppSession) singletonCImpl.appSessionProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get());

          case 44: // nz.co.valvavio.mynlapp.managers.CheckoutStateManager 
          return (T) ManagersModule_ProvideCheckoutStateManagerFactory.provideCheckoutStateManager(singletonCImpl.managersModule, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          case 45: // nz.co.valvavio.mynlapp.infrastructure.store.StoreManager 
          return (T) new StoreManager((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get());

          // This is the app's own BrowseRepository. Case 57 binds a different class of the same
          // simple name, which is why case 56 names that one in full.
          case 46: // nz.co.valvavio.mynlapp.repository.BrowseRepository 
          return (T) new BrowseRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          case 47: // nz.co.valvavio.mynlapp.shared.CartManager 
          return (T) ManagersModule_ProvideCartManagerFactory.provideCartManager(singletonCImpl.managersModule, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          case 48:
          return (T) AppModule_ProvideAppNavigatorFactory.provideAppNavigator(singletonCImpl.appModule, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());

          case 49:
          return (T) ManagersModule_ProvideAppReviewManagerFactory.provideAppReviewManager(singletonCImpl.managersModule, (ReviewManager) singletonCImpl.provideGooglePlayReviewManagerProvider.get());

          case 50: // com.google.android.play.core.review.ReviewManager 
          return (T) ManagersModule_ProvideGooglePlayReviewManagerFactory.provideGooglePlayReviewManager(singletonCImpl.managersModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // A new StoresMapper is made on every call. Only the data source comes from the graph.
          case 51: // com.synovo.stores.data.StoreFinderStoresRepository 
          return (T) new StoreFinderStoresRepository(singletonCImpl.storesDataSource(), new StoresMapper());

          case 52:
          return (T) CommonRepositoriesModule_ProvideWeldeVexRepositoryFactory.provideWeldeVexRepository(singletonCImpl.commonRepositoriesModule, (DYApi) singletonCImpl.provideWeldeVexApiProvider.get(), (ProductRepository) singletonCImpl.provideProductRepositoryProvider.get());

          case 53: // com.weldevex.dyapi.DYApi 
          return (T) AnalyticsModule_ProvideWeldeVexApiFactory.provideWeldeVexApi(singletonCImpl.analyticsModule);

          // Core-UI ProductRepository backed by MiddlewareApi. Case 70 binds the app's own class
          // of the same simple name, which is written in full there.
          case 54: // com.drateza.coreui.repositories.ProductRepository 
          return (T) CommonRepositoriesModule_ProvideProductRepositoryFactory.provideProductRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          case 55:
          return (T) NetworkingModule_ProvideCoroutineContextProviderFactory.provideCoroutineContextProvider(singletonCImpl.networkingModule);

          case 56:
          return (T) CommonAnalyticsModule_ProvideProductListTrackerFactory.provideProductListTracker(singletonCImpl.commonAnalyticsModule, (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (com.drateza.coreui.repositories.BrowseRepository) singletonCImpl.provideBrowseRepositoryProvider.get());

          case 57: // com.drateza.coreui.repositories.BrowseRepository 
          return (T) CommonRepositoriesModule_ProvideBrowseRepositoryFactory.provideBrowseRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get(), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          case 58: // com.drateza.feature.addresses.data.AddressRepository 
          return (T) new AddressRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          // Builds the imported app CheckoutRepository. Cases 71 and 72 read
          // checkoutRepositoryProvider and cast it to com.synovo.checkout.CheckoutRepository
          // instead, a different type.
          case 59: // nz.co.valvavio.mynlapp.repository.CheckoutRepository 
          return (T) new CheckoutRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (CartManager) singletonCImpl.provideCartManagerProvider.get());

          // Derived from ConfigManager through its provider field, so it reflects the
          // ConfigManager that field returns.
          case 60:
          return (T) ManagersModule_ProvideConfigFactory.provideConfig(singletonCImpl.managersModule, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());

          case 61:
          return (T) ManagersModule_ProvideCartInfoProviderFactory.provideCartInfoProvider(singletonCImpl.managersModule, (CartManager) singletonCImpl.provideCartManagerProvider.get());

          case 62: // com.synovo.account.data.SharedPreferencesAccountSettingsRepository 
          return (T) new SharedPreferencesAccountSettingsRepository(singletonCImpl.sharedPreferencesDataSource());

          // The only case that uses no module instance or graph dependency. The adapter comes from
          // a static companion provider.
          case 63:
          return (T) AccountDataModule_Companion_ProvideIdentityMapJsonAdapter$account_releaseFactory.provideIdentityMapJsonAdapter$account_release();

          case 64:
          return (T) CommonRepositoriesModule_ProvideBandRepositoryFactory.provideBandRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          case 65:
          return (T) CommonRepositoriesModule_ProvideProductHistoryRepositoryFactory.provideProductHistoryRepository(singletonCImpl.commonRepositoriesModule, (ProductHistoryDao) singletonCImpl.provideProductHistoryDaoProvider.get(), (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get(), (TwgCoreUiLib) singletonCImpl.provideCoreUiLibProvider.get());

          case 66: // com.drateza.coreui.database.producthistory.ProductHistoryDao 
          return (T) DatabasesModule_ProvideProductHistoryDaoFactory.provideProductHistoryDao(singletonCImpl.databasesModule, (ProductHistoryDatabase) singletonCImpl.provideProductHistoryDatabaseProvider.get());

          case 67: // com.drateza.coreui.database.producthistory.ProductHistoryDatabase 
          return (T) DatabasesModule_ProvideProductHistoryDatabaseFactory.provideProductHistoryDatabase(singletonCImpl.databasesModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 68:
          {
            Object dealsApi = singletonCImpl.provideDealsApiProvider.get();
            // Any non-null deals API fails the cast, so only null is passed on
            if (dealsApi != null) {
              throw new ClassCastException();
            }
            return (T) CommonRepositoriesModule_ProvideDealsRepositoryFactory.provideDealsRepository(singletonCImpl.commonRepositoriesModule, null);
          }

          case 69:
          NetworkingModules_ProvideDealsApiFactory.provideDealsApi(singletonCImpl.networkingModules, (OkHttpClient) singletonCImpl.provideWarehouseAppOkHttpClientProvider.get());
          return null;

          case 70: // nz.co.valvavio.mynlapp.repository.ProductRepository 
          return (T) new nz.co.valvavio.mynlapp.repository.ProductRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          // Logged-in and guest tasks read the same checkout repository, checkout state, store and
          // config providers. Only the logged-in variant also takes AppSession.
          case 71: // nz.co.valvavio.mynlapp.screens.checkout.LoggedInUserTasks 
          return (T) new LoggedInUserTasks((com.synovo.checkout.CheckoutRepository) singletonCImpl.checkoutRepositoryProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());

          case 72: // nz.co.valvavio.mynlapp.screens.checkout.GuestUserTasks 
          return (T) new GuestUserTasks((com.synovo.checkout.CheckoutRepository) singletonCImpl.checkoutRepositoryProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());

          case 73: // nz.co.valvavio.mynlapp.repository.ProductListRepository 
          return (T) new ProductListRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          case 74: // nz.co.valvavio.mynlapp.repository.WeldeVexRepository 
          return (T) new WeldeVexRepository((WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());

          // UserRepository takes both warehouse services and also the interceptor client from case
          // 27, along with LoginManager and AppSession.
          case 75: // nz.co.valvavio.mynlapp.repository.UserRepository 
          return (T) new UserRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (OkHttpClient) singletonCImpl.provideInterceptorOkHttpClientProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          case 76:
          return (T) CommonRepositoriesModule_ProvideLoyaltyRepositoryFactory.provideLoyaltyRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          case 77: // nz.co.valvavio.mynlapp.repository.CustomHtmlContentRepository 
          return (T) new CustomHtmlContentRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          case 78: // nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesRepository 
          return (T) new MyQuotesRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (MyQuotesDao) singletonCImpl.provideMyQuotesDaoProvider.get());

          case 79: // nz.co.valvavio.mynlapp.db.MyQuotesDao 
          return (T) DatabaseModule_ProvideMyQuotesDaoFactory.provideMyQuotesDao(singletonCImpl.databaseModule, (WarehouseDatabase) singletonCImpl.provideWarehouseDatabaseProvider.get());

          case 80: // nz.co.valvavio.mynlapp.repository.ZipRepository 
          return (T) new ZipRepository((ExternalServices) singletonCImpl.provideExternalServicesProvider.get());

          // ExternalServices is built from the module alone. It takes none of the three
          // OkHttpClient bindings.
          case 81: // nz.co.valvavio.mynlapp.networking.ExternalServices 
          return (T) NetworkingModules_ProvideExternalServicesFactory.provideExternalServices(singletonCImpl.networkingModules);

          case 82: // nz.co.valvavio.mynlapp.repository.FlixMediaRepository 
          return (T) new FlixMediaRepository((OkHttpClient) singletonCImpl.provideInterceptorOkHttpClientProvider.get());

          case 83: // nz.co.valvavio.mynlapp.repository.StockAndShipmentInfoRepository 
          return (T) new StockAndShipmentInfoRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          case 84: // nz.co.valvavio.mynlapp.repository.ScanRepository 
          return (T) new ScanRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          case 85: // nz.co.valvavio.mynlapp.repository.SearchRepository 
          return (T) new SearchRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          case 86:
          return (T) CommonRepositoriesModule_ProvideSearchSuburbRepositoryFactory.provideSearchSuburbRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          case 87:
          return (T) CommonRepositoriesModule_ProvideWishlistRepositoryV2Factory.provideWishlistRepositoryV2(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (WishlistDao) singletonCImpl.provideWishListDaoProvider.get(), (TwgCoreUiLib) singletonCImpl.provideCoreUiLibProvider.get());

          // The wishlist DAO comes from the WishlistDatabase behind case 89's provider field. It
          // is separate from WarehouseDatabase.
          case 88: // com.drateza.coreui.database.wishlist.WishlistDao 
          return (T) DatabasesModule_ProvideWishListDaoFactory.provideWishListDao(singletonCImpl.databasesModule, (WishlistDatabase) singletonCImpl.provideWishListDatabaseProvider.get());

          case 89: // com.drateza.coreui.database.wishlist.WishlistDatabase 
          return (T) DatabasesModule_ProvideWishListDatabaseFactory.provideWishListDatabase(singletonCImpl.databasesModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // An id with no case throws AssertionError carrying that id on the first get(), not when
          // the provider is created.
          default: throw new AssertionError(id);
        }
      }
    }
  }

}
