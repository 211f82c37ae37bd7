/*
 * Formats an average rating to one decimal place, showing "0" instead of "0.0"; for example, 0.04
 * gives "0" and 3.96 gives "4.0".
 */
package nz.co.valvavio.mynlapp.screens.rating

fun Double?.getOverallAverageRatingString(): String {
    val ratingString = "%.1f".format(this)
    return if (ratingString == "0.0") "0" else ratingString
}
