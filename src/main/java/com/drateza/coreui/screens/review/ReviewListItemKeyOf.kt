/*
 * Maps a list index to the key of the item there.
 */
package com.drateza.coreui.screens.review

internal class ReviewListItemKeyOf(
    private val key: (ReviewListItem) -> Any,
    private val items: List<ReviewListItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
