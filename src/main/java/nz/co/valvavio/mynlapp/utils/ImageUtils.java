/*
 * Rewrites image URLs by adding thumbnail size parameters, escaping spaces, or replacing a size
 * token with dimensions based on screen width.
 */
package nz.co.valvavio.mynlapp.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public abstract class ImageUtils {
    public static String toThumbnailUrl(String url) {
        if (url == null) {
            return null;
        }
        // The same height feeds both sw and sh, so 200 px yields sw=200&sh=200&sm=fit.
        int thumbnailImageDimen = DeviceUtils.getInstance().getThumbnailImageDimen();
        // URLs without a scheme are prefixed so the built result is an absolute http URL.
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        Uri.Builder buildUpon = Uri.parse(url).buildUpon();
        buildUpon.appendQueryParameter("sw", String.valueOf(thumbnailImageDimen));
        buildUpon.appendQueryParameter("sh", String.valueOf(thumbnailImageDimen));
        buildUpon.appendQueryParameter("sm", "fit");
        return buildUpon.toString();
    }

    public static String fixImageUrlIssue(String url) {
        if (url == null) {
            return null;
        }
        // Only spaces are encoded; all other characters pass through unchanged.
        return url.replaceAll(" ", "%20");
    }

    public static String getNewImageUrlWithImageSizeCalculatedByDeviceResolution(Context context, String url, boolean halfWidth) {
        // A screen width of 1080 with halfWidth turns every 239.239 into 540.540. Empty or null
        // URLs, or URLs without the token, are returned unchanged.
        if (!TextUtils.isEmpty(url) && url.contains("239.239")) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            if (halfWidth) {
                width /= 2;
            }
            url = url.replace("239.239", String.format("%s.%s", new Object[]{Integer.valueOf(width), Integer.valueOf(width)}));
        }
        return url;
    }
}
