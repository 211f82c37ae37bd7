/*
 * Wraps one JSON row and reads its fields on demand: "valid", "type", "show" and
 * "validationErrors" come from the row itself, while time, name, timestamp and props come from its
 * nested "originalEvent" object.
 */
package com.weldevex.ui.implhelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYRowData {

    private JSONObject mRowData;

    public DYRowData(JSONObject rowData) {
        mRowData = rowData;
    }

    public boolean getIsVerified() {
        return mRowData.optBoolean("valid");
    }

    public String getDate() {
        return getOriginalEvent().optString("time");
    }

    public String getName() {
        return getOriginalEvent().optString("eventName");
    }

    public JSONObject getEventProps() {
        return getOriginalEvent().optJSONObject("eventProps");
    }

    public String getTimeStamp() {
        return getOriginalEvent().optString("timestamp");
    }

    public String getType() {
        return mRowData.optString("type");
    }

    public JSONArray getValidationErrors() {
        return mRowData.optJSONArray("validationErrors");
    }

    public boolean getShow() {
        return mRowData.optBoolean("show");
    }

    public JSONObject getOriginalEvent() {
        // Falls back to a fresh empty object, so getDate, getName and getTimeStamp return "" and
        // getEventProps returns null when the row has no originalEvent.
        return (mRowData.optJSONObject("originalEvent") != null) ? mRowData.optJSONObject("originalEvent") : new JSONObject();
    }

    @Override
    public String toString() {
        return mRowData.toString();
    }
}
