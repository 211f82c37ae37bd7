package nz.co.valvavio.mynlapp;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import nz.co.valvavio.mynlapp.dialogs.LoginHalfCardFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.dialogs.MaintenanceModeDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.dialogs.OrderFailedDialog_GeneratedInjector;
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog_GeneratedInjector;
import nz.co.valvavio.mynlapp.dialogs.SoftUpdateDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.account.MyAccountFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.browse.BrowseFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.cart.CouponValidationResultDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.cart.ZipPaymentDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutSurveyFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.home.HomePageFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.login.LoginFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.login.RegistrationFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.master.MasterContentFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.picker.ImageOptionDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.AllProductsFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.RecentlyViewedProductsFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.RemoveProductFromCompareTrayDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.StockAvailabilityDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.fragments.PriceScanUnavailableFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.fragments.ScanOptionsFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.search.SearchStoreDialogFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.specials.SpecialsFragment_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistFragment_GeneratedInjector;

/**
 * Fragment-level component, one per fragment instance, built from the hosting activity's
 * ActivityC, so fragments can use activity and singleton bindings. Dialog fragments are listed
 * alongside ordinary fragments because both are injected the same way. A fragment reaches its
 * inject method by casting this component to its own injector interface. A fragment marked for
 * injection but absent here therefore fails that cast when it attaches.
 * DefaultViewModelFactories.FragmentEntryPoint gives fragments the default ViewModel factory, so
 * fragment-level view models resolve through it. Adding an injectable fragment means adding its
 * injector to this list.
 */
public abstract class NLApp_HiltComponents$FragmentC implements LoginHalfCardFragment_GeneratedInjector,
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
