/*
 * Shows the top-level list of search filter facets for one product list and keeps it in step with
 * filter events posted on the shared RxEventBus. In onCreate, the refinement data and list id come
 * from saved state or arguments; the adapter is built and the bus subscription opened there too,
 * before any view exists. onViewCreated then binds the views and fills the list. Bus events for
 * other list ids are dropped: loading and change events switch the screen to a progress state, and
 * a loaded event brings the list back with new data. Adapter callbacks go to the parent fragment,
 * Apply closes the filters through the host activity, and Clear resets every facet before handing
 * the data to the parent container.
 */
package nz.co.valvavio.mynlapp.screens.search

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drateza.coreui.bus.RxEventBus
import com.drateza.middleware.models.response.category.FacetModel

import io.reactivex.disposables.Disposable

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents.FilterChangeEvent
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents.FilterLoadedEvent
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents.FilterLoadingEvent
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents.ListEvent
import nz.co.valvavio.mynlapp.models.containers.SearchRefinementDataContainer
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import nz.co.valvavio.mynlapp.screens.search.adapters.FilterParentAdapter

import timber.log.Timber

class ProductFilterParentFragment : Fragment(),
    ProductFilterParentSelectionListener {
    /**
     * Bus events whose listId differs from this value are ignored; it is 0 when neither saved
     * state nor arguments supply one.
     */
    private var listId: Long = 0
    /**
     * Set by change and loading events and cleared by a loaded event; onResume reads it to choose
     * between the spinner and the list.
     */
    private var isLoading = false
    /**
     * Held from onCreate until onDestroy, so events are processed even while the fragment has no
     * view.
     */
    private var rxEventBusSubscription: Disposable? = null

    /**
     * Replaced by each loaded event and mutated in place by clearAllFilters; when null, the list
     * is emptied and the title shows a count of zero.
     */
    private var refinementData: SearchRefinementDataContainer? = null
    // UI
    private lateinit var mProgressBar: View
    private lateinit var mTitle: TextView
    private lateinit var mBtnApply: Button
    private lateinit var mBtnClear: Button

    /**
     * Loaded once and reused each time the view is rebuilt; stays null if no context is attached
     * in onCreate.
     */
    private var dividerDrawable: Drawable? = null

    private lateinit var mRecyclerView: RecyclerView
    private var filterParentAdapter: FilterParentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            dividerDrawable = ContextCompat.getDrawable(it, R.drawable.list_divider)
        }
        init(savedInstanceState)
        filterParentAdapter = FilterParentAdapter(this)
        // Subscribing before the view exists lets an early loaded event store its data for
        // onViewCreated to show.
        subscribeToEventBus()
    }

    override fun onDestroy() {
        unsubscribeToEventBus()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("EXTRA_SEARCH_REFINEMENT", refinementData)
        outState.putLong("LISTID", listId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filter_parents, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wireControls(view)
        setFacetData()
    }

    private fun subscribeToEventBus() {
        rxEventBusSubscription = RxEventBus.getInstance().eventBus.subscribe { o -> processEvent(o) }
    }

    /**
     * mBtnClear is the last field assigned in wireControls, so if it is initialized, all views are
     * bound. Before that, a loaded event only stores its refinement data.
     */
    private fun processEvent(o: Any) {
        if (o is ListEvent) {
            if (o.listId != listId) {
                return
            }

            if (o is FilterLoadedEvent) {
                isLoading = false
                if (::mBtnClear.isInitialized) filterLoaded(o) else refinementData = o.refinementData
            } else if (o is FilterChangeEvent) {
                isLoading = true
                if (::mBtnClear.isInitialized) showLoadingAndHideFilters()
            } else if (o is FilterLoadingEvent) {
                isLoading = true
                if (::mBtnClear.isInitialized) showLoadingAndHideFilters()
            }
        }
    }

    private fun showLoadingAndHideFilters() {
        mProgressBar.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        mTitle.setText(R.string.loading)
        mBtnApply.isEnabled = false
        mBtnClear.isEnabled = false
    }

    private fun unsubscribeToEventBus() {
        try {
            rxEventBusSubscription?.dispose()
        } catch (e: Exception) {
            Timber.e(TAG, "Error while unsubscribe", e)
        }
    }

    /**
     * Re-enables both buttons and swaps the spinner for the list before rebinding; setFacetData
     * may then disable Clear again.
     */
    private fun filterLoaded(event: FilterLoadedEvent?) {
        if (event != null && event.listId == listId) {
            mBtnApply.isEnabled = true
            mBtnClear.isEnabled = true
            hideLoadingAndShowFilters()
            refinementData = event.refinementData
            setFacetData()
        }
    }

    private fun hideLoadingAndShowFilters() {
        mProgressBar.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
    }

    private fun init(inState: Bundle?) {
        // Saved state takes precedence only when it holds refinement data. onSaveInstanceState and
        // newInstance write the same two keys, so both sources are read alike.
        if (inState?.getParcelable<Parcelable>("EXTRA_SEARCH_REFINEMENT") != null) {
            refinementData = inState.getParcelable("EXTRA_SEARCH_REFINEMENT")
            listId = inState.getLong("LISTID")
        } else {
            refinementData = arguments?.getParcelable("EXTRA_SEARCH_REFINEMENT")
            listId = arguments?.getLong("LISTID") ?: 0
        }
    }

    private fun wireControls(vu: View) {
        // With no refinement data, no view is looked up and the lateinit view fields stay unset.
        refinementData ?: return

        vu.run {
            mTitle = findViewById(R.id.tv_title)
            refinementData?.totalCount?.let {
                mTitle.text = this@ProductFilterParentFragment.resources.getQuantityString(
                    R.plurals.result_count,
                    it.toInt(),
                    it.toInt()
                )
            }

            mRecyclerView = findViewById(R.id.rv_filter_parents)
            val layoutManager = LinearLayoutManager(context)
            mRecyclerView.layoutManager = layoutManager

            val dividerItemDecoration = DividerItemDecoration(mRecyclerView.context, DividerItemDecoration.VERTICAL)
            dividerDrawable?.let {
                dividerItemDecoration.setDrawable(it)
            }
            mRecyclerView.addItemDecoration(dividerItemDecoration)
            mRecyclerView.adapter = filterParentAdapter

            mProgressBar = findViewById(R.id.progress_bar_filter)
            mBtnApply = findViewById(R.id.btn_filter_apply)
            mBtnClear = findViewById(R.id.btn_filter_clear)
            // Apply asks ProductListActivity to close the filters; nothing happens if the host is
            // another activity.
            mBtnApply.setOnClickListener { closeFilters() }
            mBtnClear.setOnClickListener { clearAllFilters() }
        }
    }

    private fun closeFilters() {
        (activity as? ProductListActivity)?.closeFilters()
    }

    /**
     * Does nothing unless the parent is a ProductFilterContainerFragment.
     */
    private fun applyClearFilters() {
        (parentFragment as? ProductFilterContainerFragment)?.onClearFilterApplied(refinementData)
    }

    private fun clearAllFilters() {
        // Resets each range facet so its selection spans the full min..max and deselects every
        // value. This happens in place, so the parent receives the same object with nothing
        // selected.
        refinementData?.facets?.forEach { f ->
            f.rangeValueModel?.run {
                selMin = min
                selMax = max
            }

            f.values?.forEach { fv ->
                fv.setIsSelected(false)
            }
        }
        applyClearFilters()
    }

    override fun onResume() {
        super.onResume()
        // Views may have been rebuilt since the latest bus event, so its loading state is applied
        // again here.
        if (isLoading) {
            showLoadingAndHideFilters()
        } else {
            hideLoadingAndShowFilters()
        }
        setFacetData()
    }

    private fun setFacetData() {
        // Computed before the null check, and false when refinementData is null.
        val anyFilterSelected = refinementData?.isAnyFilterSelected() == true

        if (refinementData == null) {
            filterParentAdapter?.setData(null)
            mTitle.text = resources.getQuantityString(R.plurals.result_count, 0, 0)
            return
        }

        filterParentAdapter?.setData(refinementData?.facets)

        val count = refinementData?.totalCount?.toInt() ?: 0
        mTitle.text = resources.getQuantityString(
            R.plurals.result_count,
            count,
            count
        )
        // Clear stays enabled if any filter is selected or the count is 0; for example, totalCount
        // 0 with nothing selected still enables it.
        mBtnClear.isEnabled = anyFilterSelected || count == 0
    }

    /**
     * Adapter callbacks are forwarded to the parent fragment only if it implements the same
     * listener; otherwise they are dropped.
     */
    override fun onProductFilterParentSelected(facetModel: FacetModel) {
        (parentFragment as? ProductFilterParentSelectionListener)?.onProductFilterParentSelected(
            facetModel
        )
    }

    override fun goToFilterParent() {
        // not used
    }

    override fun onFilterChanged(facetModel: FacetModel) {
        (parentFragment as? ProductFilterParentSelectionListener)?.onFilterChanged(facetModel)
    }

    override fun clearFilter(facetModel: FacetModel) {
        (parentFragment as? ProductFilterParentSelectionListener)?.clearFilter(facetModel)
    }

    companion object {
        private val TAG = ProductFilterParentFragment::class.java.simpleName

        /**
         * Arguments use the same keys that init and onSaveInstanceState read.
         */
        fun newInstance(refinementData: SearchRefinementDataContainer, listId: Long): ProductFilterParentFragment {
            val fragment = ProductFilterParentFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_SEARCH_REFINEMENT", refinementData)
            args.putLong("LISTID", listId)
            fragment.arguments = args
            return fragment
        }
    }
}
