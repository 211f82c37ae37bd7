/*
 * Suspending call that passes a review id and its thumbs-up count to the view model's reviews
 * repository.
 */
package nz.co.valvavio.mynlapp.screens.rating

import kotlinx.coroutines.CoroutineScope

internal class ThumbsUpCall(
    private val viewModel: ReviewsViewModel,
    private val reviewId: Int,
    private val thumbsUpCount: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reviewsRepository.thumbsUp(reviewId, thumbsUpCount)
    }
}
