/*
 * Repository over WarehouseService for browse content, categories and specials. Categories are
 * cached in a companion field, shared by every instance for the life of the process.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.response.containers.CategoriesDataContainer
import com.drateza.middleware.services.WarehouseService
import io.reactivex.Single

class BrowseRepository(private val warehouseService: WarehouseService) {
    fun getBrowse() = warehouseService.fetchMasterContent(BROWSE_CONTENT_TYPE)

    fun getCategories(): Single<CategoriesDataContainer> {
        // The first successful fetch fills the shared cache, and later calls return it without a
        // network call. A failed fetch leaves the cache null, so the next call fetches again.
        val cached = CACHED_ALL_CATEGORIES
        return if (cached != null) Single.just(cached)
        else warehouseService.allCategories()
                .doOnSuccess { container ->
                    CACHED_ALL_CATEGORIES = container
                }
    }

    fun getSpecials() = warehouseService.fetchAllSpecials()

    /**
     * Null until getCategories has succeeded once.
     */
    val cachedAllCategories
        get() = CACHED_ALL_CATEGORIES?.categories

    companion object {
        private var CACHED_ALL_CATEGORIES: CategoriesDataContainer? = null
        private const val BROWSE_CONTENT_TYPE = "categorypage-new"
    }
}
