package nz.co.valvavio.mynlapp.screens.rating

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.screens.review.ReviewsListContent

@Composable
fun ReviewsList(
    reviewViewModel: ReviewsViewModel,
    fetchList: (ReviewsViewModel) -> Unit,
    onThumbsUp: (Review) -> Unit,
    onThumbsDown: (Review) -> Unit,
    onImageClicked: (Int, Int, Reviewer?) -> Unit,
    showScreenContent: () -> Unit,
    showFullScreenError: (Throwable?) -> Unit,
    isNLApp: Boolean = true
) {
    val reviews = reviewViewModel.reviewListItemsLiveData.observeAsState()

    val networkState = reviewViewModel.networkStateLiveData.observeAsState()
    // Starts true so the loader covers the screen until the first network state arrives; a null
    // state leaves it showing.
    val showFullScreenLoader = remember { mutableStateOf(true) }

    // Any state other than loading or loaded is treated as an error
    networkState.value?.also {
        // This block runs on every recomposition, so showScreenContent or showFullScreenError may
        // be called repeatedly for the same state; callers should tolerate repeats.
        when (it) {
            NetworkState.LOADING -> {
                showFullScreenLoader.value = true
            }

            NetworkState.LOADED -> {
                showScreenContent()
                showFullScreenLoader.value = false
            }

            else -> {
                showFullScreenError(it.throwable)
                showFullScreenLoader.value = false
            }
        }
    }

    // The loader flag is passed as mutable state, so ReviewsListContent sees later changes without
    // a new call.
    ReviewsListContent(
        reviews = reviews.value ?: emptyList(),
        showFullScreenLoader = showFullScreenLoader,
        fetchList = fetchList,
        onThumbsUp = onThumbsUp,
        onThumbsDown = onThumbsDown,
        onImageClicked = onImageClicked,
        isNLApp = isNLApp
    )
}
