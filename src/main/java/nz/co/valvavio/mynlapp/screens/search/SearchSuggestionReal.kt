/*
 * Carries the data for one search-suggestion entry as a SearchSuggestion subtype. Every field
 * defaults to false or null, so each instance may set only the fields its kind of entry uses, such
 * as isClearHistory for a clear-history entry.
 */
package nz.co.valvavio.mynlapp.screens.search

import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import nz.co.valvavio.mynlapp.managers.impl.UserManager

data class SearchSuggestionReal(
    val isClearHistory: Boolean = false,
    val recentlyViewedProducts: List<UserManager.RecentlyViewedProduct?>? = null,
    val searchSummary: ProductsDataContainer? = null,
    val suggestedPhrase: String? = null,
    val category: Category? = null,
    val product: ProductItem? = null,
    val suggestionsHeader: String? = null,
    val categoriesHeader: String? = null
) : SearchSuggestion()
