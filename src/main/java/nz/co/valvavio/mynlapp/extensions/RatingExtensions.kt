/*
 * Merges three five-slot star rating breakdowns into one, and overallAverageRating derives its
 * average from that merged list.
 */
package nz.co.valvavio.mynlapp.extensions

import com.drateza.middleware.models.domain.Ratings

fun Ratings.overallRatingBreakdown(): List<Int> {
    val overallBreakdown = arrayListOf(0, 0, 0, 0, 0)
    val tfRatingBreakdown = this.ratingBreakdown ?: listOf(0, 0, 0, 0, 0)
    val nlRatingBreakdown = this.nlRatingBreakdown ?: listOf(0, 0, 0, 0, 0)
    val proRatingBreakdown = this.proRatingBreakdown ?: listOf(0, 0, 0, 0, 0)

    // If any of the three lists does not have exactly five entries, all-zero counts are returned
    // instead of a partial sum.
    if (tfRatingBreakdown.size == 5 && nlRatingBreakdown.size == 5 && proRatingBreakdown.size == 5) {
        for (i in overallBreakdown.indices) {
            overallBreakdown[i] = tfRatingBreakdown[i] + nlRatingBreakdown[i] + proRatingBreakdown[i]
        }
    }

    return overallBreakdown
}

fun Ratings.overallAverageRating(): Double {
    var count = 0
    var totalScore = 0.0
    // Index 0 counts as one star, so counts [0,0,0,2,2] give 18/4 = 4.5, and no ratings give 0.0.
    overallRatingBreakdown().forEachIndexed { index, value ->
        count += value
        totalScore += (value * (index + 1))
    }
    return if (count > 0) {
        totalScore / count
    } else {
        0.0
    }
}
