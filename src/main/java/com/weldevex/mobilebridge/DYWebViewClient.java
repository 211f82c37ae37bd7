/*
 * Intercepts link navigation in a smart-action WebView, opening some links externally and closing
 * the overlay on a marker URL.
 */
package com.weldevex.mobilebridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.smartaction.DYSmartActionHandler;

public class DYWebViewClient extends WebViewClient {

    private static final String sClosingUrl = "dycloseoverlay=true";
    private DYSmartActionHandler mBridgeHandler;

    public DYWebViewClient(DYSmartActionHandler bridgeHandler) {
        mBridgeHandler = bridgeHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DYLogger.d("checking link: ", url);

        if (url.contains("&")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DYLogger.d("no activity found for link: ", url);
            }
        }
        if (url.contains(sClosingUrl)) {
            DYLogger.d("closing link has been activated, closing SA");
            if (mBridgeHandler != null)
                mBridgeHandler.clearSmartActionViews();
        }

        return true;
    }
}
