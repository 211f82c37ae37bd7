/*
 * Wraps the warehouse services for category product listings and promotional event configuration,
 * and holds an on/off filter flag. Category fetching fans out one paginated request per category
 * id and merges the results. Because flatMap interleaves them, each container is tagged with its
 * category id. The event lookup returns the first configured window that contains the current
 * time, or completes empty. The flag lives in the companion object, so every instance reads and
 * writes the same value.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.domain.MTEConfig
import com.drateza.middleware.models.domain.MTEEvent
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.drateza.middleware.networking.ApiUrlBuilder
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import io.reactivex.Maybe
import io.reactivex.Observable
import org.threeten.bp.LocalDateTime

class ProductListRepository(private val warehouseTokenizeService: WarehouseTokenizeService, private val warehouseService: WarehouseService) {

    companion object {
        // This is a session-based filter,
        // refreshing the app will reset this filter
        private var SESSION_MTE_TOGGLE_VALUE = false
    }

    fun fetchProductsOfCategories(categoryIds: Array<String>?, pageNumber: Int): Observable<ProductsDataContainer> {
        // A null array, like an empty one, yields an Observable that completes without emitting.
        return categoryIds?.let { categoryId ->
            Observable.fromArray(*categoryId)
                    .flatMap { id: String ->
                        var categoryProductsUrl: String = ApiUrlBuilder.getCategoryProductsUrl("https://api.example/catalog/", id)

                        categoryProductsUrl = ApiUrlBuilder.getPaginatedUrl(categoryProductsUrl, pageNumber, 0)

                        warehouseTokenizeService.fetchProducts(categoryProductsUrl).toObservable().map { productsDataContainer: ProductsDataContainer ->
                            productsDataContainer.catId = id
                            productsDataContainer
                        }
                    }
        } ?: Observable.empty()
    }

    fun fetchProducts(url: String, isLegacyApplied: Boolean): Observable<ProductsDataContainer> {
        return warehouseTokenizeService.fetchProducts(url, isLegacyApplied).toObservable()
    }

    fun fetchMteEvent(): Maybe<MTEEvent> {
        return warehouseService.fetchMteConfig().flatMapMaybe { response: MTEConfig ->
            val now = LocalDateTime.now()

            // With overlapping windows, the first in list order wins. Both bounds are exclusive,
            // so at exactly startDateTime the event is not yet active. A malformed date throws
            // inside the mapper and surfaces as the Maybe's error.
            return@flatMapMaybe response.config.firstOrNull {
                val startTime = LocalDateTime.parse(it.startDateTime)
                val endTime = LocalDateTime.parse(it.endDateTime)
                now.isAfter(startTime) && now.isBefore(endTime)
            }?.let { Maybe.just(it) } ?: Maybe.empty()
        }
    }

    fun setSessionMTEFilterSwitchedOn(isOn: Boolean) {
        // The flag is a companion field, so a change through any repository instance is seen by
        // all of them.
        SESSION_MTE_TOGGLE_VALUE = isOn
    }

    fun isSessionMTEFilterSwitchedOn(): Boolean {
        return SESSION_MTE_TOGGLE_VALUE
    }
}
