/*
 * Gives every item a null content type, so all items share one type.
 */
package com.drateza.coreui.screens.review

internal object ReviewListItemNoContentType : (Any) -> Nothing? {
    override fun invoke(it: Any): Nothing? = null
}
