/*
 * Swaps the detail screen's recommendation list between two product groups as tabs are selected.
 * Each selection is then logged with its tab position.
 */
package nz.co.valvavio.mynlapp.screens.products

import com.drateza.middleware.models.domain.ItemGist
import com.google.android.material.tabs.TabLayout

class RecommendationTabListener internal constructor(
    private val activity: ProductDetailActivity,
    private val firstGroupProducts: ArrayList<ItemGist>,
    private val secondGroupProducts: ArrayList<ItemGist>,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab 0 shows the first group and tab 1 the second; any other position leaves the list
        // unchanged but is still logged.
        if (tab.position == 0) {
            activity.dyRecommendationProductListAdapter.setProducts(firstGroupProducts)
        } else if (tab.position == 1) {
            activity.dyRecommendationProductListAdapter.setProducts(secondGroupProducts)
        }

        activity.logPdpRecommendationTabClickedGaEvent(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Nothing to do
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Nothing to do
    }
}
