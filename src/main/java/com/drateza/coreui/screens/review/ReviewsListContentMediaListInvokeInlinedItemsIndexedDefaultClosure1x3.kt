/*
 * Builds the content for each index of a media row. Each Review.Photo entry is drawn with
 * MediaPhoto, and its click reports the entry's position together with the review's media list.
 */
package com.drateza.coreui.screens.review

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.drateza.middleware.models.domain.Review

internal fun ReviewsListContentMediaListInvokeInlinedItemsIndexedDefaultClosure1x3(
    items: List<Review.MediaType>,
    onImageClicked: (Context, Int, List<Review.MediaType>) -> Unit,
    context: Context,
    reviewListItem: ReviewListItem,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val mediaType = items[index]
    when (mediaType) {
        is Review.Photo -> {
            // Entries of any other media type render nothing here. The click passes the position
            // in items, not the media id.
            MediaPhoto(
                mediaType,
                MediaListImageClick(
                    onImageClicked,
                    context,
                    index,
                    reviewListItem
                ),
            )
        }
    }
}
