package com.weldevex.dypush.dycarousel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Storage and app-info helpers of the carousel notification. Item images are kept in one private
 * folder of the app (see DYBasicImageDownloader).
 */
public class DYCarouselUtils {

    static final String IMAGES_FOLDER = "dyCarouselImages";

    static File getImagesFolder(Context context) {
        // Context.getDir creates the folder when it is missing.
        return context.getDir(IMAGES_FOLDER, Context.MODE_PRIVATE);
    }

    /**
     * The stored image, or null when it is missing or cannot be decoded.
     */
    public static Bitmap carousalLoadImageFromStorage(String fileLocation, String fileName) {
        File file = new File(fileLocation, fileName);
        // A missing file gives null before any decoding is tried.
        if (!file.exists()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The label of the hosting app, used as the title when the carousel has none.
     */
    public static String carousalGetApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        int labelRes = info.labelRes;
        // A labelRes of 0 means no resource label; the fallbacks are the plain label, then "".
        if (labelRes != 0) {
            return context.getString(labelRes);
        }
        return info.nonLocalizedLabel != null ? info.nonLocalizedLabel.toString() : "";
    }

    /**
     * Removes the images stored for earlier carousels.
     */
    public static void deleteCacheData(Context context) {
        File[] files = getImagesFolder(context).listFiles();
        // listFiles gives null when the folder cannot be listed. Failed deletes are ignored.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
