/*
 * Runs the search filter screen for one product list. It keeps a refinement container and a list
 * id, taken from saved state or from its arguments in onCreate, and shows a parent facet list
 * inside its own container view. When a facet is picked, a children fragment slides in over it
 * with a private copy of that facet. Going back merges the copy into a new refinement container.
 * Each change is posted on the shared event bus as a FilterChangeEvent with the list id, and is
 * passed to an optional tracking callback. The bus subscription lasts from onCreate to onDestroy,
 * and it replaces the refinement data whenever a FilterLoadedEvent for the same list id arrives.
 */
package nz.co.valvavio.mynlapp.screens.search

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drateza.coreui.bus.RxEventBus
import com.drateza.middleware.models.response.category.FacetModel
import io.reactivex.disposables.Disposable
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents
import nz.co.valvavio.mynlapp.models.containers.SearchRefinementDataContainer
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import nz.co.valvavio.mynlapp.shared.FragmentBase

class ProductFilterContainerFragment : FragmentBase(), ProductFilterParentSelectionListener {
    private var refinementData: SearchRefinementDataContainer? = null
    /**
     * Stays 0 until init reads it from a bundle. It is used to ignore load events for other lists,
     * and it is sent with every change event.
     */
    private var listId: Long = 0
    private var rxEventBusSubscription: Disposable? = null

    /**
     * Optional hook called after a filter change; when it is null, changes are only posted on the
     * bus.
     */
    private var trackFilterChanged: ((FacetModel) -> Unit)? = null

    /**
     * We are creating a clone to prevent any memory overwrites
     */
    private var currentSelectedFacetClone: FacetModel? = null

    fun setTrackFilterChanged(trackFilterChanged: ((FacetModel) -> Unit)?) {
        this.trackFilterChanged = trackFilterChanged
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init runs before the subscription is made, so a matching FilterLoadedEvent that arrives
        // later replaces the restored data rather than being overwritten by it.
        init(savedInstanceState)
        subscribeToEventBus()
    }

    override fun onDestroy() {
        unsubscribeToEventBus()
        super.onDestroy()
    }

    private fun subscribeToEventBus() {
        // Receives every bus event and acts only on FilterLoadedEvent. No error handler is passed
        // to subscribe.
        rxEventBusSubscription = RxEventBus.getInstance().eventBus
                .subscribe { o ->
                    if (o is RxEvents.FilterLoadedEvent) {
                        filterLoaded(o)
                    }
                }
    }

    private fun unsubscribeToEventBus() {
        rxEventBusSubscription?.let {
            try {
                it.dispose()
            } catch (e: Exception) {
                Log.e(TAG, "Error while unsubscribe", e)
            }
        }
    }

    private fun filterLoaded(event: RxEvents.FilterLoadedEvent?) {
        event?.let {
            // Only events for this list are applied, e.g. with listId 5, an event carrying listId
            // 7 leaves refinementData unchanged.
            if (it.listId == listId) {
                refinementData = it.refinementData
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in init and written in newInstance.
        outState.putParcelable("EXTRA_SEARCH_REFINEMENT", refinementData)
        outState.putLong("LISTID", listId)
        super.onSaveInstanceState(outState)
    }

    override val analyticsName: String get() {
        return "Filter"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_filter, container, false)

        wireControls(savedInstanceState)

        return view
    }

    private fun init(inState: Bundle?) {
        // Saved state is used only when it holds a refinement; otherwise the arguments are read.
        // With neither, refinementData stays null and listId stays 0.
        if (inState != null && inState.getParcelable<Parcelable>("EXTRA_SEARCH_REFINEMENT") != null) {
            refinementData = inState.getParcelable("EXTRA_SEARCH_REFINEMENT")
            listId = inState.getLong("LISTID")
        } else {
            val bundle = arguments ?: return
            refinementData = bundle.getParcelable("EXTRA_SEARCH_REFINEMENT")
            listId = bundle.getLong("LISTID")
        }
    }

    private fun wireControls(savedInstanceState: Bundle?) {
        // Without refinement data no child fragment is added and the container stays empty.
        val containerDataCopy: SearchRefinementDataContainer = refinementData ?: return
        // After recreation the child fragment manager restores its own fragments, so the parent
        // list is added only on first creation to avoid stacking a second one.
        if (savedInstanceState == null) {
            val fragment = ProductFilterParentFragment.newInstance(containerDataCopy, listId)
            val childFragmentManager = childFragmentManager
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_filter_container, fragment, ProductFilterParentFragment::class.java.simpleName)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onProductFilterParentSelected(facetModel: FacetModel) {
        val childFragmentManager = childFragmentManager
        // Copies the facet and each of its values, so selections made on the children screen leave
        // the facet inside refinementData untouched until the copy is merged back on return.
        val facetModelCopy = facetModel.copy(
                values = facetModel.values?.mapTo(ArrayList()) { it.copy(it.id, it.name, it.selected, it.count) }
        )
        currentSelectedFacetClone = facetModelCopy
        val fragment =
                ProductFilterChildrenFragment.newInstance(facetModelCopy, listId)
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
        )
        transaction.replace(R.id.fl_filter_container, fragment, ProductFilterParentFragment::class.java.simpleName)
        // Putting the children screen on the back stack is what lets popFragment return to the
        // parent list.
        transaction.addToBackStack(ProductFilterChildrenFragment::class.java.simpleName)
        transaction.commitAllowingStateLoss()
    }

    override fun goToFilterParent() {
        popFragment()
    }

    override fun onFilterChanged(facetModel: FacetModel) {
        // Sends the whole container, not just the changed facet; the !! throws if no refinement
        // data was ever loaded.
        RxEventBus.getInstance().post(RxEvents.FilterChangeEvent(refinementData!!, listId))
        trackFilterChanged?.let { it(facetModel) }
    }

    override fun clearFilter(facetModel: FacetModel) {
        // Unlike the picker path, this clears the values on the passed facet object in place,
        // without making a copy.
        facetModel.values ?: return
        for (value in facetModel.values!!) {
            value.setIsSelected(false)
        }
        RxEventBus.getInstance().post(RxEvents.FilterChangeEvent(refinementData!!, listId))
    }

    fun popFragment() {
        if (activity == null || !this.isAdded) {
            return
        }
        val childFragmentManager = childFragmentManager

        // Pops only when a children screen is stacked, then merges the edited copy into the
        // refinement data.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            checkAndApplyCurrentSelectedFilterValues()
        }
    }

    private fun checkAndApplyCurrentSelectedFilterValues() {
        if (currentSelectedFacetClone == null) {
            return
        }
        if (!TextUtils.isEmpty(currentSelectedFacetClone?.id)) {
            checkAndApplyCurrentSelectedFilterValues(this.currentSelectedFacetClone)
        }
    }

    private fun checkAndApplyCurrentSelectedFilterValues(
            currentSelectedFacetClone: FacetModel?
    ) {
        val mRefinementData = refinementData
        // Stops without change when there is no copy, the copy has no id, or there is no facet
        // list.
        if (currentSelectedFacetClone == null || currentSelectedFacetClone.id.isNullOrBlank() || mRefinementData?.facets == null) return
        val selectedFilterIndex = mRefinementData.facets.indexOfFirst {
            val id = it.id
            id == currentSelectedFacetClone.id
        }

        // If no facet has the copy's id, the data is left unchanged and nothing is posted.
        if (selectedFilterIndex < 0) {
            return
        }

        // Build a new facet list with the selected facet replaced by its edited clone
        val newFilters = mRefinementData.facets.mapIndexed { index, facetModel ->
            val newFacetModel: FacetModel = if (facetModel.id == currentSelectedFacetClone.id) {
                currentSelectedFacetClone
            } else {
                facetModel
            }
            newFacetModel
        }.toMutableList()

        // Swaps in a new container instead of editing the old one, e.g. facets [A, B, C] with copy
        // B' become [A, B', C].
        this.refinementData = mRefinementData.copy(facets = newFilters )

        // Posts the merged container and reports the edited facet to the tracking hook.
        RxEventBus.getInstance().post(RxEvents.FilterChangeEvent(refinementData!!, listId))
        trackFilterChanged?.let { it(currentSelectedFacetClone) }
    }

    fun onClearFilterApplied(refinementData: SearchRefinementDataContainer?) {
        // Ignored when detached; the data is forwarded only when the host activity is a
        // ProductListActivity.
        if (activity == null) {
            return
        }

        if (activity is ProductListActivity) {
            val activity = activity as ProductListActivity
            activity.onFilterApplied(refinementData)
        }
    }

    companion object {
        private val TAG = ProductFilterContainerFragment::class.java.simpleName

        /**
         * Stores the container and list id under the same keys that init reads on creation.
         */
        fun newInstance(
                containerData: SearchRefinementDataContainer,
                listId: Long
        ): ProductFilterContainerFragment {
            val instance = ProductFilterContainerFragment()
            Bundle().apply {
                putParcelable("EXTRA_SEARCH_REFINEMENT", containerData)
                putLong("LISTID", listId)
            }.also { instance.arguments = it }
            return instance
        }
    }
}
