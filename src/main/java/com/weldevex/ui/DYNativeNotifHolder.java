/*
 * Parses one notification JSON payload into typed fields read through getters, and stores the
 * report data passed in as it is. setNoneStringVals runs first for style, vibrate, actions and
 * products. The constructor then copies the string fields with optString, which yields an empty
 * string for absent keys. An array under "DYProducts" finally replaces whatever setNoneStringVals
 * parsed for products.
 */
package com.weldevex.ui;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYNativeNotifHolder {
    /**
     * These are the layout codes produced by convertStringToType; NO_TYPE stays when the style is
     * missing or not recognized.
     */
    public static final int NO_TYPE = 0;
    public static final int SIMPLE = 1;
    public static final int BIG_TEXT = 2;
    public static final int BIG_PIC = 3;
    public static final int CAROUSEL = 4;
    public static final int SINGLE_PRODUCT = 5;
    private String mIcon, mTitle, mText, mDefaultAction, mBigImageUrl, mSummaryText, mBigContentText, mBigTitleText;
    private String mCustomLayoutName, mSound;
    private JSONArray mActions, mObjects;
    private int mType = NO_TYPE;
    private boolean mVibrate = false;
    private JSONObject mReportData;

    public DYNativeNotifHolder(JSONObject notif, JSONObject reportData) {
        mReportData = reportData;
        setNoneStringVals(notif);
        mTitle = notif.optString("DYTitle");
        mText = notif.optString("DYMessageText");
        mBigImageUrl = notif.optString("DYMedia");
        mDefaultAction = notif.optString("DYOpenAction");
        mIcon = notif.optString("DYIcon");
        mCustomLayoutName = notif.optString("DYCustomLayoutName");
        mSummaryText = notif.optString("DYSummaryText");
        mBigTitleText = notif.optString("DYBigTitleText");
        mBigContentText = notif.optString("DYBigContentText");
        mSound = notif.optString("DYSound");
        // Covers payloads where DYProducts is a real JSON array. When it is a string holding JSON,
        // only the parse in setNoneStringVals sets mObjects, and when neither works mObjects stays
        // null.
        JSONArray products = notif.optJSONArray("DYProducts");
        if (products != null) {
            mObjects = products;
        }
    }

    public JSONObject getReportData() {
        return mReportData;
    }

    public String getSummaryText() {
        return mSummaryText;
    }

    public String getCustomLayoutName() {
        return mCustomLayoutName;
    }

    public String getIconResuorceName() {
        return mIcon;
    }

    public String getDefaultAction() {
        return mDefaultAction;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public int getType() {
        return mType;
    }

    public JSONArray getActions() {
        return mActions;
    }

    public String getBigImageUrl() {
        return mBigImageUrl;
    }

    public boolean getVibrate() {
        return mVibrate;
    }

    public JSONArray getObjects() {
        return mObjects;
    }

    public String getBigTitleText() {
        return mBigTitleText;
    }

    public String getBigContentText() {
        return mBigContentText;
    }

    public String getSound() {
        return mSound;
    }

    private void setNoneStringVals(JSONObject notif) {
        String style = notif.optString("DYStyle");
        if (!DYStrUtils.isEmpty(style)) {
            mType = convertStringToType(style);
        }

        String vibrate = notif.optString("DYVibrate");
        if (!DYStrUtils.isEmpty(vibrate)) {
            // Boolean.valueOf is true only for "true" in any letter case, so "yes" or "1" give
            // false.
            mVibrate = Boolean.valueOf(vibrate);
        }

        String actions = notif.optString("DYActions");
        if (!DYStrUtils.isEmpty(actions)) {
            try {
                // An actions string that can't be parsed is sent to the error log, and mActions
                // stays null.
                mActions = new JSONArray(actions);
            } catch (Throwable e) {
                DYLogger.sendErrorLogMsg(e, "Cant parse notification actions json");
            }
        }
        String products = notif.optString("DYProducts");
        if (!DYStrUtils.isEmpty(products)) {
            try {
                mObjects = new JSONArray(products);
            } catch (Throwable e) {
                // Unlike actions, a product parse failure is only logged at debug level.
                DYLogger.d("Parsing failure in setNoneStringVals, ");
            }
        }
    }

    /**
     * Matches the exact style name, case-sensitive; e.g. "DYImageNotif" gives BIG_PIC (3), while
     * "dyimagenotif" gives NO_TYPE.
     */
    private int convertStringToType(String value) {
        int type = NO_TYPE;
        switch (value) {
            case "DYSimpleNotif":
                type = SIMPLE;
                break;
            case "DYBigTextNotif":
                type = BIG_TEXT;
                break;
            case "DYImageNotif":
                type = BIG_PIC;
                break;
            case "DYCarouselNotif":
                type = CAROUSEL;
                break;
            case "DYSingleProductNotif":
                type = SINGLE_PRODUCT;
                break;
            default:
                break;
        }
        return type;
    }
}
