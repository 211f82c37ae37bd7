/*
 * Passes search suggestion queries and the MTE filter flag to the warehouse service.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService

class SearchRepository(private val warehouseService: WarehouseService,
                       private val warehouseTokenizeService: WarehouseTokenizeService) {
    /**
     * The query goes through unchanged as suggestionsQueryEncoded; no encoding happens here.
     */
    fun fetchSuggestions(suggestionsQuery: String, applyMTEFilter: Boolean) =
            warehouseService.fetchSearchSuggestions(suggestionsQueryEncoded = suggestionsQuery, applyMTEFilter = applyMTEFilter)
}
