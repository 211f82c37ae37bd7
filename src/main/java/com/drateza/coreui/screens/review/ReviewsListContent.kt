/*
 * Renders a pageable, pull-to-refresh list of reviews with Jetpack Compose, where each row stacks
 * a header with stars, the title and body, a photo strip, a syndication source, vote buttons and
 * seller responses. ReviewsListContent owns the list and the paging triggers, and hands each
 * ReviewListItem to ReviewItem, which calls the section composables in a fixed top-to-bottom
 * order. The callbacks for refresh, paging, votes and photo taps are passed down unchanged from
 * ReviewsListContent, and the caller does the actual work. The isNLApp flag is threaded through to
 * choose the accent color and to hide voting.
 */
package com.drateza.coreui.screens.review

import android.content.Context
import android.widget.RatingBar
import android.graphics.drawable.LayerDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.drateza.coreui.R
import com.drateza.coreui.utils.compose.rememberViewInteropNestedScrollConnection
import com.drateza.middleware.models.domain.Review

/**
 * Shows one review photo as a 100dp square tile; tapping it runs onImageClicked, which MediaList
 * binds to the photo's index.
 */
@Composable
fun MediaPhoto(
    mediaType: Review.Photo, onImageClicked: () -> Unit
) {
    Surface(
        modifier = Modifier
            .size(100.dp)
            .clickable { onImageClicked.invoke() }
    ) {
        // Coil loads the thumbnail URL asynchronously, shows the small loading drawable until it
        // arrives, and then crossfades to the image; FillWidth scales to the tile's width and
        // keeps the aspect ratio.
        Image(
            painter = rememberImagePainter(
                request = ImageRequest.Builder(LocalContext.current)
                    .data(mediaType.thumbnailUrl).apply {
                        crossfade(true)
                        placeholder(R.drawable.photo_loading_small)
                    }.build(),
            ),
            contentDescription = "Review Photo",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Wraps the platform small RatingBar in Compose so the stars can be recolored per app flavor.
 */
@Composable
fun RatingBarComposable(
    stars: Float,
    isNLApp: Boolean = true
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The factory runs only when the view is first created, so the tint chosen from isNLApp is
        // fixed for that view; on later recompositions only update runs, and it changes the rating
        // alone.
        AndroidView(
            factory = { context ->
                RatingBar(context, null, android.R.attr.ratingBarStyleSmall).apply {
                    // This local stars is the layer drawable and hides the Float parameter for the
                    // rest of this block; the update lambda below sits outside the block and sees
                    // the Float again. The cast throws ClassCastException if the style's progress
                    // drawable is not a LayerDrawable.
                    val stars = (progressDrawable as LayerDrawable)
                    // Layer 0 is the track behind the stars and is tinted medium grey with
                    // SRC_ATOP, which keeps the star shape and replaces its color.
                    stars.getDrawable(0).colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            resources.getColor(R.color.lick_grey_medium), BlendModeCompat.SRC_ATOP
                        )

                    // Layers 1 and 2 get the same accent color, yellow for the NL app and red
                    // otherwise, so partial and full stars look alike.
                    stars.getDrawable(1).colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            resources.getColor(if (isNLApp) R.color.yellow_dark else R.color.lick_red),
                            BlendModeCompat.SRC_ATOP
                        )

                    stars.getDrawable(2).colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            resources.getColor(if (isNLApp) R.color.yellow_dark else R.color.lick_red),
                            BlendModeCompat.SRC_ATOP
                        )
                }
            },
            update = {
                it.rating = stars
            }
        )
        Text(text = "")
    }
}

/**
 * Hosts the review list, with pull-to-refresh calling fetchList(true) and reaching the end calling
 * fetchList(false). The caller must flip isRefreshing and append items; the swipe indicator
 * follows isRefreshing.value on each recomposition.
 */
@Composable
fun ReviewsListContent(
    reviewListItems: List<ReviewListItem> = emptyList(),
    isRefreshing: MutableState<Boolean> = mutableStateOf(false),
    fetchList: (reset: Boolean) -> Unit,
    onThumbsUp: (reviewItemId: String) -> Unit,
    onThumbsDown: (reviewItemId: String) -> Unit,
    onImageClicked: (context: Context, reviewListItem: ReviewListItem, mediaIndex: Int) -> Unit,
    isNLApp: Boolean = true
) {
    val listState = rememberLazyListState()

    SwipeRefresh(state = rememberSwipeRefreshState(isRefreshing.value),
        onRefresh = { fetchList(true) }) {
        Surface(
            modifier = Modifier.nestedScroll(connection = rememberViewInteropNestedScrollConnection())
        ) {
            // The list state is remembered above SwipeRefresh, so the scroll position survives
            // recompositions of this composable.
            LazyColumn(state = listState) {
                itemsIndexed(reviewListItems) { index, reviewListItem ->
                    ReviewItem(reviewListItem, onImageClicked, onThumbsUp, onThumbsDown, isNLApp)
                    // Load the next page once the last review is shown
                    if (index == reviewListItems.lastIndex) {
                        // Keyed on the list size, so the effect fires once per size. For example,
                        // with 20 items, composing index 19 calls fetchList(false); if that page
                        // brings the size to 40, index 39 fires it again. If a fetch adds nothing,
                        // the size stays 20 and it does not re-fire while that item stays
                        // composed. An empty list has no last item, so the first page must be
                        // fetched elsewhere.
                        LaunchedEffect(reviewListItems.size) {
                            fetchList(false)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one response as an icon beside a column holding a bold label, the response date and the
 * response text.
 */
@Composable
fun ResponseItem(
    response: ReviewResponseItem
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.response),
            contentDescription = "Response Icon",
            modifier = Modifier
                .width(34.dp)
                .height(26.dp)
        )
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Response",
                style = TextStyle(
                    color = colorResource(id = R.color.lick_grey_dark),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = response.responseDate,
                style = TextStyle(
                    color = colorResource(id = R.color.lick_grey_medium),
                    fontSize = 16.sp
                )
            )
            Text(
                text = response.text,
                style = TextStyle(
                    color = colorResource(id = R.color.lick_grey_dark),
                    fontSize = 16.sp
                )
            )
        }
    }
}

/**
 * Renders the responses in list order. With no responses the Column still keeps its 8dp top
 * padding, so each review gets a small gap here either way.
 */
@Composable
fun ResponseList(reviewListItem: ReviewListItem) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (response in reviewListItem.responses) {
            ResponseItem(response = response)
        }
    }
}

/**
 * Shows the review title in bold above the body text, each with 8dp top spacing.
 */
@Composable
fun ReviewText(reviewListItem: ReviewListItem) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = reviewListItem.title,
            modifier = Modifier.padding(top = 8.dp),
            style = TextStyle(
                color = colorResource(id = R.color.lick_grey_dark),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = reviewListItem.text,
            modifier = Modifier.padding(top = 8.dp),
            style = TextStyle(
                color = colorResource(id = R.color.lick_grey_dark),
                fontSize = 16.sp
            )
        )
    }
}

/**
 * SpaceBetween pushes the stars and reviewer name to the start and the review date to the end of
 * the row.
 */
@Composable
fun ReviewHeader(
    reviewListItem: ReviewListItem,
    isNLApp: Boolean = true
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RatingBarComposable(reviewListItem.stars, isNLApp = isNLApp)
            Text(
                text = reviewListItem.reviewerName,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        Text(
            text = reviewListItem.reviewDate,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}

/**
 * The padded row is emitted even when syndicationSource is null, and it stays empty then. The logo
 * appears only when a logo URL exists, but the text is shown for any non-null source.
 */
@Composable
fun SyndicatedList(reviewListItem: ReviewListItem) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        reviewListItem.syndicationSource?.let { source ->
            source.logoImageUrl?.let { url ->
                SyndicatedLogo(logoImageUrl = url)
            }
            SyndicatedText(name = source.name)
        }
    }
}

/**
 * Shows the localized posted-on label with the source name in bold below it; a null name gives an
 * empty bold line.
 */
@Composable
fun SyndicatedText(name: String?) {
    Column(
        modifier = Modifier.padding(start = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.review_originally_posted_on),
            style = TextStyle(
                color = colorResource(id = R.color.lick_grey_dark),
                fontSize = 13.sp
            )
        )
        Text(
            text = name ?: "",
            modifier = Modifier.padding(top = 5.dp),
            style = TextStyle(
                color = colorResource(id = R.color.lick_grey_dark),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * Shows the helpful prompt, thumbs up and down icons and their counts, and reports a tap through
 * the callbacks with the review id as a String.
 */
@Composable
fun ThumbsContainer(
    reviewListItem: ReviewListItem,
    onThumbsUp: (reviewItemId: String) -> Unit,
    onThumbsDown: (reviewItemId: String) -> Unit,
    isNLApp: Boolean = true
) {
    // Voting is not shown in the NL app
    if (isNLApp) return

    // Both icons switch to their filled drawable when the matching hasVoted flag is set. The
    // counts are shown as given, and nothing here changes them on tap.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.was_this_review_helpful),
            style = TextStyle(
                color = colorResource(id = R.color.lick_grey_dark),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(
                    id = if (reviewListItem.hasVotedThumbsUp)
                        R.drawable.thumb_up_filled
                    else
                        R.drawable.thumb_up
                ),
                contentDescription = "Thumbs up",
                modifier = Modifier.clickable { onThumbsUp.invoke(reviewListItem.reviewId.toString()) },
                tint = colorResource(id = if (isNLApp) R.color.yellow_dark else R.color.lick_red)
            )
            Text(
                text = reviewListItem.thumbsUpCount.toString(),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.lick_grey_dark),
                    fontSize = 14.sp
                )
            )
            Icon(
                painter = painterResource(
                    id = if (reviewListItem.hasVotedThumbsDown)
                        R.drawable.thumb_down_filled
                    else
                        R.drawable.thumb_down
                ),
                contentDescription = "Thumbs down",
                modifier = Modifier.clickable { onThumbsDown.invoke(reviewListItem.reviewId.toString()) },
                tint = colorResource(id = if (isNLApp) R.color.yellow_dark else R.color.lick_red)
            )
            Text(
                text = reviewListItem.thumbsDownCount.toString(),
                modifier = Modifier.padding(start = 8.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.lick_grey_dark),
                    fontSize = 14.sp
                )
            )
        }
    }
}

/**
 * Lays out the review's media in a horizontal lazy row spaced 8dp apart.
 */
@Composable
fun MediaList(
    reviewListItem: ReviewListItem,
    onImageClicked: (context: Context, reviewListItem: ReviewListItem, mediaIndex: Int) -> Unit
) {
    // LocalContext is read here because the LazyRow content lambda is not composable, and the
    // captured context is passed to onImageClicked.
    val context = LocalContext.current
    LazyRow(
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val mediaList = reviewListItem.mediaList

        // Items are keyed by position, so the key matches mediaIndex. Only Review.Photo entries
        // draw anything, but mediaIndex still counts every entry. For example, with media [video,
        // photo], a tap on the photo passes index 1, which points into the full mediaList.
        itemsIndexed(mediaList, key = { index, _ -> index }) { mediaIndex, media ->
            if (media is Review.Photo) {
                MediaPhoto(mediaType = media) {
                    onImageClicked(context, reviewListItem, mediaIndex)
                }
            }
        }
    }
}

/**
 * Emits the sections of one review directly into the caller's item scope, in display order from
 * the header down to the dividing line.
 */
@Composable
fun ReviewItem(
    reviewListItem: ReviewListItem,
    onImageClicked: (context: Context, reviewListItem: ReviewListItem, mediaIndex: Int) -> Unit,
    onThumbsUp: (reviewItemId: String) -> Unit,
    onThumbsDown: (reviewItemId: String) -> Unit,
    isNLApp: Boolean = true
) {
    ReviewHeader(reviewListItem, isNLApp)
    ReviewText(reviewListItem)
    MediaList(reviewListItem, onImageClicked)
    SyndicatedList(reviewListItem)
    ThumbsContainer(reviewListItem, onThumbsUp, onThumbsDown, isNLApp)
    ResponseList(reviewListItem = reviewListItem)
    // A 1dp divider 8dp below the last section separates this review from the next.
    Divider(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(1.dp),
        color = colorResource(id = R.color.divider_line_inner_color)
    )
}

/**
 * Draws a syndication source logo in a 55dp square, loaded with the same placeholder and crossfade
 * as the review photos.
 */
@Composable
fun SyndicatedLogo(logoImageUrl: String) {
    Surface(
        modifier = Modifier
            .size(55.dp)
    ) {
        // ContentScale.Inside scales the logo down to fit the square and never scales it up, so a
        // small logo keeps its own size.
        Image(
            painter = rememberImagePainter(
                request = ImageRequest.Builder(LocalContext.current)
                    .data(logoImageUrl).apply {
                        crossfade(true)
                        placeholder(R.drawable.photo_loading_small)
                    }.build(),
            ),
            contentDescription = "Syndicated Logo",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Inside
        )
    }
}
