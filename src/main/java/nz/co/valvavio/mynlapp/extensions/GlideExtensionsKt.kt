package nz.co.valvavio.mynlapp.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import nz.co.valvavio.mynlapp.R

/**
 * Loads the image from the [url] to the [ImageView] by optimizing the [width] and the [height],
 * [placeholderImage] provides the placeholder image reference, [listener] provides a callback to the
 * [RequestListener]
 */
fun ImageView.loadImageFromUrl(
    url: String?,
    width: Int? = null,
    height: Int? = null,
    placeholderImage: Int = R.drawable.photo_loading,
    listener: RequestListener<Drawable>? = null
) {
    var glide = Glide.with(context)
        .load(url)
        .placeholder(placeholderImage)

    // Size override applies only when both dimensions are given; one alone is ignored.
    if (width != null && height != null) {
        glide = glide.apply(RequestOptions.overrideOf(width, height))
    }

    // addListener changes this request builder in place, so the result does not need reassigning.
    listener?.let {
        glide.addListener(it)
    }

    glide.transition(DrawableTransitionOptions.withCrossFade()).into(this)
}
