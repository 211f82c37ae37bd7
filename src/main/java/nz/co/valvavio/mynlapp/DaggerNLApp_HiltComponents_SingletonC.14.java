package nz.co.valvavio.mynlapp;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import com.drateza.analytics.Analytics;
import com.drateza.middleware.services.WarehouseService;
import com.drateza.middleware.session.AppSession;
import com.synovo.common.logging.LogManager;
import com.synovo.common.rx.SchedulerProvider;
import com.synovo.stores.data.StoresRepository;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment;
import nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment_MembersInjector;
import nz.co.valvavio.mynlapp.dialogs.MaintenanceModeDialogFragment;
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog;
import nz.co.valvavio.mynlapp.dialogs.SoftUpdateDialogFragment;
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub;
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager;
import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager;
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;
import nz.co.valvavio.mynlapp.managers.LoginManager;
import nz.co.valvavio.mynlapp.managers.LogoutManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;
import nz.co.valvavio.mynlapp.repository.BrowseRepository;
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
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity;
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.webviews.BrowserActivity;
import nz.co.valvavio.mynlapp.screens.webviews.BrowserActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity;
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity_MembersInjector;
import nz.co.valvavio.mynlapp.screens.wishlist.LoginPromptActivity;
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistFragment;
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity_MembersInjector;
import nz.co.valvavio.mynlapp.shared.AppNavigator;
import nz.co.valvavio.mynlapp.shared.CartManager;
import nz.co.valvavio.mynlapp.utils.ResourceManager;

/**
 * Outer holder for the Hilt component implementations; it is abstract, so it is never instantiated
 * itself and only groups the nested component classes.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC {
  /**
   * Fragment-level component. It keeps references to its parent components so every binding it
   * hands out is read from the singleton component. Nothing here is created per fragment.
   */
  private static final class FragmentCImpl extends NLApp_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The three parent components must be the ones that own the host activity. A fragment injected
     * through a component built for another activity would be given that activity's factory.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so a fragment and its host activity share the same view
     * model factory setup rather than building a second one.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each public inject method only forwards to a private inject...2 helper that sets the fields.
     * Hilt calls these when the fragment attaches, so injected fields stay null before that point.
     */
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

    /**
     * The only member set on LoginHalfCardFragment is Analytics. The instance is returned
     * unchanged so the call can be chained or ignored.
     */
    private LoginHalfCardFragment injectLoginHalfCardFragment2(
        LoginHalfCardFragment instance) {
      // Analytics is read from the singleton component's provider, the same source the activity
      // injectors below use. Fragment and host activity therefore get the value from one binding.
      LoginHalfCardFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

  }

  /**
   * Activity-level component. Its inject helpers set every AbstractBaseActivity member first, then
   * the members declared on the concrete activity.
   */
  private static final class ActivityCImpl extends NLApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    /**
     * The eighteen base-class members below are repeated, in the same order, in all four helpers.
     * A field added to or removed from AbstractBaseActivity must be changed in each of them, or
     * that activity type is left with a null field.
     */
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
      // This is the only base-class member not read from the singleton component. It comes from
      // this activity component's own productListTracker(), so its lifetime follows the activity
      // component rather than the application.
      AbstractBaseActivity_MembersInjector.injectProductListTracker(instance, productListTracker());
      AbstractBaseActivity_MembersInjector.injectAppNavigator(instance, (AppNavigator) singletonCImpl.provideAppNavigatorProvider.get());
      // The subclass member is set after the shared base members, so the base fields are already
      // populated when the StoresRepository arrives. The repository comes from the
      // bindStoreFinderStoresRepository$stores_releaseProvider binding on the singleton component.
      StoresMapActivity_MembersInjector.injectStoresRepository(instance, (StoresRepository) singletonCImpl.bindStoreFinderStoresRepository$stores_releaseProvider.get());
      return instance;
    }

    /**
     * Same base sequence as the other helpers, followed by one BrowserActivity member.
     */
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
      // BrowserActivity and HtmlContentActivity both receive WarehouseService from
      // provideWarehouseServiceProvider. Only the setter name differs: injectWarehouseService here
      // and injectMWarehouseService there.
      BrowserActivity_MembersInjector.injectWarehouseService(instance, (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());
      return instance;
    }

    /**
     * Same base sequence, followed by one HtmlContentActivity member.
     */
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
      // Setter name carries the m prefix of the field on HtmlContentActivity. Renaming that field
      // changes this call, but not the one for BrowserActivity.
      HtmlContentActivity_MembersInjector.injectMWarehouseService(instance, (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get());
      return instance;
    }

    /**
     * LoginPromptActivity declares no members of its own, so only the shared base sequence runs. A
     * field added to it needs a line after the AppNavigator call, matching the other helpers.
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
}
