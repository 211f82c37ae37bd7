/*
 * Holds an optional item summary and an optional title as a value. Two instances are equal when
 * both fields are equal, with nulls matching nulls, and hashCode combines the same two fields
 * using the multiplier 31.
 */
package nz.co.valvavio.mynlapp.screens.products

import com.drateza.middleware.models.domain.ItemGist

class SuggestionItem(val itemGist: ItemGist? = null, val title: String? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionItem) return false

        if (itemGist != other.itemGist) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemGist?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SuggestionItem(itemGist=$itemGist, title=$title)"
    }
}
