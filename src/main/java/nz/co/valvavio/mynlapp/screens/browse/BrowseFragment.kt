/*
 * Shows a browse screen made of a two-column grid of featured category bands above a vertical list
 * of top-level categories, both fed by BrowseViewModel LiveData. onViewCreated finds the views and
 * builds the adapters and layout managers, and onActivityCreated then subscribes to the view
 * model, so observers only start once both adapters exist. Each onResume logs screen analytics and
 * calls fetchIfEmpty, and the network state switches between loading, content and error and drives
 * the swipe-refresh spinner. Clicks from the adapters come back through the IBrowseActions and
 * IHomePageActions callbacks, which navigate through appNavigator and log analytics events.
 */
package nz.co.valvavio.mynlapp.screens.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductSet
import com.drateza.middleware.models.response.bands.BandPageResponse
import com.drateza.middleware.models.response.bands.Tile
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.containers.CategoriesDataContainer
import com.synovo.common.extensions.lower
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Locale
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.screens.browse.adapter.BrowseAdapter
import nz.co.valvavio.mynlapp.screens.browse.adapter.CategoryParent
import nz.co.valvavio.mynlapp.screens.browse.adapter.FeaturedCategoryAdapter
import nz.co.valvavio.mynlapp.screens.home.adapters.HomePageAdapter
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.utils.HomePageFragmentAndBrowseFragmentSearchBarDisplayHelper
import nz.co.valvavio.mynlapp.utils.Utils
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions
import nz.co.valvavio.mynlapp.IHomeScreenTab

@AndroidEntryPoint
class BrowseFragment : Hilt_BrowseFragment(), IHomePageActions, IHomeScreenTab, IBrowseActions {

    private val viewModel: BrowseViewModel by viewModels()

    private lateinit var mDummyFocus: View
    /**
     * The NestedScrollView that wraps both lists; reset() scrolls it back to the top.
     */
    private lateinit var mScrollView: NestedScrollView

    private lateinit var mRecyclerViewFeaturedCategory: RecyclerView
    private lateinit var homePageAdapter: HomePageAdapter

    private lateinit var mRecyclerViewCategoryTree: RecyclerView
    private lateinit var browseAdapter: BrowseAdapter

    /**
     * Same id that wireControls looks up for mScrollView.
     */
    override val rootContainerId: Int = R.id.main_container
    /**
     * Set as the screen name in onResume and passed as the origin to the host activity's wishlist
     * calls.
     */
    override val analyticsName: String get() = "Browse categories"
    private val analyticsScreenName: String = "browse categories"
    /**
     * Sent with the lowercased analyticsScreenName in the Firebase screen event.
     */
    private val pageType: String = "homepage"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_browse, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the adapter setup below, since the lateinit RecyclerViews are assigned
        // there and reading them earlier throws UninitializedPropertyAccessException.
        wireControls(view)

        browseAdapter = BrowseAdapter(browseActions = this)
        // Declared as HomePageAdapter but holds a FeaturedCategoryAdapter; the span lookup and the
        // LOADING check both read this instance.
        homePageAdapter = FeaturedCategoryAdapter(iHomePageActions = this)

        mRecyclerViewCategoryTree.layoutManager =
            LinearLayoutManager(mRecyclerViewCategoryTree.context)
        mRecyclerViewCategoryTree.adapter = browseAdapter

        mRecyclerViewFeaturedCategory.adapter = homePageAdapter
        val manager = GridLayoutManager(activity, 2)
        // Each item's width comes from the adapter: a span size of 2 fills a whole row of this
        // two-column grid, and 1 takes half.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return homePageAdapter.getSpanSize(position)
            }
        }
        mRecyclerViewFeaturedCategory.layoutManager = manager

        // Retry from the error view uses the same fetch call as onResume.
        mErrorResolveButton?.setOnClickListener {
            viewModel.fetchIfEmpty()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, and
        // a recreated view subscribes again.
        subscribeUI(viewModel)
    }

    override fun onResume() {
        super.onResume()
        logScreenAnalytics()
        // Runs on every resume, including returns from screens opened by the click handlers below.
        viewModel.fetchIfEmpty()
    }

    private fun verifyFeaturedCategory(
        homePageData: BandPageResponse?
    ): Boolean {
        // Yields true only for a non-null, non-empty band list in which at least one band survives
        // the filter; an empty list gives false, and so do three bands that are all filtered out.
        val bands = homePageData?.bands
        return when {
            bands.isNullOrEmpty() -> false
            else -> Utils.filterInvalidBandsFromHomePageData(bands).isNotEmpty()
        }
    }

    private fun subscribeUI(viewModel: BrowseViewModel) {

        // Null emissions are ignored; each non-null container replaces all items in the category
        // tree.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) { categoriesDataContainer ->
            categoriesDataContainer?.let {
                initCategoriesUI(categoriesDataContainer)
            }
        }

        viewModel.featuredLiveData.observe(viewLifecycleOwner) { featuredHomePageData ->
            featuredHomePageData?.let { initFeaturedUI(it) }
        }

        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state?.status) {
                // The full-screen loader appears only while the featured grid has no items, so a
                // reload with content already shown keeps it on screen.
                Status.LOADING -> if (homePageAdapter.isEmpty()) {
                    showScreenLoading()
                }
                Status.SUCCESS -> {
                    // SUCCESS and FAILED both stop the swipe spinner, and a null status falls
                    // through to the empty branch.
                    mSwipeContainer?.isRefreshing = false
                    showScreenContent()
                }
                Status.FAILED -> {
                    mSwipeContainer?.isRefreshing = false
                    showFullScreenError(state.throwable)
                }
                Status.REFRESHING -> {
                    mSwipeContainer?.isRefreshing = true
                }
                else -> {
                }
            }
        }
    }

    private fun initFeaturedUI(
        homePageData: BandPageResponse,
    ) {
        // A null band list returns early and leaves the grid's visibility as it was, while a
        // non-null list that fails verification hides it.
        homePageData.bands ?: return

        if (verifyFeaturedCategory(homePageData)) {
            renderFeaturedCategory(homePageData)
        } else {
            mRecyclerViewFeaturedCategory.visibility = View.GONE
        }
    }

    private fun renderFeaturedCategory(
        homePageData: BandPageResponse
    ) {
        val sections = ArrayList<HomeSection>()

        // Builds sections from the full band list, not the filtered list that
        // verifyFeaturedCategory checked.
        sections.addAll(
            HomeSection.fromHomePageBands(
                bands = homePageData.bands,
            )
        )

        homePageAdapter.setSections(sections)
    }

    private fun initCategoriesUI(categoriesDataContainer: CategoriesDataContainer) {
        val categoryParents = ArrayList<CategoryParent>()
        // A null category list becomes empty, which clears the tree.
        val categories = categoriesDataContainer.categories ?: emptyList()
        for (category in categories) {
            categoryParents.add(CategoryParent(category))
        }

        browseAdapter.setItems(categoryParents)
    }


    private fun wireControls(view: View) {
        mScrollView = view.findViewById(R.id.main_container)
        mDummyFocus = view.findViewById(R.id.dummy_focus)

        // Featured category
        mRecyclerViewFeaturedCategory = view.findViewById(R.id.rv_featured_category)
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView and does
        // not scroll on its own.
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewFeaturedCategory, false)

        // Browse Category Tree
        mRecyclerViewCategoryTree = view.findViewById(R.id.rv_category_tree)
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewCategoryTree, false)
    }

    override fun showSubCategories(category: Category) {
        // A null context means the fragment is detached, so nothing is opened or logged.
        val context = context ?: return
        appNavigator.showSubCategories(context, category)
        // A null category name is logged as an empty string.
        mAnalytics?.logEvent("Browse", "Select Category", category.name ?: "")
    }

    override fun showProducts(category: Category) {
        val context = context ?: return
        appNavigator.showCategoryProducts(context, category, true)
        mAnalytics?.logEvent("Browse", "Select Category", category.name ?: "")
    }

    override fun onClickSearchBar() {

    }

    override fun onClickBrowseHistory() {

    }

    override fun onClickCamera() {

    }

    override fun openUrl(url: String) {
    }

    override fun openProductDetails(productDetailParams: ProductDetailParams, isFromSearchBrowse: Boolean) {
    }

    override fun openProductSet(productSet: ProductSet, position: Int?, analyticsListName: AnalyticsListName) {
    }

    override fun onTileClicked(tile: Tile) {
        // The label is read before navigating; tracking happens only when it is non-null, and
        // navigation only when the host is an AppCompatActivity.
        val analyticsActionLabel = tile.getAnalyticsActionLabel()
        (activity as? AppCompatActivity)?.let {
            appNavigator.onTileSelect(it, tile)
        }
        analyticsActionLabel?.let { trackCategoryClick(it) }
    }

    private fun trackCategoryClick(category: String) {
        // Google Analytics gets the label in its given case, while Firebase gets it lowercased
        // with the default locale.
        analytics.googleTracker().trackGAEvent(
            "Browse",
            "Featured Category Click",
            category,
        )
        analytics.firebaseTracker().trackEvent(
            "click_category",
            Bundle().apply {
                putString("eventLabel", category.lowercase(Locale.getDefault()))
                putString("eventCategory", "navigation")
            },
        )
    }

    override fun conditionToggle(tile: Tile, bandPosition: Int, tilePosition: Int) {

    }

    override fun onCategoryExpanded(category: Category) {
        // Logs the category id, whereas the select handlers above log the name.
        mAnalytics?.logEvent("Browse", "Tree Category Click", category.categoryId ?: "")
    }

    override fun addToWishlist(itemGist: ItemGist, origin: String) {
        (activity as? AbstractBaseActivity)?.addToWishlist(itemGist, analyticsName)
    }

    override fun removeFromWishlist(itemGist: ItemGist, origin: String) {
        (activity as? AbstractBaseActivity)?.removeFromWishlist(itemGist, analyticsName)
    }

    /**
     * Returns false when the fragment is detached or the host is not an AbstractBaseActivity.
     */
    override fun isLoggedIn(): Boolean =
        (activity as? AbstractBaseActivity)?.isLoggedIn() ?: false

    override fun showLoginPrompt(productToBeAddedIntoWishlist: ItemGist?) {
        (activity as? AbstractBaseActivity)?.showLoginPrompt(null)
    }

    override fun reset() {
        // fling(0) sets a zero fling velocity before the smooth scroll to the top.
        mScrollView.fling(0)
        mScrollView.smoothScrollTo(0, 0)
    }

    override fun showProductListForCategory(categoryId: String) {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        activity?.let {
            // Shows or hides the host activity's search bar to match this tab's visibility;
            // skipped when the fragment is detached.
            HomePageFragmentAndBrowseFragmentSearchBarDisplayHelper.displaySearchBarWhenFragmentVisibleToUser(it, isVisibleToUser)
        }
    }

    private fun logScreenAnalytics() {
        // The screen is logged twice: under analyticsName through mAnalytics, and under the
        // lowercased analyticsScreenName through Firebase.
        mAnalytics?.setScreenName(analyticsName)
        analytics.firebaseTracker().trackFirebaseScreen(
            analyticsScreenName.lower(),
            this,
            Bundle().apply { putString("pageType", pageType) },
        )
    }

    companion object {

        /**
         * Takes no arguments, so every instance starts empty and loads its data through the view
         * model.
         */
        fun newInstance(): BrowseFragment {
            return BrowseFragment()
        }
    }
}
