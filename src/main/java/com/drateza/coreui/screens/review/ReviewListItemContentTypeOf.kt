/*
 * Maps a list index to the content type of the item at that index.
 */
package com.drateza.coreui.screens.review

internal class ReviewListItemContentTypeOf(
    private val contentType: (ReviewListItem) -> Any?,
    private val items: List<ReviewListItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
