package nz.co.valvavio.mynlapp;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import nz.co.valvavio.mynlapp.boot.SplashScreenActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.SignInPromptActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.account.PreferencesActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.AddressDetailsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.AddressSearchActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.DeliveryAddressActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.ManageAddressActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.address.SuburbSearchActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.browse.CategoriesActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.cart.CartActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.cart.GiftCardRecipientActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.checkout.PaymentsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.checkout.SuccessfulPurchaseActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.login.LoginActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.ImportQuoteActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.MyQuotesActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.QuoteCheckoutActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.myquotes.activities.QuoteDetailActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.orders.OrderHistoryActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.CompareProductsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.FeatureUnderMaintenanceActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.FlixMediaProductFurtherInformationActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.ImagesSlideShowActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.ProductSetActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.products.SelectProductsToBeComparedActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.rating.AddReviewActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.rating.ReviewSubmitted_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.rating.ReviewsActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.savedcards.SavedCardActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.ScanLandingActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.ScannerActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.ScannerUnderMaintenancePromptActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.scan.SetLocationOrSelectStoreActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.search.SearchActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.shipmate.ShipmateActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.stores.StockMapActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.stores.StorePickerActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.webviews.BrowserActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity_GeneratedInjector;
import nz.co.valvavio.mynlapp.screens.wishlist.LoginPromptActivity_GeneratedInjector;

public abstract class NLApp_HiltComponents$ActivityC implements MainActivity_GeneratedInjector,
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
