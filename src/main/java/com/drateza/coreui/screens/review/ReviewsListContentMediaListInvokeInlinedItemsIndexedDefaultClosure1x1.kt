/*
 * Maps a list index to a key computed from both the index and the media entry at that position.
 */
package com.drateza.coreui.screens.review

import com.drateza.middleware.models.domain.Review

internal class ReviewsListContentMediaListInvokeInlinedItemsIndexedDefaultClosure1x1(
    private val key: (Int, Review.MediaType) -> Any,
    private val items: List<Review.MediaType>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
