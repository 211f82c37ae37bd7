package nz.co.valvavio.mynlapp;

import android.content.SharedPreferences;
import androidx.lifecycle.SavedStateHandle;
import com.google.common.collect.ImmutableMap;
import com.drateza.coreui.repositories.LoyaltyRepository;
import com.drateza.coreui.screens.band.business.GetLoyaltyOffersUseCase;
import com.drateza.coreui.screens.band.loyaltycarousel.LoyaltyCarouselStateMapper;
import com.drateza.coreui.screens.band.segments.GuestSegmentFilter;
import com.drateza.coreui.screens.band.segments.RegisteredSegmentFilter;
import com.drateza.coreui.screens.band.segments.SegmentFilters;
import com.drateza.coreui.utils.ResourceProvider;
import com.drateza.feature.authui.registration.PasswordValidator;
import com.drateza.middleware.services.WarehouseService;
import com.drateza.middleware.services.WarehouseTokenizeService;
import com.drateza.middleware.session.AppSession;
import com.synovo.config.Config;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;
import nz.co.valvavio.mynlapp.repository.ReviewsRepository;
import nz.co.valvavio.mynlapp.repository.SelectProductsToBeComparedRepository;
import nz.co.valvavio.mynlapp.utils.CartHelper;

/**
 * Warnings about raw and unchecked types are suppressed for the whole file, because providers are
 * stored and cast without type arguments.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class DaggerNLApp_HiltComponents_SingletonC {

  // Component for state that survives activity recreation. It holds a back-reference to the
  // singleton component so it can reach singleton-level bindings.
  private static final class ActivityRetainedCImpl extends NLApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when initialize() hands it to the providers.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck wraps the provider so the lifecycle object is built once, on first request,
      // and reused for the life of this component. Without it, each call to
      // getActivityRetainedLifecycle would return a new object.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A fresh builder is returned on every call; nothing is cached here.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * One provider class stands for every binding of this component, chosen by the int id. This
     * avoids a separate class per binding.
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
        // The id set in initialize() must match a case here. Renumbering one side without the
        // other hands back the wrong type, and the caller's unchecked cast then fails.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // An unknown id is a wiring error, not a runtime condition, so it is raised as an
          // AssertionError carrying the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component that supplies view models. Each instance is tied to one SavedStateHandle and to the
  // activity-retained component it came from.
  private static final class ViewModelCImpl extends NLApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set before the constructor body runs, so initialize() can already pass it to every
     * SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The view model provider fields are raw Provider types. The casts and the class-level
     * suppression of unchecked and rawtypes warnings follow from that.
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
     * The "2" suffix tells apart two view models that share the simple name WishlistViewModel but
     * live in different packages. Their map keys differ only by package.
     */
    private Provider wishlistViewModelProvider2;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam);

    }

    /**
     * The helpers below are unscoped: each call builds a new object. For example,
     * passwordValidator() builds its own ResourceProvider rather than sharing one.
     */
    private ReviewsRepository reviewsRepository() {
      // The casts are needed because the singleton providers are raw. A binding of the wrong type
      // would fail here with a ClassCastException when the repository is built.
      return new ReviewsRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (WarehouseService) singletonCImpl.provideWarehouseServiceProvider.get(), (WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get(), (SharedPreferences) singletonCImpl.provideSharedPrefProvider.get());
    }

    /**
     * Uses the context binding, while reviewsRepository() uses the Application binding. Both come
     * from the same applicationContextModule.
     */
    private ResourceProvider resourceProvider() {
      return new ResourceProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GuestSegmentFilter guestSegmentFilter() {
      return new GuestSegmentFilter((AppSession) singletonCImpl.appSessionProvider.get());
    }

    private RegisteredSegmentFilter registeredSegmentFilter() {
      return new RegisteredSegmentFilter((AppSession) singletonCImpl.appSessionProvider.get());
    }

    /**
     * Each filter fetches AppSession from the provider on its own. Whether they share one instance
     * depends on how appSessionProvider is scoped.
     */
    private SegmentFilters segmentFilters() {
      return new SegmentFilters(guestSegmentFilter(), registeredSegmentFilter());
    }

    private CartHelper cartHelper() {
      return new CartHelper((ConfigManager) singletonCImpl.provideConfigManagerProvider.get());
    }

    private GetLoyaltyOffersUseCase getLoyaltyOffersUseCase() {
      return new GetLoyaltyOffersUseCase((LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get(), (Config) singletonCImpl.provideConfigProvider.get());
    }

    private LoyaltyCarouselStateMapper loyaltyCarouselStateMapper() {
      return new LoyaltyCarouselStateMapper((Config) singletonCImpl.provideConfigProvider.get());
    }

    private PasswordValidator passwordValidator() {
      return new PasswordValidator((Config) singletonCImpl.provideConfigProvider.get(), resourceProvider());
    }

    private SelectProductsToBeComparedRepository selectProductsToBeComparedRepository() {
      return new SelectProductsToBeComparedRepository((WarehouseTokenizeService) singletonCImpl.provideWarehouseTokenizeServiceProvider.get());
    }

    /**
     * The ids 0 to 34 follow the order of the fields and of the entries in getHiltViewModelMap.
     * Each provider differs from the others only by this id, so every id must be unique and in
     * range.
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
      // The last id, 34, gives 35 providers in all. This matches the expected size passed to the
      // map builder.
      this.wishlistViewModelProvider2 = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
    }

    /**
     * Builds a new map on every call. Keys are fully qualified view model class names, and each
     * value is that view model's provider.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map getHiltViewModelMap() {
      // The expected size of 35 is only a capacity hint; adding entries still works. Keys must
      // stay unique, because ImmutableMap.Builder.build() throws IllegalArgumentException on a
      // duplicate key. The two WishlistViewModel entries pass only because their package names
      // differ. Iteration follows insertion order.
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
     */
    private static final class SwitchingProvider implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects which of the 35 view model bindings this instance stands for. The value is fixed
       * at construction.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

    }
  }
}
