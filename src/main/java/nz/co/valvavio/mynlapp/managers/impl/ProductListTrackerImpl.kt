/*
 * Reports each product click as a select_content event carrying a single item bundle and the list
 * name most recently passed to setProductListName.
 */
package nz.co.valvavio.mynlapp.managers.impl

import android.os.Bundle
import com.drateza.analytics.Analytics
import com.drateza.middleware.models.domain.ItemGist
import nz.co.valvavio.mynlapp.analytics.toFirebaseAnalyticsClickBundle
import nz.co.valvavio.mynlapp.managers.ProductListTracker
import nz.co.valvavio.mynlapp.repository.BrowseRepository

class ProductListTrackerImpl constructor(
    private val analytics: Analytics,
    private val browseRepository: BrowseRepository
) : ProductListTracker {

    private val trackedProducts: java.util.HashMap<Any, Any> = LinkedHashMap()

    /**
     * Sent as item_list until setProductListName is first called.
     */
    private var productListName: String = "Not Set"

    override fun setProductListName(productListName: String) {
        this.productListName = productListName
    }

    override fun trackProductClicked(product: ItemGist, index: Int) {

        // The item's position and the cached category tree go into the item bundle, which is then
        // wrapped in a one-element items list.
        val bundleProduct = product.toFirebaseAnalyticsClickBundle(
            index = index,
            cachedCategories = browseRepository.cachedAllCategories
        )

        val bundle = Bundle().apply {
            putParcelableArrayList("items", arrayListOf(bundleProduct))
            putString("item_list", productListName)
        }

        analytics.firebaseTracker().trackEvent("select_content", bundle)
    }
}
