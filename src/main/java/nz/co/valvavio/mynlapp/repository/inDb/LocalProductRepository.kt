/*
 * Keeps browse history, a local wishlist and a compare tray in local storage through three DAOs,
 * and exposes each read or write as an RxJava stream. Viewed items are merged with their stored
 * rows so that a cached cheaper last-viewed price is carried forward until a configured cache
 * duration passes. Wishlist items go through applyWishListInfoUpdates, which decides whether a
 * stored price drop timestamp, last viewed price, notification key and clicked flag survive or are
 * reset. Notification queries scan the stored wishlist for key ids. A companion-object field holds
 * one item between calls for post-login use, and every instance shares it.
 */
package nz.co.valvavio.mynlapp.repository.inDb

import com.drateza.middleware.models.domain.ItemGist
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.db.ProductDao
import nz.co.valvavio.mynlapp.db.ProductInWishlistDao
import nz.co.valvavio.mynlapp.db.ProductToBeComparedDao
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import nz.co.valvavio.mynlapp.models.ProductToBeCompared

/**
 * configManager supplies the history cutoff and the last-view price cache duration that several
 * methods below read at call time.
 */
class LocalProductRepository(private val productDao: ProductDao,
                             private val productToBeComparedDao: ProductToBeComparedDao,
                             private val productInWishlistDao: ProductInWishlistDao,
                             private val configManager: ConfigManager) {


    /**
     * Both timestamps are set when the method is called, not when the returned Maybe is
     * subscribed.
     */
    fun itemViewed(itemGist: ItemGist): Maybe<String> {
        itemGist.lastViewedTimeStamp = System.currentTimeMillis()
        itemGist.updatedOn = System.currentTimeMillis()

        // With no stored row, defaultIfEmpty supplies a blank ItemGist, so the copied
        // cheaper-price fields take that blank object's defaults.
        return productDao
            .getProductById(itemGist.productId)
            .defaultIfEmpty(ItemGist())
            .flatMap {
                // Copying the stored snapshot onto the incoming item keeps a revisit from
                // overwriting the cached cheaper price.
                itemGist.nowCheaperLastViewedPriceInfo = it.nowCheaperLastViewedPriceInfo
                itemGist.nowCheaperLastViewedTimeStamp = it.nowCheaperLastViewedTimeStamp

                productDao.insert(itemGist)

                Maybe.just("Success")
            }

    }

    fun addProductToLocalWishlist(itemGist: ItemGist): Completable {

        // With no stored row, a blank ProductInWishlist is merged, and applyWishListInfoUpdates
        // runs in normal-visit mode, not now-for-less mode.
        return productInWishlistDao
                .getProductById(itemGist.productId)
                .defaultIfEmpty(ProductInWishlist())
                    .flatMapCompletable { localWishlistProduct ->

                        val freshWishlistProduct =
                            ProductInWishlist.convertItemGistToProductInWishlist(itemGist)

                        applyWishListInfoUpdates(localWishlistProduct, freshWishlistProduct)

                        productInWishlistDao.insert(freshWishlistProduct)
                    }

    }

    fun saveWishlistNowForLessProductNotificationKeyIdToLocalDB(productId: String, notificationKeyId: Int): Completable {

         // If no row exists for productId, the Maybe is empty and flatMapCompletable completes
         // without writing anything.
         return productInWishlistDao
            .getProductById(productId)
             .flatMapCompletable { localWishlistProduct ->

                 localWishlistProduct.notificationKeyId = notificationKeyId

                 productInWishlistDao.insert(localWishlistProduct)
             }

    }

    fun saveWishlistNowForLessProductAlreadyClickedFlagToLocalDB(productId: String): Maybe<Int> {

        // toSingle turns a missing row into a NoSuchElementException error instead of an empty
        // result.
        return productInWishlistDao
            .getProductById(productId)
            .toSingle()
            .flatMapMaybe { localWishlistProduct ->

                localWishlistProduct.isNotificationClicked = true

                // The stored row is rewritten with the clicked flag, then its notification key is
                // emitted; a null key completes empty.
                productInWishlistDao
                    .insert(localWishlistProduct)
                    .andThen(Maybe.fromCallable<Int> { localWishlistProduct.notificationKeyId })

            }

    }

    /**
     * Emits true when no row has both a notification key and a clicked flag of false. It emits
     * false as soon as one such row is found.
     */
    fun checkIsThereAnyNotificationHasNotBeenClicked(): Single<Boolean> {

        return getLocalWishlist()
            .flatMap { localWishlistProducts ->

                var thereAreNoNotClickedNotifications = true

                for (product in localWishlistProducts) {
                    if (product.notificationKeyId != null && product.isNotificationClicked == false) {
                        thereAreNoNotClickedNotifications = false
                        break
                    }
                }

                Single.just(thereAreNoNotClickedNotifications)
            }

    }

    fun removeProductFromLocalWishlist(productId: String): Observable<String> {

        // The delete runs synchronously on subscription, and "Done" is emitted only after it
        // returns. tryOnError passes the failure on only while the subscriber is still active.
        return Observable.create<String>{
            try {

                productInWishlistDao.deleteProductFromLocalWishlist(productId)

                it.onNext("Done")
                it.onComplete()

            } catch (e: Exception) {
                it.tryOnError(e)
            }
        }

    }

    fun removeProductsFromLocalWishlist(productIds: List<String>): Completable {
        return productInWishlistDao.deleteProductsFromLocalWishlist(productIds)
    }

    fun getLocalWishlist(): Single<List<ProductInWishlist>> {
        // An empty Maybe from the DAO becomes an empty list, so callers never see
        // NoSuchElementException here.
        return productInWishlistDao.getLocalWishlist().toSingle(arrayListOf())
    }


    //region Start of compare tray

    fun addProductIntoCompareTray(productToBeCompared: ProductToBeCompared): Observable<String> {

        // The insert time is stamped when the method is called, even if the Observable is
        // subscribed much later.
        productToBeCompared.insertedTimeStamp = System.currentTimeMillis()

        return Observable.create<String>{
            try {

                productToBeComparedDao.insert(productToBeCompared)

                it.onNext("Done")
                it.onComplete()

            } catch (e: Exception) {
                it.tryOnError(e)
            }
        }

    }

    fun fetchProductsInCompareTray(): Single<List<ProductToBeCompared>> {
        // toSingle has no default here, so an empty tray errors with NoSuchElementException
        // instead of emitting an empty list.
        return productToBeComparedDao.fetchProductsInCompareTray().toSingle()
    }

    //endregion Start of compare tray

    fun localProducts(limit: Int, offset: Int): Observable<List<ItemGist>> {

        // Rows older than this config cutoff are not passed to the history query.
        val timestamp = configManager.getHistoryUpToMillis()

        return productDao
                .getBrowseHistory(limit, offset, timestamp)
                .toObservable()
    }

    fun browseHistoryForWidget(): Observable<List<ItemGist>> {


        val timeStamp = configManager.getHistoryUpToMillis()

        // zip pairs the single list from each source. If either source emits nothing, the zip
        // completes with no result. Example: history [A, B] and top products [B, C, D] give [A, B,
        // C, D].
        return Observable.zip(
                productDao
                    .getBrowseHistory(maxAgeMillis = timeStamp)
                    .toObservable(),
                productDao
                    .topProductsForWidget(3, maxAgeMillis = timeStamp)
                    .toObservable(),
                BiFunction<List<ItemGist>, List<ItemGist>, List<ItemGist>> { browseHistory, previousWidgetProducts -> widgetProducts(browseHistory, previousWidgetProducts) })

    }

    /**
     * Mutates each given item in place, saves the whole batch, then emits the same list.
     */
    fun cacheLastViewedPrice(itemGists: List<ItemGist>): Observable<List<ItemGist>> {

        // An empty input returns at once without querying the DAO.
        if (itemGists.isEmpty()) {
            return Observable.just(ArrayList())
        }

        val ids = ArrayList<String>().apply {
            itemGists.forEach { add(it.productId) }
        }

        // One timestamp is shared by every item in the batch, so they all get the same updatedOn.
        val updatesOn = System.currentTimeMillis()

        return productDao
                .getItems(ids)
                .toObservable()
                .flatMap { localItems ->

                    val map = linkedMapOf<String, ItemGist>()
                    // If the DAO returns duplicate product ids, the later row overwrites the
                    // earlier one in the map.
                    localItems.forEach { map[it.productId] = it }

                    itemGists.forEach { itemGist ->

                        map[itemGist.productId].apply {
                            val nowCheaperLastViewedTimeStamp = this?.nowCheaperLastViewedTimeStamp
                            val nowCheaperLastViewedPriceInfo = this?.nowCheaperLastViewedPriceInfo

                            // Example with a one-hour cache: a snapshot stamped 30 minutes ago is
                            // kept, one stamped two hours ago is replaced. The comparison is
                            // strict, so a snapshot exactly one duration old is kept.
                            if (nowCheaperLastViewedTimeStamp == null ||
                                nowCheaperLastViewedPriceInfo == null ||
                                updatesOn - nowCheaperLastViewedTimeStamp > configManager.getLastViewPriceCacheDurationMillis()) {

                                // For an item with no stored row, the snapshot becomes null and
                                // the timestamp becomes updatesOn.
                                itemGist.nowCheaperLastViewedPriceInfo = this?.priceInfo
                                itemGist.nowCheaperLastViewedTimeStamp = updatesOn

                            } else {
                                itemGist.nowCheaperLastViewedTimeStamp = nowCheaperLastViewedTimeStamp
                                itemGist.nowCheaperLastViewedPriceInfo = nowCheaperLastViewedPriceInfo
                            }

                            // lastViewedTimeStamp comes from the stored row and is null for an
                            // item never stored.
                            itemGist.lastViewedTimeStamp = this?.lastViewedTimeStamp
                            itemGist.updatedOn = updatesOn
                        }

                    }

                    // The emitted list is the caller's list, now mutated, and it is emitted only
                    // after saveList emits "Done".
                    saveList(itemGists.toTypedArray())
                            .map { itemGists }
                }

    }

    /**
     * Runs the merge in now-for-less mode. A stored row without a price drop timestamp therefore
     * starts one now, and only rows whose drop timestamp has aged past the cache duration come
     * back with null.
     */
    fun cacheWishlistProductsLastViewedPrice(rankedItemGists: List<ItemGist>): Single<List<ItemGist>> {

        if (rankedItemGists.isEmpty()) {
            return Single.just(arrayListOf())
        }

        val ids = ArrayList<String>().apply {
            rankedItemGists.forEach { add(it.productId) }
        }

        // Collects every fresh row so they are written in one batch after the loop.
        val productsToBeInsertedToLocalWishlist = arrayListOf<ProductInWishlist>()

        return productInWishlistDao
                .getProductsByIds(ids)
                .flatMapSingle { localWishlistProducts ->

                    val map = linkedMapOf<String, ProductInWishlist>()
                    localWishlistProducts.forEach { map[it.productId] = it }

                    rankedItemGists.forEach { itemGist ->

                        val freshWishlistProduct =
                                ProductInWishlist.convertItemGistToProductInWishlist(itemGist)

                        // An unstored product is merged against a blank row.
                        val localWishlistProduct = map[itemGist.productId] ?: ProductInWishlist()

                        applyWishListInfoUpdates(localWishlistProduct, freshWishlistProduct, true)

                        //Without a price drop the item is not shown as a wishlist price drop.
                        if (freshWishlistProduct.lastPriceDropTimeStamp == null) {
                            itemGist.wishlistShow = false
                        } else {
                            // These values come from the stored row. In the keep branches of the
                            // merge, they match what was copied into the fresh row.
                            itemGist.wishlistLastViewedPriceInfo = localWishlistProduct.lastViewedPriceInfo
                            itemGist.wishlistLastViewedTimeStamp = localWishlistProduct.lastViewedTimeStamp

                        }

                        // wishlistShow is read after it may have been set to false above, so
                        // hidden items do not get notification fields.
                        if (itemGist.wishlistShow) {
                            itemGist.notificationKeyId = freshWishlistProduct.notificationKeyId
                            itemGist.isNotificationClicked = freshWishlistProduct.isNotificationClicked
                        }

                        productsToBeInsertedToLocalWishlist.add(freshWishlistProduct)
                    }

                    // The batch write must finish before the ranked list, now mutated in place, is
                    // emitted.
                    saveToLocalWishlist(productsToBeInsertedToLocalWishlist.toTypedArray())
                            .andThen(Single.just(rankedItemGists))
                }
    }

    private fun saveList(gists: Array<ItemGist>): Observable<String> {

        if(gists.isEmpty()) {
            Observable.just("Done")
        }

        // The bulk insert runs synchronously on subscription, and any exception is routed to the
        // subscriber.
        return Observable.create<String>{
            try{

                productDao.insertItems(*gists)

                it.onNext("Done")
                it.onComplete()

            } catch (e : Exception){
                it.tryOnError(e)
            }
        }

    }

    fun saveToLocalWishlist(productsToBeInserted : Array<ProductInWishlist>): Completable {

        // An empty array completes at once without calling the DAO.
        if (productsToBeInserted.isEmpty()) {
            return Completable.complete()
        }

        return productInWishlistDao
                .insertProductsToLocalWishlist(*productsToBeInserted)

    }

    fun clearLocalWishlist(): Completable {

        return productInWishlistDao
                .clearLocalWishlist()

    }

    /**
     * Keeps browse history order first, then appends earlier widget products whose ids are not in
     * the history. The contains check is a linear scan for each item.
     */
    private fun widgetProducts(browseHistory: List<ItemGist>, previousWidgetProducts: List<ItemGist>) : MutableList<ItemGist> {

        val browseHistoryIds = ArrayList<String>().apply { browseHistory.forEach { add(it.productId) } }

        val widgetProducts = mutableListOf<ItemGist>().apply { addAll(browseHistory) }
        widgetProducts.addAll(previousWidgetProducts.filter { !browseHistoryIds.contains(it.productId) })

        return widgetProducts
    }
    
    
    fun clear() : Observable<String>{

        // Runs clearData on subscription and emits "Done" once it returns.
        return Observable.create<String>{
            try{

                productDao.clearData()

                it.onNext("Done")
                it.onComplete()

            } catch (e : Exception){
                it.tryOnError(e)
            }
        }

    }

    fun deleteProductFromCompareTray(productId: String): Observable<String>{

        // The delete runs on subscription, and any exception becomes an error signal.
        return Observable.create<String>{
            try{

                productToBeComparedDao.deleteProductFromCompareTray(productId)

                it.onNext("Done")
                it.onComplete()

            } catch (e : Exception){
                it.tryOnError(e)
            }
        }

    }

    fun clearCompareTray(): Observable<String>{

        // Empties the compare tray on subscription and emits "Done" once it returns.
        return Observable.create<String>{
            try{

                productToBeComparedDao.clearCompareTray()

                it.onNext("Done")
                it.onComplete()

            } catch (e : Exception){
                it.tryOnError(e)
            }
        }

    }

    fun purgeHistory(): Observable<String>{

        // The cutoff is read when the method is called, not at subscription.
        val timeStamp = configManager.getHistoryUpToMillis()

        return Observable.create<String>{
            try{

                // Passes the config cutoff to the DAO's purge.
                productDao.purgeProducts(timeStamp)

                it.onNext("Done")
                it.onComplete()

            } catch (e : Exception){
                it.tryOnError(e)
            }
        }

    }

    /**
     * This updates the wish list price information and timestamps of the fresh product.
     *
     * 1- When the local product has no price drop timestamp, a now-for-less update keeps the local
     * last viewed price information and starts the price drop timestamp now, while a normal visit
     * resets the last viewed price information and timestamp to the current ones.
     *
     * 2- When the local price drop timestamp is younger than the configured cache duration, the
     * local last viewed price information and price drop timestamp are kept.
     *
     * 3- Otherwise the last viewed price information is reset and the price drop timestamp is cleared.
     *
     * */
    private fun applyWishListInfoUpdates(localWishlistProduct: ProductInWishlist,
                                         freshWishlistProduct: ProductInWishlist,
                                         isNowForLessUpdate: Boolean = false) {

        // One timestamp drives both the age check and any new timestamps written in this call.
        val currentTimeStamp = System.currentTimeMillis()

        // Despite its name, this holds the stored price drop timestamp, not the last viewed time.
        val lastViewedTimeStamp = localWishlistProduct.lastPriceDropTimeStamp

        if (lastViewedTimeStamp == null) {

            if (isNowForLessUpdate) {

                copyWishListPriceInfoAndTimeStamp(localWishlistProduct, freshWishlistProduct)
                freshWishlistProduct.lastPriceDropTimeStamp = currentTimeStamp

            } else {
                setWishlistPriceInfoAndTimeStamp(freshWishlistProduct, currentTimeStamp)
            }

        } else {

            // Example with a 24-hour cache: a drop stamped 10 hours ago is kept, one stamped 30
            // hours ago is reset. The check is strict, so an exact 24 hours resets.
            if (currentTimeStamp - lastViewedTimeStamp < configManager.getLastViewPriceCacheDurationMillis()) {

                copyWishListPriceInfoAndTimeStamp(localWishlistProduct, freshWishlistProduct)
                freshWishlistProduct.lastPriceDropTimeStamp = localWishlistProduct.lastPriceDropTimeStamp

            } else {

                setWishlistPriceInfoAndTimeStamp(freshWishlistProduct, currentTimeStamp)
                freshWishlistProduct.lastPriceDropTimeStamp = null

            }

        }

    }

    /**
     * The notification key and clicked flag are copied together with the price info, so a kept
     * price baseline stays paired with its notification.
     */
    private fun copyWishListPriceInfoAndTimeStamp(localWishlistProduct: ProductInWishlist,
                                                  wishlistProduct: ProductInWishlist) {
        wishlistProduct.lastViewedPriceInfo = localWishlistProduct.lastViewedPriceInfo
        wishlistProduct.lastViewedTimeStamp = localWishlistProduct.lastViewedTimeStamp

        copyWishlistProductNotificationKeyIdAndHasShownFlag(localWishlistProduct, wishlistProduct)
    }

    private fun copyWishlistProductNotificationKeyIdAndHasShownFlag(localWishlistProduct: ProductInWishlist,
                                                                    freshWishlistProduct: ProductInWishlist) {

        freshWishlistProduct.notificationKeyId = localWishlistProduct.notificationKeyId
        freshWishlistProduct.isNotificationClicked = localWishlistProduct.isNotificationClicked

    }

    /**
     * A new price baseline also clears the notification key and clicked flag, which detaches it
     * from any earlier notification.
     */
    private fun setWishlistPriceInfoAndTimeStamp(freshWishlistProduct: ProductInWishlist, currentTimeStamp: Long) {

        freshWishlistProduct.lastViewedPriceInfo = freshWishlistProduct.priceInfo
        freshWishlistProduct.lastViewedTimeStamp = currentTimeStamp

        freshWishlistProduct.notificationKeyId = null
        freshWishlistProduct.isNotificationClicked = false

    }

    //It is a temporary cache.
    fun cacheWishlistItemForPostLogin(itemGist: ItemGist) {
        // The field lives in the companion object, so it is shared by every instance, and a second
        // call replaces the first item.
        CACHED_WISHLIST_ITEM_FOR_POST_LOGIN = itemGist
    }

    /**
     * Read-and-clear: a second call returns null until something is cached again.
     */
    fun getAndClearWishlistItemForPostLogin(): ItemGist? {
        val cachedValue = CACHED_WISHLIST_ITEM_FOR_POST_LOGIN
        CACHED_WISHLIST_ITEM_FOR_POST_LOGIN = null
        return cachedValue
    }

    fun getNotificationKeyIdsToBeDismissed(): Single<List<Int?>> {

        // This uses the raw DAO Maybe, not getLocalWishlist, so an empty result makes
        // Maybe.flatMapSingle error with NoSuchElementException instead of emitting an empty list.
        return productInWishlistDao.getLocalWishlist()
            .flatMapSingle { localWishlistProducts ->

                val notificationKeyIdsToBeDismissed = arrayListOf<Int?>()

                // Collects every non-null key. Rows without a key are skipped.
                for (localWishlistProduct in localWishlistProducts) {
                    if(localWishlistProduct.notificationKeyId != null) {
                        notificationKeyIdsToBeDismissed.add(localWishlistProduct.notificationKeyId)
                    }
                }

                Single.just(notificationKeyIdsToBeDismissed)
            }

    }

    fun getStaleNotificationKeyIdsToBeDismissed(upToDateProductIdList: List<String>): Single<List<Int?>> {

        // Like the method above, an empty DAO result errors instead of producing an empty list.
        return productInWishlistDao.getLocalWishlist()
            .flatMapSingle { localWishlistProducts ->

                val notificationKeyIdsToBeDismissed = arrayListOf<Int?>()

                for (localWishlistProduct in localWishlistProducts) {
                    // A key counts as stale when its product id is absent from
                    // upToDateProductIdList. contains is a linear scan of that list for each row.
                    if(localWishlistProduct.notificationKeyId != null && !upToDateProductIdList.contains(localWishlistProduct.productId)) {
                        notificationKeyIdsToBeDismissed.add(localWishlistProduct.notificationKeyId)
                    }
                }

                Single.just(notificationKeyIdsToBeDismissed)
            }

    }

    /**
     * State here is shared by every instance of the repository for the life of the process.
     */
    companion object {

        private var CACHED_WISHLIST_ITEM_FOR_POST_LOGIN : ItemGist? = null

    }


}
