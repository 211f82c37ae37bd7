/*
 * Shows the user's browsing history as a product list, with a toolbar action that clears it after
 * a confirmation dialog. onCreate builds the adapter, restores whether the clear icon was visible,
 * wires the RecyclerView, subscribes to the view model's LiveData, and fetches history only when
 * rankedList holds no value yet. Network state drives the loading, error, empty and content views,
 * choosing a full-screen or inline variant by whether the adapter already has products. The clear
 * icon's visibility lives in a field that is saved across recreation and applied whenever the
 * options menu is rebuilt.
 */
package nz.co.valvavio.mynlapp.screens.notification

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.Status
import com.drateza.middleware.ErrorCodes
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.screens.products.ProductGridItemDecorator
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductListAdapter
import nz.co.valvavio.mynlapp.utils.AlertDialogDisplayData
import nz.co.valvavio.mynlapp.utils.ShowAlertDialogHelper
import nz.co.valvavio.mynlapp.shared.WHBaseActivity

@AndroidEntryPoint
class BrowseHistoryActivity : Hilt_BrowseHistoryActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes;
     * onCreate relies on that to skip refetching.
     */
    private val viewModel: BrowseHistoryViewModel by viewModels()


    private lateinit var productListAdapter: ProductListAdapter
    private lateinit var mRvBrowseHistory: RecyclerView
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Read only in onCreateOptionsMenu, so any change must be followed by invalidateOptionsMenu,
     * as toggleClearHistoryMenuIcon does.
     */
    private var mIsClearHistoryMenuIconVisible: Boolean = false


    companion object {
        const val IS_CLEAR_HISTORY_MENU_ICON_VISIBLE = "IS_CLEAR_HISTORY_MENU_ICON_VISIBLE"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before wireControls because that method attaches it and calls hideFooterLoader;
        // reversing the order would hit an uninitialised lateinit.
        productListAdapter =
            ProductListAdapter(this, false, false, null, AnalyticsListName.BROWSE_HISTORY, false)

        // After recreation the menu starts from the saved flag; the rankedList observer may set it
        // again when its value is redelivered.
        if (savedInstanceState != null) {
            mIsClearHistoryMenuIconVisible = savedInstanceState.getBoolean(IS_CLEAR_HISTORY_MENU_ICON_VISIBLE)
        }

        setContentView(R.layout.activity_now_for_less)
        setupActionBar()
        wireControls()
        subscribeUI(viewModel)
        // A null value means no fetch has delivered results; after recreation the retained value
        // is redelivered to the new observer instead.
        if (viewModel.rankedList.value == null) {
            viewModel.fetchBrowsingHistory()
        }
    }

    private fun wireControls() {
        linearLayoutManager = LinearLayoutManager(this)
        mRvBrowseHistory = findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = productListAdapter
            setHasFixedSize(true)
            addItemDecoration(ProductGridItemDecorator())
            layoutManager = linearLayoutManager
        }

        productListAdapter.hideFooterLoader()

        // errorResolveButton may be null; retrying simply repeats the fetch.
        errorResolveButton?.setOnClickListener { viewModel.fetchBrowsingHistory() }
    }

    private fun subscribeUI(viewModel: BrowseHistoryViewModel) {

        // Empties the adapter and hides the icon, then re-evaluates which screen to show from the
        // new product count.
        viewModel.clearList.observe(this, Observer {
            productListAdapter.setProducts(null)
            toggleClearHistoryMenuIcon(false)
            checkShowScreenContent()
        })

        viewModel.rankedList.observe(this, Observer {
            // The icon is only switched on here, never off; a null or empty list leaves the
            // previous state untouched.
            if (!it.isNullOrEmpty()) {
                toggleClearHistoryMenuIcon(true)
            }

            productListAdapter.addProducts(it)
        })

        viewModel.networkState.observe(this, Observer {
            // A null state or unknown status falls into else and changes nothing.
            when (it?.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    checkShowScreenContent()
                }
                Status.FAILED -> {
                    showError(it?.throwable)
                }
                else -> {}
            }
        })

        viewModel.wishlistStateLiveData.observe(this) {
            productListAdapter.onWishListChanged()
        }
    }

    private fun showLoading() {
        // Example: the first fetch with 0 products shows the full-screen loader, while a later
        // load with 20 products shows only the footer loader.
        if (productListAdapter.productCount == 0) {
            showScreenLoading()
        } else {
            productListAdapter.showFooterLoader()
        }
    }

    private fun showError(throwable: Throwable?) {
        if (productListAdapter.productCount == 0) {
            // A null throwable is replaced so the full-screen error always has one; the snackbar
            // branch passes it through, possibly null.
            showFullScreenError(throwable ?: Exception(ErrorCodes.GENERICERRORMESSAGE))
        } else {
            showSnackBarError(throwable)
        }
    }

    private fun checkShowScreenContent() {
        // Runs on SUCCESS and after clearing; the footer loader is hidden only in the content
        // branch.
        if (productListAdapter.productCount == 0) {
            showEmptyScreen()
        } else {
            showScreenContent()
            productListAdapter.hideFooterLoader()
        }
    }

    //----------------------Menu Code---------------------------//

    private fun toggleClearHistoryMenuIcon(showClearHistory: Boolean) {
        mIsClearHistoryMenuIconVisible = showClearHistory
        invalidateOptionsMenu()
    }

    override fun finish() {
        super.finish()
        // 0 means no enter animation for the activity being revealed.
        overridePendingTransition(0, R.anim.activity_exit_to_right);
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.browse_history, menu)
        val clearHistoryMenuItem = menu.findItem(R.id.action_delete_history)
        // Invalidation rebuilds the menu, so visibility always comes from the field.
        clearHistoryMenuItem.isVisible = mIsClearHistoryMenuIconVisible;
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete_history) {
            showClearHistoryConfirm()
        }
        // super still runs for the delete item, so the base class sees every selection.
        return super.onOptionsItemSelected(item)
    }

    private fun showClearHistoryConfirm() {
        // With nothing listed, no dialog is shown.
        if (productListAdapter.productCount == 0) return

        val localizedTitle = getString(R.string.clear_history)
        val localizedMessage = getString(R.string.sure_to_clear_history)
        val localizedCancel = getString(android.R.string.cancel)
        val localizedConfirm = getString(R.string.remove)
        // clearHistory runs only from the confirm button.
        val confirmAction = DialogInterface.OnClickListener { _, _ -> clearHistory() }

        val data =
            AlertDialogDisplayData(
                localizedTitle,
                localizedMessage,
                localizedCancel,
                localizedConfirm,
                true,
                confirmAction
            )
        ShowAlertDialogHelper.showTwoButtonsAlertDialog(this, resources, data)
    }

    private fun clearHistory() {
        viewModel.clearHistory()
        // Logged right after requesting the clear, whatever its outcome; the category matches
        // analyticsName.
        analyticsHub?.logEvent("Browse History", "Clear History","Clear History",0L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate on recreation.
        outState.putBoolean(IS_CLEAR_HISTORY_MENU_ICON_VISIBLE, mIsClearHistoryMenuIconVisible);
        super.onSaveInstanceState(outState)
    }

    //----------------------Base Class Overrides---------------------------//

    override val analyticsName: String get() {
        return "Browse History"
    }

    override val rootContainerId: Int get() {
        return R.id.recycler_view
    }

    override fun getEmptyScreenImageResource(): Int {
        return R.drawable.ic_history_empty;
    }

    override fun getEmptyScreenHeading(): Int {
        return R.string.empty_browsing_history_title
    }

    override fun getEmptyScreenMessage(): Int {
        return R.string.empty_browsing_history_message
    }

}
