/*
 * Shows a searchable list of stores with sticky headers, lets the user pick stores, saves the
 * picks and closes. onCreate reads the disabled-stores flag from the intent and gives it to the
 * view model. It then observes the request state, the store results and the save event, wires the
 * views, and starts the first fetch. The request state switches between the progress bar and the
 * retry button, and results go to the adapter. Tapping Done saves through the view model, and the
 * resulting save event logs analytics, sets the result and closes the screen.
 */
package nz.co.valvavio.mynlapp.screens.stores

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.utils.getErrorData
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.afterTextChanged
import nz.co.valvavio.mynlapp.shared.WHSnackbar
import nz.co.valvavio.mynlapp.utils.StorePickerHelper
import timber.log.Timber
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class StorePickerActivity : Hilt_StorePickerActivity(), IStorePickerActions {
    /**
     * Sent as the "pageType" parameter with the screen-tracking call in onResume.
     */
    private val pageType: String = "store picker"
    override val analyticsName: String get() {
        return "choose stores"
    }

    private val viewModel: StorePickerViewModel by viewModels()
    private lateinit var storePickerAdapter: StorePickerAdapter
    private lateinit var mProgressbar: View
    private lateinit var mMainContainer: View
    private lateinit var mEdtSearchStore: EditText
    private lateinit var mBtnClear: Button
    private lateinit var btnRetry: Button
    private var showDisabledStores: Boolean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_selection)

        // Reads the boolean extra, which is false when the intent lacks it.
        showDisabledStores = intent.getBooleanExtra("showDisabledClickAndCollectStores", false)
        // Set before fetchStores below, so the first fetch already uses the flag.
        viewModel.showDisabledClickAndCollectStores = showDisabledStores ?: false

        // These observers are registered before wireControl, but LiveData only dispatches to a
        // started owner. So the callbacks that touch lateinit views run only after onCreate has
        // assigned them.
        viewModel.storesRequestState.observe(this, Observer {
            handleStoreRequestState(it)
        })

        viewModel.storesResult.observe(this, Observer {
            storePickerAdapter.setRegionMap(it)
        })

        viewModel.saveSelectedStoresEvent.observe(this, Observer {
            handleSaveSelectedStoresEvent(it)
        })

        wireControl()

        // Initial load; the retry button repeats this same call.
        viewModel.fetchStores()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen tracks it again.
        analytics.firebaseTracker().trackFirebaseScreen(analyticsName, this, Bundle().apply {
            putString("pageType", pageType)
        })
    }

    private fun wireControl() {
        // Runs first because it assigns mBtnClear, which searchStores passes to the helper.
        initStoreSearchBar()

        // Loading progress
        mProgressbar = findViewById(R.id.progress_bar)
        mMainContainer = findViewById(R.id.main_container)

        btnRetry = findViewById<Button>(R.id.btn_store_picker_retry).also {
            it.setOnClickListener {
                viewModel.fetchStores()
            }
        }

        // back button
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_clear)
        }

        // Passing this as the actions interface routes onStoreSelected callbacks back to this
        // activity.
        storePickerAdapter = StorePickerAdapter(this, true)

        findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager =
                StickyLayoutManager(this@StorePickerActivity, RecyclerView.VERTICAL, false, storePickerAdapter)
            it.adapter = storePickerAdapter
        }

        findViewById<Button>(R.id.btn_done).setOnClickListener {
            // The screen stays open here and closes only when the save event reaches
            // handleSaveSelectedStoresEvent.
            viewModel.saveSelectedStores()
        }
    }

    private fun handleSaveSelectedStoresEvent(saveStoresEvent: SaveStoresEvent) {
        // Every state, including unknown ones, falls through to setResult(1001) and finish, so the
        // caller gets the same result code whatever the outcome.
        when (saveStoresEvent.state) {
            SaveStoreState.SAVED -> {
                // No saved ids sets the property to "No". Otherwise it is set to the stored
                // selected-ids string, or "" when that is null.
                if (saveStoresEvent.storeIds.isEmpty()) {
                    analyticsHub.firebaseSetUserProperty(
                        "has_preferred_stores",
                        "No"
                    )
                } else {
                    analyticsHub.firebaseSetUserProperty(
                        "has_preferred_stores",
                        userManager.loadSelectedStoreIdsFromPref() ?: ""
                    )
                }
                Timber.d("Selected stores preference has been updated.")
            }
            SaveStoreState.UNCHANGED -> {
                Timber.d("Selected stores preference is the same.")
            }
            SaveStoreState.FAILED -> {
                Timber.d("Something went wrong while updating preferred stores.")
            }
            else -> {
            }
        }

        setResult(1001)
        finish()
    }

    private fun initStoreSearchBar() {
        mEdtSearchStore = findViewById<EditText>(R.id.edt_store_search).also {
            it.afterTextChanged { text ->
                searchStores(text.trim().toString())
            }
        }

        mBtnClear = findViewById<Button>(R.id.btn_store_search_clear).also {
            it.setOnClickListener {
                mEdtSearchStore.setText("")
            }
        }
    }

    private fun handleStoreRequestState(it: NetworkState?) {
        // A null state or any other status leaves the views unchanged.
        when (it?.status) {
            Status.LOADING -> {
                showLoading()
            }

            // showErrors does nothing when the throwable or its mapped error data is null.
            Status.FAILED -> showErrors(it.throwable?.getErrorData())
            Status.SUCCESS -> hideLoading()
            else -> {
            }
        }
    }

    private fun searchStores(searchQuery: String) {
        // The clear button is updated from the query before the view model filters the list.
        StorePickerHelper.handleClearButtonLogic(searchQuery, mBtnClear)
        viewModel.searchStores(searchQuery)
    }

    private fun showLoading() {
        mProgressbar.visibility = View.VISIBLE
        // Loading hides retry, and showRetry hides loading, so at most one of the two is shown by
        // these calls.
        hideRetry()
    }

    private fun hideLoading(): StorePickerActivity {
        mProgressbar.visibility = View.GONE
        return this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up arrow, shown with the clear icon, behaves like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Modal effect on store picker screen
     */
    override fun finish() {
        super.finish()
        // Must follow super.finish, and applies to every close, including after a save. There is
        // no enter animation, and the screen exits by sliding down.
        overridePendingTransition(0, R.anim.slide_down)
    }

    private fun showErrors(error: ErrorData?) {
        // The snackbar and the retry button appear only when error data is present.
        error?.let {
            WHSnackbar.make(mMainContainer, it.getUiMessage(), Snackbar.LENGTH_LONG).show()
            showRetry()
        }
    }

    private fun showRetry() {
        btnRetry.visibility = View.VISIBLE
        hideLoading()
    }

    private fun hideRetry(): StorePickerActivity {
        btnRetry.visibility = View.GONE
        return this
    }

    override fun onStoreSelected(storeLocation: StoreLocation, adapterPosition: Int) {
        // The whole list is rebound rather than the one changed row.
        storePickerAdapter.notifyDataSetChanged()
    }

    companion object
}
