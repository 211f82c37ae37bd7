/*
 * Fetches stock availability for preferred stores and shipment info for products, splitting the
 * calls between the plain and tokenized warehouse services.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.request.ProductIdsDto
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService

class StockAndShipmentInfoRepository(
        private val warehouseTokenizeService: WarehouseTokenizeService,
        private val warehouseService: WarehouseService) {

    fun fetchStockAvailability(preferredStoreIds: List<String>, productId: String) =
            warehouseService.fetchStockAvailability(preferredStoreIds, productId)

    /**
     * The ids are wrapped in a ProductIdsDto before the call.
     */
    fun fetchProductShipmentInfo(productIds: List<String>) =
            warehouseTokenizeService.fetchProductShipmentInfo(ProductIdsDto(productIds))
}
