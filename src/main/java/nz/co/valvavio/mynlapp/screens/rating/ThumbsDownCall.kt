/*
 * Packs one thumbs-down request as a suspend (CoroutineScope) -> Unit; invoking it passes reviewId
 * and thumbsDownCount to the reviews repository and ignores the scope.
 */
package nz.co.valvavio.mynlapp.screens.rating

import kotlinx.coroutines.CoroutineScope

internal class ThumbsDownCall(
    private val viewModel: ReviewsViewModel,
    private val reviewId: Int,
    private val thumbsDownCount: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reviewsRepository.thumbsDown(reviewId, thumbsDownCount)
    }
}
