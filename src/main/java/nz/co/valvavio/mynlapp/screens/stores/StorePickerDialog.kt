/*
 * Shows a dialog for picking a store, with a search bar, a list of stores grouped under sticky
 * region headers, and loading, error and empty states. On create it copies its argument flags into
 * StorePickerViewModel, observes the request state and the grouped results, and starts a fetch;
 * the views are built in onCreateDialog and fed by those observers. Typing in the search bar sends
 * the trimmed query to the view model. Tapping a row calls onStoreSelected, which records the
 * store, notifies listeners unless the store has click & collect disabled, and dismisses. If no
 * store was recorded, dismissal is reported to the activity as a cancellation.
 */
package nz.co.valvavio.mynlapp.screens.stores

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drateza.analytics.Analytics
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.setInvisible
import com.drateza.coreui.extensions.show
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.utils.getErrorData
import javax.inject.Inject
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.afterTextChanged

class StorePickerDialog : Hilt_StorePickerDialog(), IStorePickerActions {

    interface OnStoreLocationSelectedListener {
        fun onStoreLocationSelected(storeLocation: StoreLocation)
    }

    interface OnStoreLocationCancelledListener {
        fun onStoreLocationCancelled()
    }

    private var onStoreLocationSelectedListener: OnStoreLocationSelectedListener? = null
    private lateinit var storePickerAdapter: StorePickerAdapter
    private var clearButton: Button? = null
    private var searchBar: EditText? = null
    private var retryButton: Button? = null
    private var progressbar: View? = null
    private var noStoresFound: TextView? = null
    private var mainContainer: View? = null
    private var dialogView: View? = null
    private var storeRecyclerView: RecyclerView? = null
    private val viewModel by viewModels<StorePickerViewModel>()

    @Inject
    lateinit var analytics: Analytics
    /**
     * Screen name and page type sent with the screen-view event on every resume.
     */
    private val analyticsScreenName = "stores"
    private val pageType = "checkout"

    /**
     * The selection listener is taken from the parent fragment when it implements the interface,
     * and stays null otherwise.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        var listener: OnStoreLocationSelectedListener? = null

        try {
            parentFragment.let {
                if (it is OnStoreLocationSelectedListener) {
                    listener = it
                }
            }
        } catch (ignored: ClassCastException) {
            try {
                activity.let {
                    if (it is OnStoreLocationSelectedListener) {
                        listener = it
                    }
                }
            } catch (alsoIgnored: ClassCastException) {
                throw ClassCastException("$activity must implement OnStoreLocationSelectedListener")
            }
        }

        onStoreLocationSelectedListener = listener
    }

    override fun onResume() {
        super.onResume()
        analytics.firebaseTracker()
            .trackFirebaseScreen(analyticsScreenName, this, bundleOf("pageType" to pageType))
    }

    /**
     * The store is recorded before the disabled check, so a disabled store still counts as a
     * selection in onDismiss and no cancellation is reported.
     */
    override fun onStoreSelected(storeLocation: StoreLocation, adapterPosition: Int) {
        viewModel.selectedStore = storeLocation

        // Stores with click & collect disabled are not passed on to the listeners
        if (viewModel.disabledClickAndCollectStoreBranchIds.contains(storeLocation.branchId)) return

        // The stored listener and the activity are notified separately, so an activity that is
        // also the stored listener receives the call twice.
        onStoreLocationSelectedListener?.onStoreLocationSelected(storeLocation)

        if (activity is OnStoreLocationSelectedListener) {
            (activity as? OnStoreLocationSelectedListener)?.onStoreLocationSelected(storeLocation)
        }

        try {
            dismiss()
        } catch (ignored: Exception) {
        }
    }

    private fun handleStoresResult(regionsAndStores: Map<String, List<StorePickerLocationInfo>>) {
        storePickerAdapter.setRegionMap(regionsAndStores)
    }

    /**
     * Maps each request status to exactly one feedback state; a failure with no throwable, or with
     * no error data from it, falls back to the generic error code.
     */
    private fun handleStoreRequestState(state: NetworkState) {
        when (state.status) {
            Status.LOADING -> showLoading()
            Status.FAILED -> {
                val errorData =
                    state.throwable?.getErrorData() ?: ErrorData(ErrorCodes.GENERICERRORMESSAGE)
                showErrors(errorData)
            }
            Status.SUCCESS -> hideFeedbackUi()
            Status.NO_DATA -> showEmptyResults()
            else -> Unit
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (viewModel.selectedStore == null) {
            (activity as? OnStoreLocationCancelledListener)?.onStoreLocationCancelled()
        }
    }


    /**
     * The message is formatted with the current query, and everything after the word "term" is
     * bold: for a message ending "term milk", only " milk" is bold.
     */
    private fun showEmptyResults() {
        noStoresFound?.let {
            val noStoresMessage =
                SpannableStringBuilder(getString(R.string.no_stores_found, viewModel.searchQuery))
            // Bold the part of the message after the word "term"
            noStoresMessage.setSpan(
                StyleSpan(Typeface.BOLD),
                noStoresMessage.indexOf("term") + 4,
                noStoresMessage.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = noStoresMessage
            it.show()
        }
        progressbar?.hide()
        retryButton?.hide()
    }

    /**
     * Shows the error as a long toast and offers a retry, which calls fetchStores again.
     */
    private fun showErrors(error: ErrorData) {
        Toast.makeText(context, error.getUiMessage(), Toast.LENGTH_LONG).show()
        retryButton?.show()
        progressbar?.hide()
        noStoresFound?.hide()
    }

    private fun showLoading() {
        progressbar?.show()
        retryButton?.hide()
        noStoresFound?.hide()
    }

    private fun hideFeedbackUi() {
        progressbar?.hide()
        retryButton?.hide()
        noStoresFound?.hide()
    }

    /**
     * The flags must reach the view model before fetchStores, which runs last; a missing argument
     * bundle leaves the view model's own defaults in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewModel.showDisabledClickAndCollectStores =
                it.getBoolean(ARG_PROP_SHOW_DISABLED_CLICK_AND_STORES)
        }

        arguments?.let {
            viewModel.showBranchTimeFrames = it.getBoolean(ARG_PROP_SHOW_BRANCH_TIME_FRAMES)
        }

        // The observers use the fragment's lifecycle, so values are delivered only once it is
        // started, after onCreateDialog has built the views they update.
        viewModel.storesRequestState.observe(this) {
            handleStoreRequestState(it)
        }

        viewModel.storesResult.observe(this) {
            handleStoresResult(it)
        }

        viewModel.fetchStores()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        dialogView = inflater.inflate(R.layout.fragment_stores_locations, null)

        // Every text change searches with the trimmed text, so a query of only spaces searches as
        // empty.
        searchBar = dialogView?.findViewById<EditText>(R.id.edt_store_search)?.apply {
            afterTextChanged {
                searchStores(it.trim())
            }
        }

        clearButton = (dialogView?.findViewById(R.id.btn_store_search_clear) as Button?)?.apply {
            setOnClickListener {
                searchBar?.setText("")
            }
        }
        // The adapter must exist before the layout manager, since StickyLayoutManager takes it to
        // find the header rows.
        storePickerAdapter = StorePickerAdapter(this)
        storeRecyclerView = dialogView?.findViewById<RecyclerView?>(R.id.recycler_view)?.apply {
            layoutManager =
                StickyLayoutManager(context, RecyclerView.VERTICAL, false, storePickerAdapter)
            adapter = storePickerAdapter
        }
        noStoresFound = dialogView?.findViewById(R.id.tv_no_stores_found)
        progressbar = dialogView?.findViewById(R.id.progress_bar)
        retryButton = dialogView?.findViewById<Button?>(R.id.btn_retry)?.apply {
            setOnClickListener {
                viewModel.fetchStores()
            }
        }
        mainContainer = dialogView?.findViewById(R.id.main_container)

        // The dialog can be closed with back or a tap outside, and both routes reach onDismiss.
        return MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setView(dialogView)
            .create().apply {
                setCanceledOnTouchOutside(true)
            }
    }

    /**
     * An empty query makes the clear button invisible while keeping its space in the layout; any
     * other query shows it.
     */
    private fun searchStores(searchQuery: String) {
        if (searchQuery.isNotEmpty()) {
            clearButton?.show()
        } else {
            clearButton?.setInvisible()
        }
        viewModel.searchStores(searchQuery)
    }

    companion object {

        private const val ARG_PROP_SHOW_DISABLED_CLICK_AND_STORES =
            "show_disabled_click_and_collect_stores"
        private const val ARG_PROP_SHOW_BRANCH_TIME_FRAMES = "show_branch_time_frames"

        /**
         * Returns the same dialog as calling newInstance with both flags false.
         */
        fun newInstance(
            items: List<StoreLocation>
        ): StorePickerDialog = newInstance()

        /**
         * Both flags are stored in the arguments bundle, so they are read again in onCreate when
         * the fragment is recreated.
         */
        fun newInstance(
            showBranchTimeFrames: Boolean = false,
            showDisabledClickAndCollectStores: Boolean = false
        ): StorePickerDialog {
            return StorePickerDialog().apply {
                arguments = bundleOf(
                    ARG_PROP_SHOW_DISABLED_CLICK_AND_STORES to showDisabledClickAndCollectStores,
                    ARG_PROP_SHOW_BRANCH_TIME_FRAMES to showBranchTimeFrames
                )
            }
        }
    }
}
