/*
 * A dialog that lists the products already in the compare tray and lets the user swap one of them
 * for a new product, or clear the whole tray. onCreateView first restores the tray id list and the
 * incoming product from saved state or arguments. It then wires the views, observes the
 * activity-scoped ProdDetailsViewModel's summary and network-state LiveData, and asks that view
 * model to fetch summaries for the ids. A row picked in the adapter comes back through
 * onProductRemovedFromCompareTray, which updates the tray and opens the compare page. The clear
 * action logs analytics, empties the tray and opens the product selection page.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel
import nz.co.valvavio.mynlapp.utils.TextViewDrawableData
import nz.co.valvavio.mynlapp.utils.TextViewDrawableIconUtil

@AndroidEntryPoint
class RemoveProductFromCompareTrayDialogFragment : Hilt_RemoveProductFromCompareTrayDialogFragment(),
    IOnProductToBeComparedRemovedListener {
    @Inject
    lateinit var analyticsHub: AnalyticsHub

    companion object {
        /**
         * The bundle keys written here must match the ones read in init and written in
         * onSaveInstanceState, or the dialog opens with a null id list.
         */
        fun newInstance(
            compareTrayProductIdList: ArrayList<String>,
            productToBeAddToComparedTray: ProductToBeCompared
        ): RemoveProductFromCompareTrayDialogFragment {
            // Create the arguments for configuring this dialog
            val builder = Bundle()
            builder.putStringArrayList("compareTrayProductIdList", compareTrayProductIdList)
            builder.putParcelable("productToBeAdded", productToBeAddToComparedTray)

            // Return a new dialog with the arguments included
            return RemoveProductFromCompareTrayDialogFragment().apply {
                arguments = builder
            }
        }
    }

    private val analyticsName: String = "Remove product from compare tray"

    //Member variables
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mBtnRetry: View
    /**
     * Filled by init; onProductRemovedFromCompareTray changes it in place, and onSaveInstanceState
     * saves that changed copy.
     */
    private var mCompareTrayProductIdList: ArrayList<String>? = null
    private var mProductToBeAddedToCompareTray: ProductToBeCompared? = null
    private lateinit var mRvProductsToBeRemoved: RecyclerView
    private lateinit var mRemoveProductFromCompareTrayAdapter: RemoveProductFromCompareTrayAdapter
    private lateinit var mTvClearCompareTray: TextView
    private lateinit var mTvRemoveProductCaption: TextView
    /**
     * Scoped to the host activity, so its LiveData may already hold a result when this dialog
     * subscribes, and that result is delivered on subscribe.
     */
    private val mProductDetailViewModel: ProdDetailsViewModel by activityViewModels()

    /**
     * Holds the last non-empty summary list and is read by the clear-all analytics; it stays null
     * if no summary ever arrived, so the event is then sent with an empty dimension string.
     */
    private var productToBeComparedList: List<ProductToBeCompared>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before wireControls, because the caption text reads the product restored here.
        init(savedInstanceState)
        // Dismiss the dialog fragment when a touch outside of it is detected.
        dialog?.setCanceledOnTouchOutside(true)
        val rootView = inflater.inflate(R.layout.fragment_remove_one_product_from_compare_tray, container, false)
        wireControls(rootView)
        subscribeUI()
        fetchProductSummary()
        return rootView
    }

    private fun fetchProductSummary() {
        // The cast requires the id list to be present; with no saved state and no arguments the
        // list is null and this line throws.
        mProductDetailViewModel.getProductDetails(mCompareTrayProductIdList as ArrayList<String>)
    }

    private fun subscribeUI() {
        mProductDetailViewModel
                .getProductSummaryLiveData()
                .observe(viewLifecycleOwner) { data ->
                    if (data == null) {
                        return@observe
                    }
                    // A null or empty product list returns early and leaves the adapter as it was,
                    // so an earlier list stays on screen.
                    val productSummaryList = data.products
                    if (productSummaryList.isNullOrEmpty()) {
                        return@observe
                    }
                    productToBeComparedList = data.products?.map { productData ->
                        ProductToBeCompared
                                .convertItemGistToProductToBeCompared(productData)
                    }
                    if (productToBeComparedList.isNullOrEmpty()) {
                        return@observe
                    }
                    //Display a list of products to be compared.
                    mRemoveProductFromCompareTrayAdapter.setData(productToBeComparedList as ArrayList<ProductToBeCompared>)
                }
        // Each known status shows exactly one of progress bar, list or retry button; a null state
        // or any other status leaves the views unchanged.
        mProductDetailViewModel.getProductSummaryNetworkState().observe(viewLifecycleOwner
        ) { networkState ->
            when (networkState?.status) {
                Status.LOADING -> {
                    showProgress()
                    hideContent()
                    hideRetry()
                }
                Status.SUCCESS -> {
                    hideProgress()
                    showContent()
                    hideRetry()
                }
                Status.FAILED -> {
                    hideProgress()
                    hideContent()
                    showRetry()
                }
                else -> {}
            }
        }
    }

    private fun showContent() {
        mRvProductsToBeRemoved.visibility = View.VISIBLE
    }

    private fun hideContent() {
        mRvProductsToBeRemoved.visibility = View.GONE
    }

    private fun showProgress() {
        // Skips the change once the fragment is detached, since a late network-state update can
        // still reach this method.
        if (activity != null && isAdded) {
            mProgressBar.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        if (activity != null && isAdded) {
            mProgressBar.visibility = View.GONE
        }
    }

    @Suppress("LocalVariableName")
    private fun wireControls(rootView: View) {

        // Wire up the progress bars.
        mProgressBar = rootView.findViewById(R.id.pb_fetch_product_summary_for_compare_tray)

        // Wire up the retry button.
        mBtnRetry = rootView.findViewById(R.id.btn_retry_to_etch_product_summary_for_compare_tray)
        // Add click listener to retry button which makes attempt to re-fetch the product summary.
        mBtnRetry.setOnClickListener { fetchProductSummary() }

        //Clear compare tray text view
        mTvClearCompareTray = rootView.findViewById(R.id.tv_clear_compare_tray)
        // The clear-tray icon is built from a drawable resource and attached to the text view by
        // the utility below.
        val tvClearCompareTrayDrawableData = TextViewDrawableData(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_clear_compare_tray, null),
                11f, 11f, 0f, 0f
        )
        tvClearCompareTrayDrawableData.apply {
            val tvClearCompareTray: TextView = mTvClearCompareTray
            val drawablePosition = 0
            TextViewDrawableIconUtil.setTextViewDrawable(this, tvClearCompareTray, drawablePosition)
        }
        // Tapping the text clears the whole tray rather than one product.
        mTvClearCompareTray.setOnClickListener {
            onCompareTrayCleared()
        }

        // The caption naming the product to be added to the compare tray.
        mTvRemoveProductCaption = rootView.findViewById(R.id.tv_remove_product_from_compare_tray_caption)
        // The caption is null if the fragment has no activity at this point.
        val caption = activity
            ?.getString(R.string.remove_product_from_compare_tray_caption_template, mProductToBeAddedToCompareTray?.productName)
        mTvRemoveProductCaption.text = caption

        //RecyclerView of products.
        mRvProductsToBeRemoved = rootView.findViewById(R.id.rv_remove_one_product_from_compare_tray)

        //RV adapter
        mRemoveProductFromCompareTrayAdapter = RemoveProductFromCompareTrayAdapter(this)
        mRvProductsToBeRemoved.adapter = mRemoveProductFromCompareTrayAdapter
        mRvProductsToBeRemoved.layoutManager = LinearLayoutManager(activity)
    }

    @Suppress("LocalVariableName")
    private fun init(inState: Bundle?) {
        // Saved state is used only when it holds the id list; otherwise both values come from the
        // arguments given to newInstance.
        if (inState?.getStringArrayList("compareTrayProductIdList") != null) {
            mCompareTrayProductIdList = inState.getStringArrayList("compareTrayProductIdList")
            mProductToBeAddedToCompareTray = inState.getParcelable("productToBeAdded")
        } else {
            mCompareTrayProductIdList = arguments?.getStringArrayList("compareTrayProductIdList")
            mProductToBeAddedToCompareTray = arguments?.getParcelable("productToBeAdded")
        }
    }

    /**
     * Saves the current list, so after recreation the dialog reflects any swap already made
     * instead of the original arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList("compareTrayProductIdList", mCompareTrayProductIdList)
        outState.putParcelable("productToBeAdded", mProductToBeAddedToCompareTray)
        super.onSaveInstanceState(outState)
    }

    private fun showRetry() {
        mBtnRetry.visibility = View.VISIBLE
    }

    private fun hideRetry() {
        mBtnRetry.visibility = View.GONE
    }

    /**
     * Example: tray [a, b, c], user picks b, the new product is d. The view model deletes b and
     * adds d, the list becomes [a, c, d], and the compare page opens with it. removeAll drops
     * every copy of b's id. If there is no product to add, the list only shrinks. An empty list
     * opens no page, but the dialog is still dismissed.
     */
    override fun onProductRemovedFromCompareTray(productToBeRemoved: ProductToBeCompared) {
        // Delete the removed product from compare tray table.
        mProductDetailViewModel.deleteProductFromCompareTray(productToBeRemoved.productId)
        mCompareTrayProductIdList?.removeAll { productId ->
            productId == productToBeRemoved.productId
        }
        // Insert the product to be added to the compare tray table.
        mProductToBeAddedToCompareTray?.also {
            mProductDetailViewModel.addProductIntoCompareTray(it)
            mCompareTrayProductIdList?.add(it.productId)
        }
        val fragmentActivity = activity
        fragmentActivity?.also { activity ->
            mCompareTrayProductIdList?.also { list ->
                if (list.isNotEmpty()) {
                    CompareProductsActivity.openComparePage(activity, list)
                }
            }
        }
        // Allows dismissal even after the host's state has been saved, such as when the compare
        // page launch has already moved the activity on.
        dismissAllowingStateLoss()
    }

    private fun trackClearAllCompareTrayWithProductDetails() {

        val eventCategory = "Compare"
        val eventAction = "Clear All"
        // Get all products detail as "id:name" strings, or an empty list
        val extraDimensions = productToBeComparedList
            ?.map { "${it.productId}:${it.productName}" }
            ?: emptyList()

        // For products p1 "Alpha" and p2 "Beta", the third argument is "p1:Alpha,p2:Beta".
        analyticsHub.logEvent(
            eventCategory,
            eventAction,
            extraDimensions.joinToString(",")
        )
    }

    /**
     * Analytics run first, while productToBeComparedList still holds the tray contents. The cast
     * requires a ProductDetailActivity host; any other host, or none, throws. The selection page
     * receives a list with zero or one product and a category id that may be null.
     */
    fun onCompareTrayCleared() {
        // Send the analytic with all products detail before the page is closed
        trackClearAllCompareTrayWithProductDetails()
        //Delete all products from compare tray table.
        mProductDetailViewModel.clearCompareTray()
        //Back to select products to be compared page with the given product
        val activity = activity as ProductDetailActivity
        val productToBeCompared = ArrayList<ProductToBeCompared>()
        mProductToBeAddedToCompareTray?.also {
            productToBeCompared.add(it)
        }
        SelectProductsToBeComparedActivity.goToSelectProductsToBeComparedPage(
                activity,
                productToBeCompared,
                mProductToBeAddedToCompareTray?.categoryId
        )
        //Dismiss the dialog.
        dismissAllowingStateLoss()
    }
}
