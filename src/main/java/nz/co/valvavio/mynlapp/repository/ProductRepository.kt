/*
 * Thin repository whose every method forwards to the tokenized warehouse service and returns that
 * service's reactive type unchanged. The only logic is in building a product summary request from
 * recommendation products.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.request.ItemDto
import com.drateza.middleware.models.request.ProductShipmentAvailabilityDto
import com.drateza.middleware.models.request.ProductSummaryDto
import com.drateza.middleware.models.response.weldevex.DYProductLegacy
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import io.reactivex.Single

class ProductRepository(private val warehouseService: WarehouseService, private val warehouseTokenizeService: WarehouseTokenizeService) {

    /**
     * The branch id (for the branch's stock and price) defaults to null when not supplied.
     */
    fun getProductDetails(productId: String, branchId: String? = null) = warehouseTokenizeService.fetchProductDetails(productId, branchId = branchId)

    fun getSuggestedProducts(productId: String) = warehouseTokenizeService.fetchSuggestedProducts(productId)

    /**
     * Products with a null item or a null sku are dropped before mapping, so three products with
     * one missing sku produce a request with two ItemDtos. An empty result still sends a request.
     */
    fun fetchProductSummaryFor(dyProducts: List<DYProductLegacy>) = fetchProductSummary(dyProducts.mapNotNull { it.item?.sku }.map(::ItemDto))

    fun fetchProductSummary(productItemDtos: List<ItemDto>) = warehouseTokenizeService.fetchProductSummary(ProductSummaryDto(productItemDtos))

    fun fetchProductShipmentAvailability(productShipmentAvailabilityDto: ProductShipmentAvailabilityDto) = warehouseTokenizeService.fetchProductShipmentAvailability(productShipmentAvailabilityDto)
}
