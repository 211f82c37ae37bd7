/*
 * Passes home page requests straight to the warehouse service, either by page id or by an optional
 * look-ahead value, and caches nothing.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.response.bands.HomePageData
import com.drateza.middleware.services.WarehouseService
import io.reactivex.Single

class HomeScreenRepository(
    private val warehouseService: WarehouseService,
) {
    fun getHomePage(pageId: String): Single<HomePageData> {
        return warehouseService.fetchMasterContent(pageId)
    }

    fun contentEnvironmentGetHomePage(lookAhead: String?): Single<HomePageData> {
        return warehouseService.fetchHomePage(lookAhead)
    }
}
