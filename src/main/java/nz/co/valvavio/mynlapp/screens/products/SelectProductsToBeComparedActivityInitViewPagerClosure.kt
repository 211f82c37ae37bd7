package nz.co.valvavio.mynlapp.screens.products

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

/**
 * syncs tabLayout with the viewpager we're using as tabs.
 */
class SelectProductsToBeComparedActivityInitViewPagerClosure internal constructor(private val tabLayout: TabLayout) : ViewPager.SimpleOnPageChangeListener() {

    //syncs the tabLayout when a page is selected.
    override fun onPageSelected(position: Int) {
        // The check keeps a tab tap that moved the pager from selecting the same tab again.
        if (tabLayout.selectedTabPosition != position) {
            tabLayout.getTabAt(position)?.select()
        }
    }
}
