/*
 * Requests recommendations for a widget and turns the reply into dispatcher events. The
 * constructor captures context, filters, paging and listener, and snapshots the user's affinities;
 * setWidget supplies the widget JSON later. completeFunc reads the slots of the first response
 * entry and sends a tracking event when there is at least one slot. It always sends a
 * recommendation-response event carrying the slots, which may be null, and this message, so its
 * listener and inputs travel with the result.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYRecommendationListenerItf;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.userdata.DYUserDataHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYGetRecommendationMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private JSONObject mWidget;
    private JSONObject mContext;
    private ArrayList<DYRcomFilter> mFilters;
    private String mWidgetId;
    private String mAffinities;
    private int mPageNumber;
    private int mPageSize;
    private boolean mItemsIdOnly;
    private DYRecommendationListenerItf mListener;

    public DYGetRecommendationMsg(String widgetID, JSONObject context, ArrayList<DYRcomFilter> filters, boolean itemsIdOnly, DYRecommendationListenerItf listener,int pageNumber,int pageSize) {
        this.mContext = context;
        this.mWidgetId = widgetID;
        // Read once here, so affinities changed after construction are not part of this request.
        this.mAffinities = DYUserDataHandler.getInnerUserData().getUserAffinities();
        this.mItemsIdOnly = itemsIdOnly;
        this.mListener = listener;
        this.mPageNumber = pageNumber;
        this.mPageSize = pageSize;
        this.mFilters = filters;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }

    public int getPageNumber() {
        return this.mPageNumber;
    }

    public int getPageSize() {
        return this.mPageSize;
    }

    public DYRecommendationListenerItf getListener() {
        return this.mListener;
    }

    public boolean getItemsIdOnly() {
        return this.mItemsIdOnly;
    }

    public JSONObject getContext() {
        return this.mContext;
    }

    public String getWidgetId() {
        return this.mWidgetId;
    }

    public JSONObject getWidget() {
        return this.mWidget;
    }

    public void setWidget(JSONObject widget) {
        this.mWidget = widget;
    }

    public String getAffinities() {
        return this.mAffinities;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_GET_RECOMMENDATION;
    }

    @Override
    public void completeFunc(DYHttpResponse response) {
        // The base class handles the response before any event is sent from here.
        super.completeFunc(response);
        JSONArray slots = null;

        if (response != null && response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject responseJson = response.getResponseJson();
                if (responseJson != null) {
                    // Throws when "response" is missing, since optJSONArray then gives null, or
                    // when it is empty, since getJSONObject(0) fails. The catch below absorbs both
                    // and slots stays null.
                    slots = responseJson.optJSONArray("response").getJSONObject(0).optJSONArray("slots");

                    if (slots != null && slots.length() > 0) {
                        // The tracking event gets the whole first response entry, not only its
                        // slots.
                        JSONObject excludedProds = responseJson.optJSONArray("response").getJSONObject(0);
                        DYTrackRcomEvent trackRcomEvent = new DYTrackRcomEvent(mContext, mWidgetId, excludedProds, "WIMP", null);
                        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_RCOM_EVENT, trackRcomEvent));
                    }
                }

                DYLogger.d(DYStrUtils.buildStr("Got recommendation results, slots=",slots));

            } catch (Throwable t) {
                DYLogger.d(DYStrUtils.buildStr("Got recommendation results, err=",t.getMessage()));
            }
        }

        // Logs the status code, or "error" for a null response.
        DYLogger.d(DYStrUtils.buildStr("Got recommendation results, http is " , response != null ? response.getStatusCode() : "error"));
        // Sent on every path; slots is null when the status was not 200 or parsing failed, so
        // receivers must handle null.
        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_RECOMMENDATION_RESPONSE, (new DYRCOMResponseMsg(slots, this))));
    }


    public ArrayList<DYRcomFilter> getFilters() {
        return mFilters;
    }
}
