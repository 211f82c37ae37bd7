/*
 * Holds the data for one smart object, bound to an Android view through a weak reference keyed by
 * the view's id. setSoProps stores the props and takes the HTML from "selectedVar". When that HTML
 * contains the mobile image template marker, it also reads the image URL and link from
 * params.html."Image URL" and "Image Link". The preview methods rebuild the same params structure
 * from preview data and pick a URL according to whether the view is an ImageView or a WebView.
 * URLs pass through decodeURL on the way in.
 */
package com.weldevex.dyjshandler;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InlinedApi", "NewApi" })
public class DYSmartObjDataHolder {

    private JSONObject mSoProps;
    private String mSmartObjID;
    private String mFallbackURL;
    private String mHTMLCode;
    private String mImageURL;
    private String mImageLink;
    // Weak so the holder does not keep the view alive; getView returns null once the view is
    // collected, and isWebView then returns false.
    private WeakReference<View> mViewRef;
    // Remembered so setView can tell whether a different view id has been supplied.
    private int mId;

    public DYSmartObjDataHolder(View view) {
        mViewRef = new WeakReference<View>(view);
        if (view != null) {
            mId = view.getId();
        }
    }

    public String getSmartObjID() {
        return mSmartObjID;
    }

    public void setSmartObjID(String mSmartObjID) {
        this.mSmartObjID = mSmartObjID;
    }

    public String getFallbackURL() {
        return mFallbackURL;
    }

    public void setFallbackURL(String fallbackURL) {
        this.mFallbackURL = decodeURL(fallbackURL);
    }

    private String decodeURL(String str) {
        try {
            // URLDecoder also turns '+' into a space. On any failure, such as a malformed escape
            // like "%zz", the input is returned unchanged.
            return URLDecoder.decode(str, "UTF-8");
        } catch (Throwable e) {
            // Ignore, return the original string
        }
        return str;
    }

    public String getHTMLCode() {
        return mHTMLCode;
    }

    public String getImageLink() {
        return mImageLink;
    }

    public String getImageURL() {
        return mImageURL;
    }

    public View getView() {
        return mViewRef.get();
    }

    public void setView(View view) {
        if (view == null) {
            return;
        }
        int newId = view.getId();
        // The reference is replaced only when the id differs, so a new view object with the same
        // id leaves the old reference in place.
        if (this.mId != newId) {
            mId = newId;
            mViewRef = new WeakReference<View>(view);
        }
    }

    public JSONObject getSoProps() {
        return mSoProps;
    }

    public void setSoProps(JSONObject soProps) {
        try {
            // Null or empty props skip extraction, so earlier HTML and image values are kept. The
            // props object is stored even when extraction throws.
            if (soProps != null && soProps.length() > 0) {
                setHTML(soProps, soProps.getString("selectedVar"));
            }
        }
        catch (Throwable e) {
            DYLogger.e(e, DYStrUtils.buildStr("Failed to extract data from smart object error=", e.getMessage()));
        }
        this.mSoProps = soProps;
    }

    private void setHTML(JSONObject soProps, String html) {
        if (html != null) {
            mHTMLCode = html;
        }
        // If the params path is missing, the exception is swallowed. If only the link lookup
        // fails, the URL is updated but the link keeps its previous value.
        if (html.contains("!--DY_MOBILE_IMAGE_TEMPLATE--")) {
            try {
                mImageURL = getImageURL(soProps);
                mImageLink = getImageLink(soProps);
            } catch (Throwable e) {
                // Ignore
            }
        }
    }

    private String getImageLink(JSONObject soProps) throws JSONException {
        String imageLink = soProps
                .getJSONObject("params")
                .getJSONObject("html")
                .getJSONObject("Image Link")
                .getString("value");
        return decodeURL(imageLink);
    }

    private String getImageURL(JSONObject soProps) throws JSONException {
        String imageURL = soProps
                .getJSONObject("params")
                .getJSONObject("html")
                .getJSONObject("Image URL")
                .getString("value");
        imageURL = decodeURL(imageURL);
        if (!imageURL.contains("http")) {    // No "http" or "https" scheme
            imageURL = "http:" + imageURL;
        }
        return imageURL;
    }

    public boolean isWebView() {
        View v = mViewRef.get();
        return v instanceof WebView;
    }

    public String getPreviewData(JSONObject previewData) {
        String previewURL = null;

        try {
            // For an ImageView, the URL comes from the decoded params; for a WebView, it is the
            // decoded selectedVar. Other views, or any failure, return null.
            if (getView() instanceof ImageView) {
                JSONObject data = createDataFromPreview(previewData);
                previewURL = getImageURL(data);
            }
            else if (getView() instanceof WebView) {
                previewURL = decodeURL(previewData.getString("selectedVar"));
            }
        }
        catch (Throwable t) {
            DYLogger.e(t);
        }
        return previewURL;
    }

    public String getPreviewImageLink(JSONObject previewData) {
        String previewLink = null;
        try {
            // Only ImageViews have an image link; other views, or a missing path, return null.
            if (getView() instanceof ImageView) {
                JSONObject data = createDataFromPreview(previewData);
                previewLink = getImageLink(data);
            }
        }
        catch (Throwable t) {
            // Ignore
        }
        return previewLink;
    }

    private JSONObject createDataFromPreview(JSONObject previewData) throws JSONException {
        // extract JSONObject for template
        String paramsStr = "{\"params\":" + decodeURL(previewData.getString("params")) + "}";
        // previewData.params is a URL-encoded JSON string. Once decoded, for example to
        // {"html":{...}}, it is wrapped as {"params":{"html":...}} so that getImageURL and
        // getImageLink can read it by the same path as the stored props.
        return new JSONObject(paramsStr);
    }
}
