/*
 * Describes an HTTP request to a caller-given URL whose parameters come from either a string map
 * or a JSON object, depending on the constructor used.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.HashMap;

import org.json.JSONObject;

public class DYCustomHttpMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private final JSONObject mJsonParams;
    private HashMap<String, String> mParams;

    public DYCustomHttpMsg(String fullUrl, HashMap<String, String> queryParams) {
        this.mParams = queryParams;
        this.mFullUrl = fullUrl;
        // The JSON field is final and must be assigned, so the map form sets it to null.
        this.mJsonParams = null;
    }

    public DYCustomHttpMsg(String fullUrl, JSONObject params) {
        this.mJsonParams = params;
        // This form leaves the map null, so readers must check which getter returned a value.
        this.mFullUrl = fullUrl;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_CUSTOM_MSG;
    }

    public JSONObject getParamsJson() {
        return mJsonParams;
    }

    public HashMap<String, String> getParams() {
        return this.mParams;
    }
}
