package nz.co.valvavio.mynlapp;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;
import nz.co.valvavio.mynlapp.dialogs.MaintenanceModeDialogFragment;
import nz.co.valvavio.mynlapp.dialogs.MaintenanceModeDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.dialogs.OrderFailedDialog;
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog;
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog_MembersInjector;
import nz.co.valvavio.mynlapp.dialogs.SoftUpdateDialogFragment;
import nz.co.valvavio.mynlapp.dialogs.SoftUpdateDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.account.MyAccountFragment;
import nz.co.valvavio.mynlapp.screens.browse.BrowseFragment;
import nz.co.valvavio.mynlapp.screens.cart.CouponValidationResultDialogFragment;
import nz.co.valvavio.mynlapp.screens.cart.CouponValidationResultDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.cart.ZipPaymentDialogFragment;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutSurveyFragment;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutSurveyFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.home.AbstractBaseComposableFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.home.HomePageFragment;
import nz.co.valvavio.mynlapp.screens.login.LoginFragment;
import nz.co.valvavio.mynlapp.screens.login.RegistrationFragment;
import nz.co.valvavio.mynlapp.screens.login.RegistrationFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.master.MasterContentFragment;
import nz.co.valvavio.mynlapp.screens.picker.ImageOptionDialogFragment;
import nz.co.valvavio.mynlapp.screens.picker.ImageOptionDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.products.AllProductsFragment;
import nz.co.valvavio.mynlapp.screens.products.RecentlyViewedProductsFragment;
import nz.co.valvavio.mynlapp.screens.products.RemoveProductFromCompareTrayDialogFragment;
import nz.co.valvavio.mynlapp.screens.products.RemoveProductFromCompareTrayDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.products.StockAvailabilityDialogFragment;
import nz.co.valvavio.mynlapp.screens.products.StockAvailabilityDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.scan.fragments.PriceScanUnavailableFragment;
import nz.co.valvavio.mynlapp.screens.scan.fragments.ScanOptionsFragment;
import nz.co.valvavio.mynlapp.screens.search.SearchStoreDialogFragment;
import nz.co.valvavio.mynlapp.screens.search.SearchStoreDialogFragment_MembersInjector;
import nz.co.valvavio.mynlapp.screens.specials.SpecialsFragment;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog_MembersInjector;
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistFragment;
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistFragment_MembersInjector;
import nz.co.valvavio.mynlapp.shared.FragmentBase_MembersInjector;

/**
 * Nested component implementations and their builders. Each builder carries references to its
 * parent components, so a child built from them sees the singleton bindings and every scope
 * between.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC {

  private static final class FragmentCImpl extends NLApp_HiltComponents.FragmentC {

    private final SingletonCImpl singletonCImpl;

    /**
     * Every member injected below comes from singletonCImpl, so only that reference is kept. The
     * retained, activity and fragment arguments are accepted but not stored.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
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

    /**
     * No members are set on this dialog. The override exists because FragmentC declares it, and it
     * has to stay even while empty.
     */
    @Override
    public void injectOrderFailedDialog(OrderFailedDialog orderFailedDialog) {
    }

    /**
     * No members are set on this fragment. As with OrderFailedDialog, the empty override satisfies
     * the FragmentC declaration.
     */
    @Override
    public void injectZipPaymentDialogFragment(ZipPaymentDialogFragment zipPaymentDialogFragment) {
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
    public void injectImageOptionDialogFragment(
        ImageOptionDialogFragment imageOptionDialogFragment) {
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
    public void injectSearchStoreDialogFragment(
        SearchStoreDialogFragment searchStoreDialogFragment) {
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
     * Each injectX2 helper sets fields through the matching MembersInjector and returns the same
     * instance. The public inject methods ignore that return value. A provider's get() is called
     * once per field on every injection, so whether two fragments share an object depends on how
     * that provider is scoped.
     */
    private MaintenanceModeDialogFragment injectMaintenanceModeDialogFragment2(
        MaintenanceModeDialogFragment instance) {
      // The Application comes from the singleton's ApplicationContextModule, not from the
      // fragment's host activity.
      MaintenanceModeDialogFragment_MembersInjector.injectApplication(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      MaintenanceModeDialogFragment_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    private ResetPasswordDialog injectResetPasswordDialog2(ResetPasswordDialog instance) {
      ResetPasswordDialog_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      ResetPasswordDialog_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    private SoftUpdateDialogFragment injectSoftUpdateDialogFragment2(
        SoftUpdateDialogFragment instance) {
      SoftUpdateDialogFragment_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      return instance;
    }

    /**
     * These three FragmentBase members are shared by every FragmentBase screen here. A field added
     * to FragmentBase needs a matching line in each of those helpers.
     */
    private MyAccountFragment injectMyAccountFragment2(MyAccountFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private BrowseFragment injectBrowseFragment2(BrowseFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private CouponValidationResultDialogFragment injectCouponValidationResultDialogFragment2(
        CouponValidationResultDialogFragment instance) {
      CouponValidationResultDialogFragment_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    /**
     * Only analytics is set here. The FragmentBase members used by other screens are not injected
     * into this fragment.
     */
    private CheckoutSurveyFragment injectCheckoutSurveyFragment2(CheckoutSurveyFragment instance) {
      CheckoutSurveyFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Members are set in supertype order: FragmentBase first, then AbstractBaseComposableFragment,
     * then any type-specific injector. Keep that order when adding a field, so members declared
     * higher in the hierarchy are set before the ones below them.
     */
    private HomePageFragment injectHomePageFragment2(HomePageFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectAppSession(instance, singletonCImpl.appSessionProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectMWeldeVexManager(instance, singletonCImpl.provideWeldeVexManagerProvider.get());
      return instance;
    }

    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private RegistrationFragment injectRegistrationFragment2(RegistrationFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      // The RegistrationFragment-specific managers are set after the FragmentBase members.
      RegistrationFragment_MembersInjector.injectStoreManager(instance, singletonCImpl.storeManagerProvider.get());
      RegistrationFragment_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      return instance;
    }

    private MasterContentFragment injectMasterContentFragment2(MasterContentFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectAppSession(instance, singletonCImpl.appSessionProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPrefProvider.get());
      AbstractBaseComposableFragment_MembersInjector.injectMWeldeVexManager(instance, singletonCImpl.provideWeldeVexManagerProvider.get());
      return instance;
    }

    private ImageOptionDialogFragment injectImageOptionDialogFragment2(
        ImageOptionDialogFragment instance) {
      ImageOptionDialogFragment_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    private AllProductsFragment injectAllProductsFragment2(AllProductsFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private RecentlyViewedProductsFragment injectRecentlyViewedProductsFragment2(
        RecentlyViewedProductsFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private RemoveProductFromCompareTrayDialogFragment injectRemoveProductFromCompareTrayDialogFragment2(
        RemoveProductFromCompareTrayDialogFragment instance) {
      RemoveProductFromCompareTrayDialogFragment_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    /**
     * This dialog takes five singleton dependencies, including the warehouse service. Stock
     * lookups therefore go through the same service instance the provider hands every caller.
     */
    private StockAvailabilityDialogFragment injectStockAvailabilityDialogFragment2(
        StockAvailabilityDialogFragment instance) {
      StockAvailabilityDialogFragment_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      StockAvailabilityDialogFragment_MembersInjector.injectStoreManager(instance, singletonCImpl.storeManagerProvider.get());
      StockAvailabilityDialogFragment_MembersInjector.injectWarehouseService(instance, singletonCImpl.provideWarehouseServiceProvider.get());
      StockAvailabilityDialogFragment_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      StockAvailabilityDialogFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private PriceScanUnavailableFragment injectPriceScanUnavailableFragment2(
        PriceScanUnavailableFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private ScanOptionsFragment injectScanOptionsFragment2(ScanOptionsFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private SearchStoreDialogFragment injectSearchStoreDialogFragment2(
        SearchStoreDialogFragment instance) {
      SearchStoreDialogFragment_MembersInjector.injectAnalyticsHub(instance, singletonCImpl.provideAnalyticsHubProvider.get());
      return instance;
    }

    private SpecialsFragment injectSpecialsFragment2(SpecialsFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      return instance;
    }

    private StorePickerDialog injectStorePickerDialog2(StorePickerDialog instance) {
      StorePickerDialog_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * WishlistFragment adds its own SharedPreferences field on top of the FragmentBase members. It
     * reads the same provider that the composable fragments use.
     */
    private WishlistFragment injectWishlistFragment2(WishlistFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      FragmentBase_MembersInjector.injectConfigManager(instance, singletonCImpl.provideConfigManagerProvider.get());
      FragmentBase_MembersInjector.injectAppNavigator(instance, singletonCImpl.provideAppNavigatorProvider.get());
      WishlistFragment_MembersInjector.injectSharedPreference(instance, singletonCImpl.provideSharedPrefProvider.get());
      return instance;
    }
  }

  /**
   * Builds one ViewModelC per SavedStateHandle. The handle is the only value a caller supplies;
   * the parent references come from whoever created the builder.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects null right away, so a missing handle fails at the call site rather than later inside
     * build().
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public NLApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builds one FragmentC for one Fragment. Because it holds the activity component, fragment
   * bindings can reach activity, retained and singleton scope.
   */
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
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NLApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds one ActivityC per Activity, beneath the retained component that was passed in.
   */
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
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NLApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl,
          new nz.co.valvavio.mynlapp.di.AnalyticsModule(), activity);
    }
  }

  /**
   * Needs no seed value, so build() cannot fail on a missing requirement. Every call returns a new
   * ActivityRetainedCImpl tied to the same singleton.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public NLApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
