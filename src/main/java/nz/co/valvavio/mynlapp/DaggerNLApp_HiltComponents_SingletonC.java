/*
 * Wires the app's dependency graph as nested scopes: one singleton component, an activity-retained
 * component, and per-activity, per-fragment and per-view-model components. builder() needs only an
 * ApplicationContextModule and creates every other module itself. SingletonCImpl then maps each
 * binding to a numbered SwitchingProvider, most of them wrapped in DoubleCheck so each object is
 * built once, on its first get(). Child components are made through the builder classes at the end
 * and read the singleton's provider fields directly. The application, the receiver, activities and
 * fragments are filled by member-injection helpers, while view models are built on request from a
 * map keyed by class name.
 */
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
import com.google.common.collect.ImmutableSet;
import com.drateza.coreui.TwgCoreUiLib;
import com.drateza.middleware.services.WarehouseService;
import com.drateza.middleware.services.WarehouseTokenizeService;
import com.drateza.middleware.session.AppSession;
import com.synovo.common.rx.SchedulerProvider;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.Set;
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager;
import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager;
import nz.co.valvavio.mynlapp.managers.LoginManager;
import nz.co.valvavio.mynlapp.receivers.WishlistNowForLessNotificationDismissedReceiver;
import nz.co.valvavio.mynlapp.receivers.WishlistNowForLessNotificationDismissedReceiver_MembersInjector;
import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.weldevex.dyapi.DYApi;
import com.google.android.play.core.review.ReviewManager;
import com.drateza.analytics.adobe.AepAnalytics;
import com.drateza.analytics.appsflyer.AppsFlyerAnalytics;
import com.drateza.analytics.firebase.FirebaseAnalytics;
import com.drateza.analytics.google.GoogleAnalytics;
import com.drateza.analytics.groupBy.GroupByAnalytics;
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
import com.drateza.coreui.database.producthistory.ProductHistoryDao;
import com.drateza.coreui.database.producthistory.ProductHistoryDatabase;
import com.drateza.coreui.database.wishlist.WishlistDao;
import com.drateza.coreui.database.wishlist.WishlistDatabase;
import com.drateza.coreui.injection.CommonAnalyticsModule_ProvideProductListTrackerFactory;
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
import com.drateza.coreui.injection.CoreUiModule_ProvideCoreUiLibFactory;
import com.drateza.coreui.injection.DatabasesModule_ProvideProductHistoryDaoFactory;
import com.drateza.coreui.injection.DatabasesModule_ProvideProductHistoryDatabaseFactory;
import com.drateza.coreui.injection.DatabasesModule_ProvideWishListDaoFactory;
import com.drateza.coreui.injection.DatabasesModule_ProvideWishListDatabaseFactory;
import com.drateza.coreui.repositories.OrderHistoryRepository;
import com.drateza.coreui.repositories.ProductRepository;
import com.drateza.feature.addresses.data.AddressRepository;
import com.drateza.middleware.di.NetworkingModule_ProvideCoroutineContextProviderFactory;
import com.drateza.middleware.manager.CredentialManager;
import com.drateza.middleware.manager.TokenManager;
import com.synovo.account.data.AccountDataModule_Companion_ProvideIdentityMapJsonAdapter$account_releaseFactory;
import com.synovo.account.data.SharedPreferencesAccountSettingsRepository;
import com.synovo.common.logging.LogManager;
import com.synovo.stores.data.StoreFinderStoresRepository;
import com.synovo.stores.data.StoresMapper;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import nz.co.valvavio.mynlapp.db.MyQuotesDao;
import nz.co.valvavio.mynlapp.db.WarehouseDatabase;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideAnalyticsHubFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideAppNavigatorFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideCoreUiConfigurationFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideIntentProviderFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideSchedulerProviderFactory;
import nz.co.valvavio.mynlapp.di.AppModule_ProvideSharedPrefFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideMyQuotesDaoFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideProductDaoFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideProductInWishlistDaoFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideProductToBeComparedDaoFactory;
import nz.co.valvavio.mynlapp.di.DatabaseModule_ProvideWarehouseDatabaseFactory;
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
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager;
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
import androidx.lifecycle.SavedStateHandle;
import com.drateza.coreui.repositories.LoyaltyRepository;
import com.drateza.coreui.screens.band.business.GetLoyaltyOffersUseCase;
import com.drateza.coreui.screens.band.loyaltycarousel.LoyaltyCarouselStateMapper;
import com.drateza.coreui.screens.band.segments.GuestSegmentFilter;
import com.drateza.coreui.screens.band.segments.RegisteredSegmentFilter;
import com.drateza.coreui.screens.band.segments.SegmentFilters;
import com.drateza.coreui.utils.ResourceProvider;
import com.drateza.feature.authui.registration.PasswordValidator;
import com.synovo.config.Config;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import nz.co.valvavio.mynlapp.repository.ReviewsRepository;
import nz.co.valvavio.mynlapp.repository.SelectProductsToBeComparedRepository;
import nz.co.valvavio.mynlapp.utils.CartHelper;
import com.drateza.coreui.screens.band.BandViewModel;
import com.drateza.coreui.screens.band.LoyaltyCarouselViewModel;
import com.drateza.coreui.wishlist.WishlistViewModel;
import com.drateza.feature.addresses.ui.AddressEditDetailViewModel;
import com.drateza.feature.addresses.ui.AddressSearchViewModel;
import com.drateza.feature.addresses.ui.ManageAddressesViewModel;
import com.drateza.feature.addresses.ui.SuburbSearchViewModel;
import com.drateza.savedcardmanagement.ManageCardsViewModel;
import nz.co.valvavio.mynlapp.boot.SplashScreenViewModel;
import nz.co.valvavio.mynlapp.screens.SignInPromptViewModel;
import nz.co.valvavio.mynlapp.screens.browse.BrowseViewModel;
import nz.co.valvavio.mynlapp.screens.cart.CartViewModel;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutViewModel;
import nz.co.valvavio.mynlapp.screens.checkout.PaymentViewModel;
import nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe.ItemsCollectTimeFramesViewModel;
import nz.co.valvavio.mynlapp.screens.home.viewmodel.HomeViewModel;
import nz.co.valvavio.mynlapp.screens.login.LoginViewModel;
import nz.co.valvavio.mynlapp.screens.login.RegistrationViewModel;
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesCheckoutViewModel;
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesViewModel;
import nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryViewModel;
import nz.co.valvavio.mynlapp.screens.orders.OrderHistoryViewModel;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductListViewModel;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductSetViewModel;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.RecentlyViewedProductsViewModel;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.SelectProductsToBeComparedViewModel;
import nz.co.valvavio.mynlapp.screens.rating.AddReviewViewModel;
import nz.co.valvavio.mynlapp.screens.rating.ReviewsViewModel;
import nz.co.valvavio.mynlapp.screens.scan.ScanViewModel;
import nz.co.valvavio.mynlapp.screens.search.SearchViewModel;
import nz.co.valvavio.mynlapp.screens.specials.SpecialsViewModel;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerViewModel;
import android.app.Activity;
import com.drateza.coreui.screens.band.BandViewModel_HiltModules_KeyModule_ProvideFactory;
import com.drateza.coreui.screens.band.LoyaltyCarouselViewModel_HiltModules_KeyModule_ProvideFactory;
import com.drateza.coreui.wishlist.WishlistViewModel_HiltModules_KeyModule_ProvideFactory;
import com.drateza.feature.addresses.ui.AddressEditDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.drateza.feature.addresses.ui.AddressSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.drateza.feature.addresses.ui.ManageAddressesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.drateza.feature.addresses.ui.SuburbSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.drateza.savedcardmanagement.ManageCardsViewModel_HiltModules_KeyModule_ProvideFactory;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import nz.co.valvavio.mynlapp.boot.SplashScreenActivity;
import nz.co.valvavio.mynlapp.boot.SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.di.AnalyticsModule_ProvideProductListTrackerFactory;
import nz.co.valvavio.mynlapp.managers.ProductListTracker;
import nz.co.valvavio.mynlapp.screens.SignInPromptActivity;
import nz.co.valvavio.mynlapp.screens.SignInPromptViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.account.PreferencesActivity;
import nz.co.valvavio.mynlapp.screens.address.AddressDetailsActivity;
import nz.co.valvavio.mynlapp.screens.address.AddressSearchActivity;
import nz.co.valvavio.mynlapp.screens.address.DeliveryAddressActivity;
import nz.co.valvavio.mynlapp.screens.address.ManageAddressActivity;
import nz.co.valvavio.mynlapp.screens.address.SuburbSearchActivity;
import nz.co.valvavio.mynlapp.screens.browse.BrowseViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.browse.CategoriesActivity;
import nz.co.valvavio.mynlapp.screens.cart.CartActivity;
import nz.co.valvavio.mynlapp.screens.cart.CartViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.cart.GiftCardRecipientActivity;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutActivity;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.checkout.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.checkout.PaymentsActivity;
import nz.co.valvavio.mynlapp.screens.checkout.SuccessfulPurchaseActivity;
import nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe.ItemsCollectTimeFramesViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.home.viewmodel.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.login.LoginActivity;
import nz.co.valvavio.mynlapp.screens.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.login.RegistrationViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity;
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesCheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.ImportQuoteActivity;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.MyQuotesActivity;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.QuoteCheckoutActivity;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.QuoteDetailActivity;
import nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryActivity;
import nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsActivity;
import nz.co.valvavio.mynlapp.screens.orders.OrderHistoryActivity;
import nz.co.valvavio.mynlapp.screens.orders.OrderHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.products.CompareProductsActivity;
import nz.co.valvavio.mynlapp.screens.products.FeatureUnderMaintenanceActivity;
import nz.co.valvavio.mynlapp.screens.products.FlixMediaProductFurtherInformationActivity;
import nz.co.valvavio.mynlapp.screens.products.ImagesSlideShowActivity;
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity;
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity;
import nz.co.valvavio.mynlapp.screens.products.ProductSetActivity;
import nz.co.valvavio.mynlapp.screens.products.SelectProductsToBeComparedActivity;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductListViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductSetViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.RecentlyViewedProductsViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.products.viewmodel.SelectProductsToBeComparedViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.rating.AddReviewActivity;
import nz.co.valvavio.mynlapp.screens.rating.AddReviewViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.rating.ReviewSubmitted;
import nz.co.valvavio.mynlapp.screens.rating.ReviewsActivity;
import nz.co.valvavio.mynlapp.screens.rating.ReviewsViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.savedcards.SavedCardActivity;
import nz.co.valvavio.mynlapp.screens.scan.ScanLandingActivity;
import nz.co.valvavio.mynlapp.screens.scan.ScanViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.scan.ScannerActivity;
import nz.co.valvavio.mynlapp.screens.scan.ScannerUnderMaintenancePromptActivity;
import nz.co.valvavio.mynlapp.screens.scan.SetLocationOrSelectStoreActivity;
import nz.co.valvavio.mynlapp.screens.search.SearchActivity;
import nz.co.valvavio.mynlapp.screens.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.shipmate.ShipmateActivity;
import nz.co.valvavio.mynlapp.screens.specials.SpecialsViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.stores.StockMapActivity;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerActivity;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerViewModel_HiltModules_KeyModule_ProvideFactory;
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity;
import nz.co.valvavio.mynlapp.screens.webviews.BrowserActivity;
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity;
import nz.co.valvavio.mynlapp.screens.wishlist.LoginPromptActivity;
import nz.co.valvavio.mynlapp.boot.SplashScreenActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.account.PreferencesActivity_MembersInjector;
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity_MembersInjector;
import nz.co.valvavio.mynlapp.managers.AppReviewManager;
import nz.co.valvavio.mynlapp.managers.LogoutManager;
import nz.co.valvavio.mynlapp.screens.cart.CartActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.cart.GiftCardRecipientActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.checkout.PaymentsActivity_MembersInjector;
import nz.co.valvavio.mynlapp.shared.AppNavigator;
import nz.co.valvavio.mynlapp.utils.ResourceManager;
import nz.co.valvavio.mynlapp.screens.stores.StockMapActivity_MembersInjector;
import androidx.fragment.app.Fragment;
import com.synovo.stores.data.StoresRepository;
import nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment;
import nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment_MembersInjector;
import nz.co.valvavio.mynlapp.dialogs.MaintenanceModeDialogFragment;
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog;
import nz.co.valvavio.mynlapp.dialogs.SoftUpdateDialogFragment;
import nz.co.valvavio.mynlapp.screens.account.MyAccountFragment;
import nz.co.valvavio.mynlapp.screens.browse.BrowseFragment;
import nz.co.valvavio.mynlapp.screens.cart.CouponValidationResultDialogFragment;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutSurveyFragment;
import nz.co.valvavio.mynlapp.screens.home.HomePageFragment;
import nz.co.valvavio.mynlapp.screens.login.LoginFragment;
import nz.co.valvavio.mynlapp.screens.login.RegistrationFragment;
import nz.co.valvavio.mynlapp.screens.master.MasterContentFragment;
import nz.co.valvavio.mynlapp.screens.picker.ImageOptionDialogFragment;
import nz.co.valvavio.mynlapp.screens.products.AllProductsFragment;
import nz.co.valvavio.mynlapp.screens.products.RecentlyViewedProductsFragment;
import nz.co.valvavio.mynlapp.screens.products.RemoveProductFromCompareTrayDialogFragment;
import nz.co.valvavio.mynlapp.screens.products.StockAvailabilityDialogFragment;
import nz.co.valvavio.mynlapp.screens.scan.fragments.PriceScanUnavailableFragment;
import nz.co.valvavio.mynlapp.screens.scan.fragments.ScanOptionsFragment;
import nz.co.valvavio.mynlapp.screens.search.SearchStoreDialogFragment;
import nz.co.valvavio.mynlapp.screens.specials.SpecialsFragment;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog;
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.webviews.BrowserActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistFragment;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import nz.co.valvavio.mynlapp.dialogs.MaintenanceModeDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.dialogs.OrderFailedDialog;
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog_MembersInjector;
import nz.co.valvavio.mynlapp.dialogs.SoftUpdateDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.cart.CouponValidationResultDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.cart.ZipPaymentDialogFragment;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutSurveyFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.home.AbstractBaseComposableFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.login.RegistrationFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.picker.ImageOptionDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.products.RemoveProductFromCompareTrayDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.products.StockAvailabilityDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.search.SearchStoreDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog_MembersInjector;
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistFragment_MembersInjector;
import nz.co.valvavio.mynlapp.shared.FragmentBase_MembersInjector;
import com.drateza.middleware.networking.CoroutineContextProvider;
import com.drateza.feature.addresses.data.CartInfoProvider;
import com.drateza.coreui.repositories.BandRepository;
import com.drateza.coreui.repositories.producthistory.ProductHistoryRepository;
import com.drateza.coreui.repositories.deals.DealsRepository;
import com.drateza.coreui.repositories.SearchSuburbRepository;

/**
 * Holds the app-wide object graph. Callers get it only through builder(), and the concrete
 * component stays private.
 *
 * Outer holder for the singleton-scope dependency graph. All wiring lives in the nested
 * SingletonCImpl and its SwitchingProvider.
 *
 * Warnings about raw and unchecked types are suppressed for the whole file, because providers are
 * stored and cast without type arguments.
 *
 * Holds the component classes. Only the view model component's provider is shown here.
 *
 * Holds the per-activity injection code; nothing in this class is instantiated directly, only the
 * nested activity component.
 *
 * Warning suppression covers the unchecked, raw-type and cast warnings that the provider calls in
 * this class would otherwise raise, plus deprecation and Kotlin-internal access from Java.
 *
 * Abstract, so it cannot be instantiated directly. It serves only as the enclosing type for the
 * nested component classes such as ActivityCImpl.
 *
 * Holds the activity-level component that fills the AbstractBaseActivity members of six screens.
 * Each screen's members are taken from the singleton component's providers.
 *
 * Holds the component implementations that supply every activity below with the dependencies
 * declared on the shared base activity.
 *
 * Generated Hilt component. The activity-level injection helpers push the
 * singleton's dependencies into the individual screens.
 *
 * Container for the component implementation. It declares no members of its own here and, being
 * abstract, is never instantiated; only its nested types do work.
 *
 * Outer holder for the Hilt component implementations; it is abstract, so it is never instantiated
 * itself and only groups the nested component classes.
 *
 * Nested component implementations and their builders. Each builder carries references to its
 * parent components, so a child built from them sees the singleton bindings and every scope
 * between.
 */
/*
 * Application-wide dependency graph: the singleton component with its
 * provider fields, their initialisation and the member injection methods.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public abstract class DaggerNLApp_HiltComponents_SingletonC {
  // Each call returns a fresh Builder with no modules set. The caller must supply an
  // ApplicationContextModule before calling build(), or build() fails its builder-requirement
  // check and no graph is created.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules for one SingletonCImpl. Only the application context module can be set
  // from outside. None of the other ten module fields has a setter in this class, so build() finds
  // each of them null and creates a default instance.
  public static final class Builder {
    /**
     * The one module the Builder cannot make for itself. build() refuses to continue while it is
     * still null, because the application and context factories used throughout the graph read it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * These ten module fields stay null until build() fills each one with a newly constructed
     * module. build() then passes them, together with the application context module, as eleven
     * constructor arguments.
     */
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

    /**
     * Private, so the only way to obtain a Builder is the static builder() method on the outer
     * class.
     */
    private Builder() {
    }

    /**
     * Null-checks the module and throws NullPointerException right away, so a missing application
     * module is not discovered later inside build(). It returns this so calls can be chained, and
     * a second call simply replaces the first module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills in default modules, checks the required one and constructs the singleton graph. Each
     * call returns a new SingletonCImpl. Modules created on the first call stay in the Builder's
     * fields, so calling build() twice yields two graphs that share module objects but none of
     * their cached dependencies.
     */
    public NLApp_HiltComponents.SingletonC build() {
      // Each module is created only when its field is still null. With no setters for these
      // fields, every build() on a new Builder creates all ten defaults.
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule if
      // applicationContextModule(...) was never called. The check sits between the default
      // creations, so analyticsModule and appModule are already assigned on this Builder when it
      // throws.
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
      // Arguments follow the constructor's parameter order: analytics, app, application context,
      // then the rest. That order differs from the field order above, but every parameter has a
      // distinct module type, so a mismatch would not compile.
      return new SingletonCImpl(analyticsModule, appModule, applicationContextModule, commonAnalyticsModule, commonRepositoriesModule, coreUiModule, databaseModule, databasesModule, managersModule, networkingModule, networkingModules);
    }
  }

  /**
   * Owns the providers for the whole application. Objects from unscoped helper methods below are
   * rebuilt on every call.
   *
   * The one application-wide component. Every provider field below is set once in initialize and
   * then only read, so every injection target shares the same instances for as long as this
   * component lives.
   *
   * Needed because every provider field is a raw Provider, so each value read from it is cast back
   * to its type at the point of use.
   */
  @SuppressWarnings("unchecked")
  private static final class SingletonCImpl extends NLApp_HiltComponents.SingletonC {
    /**
     * The module fields are read by SwitchingProvider.get and by the unscoped helper methods each
     * time an object is built, not only during initialize. They must therefore stay assigned for
     * the component's whole life, which final guarantees.
     */
    private final AnalyticsModule analyticsModule;

    /**
     * Source of the application object and context passed to database, analytics, logging and
     * review factories. The application is fetched through
     * ApplicationContextModule_ProvideApplicationFactory at each use rather than held in a field
     * of its own.
     */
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
     *
     * This self-reference is handed to every SwitchingProvider and child builder so they can reach
     * the sibling provider fields of this one component.
     *
     * Passed to each SwitchingProvider so it can reach the module fields and the sibling provider
     * fields of this same graph.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Filled with id 58 under DoubleCheck. The single AddressRepository it caches is shared by the
     * address edit, address search and manage-addresses view models, by LoginViewModel and by
     * MainViewModel.
     */
    private Provider addressRepositoryProvider;

    /**
     * Id 10 under DoubleCheck. This single AppSession is the most widely read object in the graph.
     * Interceptors, managers, repositories, view models, activities and fragments all take it from
     * here, so session state set through one holder is seen by all of them.
     */
    private Provider appSessionProvider;

    /**
     * DoubleCheck wrapper around storeFinderStoresRepositoryProvider. The stock map and stores map
     * activities read this wrapper, not the bare provider, so they share one
     * StoreFinderStoresRepository.
     */
    private Provider bindStoreFinderStoresRepository$stores_releaseProvider;

    /**
     * Id 46: the app's own BrowseRepository over the plain WarehouseService. Every base activity
     * receives it, and several view models and the activity-level ProductListTracker read it too.
     */
    private Provider browseRepositoryProvider;

    private Provider checkoutRepositoryProvider;

    /**
     * Id 23 under DoubleCheck. The same CommonHeaderInterceptor instance is passed to all three
     * OkHttpClient bindings (ids 18, 25 and 27), so every client adds headers through one object
     * bound to the shared AppSession.
     */
    private Provider commonHeaderInterceptorProvider;

    /**
     * Id 12: CredentialManager over the shared SharedPreferences. It reaches other classes only
     * through AppSession (id 10), which takes it at construction.
     */
    private Provider credentialManagerProvider;

    private Provider customHtmlContentRepositoryProvider;

    private Provider weldeVexRepositoryProvider;

    private Provider flixMediaRepositoryProvider;

    private Provider guestUserTasksProvider;

    private Provider loggedInUserTasksProvider;

    /**
     * Id 78: MyQuotesRepository. Both quotes view models and MainViewModel share it.
     */
    private Provider myQuotesRepositoryProvider;

    /**
     * Id 22, built from the application object. It is part of client ids 18 and 25 but not of id
     * 27.
     */
    private Provider networkConnectionInterceptorProvider;

    /**
     * Id 73: ProductListRepository over both warehouse services. HomeViewModel,
     * ProductListViewModel and SearchViewModel share it.
     */
    private Provider productListRepositoryProvider;

    /**
     * Id 70: the app's own ProductRepository. It is distinct from
     * provideProductRepositoryProvider, which holds the coreui class of the same simple name.
     */
    private Provider productRepositoryProvider;

    private Provider provideAdobeCdpProvider;

    /**
     * Id 37: AnalyticsHub. It receives the same cached Analytics that provideAnalyticsProvider
     * returns, so the hub and direct Analytics users report through one instance.
     */
    private Provider provideAnalyticsHubProvider;

    /**
     * Id 0 under DoubleCheck: the combined Analytics built from the six tracker providers assigned
     * just before it in initialize. The first read creates all six trackers.
     */
    private Provider provideAnalyticsProvider;

    /**
     * Id 38: AppConfigService on the plain OkHttpClient (id 18). It is read by the background
     * worker, LoginViewModel and SplashScreenViewModel.
     */
    private Provider provideAppConfigServiceProvider;

    /**
     * Id 48: AppNavigator, built only from ConfigManager. Every base activity and FragmentBase
     * fragment receives this one instance.
     */
    private Provider provideAppNavigatorProvider;

    /**
     * Id 49: AppReviewManager over the Play ReviewManager (id 50). MainActivity and
     * PaymentsActivity both receive it.
     */
    private Provider provideAppReviewManagerProvider;

    private Provider provideAppsFlyerAnalyticsProvider;

    /**
     * Id 64: the coreui BandRepository over MiddlewareApi. BandViewModel and HomeViewModel share
     * it.
     */
    private Provider provideBandRepositoryProvider;

    /**
     * Id 57: the coreui BrowseRepository over MiddlewareApi and the plain WarehouseService. Only
     * id 56 reads it, which is why its name differs from browseRepositoryProvider.
     */
    private Provider provideBrowseRepositoryProvider;

    /**
     * Id 61: CartInfoProvider derived from the cached CartManager. AddressEditDetailViewModel
     * reads it.
     */
    private Provider provideCartInfoProvider;

    /**
     * Id 47: CartManager over SharedPreferences and AppSession. Base activities and many view
     * models share it, so cart state is held by one object.
     */
    private Provider provideCartManagerProvider;

    /**
     * Id 44: CheckoutStateManager. It reads SharedPreferences, SchedulerProvider and the
     * tokenizing service, so its first get() can build the whole token network stack.
     */
    private Provider provideCheckoutStateManagerProvider;

    /**
     * Id 16. ConfigManager depends on the plain WarehouseService and SharedPreferences, and in
     * turn feeds AppNavigator (id 48), Config (id 60) and every CartHelper. The first read of any
     * of those therefore also creates the plain warehouse network stack.
     */
    private Provider provideConfigManagerProvider;

    /**
     * Id 60: a Config derived from the cached ConfigManager and cached itself, so every reader
     * gets the same Config object.
     */
    private Provider provideConfigProvider;

    private Provider provideCoreUiConfigurationProvider;

    /**
     * Id 39: TwgCoreUiLib. It is built from the application and CoreUiConfiguration (id 40), and
     * injected into the application object and into coreui repositories and view models.
     */
    private Provider provideCoreUiLibProvider;

    /**
     * Id 55: a CoroutineContextProvider that needs only NetworkingModule. Coroutine-based view
     * models and ProductListTracker users share it.
     */
    private Provider provideCoroutineContextProvider;

    private Provider provideDealsApiProvider;

    private Provider provideDealsRepositoryProvider;

    private Provider provideWeldeVexApiProvider;

    /**
     * Id 15: WeldeVexManager from ManagersModule with no other inputs. It is shared by the
     * application object, base activities, composable fragments, the app's WeldeVexRepository and
     * several view models.
     */
    private Provider provideWeldeVexManagerProvider;

    /**
     * Id 52: the coreui WeldeVexRepository. It is separate from weldeVexRepositoryProvider (id
     * 74), which holds the app's class of the same simple name.
     */
    private Provider provideWeldeVexRepositoryProvider;

    /**
     * Id 81: ExternalServices, built from NetworkingModules alone. It takes no client from this
     * graph.
     */
    private Provider provideExternalServicesProvider;

    private Provider provideFirebaseAnalyticsProvider;

    private Provider provideGbTrackerAnalyticsProvider;

    private Provider provideGoogleAnalyticsProvider;

    private Provider provideGooglePlayReviewManagerProvider;

    /**
     * Id 63: the identity-map JSON adapter. It is read only when the account settings repository's
     * data source is built.
     */
    private Provider provideIdentityMapJsonAdapter$account_releaseProvider;

    /**
     * Id 14: IntentProvider from the application and the combined Analytics. The marketing-cloud
     * manager (id 13) pulls it in as an argument.
     */
    private Provider provideIntentProvider;

    /**
     * Id 27: the OkHttpClient handed to TokenInterceptor, UserRepository and FlixMediaRepository.
     * Unlike id 25 it takes no TokenInterceptor, so TokenInterceptor's own client does not depend
     * on TokenInterceptor.
     */
    private Provider provideInterceptorOkHttpClientProvider;

    /**
     * Id 21: LogManager from the application. TwgHttpLoggingInterceptor wraps it, and base
     * activities and PaymentViewModel receive it directly.
     */
    private Provider provideLogManagerProvider;

    /**
     * Id 7: LoginManager. Reading it first creates SharedPreferences, UserManager, AppSession and
     * its two stores, and the combined Analytics.
     */
    private Provider provideLoginManagerProvider;

    private Provider provideLoyaltyRepositoryProvider;

    /**
     * Id 36: MiddlewareApi built on the tokenizing OkHttpClient (id 25). Every coreui repository
     * built on it therefore sends its requests through TokenInterceptor.
     */
    private Provider provideMiddlewareApiProvider;

    private Provider provideMyQuotesDaoProvider;

    private Provider provideOrderHistoryRepositoryProvider;

    private Provider provideProductDaoProvider;

    private Provider provideProductHistoryDaoProvider;

    /**
     * Id 67: the product-history database. It is a separate database object from
     * WarehouseDatabase, opened from the application.
     */
    private Provider provideProductHistoryDatabaseProvider;

    private Provider provideProductHistoryRepositoryProvider;

    private Provider provideProductInWishlistDaoProvider;

    private Provider provideProductListTrackerProvider;

    private Provider provideProductRepositoryProvider;

    /**
     * Id 32: ProductToBeComparedDao on WarehouseDatabase. Only the unscoped
     * localProductRepository() reads it.
     */
    private Provider provideProductToBeComparedDaoProvider;

    /**
     * Id 42: ResourceManager with no dependencies. Every base activity receives it.
     */
    private Provider provideResourceManagerProvider;

    private Provider provideSalesForceAnalyticsProvider;

    /**
     * Id 13: the marketing-cloud manager. It is shared by the application object and every base
     * activity, and exposed through getSalesForceMarketingCloudManager().
     */
    private Provider provideSalesForceMarketingCloudManagerProvider;

    /**
     * Id 41: SchedulerProvider from AppModule. It is the scheduler source for most view models,
     * the receiver and the base activities.
     */
    private Provider provideSchedulerProvider;

    private Provider provideSearchSuburbRepositoryProvider;

    /**
     * Id 8. One SharedPreferences object, opened from the application through AppModule, backs
     * credentials, users, cart, login and several repositories. The same object is also exposed
     * through getSharedPreferences().
     */
    private Provider provideSharedPrefProvider;

    /**
     * Id 20: TwgHttpLoggingInterceptor wrapping LogManager. It is present in all three
     * OkHttpClient bindings.
     */
    private Provider provideTwgHttpLoggingInterceptorProvider;

    /**
     * Id 18: the OkHttpClient without TokenInterceptor. WarehouseService and AppConfigService are
     * built on it.
     */
    private Provider provideWarehouseAppOkHttpClientProvider;

    /**
     * Id 25: the OkHttpClient that adds TokenInterceptor to the interceptors of id 18.
     * WarehouseTokenizeService and MiddlewareApi are built on it.
     */
    private Provider provideWarehouseAppOkHttpClientTokenizeProvider;

    /**
     * Id 31: a single WarehouseDatabase. The four DAO providers (ids 30, 32, 33 and 79) all read
     * it, so they share one database object.
     */
    private Provider provideWarehouseDatabaseProvider;

    /**
     * Id 17: WarehouseService on client id 18. It is the most widely used network service here,
     * read by ConfigManager, StoreManager and many repositories.
     */
    private Provider provideWarehouseServiceProvider;

    /**
     * Id 24: WarehouseTokenizeService on client id 25. Repositories that call account-bound
     * endpoints take this one, often alongside the plain service.
     */
    private Provider provideWarehouseTokenizeServiceProvider;

    private Provider provideWishListDaoProvider;

    private Provider provideWishListDatabaseProvider;

    private Provider provideWishlistRepositoryV2Provider;

    /**
     * Id 19: the standard logging interceptor. It is created once and present in all three
     * clients.
     */
    private Provider providesLoggingInterceptorProvider;

    /**
     * Id 43: LogoutManager. It draws on AppSession, LoginManager, CheckoutStateManager and
     * OrderHistoryRepository, so its first get() can build both network stacks.
     */
    private Provider providesLogoutManagerProvider;

    /**
     * Id 34: RankedItemRepository over the plain WarehouseService.
     */
    private Provider rankedItemRepositoryProvider;

    private Provider scanRepositoryProvider;

    private Provider searchRepositoryProvider;

    /**
     * Id 62: the account settings repository over a SharedPreferencesDataSource. Only
     * AddressEditDetailViewModel reads it.
     */
    private Provider sharedPreferencesAccountSettingsRepositoryProvider;

    private Provider stockAndShipmentInfoRepositoryProvider;

    /**
     * Id 51 with no cache. Its one reader is the DoubleCheck wrapper assigned right after it.
     */
    private Provider storeFinderStoresRepositoryProvider;

    /**
     * Id 45: StoreManager over the plain WarehouseService and UserManager.
     */
    private Provider storeManagerProvider;

    /**
     * Id 26 under DoubleCheck. Resolving it also resolves LoginManager and the interceptor-only
     * OkHttpClient (id 27).
     */
    private Provider tokenInterceptorProvider;

    /**
     * Id 11: TokenManager, which has a no-argument constructor. AppSession is its only reader in
     * this graph.
     */
    private Provider tokenManagerProvider;

    /**
     * Id 9: UserManager over SharedPreferences and AppSession. It is injected into base
     * activities, into MainActivity a second time under another name, and into a few fragments and
     * view models.
     */
    private Provider userManagerProvider;

    /**
     * Id 75: UserRepository. Home, login, payment and registration view models share it.
     */
    private Provider userRepositoryProvider;

    /**
     * Id 28 under SingleCheck rather than DoubleCheck. It caches the factory without locking, so
     * two threads racing on the first get() could each build one. The factory keeps no state of
     * its own beyond the component reference, so either copy builds workers the same way.
     */
    private Provider wishlistBackgroundPullWorker_AssistedFactoryProvider;

    /**
     * Id 29: the app's WishlistRepository. It is shared by the background worker,
     * ProdDetailsViewModel and the app's own WishlistViewModel.
     */
    private Provider wishlistRepositoryProvider;

    private Provider zipRepositoryProvider;

    /**
     * Stores the eleven modules before calling initialize, because provider creation later reads
     * them through singletonCImpl. initialize only wraps providers and calls none of them, so no
     * dependency object exists until something first asks for one.
     */
    private SingletonCImpl(AnalyticsModule analyticsModuleParam,
        AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        CommonAnalyticsModule commonAnalyticsModuleParam,
        CommonRepositoriesModule commonRepositoriesModuleParam, CoreUiModule coreUiModuleParam,
        DatabaseModule databaseModuleParam, DatabasesModule databasesModuleParam,
        ManagersModule managersModuleParam, NetworkingModule networkingModuleParam,
        NetworkingModules networkingModulesParam) {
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
      // Runs last, so every module field is already set. The providers created inside read those
      // fields later, on their first get().
      initialize(analyticsModuleParam, appModuleParam, applicationContextModuleParam, commonAnalyticsModuleParam, commonRepositoriesModuleParam, coreUiModuleParam, databaseModuleParam, databasesModuleParam, managersModuleParam, networkingModuleParam, networkingModulesParam);
    }

    /**
     * Unscoped: each call builds a new AdobeExperiencePlatformManager over the shared Analytics
     * and ConfigManager. injectNLApp2 is its only caller, so one manager exists per injection of
     * the application object.
     */
    private AdobeExperiencePlatformManager adobeExperiencePlatformManager() {
      return new AdobeExperiencePlatformManager((Analytics) provideAnalyticsProvider.get(), (ConfigManager) provideConfigManagerProvider.get());
    }

    /**
     * Unscoped: each call returns a new LocalProductRepository, but its three DAOs and
     * ConfigManager are the cached singletons, so every copy works over the same
     * WarehouseDatabase. It is called by the worker factory, the dismissal receiver and seven view
     * models.
     */
    private LocalProductRepository localProductRepository() {
      return new LocalProductRepository((ProductDao) provideProductDaoProvider.get(), (ProductToBeComparedDao) provideProductToBeComparedDaoProvider.get(), (ProductInWishlistDao) provideProductInWishlistDaoProvider.get(), (ConfigManager) provideConfigManagerProvider.get());
    }

    /**
     * Maps a worker's fully qualified class name to the provider of its assisted factory. The map
     * holds the SingleCheck provider itself, so the factory is resolved only when that worker is
     * requested. There is a single entry, so any other worker class name finds no factory in this
     * map.
     */
    private Map mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      return ImmutableMap.of("nz.co.valvavio.mynlapp.workers.WishlistBackgroundPullWorker", wishlistBackgroundPullWorker_AssistedFactoryProvider);
    }

    /**
     * Unscoped: each call wraps a freshly built worker map in a new HiltWorkerFactory.
     * injectNLApp2 calls it once per application injection.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Builds a new StoresDataSource over the shared MiddlewareApi on every call. Only id 51 calls
     * it, and id 51 is read through its DoubleCheck wrapper, so in practice one data source is
     * created.
     */
    private StoresDataSource storesDataSource() {
      return new StoresDataSource((MiddlewareApi) provideMiddlewareApiProvider.get());
    }

    /**
     * Builds a new data source on every call. Only id 62 uses it, and that provider is cached, so
     * the account settings repository gets one data source over the shared SharedPreferences and
     * identity-map adapter.
     */
    private SharedPreferencesDataSource sharedPreferencesDataSource() {
      return new SharedPreferencesDataSource((SharedPreferences) provideSharedPrefProvider.get(), (IdentityMapJsonAdapter) provideIdentityMapJsonAdapter$account_releaseProvider.get());
    }

    /**
     * Assigns every provider field of this component. No provider is invoked here: DoubleCheck and
     * SingleCheck only wrap a SwitchingProvider, which reads sibling fields when get() first runs.
     * The order of most lines therefore does not matter, since the component is returned from
     * build() only after this method ends and every field is set.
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
      // Ids 0 to 89 are each assigned to exactly one field in this method. Every case of
      // SwitchingProvider.get therefore has one owner, and get() never receives an id outside that
      // range.
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 1));
      this.provideGoogleAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 2));
      this.provideSalesForceAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 3));
      this.provideAppsFlyerAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 4));
      this.provideAdobeCdpProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 5));
      this.provideGbTrackerAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 6));
      // Listed after ids 1 to 6, the trackers it combines. Because get() is lazy, the combined
      // Analytics would still find them if these lines were reordered.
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
      // ConfigManager is assigned after the warehouse client and service it depends on. Like the
      // others, it is only created when first read, not here.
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
      // The worker's assisted factory uses SingleCheck, the lighter cache without a lock, while
      // the bindings around it use DoubleCheck.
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
      // Stored with no cache. The next line wraps this same provider in DoubleCheck, so this field
      // must be assigned first: DoubleCheck.provider rejects a null delegate with
      // NullPointerException.
      this.storeFinderStoresRepositoryProvider = new SwitchingProvider(singletonCImpl, 51);
      // Screens read only this cached wrapper, so every StoreFinderStoresRepository they receive
      // is the one instance made on first use.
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
     * Returns Guava's empty ImmutableSet, so this component contributes no Boolean values to the
     * set this accessor exposes.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new builder on every call. Each ActivityRetainedCImpl built from it gets its own
     * lifecycle object while sharing this singleton graph.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Delegates to injectNLApp2, which returns the instance. That return value is dropped here
     * because the interface method is void.
     */
    @Override
    public void injectNLApp(NLApp nLApp) {
      injectNLApp2(nLApp);
    }

    /**
     * Same delegation as injectNLApp: the private helper fills the receiver and returns it, and
     * this void override discards the result.
     */
    @Override
    public void injectWishlistNowForLessNotificationDismissedReceiver(
        WishlistNowForLessNotificationDismissedReceiver wishlistNowForLessNotificationDismissedReceiver) {
      injectWishlistNowForLessNotificationDismissedReceiver2(wishlistNowForLessNotificationDismissedReceiver);
    }

    /**
     * Exposes the cached SharedPreferences (id 8) to callers that hold only the component
     * interface. The first call creates it if nothing else has.
     */
    @Override
    public SharedPreferences getSharedPreferences() {
      return (SharedPreferences) provideSharedPrefProvider.get();
    }

    /**
     * Returns the cached marketing-cloud manager (id 13). The first call also creates
     * IntentProvider (id 14) and, through it, the combined Analytics, because id 13 needs id 14
     * and id 14 needs Analytics.
     */
    @Override
    public SalesForceMarketingCloudManager getSalesForceMarketingCloudManager() {
      return (SalesForceMarketingCloudManager) provideSalesForceMarketingCloudManagerProvider.get();
    }

    /**
     * Sets each member of the application object in turn. Since most values come from cached
     * providers, the first application injection is where much of the graph gets built: login,
     * both network stacks, config, the core UI library and analytics are all created here.
     * adobeExperiencePlatformManager() and hiltWorkerFactory() are unscoped, so this call builds
     * new ones.
     */
    private NLApp injectNLApp2(NLApp instance) {
      // LoginManager comes first. Its creation builds SharedPreferences, UserManager, AppSession
      // with its token and credential stores, and the combined Analytics with all six trackers.
      NLApp_MembersInjector.injectLoginManager(instance, (LoginManager) provideLoginManagerProvider.get());
      NLApp_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) provideSalesForceMarketingCloudManagerProvider.get());
      NLApp_MembersInjector.injectMWeldeVexManager(instance, (WeldeVexManager) provideWeldeVexManagerProvider.get());
      // Built fresh here rather than read from a provider. No other member of this graph receives
      // an AdobeExperiencePlatformManager.
      NLApp_MembersInjector.injectAdobeExperiencePlatformManager(instance, adobeExperiencePlatformManager());
      NLApp_MembersInjector.injectConfigManager(instance, (ConfigManager) provideConfigManagerProvider.get());
      NLApp_MembersInjector.injectWarehouseService(instance, (WarehouseService) provideWarehouseServiceProvider.get());
      // Reading the tokenizing service builds client id 25, TokenInterceptor and client id 27,
      // unless an earlier line already did.
      NLApp_MembersInjector.injectWarehouseTokenizeService(instance, (WarehouseTokenizeService) provideWarehouseTokenizeServiceProvider.get());
      NLApp_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) provideSharedPrefProvider.get());
      // This factory's map points at the SingleCheck provider, so the worker's assisted factory is
      // made only when the first worker of that class is created, not during this injection.
      NLApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      NLApp_MembersInjector.injectAppSession(instance, (AppSession) appSessionProvider.get());
      NLApp_MembersInjector.injectCoreUiLib(instance, (TwgCoreUiLib) provideCoreUiLibProvider.get());
      NLApp_MembersInjector.injectMAnalytics(instance, (AnalyticsHub) provideAnalyticsHubProvider.get());
      // Two analytics members are set here. mAnalytics gets the AnalyticsHub (id 37) and analytics
      // gets the combined Analytics (id 0), and the hub itself holds that same Analytics instance.
      NLApp_MembersInjector.injectAnalytics(instance, (Analytics) provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Fills the dismissal receiver with a new LocalProductRepository and the shared
     * SchedulerProvider. The repository is unscoped, so each injection gets its own wrapper over
     * the same DAOs.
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
    // Creates the dependency that belongs to its id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Back-reference to the owning component. get() uses it to reach module fields, sibling
       * providers and the unscoped helpers.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction. It selects which case of get() runs, so the value given in
       * initialize alone decides what this provider builds.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Runs the case for this id and builds a new object on every call; caching happens only in
       * the DoubleCheck or SingleCheck wrapper around it. A case reads its dependencies through
       * sibling fields, so the first build of a binding also builds, once, every binding it names.
       * An unknown id throws AssertionError.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Combines the six trackers from ids 1 to 6 with the analytics module. Each tracker is
          // read from its own cached provider, so the combined object holds the single instance of
          // each.
          case 0: // com.drateza.analytics.Analytics 
          return (T) AnalyticsModule_ProvideAnalyticsFactory.provideAnalytics(singletonCImpl.analyticsModule, (FirebaseAnalytics) singletonCImpl.provideFirebaseAnalyticsProvider.get(), (GoogleAnalytics) singletonCImpl.provideGoogleAnalyticsProvider.get(), (SalesForceAnalytics) singletonCImpl.provideSalesForceAnalyticsProvider.get(), (AppsFlyerAnalytics) singletonCImpl.provideAppsFlyerAnalyticsProvider.get(), (AepAnalytics) singletonCImpl.provideAdobeCdpProvider.get(), (GroupByAnalytics) singletonCImpl.provideGbTrackerAnalyticsProvider.get());

          // The Firebase, SalesForce, AppsFlyer and Adobe trackers (ids 1, 3, 4 and 5) need only
          // the module, with no context.
          case 1: // com.drateza.analytics.firebase.FirebaseAnalytics 
          return (T) AnalyticsModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(singletonCImpl.analyticsModule);

          // The Google and GroupBy trackers (ids 2 and 6) are the two trackers that also take the
          // application object.
          case 2: // com.drateza.analytics.google.GoogleAnalytics 
          return (T) AnalyticsModule_ProvideGoogleAnalyticsFactory.provideGoogleAnalytics(singletonCImpl.analyticsModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // com.drateza.analytics.salesforce.SalesForceAnalytics 
          return (T) AnalyticsModule_ProvideSalesForceAnalyticsFactory.provideSalesForceAnalytics(singletonCImpl.analyticsModule);

          case 4: // com.drateza.analytics.appsflyer.AppsFlyerAnalytics 
          return (T) AnalyticsModule_ProvideAppsFlyerAnalyticsFactory.provideAppsFlyerAnalytics(singletonCImpl.analyticsModule);

          case 5: // com.drateza.analytics.adobe.AepAnalytics 
          return (T) AnalyticsModule_ProvideAdobeCdpFactory.provideAdobeCdp(singletonCImpl.analyticsModule);

          case 6: // com.drateza.analytics.groupBy.GroupByAnalytics 
          return (T) AnalyticsModule_ProvideGbTrackerAnalyticsFactory.provideGbTrackerAnalytics(singletonCImpl.analyticsModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // LoginManager depends on SharedPreferences, UserManager, Analytics and AppSession.
          // Through UserManager and AppSession it also pulls in ids 10, 11 and 12.
          case 7: // nz.co.valvavio.mynlapp.managers.LoginManager 
          return (T) ManagersModule_ProvideLoginManagerFactory.provideLoginManager(singletonCImpl.managersModule, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          // SharedPreferences is opened from the application through AppModule. Ids 7, 9, 12, 16
          // and many others read the cached result rather than opening it again.
          case 8: // android.content.SharedPreferences 
          return (T) AppModule_ProvideSharedPrefFactory.provideSharedPref(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // UserManager is built by its constructor, not by a module method, from the shared
          // SharedPreferences and AppSession.
          case 9: // nz.co.valvavio.mynlapp.managers.impl.UserManager 
          return (T) new UserManager((SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          // AppSession ties together the token store (id 11) and the credential store (id 12).
          // Both are cached, so everyone holding the session reaches the same two stores.
          case 10: // com.drateza.middleware.session.AppSession 
          return (T) new AppSession((TokenManager) singletonCImpl.tokenManagerProvider.get(), (CredentialManager) singletonCImpl.credentialManagerProvider.get());

          // TokenManager has a no-argument constructor. Its single shared instance exists only
          // because of the DoubleCheck wrapper around id 11.
          case 11: // com.drateza.middleware.manager.TokenManager 
          return (T) new TokenManager();

          // CredentialManager reads the same SharedPreferences instance as UserManager and
          // LoginManager.
          case 12: // com.drateza.middleware.manager.CredentialManager 
          return (T) new CredentialManager((SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());

          // The marketing-cloud manager takes the application plus IntentProvider (id 14).
          case 13:
          return (T) ManagersModule_ProvideSalesForceMarketingCloudManagerFactory.provideSalesForceMarketingCloudManager(singletonCImpl.managersModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (IntentProvider) singletonCImpl.provideIntentProvider.get());

          // IntentProvider takes the application and the combined Analytics (id 0), so building it
          // may trigger creation of all six trackers.
          case 14: // nz.co.valvavio.mynlapp.shared.IntentProvider 
          return (T) AppModule_ProvideIntentProviderFactory.provideIntentProvider(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (Analytics) singletonCImpl.provideAnalyticsProvider.get());

          case 15: // nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager 
          return (T) ManagersModule_ProvideWeldeVexManagerFactory.provideWeldeVexManager(singletonCImpl.managersModule);

          // ConfigManager reads the plain WarehouseService (id 17), so its creation also builds
          // OkHttpClient id 18 and that client's four interceptors.
          case 16:
          return (T) ManagersModule_ProvideConfigManagerFactory.provideConfigManager(singletonCImpl.managersModule, (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());

          // WarehouseService is built on OkHttpClient id 18, the client without TokenInterceptor.
          case 17: // com.drateza.middleware.services.WarehouseService 
          return (T) NetworkingModules_ProvideWarehouseServiceFactory.provideWarehouseService(singletonCImpl.networkingModules, (OkHttpClient) singletonCImpl.provideWarehouseAppOkHttpClientProvider.get());

          // Id 18 takes four interceptors: the standard logging interceptor (id 19),
          // TwgHttpLoggingInterceptor (id 20), NetworkConnectionInterceptor (id 22) and
          // CommonHeaderInterceptor (id 23), the last of which brings in AppSession.
          case 18: // okhttp3.OkHttpClient 
          return (T) NetworkingModules_ProvideWarehouseAppOkHttpClientFactory.provideWarehouseAppOkHttpClient(singletonCImpl.networkingModules, (HttpLoggingInterceptor) singletonCImpl.providesLoggingInterceptorProvider.get(), (TwgHttpLoggingInterceptor) singletonCImpl.provideTwgHttpLoggingInterceptorProvider.get(), (NetworkConnectionInterceptor) singletonCImpl.networkConnectionInterceptorProvider.get(), (CommonHeaderInterceptor) singletonCImpl.commonHeaderInterceptorProvider.get());

          case 19: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkingModules_ProvidesLoggingInterceptorFactory.providesLoggingInterceptor(singletonCImpl.networkingModules);

          // Wraps LogManager (id 21), so HTTP logging from all three clients goes through the one
          // LogManager instance.
          case 20: // nz.co.valvavio.mynlapp.networking.TwgHttpLoggingInterceptor 
          return (T) NetworkingModules_ProvideTwgHttpLoggingInterceptorFactory.provideTwgHttpLoggingInterceptor(singletonCImpl.networkingModules, (LogManager) singletonCImpl.provideLogManagerProvider.get());

          // LogManager is built from ManagersModule and the application object.
          case 21: // com.synovo.common.logging.LogManager 
          return (T) ManagersModule_ProvideLogManagerFactory.provideLogManager(singletonCImpl.managersModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Built by its constructor with the application object. Clients ids 18 and 25 share this
          // single instance.
          case 22: // nz.co.valvavio.mynlapp.networking.NetworkConnectionInterceptor 
          return (T) new NetworkConnectionInterceptor(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Reads AppSession, so all three clients that include this interceptor work from one
          // session.
          case 23: // nz.co.valvavio.mynlapp.networking.CommonHeaderInterceptor 
          return (T) new CommonHeaderInterceptor((AppSession) singletonCImpl.appSessionProvider.get());

          // WarehouseTokenizeService is built on the tokenizing client, id 25.
          case 24: // com.drateza.middleware.services.WarehouseTokenizeService 
          return (T) NetworkingModules_ProvideWarehouseTokenizeServiceFactory.provideWarehouseTokenizeService(singletonCImpl.networkingModules, (OkHttpClient) singletonCImpl.provideWarehouseAppOkHttpClientTokenizeProvider.get());

          // Id 25 differs from id 18 by adding TokenInterceptor (id 26). The interceptors it has
          // in common with ids 18 and 27 are the same cached objects, not copies.
          case 25: // okhttp3.OkHttpClient 
          return (T) NetworkingModules_ProvideWarehouseAppOkHttpClientTokenizeFactory.provideWarehouseAppOkHttpClientTokenize(singletonCImpl.networkingModules, (HttpLoggingInterceptor) singletonCImpl.providesLoggingInterceptorProvider.get(), (TwgHttpLoggingInterceptor) singletonCImpl.provideTwgHttpLoggingInterceptorProvider.get(), (CommonHeaderInterceptor) singletonCImpl.commonHeaderInterceptorProvider.get(), (TokenInterceptor) singletonCImpl.tokenInterceptorProvider.get(), (NetworkConnectionInterceptor) singletonCImpl.networkConnectionInterceptorProvider.get());

          // TokenInterceptor takes AppSession, LoginManager and OkHttpClient id 27. Id 27 does not
          // take TokenInterceptor, so building this interceptor never loops back into id 26.
          case 26: // nz.co.valvavio.mynlapp.networking.TokenInterceptor 
          return (T) new TokenInterceptor((AppSession) singletonCImpl.appSessionProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (OkHttpClient) singletonCImpl.provideInterceptorOkHttpClientProvider.get());

          // Id 27 has the two logging interceptors and the common-header interceptor, but neither
          // TokenInterceptor nor NetworkConnectionInterceptor.
          case 27: // okhttp3.OkHttpClient 
          return (T) NetworkingModules_ProvideInterceptorOkHttpClientFactory.provideInterceptorOkHttpClient(singletonCImpl.networkingModules, (HttpLoggingInterceptor) singletonCImpl.providesLoggingInterceptorProvider.get(), (TwgHttpLoggingInterceptor) singletonCImpl.provideTwgHttpLoggingInterceptorProvider.get(), (CommonHeaderInterceptor) singletonCImpl.commonHeaderInterceptorProvider.get());

          // Returns a new anonymous factory each time get() runs, and the SingleCheck wrapper
          // around id 28 keeps the first one. The factory captures only singletonCImpl and
          // resolves its dependencies when create runs.
          case 28: // androidx.hilt.work.WorkerAssistedFactory<nz.co.valvavio.mynlapp.workers.WishlistBackgroundPullWorker> 
          return (T) new WorkerAssistedFactory<WishlistBackgroundPullWorker>() {
            // Called with each worker's context and parameters. Every call builds a new
            // WishlistBackgroundPullWorker with a fresh LocalProductRepository plus the cached
            // singletons, fetched at this moment, so a worker started before any screen will
            // itself create those singletons.
            @Override
            public WishlistBackgroundPullWorker create(Context context, WorkerParameters params) {
              return new WishlistBackgroundPullWorker(context, params, (WishlistRepository) singletonCImpl.wishlistRepositoryProvider.get(), singletonCImpl.localProductRepository(), (RankedItemRepository) singletonCImpl.rankedItemRepositoryProvider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get(), (AppConfigService) singletonCImpl.provideAppConfigServiceProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());
            }
          };

          // The app's WishlistRepository uses the tokenizing service (id 24) and
          // SharedPreferences.
          case 29: // nz.co.valvavio.mynlapp.repository.WishlistRepository 
          return (T) new WishlistRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());

          // ProductDao is taken from the shared WarehouseDatabase (id 31).
          case 30:
          return (T) DatabaseModule_ProvideProductDaoFactory.provideProductDao(singletonCImpl.databaseModule, (WarehouseDatabase) singletonCImpl.provideWarehouseDatabaseProvider.get());

          // The database is opened from the application once. DoubleCheck keeps that single
          // instance for all four DAOs.
          case 31: // nz.co.valvavio.mynlapp.db.WarehouseDatabase 
          return (T) DatabaseModule_ProvideWarehouseDatabaseFactory.provideWarehouseDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Same WarehouseDatabase as ids 30, 33 and 79, so no DAO ever gets a database of its
          // own.
          case 32:
          return (T) DatabaseModule_ProvideProductToBeComparedDaoFactory.provideProductToBeComparedDao(singletonCImpl.databaseModule, (WarehouseDatabase) singletonCImpl.provideWarehouseDatabaseProvider.get());

          case 33:
          return (T) DatabaseModule_ProvideProductInWishlistDaoFactory.provideProductInWishlistDao(singletonCImpl.databaseModule, (WarehouseDatabase) singletonCImpl.provideWarehouseDatabaseProvider.get());

          // RankedItemRepository needs only the plain WarehouseService.
          case 34: // nz.co.valvavio.mynlapp.repository.RankedItemRepository 
          return (T) new RankedItemRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          // OrderHistoryRepository is built over MiddlewareApi (id 36), so its requests go through
          // the tokenizing client.
          case 35: // com.drateza.coreui.repositories.OrderHistoryRepository 
          return (T) CommonRepositoriesModule_ProvideOrderHistoryRepositoryFactory.provideOrderHistoryRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          // MiddlewareApi uses client id 25, not id 18. Every coreui repository built from it
          // therefore shares TokenInterceptor and the common-header interceptor.
          case 36: // com.drateza.middleware.services.MiddlewareApi 
          return (T) NetworkingModules_ProvideMiddlewareApiFactory.provideMiddlewareApi(singletonCImpl.networkingModules, (OkHttpClient) singletonCImpl.provideWarehouseAppOkHttpClientTokenizeProvider.get());

          // AnalyticsHub takes the application, AppSession, LoginManager, UserManager and
          // Analytics. All five are cached, so the hub and the screens share those objects.
          case 37: // nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub 
          return (T) AppModule_ProvideAnalyticsHubFactory.provideAnalyticsHub(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (AppSession) singletonCImpl.appSessionProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get());

          // AppConfigService uses the plain client, id 18, without TokenInterceptor.
          case 38: // nz.co.valvavio.mynlapp.networking.AppConfigService 
          return (T) NetworkingModules_ProvideAppConfigServiceFactory.provideAppConfigService(singletonCImpl.networkingModules, (OkHttpClient) singletonCImpl.provideWarehouseAppOkHttpClientProvider.get());

          // TwgCoreUiLib takes the application and CoreUiConfiguration (id 40).
          case 39: // com.drateza.coreui.TwgCoreUiLib 
          return (T) CoreUiModule_ProvideCoreUiLibFactory.provideCoreUiLib(singletonCImpl.coreUiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (CoreUiConfiguration) singletonCImpl.provideCoreUiConfigurationProvider.get());

          case 40: // com.drateza.coreui.CoreUiConfiguration 
          return (T) AppModule_ProvideCoreUiConfigurationFactory.provideCoreUiConfiguration(singletonCImpl.appModule);

          // SchedulerProvider needs nothing beyond AppModule.
          case 41: // com.synovo.common.rx.SchedulerProvider 
          return (T) AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(singletonCImpl.appModule);

          // ResourceManager needs only the managers module.
          case 42:
          return (T) ManagersModule_ProvideResourceManagerFactory.provideResourceManager(singletonCImpl.managersModule);

          // LogoutManager takes AppSession, LoginManager, CheckoutStateManager and
          // OrderHistoryRepository. Its first build can therefore create both warehouse clients
          // and MiddlewareApi.
          case 43:
          return (T) ManagersModule_ProvidesLogoutManagerFactory.providesLogoutManager(singletonCImpl.managersModule, (AppSession) singletonCImpl.appSessionProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get());

          // CheckoutStateManager reads SharedPreferences, SchedulerProvider and the tokenizing
          // service.
          case 44: // nz.co.valvavio.mynlapp.managers.CheckoutStateManager 
          return (T) ManagersModule_ProvideCheckoutStateManagerFactory.provideCheckoutStateManager(singletonCImpl.managersModule, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          // StoreManager combines the plain service with UserManager.
          case 45: // nz.co.valvavio.mynlapp.infrastructure.store.StoreManager 
          return (T) new StoreManager((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get());

          // The app's own BrowseRepository over WarehouseService. Id 57 is a separate coreui
          // BrowseRepository over MiddlewareApi.
          case 46: // nz.co.valvavio.mynlapp.repository.BrowseRepository 
          return (T) new BrowseRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          // CartManager reads SharedPreferences and AppSession.
          case 47: // nz.co.valvavio.mynlapp.shared.CartManager 
          return (T) ManagersModule_ProvideCartManagerFactory.provideCartManager(singletonCImpl.managersModule, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          // AppNavigator is built from ConfigManager alone.
          case 48:
          return (T) AppModule_ProvideAppNavigatorFactory.provideAppNavigator(singletonCImpl.appModule, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());

          // AppReviewManager wraps the Play ReviewManager (id 50).
          case 49:
          return (T) ManagersModule_ProvideAppReviewManagerFactory.provideAppReviewManager(singletonCImpl.managersModule, (ReviewManager) singletonCImpl.provideGooglePlayReviewManagerProvider.get());

          // The Play ReviewManager is created from the application object.
          case 50: // com.google.android.play.core.review.ReviewManager 
          return (T) ManagersModule_ProvideGooglePlayReviewManagerFactory.provideGooglePlayReviewManager(singletonCImpl.managersModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Creates a new data source and a new StoresMapper on each call. The DoubleCheck wrapper
          // at bindStoreFinderStoresRepository$stores_releaseProvider keeps only the first result.
          case 51: // com.synovo.stores.data.StoreFinderStoresRepository 
          return (T) new StoreFinderStoresRepository(singletonCImpl.storesDataSource(), new StoresMapper());

          // The coreui WeldeVexRepository combines the DYApi (id 53) with the coreui
          // ProductRepository (id 54).
          case 52:
          return (T) CommonRepositoriesModule_ProvideWeldeVexRepositoryFactory.provideWeldeVexRepository(singletonCImpl.commonRepositoriesModule, (DYApi) singletonCImpl.provideWeldeVexApiProvider.get(), (ProductRepository) singletonCImpl.provideProductRepositoryProvider.get());

          // DYApi comes from the analytics module with no other input.
          case 53: // com.weldevex.dyapi.DYApi 
          return (T) AnalyticsModule_ProvideWeldeVexApiFactory.provideWeldeVexApi(singletonCImpl.analyticsModule);

          // The coreui ProductRepository is built on MiddlewareApi. Id 70 builds the app's own
          // ProductRepository of the same simple name on the warehouse services.
          case 54: // com.drateza.coreui.repositories.ProductRepository 
          return (T) CommonRepositoriesModule_ProvideProductRepositoryFactory.provideProductRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          // CoroutineContextProvider needs only NetworkingModule.
          case 55:
          return (T) NetworkingModule_ProvideCoroutineContextProviderFactory.provideCoroutineContextProvider(singletonCImpl.networkingModule);

          // This ProductListTracker from CommonAnalyticsModule uses the coreui BrowseRepository
          // (id 57). It is cast by full name because the short name BrowseRepository is imported
          // for the app's own class.
          case 56:
          return (T) CommonAnalyticsModule_ProvideProductListTrackerFactory.provideProductListTracker(singletonCImpl.commonAnalyticsModule, (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (com.drateza.coreui.repositories.BrowseRepository) singletonCImpl.provideBrowseRepositoryProvider.get());

          // The coreui BrowseRepository takes both MiddlewareApi and the plain WarehouseService.
          case 57: // com.drateza.coreui.repositories.BrowseRepository 
          return (T) CommonRepositoriesModule_ProvideBrowseRepositoryFactory.provideBrowseRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get(), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          // AddressRepository takes both warehouse services, plain and tokenizing.
          case 58: // com.drateza.feature.addresses.data.AddressRepository 
          return (T) new AddressRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          // Builds the imported app CheckoutRepository. Cases 71 and 72 read
          // checkoutRepositoryProvider and cast it to com.synovo.checkout.CheckoutRepository
          // instead, a different type.
          case 59: // nz.co.valvavio.mynlapp.repository.CheckoutRepository 
          return (T) new CheckoutRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (CartManager) singletonCImpl.provideCartManagerProvider.get());

          // Config is derived from ConfigManager and cached apart from it.
          case 60:
          return (T) ManagersModule_ProvideConfigFactory.provideConfig(singletonCImpl.managersModule, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());

          // CartInfoProvider is produced from the cached CartManager.
          case 61:
          return (T) ManagersModule_ProvideCartInfoProviderFactory.provideCartInfoProvider(singletonCImpl.managersModule, (CartManager) singletonCImpl.provideCartManagerProvider.get());

          // The account settings repository gets a new SharedPreferencesDataSource from the helper
          // of that name.
          case 62: // com.synovo.account.data.SharedPreferencesAccountSettingsRepository 
          return (T) new SharedPreferencesAccountSettingsRepository(singletonCImpl.sharedPreferencesDataSource());

          // The identity-map adapter comes from a static factory method that takes no module and
          // no arguments.
          case 63:
          return (T) AccountDataModule_Companion_ProvideIdentityMapJsonAdapter$account_releaseFactory.provideIdentityMapJsonAdapter$account_release();

          // BandRepository is built on MiddlewareApi.
          case 64:
          return (T) CommonRepositoriesModule_ProvideBandRepositoryFactory.provideBandRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          // ProductHistoryRepository combines a local DAO (id 66), MiddlewareApi and TwgCoreUiLib.
          case 65:
          return (T) CommonRepositoriesModule_ProvideProductHistoryRepositoryFactory.provideProductHistoryRepository(singletonCImpl.commonRepositoriesModule, (ProductHistoryDao) singletonCImpl.provideProductHistoryDaoProvider.get(), (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get(), (TwgCoreUiLib) singletonCImpl.provideCoreUiLibProvider.get());

          // The DAO comes from the product-history database (id 67), which is separate from
          // WarehouseDatabase.
          case 66: // com.drateza.coreui.database.producthistory.ProductHistoryDao 
          return (T) DatabasesModule_ProvideProductHistoryDaoFactory.provideProductHistoryDao(singletonCImpl.databasesModule, (ProductHistoryDatabase) singletonCImpl.provideProductHistoryDatabaseProvider.get());

          // Opened from the application once; DoubleCheck keeps the single database for id 66.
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

          // The full class name is needed because the app's ProductRepository shares its simple
          // name with the imported coreui ProductRepository.
          case 70: // nz.co.valvavio.mynlapp.repository.ProductRepository 
          return (T) new nz.co.valvavio.mynlapp.repository.ProductRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          case 71: // nz.co.valvavio.mynlapp.screens.checkout.LoggedInUserTasks 
          return (T) new LoggedInUserTasks((com.synovo.checkout.CheckoutRepository) singletonCImpl.checkoutRepositoryProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());

          case 72: // nz.co.valvavio.mynlapp.screens.checkout.GuestUserTasks 
          return (T) new GuestUserTasks((com.synovo.checkout.CheckoutRepository) singletonCImpl.checkoutRepositoryProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());

          // ProductListRepository uses both warehouse services.
          case 73: // nz.co.valvavio.mynlapp.repository.ProductListRepository 
          return (T) new ProductListRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          // The app's WeldeVexRepository wraps WeldeVexManager (id 15), unlike the coreui
          // repository at id 52, which uses DYApi.
          case 74: // nz.co.valvavio.mynlapp.repository.WeldeVexRepository 
          return (T) new WeldeVexRepository((WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());

          // UserRepository takes both warehouse services, client id 27, LoginManager and
          // AppSession, the widest set of network inputs among the repositories here.
          case 75: // nz.co.valvavio.mynlapp.repository.UserRepository 
          return (T) new UserRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (OkHttpClient) singletonCImpl.provideInterceptorOkHttpClientProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          case 76:
          // LoyaltyRepository is built on MiddlewareApi. The loyalty use case in the view model
          // component reads it.
          return (T) CommonRepositoriesModule_ProvideLoyaltyRepositoryFactory.provideLoyaltyRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          case 77: // nz.co.valvavio.mynlapp.repository.CustomHtmlContentRepository 
          // CustomHtmlContentRepository needs only the plain service.
          return (T) new CustomHtmlContentRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          // MyQuotesRepository pairs the tokenizing service with a DAO on WarehouseDatabase.
          case 78: // nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesRepository 
          return (T) new MyQuotesRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (MyQuotesDao) singletonCImpl.provideMyQuotesDaoProvider.get());

          case 79: // nz.co.valvavio.mynlapp.db.MyQuotesDao 
          return (T) DatabaseModule_ProvideMyQuotesDaoFactory.provideMyQuotesDao(singletonCImpl.databaseModule, (WarehouseDatabase) singletonCImpl.provideWarehouseDatabaseProvider.get());

          // ZipRepository is built on ExternalServices (id 81).
          case 80: // nz.co.valvavio.mynlapp.repository.ZipRepository 
          return (T) new ZipRepository((ExternalServices) singletonCImpl.provideExternalServicesProvider.get());

          // ExternalServices is built from NetworkingModules alone, with none of the three
          // OkHttpClient bindings.
          case 81: // nz.co.valvavio.mynlapp.networking.ExternalServices 
          return (T) NetworkingModules_ProvideExternalServicesFactory.provideExternalServices(singletonCImpl.networkingModules);

          // FlixMediaRepository uses client id 27.
          case 82: // nz.co.valvavio.mynlapp.repository.FlixMediaRepository 
          return (T) new FlixMediaRepository((OkHttpClient) singletonCImpl.provideInterceptorOkHttpClientProvider.get());

          // StockAndShipmentInfoRepository uses both services, tokenizing first in the argument
          // list.
          case 83: // nz.co.valvavio.mynlapp.repository.StockAndShipmentInfoRepository 
          return (T) new StockAndShipmentInfoRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());

          // ScanRepository uses only the tokenizing service.
          case 84: // nz.co.valvavio.mynlapp.repository.ScanRepository 
          return (T) new ScanRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          // SearchRepository uses both services, plain first in the argument list.
          case 85: // nz.co.valvavio.mynlapp.repository.SearchRepository 
          return (T) new SearchRepository((WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());

          case 86:
          return (T) CommonRepositoriesModule_ProvideSearchSuburbRepositoryFactory.provideSearchSuburbRepository(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get());

          // The v2 wishlist repository combines MiddlewareApi, SharedPreferences, a WishlistDao
          // (id 88) and TwgCoreUiLib.
          case 87:
          return (T) CommonRepositoriesModule_ProvideWishlistRepositoryV2Factory.provideWishlistRepositoryV2(singletonCImpl.commonRepositoriesModule, (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (WishlistDao) singletonCImpl.provideWishListDaoProvider.get(), (TwgCoreUiLib) singletonCImpl.provideCoreUiLibProvider.get());

          // The wishlist DAO comes from its own WishlistDatabase (id 89).
          case 88: // com.drateza.coreui.database.wishlist.WishlistDao 
          return (T) DatabasesModule_ProvideWishListDaoFactory.provideWishListDao(singletonCImpl.databasesModule, (WishlistDatabase) singletonCImpl.provideWishListDatabaseProvider.get());

          // Opened from the application once and cached for id 88.
          case 89: // com.drateza.coreui.database.wishlist.WishlistDatabase 
          return (T) DatabasesModule_ProvideWishListDatabaseFactory.provideWishListDatabase(singletonCImpl.databasesModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // initialize assigns only ids 0 to 89, so this branch is reached only if a provider is
          // built with an id that has no case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Middle scope between the singleton and per-activity components. It adds only an
  // ActivityRetainedLifecycle and a factory for activity components.
  private static final class ActivityRetainedCImpl extends NLApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to this component's SwitchingProvider and to each ActivityCBuilder, so
     * child components can hold this retained component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * A typed Provider, unlike the raw ones in SingletonCImpl, so getActivityRetainedLifecycle
     * needs no cast.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    /**
     * Stores the parent and then calls initialize. No lifecycle object exists until
     * getActivityRetainedLifecycle is first called.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes the lifecycle one instance per retained component. A different retained
      // component gets its own.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Returns a new ActivityCBuilder on every call, carrying this component and the singleton.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle; later calls return the same instance.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Same id-dispatch scheme as the singleton's SwitchingProvider, with a single binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // newInstance() builds a new lifecycle on each call, and the DoubleCheck wrapper keeps
          // only the first.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Any id other than 0 throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The view model component. It draws app-wide bindings from singletonCImpl and supplies its own
   * helpers for the view models built below.
   */
  // Component that supplies view models. Each instance is tied to one SavedStateHandle and to the
  // activity-retained component it came from.
  private static final class ViewModelCImpl extends NLApp_HiltComponents.ViewModelC {
    /**
     * Parent singleton graph. Every repository and manager a view model receives comes from its
     * cached providers or its unscoped helpers.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set before the constructor body runs, so initialize() can already pass it to every
     * SwitchingProvider.
     *
     * A reference to this instance, kept so each SwitchingProvider can be handed the component it
     * belongs to. View-model-level helpers such as resourceProvider() then resolve against this
     * component and not another one.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The view-model provider fields are plain SwitchingProviders with no DoubleCheck around them.
     * Each get() constructs a new view model, and keeping one instance is left to whoever stores
     * the result.
     */
    private Provider addReviewViewModelProvider;

    private Provider addressEditDetailViewModelProvider;

    private Provider addressSearchViewModelProvider;

    private Provider bandViewModelProvider;

    private Provider browseHistoryViewModelProvider;

    private Provider browseViewModelProvider;

    private Provider cartViewModelProvider;

    private Provider checkoutViewModelProvider;

    private Provider homeViewModelProvider;

    private Provider itemsCollectTimeFramesViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider loyaltyCarouselViewModelProvider;

    /**
     * Id 12 builds MainViewModel. It is keyed by its class name in the root package, unlike the
     * screen view models.
     */
    private Provider mainViewModelProvider;

    private Provider manageAddressesViewModelProvider;

    private Provider manageCardsViewModelProvider;

    private Provider myQuotesCheckoutViewModelProvider;

    private Provider myQuotesViewModelProvider;

    private Provider orderHistoryViewModelProvider;

    private Provider paymentViewModelProvider;

    private Provider prodDetailsViewModelProvider;

    private Provider productListViewModelProvider;

    private Provider productSetViewModelProvider;

    private Provider recentlyViewedProductsViewModelProvider;

    private Provider registrationViewModelProvider;

    private Provider reviewsViewModelProvider;

    private Provider scanViewModelProvider;

    private Provider searchViewModelProvider;

    private Provider selectProductsToBeComparedViewModelProvider;

    private Provider signInPromptViewModelProvider;

    private Provider specialsViewModelProvider;

    private Provider splashScreenViewModelProvider;

    private Provider storePickerViewModelProvider;

    private Provider suburbSearchViewModelProvider;

    private Provider wishlistViewModelProvider;

    /**
     * Second WishlistViewModel provider, for the app's own class of that name (id 34).
     * wishlistViewModelProvider serves the coreui class (id 33).
     */
    private Provider wishlistViewModelProvider2;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam);

    }

    /**
     * Unscoped: each call builds a new ReviewsRepository from the application, both warehouse
     * services and SharedPreferences, so AddReviewViewModel and ReviewsViewModel each get their
     * own.
     */
    private ReviewsRepository reviewsRepository() {
      return new ReviewsRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
    }

    /**
     * A new ResourceProvider on each call, built from the context rather than from the application
     * object used elsewhere. Each view model that takes one gets a separate instance.
     */
    private ResourceProvider resourceProvider() {
      return new ResourceProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * The guest and registered filters are new on each call but share the singleton AppSession.
     */
    private GuestSegmentFilter guestSegmentFilter() {
      return new GuestSegmentFilter((AppSession) singletonCImpl.appSessionProvider.get());
    }

    private RegisteredSegmentFilter registeredSegmentFilter() {
      return new RegisteredSegmentFilter((AppSession) singletonCImpl.appSessionProvider.get());
    }

    /**
     * Each call builds two new filters and wraps them. BandViewModel is the only view model that
     * takes SegmentFilters.
     */
    private SegmentFilters segmentFilters() {
      return new SegmentFilters(guestSegmentFilter(), registeredSegmentFilter());
    }

    /**
     * A new CartHelper over the shared ConfigManager, built the same way as
     * ActivityCImpl.cartHelper. CheckoutViewModel is the only view model here that takes one.
     */
    private CartHelper cartHelper() {
      return new CartHelper((ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
    }

    /**
     * A new use case on each call over the cached LoyaltyRepository and Config.
     */
    private GetLoyaltyOffersUseCase getLoyaltyOffersUseCase() {
      return new GetLoyaltyOffersUseCase((LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get(), (Config) singletonCImpl.provideConfigProvider.get());
    }

    /**
     * A new mapper on each call over the cached Config.
     */
    private LoyaltyCarouselStateMapper loyaltyCarouselStateMapper() {
      return new LoyaltyCarouselStateMapper((Config) singletonCImpl.provideConfigProvider.get());
    }

    /**
     * The validator gets its own new ResourceProvider, separate from the one RegistrationViewModel
     * receives alongside it.
     */
    private PasswordValidator passwordValidator() {
      return new PasswordValidator((Config) singletonCImpl.provideConfigProvider.get(), resourceProvider());
    }

    /**
     * A new repository on each call over the tokenizing service. Only
     * SelectProductsToBeComparedViewModel uses it.
     */
    private SelectProductsToBeComparedRepository selectProductsToBeComparedRepository() {
      return new SelectProductsToBeComparedRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());
    }

    /**
     * Creates one SwitchingProvider per view model, with ids 0 to 34. No view model is built here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.addReviewViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addressEditDetailViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addressSearchViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.bandViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.browseHistoryViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.browseViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.cartViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.checkoutViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.homeViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.itemsCollectTimeFramesViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.loginViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.loyaltyCarouselViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.mainViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.manageAddressesViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.manageCardsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.myQuotesCheckoutViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.myQuotesViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.orderHistoryViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.paymentViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.prodDetailsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.productListViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.productSetViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.recentlyViewedProductsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.registrationViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.reviewsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.scanViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.searchViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.selectProductsToBeComparedViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.signInPromptViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.specialsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.splashScreenViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.storePickerViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.suburbSearchViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.wishlistViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.wishlistViewModelProvider2 = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
    }

    /**
     * Builds a new map on every call, but the map wraps the same provider objects, so repeated
     * calls stay consistent. Each key is a view model's fully qualified class name.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map getHiltViewModelMap() {
      // ImmutableMap's builder throws IllegalArgumentException at build() if a key repeats. The
      // two WishlistViewModel entries avoid this because their keys differ by package. The size
      // hint of 35 matches the number of put calls.
      return ImmutableMap.builderWithExpectedSize(35)
          .put("nz.co.valvavio.mynlapp.screens.rating.AddReviewViewModel", ((Provider) addReviewViewModelProvider))
          .put("com.drateza.feature.addresses.ui.AddressEditDetailViewModel", ((Provider) addressEditDetailViewModelProvider))
          .put("com.drateza.feature.addresses.ui.AddressSearchViewModel", ((Provider) addressSearchViewModelProvider))
          .put("com.drateza.coreui.screens.band.BandViewModel", ((Provider) bandViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryViewModel", ((Provider) browseHistoryViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.browse.BrowseViewModel", ((Provider) browseViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.cart.CartViewModel", ((Provider) cartViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.checkout.CheckoutViewModel", ((Provider) checkoutViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.home.viewmodel.HomeViewModel", ((Provider) homeViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe.ItemsCollectTimeFramesViewModel", ((Provider) itemsCollectTimeFramesViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.login.LoginViewModel", ((Provider) loginViewModelProvider))
          .put("com.drateza.coreui.screens.band.LoyaltyCarouselViewModel", ((Provider) loyaltyCarouselViewModelProvider))
          .put("nz.co.valvavio.mynlapp.MainViewModel", ((Provider) mainViewModelProvider))
          .put("com.drateza.feature.addresses.ui.ManageAddressesViewModel", ((Provider) manageAddressesViewModelProvider))
          .put("com.drateza.savedcardmanagement.ManageCardsViewModel", ((Provider) manageCardsViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesCheckoutViewModel", ((Provider) myQuotesCheckoutViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesViewModel", ((Provider) myQuotesViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.orders.OrderHistoryViewModel", ((Provider) orderHistoryViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.checkout.PaymentViewModel", ((Provider) paymentViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel", ((Provider) prodDetailsViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductListViewModel", ((Provider) productListViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductSetViewModel", ((Provider) productSetViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.products.viewmodel.RecentlyViewedProductsViewModel", ((Provider) recentlyViewedProductsViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.login.RegistrationViewModel", ((Provider) registrationViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.rating.ReviewsViewModel", ((Provider) reviewsViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.scan.ScanViewModel", ((Provider) scanViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.search.SearchViewModel", ((Provider) searchViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.products.viewmodel.SelectProductsToBeComparedViewModel", ((Provider) selectProductsToBeComparedViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.SignInPromptViewModel", ((Provider) signInPromptViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.specials.SpecialsViewModel", ((Provider) specialsViewModelProvider))
          .put("nz.co.valvavio.mynlapp.boot.SplashScreenViewModel", ((Provider) splashScreenViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.stores.StorePickerViewModel", ((Provider) storePickerViewModelProvider))
          .put("com.drateza.feature.addresses.ui.SuburbSearchViewModel", ((Provider) suburbSearchViewModelProvider))
          .put("com.drateza.coreui.wishlist.WishlistViewModel", ((Provider) wishlistViewModelProvider))
          .put("nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel", ((Provider) wishlistViewModelProvider2))
          .build();
    }

    /**
     * Single provider class for all view model bindings in this component. It keeps references to
     * all three enclosing components so any binding can reach its dependencies.
     *
     * Builds the view model selected by {@code id}, pulling its dependencies from the singleton
     * and view model components.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Used to read every singleton binding a view model takes.
       */
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Gives access to the view-model-level helpers such as resourceProvider(), cartHelper() and
       * segmentFilters().
       */
      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects which of the 35 view model bindings this instance stands for. The value is fixed
       * at construction.
       *
       * Selects the case in get(). The cases run 0 to 34 in order of simple class name. For
       * example, 4 is BrowseHistoryViewModel and 5 is BrowseViewModel, because "BrowseH" sorts
       * before "BrowseV". The id must stay in step with the case it is meant to hit.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Constructs a new view model on every call, since nothing caches these providers. Arguments
       * come either from cached singleton providers or from unscoped helpers, which give each view
       * model its own helper objects.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Gets its own ReviewsRepository, plus the shared AppSession, LoginManager and
          // CoroutineContextProvider.
          case 0: // nz.co.valvavio.mynlapp.screens.rating.AddReviewViewModel 
          return (T) new AddReviewViewModel(viewModelCImpl.reviewsRepository(), (AppSession) singletonCImpl.appSessionProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (CoroutineContextProvider) singletonCImpl.provideCoroutineContextProvider.get());

          // Takes eight arguments. resourceProvider() gives it its own ResourceProvider, and the
          // account settings repository is the cached id 62.
          case 1: // com.drateza.feature.addresses.ui.AddressEditDetailViewModel 
          return (T) new AddressEditDetailViewModel((AppSession) singletonCImpl.appSessionProvider.get(), (AddressRepository) singletonCImpl.addressRepositoryProvider.get(), (CheckoutRepository) singletonCImpl.checkoutRepositoryProvider.get(), (Config) singletonCImpl.provideConfigProvider.get(), (CartInfoProvider) singletonCImpl.provideCartInfoProvider.get(), (SharedPreferencesAccountSettingsRepository) singletonCImpl.sharedPreferencesAccountSettingsRepositoryProvider.get(), viewModelCImpl.resourceProvider(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Needs only the shared AddressRepository and SchedulerProvider.
          case 2: // com.drateza.feature.addresses.ui.AddressSearchViewModel 
          return (T) new AddressSearchViewModel((AddressRepository) singletonCImpl.addressRepositoryProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // BandViewModel takes the coreui repositories together with a new SegmentFilters. The
          // guest and registered filters inside it both read the shared AppSession.
          case 3: // com.drateza.coreui.screens.band.BandViewModel 
          return (T) new BandViewModel((TwgCoreUiLib) singletonCImpl.provideCoreUiLibProvider.get(), (CoroutineContextProvider) singletonCImpl.provideCoroutineContextProvider.get(), (BandRepository) singletonCImpl.provideBandRepositoryProvider.get(), (com.drateza.coreui.repositories.WeldeVexRepository) singletonCImpl.provideWeldeVexRepositoryProvider.get(), (ProductHistoryRepository) singletonCImpl.provideProductHistoryRepositoryProvider.get(), (DealsRepository) singletonCImpl.provideDealsRepositoryProvider.get(), (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), viewModelCImpl.segmentFilters(), (Config) singletonCImpl.provideConfigProvider.get());

          // Gets a fresh LocalProductRepository along with the cached ranked-item, order-history
          // and app product repositories.
          case 4: // nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryViewModel 
          return (T) new BrowseHistoryViewModel(singletonCImpl.localProductRepository(), (RankedItemRepository) singletonCImpl.rankedItemRepositoryProvider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get(), (nz.co.valvavio.mynlapp.repository.ProductRepository) singletonCImpl.productRepositoryProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (CoroutineContextProvider) singletonCImpl.provideCoroutineContextProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Takes the app's BrowseRepository (id 46), not the coreui one.
          case 5: // nz.co.valvavio.mynlapp.screens.browse.BrowseViewModel 
          return (T) new BrowseViewModel((BrowseRepository) singletonCImpl.browseRepositoryProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Gets a fresh LocalProductRepository; the cart itself is the shared CartManager.
          case 6: // nz.co.valvavio.mynlapp.screens.cart.CartViewModel 
          return (T) new CartViewModel((SchedulerProvider) singletonCImpl.provideSchedulerProvider.get(), singletonCImpl.localProductRepository(), (nz.co.valvavio.mynlapp.repository.ProductRepository) singletonCImpl.productRepositoryProvider.get(), (CartManager) singletonCImpl.provideCartManagerProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          // CheckoutViewModel has the longest argument list here, 19 values, including a new
          // CartHelper and a new ResourceProvider. All the others come from cached providers.
          case 7: // nz.co.valvavio.mynlapp.screens.checkout.CheckoutViewModel 
          return (T) new CheckoutViewModel((CheckoutRepository) singletonCImpl.checkoutRepositoryProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get(), (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (LoggedInUserTasks) singletonCImpl.loggedInUserTasksProvider.get(), (GuestUserTasks) singletonCImpl.guestUserTasksProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get(), (nz.co.valvavio.mynlapp.repository.ProductRepository) singletonCImpl.productRepositoryProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (CartManager) singletonCImpl.provideCartManagerProvider.get(), viewModelCImpl.cartHelper(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), viewModelCImpl.resourceProvider(), (BrowseRepository) singletonCImpl.browseRepositoryProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // HomeViewModel takes 13 values, mixing the coreui BandRepository with the app's
          // repositories. It receives both the app WeldeVexRepository (id 74) and WeldeVexManager.
          case 8: // nz.co.valvavio.mynlapp.screens.home.viewmodel.HomeViewModel 
          return (T) new HomeViewModel((BandRepository) singletonCImpl.provideBandRepositoryProvider.get(), (ProductListRepository) singletonCImpl.productListRepositoryProvider.get(), singletonCImpl.localProductRepository(), (RankedItemRepository) singletonCImpl.rankedItemRepositoryProvider.get(), (WeldeVexRepository) singletonCImpl.weldeVexRepositoryProvider.get(), (nz.co.valvavio.mynlapp.repository.ProductRepository) singletonCImpl.productRepositoryProvider.get(), (UserRepository) singletonCImpl.userRepositoryProvider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get(), (CoroutineContextProvider) singletonCImpl.provideCoroutineContextProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Reads CheckoutStateManager, StoreManager and CartManager, all cached, so it sees the
          // same checkout state as the activities.
          case 9: // nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe.ItemsCollectTimeFramesViewModel 
          return (T) new ItemsCollectTimeFramesViewModel((CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (CartManager) singletonCImpl.provideCartManagerProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // LoginViewModel touches the user, checkout and address repositories, so its creation
          // can build both warehouse services.
          case 10: // nz.co.valvavio.mynlapp.screens.login.LoginViewModel 
          return (T) new LoginViewModel((UserRepository) singletonCImpl.userRepositoryProvider.get(), (CheckoutRepository) singletonCImpl.checkoutRepositoryProvider.get(), (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get(), (CartManager) singletonCImpl.provideCartManagerProvider.get(), (AppConfigService) singletonCImpl.provideAppConfigServiceProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (AddressRepository) singletonCImpl.addressRepositoryProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Built entirely from two new helper objects, a use case and a state mapper, both over
          // the cached Config.
          case 11: // com.drateza.coreui.screens.band.LoyaltyCarouselViewModel 
          return (T) new LoyaltyCarouselViewModel(viewModelCImpl.getLoyaltyOffersUseCase(), viewModelCImpl.loyaltyCarouselStateMapper());

          // MainViewModel takes 13 values, among them a fresh LocalProductRepository and the
          // shared SharedPreferences.
          case 12: // nz.co.valvavio.mynlapp.MainViewModel 
          return (T) new MainViewModel((ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), singletonCImpl.localProductRepository(), (nz.co.valvavio.mynlapp.repository.ProductRepository) singletonCImpl.productRepositoryProvider.get(), (CheckoutRepository) singletonCImpl.checkoutRepositoryProvider.get(), (CustomHtmlContentRepository) singletonCImpl.customHtmlContentRepositoryProvider.get(), (MyQuotesRepository) singletonCImpl.myQuotesRepositoryProvider.get(), (AddressRepository) singletonCImpl.addressRepositoryProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Needs the shared AddressRepository, Analytics and SchedulerProvider.
          case 13: // com.drateza.feature.addresses.ui.ManageAddressesViewModel 
          return (T) new ManageAddressesViewModel((AddressRepository) singletonCImpl.addressRepositoryProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Uses MiddlewareApi directly rather than a repository.
          case 14: // com.drateza.savedcardmanagement.ManageCardsViewModel 
          return (T) new ManageCardsViewModel((AppSession) singletonCImpl.appSessionProvider.get(), (MiddlewareApi) singletonCImpl.provideMiddlewareApiProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get());

          // Both quotes view models read the same cached MyQuotesRepository.
          case 15: // nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesCheckoutViewModel 
          return (T) new MyQuotesCheckoutViewModel((MyQuotesRepository) singletonCImpl.myQuotesRepositoryProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          case 16: // nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesViewModel 
          return (T) new MyQuotesViewModel((MyQuotesRepository) singletonCImpl.myQuotesRepositoryProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Needs only the coroutine provider and the shared OrderHistoryRepository.
          case 17: // nz.co.valvavio.mynlapp.screens.orders.OrderHistoryViewModel 
          return (T) new OrderHistoryViewModel((CoroutineContextProvider) singletonCImpl.provideCoroutineContextProvider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get());

          // PaymentViewModel takes the application object directly, plus its own ResourceProvider
          // and the shared LogManager, 14 values in all.
          case 18: // nz.co.valvavio.mynlapp.screens.checkout.PaymentViewModel 
          return (T) new PaymentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (UserRepository) singletonCImpl.userRepositoryProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get(), (CartManager) singletonCImpl.provideCartManagerProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (BrowseRepository) singletonCImpl.browseRepositoryProvider.get(), (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get(), viewModelCImpl.resourceProvider(), (LogManager) singletonCImpl.provideLogManagerProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          // ProdDetailsViewModel takes 15 values, among them a new LocalProductRepository and a
          // new ResourceProvider.
          case 19: // nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel 
          return (T) new ProdDetailsViewModel(singletonCImpl.localProductRepository(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (nz.co.valvavio.mynlapp.repository.ProductRepository) singletonCImpl.productRepositoryProvider.get(), (ZipRepository) singletonCImpl.zipRepositoryProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (WishlistRepository) singletonCImpl.wishlistRepositoryProvider.get(), (FlixMediaRepository) singletonCImpl.flixMediaRepositoryProvider.get(), (WeldeVexRepository) singletonCImpl.weldeVexRepositoryProvider.get(), (StockAndShipmentInfoRepository) singletonCImpl.stockAndShipmentInfoRepositoryProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), viewModelCImpl.resourceProvider(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());

          // Takes the app's product list and browse repositories.
          case 20: // nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductListViewModel 
          return (T) new ProductListViewModel((ProductListRepository) singletonCImpl.productListRepositoryProvider.get(), (BrowseRepository) singletonCImpl.browseRepositoryProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Takes the app's ProductRepository (id 70), not the coreui one.
          case 21: // nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductSetViewModel 
          return (T) new ProductSetViewModel((nz.co.valvavio.mynlapp.repository.ProductRepository) singletonCImpl.productRepositoryProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Gets its own LocalProductRepository.
          case 22: // nz.co.valvavio.mynlapp.screens.products.viewmodel.RecentlyViewedProductsViewModel 
          return (T) new RecentlyViewedProductsViewModel(singletonCImpl.localProductRepository(), (nz.co.valvavio.mynlapp.repository.ProductRepository) singletonCImpl.productRepositoryProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Ends up with two new ResourceProvider instances: one passed as an argument and one
          // inside the PasswordValidator.
          case 23: // nz.co.valvavio.mynlapp.screens.login.RegistrationViewModel 
          return (T) new RegistrationViewModel((UserRepository) singletonCImpl.userRepositoryProvider.get(), (LoginManager) singletonCImpl.provideLoginManagerProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (CartManager) singletonCImpl.provideCartManagerProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), viewModelCImpl.resourceProvider(), viewModelCImpl.passwordValidator(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Gets a ReviewsRepository separate from the one any AddReviewViewModel holds.
          case 24: // nz.co.valvavio.mynlapp.screens.rating.ReviewsViewModel 
          return (T) new ReviewsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.reviewsRepository(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (CoroutineContextProvider) singletonCImpl.provideCoroutineContextProvider.get());

          // Needs only ScanRepository and the scheduler.
          case 25: // nz.co.valvavio.mynlapp.screens.scan.ScanViewModel 
          return (T) new ScanViewModel((ScanRepository) singletonCImpl.scanRepositoryProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Reads the search and product list repositories plus StoreManager and ConfigManager.
          case 26: // nz.co.valvavio.mynlapp.screens.search.SearchViewModel 
          return (T) new SearchViewModel((SearchRepository) singletonCImpl.searchRepositoryProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get(), (ProductListRepository) singletonCImpl.productListRepositoryProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());

          // Its repository comes new from a helper, not from a cached provider.
          case 27: // nz.co.valvavio.mynlapp.screens.products.viewmodel.SelectProductsToBeComparedViewModel 
          return (T) new SelectProductsToBeComparedViewModel(viewModelCImpl.selectProductsToBeComparedRepository(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Needs only SharedPreferences.
          case 28: // nz.co.valvavio.mynlapp.screens.SignInPromptViewModel 
          return (T) new SignInPromptViewModel((SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());

          // Same inputs as BrowseViewModel: the app BrowseRepository and the scheduler.
          case 29: // nz.co.valvavio.mynlapp.screens.specials.SpecialsViewModel 
          return (T) new SpecialsViewModel((BrowseRepository) singletonCImpl.browseRepositoryProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // SplashScreenViewModel reads AppConfigService and the plain WarehouseService.
          case 30: // nz.co.valvavio.mynlapp.boot.SplashScreenViewModel 
          return (T) new SplashScreenViewModel((AppSession) singletonCImpl.appSessionProvider.get(), (AppConfigService) singletonCImpl.provideAppConfigServiceProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (CoroutineContextProvider) singletonCImpl.provideCoroutineContextProvider.get());

          // Reads only cached managers, so it sees the same store and cart as the activities.
          case 31: // nz.co.valvavio.mynlapp.screens.stores.StorePickerViewModel 
          return (T) new StorePickerViewModel((ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get(), (CartManager) singletonCImpl.provideCartManagerProvider.get(), (StoreManager) singletonCImpl.storeManagerProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());

          // Needs only the coreui suburb search repository, which is built on MiddlewareApi.
          case 32: // com.drateza.feature.addresses.ui.SuburbSearchViewModel 
          return (T) new SuburbSearchViewModel((SearchSuburbRepository) singletonCImpl.provideSearchSuburbRepositoryProvider.get());

          // The coreui WishlistViewModel uses the v2 wishlist repository (id 87), not the app's
          // WishlistRepository.
          case 33: // com.drateza.coreui.wishlist.WishlistViewModel 
          return (T) new WishlistViewModel((TwgCoreUiLib) singletonCImpl.provideCoreUiLibProvider.get(), (CoroutineContextProvider) singletonCImpl.provideCoroutineContextProvider.get(), (com.drateza.coreui.repositories.wishlist.WishlistRepository) singletonCImpl.provideWishlistRepositoryV2Provider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          case 34: // nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel 
          // Fully qualified because two classes are named WishlistViewModel. The import at the top
          // binds the short name to the com.drateza.coreui.wishlist one used by case 33, so this one
          // can only be named by its package.
          return (T) new nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel((WishlistRepository) singletonCImpl.wishlistRepositoryProvider.get(), singletonCImpl.localProductRepository(), (RankedItemRepository) singletonCImpl.rankedItemRepositoryProvider.get(), (OrderHistoryRepository) singletonCImpl.provideOrderHistoryRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get(), (ConfigManager) singletonCImpl.provideConfigManagerProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get(), (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get(), (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (BrowseRepository) singletonCImpl.browseRepositoryProvider.get(), (AppSession) singletonCImpl.appSessionProvider.get());

          // initialize assigns only ids 0 to 34, so any other id throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one Activity instance. It keeps references to its parent singleton and
   * activity-retained components so it can resolve their bindings. Nothing here outlives the
   * Activity it was built for.
   *
   * Activity-level component. It fills the injectable fields of each activity type it knows,
   * taking almost every dependency from the singleton component it wraps.
   *
   * Activity component that injects the base activity dependencies into activities,
   * using the singleton component's providers.
   *
   * Activity-level component. It keeps a reference to the singleton component so that every
   * activity it injects draws from that one component's providers.
   *
   * Activity-level component. Every activity dependency except the product list tracker is read
   * from singletonCImpl, so all activities injected through it share the same app-wide bindings.
   *
   * Activity-level component. Its inject helpers set every AbstractBaseActivity member first, then
   * the members declared on the concrete activity.
   */
  // Activity-level component that fills the injectable fields of each activity. App-wide
  // dependencies are read through singletonCImpl, so every activity it injects gets whatever those
  // shared providers return, not a copy of its own.
  // Activity-scoped component: fills the base activity's injected members from the singleton component's providers.
  // Activity implementation
  private static final class ActivityCImpl extends NLApp_HiltComponents.ActivityC {
    /**
     * Self-reference handed to FragmentCBuilder, so each fragment component can reach this
     * activity's view-model factory.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Every provider lookup below goes through this reference. Whether a get() call hands back the
     * same object each time is decided by that provider, not by this class.
     *
     * This is final and is the only route to app-wide providers in this class, so it must be set
     * before any inject method runs.
     *
     * Parent component that owns every provider read below. It is final, so all inject methods on
     * one ActivityCImpl draw from the same singleton component for its whole life.
     *
     * This is final, so it is assigned once when the component is built. Every inject method below
     * reads its providers through it. Only the product list tracker is resolved without it.
     *
     * Set once and never reassigned here. Every base-activity dependency except the product list
     * tracker is read through this reference.
     *
     * Every dependency handed to the screens below comes from this singleton component except the
     * product list tracker. All activities built here therefore draw from the same singleton
     * providers.
     *
     * Final and set once, so every inject method in this component reads from the same singleton
     * graph for the component's whole life.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Passed on to ViewModelCBuilder, so view model components link to the retained component this
     * activity belongs to.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The app's own di AnalyticsModule, named in full because the imported AnalyticsModule is the
     * analytics library's class. ActivityCBuilder creates a new one for every activity component.
     */
    private final nz.co.valvavio.mynlapp.di.AnalyticsModule analyticsModule;

    /**
     * Stores its parents and module. Nothing is created until an inject method runs.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        nz.co.valvavio.mynlapp.di.AnalyticsModule analyticsModule,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.analyticsModule = analyticsModule;
    }

    /**
     * Unscoped: each call makes a new ProductListTracker from this activity's module, the shared
     * Analytics and the app BrowseRepository (id 46). Each inject helper calls it once, so every
     * activity instance gets its own tracker.
     */
    private ProductListTracker productListTracker() {
      return AnalyticsModule_ProvideProductListTrackerFactory.provideProductListTracker(analyticsModule, (Analytics) singletonCImpl.provideAnalyticsProvider.get(), (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
    }

    /**
     * A new CartHelper on each call over the shared ConfigManager. Only the cart and checkout
     * helpers call it.
     */
    private CartHelper cartHelper() {
      return new CartHelper((ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
    }

    /**
     * Each public inject method forwards to a private helper ending in 2. The helper returns the
     * instance, and this void method drops that return value.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Its helper differs from most: it sets none of the base-activity members.
     */
    @Override
    public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity2(splashScreenActivity);
    }

    @Override
    public void injectSignInPromptActivity(SignInPromptActivity signInPromptActivity) {
      injectSignInPromptActivity2(signInPromptActivity);
    }

    @Override
    public void injectPreferencesActivity(PreferencesActivity preferencesActivity) {
      injectPreferencesActivity2(preferencesActivity);
    }

    @Override
    public void injectAddressDetailsActivity(AddressDetailsActivity addressDetailsActivity) {
      injectAddressDetailsActivity2(addressDetailsActivity);
    }

    @Override
    public void injectAddressSearchActivity(AddressSearchActivity addressSearchActivity) {
      injectAddressSearchActivity2(addressSearchActivity);
    }

    @Override
    public void injectDeliveryAddressActivity(DeliveryAddressActivity deliveryAddressActivity) {
      injectDeliveryAddressActivity2(deliveryAddressActivity);
    }

    @Override
    public void injectManageAddressActivity(ManageAddressActivity manageAddressActivity) {
      injectManageAddressActivity2(manageAddressActivity);
    }

    @Override
    public void injectSuburbSearchActivity(SuburbSearchActivity suburbSearchActivity) {
      injectSuburbSearchActivity2(suburbSearchActivity);
    }

    @Override
    public void injectCategoriesActivity(CategoriesActivity categoriesActivity) {
      injectCategoriesActivity2(categoriesActivity);
    }

    @Override
    public void injectCartActivity(CartActivity cartActivity) {
      injectCartActivity2(cartActivity);
    }

    /**
     * Its helper sets no base-activity members either, so this screen never receives a
     * ProductListTracker.
     */
    @Override
    public void injectGiftCardRecipientActivity(GiftCardRecipientActivity giftCardRecipientActivity) {
      injectGiftCardRecipientActivity2(giftCardRecipientActivity);
    }

    @Override
    public void injectCheckoutActivity(CheckoutActivity checkoutActivity) {
      injectCheckoutActivity2(checkoutActivity);
    }

    @Override
    public void injectPaymentsActivity(PaymentsActivity paymentsActivity) {
      injectPaymentsActivity2(paymentsActivity);
    }

    @Override
    public void injectSuccessfulPurchaseActivity(SuccessfulPurchaseActivity successfulPurchaseActivity) {
      injectSuccessfulPurchaseActivity2(successfulPurchaseActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectMasterContentActivity(MasterContentActivity masterContentActivity) {
      injectMasterContentActivity2(masterContentActivity);
    }

    @Override
    public void injectImportQuoteActivity(ImportQuoteActivity importQuoteActivity) {
      injectImportQuoteActivity2(importQuoteActivity);
    }

    @Override
    public void injectMyQuotesActivity(MyQuotesActivity myQuotesActivity) {
      injectMyQuotesActivity2(myQuotesActivity);
    }

    @Override
    public void injectQuoteCheckoutActivity(QuoteCheckoutActivity quoteCheckoutActivity) {
      injectQuoteCheckoutActivity2(quoteCheckoutActivity);
    }

    @Override
    public void injectQuoteDetailActivity(QuoteDetailActivity quoteDetailActivity) {
      injectQuoteDetailActivity2(quoteDetailActivity);
    }

    @Override
    public void injectBrowseHistoryActivity(BrowseHistoryActivity browseHistoryActivity) {
      injectBrowseHistoryActivity2(browseHistoryActivity);
    }

    @Override
    public void injectOrderDetailsActivity(OrderDetailsActivity orderDetailsActivity) {
      injectOrderDetailsActivity2(orderDetailsActivity);
    }

    @Override
    public void injectOrderHistoryActivity(OrderHistoryActivity orderHistoryActivity) {
      injectOrderHistoryActivity2(orderHistoryActivity);
    }

    @Override
    public void injectCompareProductsActivity(CompareProductsActivity compareProductsActivity) {
      injectCompareProductsActivity2(compareProductsActivity);
    }

    @Override
    public void injectFeatureUnderMaintenanceActivity(
        FeatureUnderMaintenanceActivity featureUnderMaintenanceActivity) {
      injectFeatureUnderMaintenanceActivity2(featureUnderMaintenanceActivity);
    }

    @Override
    public void injectFlixMediaProductFurtherInformationActivity(
        FlixMediaProductFurtherInformationActivity flixMediaProductFurtherInformationActivity) {
      injectFlixMediaProductFurtherInformationActivity2(flixMediaProductFurtherInformationActivity);
    }

    @Override
    public void injectImagesSlideShowActivity(ImagesSlideShowActivity imagesSlideShowActivity) {
      injectImagesSlideShowActivity2(imagesSlideShowActivity);
    }

    @Override
    public void injectProductDetailActivity(ProductDetailActivity productDetailActivity) {
      injectProductDetailActivity2(productDetailActivity);
    }

    @Override
    public void injectProductListActivity(ProductListActivity productListActivity) {
      injectProductListActivity2(productListActivity);
    }

    @Override
    public void injectProductSetActivity(ProductSetActivity productSetActivity) {
      injectProductSetActivity2(productSetActivity);
    }

    @Override
    public void injectSelectProductsToBeComparedActivity(
        SelectProductsToBeComparedActivity selectProductsToBeComparedActivity) {
      injectSelectProductsToBeComparedActivity2(selectProductsToBeComparedActivity);
    }

    @Override
    public void injectAddReviewActivity(AddReviewActivity addReviewActivity) {
      injectAddReviewActivity2(addReviewActivity);
    }

    @Override
    public void injectReviewSubmitted(ReviewSubmitted reviewSubmitted) {
      injectReviewSubmitted2(reviewSubmitted);
    }

    @Override
    public void injectReviewsActivity(ReviewsActivity reviewsActivity) {
      injectReviewsActivity2(reviewsActivity);
    }

    @Override
    public void injectSavedCardActivity(SavedCardActivity savedCardActivity) {
      injectSavedCardActivity2(savedCardActivity);
    }

    @Override
    public void injectScanLandingActivity(ScanLandingActivity scanLandingActivity) {
      injectScanLandingActivity2(scanLandingActivity);
    }

    @Override
    public void injectScannerActivity(ScannerActivity scannerActivity) {
      injectScannerActivity2(scannerActivity);
    }

    @Override
    public void injectScannerUnderMaintenancePromptActivity(
        ScannerUnderMaintenancePromptActivity scannerUnderMaintenancePromptActivity) {
      injectScannerUnderMaintenancePromptActivity2(scannerUnderMaintenancePromptActivity);
    }

    @Override
    public void injectSetLocationOrSelectStoreActivity(
        SetLocationOrSelectStoreActivity setLocationOrSelectStoreActivity) {
      injectSetLocationOrSelectStoreActivity2(setLocationOrSelectStoreActivity);
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
      injectSearchActivity2(searchActivity);
    }

    @Override
    public void injectShipmateActivity(ShipmateActivity shipmateActivity) {
      injectShipmateActivity2(shipmateActivity);
    }

    @Override
    public void injectStockMapActivity(StockMapActivity stockMapActivity) {
      injectStockMapActivity2(stockMapActivity);
    }

    @Override
    public void injectStorePickerActivity(StorePickerActivity storePickerActivity) {
      injectStorePickerActivity2(storePickerActivity);
    }

    @Override
    public void injectStoresMapActivity(StoresMapActivity storesMapActivity) {
      injectStoresMapActivity2(storesMapActivity);
    }

    @Override
    public void injectBrowserActivity(BrowserActivity browserActivity) {
      injectBrowserActivity2(browserActivity);
    }

    @Override
    public void injectHtmlContentActivity(HtmlContentActivity htmlContentActivity) {
      injectHtmlContentActivity2(htmlContentActivity);
    }

    @Override
    public void injectLoginPromptActivity(LoginPromptActivity loginPromptActivity) {
      injectLoginPromptActivity2(loginPromptActivity);
    }

    /**
     * Builds a new internal factory on each call from the application, the view-model key set and
     * a new ViewModelCBuilder tied to this activity's retained component. Fragment components call
     * this same method, so fragments use their activity's view-model wiring.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns the 35 keys, one per view model binding. ImmutableSet.of drops duplicates silently,
     * so a repeated key would shrink the set rather than fail. The last two entries come from two
     * different key modules for the two WishlistViewModel classes.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AddReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressEditDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BandViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BrowseHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BrowseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ItemsCollectTimeFramesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoyaltyCarouselViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ManageAddressesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ManageCardsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyQuotesCheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyQuotesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProdDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductSetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RecentlyViewedProductsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReviewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ScanViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SelectProductsToBeComparedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignInPromptViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SpecialsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StorePickerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SuburbSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WishlistViewModel_HiltModules_KeyModule_ProvideFactory.provide(), nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Returns a new FragmentCBuilder on every call, carrying all three ancestor components.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * MainActivity receives the eighteen base members plus two of its own. UserManager is set
     * twice, as a base member and as mUserManager, and both receive the same cached instance.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      // The tracker is the one base member built fresh for this activity. Every other base member
      // comes from a cached singleton provider.
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      // Same UserManager object as the base member set above, stored in MainActivity's own field.
      MainActivity_MembersInjector.injectMUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      // The same AppReviewManager instance that PaymentsActivity receives.
      MainActivity_MembersInjector.injectAppReviewManager(instance, (AppReviewManager) singletonCImpl.provideAppReviewManagerProvider.get());
      return instance;
    }

    /**
     * SplashScreenActivity gets none of the base members, only five of its own. Its analytics
     * member is typed AnalyticsHub, so it receives the hub (id 37) rather than the combined
     * Analytics.
     */
    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      SplashScreenActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      SplashScreenActivity_MembersInjector.injectCheckoutStateManager(instance, (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get());
      SplashScreenActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      SplashScreenActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      return instance;
    }

    /**
     * Base members only; no SignInPromptActivity member of its own is set.
     */
    private SignInPromptActivity injectSignInPromptActivity2(SignInPromptActivity instance) {
      // Each value is read from a raw provider and cast to the member's type here, so a binding of
      // the wrong type would fail with ClassCastException at this call.
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * PreferencesActivity gets SharedPreferences twice, as the base sharedPreferences and as its
     * own sharedPreference, and both point to the same object.
     */
    private PreferencesActivity injectPreferencesActivity2(PreferencesActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      PreferencesActivity_MembersInjector.injectSharedPreference(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      return instance;
    }

    /**
     * AddressDetailsActivity receives exactly the eighteen base members and nothing of its own.
     */
    private AddressDetailsActivity injectAddressDetailsActivity2(AddressDetailsActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      // Reading LogoutManager can create CheckoutStateManager and OrderHistoryRepository, and
      // through them MiddlewareApi, if no earlier injection has.
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only; the screen gets one new ProductListTracker and otherwise only cached
     * objects.
     */
    private AddressSearchActivity injectAddressSearchActivity2(AddressSearchActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only, in the same order as every other base-activity helper.
     */
    private DeliveryAddressActivity injectDeliveryAddressActivity2(DeliveryAddressActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only, with no member of its own.
     */
    private ManageAddressActivity injectManageAddressActivity2(ManageAddressActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only. Suburb search itself is served by a coreui view model, not by a member
     * set here.
     */
    private SuburbSearchActivity injectSuburbSearchActivity2(SuburbSearchActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only. The BrowseRepository it receives is the app's own (id 46).
     */
    private CategoriesActivity injectCategoriesActivity2(CategoriesActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Adds a new CartHelper after the base members. CheckoutActivity does the same, so the cart
     * and checkout screens hold separate helpers over one ConfigManager.
     */
    private CartActivity injectCartActivity2(CartActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      CartActivity_MembersInjector.injectCartHelper(instance, cartHelper());
      return instance;
    }

    // Gift card recipient screen only takes the config manager and analytics.
    private GiftCardRecipientActivity injectGiftCardRecipientActivity2(GiftCardRecipientActivity instance) {
      // No base-activity injector runs for this screen, so it gets no ProductListTracker. Both of
      // its values are read from cached singleton providers.
      GiftCardRecipientActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      GiftCardRecipientActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Base members plus a new CartHelper, built the same way as CartActivity's.
     */
    private CheckoutActivity injectCheckoutActivity2(CheckoutActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      CheckoutActivity_MembersInjector.injectCartHelper(instance, cartHelper());
      return instance;
    }

    /**
     * After the base members, PaymentsActivity also gets CheckoutStateManager and
     * AppReviewManager. The review manager is the same one MainActivity receives.
     */
    private PaymentsActivity injectPaymentsActivity2(PaymentsActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      PaymentsActivity_MembersInjector.injectCheckoutStateManager(instance, (CheckoutStateManager) singletonCImpl.provideCheckoutStateManagerProvider.get());
      PaymentsActivity_MembersInjector.injectAppReviewManager(instance, (AppReviewManager) singletonCImpl.provideAppReviewManagerProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private SuccessfulPurchaseActivity injectSuccessfulPurchaseActivity2(
        SuccessfulPurchaseActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only. Its LoginManager is the same cached one TokenInterceptor and AnalyticsHub
     * hold.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private MasterContentActivity injectMasterContentActivity2(MasterContentActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private ImportQuoteActivity injectImportQuoteActivity2(ImportQuoteActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private MyQuotesActivity injectMyQuotesActivity2(MyQuotesActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private QuoteCheckoutActivity injectQuoteCheckoutActivity2(QuoteCheckoutActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private QuoteDetailActivity injectQuoteDetailActivity2(QuoteDetailActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private BrowseHistoryActivity injectBrowseHistoryActivity2(BrowseHistoryActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private OrderDetailsActivity injectOrderDetailsActivity2(OrderDetailsActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private OrderHistoryActivity injectOrderHistoryActivity2(OrderHistoryActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private CompareProductsActivity injectCompareProductsActivity2(CompareProductsActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private FeatureUnderMaintenanceActivity injectFeatureUnderMaintenanceActivity2(
        FeatureUnderMaintenanceActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private FlixMediaProductFurtherInformationActivity injectFlixMediaProductFurtherInformationActivity2(
        FlixMediaProductFurtherInformationActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private ImagesSlideShowActivity injectImagesSlideShowActivity2(ImagesSlideShowActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only. The product detail data comes through ProdDetailsViewModel, not through a
     * member set here.
     */
    private ProductDetailActivity injectProductDetailActivity2(ProductDetailActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private ProductListActivity injectProductListActivity2(ProductListActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private ProductSetActivity injectProductSetActivity2(ProductSetActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private SelectProductsToBeComparedActivity injectSelectProductsToBeComparedActivity2(
        SelectProductsToBeComparedActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private AddReviewActivity injectAddReviewActivity2(AddReviewActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only, though ReviewSubmitted does not follow the Activity naming of the other
     * screens.
     */
    private ReviewSubmitted injectReviewSubmitted2(ReviewSubmitted instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private ReviewsActivity injectReviewsActivity2(ReviewsActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private SavedCardActivity injectSavedCardActivity2(SavedCardActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private ScanLandingActivity injectScanLandingActivity2(ScanLandingActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private ScannerActivity injectScannerActivity2(ScannerActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private SearchActivity injectSearchActivity2(SearchActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private StockMapActivity injectStockMapActivity2(StockMapActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      // StockMapActivity reads the cached StoreFinderStoresRepository through its DoubleCheck
      // wrapper, so it and StoresMapActivity share one repository. The next line adds the plain
      // WarehouseService.
      StockMapActivity_MembersInjector.injectStoresRepository(instance, (StoresRepository) singletonCImpl.bindStoreFinderStoresRepository$stores_releaseProvider.get());
      StockMapActivity_MembersInjector.injectWarehouseService(instance, (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private ShipmateActivity injectShipmateActivity2(ShipmateActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private ScannerUnderMaintenancePromptActivity injectScannerUnderMaintenancePromptActivity2(
        ScannerUnderMaintenancePromptActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private SetLocationOrSelectStoreActivity injectSetLocationOrSelectStoreActivity2(
        SetLocationOrSelectStoreActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private StorePickerActivity injectStorePickerActivity2(StorePickerActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private StoresMapActivity injectStoresMapActivity2(StoresMapActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      // The same StoreFinderStoresRepository instance that StockMapActivity receives.
      StoresMapActivity_MembersInjector.injectStoresRepository(instance, (StoresRepository) singletonCImpl.bindStoreFinderStoresRepository$stores_releaseProvider.get());
      return instance;
    }

    private BrowserActivity injectBrowserActivity2(BrowserActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      // BrowserActivity's extra member is the plain WarehouseService, the one built on the client
      // without TokenInterceptor.
      BrowserActivity_MembersInjector.injectWarehouseService(instance, (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());
      return instance;
    }

    private HtmlContentActivity injectHtmlContentActivity2(HtmlContentActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      // The same plain WarehouseService, stored in HtmlContentActivity's mWarehouseService.
      HtmlContentActivity_MembersInjector.injectMWarehouseService(instance, (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    private LoginPromptActivity injectLoginPromptActivity2(LoginPromptActivity instance) {
      AbstractBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) singletonCImpl.provideSchedulerProvider.get());
      AbstractBaseActivity_MembersInjector.injectResourceManager(instance, (ResourceManager) singletonCImpl.provideResourceManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSalesForceMarketingCloudManager(instance, (SalesForceMarketingCloudManager) singletonCImpl.provideSalesForceMarketingCloudManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLoginManager(instance, (LoginManager) singletonCImpl.provideLoginManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogoutManager(instance, (LogoutManager) singletonCImpl.providesLogoutManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectMStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectLogManager(instance, (LogManager) singletonCImpl.provideLogManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseActivity_MembersInjector.injectBrowseRepository(instance, (BrowseRepository) singletonCImpl.browseRepositoryProvider.get());
      AbstractBaseActivity_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseActivity_MembersInjector.injectCartManager(instance, (CartManager) singletonCImpl.provideCartManagerProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      AbstractBaseActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }
  }

  // Per-fragment component. It creates nothing of its own and fills fragments from the singleton's
  // providers, leaving view-model creation to its activity component.
  private static final class FragmentCImpl extends NLApp_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Parent activity component, read to reach its view-model factory.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Stores the three parents. No dependency is built until an inject method runs.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment's view models come from the same key
      // set and builder wiring as its activity's. Each call still builds a new factory object.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectLoginHalfCardFragment(LoginHalfCardFragment loginHalfCardFragment) {
      injectLoginHalfCardFragment2(loginHalfCardFragment);
    }

    @Override
    public void injectMaintenanceModeDialogFragment(
        MaintenanceModeDialogFragment maintenanceModeDialogFragment) {
      injectMaintenanceModeDialogFragment2(maintenanceModeDialogFragment);
    }

    @Override
    public void injectResetPasswordDialog(ResetPasswordDialog resetPasswordDialog) {
      injectResetPasswordDialog2(resetPasswordDialog);
    }

    @Override
    public void injectSoftUpdateDialogFragment(SoftUpdateDialogFragment softUpdateDialogFragment) {
      injectSoftUpdateDialogFragment2(softUpdateDialogFragment);
    }

    @Override
    public void injectMyAccountFragment(MyAccountFragment myAccountFragment) {
      injectMyAccountFragment2(myAccountFragment);
    }

    @Override
    public void injectBrowseFragment(BrowseFragment browseFragment) {
      injectBrowseFragment2(browseFragment);
    }

    @Override
    public void injectCouponValidationResultDialogFragment(
        CouponValidationResultDialogFragment couponValidationResultDialogFragment) {
      injectCouponValidationResultDialogFragment2(couponValidationResultDialogFragment);
    }

    @Override
    public void injectCheckoutSurveyFragment(CheckoutSurveyFragment checkoutSurveyFragment) {
      injectCheckoutSurveyFragment2(checkoutSurveyFragment);
    }

    @Override
    public void injectHomePageFragment(HomePageFragment homePageFragment) {
      injectHomePageFragment2(homePageFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragment2(loginFragment);
    }

    @Override
    public void injectRegistrationFragment(RegistrationFragment registrationFragment) {
      injectRegistrationFragment2(registrationFragment);
    }

    @Override
    public void injectMasterContentFragment(MasterContentFragment masterContentFragment) {
      injectMasterContentFragment2(masterContentFragment);
    }

    @Override
    public void injectImageOptionDialogFragment(ImageOptionDialogFragment imageOptionDialogFragment) {
      injectImageOptionDialogFragment2(imageOptionDialogFragment);
    }

    @Override
    public void injectAllProductsFragment(AllProductsFragment allProductsFragment) {
      injectAllProductsFragment2(allProductsFragment);
    }

    @Override
    public void injectRecentlyViewedProductsFragment(
        RecentlyViewedProductsFragment recentlyViewedProductsFragment) {
      injectRecentlyViewedProductsFragment2(recentlyViewedProductsFragment);
    }

    @Override
    public void injectRemoveProductFromCompareTrayDialogFragment(
        RemoveProductFromCompareTrayDialogFragment removeProductFromCompareTrayDialogFragment) {
      injectRemoveProductFromCompareTrayDialogFragment2(removeProductFromCompareTrayDialogFragment);
    }

    @Override
    public void injectStockAvailabilityDialogFragment(
        StockAvailabilityDialogFragment stockAvailabilityDialogFragment) {
      injectStockAvailabilityDialogFragment2(stockAvailabilityDialogFragment);
    }

    @Override
    public void injectPriceScanUnavailableFragment(
        PriceScanUnavailableFragment priceScanUnavailableFragment) {
      injectPriceScanUnavailableFragment2(priceScanUnavailableFragment);
    }

    @Override
    public void injectScanOptionsFragment(ScanOptionsFragment scanOptionsFragment) {
      injectScanOptionsFragment2(scanOptionsFragment);
    }

    @Override
    public void injectSearchStoreDialogFragment(SearchStoreDialogFragment searchStoreDialogFragment) {
      injectSearchStoreDialogFragment2(searchStoreDialogFragment);
    }

    @Override
    public void injectSpecialsFragment(SpecialsFragment specialsFragment) {
      injectSpecialsFragment2(specialsFragment);
    }

    @Override
    public void injectStorePickerDialog(StorePickerDialog storePickerDialog) {
      injectStorePickerDialog2(storePickerDialog);
    }

    @Override
    public void injectWishlistFragment(WishlistFragment wishlistFragment) {
      injectWishlistFragment2(wishlistFragment);
    }

    private LoginHalfCardFragment injectLoginHalfCardFragment2(
        LoginHalfCardFragment instance) {
      // This fragment's only member is the combined Analytics.
      LoginHalfCardFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    @Override
    public void injectOrderFailedDialog(OrderFailedDialog orderFailedDialog) {
    }

    @Override
    public void injectZipPaymentDialogFragment(ZipPaymentDialogFragment zipPaymentDialogFragment) {
    }

    private MaintenanceModeDialogFragment injectMaintenanceModeDialogFragment2(
        MaintenanceModeDialogFragment instance) {
      // The dialog receives the application object itself, fetched from the context module, plus
      // the AnalyticsHub.
      MaintenanceModeDialogFragment_MembersInjector.injectApplication(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      MaintenanceModeDialogFragment_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    private ResetPasswordDialog injectResetPasswordDialog2(ResetPasswordDialog instance) {
      // Sets ConfigManager and AnalyticsHub; it takes no FragmentBase members.
      ResetPasswordDialog_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      ResetPasswordDialog_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    private SoftUpdateDialogFragment injectSoftUpdateDialogFragment2(
        SoftUpdateDialogFragment instance) {
      // ConfigManager is its only member.
      SoftUpdateDialogFragment_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      return instance;
    }

    private MyAccountFragment injectMyAccountFragment2(MyAccountFragment instance) {
      // FragmentBase contributes three members, Analytics, ConfigManager and AppNavigator, always
      // set in that order by these helpers.
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * FragmentBase members only.
     */
    private BrowseFragment injectBrowseFragment2(BrowseFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private CouponValidationResultDialogFragment injectCouponValidationResultDialogFragment2(
        CouponValidationResultDialogFragment instance) {
      // AnalyticsHub is its only member.
      CouponValidationResultDialogFragment_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    private CheckoutSurveyFragment injectCheckoutSurveyFragment2(CheckoutSurveyFragment instance) {
      // Analytics is its only member.
      CheckoutSurveyFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * HomePageFragment adds the composable-fragment members after FragmentBase's: AppSession,
     * SharedPreferences and WeldeVexManager.
     */
    private HomePageFragment injectHomePageFragment2(HomePageFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectMWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      return instance;
    }

    /**
     * FragmentBase members only.
     */
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * RegistrationFragment adds StoreManager and UserManager after the FragmentBase members.
     */
    private RegistrationFragment injectRegistrationFragment2(RegistrationFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      RegistrationFragment_MembersInjector.injectStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      RegistrationFragment_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      return instance;
    }

    /**
     * Same members as HomePageFragment: FragmentBase first, then the three composable-fragment
     * members.
     */
    private MasterContentFragment injectMasterContentFragment2(MasterContentFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectAppSession(instance, (AppSession) singletonCImpl.appSessionProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectMWeldeVexManager(instance, (WeldeVexManager) singletonCImpl.provideWeldeVexManagerProvider.get());
      return instance;
    }

    private ImageOptionDialogFragment injectImageOptionDialogFragment2(
        ImageOptionDialogFragment instance) {
      // AnalyticsHub is its only member.
      ImageOptionDialogFragment_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    /**
     * FragmentBase members only.
     */
    private AllProductsFragment injectAllProductsFragment2(AllProductsFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    /**
     * FragmentBase members only.
     */
    private RecentlyViewedProductsFragment injectRecentlyViewedProductsFragment2(
        RecentlyViewedProductsFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private RemoveProductFromCompareTrayDialogFragment injectRemoveProductFromCompareTrayDialogFragment2(
        RemoveProductFromCompareTrayDialogFragment instance) {
      // AnalyticsHub is its only member.
      RemoveProductFromCompareTrayDialogFragment_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    private StockAvailabilityDialogFragment injectStockAvailabilityDialogFragment2(
        StockAvailabilityDialogFragment instance) {
      // StockAvailabilityDialogFragment takes five members directly, none through FragmentBase,
      // including the plain WarehouseService.
      StockAvailabilityDialogFragment_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      StockAvailabilityDialogFragment_MembersInjector.injectStoreManager(instance, (StoreManager) singletonCImpl.storeManagerProvider.get());
      StockAvailabilityDialogFragment_MembersInjector.injectWarehouseService(instance, (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());
      StockAvailabilityDialogFragment_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      StockAvailabilityDialogFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private PriceScanUnavailableFragment injectPriceScanUnavailableFragment2(
        PriceScanUnavailableFragment instance) {
      // FragmentBase members only.
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private ScanOptionsFragment injectScanOptionsFragment2(ScanOptionsFragment instance) {
      // FragmentBase members only.
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private SearchStoreDialogFragment injectSearchStoreDialogFragment2(
        SearchStoreDialogFragment instance) {
      // AnalyticsHub is its only member.
      SearchStoreDialogFragment_MembersInjector.injectAnalyticsHub(instance, (AnalyticsHub) singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    private SpecialsFragment injectSpecialsFragment2(SpecialsFragment instance) {
      // FragmentBase members only.
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private StorePickerDialog injectStorePickerDialog2(StorePickerDialog instance) {
      // Analytics is its only member.
      StorePickerDialog_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private WishlistFragment injectWishlistFragment2(WishlistFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, (ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      // WishlistFragment adds SharedPreferences after the FragmentBase members.
      WishlistFragment_MembersInjector.injectSharedPreference(instance, (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
      return instance;
    }
  }

  // Builds one ViewModelCImpl per SavedStateHandle. The handle must be set before build().
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The builder's only mutable state. It stays null until savedStateHandle is called, which
     * build() checks.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null with NullPointerException and returns this for chaining. A second call
      // replaces the handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public NLApp_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException if no handle was set. Otherwise each call returns a new
      // component sharing the parents given at construction.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Builds one FragmentCImpl per Fragment, under the activity component that created this builder.
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null with NullPointerException. A second call replaces the fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NLApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if no fragment was set. Otherwise each call returns a new
      // fragment component.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds one ActivityCImpl per Activity, under the retained component that created this builder.
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null with NullPointerException. A second call replaces the activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NLApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if no activity was set. A new app AnalyticsModule is made for
      // each activity component, so no two activity components share a module instance.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl,
          new nz.co.valvavio.mynlapp.di.AnalyticsModule(), activity);
    }
  }

  // Needs no input beyond the singleton, so build() has nothing to check.
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public NLApp_HiltComponents.ActivityRetainedC build() {
      // Returns a new retained component on every call, each with its own lifecycle over the same
      // singleton graph.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
