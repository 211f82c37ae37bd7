/*
 * Loads the signed-in user's wishlist, adds and removes items, and publishes each outcome through
 * LiveData for the wishlist screen. A refresh fetches the remote wishlist and flattens it. When
 * the now-for-less feature is on, the list then passes through a chain: sync the local store with
 * the remote list, pick price drops, drop recently bought products, rank them in batches, cache
 * last viewed prices, sort, maybe post a notification and append the unranked rest. The wishlist
 * LiveData, the badge map and the price alert toggle state read from one another, so refresh
 * results feed both the badge and the toggle. Every subscription is added to the base model's
 * disposables, and wishlist calls are also added to wishlistDisposable.
 */
package nz.co.valvavio.mynlapp.screens.wishlist

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.drateza.analytics.Analytics
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.models.domain.WishlistItem
import com.drateza.middleware.networking.ApplicationException
import com.drateza.middleware.session.AppSession
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.rx2.rxSingle
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.toAdobeAnalyticsProductXdm
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsWishlistNowForLessBackgroundCheck
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import nz.co.valvavio.mynlapp.repository.BrowseRepository
import nz.co.valvavio.mynlapp.repository.RankedItemRepository
import nz.co.valvavio.mynlapp.repository.WishlistRepository
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModelKt.flattenWishlist
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModelKt.getLastViewedPriceInfo
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.utils.AbsentLiveData
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import nz.co.valvavio.mynlapp.utils.LocalNotificationHelper
import com.drateza.coreui.viewmodel.SingleLiveEvent
import nz.co.valvavio.mynlapp.utils.WishlistItemsPriceDropNotificationData
import nz.co.valvavio.mynlapp.utils.getCurrentLowestPrice
import nz.co.valvavio.mynlapp.workers.wishlistNowForLessNotificationEnabled
import timber.log.Timber

/**
 * Holds all wishlist state for the screen. Repository calls run on the io scheduler and results
 * are delivered on the ui scheduler before any LiveData is set.
 */
class WishlistViewModel(
  private val wishlistRepository: WishlistRepository,
  private val localProductRepository: LocalProductRepository,
  private val rankedItemRepository: RankedItemRepository,
  private val orderHistoryRepository: OrderHistoryRepository,
  private val application: Application,
  schedulerProvider: SchedulerProvider,
  private val configManager: ConfigManager,
  private val sharedPreferences: SharedPreferences,
  private val analyticsHub: AnalyticsHub,
  private val analytics: Analytics,
  private val browseRepository: BrowseRepository,
  private val appSession: AppSession,
) : BaseViewModel(schedulerProvider) {

  /**
   * True while at least one tracked product in nowCheaperBadgeNotifyIds maps to false.
   */
  private val showNotificationBadgeLiveDataInternal = MutableLiveData<Boolean>()
  val showNotificationBadgeLiveData: LiveData<Boolean>
    get() = showNotificationBadgeLiveDataInternal

  /**
   * First is whether the toggle should show, meaning signed in with a non-empty loaded wishlist.
   * Second is the enabled flag read from the repository.
   */
  private val wishlistPriceAlertToggleStatusLiveDataInternal =
    MutableLiveData<Pair<Boolean, Boolean?>>()
  val wishlistPriceAlertToggleLiveData: LiveData<Pair<Boolean, Boolean?>>
    get() = wishlistPriceAlertToggleStatusLiveDataInternal

  /**
   * Each add or remove posts LOADING first, then LOADED or an error state wrapping a localized
   * message, always with the operation and the item it concerns.
   */
  val wishlistOperationDataTriple =
    MutableLiveData<Triple<NetworkState, WishlistOperation, ItemGist>>()
  /**
   * SingleLiveEvent signals are fired through call() and carry no data.
   */
  private val scrollTopTopLiveDataMutable = SingleLiveEvent<Unit>()
  val scrollToTopLiveData: LiveData<Unit>
    get() = scrollTopTopLiveDataMutable

  private val clearWishlistLiveDataMutable = SingleLiveEvent<Unit>()
  val clearWishlistLiveData: LiveData<Unit>
    get() = clearWishlistLiveDataMutable

  private val wishlistDisposable = CompositeDisposable()

  /**
   * Keyed by productId. This class only ever inserts entries with the value false, and any false
   * value turns the badge on.
   */
  val nowCheaperBadgeNotifyIds = HashMap<String, Boolean>()

  val isLoggedInLiveData = MutableLiveData<Boolean>()

  init {

    isLoggedInLiveData.switchMap {
      wishlistDisposable.clear()
      AbsentLiveData.create<Any>()
    }

    // Keeps isLoggedInLiveData in step with logout and login events from the shared bus.
    val rxEventBusDisposable = RxEventBus.getInstance().eventBus.subscribe { event ->

      if (event is RxEvents.LogoutEvent) {
        isLoggedInLiveData.value = false
      }
      if (event is RxEvents.LoggedInEvent) {
        isLoggedInLiveData.value = true
      }
    }

    // Stored with the base model's disposables so the bus subscription is released along with the
    // others.
    disposables.add(rxEventBusDisposable)
  }

  /**
   * The list is null while loading, after an error and after clearLocalWishList. It is filled only
   * when state is LOADED.
   */
  private val wishlistMutableLiveDataPair: MutableLiveData<Pair<NetworkState, List<ItemGist>?>> =
    MutableLiveData()
  val wishlistLiveDataPair: LiveData<Pair<NetworkState, List<ItemGist>?>>
    get() = wishlistMutableLiveDataPair

  fun isLoggedIn(): Boolean = appSession.isLoggedIn

  /**
   * Passes refreshFromRemote to the repository. Add and remove pass false after they succeed.
   */
  fun refreshUserWishList(refreshFromRemote: Boolean = true) {

    if (!appSession.isLoggedIn) return

    // Ignores a call while a fetch is in flight. That call is dropped, not queued, so two
    // pipelines never race to write the same LiveData.
    if (wishlistLiveDataPair.value?.first == NetworkState.LOADING) return

    // Set before subscribing so the guard above sees LOADING straight away.
    wishlistMutableLiveDataPair.value = Pair(NetworkState.LOADING, null)

    val wishListDisposable = wishlistRepository.fetchUserWishLists(refreshFromRemote)
      .map { container ->
        flattenWishlist(container)
      }
      .flatMap { wishlistItemsRemote ->
        if (configManager.isWishlistNowForLessEnabled()) {
          getWishlistProductsRanked(wishlistItemsRemote)
        } else {
          // The remote items are used as ItemGist as they are, with no ranking or price checks.
          Single.just(wishlistItemsRemote as List<ItemGist>)
        }
      }
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .doFinally {
        // Runs after the success or error callback has finished, and also when the call is
        // disposed. The toggle check therefore reads the wishlist value that was just set.
        updateWishlistPriceAlertNotificationStatus()
      }
      .subscribe({ wishListItems ->

        updateNotificationBadgeState(wishListItems)

        wishlistMutableLiveDataPair.value = Pair(NetworkState.LOADED, wishListItems)

      }, {
        wishlistMutableLiveDataPair.value = Pair(NetworkState.error(it), null)
        Timber.e(it, "Failed to load wishlist.")
      })

    disposables.add(wishListDisposable)
    // Also stored in wishlistDisposable, so it can be cleared apart from the bus subscription.
    wishlistDisposable.add(wishListDisposable)
  }

  /**
   * Counts only items with wishlistShow set. Example: the map holds {A=false} and the list shows B
   * but not A. B is added as false and A is removed, so the badge stays on and the NOW_FOR_LESS
   * label is logged.
   */
  private fun updateNotificationBadgeState(wishList: List<ItemGist>) {
    // remove any items no longer on wishlist
    val itemWishListIds = wishList.filter { it.wishlistShow }.map { it.productId }
    itemWishListIds.filter { !nowCheaperBadgeNotifyIds.containsKey(it) }
      .forEach { nowCheaperBadgeNotifyIds[it] = false }
    nowCheaperBadgeNotifyIds.filter { !itemWishListIds.contains(it.key) }
      .map { it.key }
      .forEach { nowCheaperBadgeNotifyIds.remove(it) }

    // Logs NONE when no entry is false and NOW_FOR_LESS otherwise, which is the same test used for
    // the badge below.
    analyticsHub.logEvent(
      category = AnalyticsWishlistNowForLessBackgroundCheck.CATEGORY_WISHLIST.label,
      action = AnalyticsWishlistNowForLessBackgroundCheck.ACTION_ICON_STATE.label,
      label = if (!nowCheaperBadgeNotifyIds.containsValue(false))
        AnalyticsWishlistNowForLessBackgroundCheck.LABEL_NONE.label
      else AnalyticsWishlistNowForLessBackgroundCheck.LABEL_NOW_FOR_LESS.label,
    )

    showNotificationBadgeLiveDataInternal.value = nowCheaperBadgeNotifyIds.containsValue(false)
  }

  /**
   * Each step feeds the next one's input, so a failure anywhere ends in the refresh error branch.
   * The final list puts ranked, shown items first and then the remote items that were not among
   * them.
   */
  private fun getWishlistProductsRanked(wishlistItemsRemote: List<WishlistItem>): Single<List<ItemGist>> {
    return synchronizeLocalWishlistWithRemoteWishlist(wishlistItemsRemote)
      .flatMap { wishlistItemsLocal ->
        getWishlistProductsToBeRanked(wishlistItemsLocal, wishlistItemsRemote)
      }
      .flatMap { productsPriceDropped ->
        filterRecentlyBoughtProducts(productsPriceDropped)
      }
      .flatMap { productsToBeRanked ->
        fetchRankedWishlistItems(productsToBeRanked)
      }
      .flatMap { rankedWishlistItems ->
        val validWishlistItems = rankedWishlistItems.filter { it.wishlistShow }
        // Only items the ranking marked as shown have their last viewed price cached. The
        // repository's emission becomes the input of the map below.
        localProductRepository.cacheWishlistProductsLastViewedPrice(validWishlistItems)
      }
      .map { candidateHotPriceItemGists ->

        val hotPriceItemGists = candidateHotPriceItemGists.filter { it.wishlistShow }

        //Sort based on productId and rank
        val sortedRankedWishlistItems = hotPriceItemGists
          .sortedBy { it.productId }
          .sortedByDescending { it.rank }

        // Built only from shown ranked items. A product that was ranked but not shown comes back
        // in the unranked tail below as its plain remote item.
        val rankedWishlistProductIds = sortedRankedWishlistItems.map { it.productId }

        // Posts the price drop notification only when the permission handler and preferences allow
        // it. The handler is null when the application is not an NLApp.
        if (wishlistNowForLessNotificationEnabled(
            (application as? NLApp)?.permissionHandler, sharedPreferences
          )
        ) {
          // The notification receives the products in the same rank order as the list.
          WishlistItemsPriceDropNotificationData(
            application,
            ArrayList(sortedRankedWishlistItems.map { ProductInWishlist.convertItemGistToProductInWishlist(it) }),
            localProductRepository,
            analyticsHub,
          ).let { LocalNotificationHelper.createWishlistItemsPriceDropNotification(it) }
        }

        // Union the ranked results add any excess un-ranked items
        val wishlistProducts = arrayListOf<ItemGist>().apply {
          // Because sortedByDescending is stable, equal ranks keep productId order. Example: A
          // rank 2, B rank 5, C rank 2 gives B, A, C.
          addAll(sortedRankedWishlistItems) // ranked items
          // non ranked items
          addAll(
            wishlistItemsRemote
              .filter { !rankedWishlistProductIds.contains(it.productId) }
              .map { it as ItemGist }
          )
        }

        wishlistProducts
      }
  }

  /**
   * Sends products to the ranking service in batches of 20, so 45 products make three requests of
   * 20, 20 and 5. flatMap may merge the replies in any order, which is fine because the caller
   * sorts afterwards. An empty input makes no request and yields an empty list.
   */
  private fun fetchRankedWishlistItems(itemsToBeRanked: List<ProductInWishlist>): Single<List<ItemGist>> {
    return Observable
      .just(itemsToBeRanked)
      .flatMapIterable { productsToBeRanked ->
        productsToBeRanked
      }
      // Process 20 items at a time.
      .buffer(20).flatMap { productList ->
        rankedItemRepository.fetchWishlistRanking(productList).toObservable()
      }.toList().map { listOfRankingResultLists ->
        ArrayList<ItemGist>().apply {
          listOfRankingResultLists.forEach {
            it.forEach {
              // The ranking's show flag is moved into wishlistShow and show is cleared. Later
              // steps and the badge read wishlistShow.
              it.wishlistShow = it.show
              it.show = false
            }
            addAll(it)
          }
        }
      }
  }

  /**
   * A local product counts as a price drop when its current remote lowest price is above zero and
   * below its last viewed price. When nothing was cached, the stored priceInfo is used instead.
   * Example: last viewed 30 and now 25 is added, while last viewed 25 and now 30 is not.
   */
  private fun getWishlistProductsToBeRanked(
    wishlistItemsLocal: List<ProductInWishlist>,
    wishlistItemsRemote: List<WishlistItem>
  ): Single<List<ProductInWishlist>> {
    val itemsToBeRanked = ArrayList<ProductInWishlist>().apply {
      wishlistItemsLocal.forEach { localItem ->
        val currentLowestPriceCandidate =
          getCurrentLowestPrice(wishlistItemsRemote.find { it.productId == localItem.productId }?.priceInfo)
        val lastViewPriceCandidate =
          getCurrentLowestPrice(getLastViewedPriceInfo(localItem.lastViewedPriceInfo) ?: localItem.priceInfo)

        // If the current lowest price is available and lower than the last viewed price, add it
        // to the price drop list.
        if (currentLowestPriceCandidate > 0 && lastViewPriceCandidate > currentLowestPriceCandidate) {
          // The result is an ArrayList, which filterRecentlyBoughtProducts casts to and changes in
          // place.
          add(localItem)
        }
      }
    }
    return Single.just(itemsToBeRanked)
  }

  private fun filterRecentlyBoughtProducts(productsPriceDropped: List<ProductInWishlist>): Single<List<ProductInWishlist>> {
    return if (productsPriceDropped.isEmpty()) {
      // An empty list skips the order history call.
      Single.just(productsPriceDropped)
    } else {
      // Runs the suspending order fetch inside an Rx Single.
      rxSingle {
        orderHistoryRepository.fetchRecentOrders().filter {
          val timeElapsed =
            System.currentTimeMillis() - DateTimeUtils.getTimeStampFromDateString(it.creationDate)
          // Keeps only orders whose creation time is within the window from config, measured from
          // now.
          timeElapsed < configManager.getNflExclusiveOrderHistoryDurationMillis()
        }.let { ordersPlacedWithinThirtyDays ->
          removeRecentlyBoughtProducts(
            ordersPlacedWithinThirtyDays,
            productsPriceDropped as ArrayList<ProductInWishlist>
          )
        }
        // The same list is returned after the removals below have changed it.
        productsPriceDropped
      }
    }
  }

  /**
   * For each order, finds the first product in productsPriceDropped whose id appears among that
   * order's products and removes it. An order with null products matches nothing.
   */
  private fun removeRecentlyBoughtProducts(
    ordersPlacedWithinThirtyDays: List<Order>,
    productsPriceDropped: ArrayList<ProductInWishlist>
  ) {
    ordersPlacedWithinThirtyDays.forEach { order ->
      val productEntity = productsPriceDropped.find { product ->
        order.products?.find { productInOrder ->
          productInOrder.productId == product.productId
        } != null
      }
      if (productEntity != null) productsPriceDropped.remove(productEntity)
    }
  }

  /**
   * Brings the local store in line with the remote list, then reloads it from the store. The steps
   * run in order: delete local items missing remotely, save the rest, then read everything back.
   */
  private fun synchronizeLocalWishlistWithRemoteWishlist(wishlistItemsRemote: List<WishlistItem>): Single<List<ProductInWishlist>> {
    return localProductRepository.getLocalWishlist().flatMap { wishlistItemsLocal ->
      // store and retrieve productIds for filtering
      val timestamp = System.currentTimeMillis()
      val remoteProductIds = ArrayList(wishlistItemsRemote.map { it.productId })
      // These are local products, not ids; their ids are taken in the removal call below.
      val removedProductIds = wishlistItemsLocal.filter { localItem ->
        !remoteProductIds.contains(localItem.productId) // identify removed products
      }
      // Holds the ids of items still on the wishlist whose price has not risen above the last
      // viewed price. Those items keep their stored last viewed price, so a drop can still be
      // found later.
      val removedPriceDrops = wishlistItemsLocal.filter { localItem ->
        val currentLowestPriceCandidate =
          getCurrentLowestPrice(wishlistItemsRemote.find { it.productId == localItem.productId }?.priceInfo)

        val lastViewPriceCandidate =
          getCurrentLowestPrice(getLastViewedPriceInfo(localItem.lastViewedPriceInfo) ?: localItem.priceInfo)

        // Handle product removed from price drop event
        // If current lowest price is higher than last viewed price hide price alert/price drop of this item.
        val removedPriceAlert = lastViewPriceCandidate > 0f && currentLowestPriceCandidate > lastViewPriceCandidate
        // Example: last viewed 20 and now 25 is excluded here, so the item is saved again with
        // last viewed 25 and shows no drop. Last viewed 30 and now 25 is kept here, so 30 stays
        // stored.
        remoteProductIds.contains(localItem.productId) && !removedPriceAlert
      }.map {
        it.productId
      }

      val addedRemote =
        wishlistItemsRemote.filter { !removedPriceDrops.contains(it.productId) } // identify added Products
      val updatedLocal = addedRemote.map {
        ProductInWishlist.convertItemGistToProductInWishlist(it)
          .apply {
            // update the last viewed timestamp
            lastViewedTimeStamp = timestamp
            lastViewedPriceInfo = priceInfo
          }
      } // local models

      // store and return
      localProductRepository.removeProductsFromLocalWishlist(removedProductIds.map { it.productId })
        .andThen(localProductRepository.saveToLocalWishlist(updatedLocal.toTypedArray()))
        .andThen(localProductRepository.getLocalWishlist())
    }
  }

  /**
   * Adds the item remotely first and locally second, and success emits the remote result. The
   * refresh afterwards is skipped if a load is already running.
   */
  fun addToWishList(itemGist: ItemGist) {
    wishlistOperationDataTriple.value =
      (Triple(NetworkState.LOADING, WishlistOperation.ADD, itemGist))

    val wishListDisposable = wishlistRepository.addProductToWishList(itemGist.productId)
      .flatMap {
        localProductRepository.addProductToLocalWishlist(itemGist).toSingleDefault(it)
      }
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe({
        wishlistOperationDataTriple.value =
          Triple(NetworkState.LOADED, WishlistOperation.ADD, itemGist)
        refreshUserWishList(false)
        trackAddToWishListEventAdobe(itemGist)
      }, {
        val errorMessage = application.getString(R.string.wishlist_add_error)
        wishlistOperationDataTriple.value = Triple(
          NetworkState.error(ApplicationException(errorMessage)),
          WishlistOperation.ADD, itemGist
        )
      })

    disposables.add(wishListDisposable)
    wishlistDisposable.add(wishListDisposable)
  }

  fun removeFromWishlist(itemGist: ItemGist) {
    wishlistOperationDataTriple.value =
      (Triple(NetworkState.LOADING, WishlistOperation.REMOVE, itemGist))

    val removeFromWishListDisposable = wishlistRepository.removeProductFromWishlist(
      itemGist.productId
    )
      .flatMap {
        // Needs exactly one emission. If there are none or several, singleElement/toSingle fails,
        // and the error state with the remove message is posted.
        localProductRepository.removeProductFromLocalWishlist(itemGist.productId).singleElement()
          .toSingle()
      }
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe({
        wishlistOperationDataTriple.value =
          Triple(NetworkState.LOADED, WishlistOperation.REMOVE, itemGist)
        refreshUserWishList(false)
        trackRemoveFromWishListEventAdobe(itemGist)
      }, {
        val errorMessage = application.getString(R.string.wishlist_remove_error)
        wishlistOperationDataTriple.value = Triple(
          NetworkState.error(ApplicationException(errorMessage)),
          WishlistOperation.REMOVE,
          itemGist
        )

      })

    disposables.add(removeFromWishListDisposable)
    wishlistDisposable.add(removeFromWishListDisposable)
  }

  /**
   * Writes only to the local store. No LiveData changes and there is no error callback.
   */
  fun addProductToLocalWishlist(itemGist: ItemGist) {
    val disposable = localProductRepository.addProductToLocalWishlist(itemGist)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe()

    disposables.add(disposable)
  }

  /**
   * On success it empties the badge map and publishes LOADED with a null list.
   * showNotificationBadgeLiveData keeps its last value.
   */
  fun clearLocalWishList() {
    val disposable = localProductRepository.clearLocalWishlist()
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe({
        nowCheaperBadgeNotifyIds.clear()
        wishlistMutableLiveDataPair.value = Pair(NetworkState.LOADED, null)
      }, {
        Timber.e(it)
      })

    disposables.add(disposable)
  }


  fun cacheWishlistItemForPostLogin(itemGist: ItemGist) {
    localProductRepository.cacheWishlistItemForPostLogin(itemGist)
  }

  fun getAndClearCachedWishlistItemForPostLogin() =
    localProductRepository.getAndClearWishlistItemForPostLogin()


  /**
   * Public entry to the same status refresh that every wishlist load runs when it ends.
   */
  fun fetchWishlistPriceAlertNotificationStatus() =
    updateWishlistPriceAlertNotificationStatus()

  /**
   * The visibility half is computed when the result arrives, from the current wishlist value.
   * Before any list has loaded it is therefore false.
   */
  private fun updateWishlistPriceAlertNotificationStatus() {
    val disposable = wishlistRepository.isWishlistPriceAlertNotificationEnabled()
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe({ isEnabled ->
        wishlistPriceAlertToggleStatusLiveDataInternal.value = Pair(
          appSession.isLoggedIn && wishlistLiveDataPair.value?.second?.isNotEmpty() == true,
          isEnabled
        )
      }, {
        Timber.e(it)
      })
    disposables.add(disposable)
  }

  /**
   * After the write succeeds it reads the status back instead of trusting the value that was
   * passed in.
   */
  fun wishlistNotificationSwitchToggled(checked: Boolean) {
    val disposable = wishlistRepository.setWishlistPriceAlertNotificationEnabled(checked)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe({
        updateWishlistPriceAlertNotificationStatus()
      }, {
        Timber.e(it)
      })
    disposables.add(disposable)
  }

  fun scrollToTop() {
    scrollTopTopLiveDataMutable.call()
  }

  fun clearWishlist() {
    clearWishlistLiveDataMutable.call()
  }

  /**
   * Reports a quantity of 1 with product data built from the item and the cached category list
   * from the browse repository.
   */
  private fun trackAddToWishListEventAdobe(itemGist: ItemGist) {
    val quantity = 1
    analytics.adobeTracker().trackEvent(
      eventName = "commerce.addToWishlist",
      data = mapOf(
        "_thewarehouse" to mapOf(
          "addToWishlist" to mapOf("value" to quantity)
        )
      ),
      optionalData = mutableListOf(
        itemGist.toAdobeAnalyticsProductXdm(
          quantity,
          parentItem = null,
          categoryList = browseRepository.cachedAllCategories
        )
      )
    )
  }

  /**
   * Same shape as the add event but with the remove event name and key.
   */
  private fun trackRemoveFromWishListEventAdobe(itemGist: ItemGist) {
    val quantity = 1
    analytics.adobeTracker().trackEvent(
      eventName = "commerce.removeFromWishlist",
      data = mapOf(
        "_thewarehouse" to mapOf(
          "removeFromWishlist" to mapOf("value" to quantity)
        )
      ),
      optionalData = mutableListOf(
        itemGist.toAdobeAnalyticsProductXdm(
          quantity,
          parentItem = null,
          categoryList = browseRepository.cachedAllCategories
        )
      )
    )
  }

  companion object
}
