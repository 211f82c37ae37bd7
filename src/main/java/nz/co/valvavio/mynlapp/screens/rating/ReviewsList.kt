/*
 * Shows a list of reviews from a view model and drives its loading indicator from the model's
 * network state. Both LiveData streams are observed as Compose state, so each new value recomposes
 * this function. The network-state branch runs during composition, so its callbacks fire on every
 * recomposition that sees that state. Items and adapted callbacks then go to ReviewsListContent.
 */
package nz.co.valvavio.mynlapp.screens.rating

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.domain.Review
import com.drateza.coreui.screens.review.ReviewsListContent

@Composable
fun ReviewsList(
    viewModel: ReviewsViewModel,
    onAfterLoad: (Boolean) -> Unit,
    onVoteUp: (Int) -> Unit,
    onVoteDown: (Int) -> Unit,
    onReviewMediaClick: (Context, Int, List<Review.MediaType>) -> Unit,
    onAfterShowContent: () -> Unit,
    onShowError: (Throwable?) -> Unit,
    allReviewsMode: Boolean = true
) {
    val reviews = viewModel.reviewListItemsLiveData.observeAsState()

    val networkState = viewModel.networkStateLiveData.observeAsState()
    // Starts true, so the loader shows until a first network state arrives. While the state is
    // null, nothing changes it.
    val showFullScreenLoader = remember { mutableStateOf(true) }

    // Any state other than loading or loaded is treated as an error
    networkState.value?.also {
        when (it) {
            NetworkState.LOADING -> {
                showFullScreenLoader.value = true
            }

            NetworkState.LOADED -> {
                onAfterShowContent()
                showFullScreenLoader.value = false
            }

            else -> {
                // The throwable may be null and is passed on unchanged.
                onShowError(it.throwable)
                showFullScreenLoader.value = false
            }
        }
    }

    // Null items become an empty list. The MutableState itself is passed as isRefreshing, not its
    // value. Vote ids are converted with toInt(). Media click arguments are reordered to context,
    // index and the item's media list.
    ReviewsListContent(
        reviewListItems = reviews.value ?: emptyList(),
        isRefreshing = showFullScreenLoader,
        fetchList = onAfterLoad,
        onThumbsUp = { onVoteUp(it.toInt()) },
        onThumbsDown = { onVoteDown(it.toInt()) },
        onImageClicked = { context, reviewListItem, mediaIndex -> onReviewMediaClick(context, mediaIndex, reviewListItem.mediaList) },
        isNLApp = allReviewsMode
    )
}
