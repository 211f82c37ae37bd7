package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService

class SearchRepository(private val warehouseService: WarehouseService,
                       private val warehouseTokenizeService: WarehouseTokenizeService) {
    /**
     * Suggestions go through the plain service, not the tokenizing one.
     */
    fun fetchSuggestions(suggestionsQuery: String, fuzzy: Boolean) =
            warehouseService.fetchSearchSuggestions(suggestionsQuery = suggestionsQuery, fuzzy = fuzzy)
}
