/*
 * Produces the body of the reviews list: a LazyColumn driven by the given list state, whose rows
 * come from ReviewsLazyColumnBlock, which also requests more data while scrolling. When there are
 * no reviews, a centred full-size Column is composed ahead of the list.
 */
package com.drateza.coreui.screens.review

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.drateza.middleware.models.domain.Review

internal fun ReviewsListContentReviewsListContentClosure2x1(
    reviewListItems: List<ReviewListItem>,
    listState: LazyListState,
    fetchList: (Boolean) -> Unit,
    onImageClicked: (Context, Int, List<Review.MediaType>) -> Unit,
    onThumbsUp: (ReviewListItem) -> Unit,
    onThumbsDown: (ReviewListItem) -> Unit,
    isNLApp: Boolean,
): @Composable () -> Unit = {
    if (reviewListItems.isEmpty()) {
        // The Column has no children, and the LazyColumn below is composed whether or not the list
        // is empty.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
        }
    }

    // Render actual list
    LazyColumn(
        state = listState,
        content = ReviewsLazyColumnBlock(
            listState,
            fetchList,
            reviewListItems,
            onImageClicked,
            onThumbsUp,
            onThumbsDown,
            isNLApp,
        ),
    )
}
