/*
 * Stand-in for me.relex PhotoDraweeView (not served by any registry): only the members this app
 * calls. A Fresco SimpleDraweeView that, once update() gives it the image's size, keeps the
 * image's aspect ratio.
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Unlike the library's zoomable view, this stub has no pinch zoom or panning.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    public PhotoDraweeView(Context context) {
        super(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the loaded image's size; the view then keeps its aspect ratio. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        if (imageInfoWidth > 0 && imageInfoHeight > 0) {
            setAspectRatio(imageInfoWidth / (float) imageInfoHeight);
        }
    }
}
