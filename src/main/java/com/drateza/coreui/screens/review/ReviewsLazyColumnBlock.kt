/*
 * Fills a LazyColumn with review rows and asks for more data while the user scrolls. Each call
 * first checks whether a fetch is due. It then registers one item per review, keyed by review id,
 * with a shared null content type and ReviewItem as the row content.
 */
package com.drateza.coreui.screens.review

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState

import com.drateza.coreui.utils.compose.needToFetchList
import com.drateza.middleware.models.domain.Review

internal class ReviewsLazyColumnBlock(
    private val listState: LazyListState,
    private val fetchList: (Boolean) -> Unit,
    private val reviewListItems: List<ReviewListItem>,
    private val onImageClicked: (Context, Int, List<Review.MediaType>) -> Unit,
    private val onThumbsUp: (ReviewListItem) -> Unit,
    private val onThumbsDown: (ReviewListItem) -> Unit,
    private val isNLApp: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope): Unit {
        // needToFetchList is only consulted while a scroll is in progress, so composing while idle
        // never calls fetchList.
        if (listState.isScrollInProgress && needToFetchList(listState)) {
            fetchList(false)
        }
        lazyColumn.items(
            count = reviewListItems.size,
            key = ReviewListItemKeyOf(ReviewListItemId, reviewListItems),
            contentType = ReviewListItemContentTypeOf(
                ReviewListItemNoContentType,
                reviewListItems,
            ),
            itemContent = ReviewListItemContent(
                reviewListItems,
                onImageClicked,
                onThumbsUp,
                onThumbsDown,
                isNLApp,
            ),
        )
    }
}
