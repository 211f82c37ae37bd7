/*
 * Wraps an image-click callback together with its context, position and the review's media list,
 * so it can be passed on as a click handler that takes no arguments.
 */
package com.drateza.coreui.screens.review

import android.content.Context

import com.drateza.middleware.models.domain.Review

internal class MediaListImageClick(
    private val onImageClicked: (Context, Int, List<Review.MediaType>) -> Unit,
    private val context: Context,
    private val index: Int,
    private val reviewListItem: ReviewListItem,
) : () -> Unit {
    override fun invoke(): Unit {
        onImageClicked(
            context,
            index,
            reviewListItem.mediaList
        )
    }
}
