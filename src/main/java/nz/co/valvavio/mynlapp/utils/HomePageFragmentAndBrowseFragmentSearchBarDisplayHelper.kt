package nz.co.valvavio.mynlapp.utils

import android.app.Activity

import nz.co.valvavio.mynlapp.MainActivity

/**
 * The home and products tabs show the main search bar when they become visible, as the wishlist
 * tab does: an expanded app bar hides the search menu item, a collapsed one is expanded again.
 */
object HomePageFragmentAndBrowseFragmentSearchBarDisplayHelper {
    fun displaySearchBarWhenFragmentVisibleToUser(activity: Activity, isVisibleToUser: Boolean) {
        // Does nothing while the tab is hidden, or when its host is any activity but MainActivity.
        if (isVisibleToUser && activity is MainActivity) {
            activity.showSearchBar()
            if (activity.mIsSearchBarExpand)
                activity.toggleSearchMenu(false)
            else
                activity.expandAppBarLayout()
        }
    }
}
