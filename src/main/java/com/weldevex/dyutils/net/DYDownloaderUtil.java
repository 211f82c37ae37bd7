/*
 * Downloads an image over HTTP and decodes it into a Bitmap, returning null on any failure after
 * logging it. When the first response is 301, 302 or 303, the method follows one redirect hop
 * itself.
 */
package com.weldevex.dyutils.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weldevex.dylogger.DYLogger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DYDownloaderUtil {

    public static Bitmap downloadImage(String urlStr, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            // getResponseCode sends the request. On a redirect, a fresh connection to the Location
            // URL replaces the first one, and only one hop is followed.
            if (isRedirect(urlConnection.getResponseCode())) {
                String newUrl = urlConnection.getHeaderField("Location");
                url = new URL(newUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
            }
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            // options can control sampling or bounds-only decoding. decodeStream returns null if
            // the data can't be decoded.
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Throwable e) {
            DYLogger.e(e, "DYDownloaderUtil failed to download image");
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return bitmap;
    }


    private static boolean isRedirect(int responseCode) {
        return responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                responseCode == HttpURLConnection.HTTP_SEE_OTHER;
    }
}
