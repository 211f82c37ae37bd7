package nz.co.valvavio.mynlapp;

import com.drateza.coreui.screens.band.BandViewModel;
import com.drateza.coreui.screens.band.LoyaltyCarouselViewModel;
import com.drateza.coreui.wishlist.WishlistViewModel;
import com.drateza.feature.addresses.ui.AddressEditDetailViewModel;
import com.drateza.feature.addresses.ui.AddressSearchViewModel;
import com.drateza.feature.addresses.ui.ManageAddressesViewModel;
import com.drateza.feature.addresses.ui.SuburbSearchViewModel;
import com.drateza.savedcardmanagement.ManageCardsViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import javax.inject.Provider;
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

/**
 * Holds the component classes. Only the view model component's provider is shown here.
 */
public abstract class DaggerNLApp_HiltComponents_SingletonC {
  /**
   * The view model component. It draws app-wide bindings from singletonCImpl and supplies its own
   * helpers for the view models built below.
   */
  private static final class ViewModelCImpl extends NLApp_HiltComponents.ViewModelC {
    /**
     * A reference to this instance, kept so each SwitchingProvider can be handed the component it
     * belongs to. View-model-level helpers such as resourceProvider() then resolve against this
     * component and not another one.
     */
    private final ViewModelCImpl viewModelCImpl = this;
    /**
     * The parent component. Every singletonCImpl.xxxProvider.get() below reads from it, so all
     * view models built through one ViewModelCImpl share its app-wide bindings.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Builds the view model selected by {@code id}, pulling its dependencies from the singleton
     * and view model components.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Kept alongside viewModelCImpl because most cases mix both sources. Case 1, for example,
       * takes seven values from the singleton and resourceProvider() from the view model
       * component.
       */
      private final SingletonCImpl singletonCImpl;
      /**
       * Used for the helpers called as methods on the view model component, such as
       * reviewsRepository(), cartHelper() and passwordValidator(). They are called directly on
       * each get(), not through a Provider field.
       */
      private final ViewModelCImpl viewModelCImpl;
      /**
       * Selects the case in get(). The cases run 0 to 34 in order of simple class name. For
       * example, 4 is BrowseHistoryViewModel and 5 is BrowseViewModel, because "BrowseH" sorts
       * before "BrowseV". The id must stay in step with the case it is meant to hit.
       */
      private final int id;

      /**
       * The cast to T is unchecked. It holds only if the provider was created with the id of the
       * class its T stands for. A wrong pairing compiles and does not fail here; it surfaces as a
       * ClassCastException where the caller uses the result.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every call builds a new view model with `new` and nothing is cached here. Each case
        // calls its dependency providers and methods afresh, so a caller that needs one shared
        // instance must keep the first result itself.
        switch (id) {
          case 0: // nz.co.valvavio.mynlapp.screens.rating.AddReviewViewModel 
          // Arguments are positional and must follow the constructor's parameter order. Two
          // dependencies of the same type in swapped places would still compile.
          return (T) new AddReviewViewModel(viewModelCImpl.reviewsRepository(), singletonCImpl.appSessionProvider.get(), singletonCImpl.provideLoginManagerProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          case 1: // com.drateza.feature.addresses.ui.AddressEditDetailViewModel 
          return (T) new AddressEditDetailViewModel(singletonCImpl.appSessionProvider.get(), singletonCImpl.addressRepositoryProvider.get(), singletonCImpl.checkoutRepositoryProvider.get(), singletonCImpl.provideConfigProvider.get(), singletonCImpl.provideCartInfoProvider.get(), singletonCImpl.sharedPreferencesAccountSettingsRepositoryProvider.get(), viewModelCImpl.resourceProvider(), singletonCImpl.provideSchedulerProvider.get());

          case 2: // com.drateza.feature.addresses.ui.AddressSearchViewModel 
          return (T) new AddressSearchViewModel(singletonCImpl.addressRepositoryProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 3: // com.drateza.coreui.screens.band.BandViewModel 
          return (T) new BandViewModel(singletonCImpl.provideCoreUiLibProvider.get(), singletonCImpl.provideCoroutineContextProvider.get(), singletonCImpl.provideBandRepositoryProvider.get(), singletonCImpl.provideWeldeVexRepositoryProvider.get(), singletonCImpl.provideProductHistoryRepositoryProvider.get(), singletonCImpl.provideDealsRepositoryProvider.get(), singletonCImpl.provideMiddlewareApiProvider.get(), singletonCImpl.appSessionProvider.get(), viewModelCImpl.segmentFilters(), singletonCImpl.provideConfigProvider.get());

          case 4: // nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryViewModel 
          // localProductRepository() is a method on the singleton component, not a Provider field,
          // so it is called here with no get().
          return (T) new BrowseHistoryViewModel(singletonCImpl.localProductRepository(), singletonCImpl.rankedItemRepositoryProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.provideCoroutineContextProvider.get(), singletonCImpl.appSessionProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 5: // nz.co.valvavio.mynlapp.screens.browse.BrowseViewModel 
          return (T) new BrowseViewModel(singletonCImpl.browseRepositoryProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 6: // nz.co.valvavio.mynlapp.screens.cart.CartViewModel 
          return (T) new CartViewModel(singletonCImpl.provideSchedulerProvider.get(), singletonCImpl.localProductRepository(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.provideCartManagerProvider.get(), singletonCImpl.appSessionProvider.get());

          case 7: // nz.co.valvavio.mynlapp.screens.checkout.CheckoutViewModel 
          // The longest constructor here, with 19 arguments. Dependencies are fetched left to
          // right, so any provider that creates its value on first use does so in this order.
          return (T) new CheckoutViewModel(singletonCImpl.checkoutRepositoryProvider.get(), singletonCImpl.provideLoginManagerProvider.get(), singletonCImpl.provideWeldeVexManagerProvider.get(), singletonCImpl.provideAnalyticsHubProvider.get(), singletonCImpl.provideCheckoutStateManagerProvider.get(), singletonCImpl.loggedInUserTasksProvider.get(), singletonCImpl.guestUserTasksProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.userManagerProvider.get(), singletonCImpl.storeManagerProvider.get(), singletonCImpl.provideCartManagerProvider.get(), viewModelCImpl.cartHelper(), singletonCImpl.provideAnalyticsProvider.get(), viewModelCImpl.resourceProvider(), singletonCImpl.browseRepositoryProvider.get(), singletonCImpl.appSessionProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 8: // nz.co.valvavio.mynlapp.screens.home.viewmodel.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.provideBandRepositoryProvider.get(), singletonCImpl.productListRepositoryProvider.get(), singletonCImpl.localProductRepository(), singletonCImpl.rankedItemRepositoryProvider.get(), singletonCImpl.weldeVexRepositoryProvider.get(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.provideWeldeVexManagerProvider.get(), singletonCImpl.provideCoroutineContextProvider.get(), singletonCImpl.appSessionProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 9: // nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe.ItemsCollectTimeFramesViewModel 
          return (T) new ItemsCollectTimeFramesViewModel(singletonCImpl.provideCheckoutStateManagerProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.userManagerProvider.get(), singletonCImpl.storeManagerProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideCartManagerProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 10: // nz.co.valvavio.mynlapp.screens.login.LoginViewModel 
          return (T) new LoginViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.checkoutRepositoryProvider.get(), singletonCImpl.provideWeldeVexManagerProvider.get(), singletonCImpl.provideCartManagerProvider.get(), singletonCImpl.provideAppConfigServiceProvider.get(), singletonCImpl.appSessionProvider.get(), singletonCImpl.addressRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 11: // com.drateza.coreui.screens.band.LoyaltyCarouselViewModel 
          // Both arguments come from the view model component; this case reads nothing from the
          // singleton component.
          return (T) new LoyaltyCarouselViewModel(viewModelCImpl.getLoyaltyOffersUseCase(), viewModelCImpl.loyaltyCarouselStateMapper());

          case 12: // nz.co.valvavio.mynlapp.MainViewModel 
          return (T) new MainViewModel(singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.appSessionProvider.get(), singletonCImpl.storeManagerProvider.get(), singletonCImpl.provideCheckoutStateManagerProvider.get(), singletonCImpl.localProductRepository(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.checkoutRepositoryProvider.get(), singletonCImpl.customHtmlContentRepositoryProvider.get(), singletonCImpl.myQuotesRepositoryProvider.get(), singletonCImpl.addressRepositoryProvider.get(), singletonCImpl.provideSharedPrefProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 13: // com.drateza.feature.addresses.ui.ManageAddressesViewModel 
          return (T) new ManageAddressesViewModel(singletonCImpl.addressRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 14: // com.drateza.savedcardmanagement.ManageCardsViewModel 
          return (T) new ManageCardsViewModel(singletonCImpl.appSessionProvider.get(), singletonCImpl.provideMiddlewareApiProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 15: // nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesCheckoutViewModel 
          return (T) new MyQuotesCheckoutViewModel(singletonCImpl.myQuotesRepositoryProvider.get(), singletonCImpl.provideLoginManagerProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.appSessionProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 16: // nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesViewModel 
          return (T) new MyQuotesViewModel(singletonCImpl.myQuotesRepositoryProvider.get(), singletonCImpl.storeManagerProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.appSessionProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 17: // nz.co.valvavio.mynlapp.screens.orders.OrderHistoryViewModel 
          return (T) new OrderHistoryViewModel(singletonCImpl.provideCoroutineContextProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get());

          case 18: // nz.co.valvavio.mynlapp.screens.checkout.PaymentViewModel 
          // The Application is read straight from applicationContextModule on each call, not
          // through a Provider field. Cases 24 and 34 do the same.
          return (T) new PaymentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideSchedulerProvider.get(), singletonCImpl.provideCartManagerProvider.get(), singletonCImpl.provideCheckoutStateManagerProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.provideWeldeVexManagerProvider.get(), singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.browseRepositoryProvider.get(), singletonCImpl.provideAnalyticsHubProvider.get(), viewModelCImpl.resourceProvider(), singletonCImpl.provideLogManagerProvider.get(), singletonCImpl.appSessionProvider.get());

          case 19: // nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel 
          return (T) new ProdDetailsViewModel(singletonCImpl.localProductRepository(), singletonCImpl.provideSchedulerProvider.get(), singletonCImpl.userManagerProvider.get(), singletonCImpl.storeManagerProvider.get(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.zipRepositoryProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.wishlistRepositoryProvider.get(), singletonCImpl.flixMediaRepositoryProvider.get(), singletonCImpl.weldeVexRepositoryProvider.get(), singletonCImpl.stockAndShipmentInfoRepositoryProvider.get(), singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), viewModelCImpl.resourceProvider(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.browseRepositoryProvider.get());

          case 20: // nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductListViewModel 
          return (T) new ProductListViewModel(singletonCImpl.productListRepositoryProvider.get(), singletonCImpl.browseRepositoryProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 21: // nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductSetViewModel 
          return (T) new ProductSetViewModel(singletonCImpl.productRepositoryProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 22: // nz.co.valvavio.mynlapp.screens.products.viewmodel.RecentlyViewedProductsViewModel 
          return (T) new RecentlyViewedProductsViewModel(singletonCImpl.localProductRepository(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 23: // nz.co.valvavio.mynlapp.screens.login.RegistrationViewModel 
          // passwordValidator() comes from the view model component, like resourceProvider(). This
          // is the only case that needs it.
          return (T) new RegistrationViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideLoginManagerProvider.get(), singletonCImpl.provideSharedPrefProvider.get(), singletonCImpl.provideCartManagerProvider.get(), singletonCImpl.appSessionProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.storeManagerProvider.get(), singletonCImpl.provideWeldeVexManagerProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.userManagerProvider.get(), viewModelCImpl.resourceProvider(), viewModelCImpl.passwordValidator(), singletonCImpl.provideSchedulerProvider.get());

          case 24: // nz.co.valvavio.mynlapp.screens.rating.ReviewsViewModel 
          return (T) new ReviewsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.reviewsRepository(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          case 25: // nz.co.valvavio.mynlapp.screens.scan.ScanViewModel 
          return (T) new ScanViewModel(singletonCImpl.scanRepositoryProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 26: // nz.co.valvavio.mynlapp.screens.search.SearchViewModel 
          return (T) new SearchViewModel(singletonCImpl.searchRepositoryProvider.get(), singletonCImpl.provideSchedulerProvider.get(), singletonCImpl.productListRepositoryProvider.get(), singletonCImpl.storeManagerProvider.get(), singletonCImpl.provideConfigManagerProvider.get());

          case 27: // nz.co.valvavio.mynlapp.screens.products.viewmodel.SelectProductsToBeComparedViewModel 
          // The repository comes from the view model component and not from a singleton Provider
          // field, unlike most repositories in this switch.
          return (T) new SelectProductsToBeComparedViewModel(viewModelCImpl.selectProductsToBeComparedRepository(), singletonCImpl.provideSchedulerProvider.get());

          case 28: // nz.co.valvavio.mynlapp.screens.SignInPromptViewModel 
          // The smallest case, with one dependency. It shows the minimum a case needs: one new
          // expression cast to T.
          return (T) new SignInPromptViewModel(singletonCImpl.provideSharedPrefProvider.get());

          case 29: // nz.co.valvavio.mynlapp.screens.specials.SpecialsViewModel 
          return (T) new SpecialsViewModel(singletonCImpl.browseRepositoryProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 30: // nz.co.valvavio.mynlapp.boot.SplashScreenViewModel 
          return (T) new SplashScreenViewModel(singletonCImpl.appSessionProvider.get(), singletonCImpl.provideAppConfigServiceProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.provideWarehouseServiceProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          case 31: // nz.co.valvavio.mynlapp.screens.stores.StorePickerViewModel 
          return (T) new StorePickerViewModel(singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.provideCheckoutStateManagerProvider.get(), singletonCImpl.provideCartManagerProvider.get(), singletonCImpl.storeManagerProvider.get(), singletonCImpl.userManagerProvider.get(), singletonCImpl.provideSchedulerProvider.get());

          case 32: // com.drateza.feature.addresses.ui.SuburbSearchViewModel 
          return (T) new SuburbSearchViewModel(singletonCImpl.provideSearchSuburbRepositoryProvider.get());

          case 33: // com.drateza.coreui.wishlist.WishlistViewModel 
          return (T) new WishlistViewModel(singletonCImpl.provideCoreUiLibProvider.get(), singletonCImpl.provideCoroutineContextProvider.get(), singletonCImpl.provideWishlistRepositoryV2Provider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.appSessionProvider.get());

          case 34: // nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel 
          // Fully qualified because two classes are named WishlistViewModel. The import at the top
          // binds the short name to the com.drateza.coreui.wishlist one used by case 33, so this one
          // can only be named by its package.
          return (T) new nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel(singletonCImpl.wishlistRepositoryProvider.get(), singletonCImpl.localProductRepository(), singletonCImpl.rankedItemRepositoryProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideSchedulerProvider.get(), singletonCImpl.provideConfigManagerProvider.get(), singletonCImpl.provideSharedPrefProvider.get(), singletonCImpl.provideAnalyticsHubProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.browseRepositoryProvider.get(), singletonCImpl.appSessionProvider.get());

          // Only ids 0 to 34 have a case. Any other id means the provider was built with a number
          // no case maps, and this fails on the first get() instead of returning null. The
          // AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
