/*
 * Builds the content for each index of a lazy list of reviews by looking up the review at that
 * position and rendering it with ReviewItem.
 */
package com.drateza.coreui.screens.review

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.drateza.middleware.models.domain.Review

internal fun ReviewListItemContent(
    items: List<ReviewListItem>,
    onImageClicked: (Context, Int, List<Review.MediaType>) -> Unit,
    onThumbsUp: (ReviewListItem) -> Unit,
    onThumbsDown: (ReviewListItem) -> Unit,
    isNLApp: Boolean,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    item.run {
        // The review is handed over as this from run, and the callbacks and isNLApp flag are
        // passed through unchanged.
        ReviewItem(
            this,
            onImageClicked,
            onThumbsUp,
            onThumbsDown,
            isNLApp,
        )
    }
}
