/*
 * Lists the values of one filter facet, then hands control back to a parent fragment. The facet
 * and a list id come from newInstance arguments or, after recreation, from saved state, and
 * onCreate reads them before onCreateView builds the list. A colour facet gets a five-column grid;
 * any other facet gets a vertical list with the facet's single-selection flag. The back button
 * carries the facet name and asks the parent to return to its filter list.
 */
package nz.co.valvavio.mynlapp.screens.search

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.response.category.FacetModel
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.screens.search.adapters.FilterChildrenAdapter
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

class ProductFilterChildrenFragment : Fragment() {

    private var facetModel: FacetModel? = null
    private var mRecyclerView: RecyclerView? = null
    private var mBackButton: Button? = null
    private var listId: Long = 0

    /**
     * Read on each access from the host activity; null when detached or when the host is not an
     * AbstractBaseActivity.
     */
    private val mAnalytics: AnalyticsHub?
        get() = (activity as? AbstractBaseActivity)?.analyticsHub

    private val configManager: ConfigManager?
        get() = (activity as? AbstractBaseActivity)?.configManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mAnalytics?.setScreenName(this.analyticsName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same keys as the arguments, so init can restore from either source.
        outState.putParcelable("EXTRA_FACET", facetModel)
        outState.putLong("LISTID", listId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val vu = inflater.inflate(R.layout.fragment_filter_children, container, false)
        wireControls(vu)

        return vu
    }

    private fun init(inState: Bundle?) {
        // Saved state wins over arguments, but the check looks only at the facet, so a saved list
        // id is used only when a facet was saved too; with no arguments the id falls back to 0.
        if (inState?.getParcelable<Parcelable>("EXTRA_FACET") != null) {
            facetModel = inState.getParcelable<FacetModel>("EXTRA_FACET")
            listId = inState.getLong("LISTID")
        } else {
            facetModel = arguments?.getParcelable<FacetModel>("EXTRA_FACET")
            listId = arguments?.getLong("LISTID") ?: 0L
        }
    }


    private fun wireControls(vu: View) {
        mRecyclerView = vu.findViewById(R.id.rv_filter_children)
        // The id match ignores case, so C_COLOUR also takes the grid branch, while a null facet or
        // id falls to the list branch.
        if(facetModel?.id.equals("c_colour", true)){
            // A missing value list becomes an empty one before the colour adapter receives the
            // whole facet.
            if(facetModel?.values == null) facetModel?.values = arrayListOf()
            val adapter = FilterChildrenAdapter(facetModel, listId, configManager)

            val span = 5
            val gridLayoutManager = GridLayoutManager(vu.context, span)

            // If position 0 has view type 0 and seven single-cell items follow, the grid shows
            // rows holding 1, 5 and 2 items.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 0 fills the whole row, every other item takes a single cell.
                    return if (adapter.getItemViewType(position) == 0) span else 1
                }
            }

            mRecyclerView?.layoutManager = gridLayoutManager
            mRecyclerView?.adapter = adapter
        }else {
            val layoutManager = LinearLayoutManager(vu.context)
            mRecyclerView?.layoutManager = layoutManager
            // A null facet gives this adapter a null value list and false for single selection.
            val adapter = FilterChildrenAdapter(facetModel?.values, (facetModel?.isSingleSelection == true), listId, configManager)
            mRecyclerView?.adapter = adapter
        }



        mBackButton = vu.findViewById(R.id.btn_back)
        mBackButton?.text = facetModel?.name

        mBackButton?.setOnClickListener { this.onFilterChildrenValSelDone() }

    }

    private fun onFilterChildrenValSelDone() {

        popThisFragment()
    }

    /**
     * If the parent fragment is absent or does not implement ProductFilterParentSelectionListener,
     * nothing happens and the back button has no effect.
     */
    private fun popThisFragment() {
        val parentFrag = this.parentFragment
        if (parentFrag is ProductFilterParentSelectionListener) {
            parentFrag.goToFilterParent()
        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param facetModel FacetModel.
         * @return A new instance of fragment ProductFilterChildrenFragment.
         */
        fun newInstance(facetModel: FacetModel, listId: Long): ProductFilterChildrenFragment {
            val fragment = ProductFilterChildrenFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_FACET", facetModel)
            args.putLong("LISTID", listId)
            fragment.arguments = args
            return fragment
        }
    }

    private val analyticsName: String
        get() = "Filter Criteria"
}
