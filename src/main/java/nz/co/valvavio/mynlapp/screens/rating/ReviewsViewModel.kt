/*
 * Backs a product reviews screen: it loads pages of reviews for the current productId, turns each
 * Review into a ReviewListItem, and publishes the list, average rating, per-star bars and load
 * state through LiveData. Setting productId starts a fetch, later fetchList calls append the next
 * page, and fetchList(true) clears the list and starts again. The paging state (lastLoadedIndex,
 * hasMorePages, pageLoadingJob) is written both by fetchList and by the coroutine it launches on
 * the main context. Thumbs up and down votes put an edited copy of the item into the list before
 * the vote call runs on the io context, and locally stored votes are merged back in whenever pages
 * are converted.
 */
package nz.co.valvavio.mynlapp.screens.rating

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.screens.review.ReviewListItem
import com.drateza.coreui.screens.review.ReviewResponseItem
import com.drateza.middleware.models.domain.Review
import com.drateza.middleware.models.response.containers.ReviewContainer
import com.drateza.middleware.networking.CoroutineContextProvider
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.repository.ReviewsRepository
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReviewsViewModel(
    private val application: Application,
    internal val reviewsRepository: ReviewsRepository,
    private val configManager: ConfigManager,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {
    /**
     * Each assignment calls fetchList() without refreshFromStart, so the paging state and current
     * list carry over; a null value returns there without loading.
     */
    var productId: String? = null
        set(value) {
            field = value
            fetchList()
        }

    /**
     * Count of review items added since the last refresh; each page adds its item count, e.g. two
     * full pages give 40.
     */
    internal var lastLoadedIndex = 0
    /**
     * Cleared by a page with fewer than 20 items; after that a plain fetchList only reports LOADED
     * until fetchList(true) sets it back.
     */
    private var hasMorePages: Boolean = true
    private val _showWriteReviews = MutableLiveData<Boolean>()
    val showWriteReviews: LiveData<Boolean> = _showWriteReviews
    private val _averageRatingsLiveData = MutableLiveData<AverageRatingsState>()
    val averageRatingsLiveData: LiveData<AverageRatingsState> = _averageRatingsLiveData
    private val _ratingBarsLiveData = MutableLiveData<List<RatingBar>>()
    val ratingBarsLiveData: LiveData<List<RatingBar>> = _ratingBarsLiveData
    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState> = _networkStateLiveData
    private val _reviewListItemsLiveData = MutableLiveData<List<ReviewListItem>>()
    val reviewListItemsLiveData: LiveData<List<ReviewListItem>> = _reviewListItemsLiveData

    /**
     * The page load in progress; fetchList checks it to skip overlapping appends and cancels it on
     * refresh.
     */
    private var pageLoadingJob: Job? = null

    init {
        // This is the only place the flag is set, so it reflects the config at construction.
        _showWriteReviews.value = configManager.isReviewsPostingEnabled()
    }

    override fun onCleared() {
        // Stops a running page load so it cannot publish to the LiveData after the view model is
        // cleared.
        pageLoadingJob?.cancel()
        super.onCleared()
    }

    /**
     * The order of checks matters: a refresh always proceeds and cancels any running load, an
     * append is dropped while a load is active, and an append after the last page only sets LOADED
     * so a waiting spinner is cleared.
     */
    fun fetchList(refreshFromStart: Boolean = false) {
        val localProductId = productId ?: return

        if (refreshFromStart) {
            lastLoadedIndex = 0
            hasMorePages = true
            // Cleared before loading so the new first page is not appended to the old items.
            _reviewListItemsLiveData.value = emptyList()
            pageLoadingJob?.cancel()
        } else if (pageLoadingJob?.isActive == true) {
            return
        } else if (!hasMorePages) {
            _networkStateLiveData.value = NetworkState.LOADED
            return
        }

        _networkStateLiveData.value = NetworkState.LOADING

        // Runs on the main context so LiveData values are set directly; only the fetch switches to
        // io.
        pageLoadingJob = viewModelScope.launch(coroutineContextProvider.main) {
            try {
                // The fetch is FetchReviewsCall run on the io context, given this view model and
                // the product id captured before launch, so a later productId change does not
                // alter this load.
                val container: ReviewContainer = withContext(
                    coroutineContextProvider.io,
                    FetchReviewsCall(this@ReviewsViewModel, localProductId)
                )

                showAverageRatings(container)
                showRatingBars(container)

                val reviewListItems: List<ReviewListItem> = container.reviewList?.mapNotNull {
                    convertToReviewListItem(it)
                } ?: emptyList()

                lastLoadedIndex += reviewListItems.size
                // A short page means there is nothing more to load
                if (reviewListItems.size < 20) {
                    // A page of exactly 20 keeps paging open even if it was the last one; the next
                    // call then gets a short or empty page and closes it.
                    hasMorePages = false
                }

                // A new list of the current items plus this page is published, so observers
                // receive a new instance.
                val listWithMoreItems = arrayListOf<ReviewListItem>().apply {
                    addAll(_reviewListItemsLiveData.value ?: emptyList())
                    addAll(reviewListItems)
                }
                _networkStateLiveData.value = NetworkState.LOADED
                _reviewListItemsLiveData.value = listWithMoreItems
            } catch (e: Exception) {
                // Cancellation from a refresh or onCleared is rethrown so it ends the coroutine
                // instead of being shown as a network error.
                if (e is CancellationException) throw e
                _networkStateLiveData.value = NetworkState.error(e)
            }
        }
    }

    /**
     * Shows the vote at once, then sends ThumbsUpCall with the count from before the increment: an
     * item with 7 ups shows 8 and the call gets 7. If the id is not in the list, nothing changes
     * on screen and the call is made with 0. A failure is only logged, and the list keeps the
     * voted item.
     */
    fun submitThumbsUp(reviewId: Int) {
        viewModelScope.launch(coroutineContextProvider.main) {
            val voteCount = reviewListItemsLiveData.value?.firstOrNull { it.reviewId == reviewId }?.let { originalReviewListItem ->
                // Reviews that already carry a vote are left unchanged
                if (originalReviewListItem.hasVotedThumbsDown || originalReviewListItem.hasVotedThumbsUp) return@launch

                val fakeVotedReviewListItem = originalReviewListItem.copy(hasVotedThumbsUp = true, thumbsUpCount = originalReviewListItem.thumbsUpCount + 1)
                updateListWithFakeVote(originalReviewListItem, fakeVotedReviewListItem)

                originalReviewListItem.thumbsUpCount
            } ?: 0
            try {
                withContext(
                    coroutineContextProvider.io,
                    ThumbsUpCall(this@ReviewsViewModel, reviewId, voteCount)
                )
                Timber.d("Completed voting up $reviewId")
            } catch (e: Exception) {
                Timber.e(e, "Error voting thumbs up for $reviewId")
            }
        }
    }

    /**
     * Same flow as submitThumbsUp, using the down-vote flag and count and ThumbsDownCall.
     */
    fun submitThumbsDown(reviewId: Int) {
        viewModelScope.launch(coroutineContextProvider.main) {
            val voteCount = reviewListItemsLiveData.value?.firstOrNull { it.reviewId == reviewId }?.let { originalReviewListItem ->
                // Reviews that already carry a vote are left unchanged
                if (originalReviewListItem.hasVotedThumbsDown || originalReviewListItem.hasVotedThumbsUp) return@launch

                val fakeVotedReviewListItem = originalReviewListItem.copy(hasVotedThumbsDown = true, thumbsDownCount = originalReviewListItem.thumbsDownCount + 1)
                updateListWithFakeVote(originalReviewListItem, fakeVotedReviewListItem)

                originalReviewListItem.thumbsDownCount
            } ?: 0
            try {
                withContext(
                    coroutineContextProvider.io,
                    ThumbsDownCall(this@ReviewsViewModel, reviewId, voteCount)
                )
                Timber.d("Completed voting down $reviewId")
            } catch (e: Exception) {
                Timber.e(e, "Error voting thumbs down for $reviewId")
            }
        }
    }

    /**
     * Finds the first item equal to the original rather than matching by id, and leaves the list
     * unchanged if none is found; the current value must be non-null, which holds because both
     * callers only get here after finding the item in it.
     */
    private fun updateListWithFakeVote(originalReviewListItem: ReviewListItem, fakeVotedReviewListItem: ReviewListItem) {
        val newList = ArrayList(reviewListItemsLiveData.value!!)
        val fakeVotedItemIndex = newList.indexOf(originalReviewListItem)
        if (fakeVotedItemIndex > -1) {
            newList[fakeVotedItemIndex] = fakeVotedReviewListItem
            _reviewListItemsLiveData.value = newList
        }
    }

    private fun showAverageRatings(container: ReviewContainer) {
        // US symbols keep the decimal separator a dot so toFloat can parse the text in locales
        // that use a comma; DecimalFormat rounds half-even by default, so 4.25 gives "4.2".
        val averageRating = try {
            // Rounds to one decimal, e.g. 4.26 gives "4.3". A null average makes the conversion
            // throw, and 0 is shown.
            DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(container.rating?.averageRating).toFloat()
        } catch (e: Exception) {
            0f
        }
        // The total is the sum of the per-star counts in the breakdown.
        val totalRatings = getTotalRatings(container)
        _averageRatingsLiveData.value = AverageRatingsState(averageRating, totalRatings)
    }

    /**
     * Always publishes five bars ordered from 5 down to 1, each carrying the same total; a
     * breakdown of {"5": 10, "4": 3} gives counts 10 and 3 on the first two bars, 13 as every
     * bar's total, and no starCount assignment for 3, 2 and 1.
     */
    private fun showRatingBars(container: ReviewContainer) {
        val totalRatings = getTotalRatings(container)

        val ratingBarList = arrayListOf<RatingBar>()

        for (number in 5 downTo 1) {
            RatingBar().apply {
                starNumber = number
                totalStar = totalRatings
                // Breakdown keys are the star numbers written as strings.
                container.rating?.ratingBreakdown?.get(number.toString())?.let {
                    starCount = it.toInt()
                }
                ratingBarList.add(this)
            }
        }

        _ratingBarsLiveData.value = ratingBarList
    }

    private fun convertToReviewListItem(it: Review): ReviewListItem {
        // The local votes are fetched again for every review converted.
        val localVoteModel = reviewsRepository.getLocalVotes()[it.id]
        val hasVotedThumbsUp = localVoteModel?.isUpVote == true
        val hasVotedThumbsDown = localVoteModel?.isDownvote == true
        val localVoteCount = localVoteModel?.voteCount ?: 0

        return ReviewListItem(reviewId = it.id,
            stars = it.rating.toFloat(),
            reviewerName = it.user?.let { user ->
                user.nickName ?: if (user.firstName != null && user.lastName != null) "${user.firstName} ${user.lastName}" else user.firstName
                ?: "" } ?: "",
            reviewDate = try {
                // A null date becomes an empty string, which fails to parse and so also ends as an
                // empty display date.
                formatReviewTimestamp(application, it.reviewedDate ?: "") ?: ""
            } catch (e: Exception) {
                Timber.e(e, "Failed to parse review date for display: ${it.reviewedDate}")
                ""
            },
            title = it.title ?: "",
            text = it.text ?: "",
            mediaList = it.getMediaList(),
            hasVotedThumbsUp = hasVotedThumbsUp,
            hasVotedThumbsDown = hasVotedThumbsDown,
            thumbsUpCount = if (hasVotedThumbsUp && it.upVotes <= localVoteCount) {
                it.upVotes + 1
            } else {
                it.upVotes
            },
            thumbsDownCount = if (hasVotedThumbsDown && it.downVotes <= localVoteCount) {
                it.downVotes + 1
            } else {
                it.downVotes
            },
            responses = it.responses?.map { review ->
                ReviewResponseItem(
                    responseDate = try {
                        formatReviewTimestamp(application, review.dateCreated ?: "") ?: ""
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to parse response date for display: ${review.dateCreated}")
                        ""
                    },
                    text = review.text ?: ""
                )
            } ?: emptyList(),
            isSyndicated = it.isSyndicated ?: false,
            syndicationSource = it.syndicationSource
        )
    }

    /**
     * A null rating or breakdown leaves the sum at 0.
     */
    private fun getTotalRatings(container: ReviewContainer): Int {
        var totalRatings = 0
        container.rating?.ratingBreakdown?.entries?.onEach {
            totalRatings += it.value.toInt()
        }
        return totalRatings
    }

    companion object {
        /**
         * Parses an ISO timestamp that carries a zone offset and formats it with the device's
         * short date format; input that fails to parse throws, and both callers catch that and use
         * an empty date.
         */
        private fun formatReviewTimestamp(context: Context, isoTimestamp: String): String? {
            return ZonedDateTime.parse(isoTimestamp, DateTimeFormatter.ISO_OFFSET_DATE_TIME).run {
                val localizedDateFormat = android.text.format.DateFormat.getDateFormat(context)
                localizedDateFormat.format(DateTimeUtils.toDate(toInstant()))
            }
        }
    }
}
