/*
 * Drives a banded content page in a fixed sequence. onViewCreated builds the grid and adapter,
 * subscribes to three HomeViewModel streams, then requests the page named by pageId. When the page
 * arrives, showHomePage records it, puts a search-bar section ahead of the band sections and
 * starts the browse-history fetch, whose result reaches the adapter's browse widget. WeldeVex
 * tiles are fetched per band only once a page is stored, and each reply goes into the adapter by
 * its group order. The adapter reference lives only between onViewCreated and onDestroyView, so
 * adapter updates outside that window are skipped.
 */
package nz.co.valvavio.mynlapp.screens.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductSet
import com.drateza.middleware.models.response.bands.BandPageResponse
import com.drateza.middleware.models.response.bands.BandWeldeVexTile
import com.drateza.middleware.models.response.bands.Tile

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.screens.home.adapters.HomePageAdapter
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection
import nz.co.valvavio.mynlapp.screens.home.viewmodel.HomeViewModel
import nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.utils.InitiateScannerHelper
import nz.co.valvavio.mynlapp.utils.SearchHelper

/**
 * A content page made of bands (the home tab, and master-content pages): it loads the page named
 * by the PAGE_ID argument through HomeViewModel and shows its sections in a two-column grid. Item
 * actions go to the host AbstractBaseActivity.
 */
abstract class BaseHomePageFragment : AbstractBaseComposableFragment(), IHomePageActions {

    /**
     * Scoped to the fragment, so the same view model outlives view re-creation; the Hilt
     * subclasses supply its factory through getDefaultViewModelProviderFactory.
     */
    protected val homeViewModel: HomeViewModel by viewModels()

    /**
     * The category the page's events are logged under.
     */
    abstract val gaCategory: String?

    protected val pageId: String?
        get() = arguments?.getString(KEY_PAGE_ID)

    /**
     * The last page loaded; null until the first load has finished.
     */
    protected var homePageData: BandPageResponse? = null
        private set

    /**
     * Held only while the view exists; every use is a safe call, so updates that arrive with no
     * view are dropped.
     */
    private var homePageAdapter: HomePageAdapter? = null

    /**
     * Null when detached or when the host is another activity type, and each action that goes
     * through it then does nothing.
     */
    private val baseActivity: AbstractBaseActivity?
        get() = activity as? AbstractBaseActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_base_home_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = HomePageAdapter(this, configManager.isRatingAndReviewEnabled())
        homePageAdapter = adapter
        val layoutManager = GridLayoutManager(context, 2)
        // Each row has two columns, and the adapter decides per position how many a cell takes: a
        // span of 2 fills the row, and two cells of span 1 share it.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = adapter.getSpanSize(position)
        }
        view.findViewById<RecyclerView>(R.id.rv_home_page).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        // Observers are bound to the view lifecycle, so they go away with the view; values that
        // are not a BandPageResponse are ignored.
        homeViewModel.homePageLiveData.observe(viewLifecycleOwner) { content ->
            (content as? BandPageResponse)?.let { showHomePage(it) }
        }
        homeViewModel.browseHistoryProductsLiveData.observe(viewLifecycleOwner) { products ->
            adapter.setProductsForBrowseWidget(products)
        }
        // A container without tiles is skipped; a missing group order falls back to 0.
        homeViewModel.mWeldeVexTiles.observe(viewLifecycleOwner) { container ->
            container.tiles?.let { tiles -> adapter.setDyTiles(container.dyTileGroupOrder ?: 0, tiles) }
        }

        // Without a PAGE_ID argument nothing is requested and the grid stays empty.
        pageId?.let { homeViewModel.fetchHomePage(it) }
    }

    override fun onDestroyView() {
        // Cleared before the view goes, so the fragment stops holding an adapter built for that
        // view.
        homePageAdapter = null
        super.onDestroyView()
    }

    private fun showHomePage(page: BandPageResponse) {
        homePageData = page
        val sections = ArrayList<HomeSection>()
        // The search bar always sits at position 0, before the page's bands.
        sections.add(HomeSection(isSearchBar = true))
        sections.addAll(HomeSection.fromHomePageBands(page.bands))
        homePageAdapter?.setSections(sections)
        // Browse history is requested again after every page load.
        fetchBrowseHistoryWidget()
    }

    fun onWishListChanged() {
        homePageAdapter?.wishListChanged()
    }

    fun fetchBrowseHistoryWidget() {
        homeViewModel.fetchBrowsingHistoryWidget()
    }

    /**
     * Asks WeldeVex for the tiles of every WeldeVex band of the loaded page.
     */
    fun fetchWeldeVexHomePageContent() {
        // The index counts WeldeVex bands only: with bands A, W1, B, W2, W1 gets 0 and W2 gets 1.
        // Before the first page has loaded this does nothing.
        homePageData?.bands?.filterIsInstance<BandWeldeVexTile>()?.forEachIndexed { index, band ->
            homeViewModel.fetchWeldeVexTiles(band.recommendationIds, band, index)
        }
    }

    override fun onClickSearchBar() {
        SearchHelper.goToSearchPage(activity, mAnalytics, null)
    }

    override fun onClickCamera() {
        val activity = baseActivity ?: return
        // The scanner needs the host's userManager, which only an AbstractBaseActivity host
        // offers, so other hosts skip it.
        InitiateScannerHelper.initiateScanner(activity, activity.userManager, configManager)
    }

    override fun onClickBrowseHistory() {
        val context = context ?: return
        startActivity(Intent(context, BrowseHistoryActivity::class.java))
    }

    override fun showProductListForCategory(category: String) {
        val context = context ?: return
        startActivity(ProductListActivity.startingIntentWith(category, context, null, true))
    }

    override fun onTileClicked(tile: Tile) {
        val activity = activity ?: return
        appNavigator.onTileSelect(activity, tile)
    }

    override fun conditionToggle(tile: Tile, bandPosition: Int, tilePosition: Int) {
        homePageAdapter?.toggleConditionApply(tile.content, bandPosition)
    }

    override fun addToWishlist(gist: ItemGist, reportingName: String) {
        baseActivity?.addToWishlist(gist, reportingName)
    }

    override fun removeFromWishlist(gist: ItemGist, reportingName: String) {
        baseActivity?.removeFromWishlist(gist, reportingName)
    }

    override fun openProductDetails(params: ProductDetailParams, isFlybuysEvent: Boolean) {
        baseActivity?.openProductDetails(params, isFlybuysEvent)
    }

    override fun openProductSet(productSet: ProductSet, startIndex: Int?, analyticsListName: AnalyticsListName) {
        baseActivity?.openProductSet(productSet, startIndex, analyticsListName)
    }

    /**
     * appSession is lateinit, so this throws if called before injection.
     */
    override fun isLoggedIn(): Boolean = appSession.isLoggedIn

    override fun showLoginPrompt(gist: ItemGist?) {
        baseActivity?.showLoginPrompt(gist)
    }

    override fun openUrl(url: String) {
        baseActivity?.openUrl(url)
    }

    companion object {
        /**
         * Argument key read by pageId; callers put the page id under it.
         */
        const val KEY_PAGE_ID = "PAGE_ID"
    }
}
