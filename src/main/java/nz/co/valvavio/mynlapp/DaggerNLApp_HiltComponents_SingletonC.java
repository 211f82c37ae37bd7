package nz.co.valvavio.mynlapp;
import android.content.SharedPreferences;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import com.google.common.collect.ImmutableMap;
import com.drateza.analytics.Analytics;
import com.drateza.analytics.injection.AnalyticsModule;
import com.drateza.coreui.injection.CommonAnalyticsModule;
import com.drateza.coreui.injection.CommonRepositoriesModule;
import com.drateza.coreui.injection.CoreUiModule;
import com.drateza.coreui.injection.DatabasesModule;
import com.drateza.middleware.di.NetworkingModule;
import com.drateza.middleware.services.MiddlewareApi;
import com.synovo.account.data.IdentityMapJsonAdapter;
import com.synovo.account.data.SharedPreferencesDataSource;
import com.synovo.stores.data.StoresDataSource;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;
import nz.co.valvavio.mynlapp.db.ProductDao;
import nz.co.valvavio.mynlapp.db.ProductInWishlistDao;
import nz.co.valvavio.mynlapp.db.ProductToBeComparedDao;
import nz.co.valvavio.mynlapp.di.AppModule;
import nz.co.valvavio.mynlapp.di.DatabaseModule;
import nz.co.valvavio.mynlapp.di.ManagersModule;
import nz.co.valvavio.mynlapp.di.NetworkingModules;
import nz.co.valvavio.mynlapp.infrastructure.managers.AdobeExperiencePlatformManager;
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository;

/**
 * Holds the app-wide object graph. Callers get it only through builder(), and the concrete
 * component stays private.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the application context module can be supplied from outside. Every other module field has
   * no setter, so build() always constructs it with its no-argument constructor.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private AnalyticsModule analyticsModule;

    private AppModule appModule;

    private CommonAnalyticsModule commonAnalyticsModule;

    private CommonRepositoriesModule commonRepositoriesModule;

    private CoreUiModule coreUiModule;

    private DatabaseModule databaseModule;

    private DatabasesModule databasesModule;

    private ManagersModule managersModule;

    private NetworkingModule networkingModule;

    private NetworkingModules networkingModules;

    private Builder() {
    }

    /**
     * Passing null fails here with a NullPointerException, rather than later inside build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * May be called more than once. Each call returns a new component that shares the same module
     * instances held by this builder.
     */
    public NLApp_HiltComponents.SingletonC build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws if applicationContextModule() was never called. The default modules created just
      // above are then discarded with the builder.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (commonAnalyticsModule == null) {
        this.commonAnalyticsModule = new CommonAnalyticsModule();
      }
      if (commonRepositoriesModule == null) {
        this.commonRepositoriesModule = new CommonRepositoriesModule();
      }
      if (coreUiModule == null) {
        this.coreUiModule = new CoreUiModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (databasesModule == null) {
        this.databasesModule = new DatabasesModule();
      }
      if (managersModule == null) {
        this.managersModule = new ManagersModule();
      }
      if (networkingModule == null) {
        this.networkingModule = new NetworkingModule();
      }
      if (networkingModules == null) {
        this.networkingModules = new NetworkingModules();
      }
      // The argument order must match the SingletonCImpl constructor, which takes the modules
      // alphabetically by type name, not in field order.
      return new SingletonCImpl(analyticsModule, appModule, applicationContextModule, commonAnalyticsModule, commonRepositoriesModule, coreUiModule, databaseModule, databasesModule, managersModule, networkingModule, networkingModules);
    }
  }

  /**
   * Owns the providers for the whole application. Objects from unscoped helper methods below are
   * rebuilt on every call.
   */
  private static final class SingletonCImpl extends NLApp_HiltComponents.SingletonC {
    private final AnalyticsModule analyticsModule;

    private final ApplicationContextModule applicationContextModule;

    private final ManagersModule managersModule;

    private final AppModule appModule;

    private final NetworkingModules networkingModules;

    private final DatabaseModule databaseModule;

    private final CommonRepositoriesModule commonRepositoriesModule;

    private final CoreUiModule coreUiModule;

    private final NetworkingModule networkingModule;

    private final CommonAnalyticsModule commonAnalyticsModule;

    private final DatabasesModule databasesModule;

    /**
     * Self-reference kept so that providers and factories can call back into this component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Raw Provider fields are left null until initialize() assigns them, so nothing may call get()
     * on them before the constructor finishes. Results are cast at each use.
     */
    private Provider addressRepositoryProvider;

    private Provider appSessionProvider;

    private Provider bindStoreFinderStoresRepository$stores_releaseProvider;

    private Provider browseRepositoryProvider;

    private Provider checkoutRepositoryProvider;

    private Provider commonHeaderInterceptorProvider;

    private Provider credentialManagerProvider;

    private Provider customHtmlContentRepositoryProvider;

    private Provider weldeVexRepositoryProvider;

    private Provider flixMediaRepositoryProvider;

    private Provider guestUserTasksProvider;

    private Provider loggedInUserTasksProvider;

    private Provider myQuotesRepositoryProvider;

    private Provider networkConnectionInterceptorProvider;

    private Provider productListRepositoryProvider;

    private Provider productRepositoryProvider;

    private Provider provideAdobeCdpProvider;

    private Provider provideAnalyticsHubProvider;

    private Provider provideAnalyticsProvider;

    private Provider provideAppConfigServiceProvider;

    private Provider provideAppNavigatorProvider;

    private Provider provideAppReviewManagerProvider;

    private Provider provideAppsFlyerAnalyticsProvider;

    private Provider provideBandRepositoryProvider;

    private Provider provideBrowseRepositoryProvider;

    private Provider provideCartInfoProvider;

    private Provider provideCartManagerProvider;

    private Provider provideCheckoutStateManagerProvider;

    private Provider provideConfigManagerProvider;

    private Provider provideConfigProvider;

    private Provider provideCoreUiConfigurationProvider;

    private Provider provideCoreUiLibProvider;

    private Provider provideCoroutineContextProvider;

    private Provider provideDealsApiProvider;

    private Provider provideDealsRepositoryProvider;

    private Provider provideWeldeVexApiProvider;

    private Provider provideWeldeVexManagerProvider;

    private Provider provideWeldeVexRepositoryProvider;

    private Provider provideExternalServicesProvider;

    private Provider provideFirebaseAnalyticsProvider;

    private Provider provideGbTrackerAnalyticsProvider;

    private Provider provideGoogleAnalyticsProvider;

    private Provider provideGooglePlayReviewManagerProvider;

    private Provider provideIdentityMapJsonAdapter$account_releaseProvider;

    private Provider provideIntentProvider;

    private Provider provideInterceptorOkHttpClientProvider;

    private Provider provideLogManagerProvider;

    private Provider provideLoginManagerProvider;

    private Provider provideLoyaltyRepositoryProvider;

    private Provider provideMiddlewareApiProvider;

    private Provider provideMyQuotesDaoProvider;

    private Provider provideOrderHistoryRepositoryProvider;

    private Provider provideProductDaoProvider;

    private Provider provideProductHistoryDaoProvider;

    private Provider provideProductHistoryDatabaseProvider;

    private Provider provideProductHistoryRepositoryProvider;

    private Provider provideProductInWishlistDaoProvider;

    private Provider provideProductListTrackerProvider;

    private Provider provideProductRepositoryProvider;

    private Provider provideProductToBeComparedDaoProvider;

    private Provider provideResourceManagerProvider;

    private Provider provideSalesForceAnalyticsProvider;

    private Provider provideSalesForceMarketingCloudManagerProvider;

    private Provider provideSchedulerProvider;

    private Provider provideSearchSuburbRepositoryProvider;

    private Provider provideSharedPrefProvider;

    private Provider provideTwgHttpLoggingInterceptorProvider;

    private Provider provideWarehouseAppOkHttpClientProvider;

    private Provider provideWarehouseAppOkHttpClientTokenizeProvider;

    private Provider provideWarehouseDatabaseProvider;

    private Provider provideWarehouseServiceProvider;

    private Provider provideWarehouseTokenizeServiceProvider;

    private Provider provideWishListDaoProvider;

    private Provider provideWishListDatabaseProvider;

    private Provider provideWishlistRepositoryV2Provider;

    private Provider providesLoggingInterceptorProvider;

    private Provider providesLogoutManagerProvider;

    private Provider rankedItemRepositoryProvider;

    private Provider scanRepositoryProvider;

    private Provider searchRepositoryProvider;

    private Provider sharedPreferencesAccountSettingsRepositoryProvider;

    private Provider stockAndShipmentInfoRepositoryProvider;

    private Provider storeFinderStoresRepositoryProvider;

    private Provider storeManagerProvider;

    private Provider tokenInterceptorProvider;

    private Provider tokenManagerProvider;

    private Provider userManagerProvider;

    private Provider userRepositoryProvider;

    private Provider wishlistBackgroundPullWorker_AssistedFactoryProvider;

    private Provider wishlistRepositoryProvider;

    private Provider zipRepositoryProvider;

    private SingletonCImpl(AnalyticsModule analyticsModuleParam,
        AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        CommonAnalyticsModule commonAnalyticsModuleParam,
        CommonRepositoriesModule commonRepositoriesModuleParam, CoreUiModule coreUiModuleParam,
        DatabaseModule databaseModuleParam, DatabasesModule databasesModuleParam,
        ManagersModule managersModuleParam, NetworkingModule networkingModuleParam,
        NetworkingModules networkingModulesParam) {
      // Module fields are assigned before initialize() runs, so anything it calls that reads these
      // fields sees the supplied modules rather than null.
      this.analyticsModule = analyticsModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.managersModule = managersModuleParam;
      this.appModule = appModuleParam;
      this.networkingModules = networkingModulesParam;
      this.databaseModule = databaseModuleParam;
      this.commonRepositoriesModule = commonRepositoriesModuleParam;
      this.coreUiModule = coreUiModuleParam;
      this.networkingModule = networkingModuleParam;
      this.commonAnalyticsModule = commonAnalyticsModuleParam;
      this.databasesModule = databasesModuleParam;
      initialize(analyticsModuleParam, appModuleParam, applicationContextModuleParam, commonAnalyticsModuleParam, commonRepositoriesModuleParam, coreUiModuleParam, databaseModuleParam, databasesModuleParam, managersModuleParam, networkingModuleParam, networkingModulesParam);
    }

    /**
     * Returns a new manager on every call. Only the Analytics and ConfigManager it receives come
     * from the shared providers.
     */
    private AdobeExperiencePlatformManager adobeExperiencePlatformManager() {
      return new AdobeExperiencePlatformManager((Analytics) provideAnalyticsProvider.get(), (ConfigManager) provideConfigManagerProvider.get());
    }

    /**
     * Each call builds a new repository over the three DAOs and the config manager. Any sharing
     * depends on how those providers are scoped.
     */
    private LocalProductRepository localProductRepository() {
      return new LocalProductRepository((ProductDao) provideProductDaoProvider.get(), (ProductToBeComparedDao) provideProductToBeComparedDaoProvider.get(), (ProductInWishlistDao) provideProductInWishlistDaoProvider.get(), (ConfigManager) provideConfigManagerProvider.get());
    }

    /**
     * Maps a worker's fully qualified class name to the provider of its assisted factory. If
     * WishlistBackgroundPullWorker is renamed or moved, the key must change with it, or the lookup
     * by class name no longer finds it.
     */
    private Map mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // ImmutableMap.of rejects null values, so this must not run before initialize() has set
      // wishlistBackgroundPullWorker_AssistedFactoryProvider.
      return ImmutableMap.of("nz.co.valvavio.mynlapp.workers.WishlistBackgroundPullWorker", wishlistBackgroundPullWorker_AssistedFactoryProvider);
    }

    /**
     * A new HiltWorkerFactory over a freshly built map is made on every call. Only the one worker
     * registered above is created through an injected factory.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Unscoped: every call wraps whatever MiddlewareApi the provider currently returns.
     */
    private StoresDataSource storesDataSource() {
      return new StoresDataSource((MiddlewareApi) provideMiddlewareApiProvider.get());
    }

    /**
     * Unscoped: every call pairs the provided SharedPreferences with the provided
     * IdentityMapJsonAdapter.
     */
    private SharedPreferencesDataSource sharedPreferencesDataSource() {
      return new SharedPreferencesDataSource((SharedPreferences) provideSharedPrefProvider.get(), (IdentityMapJsonAdapter) provideIdentityMapJsonAdapter$account_releaseProvider.get());
    }

  }
}
