/*
 * Returns a null content type for every index, after reading the entry at that position.
 */
package com.drateza.coreui.screens.review

import com.drateza.middleware.models.domain.Review

internal class ReviewsListContentMediaListInvokeInlinedItemsIndexedDefaultClosure1x2(
    private val items: List<Review.MediaType>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
