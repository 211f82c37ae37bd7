/*
 * Hosts a page chosen by the page id stored in its arguments under the activity's PAGE_ID key, and
 * reports it to analytics. Each resume logs the screen name to mAnalytics and to Firebase, with
 * pageType attached. When the fragment becomes visible inside MainActivity, it hides the search
 * bar and enables the search menu.
 */
package nz.co.valvavio.mynlapp.screens.master

import android.os.Bundle
import com.synovo.common.extensions.lower
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.MainActivity

@AndroidEntryPoint
class MasterContentFragment : Hilt_MasterContentFragment() {
    companion object {

        fun newInstance(PageId: String?): MasterContentFragment {
            val arguments = Bundle()
            // A null page id is stored as it is, with no default applied here.
            arguments.putString(MasterContentActivity.KEY_PAGE_ID, PageId)
            val fragment = MasterContentFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override val analyticsName: String
        get() = "Home-$pageId"

    override val gaCategory: String
        get() = analyticsName

    /**
     * The Firebase screen name and pageType are the same text; page id "homePage" gives
     * analyticsName "Home-homePage" and Firebase screen "homePage" passed through lower().
     */
    private val analyticsScreenName: String
        get() = "$pageId"

    private val pageType: String
        get() = analyticsScreenName

    override fun onResume() {
        super.onResume()

        logScreenAnalytics()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        (activity)?.takeIf { isVisibleToUser and (it is MainActivity) }?.let {
            (it as MainActivity).run {
                hideSearchBar()
                toggleSearchMenu(true)
            }
        }
    }

    private fun logScreenAnalytics() {
        mAnalytics?.setScreenName(analyticsName)
        analytics.firebaseTracker().trackFirebaseScreen(
            analyticsScreenName.lower(),
            this,
            Bundle().apply {
                putString("pageType", pageType)
            })
    }

}
