/*
 * Sends a product review built from the form text plus the view model's stars, photos and terms
 * flag, all read when invoked. It matches a suspend lambda type taking a CoroutineScope, though
 * the body never reads the scope.
 */
package nz.co.valvavio.mynlapp.screens.rating

import com.drateza.middleware.models.request.Photo
import com.drateza.middleware.models.request.ReviewMedia
import com.drateza.middleware.models.request.ReviewUser
import com.drateza.middleware.models.request.UserReview
import kotlinx.coroutines.CoroutineScope

// Builds the review from the form and the finished photo uploads, then submits it.
class SubmitReviewCall(
    private val titleText: String,
    private val reviewText: String,
    private val model: AddReviewViewModel,
    private val nickName: String,
    private val email: String,
    private val productId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rating = model.stars.toInt()
        val userReview = ReviewUser(nickName, email)
        // Only UPLOADED slots that hold an uploaded photo are sent, as thumbnail URLs. Slots still
        // EMPTY or UPLOADING are dropped, so the list is empty if none has finished.
        val photoList = model.imageUploads
            .values
            .filter { it.status == ImageUpload.Status.UPLOADED }
            .mapNotNull { it.uploadedPhoto?.let { uploaded ->
                Photo(url = uploaded.thumbnailUrl)
            } }
        val mediaReview = ReviewMedia(photoList)
        val reviewRequest = UserReview(titleText, reviewText, rating, userReview, mediaReview)
        // The terms checkbox state goes alongside the request rather than inside it.
        model.reviewsRepository.submitReview(
            productId, reviewRequest, model.isTermsAndConditionsChecked
        )
    }
}
