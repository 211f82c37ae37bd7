/*
 * Shows the home page and keeps it in step with state shared through the activity. Wishlist
 * changes, a cleared browse history and the ready signal each trigger a refresh of the matching
 * part of the page. Observers are set up once the activity is created, and each resume logs a
 * screen view to both analytics trackers.
 */
package nz.co.valvavio.mynlapp.screens.home

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.synovo.common.extensions.lower
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.MainViewModel
import nz.co.valvavio.mynlapp.screens.notification.BrowseHistoryViewModel
import nz.co.valvavio.mynlapp.utils.HomePageFragmentAndBrowseFragmentSearchBarDisplayHelper

@AndroidEntryPoint
class HomePageFragment: Hilt_HomePageFragment() {

    companion object {
        fun newInstance(): HomePageFragment {
            val args = Bundle()
            args.putString("PAGE_ID","homePage")
            val fragment =
                HomePageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val analyticsName: String
        get() = "Home"
    private val analyticsScreenName = "home"
    private val pageType = "homepage"
    override val gaCategory: String?
        get() = "Home"

    /**
     * Scoped to the activity, so changes made by other screens of the same activity reach these
     * observers.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val browseHistoryViewModel: BrowseHistoryViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        subscribeUI()
    }

    override fun onResume() {
        super.onResume()
        logScreenAnalytics()
    }

    private fun subscribeUI(){
        // Tied to viewLifecycleOwner, so these observers stop when the fragment's view is
        // destroyed.
        mainViewModel.wishlistStateLiveData.observe(viewLifecycleOwner, { onWishListChanged() })
        browseHistoryViewModel.clearList.observe(viewLifecycleOwner, { fetchBrowseHistoryWidget()} )
        mainViewModel.dyReadyLiveData.observe(viewLifecycleOwner, {
            // The fetch only runs once homePageData has been set; a ready signal that arrives
            // before that does nothing.
            homePageData?.let { fetchWeldeVexHomePageContent() }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // With no activity the fragment is detached, so the search bar is left alone.
        activity?.let { HomePageFragmentAndBrowseFragmentSearchBarDisplayHelper.displaySearchBarWhenFragmentVisibleToUser(it, isVisibleToUser) }
    }

    private fun logScreenAnalytics(){
        mAnalytics?.setScreenName(analyticsName)
        analytics.firebaseTracker().trackFirebaseScreen(analyticsScreenName.lower(), this, Bundle().apply {
            putString("pageType", pageType)
        })
    }
}
