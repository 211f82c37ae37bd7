/*
 * Fetches products for a URL and turns the single result into an Observable.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.services.WarehouseTokenizeService

class SelectProductsToBeComparedRepository constructor(private val warehouseTokenizeService: WarehouseTokenizeService) {
    fun fetchAllProducts(url: String) = warehouseTokenizeService.fetchProducts(url).toObservable()
}
