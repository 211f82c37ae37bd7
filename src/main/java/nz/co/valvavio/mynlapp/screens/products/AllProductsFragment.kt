/*
 * Shows one category's products as a paged list from which the user picks items to compare. The
 * category id comes from saved state or the fragment arguments. With an id, the fragment sets up
 * the list, observes the activity-scoped view model and requests the first page. Without one, it
 * shows the full-screen error. Each request builds a URL from LIMIT and mStartIndex. Results and
 * network-state LiveData then update paging state, loading indicators and the adapter. Tray
 * changes from the host activity arrive through the listener callbacks, and checkbox clicks are
 * passed back to that activity.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.drateza.middleware.networking.ApiUrlBuilder
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.products.viewmodel.SelectProductsToBeComparedViewModel

@AndroidEntryPoint
class AllProductsFragment : Hilt_AllProductsFragment(), ICompareProductListener {
    private var mRecyclerViewAdapter: AllProductsAdapter? = null
    private var mRvAllProducts: RecyclerView? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Cleared once a page comes back empty or mStartIndex reaches the reported total; after that,
     * scrolling requests nothing more.
     */
    private var mIsLoadMoreProducts = true
    /**
     * Set on LOADING and cleared on FAILED or SUCCESS, so the scroll listener doesn't start a
     * second request while one is running.
     */
    private var mIsProductListLoading = false
    /**
     * Offset of the next page, grown by LIMIT after each non-empty page; while it is 0 the first
     * page is still pending, which decides between full-screen and footer loading.
     */
    private var mStartIndex = 0
    private var mCategoryId: String? = null
    /**
     * Stored when the first page is shown, so later pages can still filter this product out when
     * the activity's compare tray is empty.
     */
    private lateinit var mFirstProductToBeCompared: ProductToBeCompared
    /**
     * Page size, used both in the paginated URL and as the step for mStartIndex.
     */
    private val LIMIT = 20

    /**
     * Scoped to the activity, so the LiveData observed here is shared with the host activity and
     * its other fragments.
     */
    private val selectProductsToBeComparedViewModel by activityViewModels<SelectProductsToBeComparedViewModel>()

    override val rootContainerId: Int = R.id.rv_all_products

    override val analyticsName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_all_products, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: the category id it restores decides whether the list is built at all.
        initData(savedInstanceState)
        // The error screen is also shown when there is no error resolve button
        mCategoryId?.let { categoryId ->
            wireControls(view)
            subscribeUI(selectProductsToBeComparedViewModel)
            fetchProductList(categoryId)
            // Retry requests the page at the current mStartIndex, so a failed later page is asked
            // for again rather than the first page.
            mErrorResolveButton?.setOnClickListener {
                fetchProductList(categoryId)
            }
        } ?: showFullScreenError(null)
    }

    private fun initData(savedInstanceState: Bundle?) {
        // Saved state wins over arguments so the id survives recreation; if both are null,
        // onViewCreated shows the error screen.
        mCategoryId =
            savedInstanceState?.getString("categoryId") ?: arguments?.getString(
                "categoryId"
            )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("categoryId", mCategoryId)
        super.onSaveInstanceState(outState)
    }

    private fun wireControls(view: View) {
        mRvAllProducts = view.findViewById(R.id.rv_all_products)
        mRecyclerViewAdapter = AllProductsAdapter(this)
        mRvAllProducts?.adapter = mRecyclerViewAdapter
        mLinearLayoutManager = LinearLayoutManager(activity)
        mRvAllProducts?.layoutManager = mLinearLayoutManager
        mRvAllProducts?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mIsLoadMoreProducts && !mIsProductListLoading) {
                    val totalItemCount = mLinearLayoutManager.itemCount
                    // Despite its name this holds the last visible position; with 20 items and
                    // position 12 visible, 20 - 12 = 8 < 10, so the next page is fetched.
                    val firstVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition()
                    // Load the next page when fewer than 10 items remain below the last visible one
                    if (totalItemCount - firstVisibleItemPosition < 10) {
                        // mCategoryId is non-null here because wireControls only runs inside the
                        // let block in onViewCreated.
                        fetchProductList(mCategoryId!!)
                    }
                }
            }
        })
    }

    private fun fetchProductList(categoryId: String) {
        val allProductsUrl = ApiUrlBuilder.getCategoryProductsUrl(
            "https://catalogue-api.example/products/",
            categoryId
        )
        // With LIMIT 20 the offsets requested go 0, 20, 40 and so on.
        val fullUrl = ApiUrlBuilder.getPaginatedUrl(allProductsUrl, LIMIT, mStartIndex)
        selectProductsToBeComparedViewModel.setProductsUrlAndFetchProducts(fullUrl)
    }

    private fun subscribeUI(viewModel: SelectProductsToBeComparedViewModel) {
        viewModel.mResultsLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                // An empty page stops paging; on the first page it also means the category has
                // nothing to show.
                if (it.products.isNullOrEmpty()) {
                    mIsLoadMoreProducts = false
                    if (mStartIndex == 0) {
                        showFullScreenError(null)
                    }
                } else {
                    handleUpdateDataLogic(it)
                    mStartIndex += LIMIT
                    // Example: with total 45, pages load at 0, 20 and 40; after the third,
                    // mStartIndex is 60 ≥ 45, so paging stops and the footer loader is hidden. A
                    // null total counts as 0 and stops after the first page.
                    if (mStartIndex >= (it.total ?: 0)) {
                        mIsLoadMoreProducts = false
                        hideFooterProgressBar()
                    }
                }
            }
        })
        viewModel.mNetworkStateLiveData.observe(viewLifecycleOwner, {
            // A null state falls into else and changes nothing.
            when (it?.status) {
                Status.LOADING -> {
                    mIsProductListLoading = true
                    showLoading()
                }
                Status.FAILED -> {
                    mIsProductListLoading = false
                    // Any failed page, including a later one, replaces the list with the
                    // full-screen error.
                    showFullScreenError(null)
                }
                Status.SUCCESS -> {
                    mIsProductListLoading = false
                    showScreenContent()
                }
                else -> {}
            }
        })
    }

    private fun handleUpdateDataLogic(productsDataContainer: ProductsDataContainer) {
        /**
         * When user unselects a product, the tray will be updated in the activity, so get product to be compared from there.
         * When the tray is empty, fall back to the product kept from the first page.
         */
        val productToBeCompared =
            (activity as? SelectProductsToBeComparedActivity)?.getCompareTray()?.takeIf { it.isNotEmpty() }
                ?.get(0)
                ?: mFirstProductToBeCompared
        // The compared product is filtered out so it never appears twice; on the first page it is
        // re-added at position 0.
        val allProducts =
            productsDataContainer.products?.filterNot { it.productId == productToBeCompared.productId }
                ?.toMutableList()
                ?: mutableListOf()
        /**
         * Sync product list selected products with the data selected in other fragments
         */
        val productIdList  =
            (activity as? SelectProductsToBeComparedActivity)?.getCompareTrayProductIdList()
        // Marks items already in the activity's tray so their checkboxes render checked; a null id
        // list leaves every flag as it was.
        allProducts.forEach {
            if (productIdList?.contains(it.productId) == true) {
                it.isInCompareTray = true
            }
        }
        // Only the first page gets the compared product prepended, and that product is kept for
        // filtering later pages.
        if (mStartIndex == 0) {
            allProducts.add(
                0,
                ProductToBeCompared.convertProductToBeComparedToProductItem(productToBeCompared)
            )
            mFirstProductToBeCompared = productToBeCompared
        }
        mRecyclerViewAdapter?.setProducts(allProducts)
    }

    private fun showLoading() {
        // The first page uses full-screen loading; later pages show a loader at the list's footer
        // instead.
        if (mStartIndex == 0) {
            showScreenLoading()
            hideFooterProgressBar()
        } else {
            showFooterProgressBar()
        }
    }

    private fun hideFooterProgressBar() {
        mRecyclerViewAdapter?.hideFooterLoader()
    }

    private fun showFooterProgressBar() {
        try {
            mRecyclerViewAdapter?.showFooterLoader()
        } catch (e: Exception) {

        }
    }

    /**
     * The activity calls these when the tray changes, keeping this list's checkboxes in step with
     * other fragments.
     */
    override fun onUnselectAllProducts() {
        mRecyclerViewAdapter?.unselectAll()
    }

    override fun onUnselectOneProduct(productId: String) {
        mRecyclerViewAdapter?.unselectOneProduct(productId)
    }

    override fun onSelectOneProduct(productId: String) {
        mRecyclerViewAdapter?.selectOneProduct(productId)
    }

    /**
     * Hands the click to the host activity, which holds the tray; the hard cast throws if any
     * other activity hosts this fragment.
     */
    override fun onProductCheckBoxClicked(
        productToBeCompared: ProductToBeCompared,
        cb: CheckBox
    ) {
        (activity as SelectProductsToBeComparedActivity).onProductCheckBoxClicked(
            productToBeCompared,
            cb
        )
    }

    companion object {
        /**
         * Stores the id under the same key that initData reads.
         */
        fun newInstance(categoryId: String): AllProductsFragment {
            val bundle = Bundle().apply {
                putString("categoryId", categoryId)
            }
            val frag = AllProductsFragment()
            frag.arguments = bundle
            return frag
        }
    }
}
