/*
 * Keeps a lazily created singleton that caches two image heights in pixels, read from dimension
 * resources. Static helpers convert dp to pixels and return a fixed version code.
 */
package nz.co.valvavio.mynlapp.utils;

import android.content.res.Resources;

import nz.co.valvavio.mynlapp.NLApp;
import nz.co.valvavio.mynlapp.R;

public class DeviceUtils {
    private static DeviceUtils instance;
    private int detailsImageHeight;
    private int thumbnailImageHeight;

    private DeviceUtils() {
        init();
    }

    private void init() {
        this.thumbnailImageHeight = NLApp.instance.getResources().getDimensionPixelSize(R.dimen.products_list_image_height);
        this.detailsImageHeight = NLApp.instance.getResources().getDimensionPixelSize(R.dimen.store_product_details_image_height);
    }

    public static DeviceUtils getInstance() {
        if (instance == null) {
            instance = new DeviceUtils();
        }
        return instance;
    }

    public int getThumbnailImageDimen() {
        // A non-positive cached height causes the resources to be read again before returning.
        if (this.thumbnailImageHeight <= 0) {
            init();
        }
        return this.thumbnailImageHeight;
    }

    public static float dpToPx(float dp) {
        // The scale is densityDpi / 160. For example, 2 dp at 480 dpi gives 2 × 3 = 6 px, rounded
        // to a whole number.
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160.0F));
    }

    public static int getVersionCode() {
        return 240310750;
    }
}
