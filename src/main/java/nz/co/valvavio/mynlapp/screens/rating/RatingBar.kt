/*
 * Mutable holder for a star number, its count and a star total.
 */
package nz.co.valvavio.mynlapp.screens.rating

data class RatingBar(
    var starNumber: Int = 0,
    var starCount: Int = 0,
    var totalStar: Int = 0
)
