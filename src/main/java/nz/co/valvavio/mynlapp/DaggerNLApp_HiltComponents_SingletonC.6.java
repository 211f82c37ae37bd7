package nz.co.valvavio.mynlapp;

import android.app.Activity;
import com.google.common.collect.ImmutableSet;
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
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import java.util.Set;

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
import nz.co.valvavio.mynlapp.utils.CartHelper;

public abstract class DaggerNLApp_HiltComponents_SingletonC {
  /**
   * Component for one Activity instance. It keeps references to its parent singleton and
   * activity-retained components so it can resolve their bindings. Nothing here outlives the
   * Activity it was built for.
   */
  private static final class ActivityCImpl extends NLApp_HiltComponents.ActivityC {
    /**
     * Held as a field so child builders can receive this exact component as their parent.
     * Fragments then resolve activity-level bindings against the same instance.
     */
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Module instance passed in from the parent builder. productListTracker() routes every request
     * through it, so any state the module keeps is shared by all trackers made for this Activity.
     */
    private final nz.co.valvavio.mynlapp.di.AnalyticsModule analyticsModule;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        nz.co.valvavio.mynlapp.di.AnalyticsModule analyticsModule,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.analyticsModule = analyticsModule;
    }

    /**
     * Nothing here caches the result, so each call goes back to the module. Only the analytics
     * provider and browse repository are shared: both come from singleton-level providers, so
     * every tracker in the app sees the same instances.
     */
    private ProductListTracker productListTracker() {
      return AnalyticsModule_ProvideProductListTrackerFactory.provideProductListTracker(analyticsModule, singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.browseRepositoryProvider.get());
    }

    /**
     * Each call builds a new CartHelper. Only the config manager inside it is shared, because it
     * comes from the singleton component. Two injection sites in one Activity therefore get two
     * helpers backed by one config.
     */
    private CartHelper cartHelper() {
      return new CartHelper(singletonCImpl.provideConfigManagerProvider.get());
    }

    /**
     * Each public inject method is the component entry point for one Activity type and only
     * forwards to a private helper. The helper needs the "2" suffix because a private method with
     * the same name and parameter type would clash with this override.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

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

    /**
     * Entry point for the same members-injection path as the Activity overrides above. It forwards
     * to its own private helper.
     */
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
     * Factory the Activity uses for ViewModels. The ViewModel builder is tied to the singleton and
     * activity-retained components, not to this one. ViewModels therefore cannot depend on
     * activity-scoped bindings, and they keep their dependencies across recreation of the
     * Activity. A new factory and a new key set are built on every call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Argument order is application, allowed keys, then the builder. The key set decides which
      // requested ViewModel classes go to the builder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists every ViewModel class this factory may build, one key per class. A ViewModel left out
     * of this set does not reach the builder, even if its class exists. When a ViewModel is added,
     * its key has to be listed here, or the request goes elsewhere.
     */
    public Set<String> getViewModelKeys() {
      // Two WishlistViewModel keys appear because two classes share that simple name in different
      // packages. The one from the screens.wishlist package is written fully qualified because the
      // import already binds the short name to the coreui class. The entries are ordered by simple
      // class name; ImmutableSet keeps that insertion order when iterated. MainViewModel needs no
      // import because it lives in this package.
      return ImmutableSet.<String>of(AddReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressEditDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BandViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BrowseHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BrowseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ItemsCollectTimeFramesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoyaltyCarouselViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ManageAddressesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ManageCardsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyQuotesCheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyQuotesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProdDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductSetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RecentlyViewedProductsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReviewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ScanViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SelectProductsToBeComparedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignInPromptViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SpecialsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StorePickerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SuburbSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WishlistViewModel_HiltModules_KeyModule_ProvideFactory.provide(), nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Builder for fragment components hosted by this Activity. Passing all three parents lets a
     * fragment resolve singleton, retained and activity bindings. Each call returns a fresh
     * builder, so each fragment gets its own component under the same parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }
}
