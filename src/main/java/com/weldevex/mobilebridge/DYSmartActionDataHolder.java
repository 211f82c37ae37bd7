/*
 * Parses a smart-action variation JSON into display properties for an overlay. extractData first
 * reads the shared layout fields. It then reads either a native overlay, when subType is set and
 * known, or an HTML variation with its size and an optional image parsed from params; an unknown
 * subType falls back to HTML. The getters expose the results, so extractData must run first, and a
 * false result means the fields may be only partly filled.
 */
package com.weldevex.mobilebridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.net.DYDownloaderUtil;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.ui.DYUIUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DYSmartActionDataHolder {

    private boolean mNativeOverlay = false;
    private String mNativeOverlaySubType;
    private JSONObject mData;
    private JSONObject mNativeOverlayParams;
    private String mHtml = null;
    private String mImageURL;
    private String mImageLink;
    private String mNativeLayoutName;
    /**
     * -1 marks a value that extraction did not set, for this and the following int and float
     * fields.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private Bitmap mImage;
    private int mPosition = -1;
    private int mDuration = -1;
    private int mBackground = -1;
    private int mClosing = -1;
    private float mOpacity = -1.0f;

    public DYSmartActionDataHolder(JSONObject data) {
        mData = data;
    }

    /**
     * Returns false on null data or when any step throws, such as on a missing required key.
     * Fields set before the failure keep their values.
     */
    public boolean extractData() {
        if (mData == null)
            return false;

        try {
            extractCommonData();

            // check if its native overlay (else - try html var)
            if (mData.has("subType") && !mData.getString("subType").equals("null")) {
                // native overlay type
                mNativeOverlaySubType = mData.getString("subType");
                mNativeOverlay = true;
                // If overlayParams is missing this throws, and extractData returns false.
                mNativeOverlayParams = DYJSHandler.getInstance().sanitizeOverlayParams(mData.getJSONObject("overlayParams"));

                switch (mNativeOverlaySubType) {
                    case "DYMessageOverlay":
                        extractMessageOverlay();
                        break;
                    case "DYMessageBarOverlay":
                        extractMessageBarOverlay();
                        break;
                    default:
                        // unknown overlay type
                        mNativeOverlay = false;
                        break;
                }
                if (!mNativeOverlay)
                    // unknown overlay subType - try html variation
                    extractHtmlData();

            } else {
                extractHtmlData();
            }
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, DYStrUtils.buildStr("Failed to extract smart action props from json", mData.toString()));
            return false;
        }

        return true;
    }

    private void extractMessageOverlay() throws JSONException {
        mNativeLayoutName = "dy_message_overlay";
        JSONObject imageJson = mNativeOverlayParams.getJSONObject("image");
        String imageURL = imageJson.getString("content");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // DENSITY_DEFAULT is the 160 dpi baseline, so the decoded bitmap is marked as baseline
        // density.
        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        mImage = DYDownloaderUtil.downloadImage(imageURL, options);
    }

    private void extractMessageBarOverlay() {
        mNativeLayoutName = "dy_message_bar_overlays";

    }

    private void extractHtmlData() throws JSONException {
        mHtml = mData.getString("variation");
        // variation, width and height are all required; any missing key makes extractData fail.
        mWidth = mData.getInt("width");
        mHeight = mData.getInt("height");
        getImageData();
    }

    private void extractCommonData() throws JSONException {
        // get layout details
        mPosition = mData.getInt("position");
        mDuration = mData.getInt("duration");
        mClosing = mData.getInt("closing");
        // Background and opacity are read only for position 0; for other positions they stay at
        // -1.
        if (mPosition == 0) {
            mBackground = mData.getInt("background");
            mOpacity = (float) mData.getDouble("opacity");
        }
    }

    public String getNativeLayoutName() {
        return mNativeLayoutName;
    }

    public String getNativeSubType() {
        return mNativeOverlaySubType;
    }

    private void getImageData() {
        if (mHtml == null)
            return;

        // The image is parsed only for HTML that carries this template marker. Any failure leaves
        // the image fields null without failing extractData.
        if (mHtml.contains("!--DY_MOBILE_IMAGE_TEMPLATE--")) {
            try {
                JSONObject paramsJsonObj = getImageParams();
                mImageURL = extractImageURL(paramsJsonObj);
                mImageLink = extractImageLink(paramsJsonObj);
                if (mImageURL != null)
                    mImage = DYUIUtils.getBitmapFromImageURL(mImageURL);
            } catch (Throwable t) {
                // do nothing
            }
        }
    }

    private JSONObject getImageParams() throws JSONException {

        JSONObject ret;
        // params may be a nested object whose html member holds the image fields, or a string that
        // is parsed as the JSON holding them.
        JSONObject params = mData.optJSONObject("params");
        if (params == null) {
            String strParams = mData.optString("params");
            ret = new JSONObject(strParams);
        } else {
            ret = params.getJSONObject("html");
        }
        return ret;
    }

    private String extractImageLink(JSONObject params) throws JSONException {
        String ret;
        JSONObject imageLinkObj = params.getJSONObject("Image Link");
        ret = decodeURL(imageLinkObj.getString("value"));

        return ret;
    }

    private String extractImageURL(JSONObject params) throws JSONException {
        String ret;
        JSONObject imageURLObj = params.getJSONObject("Image URL");
        ret = decodeURL(imageURLObj.getString("value"));
        if (!ret.contains("http"))
            ret = "http:" + ret;

        return ret;
    }

    private String decodeURL(String url) {
        String ret = url;
        try {
            // For example, "a%2Fb" decodes to "a/b". On a decoding error the input is returned
            // unchanged.
            ret = URLDecoder.decode(url, "UTF-8");
        } catch (Throwable t) {
        }
        return ret;
    }

    public JSONObject getOverlayParams() {
        return mNativeOverlayParams;
    }

    public Bitmap getImage() {
        return mImage;
    }

    public String getImageUrl() {
        return mImageURL;
    }

    public String getImageLink() {
        return mImageLink;
    }

    /**
     * Returns the whole source JSON the holder was built from.
     */
    public JSONObject getSelectedVar() {
        return mData;
    }

    public String getHtml() {
        return mHtml;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }


    public int getPosition() {
        return mPosition;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getBackground() {
        return mBackground;
    }

    public int getClosing() {
        return mClosing;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public boolean isNativeOverlay() {
        return mNativeOverlay;
    }
}
