/*
 * Wraps the review network calls and keeps a device-side record of the user's review votes. Each
 * vote is sent to the service first, and saveLocalVote then merges it into a map keyed by review
 * id. That map is written as JSON to SharedPreferences and mirrored in a companion-object cache
 * shared by every instance. getLocalVotes serves the cache, or parses the stored JSON when the
 * cache is empty. Review submission attaches a blackbox string taken from a lazily initialised
 * FraudForceManager.
 */
package nz.co.valvavio.mynlapp.repository

import android.app.Application
import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.iovation.mobile.android.FraudForceManager
import com.drateza.middleware.models.domain.LocalVoteModel
import com.drateza.middleware.models.request.SubmitReviewDto
import com.drateza.middleware.models.request.UserReview
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import nz.co.valvavio.mynlapp.utils.GsonHelper
import nz.co.valvavio.mynlapp.utils.Utils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

class ReviewsRepository(
        private val application: Application,
        private val warehouseService: WarehouseService,
        private val warehouseTokenizeService: WarehouseTokenizeService,
        private val preferences: SharedPreferences) {

    /**
     * Initialised with the application on first access, which is the first submitReview call.
     */
    private val fraudForceManager: FraudForceManager by lazy {
        FraudForceManager.getInstance().also { fraudForceManager -> fraudForceManager.initialize(application) }
    }

    suspend fun fetchReviews(productId: String, page: Int, pageSize: Int) =
            warehouseService.fetchReviews(productId, page, pageSize)

    suspend fun thumbsUp(reviewId: Int, voteCount: Int) {
        // If this call throws, the local vote is not saved.
        warehouseService.thumbsUp(reviewId)
        saveLocalVote(LocalVoteModel(reviewId = reviewId, voteCount = voteCount, isUpVote = true))
    }

    suspend fun thumbsDown(reviewId: Int, voteCount: Int) {
        warehouseService.thumbsDown(reviewId)
        saveLocalVote(LocalVoteModel(reviewId = reviewId, voteCount = voteCount, isDownvote = true))
    }

    /**
     * Utils.getImage is given 1920 for both dimensions, and its bytes are sent as one JPEG
     * multipart part named photo with a fixed file name.
     */
    suspend fun uploadImage(uri: Uri) = Utils.getImage(uri, 1920, 1920).let { imageByteArray ->
        val requestBody: RequestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), imageByteArray)
        val imagePart = MultipartBody.Part.createFormData("photo", "temp_filename.jpg", requestBody)

        warehouseTokenizeService.submitReviewPhoto(imagePart)
    }

    suspend fun submitReview(productId: String, review: UserReview, agreedToTermsAndConditions: Boolean) {
        // A new blackbox is requested for every submission.
        val fraudForceBlackbox = fraudForceManager.getBlackbox(application)
        val reviewDto = SubmitReviewDto(
                productId = productId,
                agreedToTermsAndConditions = agreedToTermsAndConditions,
                locale = "en_NZ",
                fingerprint = fraudForceBlackbox,
                review = review)
        warehouseTokenizeService.submitReview(reviewDto)
    }


    /**
     * Returns the cached map itself, so callers that mutate it change the cache. saveLocalVote
     * relies on this. A missing or empty stored string yields a new map that is not cached.
     */
    fun getLocalVotes(): HashMap<Int, LocalVoteModel> =
            when (CACHED_LOCAL_VOTES) {
                null -> {
                    val localVotesJsonString = preferences.getString("PREF_LOCAL_REVIEW_VOTES", null)
                    if (localVotesJsonString.isNullOrEmpty()) {
                        hashMapOf()
                    } else {
                        try {
                            val localVotes: HashMap<Int, LocalVoteModel> = GsonHelper.gson
                                    .fromJson(localVotesJsonString, object : TypeToken<HashMap<Int, LocalVoteModel>>() {}.type)
                            CACHED_LOCAL_VOTES = localVotes
                            localVotes
                        } catch (ex: Exception) {
                            // The stored JSON could not be read, so it is discarded
                            preferences.edit().remove("PREF_LOCAL_REVIEW_VOTES").apply()
                            // After unreadable JSON is removed, later calls return empty maps
                            // until a vote is saved.
                            hashMapOf()
                        }
                    }
                }
                else -> CACHED_LOCAL_VOTES!!
            }


    private fun saveLocalVote(localVoteModel: LocalVoteModel) {
        val oldMap = getLocalVotes()
        // Mutates the map in place, and a later vote on the same review replaces the earlier one.
        // For example, an up vote and then a down vote on review 5 leaves only the down vote.
        val updatedMap = oldMap.apply { this[localVoteModel.reviewId] = localVoteModel }
        try {
            val updatedJsonObject = GsonHelper.gson.toJson(updatedMap)
            preferences.edit()
                    .putString("PREF_LOCAL_REVIEW_VOTES", updatedJsonObject)
                    .apply()
            // Runs only if serialization succeeded. Otherwise the failure is logged and nothing is
            // written to preferences.
            CACHED_LOCAL_VOTES = updatedMap
        } catch (exception: Exception) {
            Timber.e("Failed to update map of local review votes.")
        }
    }

    companion object {
        /**
         * Null means the stored votes have not been loaded or were unreadable. The cache lives as
         * long as the process.
         */
        private var CACHED_LOCAL_VOTES: HashMap<Int, LocalVoteModel>? = null
    }
}
