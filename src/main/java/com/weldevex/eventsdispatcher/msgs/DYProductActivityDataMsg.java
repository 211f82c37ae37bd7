/*
 * Requests product activity data and hands the JSON result to a one-shot listener. The constructor
 * stores the query inputs. setRequestData must be called before sending, since it also sets the
 * URL from the "urlEndpoint" key. The result reaches the listener either through completeFunc
 * after the HTTP call or directly through reportToListener. Whichever runs first clears the
 * listener, so the other call does nothing.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.engine.DYProductActivityDataListener;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYProductActivityDataMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private JSONArray mSkus;
    private JSONArray mTimeframe;
    private String mIncludeProductInterest;
    private boolean mIncludeProductData;
    private JSONObject mReqData;
    private DYProductActivityDataListener mListener;


    public DYProductActivityDataMsg(JSONArray skus, JSONArray timeframe, String includeProductInterest, boolean includeProductData, DYProductActivityDataListener listener) {
        this.mSkus = skus;
        this.mTimeframe = timeframe;
        this.mIncludeProductInterest = includeProductInterest;
        this.mIncludeProductData = includeProductData;
        this.mListener = listener;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }

    private void setUrl(JSONObject reqData) {
        try {
            // optString gives an empty string for a missing key, so the URL becomes empty rather
            // than null; a null reqData throws here and is caught and logged.
            this.mFullUrl = reqData.optString("urlEndpoint");
        } catch (Throwable e) {
            DYLogger.e(e, "DYProductActivityDataMsg Cant extract url from json");
        }
    }

    public JSONObject getRequestData() {
        return this.mReqData;
    }

    public void setRequestData(JSONObject reqData) {
        this.mReqData = reqData;
        setUrl(reqData);
    }

    public JSONArray getSkus() {
        return this.mSkus;
    }

    public JSONArray getTimeframe() {
        return this.mTimeframe;
    }

    public String getIncludeProductInterest() {
        return this.mIncludeProductInterest;
    }

    public boolean isIncludeProductData() {
        return this.mIncludeProductData;
    }

    public void reportToListener(JSONObject res) {
        if (null != mListener) {
            this.mListener.onProductActivityDataResults(res);
        }

        // Cleared even when already null, so the listener is called at most once.
        this.mListener = null;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_PRODUCT_ACTIVITY_DATA;
    }

    @Override
    public void completeFunc(DYHttpResponse response) {
        super.completeFunc(response);

        JSONObject responseJson = null;

        if (response != null && response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            // A null response or any status other than 200 leaves responseJson null, and the
            // listener then receives null.
            responseJson = response.getResponseJson();
        }

        if (null != mListener) {
            this.mListener.onProductActivityDataResults(responseJson);
        }

        this.mListener = null;

    }

}
