/*
 * Runs app-level background work for the main screen through injected repositories and managers.
 * The fetch, delete and claim chains subscribe on the io scheduler, add their Disposable to the
 * inherited disposables, and only log failures through Timber. Results show up as
 * openingHoursLiveData and dyReadyLiveData updates, or as side effects: compare-tray deletions, a
 * posted quote-claim event and a Firebase user property. Compare-tray checking runs in a fixed
 * chain: local ids are read, checked against the server summary, then stale ones are deleted one
 * by one.
 */
package nz.co.valvavio.mynlapp

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drateza.analytics.Analytics
import com.drateza.coreui.bus.RxEventBus
import com.drateza.feature.addresses.data.AddressRepository
import com.drateza.middleware.models.request.ItemDto
import com.drateza.middleware.session.AppSession
import com.synovo.checkout.CheckoutRepository
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.Completable
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.repository.CustomHtmlContentRepository
import nz.co.valvavio.mynlapp.repository.ProductRepository
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesRepository
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import com.drateza.coreui.viewmodel.SingleLiveEvent
import timber.log.Timber

class MainViewModel(
    private val configManager: ConfigManager,
    private val appSession: AppSession,
    private val storeManager: StoreManager,
    private val checkoutStateManager: CheckoutStateManager,
    private val localProductRepository: LocalProductRepository,
    private val productRepository: ProductRepository,
    private val checkoutRepository: CheckoutRepository,
    private val customHtmlContentRepository: CustomHtmlContentRepository,
    private val myQuotesRepository: MyQuotesRepository,
    private val addressRepository: AddressRepository,
    private val sharedPreferences: SharedPreferences,
    private val analytics: Analytics,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider) {

    private val lookAheadDateSetInternal = MutableLiveData<Any>()
    private val lookAheadDateSet: LiveData<Any> = lookAheadDateSetInternal

    private val openingHoursMutableLiveData = MutableLiveData<String?>()
    val openingHoursLiveData: LiveData<String?> get() = openingHoursMutableLiveData

    /**
     * Only dyReady feeds this; postValue lets it be called from any thread.
     */
    private val dyReadyLiveDataMutable = SingleLiveEvent<Unit>()
    val dyReadyLiveData: LiveData<Unit> get() = dyReadyLiveDataMutable

    /**
     * Starts true and is only changed by fetchAppConfig, which turns it false once and never back.
     */
    private var isAppStartup: Boolean = true

    /**
     * The value is stored in minutes under the companion key;
     * getWishlistNowForLessIntervalSharedPreference reads it back.
     */
    fun putWishlistNowForLessIntervalSharedPreference(interval: Long) {
        sharedPreferences.edit {
            putLong(PREF_WISHLIST_PRICE_DROP_NOTIFICATION_INTERVAL_IN_MINUTE, interval)
        }
    }

    fun removeWishlistNowForLessIntervalSharedPreference() {
        sharedPreferences.edit {
            remove(PREF_WISHLIST_PRICE_DROP_NOTIFICATION_INTERVAL_IN_MINUTE)
        }
    }

    fun prefetchData() {
        // The cart is fetched if either flag is set, while the address fetch below runs regardless
        // of login state.
        if (appSession.isLoggedIn || appSession.isValidToken) {
            // The cart result is ignored here; only errors are logged.
            checkoutRepository.fetchCart()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { },
                    { Timber.e(it) }
                )
                .let { disposables.add(it) }
        }

        fetchUserDeliveryAddresses()
    }

    private fun fetchUserDeliveryAddresses() {
        // observeOn(io) means the success callback also runs off the main thread, which is fine
        // because it touches no LiveData.
        addressRepository.fetchUserDeliveryAddresses()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe(
                {
                    // Read after the fetch completes, so it reflects the refreshed addresses; a
                    // missing default address or postcode is sent as an empty string.
                    val postcode = addressRepository.getUserDefaultAddress()?.address?.postCode.orEmpty()
                    analytics.firebaseTracker().setUserProperty("postcode", postcode)
                },
                { Timber.e(it) }
            )
            .let { disposables.add(it) }
    }

    fun silentFetchStoreLocations() {
        storeManager.silentFetchStoreLocations()
    }

    fun invalidateCompareTray() {
        localProductRepository.fetchProductsInCompareTray()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { products ->
                    val productIds = products?.map { it.productId } ?: return@subscribe
                    // An empty tray triggers no network call.
                    if (productIds.isNotEmpty()) {
                        fetchProductSummaries(productIds)
                    }
                },
                { Timber.e(it) }
            )
            .let { disposables.add(it) }
    }

    // Removes products from the compare tray that the summary response no longer contains.
    private fun fetchProductSummaries(productIds: List<String>) {
        // Each compare-tray id becomes one request item, in the same order.
        val items = productIds.map { ItemDto(it) }
        productRepository.fetchProductSummary(items)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    // A null response or null product list leaves this null, which makes every
                    // requested id count as missing.
                    val fetchedProductIds = it?.products?.map { product -> product.productId }
                    // Example: ids [A, B, C] with a response holding [A, C] yields [B] to delete.
                    val productIdsToBeDeleted = productIds.filter {
                        fetchedProductIds == null || !fetchedProductIds.contains(it)
                    }

                    if (productIdsToBeDeleted.isNotEmpty()) {
                        batchDeleteProductsInCompareTray(productIdsToBeDeleted)
                    }
                },
                { Timber.e(it) }
            )
            .let { disposables.add(it) }
    }

    private fun batchDeleteProductsInCompareTray(productIdsToBeDeleted: List<String>) {
        // Each id gets its own subscription, so one failed delete is only logged and does not stop
        // the others.
        productIdsToBeDeleted.forEach {
            localProductRepository.deleteProductFromCompareTray(it)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { },
                    { Timber.e(it) }
                )
                .let { disposables.add(it) }
        }
    }

    fun fetchOpeningHoursText(pageId: String) {
        customHtmlContentRepository
            .fetchHtmlCustomContent(pageId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { customContent ->
                    customContent?.contentText?.let {
                        // Set on the ui scheduler, so setting value directly is allowed; null
                        // content or text leaves the previous value unchanged.
                        openingHoursMutableLiveData.value = it
                    }
                },
                { Timber.e(it) }
            )
            .let { disposables.add(it) }
    }

    fun clearLocalQuotes() {
        myQuotesRepository.clearLocalQuotes()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { },
                { Timber.e(it) }
            )
            .let { disposables.add(it) }
    }

    fun claimQuotes() {
        // Both a logged-in session and the quote config flag are needed; otherwise nothing is
        // subscribed.
        if (appSession.isLoggedIn && configManager.isQuoteEnabled()) {
            myQuotesRepository.getLocalQuotes()
                .flatMapCompletable { quotes ->
                    val quoteIds = quotes.mapNotNull { it?.quoteId }

                    if (quotes.isNotEmpty()) {
                        myQuotesRepository.claimQuotes(quoteIds)
                    } else {
                        // With no local quotes the chain completes at once, so the success branch
                        // below still runs.
                        Completable.complete()
                    }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        // On success the claim event is posted and the local quotes are cleared;
                        // clearLocalQuotes starts its own tracked subscription.
                        RxEventBus.getInstance().post(RxEvents.QuoteClaimSuccessEvent())
                        clearLocalQuotes()
                    },
                    { Timber.e(it) }
                )
                .let { disposables.add(it) }
        }
    }

    /**
     * Returns 0 when no interval has been stored or after
     * removeWishlistNowForLessIntervalSharedPreference.
     */
    fun getWishlistNowForLessIntervalSharedPreference() =
        sharedPreferences.getLong(PREF_WISHLIST_PRICE_DROP_NOTIFICATION_INTERVAL_IN_MINUTE, 0L)

    fun getFlybuysNumber(): String? = checkoutStateManager.getFlybuysNumber()

    fun dyReady() {
        // Each call emits one Unit to dyReadyLiveData observers.
        dyReadyLiveDataMutable.postValue(Unit)
    }

    // The first call happens at app startup and is skipped; later calls reload the config from the server.
    fun fetchAppConfig() {
        // Example: the first call only flips the flag, and the second and later calls each call
        // loadVersionInfoFromServer.
        if (!isAppStartup) {
            configManager.loadVersionInfoFromServer()
        } else {
            isAppStartup = false
        }
    }

    companion object {
        /**
         * The key string matches the constant name; all three preference methods use it.
         */
        private const val PREF_WISHLIST_PRICE_DROP_NOTIFICATION_INTERVAL_IN_MINUTE =
            "PREF_WISHLIST_PRICE_DROP_NOTIFICATION_INTERVAL_IN_MINUTE"
    }
}
