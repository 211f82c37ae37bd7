/*
 * Loads a product list for a URL through ProductListRepository and publishes the loading state,
 * the results and a corrected search query as LiveData. setProductsUrl stores the URL and starts a
 * fetch, and retry repeats it; setSearchQuery must come first for the corrected query to be
 * published. fetchMTEEvent publishes an MTEViewState whose active flag, together with the
 * repository's session switch, decides the MTE flag passed on each later fetch. The stored URL
 * also feeds the price slider values built from facets, and a separate call resolves a category
 * title from BrowseRepository's category tree.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel

import android.annotation.SuppressLint
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.NetworkState.Companion.LOADED
import com.drateza.coreui.network.NetworkState.Companion.LOADING
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.category.FacetModel
import com.drateza.middleware.models.response.category.RangeValueModel
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import nz.co.valvavio.mynlapp.repository.BrowseRepository
import nz.co.valvavio.mynlapp.repository.ProductListRepository
import nz.co.valvavio.mynlapp.shared.BaseViewModel

import timber.log.Timber

class ProductListViewModel(
    private val productListRepository: ProductListRepository,
    private val browseRepository: BrowseRepository,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider) {

    /**
     * Last URL given to setProductsUrl; reused by retry and read for the selected price filter.
     */
    private var productsUrl: String? = null
    /**
     * Holds only the current product fetch, so clearing it at the start of fetchProducts cancels
     * an in-flight request before a new one begins.
     */
    private val searchDisposable = CompositeDisposable()
    private var searchQuery: String? = null
    var productWasSelected = false

    val networkStateLiveData = MutableLiveData<NetworkState>()
    val resultsLiveData = MutableLiveData<ProductsDataContainer>()
    private val correctedSearchQueryLiveData = MutableLiveData<String?>()
    val correctedSearchQuery: LiveData<String?> = correctedSearchQueryLiveData

    private val categoryTitleLiveDataMutable = MutableLiveData<String>()
    val categoryTitleLiveData: LiveData<String> = categoryTitleLiveDataMutable

    private val mteEventLiveDataMutable = MutableLiveData<MTEViewState>()
    val mteEventLiveData:LiveData<MTEViewState> = mteEventLiveDataMutable

    /**
     * Takes the highest upper bound among facet ids shaped "lower..upper" as the slider maximum,
     * then reads the selected bounds from the stored URL's price Filter. Example: ids "0..2000"
     * and "2000..5000" give a maximum of 5000, and a filter "price:1000..3000" selects 1000 to
     * 3000.
     */
    @SuppressLint("KotlinConstantConditions")
    fun applyLegacyRangeValueModelFillMinMax(facetModel: FacetModel) {
        var rangeMaxValue = 0
        var lowerValue = 0
        // stays negative when no price filter is selected, so the upper value falls back to the range max
        var upperValue = -1


        //setting the range max value to the highest value within the facets result array
        facetModel.values?.forEach {
            it.id?.let { filterId ->
                try {
                    // Non-digits are stripped after splitting, so a side such as "10.50" becomes
                    // 1050.
                    val lowerValueCents: String =
                        filterId.split("""\.\.""".toRegex())[0].replace("[^0-9]".toRegex(), "")
                    val upperValueCents: String =
                        filterId.split("""\.\.""".toRegex())[1].replace("[^0-9]".toRegex(), "")
                    // An id without ".." fails on index 1, and a side with no digits fails to
                    // parse; either way the catch below skips that facet.
                    val lowerBoundValueCents = Integer.parseInt(lowerValueCents)
                    val upperBoundValueCents = Integer.parseInt(upperValueCents)

                    if (upperBoundValueCents > rangeMaxValue) {
                        rangeMaxValue = upperBoundValueCents
                    }
                } catch (throwable: Exception) {
                }
            }
        }


        // With no parsable facet the maximum defaults to 100.
        rangeMaxValue = if (rangeMaxValue != 0) rangeMaxValue else 100

        productsUrl?.let {
            // Only the first "price" Filter parameter counts; its value after the colon is split
            // the same way as facet ids, and values that fail to split or parse are skipped.
            Uri.parse(it).getQueryParameters("Filter")?.firstOrNull { filter -> filter?.startsWith("price") == true }?.let { filter ->
              try {
                // For "price:1000..3000" this yields "1000..3000".
                val selectedValues: String =
                    filter.split(""":""".toRegex())[1]
                val lowerValuesCents: String =
                    selectedValues.split("""\.\.""".toRegex())[0].replace("[^0-9]".toRegex(), "")
                val upperValuesCents: String =
                    selectedValues.split("""\.\.""".toRegex())[1].replace("[^0-9]".toRegex(), "")
                lowerValue = Integer.parseInt(lowerValuesCents)
                upperValue = Integer.parseInt(upperValuesCents)
              } catch (throwable: Exception) {
              }
            }
        }

        // Without a selected filter, or with an upper bound past the maximum (8000 against 5000),
        // the upper value becomes the maximum.
        if (upperValue < 0 || upperValue > rangeMaxValue) upperValue = rangeMaxValue
        if (lowerValue < 0) lowerValue = 0

        // Replaces the facet's range model in place with 0, the computed maximum and the selected
        // lower and upper values.
        facetModel.rangeValueModel = RangeValueModel(0, rangeMaxValue, lowerValue, upperValue)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any product fetch still in flight.
        searchDisposable.clear()
    }

    /**
     * A null or blank URL ends in LOADED with null results instead of a request.
     */
    private fun fetchProducts(url: String?) {
        searchDisposable.clear()

        if (url.isNullOrBlank()) {
            // This clears every subscription in the shared set, including pending MTE and category
            // lookups.
            disposables.clear()
            networkStateLiveData.value = LOADED
            resultsLiveData.value = null
        } else {
            networkStateLiveData.value = LOADING
            // False until fetchMTEEvent has published an active state, so fetches made before it
            // completes never request the MTE filter.
            val earOn = mteEventLiveData.value?.active == true && productListRepository.isSessionMTEFilterSwitchedOn()
            val disposable = productListRepository.fetchProducts(url,earOn)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            { productsDataContainer ->
                                networkStateLiveData.value = LOADED
                                resultsLiveData.value = productsDataContainer
                                // Without a search query the corrected query keeps its previous
                                // value.
                                if (!searchQuery.isNullOrEmpty())
                                    correctedSearchQueryLiveData.value = fetchCorrectedSearchQuery(productsDataContainer)
                            },
                            { throwable ->
                                networkStateLiveData.value = NetworkState.error(throwable)
                            }
                    )
            // Tracked in both sets: the shared one for the base class, the other so the next fetch
            // can cancel it.
            disposables.add(disposable)
            searchDisposable.add(disposable)
        }
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    fun fetchCorrectedSearchQuery(productsDataContainer: ProductsDataContainer): String? {
        // Falls back to the user's own query when the response has none, e.g. no corrected query
        // and a query of "shoes" gives "shoes".
        return if (productsDataContainer.correctedQuery.isNullOrEmpty()) searchQuery
        else productsDataContainer.correctedQuery
    }

    fun fetchMTEEvent() {
        networkStateLiveData.value = LOADING
        val disposable = productListRepository.fetchMteEvent()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A delivered event marks the state active with its label and icon, and the saved
                // session switch seeds the switch position.
                mteEventLiveDataMutable.value =
                    MTEViewState(it != null, productListRepository.isSessionMTEFilterSwitchedOn(), it?.labelTitle, it?.iconUrl )
            }, {
                Timber.e(it)
                networkStateLiveData.value = NetworkState.error(it)
            }, {
                // Completing with no event gives an inactive state without label or icon.
                mteEventLiveDataMutable.value = MTEViewState(false, productListRepository.isSessionMTEFilterSwitchedOn())
            })

        disposables.add(disposable)
    }

    fun mteFilterCheckChanged(checked: Boolean) {
        // Only stores the choice; it takes effect on the next fetch or retry.
        productListRepository.setSessionMTEFilterSwitchedOn(checked)
    }

    fun setProductsUrl(productsUrl: String?) {
        this.productsUrl = productsUrl
        this.fetchProducts(productsUrl)
    }

    /**
     * Re-fetches the last URL, or publishes empty results if none was set.
     */
    fun retry() {
        this.fetchProducts(productsUrl)
    }

    /**
     * Loads the whole category tree and publishes the matching category's name; if no category
     * matches, or it has no name, the title is left unchanged, and errors are only logged.
     */
    fun fetchCategoryIdName(categoryId: String) {
        disposables.add(
            browseRepository.getCategories()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { categoryContainer ->
                        categoryContainer.categories?.let { categoryList ->
                            if (categoryList.isNotEmpty()) {
                                val foundCategory = findCategoryInTreeById(categoryId, categoryList)
                                foundCategory?.name?.let {
                                    categoryTitleLiveDataMutable.value = it
                                }
                            }
                        }
                    },
                    { throwable ->
                        Timber.e(throwable)
                    }
                )
        )
    }

    /**
     * Recursive method to search for a category tree for an id.
     */
    private fun findCategoryInTreeById(categoryId: String, categoryList: List<Category>?): Category? {
        // Depth-first: each category is checked before its children, the first match wins, and a
        // null list returns null.
        return categoryList?.let {
            for (category in it) {
                if (category.categoryId == categoryId) {
                    return@findCategoryInTreeById category
                } else {
                    val foundCategory = findCategoryInTreeById(categoryId, category.categories)
                    if (foundCategory != null) {
                        return@findCategoryInTreeById foundCategory
                    }
                }
            }
            return null
        }
    }
}
