/*
 * Uses each list item's reviewId as its lazy-list key.
 */
package com.drateza.coreui.screens.review

internal object ReviewListItemId : (ReviewListItem) -> Any {
    override fun invoke(listItem: ReviewListItem): Any = listItem.reviewId
}
