/*
 * Holds a past search as an optional phrase or category, converted to and from JSON by a generated
 * Moshi adapter.
 */
package nz.co.valvavio.mynlapp.screens.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.category.Category

@JsonClass(generateAdapter = true)
data class SearchSuggestionHistory(
    @Json(name = "historyPhrase") val historyPhrase: String? = null,
    @Json(name = "historyCategory") val historyCategory: Category? = null
) : SearchSuggestion()
