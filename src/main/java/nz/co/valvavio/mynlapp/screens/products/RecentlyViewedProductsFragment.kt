/*
 * Lists recently viewed products so the user can pick items to compare. The data comes from a
 * RecentlyViewedProductsViewModel shared at activity scope. onViewCreated subscribes to the view
 * model's product and network-state LiveData, builds the RecyclerView and adapter, and then starts
 * the first fetch; scrolling near the end asks for the next page. Each product update is flagged
 * with whether the host's compare tray already holds that product before it goes to the adapter.
 * Network states choose between full-screen and in-list loading, error and empty handling based on
 * the adapter's product count. Selection events are forwarded to the adapter, and checkbox clicks
 * go to the host activity.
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

import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.models.response.containers.ProductSummaryContainer

import dagger.hilt.android.AndroidEntryPoint

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.products.viewmodel.RecentlyViewedProductsViewModel
import nz.co.valvavio.mynlapp.shared.WHBaseFragment

@AndroidEntryPoint
class RecentlyViewedProductsFragment : Hilt_RecentlyViewedProductsFragment(), ICompareProductListener {
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private var mRecentlyViewedProductsAdapter: AllProductsAdapter? = null
    private var mRvRecentViewedProducts: RecyclerView? = null
    override val rootContainerId: Int = R.id.rv_recent_viewed_products
    override val analyticsName: String = ""
    /**
     * Scoped to the activity's ViewModelStore, so it outlives this fragment's view and is shared
     * with anything else using that store.
     */
    private val recentlyViewedProductsViewModel: RecentlyViewedProductsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_recent_reviewed_products, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers get values only once the view lifecycle is started, which happens after this
        // method returns, so wireControls has created the adapter by then even though it runs
        // second.
        subscribeUI(recentlyViewedProductsViewModel)
        wireControls(view)
        recentlyViewedProductsViewModel.fetchRecentlyViewedProducts()
    }

    private fun subscribeUI(recentlyViewedProductsViewModel: RecentlyViewedProductsViewModel) {
        recentlyViewedProductsViewModel.mProductListLiveData.observe(viewLifecycleOwner) { productSummaryContainer: ProductSummaryContainer ->
            val finalProductList = ArrayList<ProductItem>()
            // Null when the host is any other activity; then no product is flagged.
            val compareTrayProductIds =
                (activity as? SelectProductsToBeComparedActivity)?.getCompareTrayProductIdList()
            productSummaryContainer.products?.forEach { productItem ->
                compareTrayProductIds?.let {
                    // Only ever sets the flag to true; a product not in the tray keeps the
                    // isInCompareTray value it arrived with.
                    if (it.contains(productItem.productId)) productItem.isInCompareTray =
                        true
                }
                finalProductList.add(productItem)
            }
            mRecentlyViewedProductsAdapter?.setProducts(finalProductList)
        }
        // A null state or status falls to the else branch and does nothing.
        recentlyViewedProductsViewModel.mNetworkStateLiveData.observe(viewLifecycleOwner) { networkState: NetworkState? ->
            when (networkState?.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.FAILED -> {
                    showError(networkState.throwable)
                }
                Status.SUCCESS -> {
                    checkShowScreenContent()
                }
                else -> {}
            }
        }
    }

    private fun wireControls(view: View) {
        mRvRecentViewedProducts = view.findViewById(R.id.rv_recent_viewed_products)
        mRecentlyViewedProductsAdapter = AllProductsAdapter(this)
        mRvRecentViewedProducts?.adapter = mRecentlyViewedProductsAdapter
        mLinearLayoutManager = LinearLayoutManager(activity)
        mRvRecentViewedProducts?.layoutManager = mLinearLayoutManager
        mRvRecentViewedProducts?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging is skipped when the view model reports no more pages or a load is already
                // running, so repeated scroll events don't send duplicate requests.
                if (recentlyViewedProductsViewModel.mHasMore && recentlyViewedProductsViewModel.mNetworkStateLiveData.value != NetworkState.LOADING) {
                    val totalItemCount = mLinearLayoutManager.itemCount
                    val previousVisibleItemCount = 5
                    // Example: with 40 items and the last visible position at 36, the gap is 40 -
                    // 36 = 4, which is below 5, so the next page is requested; at position 35 the
                    // gap is 5 and nothing happens.
                    if (totalItemCount - mLinearLayoutManager.findLastVisibleItemPosition() < previousVisibleItemCount){
                            recentlyViewedProductsViewModel.fetchNextPage();
                        }
                }
            }
        })
    }

    private fun showLoading() {
        // An empty adapter means a first load, so the whole screen shows a loader; otherwise a
        // page is being appended and only the footer spinner is shown.
        if (mRecentlyViewedProductsAdapter?.getProductCount() == 0)
            showScreenLoading()
        else
            mRecentlyViewedProductsAdapter?.showFooterLoader()
    }

    private fun showError(e: Throwable?) {
        if (mRecentlyViewedProductsAdapter?.getProductCount() == 0) {
            // The full-screen error needs a Throwable, so a missing one is replaced with a
            // generic-message exception; the snackbar path passes the nullable value as it is.
            val t = e ?: Exception(ErrorCodes.GENERICERRORMESSAGE)
            showFullScreenError(t)
        } else {
            showSnackBarError(e)
        }
    }

    private fun checkShowScreenContent() {
        // Reached on success: zero products after loading shows the empty state; otherwise the
        // content shows and the footer loader is removed.
        if (mRecentlyViewedProductsAdapter?.getProductCount() == 0) {
            showEmptyScreen()
        } else {
            showScreenContent()
            mRecentlyViewedProductsAdapter?.hideFooterLoader()
        }
    }

    /**
     * Compare-selection changes that arrive through ICompareProductListener are applied to the
     * adapter's checkboxes by product id.
     */
    override fun onUnselectAllProducts() {
        mRecentlyViewedProductsAdapter?.unselectAll()
    }

    override fun onUnselectOneProduct(productId: String) {
        mRecentlyViewedProductsAdapter?.unselectOneProduct(productId)
    }

    override fun onSelectOneProduct(productId: String) {
        mRecentlyViewedProductsAdapter?.selectOneProduct(productId)
    }

    /**
     * Requires the host to be SelectProductsToBeComparedActivity; this plain cast throws
     * ClassCastException for any other activity, unlike the safe cast used in subscribeUI.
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

}
