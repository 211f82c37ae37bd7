/*
 * Base type for search suggestions; suggestedWord picks the display text according to which
 * subtype the instance is. A real suggestion prefers its phrase, then its category name, then its
 * product name, and falls back to the suggestions header and then the categories header. A history
 * entry uses its phrase, then its category name. Null or blank texts are skipped, and null is
 * returned when nothing qualifies.
 */
package nz.co.valvavio.mynlapp.screens.search;

import com.drateza.middleware.models.domain.ProductItem;
import com.drateza.middleware.models.response.category.Category;

import kotlin.text.StringsKt;

public abstract class SearchSuggestion {

    public SearchSuggestion () {
    }


    // return the word that is suggested.
    public final String suggestedWord() {
        // Each branch re-tests the subtype, so an instance of neither subtype fails every branch
        // and gets null.
        if (this instanceof SearchSuggestionReal &&
                hasText(((SearchSuggestionReal) this).getSuggestedPhrase())) {
            return ((SearchSuggestionReal) this).getSuggestedPhrase();
        } else if (this instanceof SearchSuggestionReal &&
                hasText(categoryName(((SearchSuggestionReal) this).getCategory()))) {
            return categoryName(((SearchSuggestionReal) this).getCategory());
        } else if (this instanceof SearchSuggestionReal &&
                hasText(productName(((SearchSuggestionReal) this).getProduct()))) {
            return productName(((SearchSuggestionReal) this).getProduct());
        } else if (this instanceof SearchSuggestionHistory &&
                hasText(((SearchSuggestionHistory) this).getHistoryPhrase())) {
            return ((SearchSuggestionHistory) this).getHistoryPhrase();
        } else if (this instanceof SearchSuggestionHistory &&
                hasText(categoryName(((SearchSuggestionHistory) this).getHistoryCategory()))) {
            return categoryName(((SearchSuggestionHistory) this).getHistoryCategory());
        } else if (this instanceof SearchSuggestionReal &&
                hasText(((SearchSuggestionReal) this).getSuggestionsHeader())) {
            return ((SearchSuggestionReal) this).getSuggestionsHeader();
        } else if (this instanceof SearchSuggestionReal &&
                hasText(((SearchSuggestionReal) this).getCategoriesHeader())) {
            return ((SearchSuggestionReal) this).getCategoriesHeader();
        }

        return null;
    }

    /**
     * Whitespace-only text counts as empty, so a phrase of "  " falls through to the category
     * name.
     */
    private static boolean hasText(String text) {
        return text != null && !StringsKt.isBlank(text);
    }

    /**
     * Returning null for an absent category lets the chain move on to the next candidate instead
     * of throwing.
     */
    private static String categoryName(Category category) {
        return category != null ? category.getName() : null;
    }

    private static String productName(ProductItem product) {
        return product != null ? product.getProductName() : null;
    }
}
