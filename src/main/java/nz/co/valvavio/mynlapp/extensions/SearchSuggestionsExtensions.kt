/*
 * Wraps each suggested phrase or category from a search response in its own SearchSuggestionReal,
 * setting only the matching field.
 */
package nz.co.valvavio.mynlapp.extensions

import com.drateza.middleware.models.response.containers.ProductsDataContainer

import nz.co.valvavio.mynlapp.screens.search.SearchSuggestionReal

fun ProductsDataContainer.getSearchSuggestedPhrases(): List<SearchSuggestionReal>? {
    // Null when the suggestions or the phrase list is absent; an empty list stays empty.
    return this.suggestions?.suggestedPhrases?.map {
        SearchSuggestionReal(
            suggestedPhrase = it
        )
    }
}

fun ProductsDataContainer.getSearchSuggestedCategories(): List<SearchSuggestionReal>? {
    return this.suggestions?.categories?.map {
        SearchSuggestionReal(
            category = it
        )
    }
}
