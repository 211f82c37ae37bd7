/*
 * Loads a possibly null URL into an ImageView through Glide. It can add a placeholder, a fixed
 * size, a listener and a cross-fade before starting the request on the view.
 */
package com.drateza.coreui.imageprocessing

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.drateza.coreui.R

fun ImageView.loadImageFromUrl(
    url: String?,
    width: Int? = null,
    height: Int? = null,
    placeholder: Int? = R.drawable.photo_loading,
    listener: RequestListener<Drawable>? = null,
    isCrossFadeEnabled: Boolean = true
) {
    var requestBuilder = Glide.with(context)
        .load(url)
    placeholder?.let { requestBuilder.placeholder(it) }
    // Both width and height are needed; if only one is given, no size override is set and Glide
    // sizes the image from the view.
    if (width != null && height != null) {
        requestBuilder = requestBuilder.apply(RequestOptions.overrideOf(width, height))
    }
    listener?.let { requestBuilder.addListener(it) }

    if (isCrossFadeEnabled) {
        requestBuilder
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    } else {
        requestBuilder
            .into(this)
    }
}
