/*
 * Uses a media entry's id as its key and ignores the index.
 */
package com.drateza.coreui.screens.review

import com.drateza.middleware.models.domain.Review

internal object ReviewsListContentMediaListClosure1x1 : (Int, Review.MediaType) -> Any {
    override fun invoke(index: Int, mediaType: Review.MediaType): Any = mediaType.id
}
