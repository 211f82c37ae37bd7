/*
 * Holds the state behind the quote list and quote detail screens and exposes it as read-only
 * LiveData, each backed by a private mutable twin. Loading the list, fetching one quote by barcode
 * and building the detail all report progress through one shared network-state stream, while
 * deletion reports through its own. Callers must call setQuote before fetchStores, because the
 * detail is built from that held quote. processQuoteData then rewrites the held quote's product
 * list in place: click and collect lines come first, grouped under per-branch headers, then
 * delivery lines. Logged-in users work against the repository's remote calls, and guests work
 * against locally stored quotes.
 */
package nz.co.valvavio.mynlapp.screens.myquotes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.response.containers.Quote
import com.drateza.middleware.models.response.containers.QuoteProduct
import com.drateza.middleware.session.AppSession
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.Single

import java.util.SortedMap

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.extensions.shipmentInfo
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.utils.FlyBuyPointsCalculationHelper

import timber.log.Timber

class MyQuotesViewModel(private val myQuotesRepository: MyQuotesRepository,
                        private val storeManager: StoreManager,
                        private val configManager: ConfigManager,
                        private val appSession: AppSession,
                        schedulerProvider: SchedulerProvider): BaseViewModel(schedulerProvider) {

    companion object

    private val myQuotesNetworkStateMutableLiveData = MutableLiveData<NetworkState>()
    val myQuotesNetworkStateLiveData: LiveData<NetworkState> = myQuotesNetworkStateMutableLiveData

    private val myQuotesMutableLiveData = MutableLiveData<List<Quote>>()
    val myQuotesLiveData: LiveData<List<Quote>> = myQuotesMutableLiveData

    /**
     * Nullable because fetchStores posts null when the held quote has no products.
     */
    private val quoteDetailMutableLiveData = MutableLiveData<Quote?>()
    val quoteDetailLiveData: LiveData<Quote?> = quoteDetailMutableLiveData

    private val fetchedQuoteMutableLiveData = MutableLiveData<Quote>()
    val fetchedQuoteLiveData: LiveData<Quote> = fetchedQuoteMutableLiveData

    private val deleteQuoteNetworkStateMutableLiveData = MutableLiveData<NetworkState>()
    val deleteQuoteNetworkStateLiveData: LiveData<NetworkState> = deleteQuoteNetworkStateMutableLiveData

    /**
     * The quote currently shown in detail; fetchStores reads it, and processQuoteData reorders its
     * product list in place.
     */
    private var quote: Quote? = null

    fun getQuote(): Quote? = quote

    fun setQuote(quote: Quote) {
        // The points come from the quote total, with a missing total counted as 0. flyBuyPoints is
        // only overwritten when the helper returns non-null, so otherwise it keeps its previous
        // value. The passed object itself is mutated before it is stored.
        FlyBuyPointsCalculationHelper.calculateFlyBuyPoints(quote.priceInfo?.total ?: 0f,
                configManager.getFlyBuysRatio())?.let { points ->
            quote.flyBuyPoints = points
        }
        this.quote = quote
    }

    fun fetchMyQuotes() {
        myQuotesNetworkStateMutableLiveData.value = NetworkState.LOADING

        // Both branches yield a list of quotes: for a logged-in user the remote history response
        // is unwrapped to its quotes field, and for a guest the locally saved quotes are used.
        val fetchQuoteSource = myQuotesRepository.let {
            if (appSession.isLoggedIn) {
                it.fetchQuoteHistory().map {quoteHistoryResponse ->  quoteHistoryResponse.quotes}
            }
            else it.getLocalQuotes()
        }

        // Work runs on the io scheduler, but results are observed on the ui scheduler because
        // LiveData.value may only be set from the main thread.
        val disposable = fetchQuoteSource.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ myQuotesContainer ->
                    myQuotesNetworkStateMutableLiveData.value = NetworkState.LOADED
                    myQuotesMutableLiveData.value = myQuotesContainer
                }) { throwable ->
                    Timber.e(throwable)
                    myQuotesNetworkStateMutableLiveData.value = NetworkState.error(throwable)
                }
        disposables.add(disposable)
    }

    fun fetchStores() {
        myQuotesNetworkStateMutableLiveData.value = NetworkState.LOADING

        // Takes a shortcut with no store lookup: a null quote or an empty product list posts a
        // null detail and immediately marks loading finished.
        if (quote?.products.isNullOrEmpty()) {
            quoteDetailMutableLiveData.value = null
            myQuotesNetworkStateMutableLiveData.value = NetworkState.LOADED
            return
        }

        // A null stores list becomes empty, so no branch names or fallback phone numbers can be
        // matched, but the products are still grouped.
        val disposable = storeManager.getStoreLocations().flatMap<Quote?>{
            processQuoteData(it.stores ?: arrayListOf())
        }.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ quote->
                    quoteDetailMutableLiveData.value = quote
                    myQuotesNetworkStateMutableLiveData.value = NetworkState.LOADED
                }) { throwable ->
                    Timber.e(throwable)
                    myQuotesNetworkStateMutableLiveData.value = NetworkState.error(throwable)
                }
        disposables.add(disposable)

    }

    private fun processQuoteData(storeLocations: ArrayList<StoreLocation>): Single<Quote?> {

        val products = quote?.products
        if (products.isNullOrEmpty()) return Single.just(null)

        val clickAndCollectKey = "CLICK & COLLECT"
        val deliveryKey = "DELIVERY"

        // first group by shipment info to group delivery and click and collect
        val productsByCategory: Map<String, List<QuoteProduct>> = products.groupBy { quoteProduct ->  quoteProduct.shipmentInfo() ?: ""}

        // sort groups alphabetically so that click and collect comes before delivery
        val productsSortedByImportance: SortedMap<String, List<QuoteProduct>> = productsByCategory.toSortedMap(Comparator<String?> { o1, o2 ->
            if (o2 != null) o1?.compareTo(o2) ?: -1 else 1 })

        // Collects products in display order. Products whose shipment info is neither key,
        // including the "" bucket, match no branch of the when and are left out.
        val result = ArrayList<QuoteProduct>()
        productsSortedByImportance.forEach { entry ->
            when(entry.key) {

                clickAndCollectKey -> {
                   processClickAndCollectProductHeader(entry.value, result, storeLocations)
                }
                deliveryKey -> {
                    processDeliveryProductHeader(entry.value, result)
                }
            }
        }
        // Replaces the quote's products in place. For example, delivery at 10, collect at 5 and at
        // 20 from one branch, plus one product with other shipment info, becomes the collect line
        // at 20 (with the branch header), the collect line at 5 (header null), then delivery at
        // 10; the other product is gone.
        quote?.products?.clear()
        quote?.products?.addAll(result)

        // set phone number if no sale person and branch found
        if (quote?.salesPersonTrimmedPhoneNumber?.toIntOrNull() == null) {
            val branchId = quote?.branchId
            if (!branchId.isNullOrBlank()) {
                // If no store has this branchId, the fallback is set to null.
                val branch = storeLocations.firstOrNull { it.branchId == branchId }
                quote?.quotePhoneNumberFallback = branch?.prismPhoneNumber
            }
        }

        return Single.just(quote)
    }

    private fun processClickAndCollectProductHeader(quoteProductList: List<QuoteProduct>,
                                                resultProductList: ArrayList<QuoteProduct>,
                                                storeLocations: List<StoreLocation>){

        // first find all headers
        quoteProductList.forEach { product ->
            if (product.branchId != null) {
                // The header names the branch only when a matching store has a non-blank name. The
                // !! on the next line cannot throw, because isNullOrBlank returning false implies
                // branch is non-null.
                val branch = storeLocations.firstOrNull { it.branchId == product.branchId }
                val header = if (branch?.name.isNullOrBlank())  "CLICK & COLLECT"
                else "CLICK & COLLECT - ${branch!!.name}"
                product.clickAndCollectHeader = header
            } else {
                product.clickAndCollectHeader = "CLICK & COLLECT"
            }
        }

        // group the quote products to by [clickAndCollect] header [key]
        val quoteProductsByHeader: LinkedHashMap<String?, ArrayList<QuoteProduct>> = LinkedHashMap()
        // LinkedHashMap keeps headers in the order they first appear in the input, so the groups
        // are emitted in that order.
        quoteProductList.forEach {
            //key
            val header: String? = it.clickAndCollectHeader
            val productList: ArrayList<QuoteProduct> = quoteProductsByHeader.getOrPut(header) { ArrayList() }
            productList.add(it)
        }

        quoteProductsByHeader.forEach { entry ->

            val properties = entry.value.sortedByDescending { it.priceInfo?.totalPrice ?: 0f }

            properties.forEachIndexed { index, products ->

                //update field for first item so that only the first item has values specified.
                if (index != 0){
                    products.clickAndCollectHeader = null
                }
                resultProductList.add(products)
            }
        }
    }

    private fun processDeliveryProductHeader(quoteProductList: List<QuoteProduct>,
                                             resultProductList: ArrayList<QuoteProduct>) {

        // sort products by price desc
        quoteProductList
                .sortedByDescending { it.priceInfo?.totalPrice ?: 0f }
                .forEachIndexed { index, products ->
                    // add dummy field to the first item so that it's the only one that displays a header
                    if (index == 0) products.deliveryHeader = "DELIVERY"

                    resultProductList.add(products)
                }
    }


    /**
     * Fetches a quote by barcode, stores it locally, and only then publishes it.
     */
    fun fetchQuote(quoteBarcode: String) {

        myQuotesNetworkStateMutableLiveData.value = NetworkState.LOADING
        // If the response has no quote, !! throws inside map. RxJava routes that exception to the
        // error callback, so the state becomes an error rather than a crash.
        val disposable = myQuotesRepository.fetchQuote(quoteBarcode).map { it.quote!! }
                .flatMap {
                    // andThen emits the quote only after the local save completes. A failed save
                    // fails the whole chain, and fetchedQuote is not posted.
                    myQuotesRepository.saveQuoteToLocalDB(it)
                            .andThen(Single.just(it))
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ quote ->
                    fetchedQuoteMutableLiveData.value = quote
                    myQuotesNetworkStateMutableLiveData.value = NetworkState.LOADED
                },  { throwable ->
                    Timber.e(throwable)
                    myQuotesNetworkStateMutableLiveData.value = NetworkState.error(throwable)
                })

        disposables.add(disposable)
    }

    fun deleteQuote(quoteId: String) {

        deleteQuoteNetworkStateMutableLiveData.value = NetworkState.LOADING
        // Uses its own network-state stream so that a delete does not disturb the list's loading
        // state. It targets the remote quote when logged in and the local copy otherwise.
        val disposable = (if (appSession.isLoggedIn) myQuotesRepository.deleteQuote(quoteId)
                         else myQuotesRepository.deleteLocalQuote(quoteId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    deleteQuoteNetworkStateMutableLiveData.value = NetworkState.LOADED
                },  { throwable ->
                    Timber.e(throwable)
                    deleteQuoteNetworkStateMutableLiveData.value = NetworkState.error(throwable)
                })

        disposables.add(disposable)
    }
}
