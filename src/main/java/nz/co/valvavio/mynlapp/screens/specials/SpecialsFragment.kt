/*
 * Lists special-offer categories in a RecyclerView fed by SpecialsViewModel and sends taps to
 * sub-category or product screens. The view is inflated and the adapter is wired in onViewCreated.
 * Then, in onActivityCreated, both LiveData streams are observed with the view lifecycle, so
 * updates stop once the view is destroyed. onResume and the error retry button both call
 * fetchIfEmpty, which loads only while no categories have arrived. The network-state observer
 * switches the screen between loading, content and full-screen error.
 */
package nz.co.valvavio.mynlapp.screens.specials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.response.category.Category
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import nz.co.valvavio.mynlapp.IHomeScreenTab
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.browse.IBrowseActions
import nz.co.valvavio.mynlapp.screens.browse.adapter.CategoriesAdapter

private const val SPECIALS = "Specials"

@AndroidEntryPoint
class SpecialsFragment : Hilt_SpecialsFragment(), IHomeScreenTab, IBrowseActions {
    override val analyticsName: String get() = SPECIALS

    private lateinit var mRecyclerView: RecyclerView
    private val specialsViewModel: SpecialsViewModel by viewModels()
    private lateinit var categoriesAdapter: CategoriesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_specials, container, false)

    override val rootContainerId: Int get() = R.id.recycler_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wireControls(view)
    }

    private fun wireControls(view: View) {
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts with an empty list so the RecyclerView has one before any data
        // arrives. The categories observer later replaces its rows through setCategories.
        categoriesAdapter = CategoriesAdapter(ArrayList(), this)
        mRecyclerView.adapter = categoriesAdapter
        // Retry reuses fetchIfEmpty. After a failed load no categories are stored, so pressing it
        // starts the request again.
        mErrorResolveButton?.setOnClickListener { specialsViewModel.fetchIfEmpty() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.subscribeUI(specialsViewModel)
    }

    override fun onResume() {
        super.onResume()
        specialsViewModel.fetchIfEmpty()
    }

    private fun subscribeUI(specialsViewModel: SpecialsViewModel) {
        // A null container or a null category list is ignored, which leaves the adapter's current
        // rows in place.
        specialsViewModel.getCategoriesLiveData().observe(viewLifecycleOwner, Observer { categoriesDataContainer ->
            categoriesDataContainer?.categories?.let { categoryList -> categoriesAdapter.setCategories(categoryList.toMutableList()) }
        })
        specialsViewModel.getNetworkStateLiveData().observe(viewLifecycleOwner, Observer { networkState ->
            when (networkState?.status) {
                Status.LOADING -> showScreenLoading()
                Status.SUCCESS -> {
                    mSwipeContainer?.isRefreshing = false
                    showScreenContent()
                }
                Status.FAILED -> {
                    mSwipeContainer?.isRefreshing = false
                    showFullScreenError(networkState.throwable)
                }
                // REFRESHING only shows the swipe spinner, while SUCCESS and FAILED clear it. Any
                // other state, including a null one, changes nothing.
                Status.REFRESHING -> mSwipeContainer?.isRefreshing = true
                else -> {}
            }
        })
    }

    override fun reset() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    override fun onCategoryExpanded(category: Category) {}

    override fun showSubCategories(category: Category) {
        // context is null once the fragment is detached, and in that case navigation is skipped.
        context?.let {
            appNavigator.showSubCategories(it, category)
        }
    }

    override fun showProducts(category: Category) {
        context?.let {
            appNavigator.showCategoryProducts(it, category)
        }
    }

    companion object
}
