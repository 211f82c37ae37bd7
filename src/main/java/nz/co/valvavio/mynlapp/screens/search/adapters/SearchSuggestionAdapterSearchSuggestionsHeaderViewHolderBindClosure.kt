package nz.co.valvavio.mynlapp.screens.search.adapters

import androidx.compose.runtime.Composable

import com.drateza.coreui.screens.search.SearchSuggestionHeaderListItem

import nz.co.valvavio.mynlapp.screens.search.SearchSuggestion

/**
 * Displays the header of a search suggestion item: its suggested word, or an empty string when there is none.
 */
internal class SearchSuggestionAdapterSearchSuggestionsHeaderViewHolderBindClosure(
    private val searchSuggestion: SearchSuggestion?,
) : @Composable () -> Unit {

    /**
     * Renders the header item for one suggestion.
     */
    @Composable
    override fun invoke() {
        // A null suggestion or a null word shows as an empty string rather than failing.
        val word = searchSuggestion?.suggestedWord().orEmpty()
        SearchSuggestionHeaderListItem(word)
    }
}
