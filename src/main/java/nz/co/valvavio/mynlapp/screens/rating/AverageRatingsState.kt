/*
 * Holds an average star rating with the number of ratings behind it.
 */
package nz.co.valvavio.mynlapp.screens.rating

data class AverageRatingsState(
    val averageRating: Float,
    val totalCount: Int
)
