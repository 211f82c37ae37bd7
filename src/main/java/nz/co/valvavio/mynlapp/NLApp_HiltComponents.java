/*
 * Each nested class is one scope of the dependency graph: SingletonC for the app,
 * ActivityRetainedC across configuration changes, ActivityC per activity, FragmentC per fragment
 * and ViewModelC per view model. Every class is abstract and declares no members; what it can do
 * comes only from the interfaces it lists. Injector interfaces give members injection for one
 * class. Builder entry points let each scope create its child. So a screen can be injected only if
 * its injector interface appears under the right scope here.
 */
package nz.co.valvavio.mynlapp;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import nz.co.valvavio.mynlapp.boot.SplashScreenActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.dialogs.MaintenanceModeDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.dialogs.OrderFailedDialog_GeneratedInjector;
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog_GeneratedInjector;
import nz.co.valvavio.mynlapp.dialogs.SoftUpdateDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.receivers.WishlistNowForLessNotificationDismissedReceiver_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.SignInPromptActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.account.MyAccountFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.account.PreferencesActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.AddressDetailsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.AddressSearchActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.DeliveryAddressActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.ManageAddressActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.SuburbSearchActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.browse.BrowseFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.browse.CategoriesActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.cart.CartActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.cart.CouponValidationResultDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.cart.GiftCardRecipientActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.cart.ZipPaymentDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutSurveyFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.checkout.PaymentsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.checkout.SuccessfulPurchaseActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.home.HomePageFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.login.LoginActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.login.LoginFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.login.RegistrationFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.master.MasterContentFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.ImportQuoteActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.MyQuotesActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.QuoteCheckoutActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.QuoteDetailActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.orders.OrderHistoryActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.picker.ImageOptionDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.AllProductsFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.CompareProductsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.FeatureUnderMaintenanceActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.FlixMediaProductFurtherInformationActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.ImagesSlideShowActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.ProductSetActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.RecentlyViewedProductsFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.RemoveProductFromCompareTrayDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.SelectProductsToBeComparedActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.StockAvailabilityDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.rating.AddReviewActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.rating.ReviewSubmitted_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.rating.ReviewsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.savedcards.SavedCardActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.ScanLandingActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.ScannerActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.ScannerUnderMaintenancePromptActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.SetLocationOrSelectStoreActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.fragments.PriceScanUnavailableFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.fragments.ScanOptionsFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.search.SearchActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.search.SearchStoreDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.shipmate.ShipmateActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.specials.SpecialsFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.stores.StockMapActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.webviews.BrowserActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.wishlist.LoginPromptActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.services.ValvaVioMessagingService;

/**
 * Holds the component types of the app's graph, one nested class per component, as the generated
 * DaggerNLApp_HiltComponents_SingletonC names them (NLApp_HiltComponents.SingletonC, ...).
 */
public final class NLApp_HiltComponents {
  /**
   * Never instantiated; the class only namespaces the component types.
   */
  private NLApp_HiltComponents() {
  }

  /**
   * App-wide scope. Hilt_NLApp.hiltInternalInject casts the app component to
   * NLApp_GeneratedInjector, which works because this class lists it. The broadcast receiver's
   * injector sits here, so that receiver gets only app-scoped bindings.
   * ValvaVioMessagingService.LocalEntryPoint is how the messaging service pulls its dependencies
   * from this scope. The fragment context-fix entry point exposes a Hilt flag read by Hilt
   * fragments. The retained-component builder entry point is how the app scope creates
   * ActivityRetainedC for each activity.
   */
  public abstract static class SingletonC implements NLApp_GeneratedInjector,
      WishlistNowForLessNotificationDismissedReceiver_GeneratedInjector,
      ValvaVioMessagingService.LocalEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Lives across configuration changes of one activity and sits between the app scope and
   * ActivityC. Its builder entry point is what ActivityComponentManager uses to create ActivityC.
   * The retained-lifecycle entry point exposes the lifecycle that ends when the activity finishes
   * for good rather than on rotation.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
  }

  /**
   * Per-activity scope. Hilt_MainActivity.inject casts this component to
   * MainActivity_GeneratedInjector, and Hilt_SplashScreenActivity.inject casts it to
   * SplashScreenActivity_GeneratedInjector; each cast succeeds only because that interface is
   * listed here. A new Hilt activity therefore needs its injector added to this list, or its
   * inject() fails with a ClassCastException at runtime.
   * DefaultViewModelFactories.ActivityEntryPoint feeds getDefaultViewModelProviderFactory in the
   * Hilt bases. The fragment builder entry point lets each activity create FragmentC for its
   * fragments.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      SplashScreenActivity_GeneratedInjector,
      SignInPromptActivity_GeneratedInjector,
      PreferencesActivity_GeneratedInjector,
      AddressDetailsActivity_GeneratedInjector,
      AddressSearchActivity_GeneratedInjector,
      DeliveryAddressActivity_GeneratedInjector,
      ManageAddressActivity_GeneratedInjector,
      SuburbSearchActivity_GeneratedInjector,
      CategoriesActivity_GeneratedInjector,
      CartActivity_GeneratedInjector,
      GiftCardRecipientActivity_GeneratedInjector,
      CheckoutActivity_GeneratedInjector,
      PaymentsActivity_GeneratedInjector,
      SuccessfulPurchaseActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MasterContentActivity_GeneratedInjector,
      ImportQuoteActivity_GeneratedInjector,
      MyQuotesActivity_GeneratedInjector,
      QuoteCheckoutActivity_GeneratedInjector,
      QuoteDetailActivity_GeneratedInjector,
      BrowseHistoryActivity_GeneratedInjector,
      OrderDetailsActivity_GeneratedInjector,
      OrderHistoryActivity_GeneratedInjector,
      CompareProductsActivity_GeneratedInjector,
      FeatureUnderMaintenanceActivity_GeneratedInjector,
      FlixMediaProductFurtherInformationActivity_GeneratedInjector,
      ImagesSlideShowActivity_GeneratedInjector,
      ProductDetailActivity_GeneratedInjector,
      ProductListActivity_GeneratedInjector,
      ProductSetActivity_GeneratedInjector,
      SelectProductsToBeComparedActivity_GeneratedInjector,
      AddReviewActivity_GeneratedInjector,
      ReviewSubmitted_GeneratedInjector,
      ReviewsActivity_GeneratedInjector,
      SavedCardActivity_GeneratedInjector,
      ScanLandingActivity_GeneratedInjector,
      ScannerActivity_GeneratedInjector,
      ScannerUnderMaintenancePromptActivity_GeneratedInjector,
      SetLocationOrSelectStoreActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      ShipmateActivity_GeneratedInjector,
      StockMapActivity_GeneratedInjector,
      StorePickerActivity_GeneratedInjector,
      StoresMapActivity_GeneratedInjector,
      BrowserActivity_GeneratedInjector,
      HtmlContentActivity_GeneratedInjector,
      LoginPromptActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Per-fragment scope, built from the host activity's ActivityC, so fragment bindings can also
   * use activity-scoped ones. Dialog fragments such as the order-failed and reset-password dialogs
   * are injected here, next to ordinary fragments. As with ActivityC, a fragment whose injector is
   * missing from this list cannot be cast to it when Hilt injects it.
   * DefaultViewModelFactories.FragmentEntryPoint lets a fragment's default view-model factory
   * build Hilt view models.
   */
  public abstract static class FragmentC implements LoginHalfCardFragment_GeneratedInjector,
      MaintenanceModeDialogFragment_GeneratedInjector,
      OrderFailedDialog_GeneratedInjector,
      ResetPasswordDialog_GeneratedInjector,
      SoftUpdateDialogFragment_GeneratedInjector,
      MyAccountFragment_GeneratedInjector,
      BrowseFragment_GeneratedInjector,
      CouponValidationResultDialogFragment_GeneratedInjector,
      ZipPaymentDialogFragment_GeneratedInjector,
      CheckoutSurveyFragment_GeneratedInjector,
      HomePageFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      RegistrationFragment_GeneratedInjector,
      MasterContentFragment_GeneratedInjector,
      ImageOptionDialogFragment_GeneratedInjector,
      AllProductsFragment_GeneratedInjector,
      RecentlyViewedProductsFragment_GeneratedInjector,
      RemoveProductFromCompareTrayDialogFragment_GeneratedInjector,
      StockAvailabilityDialogFragment_GeneratedInjector,
      PriceScanUnavailableFragment_GeneratedInjector,
      ScanOptionsFragment_GeneratedInjector,
      SearchStoreDialogFragment_GeneratedInjector,
      SpecialsFragment_GeneratedInjector,
      StorePickerDialog_GeneratedInjector,
      WishlistFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
  }

  /**
   * One component per view model. HiltViewModelFactory reads the view-model bindings through
   * ViewModelFactoriesEntryPoint and builds each view model from a fresh instance of this scope.
   * Its objects therefore live as long as that view model, not as long as the activity or fragment
   * that asked for it.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }
}
