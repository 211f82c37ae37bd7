/*
 * Shows a paged product grid for either a search query or a category, and keeps its filter, sort,
 * toolbar and analytics state in step with each loaded page. onCreate reads its inputs from saved
 * state or the launching intent, builds the views and subscribes to the event bus and the view
 * model's LiveData. It then either waits for the MTE event, whose arrival starts the list load, or
 * loads the first page at once. fetchProductList builds a request URL and hands it to
 * ProductListViewModel, and resultsLiveData passes each page back to addProductListData.
 * addProductListData advances startIndex and turns paging off once the total is reached.
 * startIndex, isLoadMoreProducts, isProductListLoading and productsDataContainer form the shared
 * paging state, and the refresh and reload paths reset it to the first page.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.groupby.tracker.AutoSearchBeacon
import com.groupby.tracker.ManualSearchBeacon
import com.groupby.tracker.model.Experiments
import com.groupby.tracker.model.ManualSearchEvent
import com.groupby.tracker.model.Search
import com.michael.easydialog.EasyDialog
import com.drateza.analytics.groupBy.toGbTrackerMetadata
import com.drateza.analytics.groupBy.toGbTrackerPageInfo
import com.drateza.analytics.groupBy.toGbTrackerSearchRecords
import com.drateza.analytics.groupBy.toGbTrackerSelectedNavigation
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents.LoggedInEvent
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.middleware.extensions.getGroupByMetaData
import com.drateza.middleware.extensions.isValidUUID
import com.drateza.middleware.extensions.toGbTrackerFiltersList
import com.drateza.middleware.extensions.toGbTrackerRecordsList
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.category.FacetModel
import com.drateza.middleware.models.response.category.Redirect
import com.drateza.middleware.models.response.category.SortOption
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.drateza.middleware.networking.ApiUrlBuilder

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.Disposable

import java.util.Locale

import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.isAnyRefinementDataSelected
import nz.co.valvavio.mynlapp.extensions.loadImageFromUrl
import nz.co.valvavio.mynlapp.extensions.toGbTrackerAutoSearchEvent
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents.FilterChangeEvent
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents.FilterLoadedEvent
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents.FilterLoadingEvent
import nz.co.valvavio.mynlapp.models.containers.SearchRefinementDataContainer
import nz.co.valvavio.mynlapp.screens.products.viewmodel.MTEViewState
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProductListViewModel
import nz.co.valvavio.mynlapp.screens.search.ProductFilterContainerFragment
import nz.co.valvavio.mynlapp.screens.search.SearchSuggestionHistory
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductListAdapter
import nz.co.valvavio.mynlapp.screens.search.adapters.SortSelectionAdapter
import nz.co.valvavio.mynlapp.utils.DeviceUtils
import nz.co.valvavio.mynlapp.utils.Utils

import timber.log.Timber

/**
 * Implements SortOptionSelectionListener so the SortSelectionAdapter shown in the sort dialog can
 * call onSortOptionSelected and closeAndDoNothing on this activity.
 */
@AndroidEntryPoint
class ProductListActivity :
    Hilt_ProductListActivity(), SortSelectionAdapter.SortOptionSelectionListener {

    /**
     * Scoped to this activity through viewModels(), so it outlives a configuration change, while
     * the plain fields below are rebuilt from the saved Bundle.
     */
    private val productListViewModel: ProductListViewModel by viewModels()

    private lateinit var mFilterNavView: NavigationView
    private var mSortButtonLabel: TextView? = null
    private var sortButtonDefaultLabel: String? = null
    private var mSortButtonIcon: ImageView? = null
    private var mSortButton: View? = null
    private lateinit var mTopToolbar: View
    private var mteFilterBar: View? = null
    private var mteFilterLabel: TextView? = null
    private var mteFilterSwitch: SwitchMaterial? = null
    private var mteFilterIcon: ImageView? = null
    private var backToTopToast: View? = null

    /**
     * Set from extras or saved state. A redirect that carries a category id replaces it, both in
     * onCreate and when a results page redirects.
     */
    private var categoryId: String? = null
    private var mFilterButtonIcon: ImageView? = null
    private var showMTEFilter: Boolean = false
    private var listTitle: String? = null
    private var searchQuery: String? = null
    /**
     * Set in onCreate from the config, or 20 when there is none. It is both the page size put into
     * the URL and the step by which startIndex advances.
     */
    private var plpPageSize = 0

    private var rxEventBusSubscription: Disposable? = null
    private var mFilterButtonLabel: TextView? = null
    private var colorOutside: Int = 0
    private var colorBackGround: Int = 0
    private lateinit var mProductsRecyclerView: RecyclerView
    private lateinit var productListAdapter: ProductListAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private var easyDialog: EasyDialog? = null
    private var colorLickGreyDark: Int = 0
    private var colorLickRed: Int = 0
    private var showTitle: Boolean = false
    private var productFilterContainerFragment: ProductFilterContainerFragment? = null

    private var productsDataContainer: ProductsDataContainer? = null
    private var redirect: Redirect? = null
    private var mRequestUrl: String? = null
    /**
     * Guards fetchProductList against overlapping requests. It is set before each request and on
     * LOADING, and cleared on FAILED, on SUCCESS, when the MTE event arrives, and by
     * refreshProductList or reloadProductList.
     */
    private var isProductListLoading: Boolean = false
    private var category: Category? = null
    /**
     * Holds the facet filters from the last built URL, so that trackGroupByManualSearchEvent can
     * report the same filters with the results.
     */
    private var filterFacetsUrlQueries: List<String>? = null
    private var groupByOrigin: String? = null
    /**
     * Time at which scrolling went idle. Any scroll movement resets it to zero, which tells the
     * delayed scrollStateRunnable that scrolling resumed.
     */
    private var scrollStopTime: Long = 0L
    private var isTopToolbarVisible = false;
    /**
     * Creation time in milliseconds. It tags FilterLoading, FilterLoaded and the filter fragment,
     * so filterChanged can ignore filter events from another product list screen.
     */
    private var listId: Long = 0L
    /**
     * Offset of the next page to request. Zero marks a first page, which selects the full-screen
     * loader and error, setProducts instead of addProducts, and fresh refinement data.
     */
    private var startIndex = 0
    private var isLoadMoreProducts = true
    private var spanCount = 2

    /**
     * Picks the refinement data for a first-page request. A redirect category in the loaded
     * results wins first. Next comes the launch redirect, but only before anything has loaded.
     * Otherwise the loaded data is used. For example, on a launch with EXTRA_REDIRECT, the first
     * fetch has startIndex 0, productsDataContainer null and redirect set, so the redirect is
     * used.
     */
    private val getRefinementData: SearchRefinementDataContainer?
        get() = if (!productsDataContainer?.redirect?.redirectedCategory?.categoryId.isNullOrBlank()) {
            SearchRefinementDataContainer.from(productsDataContainer?.redirect)
        } else {
            if ((startIndex == 0) && (productsDataContainer == null) && (redirect != null))
                SearchRefinementDataContainer.from(redirect)
            else
                SearchRefinementDataContainer.from(productsDataContainer)
        }

    /**
     * Builds a fresh container from the current sort options, a copied facet list and the total.
     * It serves later pages, the sort dialog, the filter fragment and FilterLoadedEvent.
     */
    private val getClonedRefinementData: SearchRefinementDataContainer
        get() {
            val searchRefinementDataContainer = SearchRefinementDataContainer(
                productsDataContainer?.sortOptions,
                clonedFacet,
                productsDataContainer?.total
            )
            return searchRefinementDataContainer
        }

    /**
     * Returns a new list, empty when no facets are loaded, holding the same FacetModel objects as
     * productsDataContainer. The facet with id "price" is then passed to the view model's
     * applyLegacyRangeValueModelFillMinMax before the list is returned.
     */
    private val clonedFacet: List<FacetModel>
        get() {
            var facets = productsDataContainer?.facets
            if (facets == null) {
                facets = ArrayList(0)
            } else {
                facets = facets.toMutableList()
            }
            val priceFacetModel = facets.find { it?.id == "price" }
            priceFacetModel?.let { productListViewModel.applyLegacyRangeValueModelFillMinMax(it) }
            return facets
        }

    /**
     * A blank-but-not-empty query counts as a search here. searchQuery is cleared when a redirect
     * category arrives, so the screen then counts as a category list.
     */
    private fun isSearchResult(): Boolean {
        return !TextUtils.isEmpty(searchQuery)
    }

    /**
     * Computed once, on first read, and never updated afterwards. With query "tent" it is the
     * SEARCH_RESULT label followed by " - tent". With no query it is the category id, or "" when
     * that is null too.
     */
    override val analyticsName: String by lazy {
        searchQuery?.let { "${AnalyticsListName.SEARCH_RESULT.label} - $searchQuery" }
            ?: kotlin.run { return@lazy categoryId.orEmpty() }
    }

    /**
     * Screen views are logged by hand in onResume through logScreenAnalytics, so the base class's
     * automatic logging is turned off.
     */
    override val autoLogScreenViewAnalytics: Boolean
        get() = false

    /**
     * Read when the adapter is built in wireControls. At that point searchQuery has not yet been
     * taken from the extras.
     */
    val analyticsListName: AnalyticsListName
        get() = if (isSearchResult())
            AnalyticsListName.SEARCH_RESULT
        else
            AnalyticsListName.CATEGORY_PRODUCTS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new list id for each creation, including recreation after rotation.
        listId = System.currentTimeMillis()
        // Writes into a companion field shared by all instances. hideTopToolbar uses it as the
        // slide-out distance.
        TOP_BAR_TRANSLATION = resources.getDimension(R.dimen.top_toolbar_translation)
        colorOutside = ResourcesCompat.getColor(resources, R.color.black_transparent_80, null)
        colorBackGround = ResourcesCompat.getColor(resources, R.color.white_bg, null)
        colorLickGreyDark = ResourcesCompat.getColor(resources, R.color.lick_grey_dark, null)
        colorLickRed = ResourcesCompat.getColor(resources, R.color.lick_red, null)
        plpPageSize = (configManager.getGroupByConfig()?.pageSize ?: 20)
        sortButtonDefaultLabel = getString(R.string.sort_by_2)
        // The layout must be set before wireControls looks up its views.
        setContentView(R.layout.activity_product_list)

        // The views, the adapter and the filter fragment are created here, before the extras are
        // read. The fragment therefore starts with empty refinement data.
        wireControls()

        // On recreation the saved Bundle wins over the intent. Its keys match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("SEARCH_QUERY")
            groupByOrigin = savedInstanceState.getString("origin")
            showMTEFilter = savedInstanceState.getBoolean("SHOW_MTE_FILTER")
            categoryId = savedInstanceState.getString("CATEGORY_ID")
            listTitle = savedInstanceState.getString("LIST_TITLE")
            showTitle = savedInstanceState.getBoolean("SHOW_TITLE", true)
            redirect = savedInstanceState.getParcelable("EXTRA_REDIRECT")
            category = savedInstanceState.getParcelable("CATEGORY")
        } else if (intent != null) {
            // A "query" extra takes precedence over "SEARCH_QUERY" when the intent has both.
            searchQuery = if (intent.hasExtra("query"))
                intent.getStringExtra("query")
            else
                intent.getStringExtra("SEARCH_QUERY")

            groupByOrigin = intent.getStringExtra("origin")
            showMTEFilter = intent.getBooleanExtra("SHOW_MTE_FILTER", false)
            categoryId = intent.getStringExtra("CATEGORY_ID")
            category = intent.getParcelableExtra("CATEGORY")
            listTitle = intent.getStringExtra("LIST_TITLE")
            showTitle = intent.getBooleanExtra("SHOW_TITLE", true)
            redirect = intent.getParcelableExtra("EXTRA_REDIRECT")
        }

        // A redirect that names a category makes the list load that category, whatever CATEGORY_ID
        // said.
        redirect?.redirectedCategory?.categoryId?.let {
            categoryId = it
        }

        // Hands the query to the view model before any fetch is made.
        productListViewModel.setSearchQuery(searchQuery)

        // Title precedence: an explicit list title, then the query, then the category. For the
        // category, its name is fetched asynchronously and the title stays blank until
        // categoryTitleLiveData delivers it. "Products" is the last resort, and with showTitle
        // false the title is always blank.
        val title = if (showTitle) {
            if (!listTitle.isNullOrEmpty())
                listTitle
            else if (!searchQuery.isNullOrEmpty())
                searchQuery
            else if (!categoryId.isNullOrEmpty()) {
                productListViewModel.fetchCategoryIdName(categoryId!!)
                ""
            } else
                "Products"
        } else {
            ""
        }
        setTitle(title)

        // In MTE mode a retry repeats the MTE fetch, whose observer loads the list. Otherwise the
        // view model retries its own last request.
        errorResolveButton?.setOnClickListener {
            if (showMTEFilter)
                fetchMTEEvent()
            else
                productListViewModel.retry()
        }

        // Subscriptions are made before the first fetch so the first page's results and bus events
        // are handled.
        subscribeToEventBus()
        subscribeUI(productListViewModel)
        // In MTE mode the list load waits until mteEventLiveData emits.
        if (showMTEFilter) {
            fetchMTEEvent()
        } else {
            fetchProductList()
        }
    }

    private fun subscribeUI(viewModel: ProductListViewModel) {
        // When a response redirects to a category, the query is dropped and the category is
        // switched. The response is kept so getRefinementData builds from its redirect, and the
        // list is fetched again instead of shown.
        viewModel.resultsLiveData.observe(this, Observer<ProductsDataContainer?> { data ->
            if (!data?.redirect?.redirectedCategory?.categoryId.isNullOrBlank()) {
                // Set search query to null because now we have a redirect category
                searchQuery = null

                categoryId = data?.redirect?.redirectedCategory?.categoryId
                productsDataContainer = data
                fetchProductList()
            } else {
                // If adding the page throws, it is handled as an empty page instead. That shows
                // the empty state on a first page and stops paging.
                try {
                    addProductListData(data)
                } catch (e: Exception) {
                    addProductListData(null)
                    Timber.e(e)
                }
            }
        })

        // Mirrors the request state into the loading flag. A FAILED result shows a full-screen
        // error for a first page and a snackbar for later pages.
        viewModel.networkStateLiveData.observe(this, Observer { networkState: NetworkState? ->
            when (networkState?.status) {
                Status.LOADING -> {
                    isProductListLoading = true
                    showProductListLoading()
                }
                Status.FAILED -> {
                    isProductListLoading = false
                    showError(networkState?.throwable)
                }
                Status.SUCCESS -> {
                    isProductListLoading = false
                }
                else -> {}
            }
        })

        // Lets the adapter refresh when the wishlist changes.
        this.productListViewModel.wishlistStateLiveData.observe(this, {
            productListAdapter.onWishListChanged()
        })

        // Delivers the category name requested in onCreate. Null values leave the title as it is.
        this.productListViewModel.categoryTitleLiveData.observe(this) { categoryTitle ->
            categoryTitle?.let { title = it }
        }

        // Null states are ignored. Clearing the loading flag set by fetchMTEEvent is needed before
        // fetchProductList, otherwise its guard would return. The bar is shown only when the event
        // is active and has a label.
        this.productListViewModel.mteEventLiveData.observe(this) { state ->
            val mteViewState = state ?: return@observe
            isProductListLoading = false
            if (mteViewState.active && !mteViewState.label.isNullOrEmpty())
                showMTEFilterInToolbar(mteViewState)
            else
                hideMTEFilterInToolbar()
            fetchProductList()
        }

        // An auto-corrected query replaces the title and is stored as a recent search.
        this.productListViewModel.correctedSearchQuery.observe(this) { queryAutoCorrected ->
            queryAutoCorrected?.let {
                title = it
                userManager.saveRecentSearch(SearchSuggestionHistory(it))
            }
        }
    }

    /**
     * The flag makes scroll-triggered fetches wait until the MTE result arrives.
     */
    private fun fetchMTEEvent() {
        isProductListLoading = true
        productListViewModel.fetchMTEEvent()
    }

    private fun fetchProductList() {
        // This guard stops duplicate page requests while one is in flight, and any request after
        // the last page. refreshProductList and reloadProductList reset isLoadMoreProducts and the
        // loading flag before calling here; the view model drops the request in flight.
        if (isProductListLoading || !isLoadMoreProducts) return
        // Without a query or a category there is nothing to request.
        if (searchQuery.isNullOrBlank() && categoryId.isNullOrBlank()) return
        var url = ""
        // When both are set, the query wins and the search endpoint is used.
        if (searchQuery.isNullOrBlank()) {
            url = ApiUrlBuilder.getCategoryProductsUrl("https://shop-api.example/catalog/", categoryId ?: "")
        } else {
            url = ApiUrlBuilder.getSearchResultsUrl("https://shop-api.example/catalog/", searchQuery ?: "")
        }

        // A first page may take its refinements from a redirect. Later pages reuse the current
        // sort and facets so every page matches the same filters.
        val refinementData: SearchRefinementDataContainer? =
            if (startIndex == 0) getRefinementData else getClonedRefinementData

        // Kept for the manual search beacon built when this page arrives.
        this.filterFacetsUrlQueries = refinementData?.buildFacetsFilter()

        refinementData?.let { it ->
            //start index == 0 means its first call, for subsequent call
            //we dont need to trigger these calls again
            if (startIndex == 0) {
                // Filter analytics are logged only when a fresh list is requested, not for each
                // further page.
                val appliedFilterFacetsMap = it.buildFacetsFilterForAnalytics()
                if (appliedFilterFacetsMap.isNotEmpty())
                    trackFiltersApplied(appliedFilterFacetsMap)
            }

            // Appends the facet filters and the first selected sort id to the base URL.
            url = ApiUrlBuilder.getUrlWithRefinementData(
                url,
                it.buildFacetsFilter(),
                it.getFirstSelectedSortId()
            )
        }

        if (url.isBlank()) return

        // Adds the paging window. With a page size of 20 and startIndex 40, this requests the
        // third page.
        url = ApiUrlBuilder.getPaginatedUrl(url, plpPageSize, startIndex)
        // Appends the tracker's visitor id, together with whether the related config flag is on.
        url = ApiUrlBuilder.getVisitorIdUrl(
            url,
            analytics.gbTracker().getGbTrackerVisitorId(),
            configManager.isGroupByEnabled()
        )

        // Only a fresh load tells listeners that filters are loading. The event carries this
        // screen's listId.
        if (startIndex == 0) {
            RxEventBus.getInstance().post(FilterLoadingEvent(listId))
        }
        // Set before the URL is handed over, so scrolling cannot start a second request for the
        // same page.
        isProductListLoading = true
        mRequestUrl = url
        productListViewModel.setProductsUrl(url)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from product details logs the screen again.
        logScreenAnalytics()

        // A category page view is sent only when a category id is known.
        categoryId?.let {
            weldeVexManager.trackCategoryPageView(
                categoryName = category?.name,
                categoryId = it
            )
        }
    }

    override fun onDestroy() {
        unsubscribeToEventBus()
        super.onDestroy()
    }

    private fun logScreenAnalytics() {
        val adobePageID: String?
        val pageType: String?
        var searchQueryValue = searchQuery
        // Chooses the page id: "Search Results" whenever a query is present (even an empty one),
        // "Category" for a category, and null otherwise.
        if (searchQueryValue != null) {
            adobePageID = "Search Results"
        } else if (categoryId != null) {
            adobePageID = "Category"
        } else {
            adobePageID = null
        }
        val fbPageName: String? = categoryId

        // For categories, a readable label stands in for the query. Name "Tents" with parent
        // "Camping" gives "Tents in Camping".
        if (searchQueryValue == null && category?.name != null) {
            val sb = StringBuilder()
            category?.name?.let { sb.append(it) }
            category?.parentCategoryName?.let {
                sb.append(" in ").append(it)
            }
            searchQueryValue = sb.toString()
        }
        analyticsHub.setScreenName(analyticsName, null, adobePageID, fbPageName, searchQueryValue)

        val title = category?.name ?: listTitle
        // The screen name is the query if there is one, else the title for a category, and
        // "product list" when neither gives a value.
        val screenName = searchQuery ?: if (categoryId != null) title else "product list"

        when {
            searchQuery != null -> pageType = "search results page"
            title != null -> pageType = "category landing page"
            else -> pageType = "product list page"
        }

        analytics.firebaseTracker().trackFirebaseScreen(screenName
            ?: "product list", this, Bundle().apply {
            putString("pageType", pageType)
        })

        // Counts one product list view, tagged with analyticsName as the listing category.
        analytics.adobeTracker().trackEvent(
            eventName = "commerce.productListViews",
            mapOf(
                "productListViews" to mapOf(
                    "_thewarehouse" to mapOf("listingPageCategory" to analyticsName),
                    "value" to 1
                )
            ),
            null
        )
    }

    /**
     * Only the launch inputs are saved. listId, startIndex and the loaded pages are not, so a
     * recreated screen loads again from the first page.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("SEARCH_QUERY", searchQuery)
        outState.putString("origin", groupByOrigin)
        outState.putBoolean("SHOW_TITLE", showTitle)
        outState.putParcelable("CATEGORY", category)
        outState.putBoolean("SHOW_MTE_FILTER", showMTEFilter)
        outState.putString("CATEGORY_ID", categoryId)
        outState.putString("LIST_TITLE", listTitle)
        outState.putParcelable("EXTRA_REDIRECT", redirect)
        super.onSaveInstanceState(outState)
    }

    private fun wireControls() {

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setIcon(resourceManager.drawableTransparent)
        }

        mFilterNavView = findViewById(R.id.filter_nav_view)

        // Column count comes from Utils when the application is NLApp, and is 2 otherwise.
        spanCount = (application as? NLApp)?.let {
            Utils.getColumnsCountForProductGrid(it)
        } ?: 2

        productListAdapter = ProductListAdapter(
            this,
            grid = true,
            analyticsListName = analyticsListName,
            ratingsAndReviewsEnabled = configManager.isRatingAndReviewEnabled(),
        )

        gridLayoutManager = GridLayoutManager(this, spanCount)
        // With spanCount 2, a view type 0 item fills one of the two columns, and types 1, 2 and
        // any other type fill both.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Products take one column, every other item spans the full row
                when (productListAdapter.getItemViewType(position)) {
                    1, 2 -> {
                        return gridLayoutManager.spanCount
                    }

                    0 -> {
                        return 1
                    }

                    else -> {
                        return gridLayoutManager.spanCount
                    }
                }
            }
        }
        mProductsRecyclerView = findViewById(R.id.recycler_view)
        mProductsRecyclerView.layoutManager = gridLayoutManager
        mProductsRecyclerView.adapter = productListAdapter
        mProductsRecyclerView.addItemDecoration(ProductGridItemDecorator())
        // The listener drives both infinite paging and the toolbar and toast behaviour.
        mProductsRecyclerView.addOnScrollListener(onScrollListener)

        mTopToolbar = findViewById(R.id.top_toolbar)
        backToTopToast = findViewById(R.id.title_toast)
        backToTopToast?.setOnClickListener { scrollToTop() }

        val filterButton = findViewById<View>(R.id.filter_button)
        filterButton.setOnClickListener { showFilters() }
        // The filter fragment is added at once with the empty data available at this point. It
        // receives listId so its events can be matched to this screen.
        putFilterFragment()

        mSortButtonLabel = findViewById(R.id.sort_button_label)
        mSortButtonIcon = findViewById(R.id.sort_button_icon)
        mFilterButtonIcon = findViewById(R.id.filter_button_icon)
        mFilterButtonLabel = findViewById(R.id.filter_button_label)
        mSortButton = findViewById(R.id.sort_button)
        mSortButton?.setOnClickListener { showSortOptions() }

        mteFilterBar = findViewById(R.id.mte_filter_bar)
        mteFilterIcon = findViewById(R.id.mte_filter_icon)
        mteFilterLabel = findViewById(R.id.mte_filter_label)
        mteFilterSwitch = findViewById(R.id.mte_filter_switch)

        // While the drawer is open the screen name is "Filter". On close the fragment's inner page
        // is popped, ignoring any failure, and the list's own screen name is restored.
        mDrawer?.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                analyticsHub.setScreenName("Filter")
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                try {
                    productFilterContainerFragment?.popFragment()
                } catch (ignored: Exception) {

                }
                analyticsHub.setScreenName(analyticsName)
            }
        })
    }

    private fun showSortOptions() {
        val container = findViewById<ViewGroup>(R.id.container)
        // The dialog view is inflated against the container for layout parameters but not attached
        // to it.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_sort_option, container, false)
        val rvSorting = view.findViewById<RecyclerView>(R.id.rv_sorting)

        rvSorting.layoutManager = LinearLayoutManager(this)
        // Sort options come from a fresh container built from the loaded data. This activity
        // receives the selection.
        rvSorting.adapter =
            SortSelectionAdapter(getClonedRefinementData.sortOptions, this)

        // Kept in a field so closeAndDoNothing can dismiss it after a choice. Tapping outside also
        // dismisses it.
        easyDialog = EasyDialog(this)
            .setLayout(view)
            .setBackgroundColor(colorBackGround)
            .setLocationByAttachedView(mSortButton)
            .setGravity(EasyDialog.GRAVITY_BOTTOM)
            .setTouchOutsideDismiss(true)
            .setMatchParent(false)
            .setMarginLeftAndRight(24, 24)
            .setOutsideColor(colorOutside)

        easyDialog?.show()
    }

    private fun putFilterFragment() {
        val refinementData = getClonedRefinementData
        // Replaces any earlier fragment in the filter frame under a tag of its class name.
        productFilterContainerFragment =
            ProductFilterContainerFragment.newInstance(refinementData, listId)
        productFilterContainerFragment
            ?.setTrackFilterChanged {
                trackClickFilterEventAdobe(it)
            }
        // commitAllowingStateLoss lets the transaction commit even if the activity state was
        // already saved.
        supportFragmentManager.beginTransaction().apply {
            this.replace(
                R.id.filter_content_frame,
                this@ProductListActivity.productFilterContainerFragment!!,
                ProductFilterContainerFragment::class.java.simpleName
            )
        }.commitAllowingStateLoss()
    }

    /**
     * Runs one second after scrolling goes idle. It does nothing if scrolling resumed, which
     * leaves the time at zero, or if a later idle began less than one second ago. Otherwise it
     * reveals the toolbar and hides the back-to-top toast.
     */
    private val scrollStateRunnable: Runnable = Runnable {
        if (scrollStopTime == 0L || System.currentTimeMillis() - scrollStopTime < 1000) return@Runnable
        showTopToolbar()
        toggleToastVisibility(false)
    }

    private fun onScrollStopped() {
        scrollStopTime = System.currentTimeMillis()

        // Each idle posts another runnable, and older ones return early. For example: idle at 0
        // ms, scroll again, then idle at 500 ms. The first runnable runs at 1000 ms, sees only 500
        // ms elapsed and returns. The second runs at 1500 ms and shows the toolbar.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(scrollStateRunnable, 1000)
    }

    private fun scrollToTop() {
        val lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
        // Long jumps are shortened. With the last visible item at 50, the list smooth-scrolls to
        // 20, then jumps to 0 after 200 ms.
        if (lastVisibleItemPosition > 30) {
            mProductsRecyclerView.smoothScrollToPosition(lastVisibleItemPosition - 30)
            Handler().postDelayed({
                mProductsRecyclerView.scrollToPosition(0)
            }, 200)
        } else {
            mProductsRecyclerView.smoothScrollToPosition(0)
            return
        }
    }

    /**
     * Does nothing when the toast is already in the requested state. Both fades last 300 ms.
     */
    private fun toggleToastVisibility(show: Boolean) {
        if (show) {
            if (backToTopToast?.visibility == View.VISIBLE) return
            backToTopToast?.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
            animation.duration = 300
            backToTopToast?.startAnimation(animation)
        } else {
            if (backToTopToast?.visibility == View.GONE) return
            val animation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
            animation.duration = 300
            backToTopToast?.startAnimation(animation)
            // The toast becomes GONE only when the fade-out ends, so it stays visible while
            // fading.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    backToTopToast?.visibility = View.GONE
                }
            })
        }
    }

    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state starts the delayed toolbar reveal.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollStopped()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastCompletelyVisibleItemPosition =
                    gridLayoutManager.findLastCompletelyVisibleItemPosition()

                val visibleDy = Math.abs(dy)
                // Any movement cancels a pending reveal by resetting the idle time.
                scrollStopTime = 0L

                //fetch more if enabled
                if (isLoadMoreProducts && !isProductListLoading) {
                    val totalItemCount = gridLayoutManager.itemCount
                    val lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition()
                    // Prefetches near the end. With 40 items and the last visible item at 31, 9
                    // items remain, which is fewer than 10, so the next page is fetched.
                    val endHasBeenReached = totalItemCount - lastVisibleItem < 10
                    if (endHasBeenReached) {
                        fetchProductList()
                    }
                }

                // Small movements within the threshold are ignored. The threshold is 20, or 40
                // while the MTE bar is shown. Scrolling down hides the toolbar and the toast.
                if (dy > 0 && visibleDy > SCROLL_THRESHOLD_CURRENT) {
                    hideTopToolbar()
                    toggleToastVisibility(false)
                } else if (dy < 0 && visibleDy > SCROLL_THRESHOLD_CURRENT) {
                    showTopToolbar()
                    // Scrolling up shows the toast only past the ninth item, and only when the
                    // list total exceeds 20.
                    toggleToastVisibility(
                        lastCompletelyVisibleItemPosition > 8 &&
                                (productsDataContainer?.total
                                    ?: 0) > 20
                    )
                }
            }
        }

    private fun showFilters() {
        // When there is no drawer, nothing opens.
        mDrawer?.let {
            it.openDrawer(mFilterNavView)
        }
    }

    fun closeFilters() = mDrawer?.let {
        it.closeDrawer(mFilterNavView)
    }

    private fun showProductListLoading() {
        // A first page gets the full-screen loader and hides any footer loader left from earlier
        // paging.
        if (startIndex == 0) {
            showScreenLoading()
            hideFooterProgressBar()
        } else {
            showFooterProgressBar()
        }
    }

    private fun showFooterProgressBar() {
        // Failures of the footer loader are ignored.
        try {
            productListAdapter.showFooterLoader()
        } catch (ignored: Exception) {

        }
    }

    private fun hideFooterProgressBar() {
        productListAdapter.hideFooterLoader()
    }

    private fun showEmptyMsgAndHideProductList() {
        // The toolbar is hidden only when there are no facets and no active MTE event. Otherwise
        // it stays visible so filters or the toggle can still be changed.
        showEmptyScreen()
        // When MTE filter is shown only hide top toolbar
        // when there is no refinement data
        if (!hasRefinementData) {
            val mteEvent = productListViewModel.mteEventLiveData.value
            if (mteEvent?.active != true) {
                hideTopToolbar()
                return
            }
        }
        showTopToolbar()
    }

    private fun showError(error: Throwable?) {
        // A failure on a first page replaces the screen with an error. On later pages the products
        // already shown stay visible.
        if (startIndex == 0) {
            showFullScreenError(error)
        } else {
            showSnackBarError(error)
        }
    }

    private val hasRefinementData: Boolean
        get() {
            val facets = productsDataContainer?.facets
            // Reflects the last loaded data only. It is false before the first page arrives.
            return facets?.isNotEmpty() == true
        }

    /**
     * Logs search or category results, copies the response's searchAttributionToken onto every
     * product and sends the tracking beacon before the page is shown.
     */
    private fun addProductListData(data: ProductsDataContainer?) {
        if (!TextUtils.isEmpty(searchQuery))
            analyticsHub.logSearchResult(searchQuery, data)
        else if (!TextUtils.isEmpty(categoryId))
            analyticsHub.logCategoryResult(categoryId, data)

        val products = data?.products
        data?.products?.forEach { product -> product.searchAttributionToken = data.searchAttributionToken }
        handleGroupBySearchEvents(configManager.isGroupByEnabled(), data)
        // An empty or missing page ends paging. On a first page, it stores the data and posts
        // FilterLoadedEvent so the sort and filter controls still reflect the request. An empty
        // later page leaves the earlier data in place.
        if (products.isNullOrEmpty()) {
            isLoadMoreProducts = false
            hideFooterProgressBar()
            if (startIndex == 0) {
                showEmptyMsgAndHideProductList()
                this.productsDataContainer = data
                RxEventBus.getInstance().post(FilterLoadedEvent(getClonedRefinementData, listId))
                // "No Results" is logged only for a search that has no filter selected.
                if (isSearchResult() && !hasAnyFilterSelected(data)) {
                    searchQuery?.also {
                        analyticsHub.logEvent(
                            "Search",
                            "No Results",
                            it,
                            0L
                        )
                    }
                }
            }
            return
        }
        // Each page replaces the stored container, so total, facets and sort options are taken
        // from the latest page.
        productsDataContainer = data

        if (startIndex == 0) {
            productListAdapter.setProducts(products)
            showTopToolbar()

            RxEventBus.getInstance().post(FilterLoadedEvent(getClonedRefinementData, listId))
        } else {
            productListAdapter.addProducts(products)
        }
        showScreenContent()

        // Example: total 45 with a page size of 20. startIndex goes 20, 40, 60, and 60 >= 45 ends
        // paging. A null total counts as 0, so paging stops after the first page.
        startIndex += plpPageSize
        //check if any new page is needed to be loaded
        if (startIndex >= (productsDataContainer?.total ?: 0)) {
            isLoadMoreProducts = false
            hideFooterProgressBar()
        }
    }

    private fun trackClickFilterEventAdobe(facetModel: FacetModel) {
        val rangeValueModel = facetModel.rangeValueModel;
        val values = facetModel.values;
        var filterValues = ""
        var shouldTrack = false
        // For a list facet, the selected values are joined for the label. The click is tracked
        // only if some selected value is not "id_any", compared without regard to case.
        if (rangeValueModel == null) {
            filterValues = (values?.filter { it -> it.isSelected })
                ?.joinToString(transform = FacetValueName) ?: ""
            shouldTrack =
                values?.any {
                    !"id_any".equals(it.id, ignoreCase = true) && it.isSelected
                } == true
        } else {
            // For a range facet, selMin 10 and selMax 50 give "$10 - $50". The click is tracked
            // only when the selection differs from the full min and max.
            filterValues = "$" + rangeValueModel.selMin + " - $" + rangeValueModel.selMax
            shouldTrack =
                (rangeValueModel.selMin != rangeValueModel.min)
                        || (rangeValueModel.selMax != rangeValueModel.max)
        }
        if (shouldTrack) {
            // Facet name and values are lowercased with Locale.ROOT so the output does not depend
            // on the device language.
            analytics.adobeTracker().trackEvent(
                eventName = "commerce.filterClick",
                mapOf(
                    "_thewarehouse" to mapOf(
                        "filterClick" to mapOf(
                            "filterType" to "by ${facetModel.name?.lowercase(Locale.ROOT)}",
                            "filterValue" to filterValues.lowercase(Locale.ROOT),
                            "pageTitle" to analyticsName,
                            "value" to 1
                        )
                    )
                ),
                null
            )
        }
    }

    private fun handleGroupBySearchEvents(
        isGroupByEnabled: Boolean,
        productsData: ProductsDataContainer?,
    ) {
        // Nothing is sent when the config turns this tracking off. An empty or missing searchId
        // gives a manual beacon, and any other searchId an auto beacon.
        if (!isGroupByEnabled)
            return
        if (productsData?.searchId.isNullOrEmpty())
            trackGroupByManualSearchEvent(productsData)
        else
            trackGroupByAutoSearchEvent(productsData)
    }

    private fun trackGroupByManualSearchEvent(productsData: ProductsDataContainer?) {
        // Built from the page just received. startIndex still holds this page's offset, because
        // addProductListData calls this before advancing it.
        val groupByRecordList = productsData?.products?.let {
            it.toGbTrackerRecordsList()
        }
        val selectedNavigationList = filterFacetsUrlQueries?.let {
            it.toGbTrackerFiltersList()
        }
        val gbTrackerSearch = Search()
        // Category lists send an empty query.
        gbTrackerSearch.query = searchQuery ?: kotlin.run { "" }
        gbTrackerSearch.totalRecordCount = productsData?.total ?: 0
        gbTrackerSearch.pageInfo =
            toGbTrackerPageInfo(startIndex, (productsData?.products?.size ?: 0))
        gbTrackerSearch.records = groupByRecordList?.let { it.toGbTrackerSearchRecords() }
        gbTrackerSearch.selectedNavigation =
            selectedNavigationList?.let { it.toGbTrackerSelectedNavigation() }

        val manualSearchEvent = ManualSearchEvent()
        manualSearchEvent.search = gbTrackerSearch

        val gbTrackerMetadata = getGroupByMetaData("5.0.1")

        val gbTrackerManualSearchBeacon = ManualSearchBeacon()
        gbTrackerManualSearchBeacon.event = manualSearchEvent
        gbTrackerManualSearchBeacon.metadata = gbTrackerMetadata.toGbTrackerMetadata()
        // Experiment id and variant come from the config and may be null.
        gbTrackerManualSearchBeacon.experiments = listOf(
            Experiments(
                configManager.getGroupByExperiment()?.experimentId,
                configManager.getGroupByExperiment()?.experimentVariant
            )
        )
        analytics.gbTracker().manualSearchEvent(gbTrackerManualSearchBeacon)
    }

    private fun trackGroupByAutoSearchEvent(productsData: ProductsDataContainer?) {
        // The auto beacon is sent only when searchId parses as a UUID.
        if (productsData == null || !isValidUUID(productsData.searchId))
            return
        val gbTrackerMetadata = getGroupByMetaData("5.0.1")
        val autoSearchEvent = productsData.toGbTrackerAutoSearchEvent(groupByOrigin)

        val gbTrackerAutoSearchBeacon = AutoSearchBeacon()
        gbTrackerAutoSearchBeacon.event = autoSearchEvent
        gbTrackerAutoSearchBeacon.metadata = gbTrackerMetadata.toGbTrackerMetadata()
        gbTrackerAutoSearchBeacon.experiments = listOf(
            Experiments(
                configManager.getGroupByExperiment()?.experimentId,
                configManager.getGroupByExperiment()?.experimentVariant
            )
        )
        analytics.gbTracker().autoSearchEvent(gbTrackerAutoSearchBeacon)
    }

    private fun hasAnyFilterSelected(data: ProductsDataContainer?): Boolean {
        // A null container counts as no filter selected.
        return data?.isAnyRefinementDataSelected() ?: false
    }

    private fun hideTopToolbar() {
        // The flag stops repeated animations while scrolling. The toolbar slides by
        // TOP_BAR_TRANSLATION.
        if (!isTopToolbarVisible) return
        isTopToolbarVisible = false
        mTopToolbar
            .animate()
            ?.translationY(TOP_BAR_TRANSLATION)
            ?.setInterpolator(AccelerateInterpolator())
    }

    private fun showTopToolbar() {
        // The flag starts false, so the first call always animates the toolbar back to zero
        // offset.
        if(isTopToolbarVisible) return
        isTopToolbarVisible = true
        mTopToolbar
            .animate()
            ?.translationY(0f)
            ?.setInterpolator(DecelerateInterpolator())
    }

    private fun showMTEFilterInToolbar(mteViewState: MTEViewState) {
        // The listener is removed while the initial state is applied. Otherwise setting isChecked
        // would fire the toggle, log it and reload the list.
        mteFilterSwitch?.let {
            it.setOnCheckedChangeListener(null)
            it.isChecked = mteViewState.switchInitialState
            it.setOnCheckedChangeListener { _, isChecked ->
                productListViewModel.mteFilterCheckChanged(isChecked)
                getCategoryIdOrSearchQuery()?.let { id ->
                    analyticsHub.logEvent(
                        category = "PLP Toggle",
                        action = "MTE Filter ${if (isChecked) "ON" else "OFF"}",
                        label = id,
                    )
                }

                // A toggle reloads from the first page with the view model's new filter state.
                refreshProductList()
            }
        }

        mteViewState.iconUrl?.let { mteFilterIcon?.loadImageFromUrl(it) }
        mteFilterLabel?.text = mteViewState.label
        mteFilterBar?.show()
        // Padding and scroll threshold grow with the extra bar: 96 dp and 40 here, against 48 dp
        // and 20 in hideMTEFilterInToolbar. The threshold is a companion field shared by all
        // instances.
        mProductsRecyclerView.setPadding(0, DeviceUtils.dpToPx(96f).toInt(), 0, 0)
        SCROLL_THRESHOLD_CURRENT = 40
    }

    private fun hideMTEFilterInToolbar() {
        mteFilterBar?.hide()
        mProductsRecyclerView.setPadding(0, DeviceUtils.dpToPx(48f).toInt(), 0, 0)
        SCROLL_THRESHOLD_CURRENT = 20
    }

    override val rootContainerId: Int
        get() = R.id.container

    /**
     * Used by the base class when showEmptyScreen runs after an empty first page.
     */
    override fun getEmptyScreenHeading(): Int =
        R.string.no_products_found

    override fun getEmptyScreenMessage(): Int =
        R.string.try_different_search

    override fun getEmptyScreenImageResource(): Int =
        R.drawable.sad_apple

    /**
     * The base menu is built first, then the product list and common menus are added to it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.product_list, menu)
        menuInflater.inflate(R.menu.common_menu, menu)
        return true
    }

    private fun unsubscribeToEventBus() {
        try {
            // Errors during dispose are logged, not thrown.
            this.rxEventBusSubscription?.dispose()
        } catch (error: Exception) {
            Timber.e(error);
        }
    }

    /** Subscribe to any events from the rx event bus.  */
    private fun subscribeToEventBus() {
        // Handles only three event types and ignores all others. A login reloads the list from the
        // first page.
        rxEventBusSubscription = RxEventBus.getInstance().eventBus
            .subscribe { e ->
                if (e is FilterChangeEvent) {
                    filterChanged(e)
                }
                if (e is FilterLoadedEvent) {
                    filterLoaded(e)
                }
                if (e is LoggedInEvent) {
                    refreshProductList()
                }
            }
    }

    /**
     * Resets paging so that a login or an MTE toggle starts again at the first page.
     */
    private fun refreshProductList() {
        startIndex = 0
        isLoadMoreProducts = true
        isProductListLoading = false
        fetchProductList()
    }

    private fun filterLoaded(filterLoadedEvent: FilterLoadedEvent) {
        val refinementData = filterLoadedEvent.refinementData
        val sortOptions = refinementData.sortOptions ?: emptyList()
        // The first sort option marked selected drives the label. With none selected, the default
        // label is shown.
        val selectedSortOption = sortOptions.firstOrNull() { it.isSelected() == true }
        fillInSortLabel(selectedSortOption)
        fillInFilterLabel(refinementData)
    }

    private fun fillInSortLabel(selectedSortOption: SortOption?) {
        // A chosen sort shows its name in red, while the default label is grey.
        val selectedLabel = if (selectedSortOption == null)
            sortButtonDefaultLabel
        else
            selectedSortOption.name
        mSortButtonLabel?.text = selectedLabel
        if (selectedSortOption == null) {
            mSortButtonLabel?.setTextColor(colorLickGreyDark)
            mSortButtonIcon?.setColorFilter(colorLickGreyDark, PorterDuff.Mode.SRC_IN)
        } else {
            mSortButtonLabel?.setTextColor(colorLickRed)
            mSortButtonIcon?.setColorFilter(colorLickRed, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun fillInFilterLabel(refinementData: SearchRefinementDataContainer?) {
        // Red when any filter is selected, grey otherwise.
        if (refinementData?.isAnyFilterSelected() == true) {
            mFilterButtonLabel?.setTextColor(colorLickRed)
            mFilterButtonIcon?.setColorFilter(colorLickRed, PorterDuff.Mode.SRC_IN)
        } else {
            mFilterButtonLabel?.setTextColor(colorLickGreyDark)
            mFilterButtonIcon?.setColorFilter(colorLickGreyDark, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun filterChanged(filterChangeEvent: FilterChangeEvent) {
        // Only filter changes carrying this screen's listId are applied.
        if (filterChangeEvent.listId == this.listId)
            onFilterApplied(filterChangeEvent.refinementData)
    }

    override fun finish() {
        super.finish()
        // Plays the exit animation after finishing.
        overridePendingTransition(0, R.anim.activity_exit_to_right)
    }

    fun onFilterApplied(refinementData: SearchRefinementDataContainer?) {
        // Ignored before any data has loaded or when no data is passed. The applied facets are
        // copied onto the loaded container, and the reload then builds the first-page URL from it.
        if (this.productsDataContainer != null && refinementData != null) {
            fillInFilterLabel(refinementData)
            productsDataContainer?.facets = refinementData.facets?.toMutableList()
            reloadProductList()
        }
    }

    private fun reloadProductList() {
        startIndex = 0
        isLoadMoreProducts = true
        isProductListLoading = false
        fetchProductList()
    }

    override fun onSortOptionSelected(sortOption: SortOption) {
        // Does nothing until sort options are loaded.
        productsDataContainer?.sortOptions ?: return
        val existingSortOption = productsDataContainer?.sortOptions ?: emptyList()
        fillInSortLabel(sortOption)
        // Marks exactly the options equal to the chosen one as selected and clears all others. It
        // logs and tracks only an option that has a name.
        existingSortOption.forEach {
            val isEqual = it == sortOption
            it.setSelected(isEqual)
            val name = it.name

            if (isEqual && !name.isNullOrEmpty()) {
                getCategoryIdOrSearchQuery()?.let { id ->
                    analyticsHub.logEvent(
                        category = "PLP Sort By",
                        action = id,
                        label = name,
                    )
                }
                trackClickFilterSortEventAdobe(sortOption)
            }
        }
        // Reloads from the first page with the new sort, then dismisses the dialog.
        reloadProductList()
        closeAndDoNothing()
    }

    override fun closeAndDoNothing() {
        try {
            easyDialog?.dismiss()
        } catch (e: Exception) {
            Timber.e(e, "Error while closing Dialog")
        }
    }

    private fun getCategoryIdOrSearchQuery(): String? {
        // A search is reported by its lowercased query, and a category by its id.
        return if (!searchQuery.isNullOrEmpty()) searchQuery?.lowercase(Locale.getDefault()) else categoryId
    }

    override fun openProductDetails(
        productDetailParams: ProductDetailParams,
        isFromSearchBrowse: Boolean
    ) {
        val itemGist = productDetailParams.itemGist ?: return
        // Once a product is opened, later back presses are not logged as bounces.
        productListViewModel.productWasSelected = true;

        getCategoryIdOrSearchQuery()?.let { id ->
            val index = productListAdapter.getIndexOfProduct(itemGist)
            // Scroll depth is logged only when the product is found in the adapter.
            if (index > -1) {
                trackProductListingScrollDepth(index)
            }
            analyticsHub.logEvent(
                category = "PLP Viewed Product",
                action = id,
                label = itemGist.productId,
            )
        }
        super.openProductDetails(productDetailParams, isFromSearchBrowse)
    }

    override fun onBackPressed() {
        trackProductListingBounced();
        super.onBackPressed()
    }

    private fun trackProductListingBounced() {
        // A bounce is logged only if no product was opened. It also needs a loaded total and a
        // query or category id.
        if (productListViewModel.productWasSelected) return;
        trackProductListingScrollDepth();
        productsDataContainer?.total?.also { total ->
            getCategoryIdOrSearchQuery()?.also { id ->
                analyticsHub.logEvent(
                    category = "PLP Bounced",
                    action = id,
                    label = "$total total results"
                )
            }
        }
    }

    private fun trackProductListingScrollDepth(selectedProductIndex: Int? = null) {
        val total = productsDataContainer?.total ?: 0
        val id = getCategoryIdOrSearchQuery()
        // Skipped when the total is 0 or the id is empty. Labels look like "None 11 of 45" when
        // leaving, or "Product 3 of 45" when a product is chosen.
        if (total != 0 && !id.isNullOrEmpty()) {
            val name = if (selectedProductIndex == null) {
                val lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition()
                if (lastVisibleItem != RecyclerView.NO_POSITION)
                    "None $lastVisibleItem of $total"
                else
                    "None of $total"
            } else {
                "Product $selectedProductIndex of $total"
            }
            analyticsHub.logEvent(
                category = "PLP Scroll Depth",
                action = id,
                label = name,
            )
        }
    }

    private fun trackFiltersApplied(appliedFilterFacetsMap: Map<String, List<String>>) {
        // Logs one event per selected value of each facet.
        appliedFilterFacetsMap.forEach { appliedFilter ->
            appliedFilter.value.forEach { filterValue ->
                analyticsHub.logEvent(
                    category = "PLP Filter Values",
                    action = appliedFilter.key,
                    label = filterValue
                )
            }
        }

        // Then logs one event listing the facet keys, sorted and comma-joined, so keys "size" and
        // "brand" are reported in the order brand, size.
        getCategoryIdOrSearchQuery()?.to(
            appliedFilterFacetsMap.keys
                .toList()
                .sorted()
                .joinToString(
                    separator = ",",
                    transform = ActiveFacetName
                )
        )?.also { (id, filteredFacetsTitle) ->
            analyticsHub.logEvent(
                category = "PLP Filtered",
                action = id,
                label = filteredFacetsTitle
            )
        }
    }

    private fun trackClickFilterSortEventAdobe(sortOption: SortOption) {
        analytics.adobeTracker().trackEvent(
            eventName = "commerce.filterClick",
            mapOf(
                "_thewarehouse" to mapOf(
                    "filterClick" to mapOf(
                        "filterType" to "sort",
                        "filterValue" to sortOption.id?.lowercase(Locale.ROOT).toString(),
                        "pageTitle" to analyticsName,
                        "value" to 1
                    )
                )
            ),
            null
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Leaving through the search action also counts as a bounce.
        if (item.itemId == R.id.action_search) {
            trackProductListingBounced()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Shared by every instance. onCreate overwrites the translation, and the MTE bar methods
         * overwrite the threshold.
         */
        private var TOP_BAR_TRANSLATION = -200f
        private var SCROLL_THRESHOLD_CURRENT = 20;

        /**
         * Redirect entry point. The category comes from the redirect in onCreate, and the origin
         * is marked as navigation.
         */
        fun startingIntentWith(redirect: Redirect, context: Context, showTitle: Boolean): Intent {
            val intent = Intent(context, ProductListActivity::class.java)
            intent.putExtra("EXTRA_REDIRECT", redirect)
            intent.putExtra("SHOW_TITLE", showTitle)
            intent.putExtra("origin", "navigation")
            return intent
        }

        fun startingIntentWith(
            category: Category?,
            context: Context,
            showTitle: Boolean = true,
            showMTEFilter: Boolean = false,
            isFromSuggestion: Boolean = false
        ): Intent {
            val intent = Intent(context, ProductListActivity::class.java)
            intent.putExtra("CATEGORY_ID", category?.categoryId)
            intent.putExtra("CATEGORY", category)
            // LIST_TITLE is set only when the category has a name, so otherwise the title is
            // fetched by category id.
            category?.name?.let { intent.putExtra("LIST_TITLE", it) }
            intent.putExtra("SHOW_TITLE", showTitle)
            intent.putExtra("SHOW_MTE_FILTER", showMTEFilter)
            // The origin tells the auto search beacon whether the list came from a suggestion or
            // from navigation.
            if (isFromSuggestion) {
                intent.putExtra("origin", "suggestion")
            } else {
                intent.putExtra("origin", "navigation")
            }
            return intent
        }

        fun startingIntentWith(
            categoryId: String?,
            context: Context,
            listTitle: String?,
            showTitle: Boolean
        ): Intent {
            val intent = Intent(context, ProductListActivity::class.java)
            intent.putExtra("CATEGORY_ID", categoryId)
            // Without a list title, onCreate falls back to fetching the category name.
            if (listTitle != null) {
                intent.putExtra("LIST_TITLE", listTitle)
            }
            intent.putExtra("SHOW_TITLE", showTitle)
            intent.putExtra("origin", "navigation")
            return intent
        }

        fun startingIntentWith(searchQuery: String, context: Context): Intent {
            val intent = Intent(context, ProductListActivity::class.java)
            intent.putExtra("SEARCH_QUERY", searchQuery)
            // Search launches always start in MTE mode, so the list loads only after the MTE event
            // arrives.
            intent.putExtra("SHOW_MTE_FILTER", true)
            intent.putExtra("origin", "search")
            return intent
        }
    }
}
