package nz.co.valvavio.mynlapp.screens.rating

import com.drateza.middleware.models.response.containers.ReviewContainer
import kotlinx.coroutines.CoroutineScope

// Loads the next page of reviews, starting after the last loaded one.
internal class FetchReviewsCall(
    private val viewModel: ReviewsViewModel,
    private val productId: String
) : suspend (CoroutineScope) -> ReviewContainer {

    /**
     * The page size is fixed at 20 and the start offset is read from the view model each time this
     * runs, not captured at creation.
     */
    override suspend fun invoke(scope: CoroutineScope): ReviewContainer = viewModel.reviewsRepository.fetchReviews(
        productId,
        viewModel.lastLoadedIndex,
        20
    )
}
