/*
 * startAllDownloads queues one task for each item whose image URL is not empty. All tasks run on a
 * single background thread, one after another in list order. Each task runs download and then, in
 * a finally block, onDownloadFinished, which counts it under a lock. The task that brings the
 * count to numOfDownloads calls the listener on that background thread. If no item has a URL, no
 * task runs and the listener is never called.
 */
package com.weldevex.dypush.dycarousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the images of the carousel items, stores them in the carousel images folder and sets
 * each item's file name and location; once every item with an image URL was tried (a failed one
 * keeps no file), the listener is told.
 */
public class DYBasicImageDownloader {

    public interface DYDownloadsCompletedListener {
        void onComplete();
    }

    private final Context mContext;
    private final ArrayList<DYCarouselItem> mItems;
    /**
     * onComplete fires only when the finished count equals this value exactly, so it must match
     * the number of items with a non-empty image URL.
     */
    private final int mNumOfDownloads;
    private final boolean mSaveToStorage;
    private final DYDownloadsCompletedListener mListener;
    /**
     * Guarded by this; it only ever goes up.
     */
    private int mFinished;

    public DYBasicImageDownloader(Context context, ArrayList<DYCarouselItem> items, int numOfDownloads,
                                  boolean saveToStorage, DYDownloadsCompletedListener listener) {
        mContext = context;
        mItems = items;
        mNumOfDownloads = numOfDownloads;
        mSaveToStorage = saveToStorage;
        mListener = listener;
    }

    public void startAllDownloads() {
        // A single thread means at most one connection is open at a time.
        ExecutorService executor = Executors.newSingleThreadExecutor(new DYThreadFactry("DYBasicImageDownloader"));
        for (int i = 0; i < mItems.size(); i++) {
            final DYCarouselItem item = mItems.get(i);
            // The file name comes from the item's position in the list, not from the number of
            // downloads; if item 0 has no URL, item 2 is still saved as carousel_item_2.png.
            final int index = i;
            if (TextUtils.isEmpty(item.getImageUrl())) {
                continue;
            }
            executor.execute(new DYRunnable("DYBasicImageDownloader") {
                @Override
                public void onRun() {
                    try {
                        download(item, index);
                    } finally {
                        onDownloadFinished();
                    }
                }
            });
        }
        // Tasks already queued still run, but no new ones are accepted, so the thread ends after
        // the last download.
        executor.shutdown();
    }

    private void download(DYCarouselItem item, int index) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(item.getImageUrl()).openConnection();
            // Both timeouts are in milliseconds, 15 seconds each.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // A bitmap that failed to decode, or any bitmap when saveToStorage is false, leaves
            // the item's file name and location unchanged.
            if (bitmap != null && mSaveToStorage) {
                File folder = DYCarouselUtils.getImagesFolder(mContext);
                // The name depends only on the index, so a later carousel writes over the files of
                // an earlier one at the same positions.
                String fileName = "carousel_item_" + index + ".png";
                FileOutputStream out = new FileOutputStream(new File(folder, fileName));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                item.setImageFileLocation(folder.getAbsolutePath());
                item.setImageFileName(fileName);
            }
        } catch (Throwable t) {
            // Throwable is caught, including errors thrown while decoding, so one bad image only
            // leaves its own item without a file.
            DYLogger.e(t, "Failed to download carousel image ", item.getImageUrl());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void onDownloadFinished() {
        boolean allDone;
        synchronized (this) {
            mFinished++;
            allDone = mFinished == mNumOfDownloads;
        }
        // The listener is called outside the lock, so a slow onComplete does not block the
        // counting.
        if (allDone && mListener != null) {
            mListener.onComplete();
        }
    }
}
