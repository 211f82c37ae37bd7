/*
 * Event payload for recommendation tracking, sent by POST as a track-rcom HTTP message. It holds
 * the recommendations JSON, a context object, a widget id, a type string such as the four
 * constants below, and a list of skus. The helpers derive request data from the recommendations'
 * "slots" array: the distinct strategy ids, and impression items grouped by strategy. Each helper
 * swallows read failures and falls back to an empty or null result instead of throwing.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYTrackRcomEvent extends DYHttpBaseMsg implements DYEventBaseMsgItf {
    public static final String PCLICK = "PCLICK";
    public static final String PRIMP = "PRIMP";
    public static final String PIMP = "PIMP";
    public static final String WIMP = "WIMP";

    private JSONObject mRecommendations;
    private JSONObject mContext;
    private String mWidgetId;
    private String mType;
    private String[] mSkus;

    public DYTrackRcomEvent(JSONObject context, String widgetId, JSONObject recommendations, String type, String[] skus) {
        mRecommendations = recommendations;
        mContext = context;
        mWidgetId = widgetId;
        mType = type;
        mSkus = skus;
    }

    public String[] getSkus() {
        return mSkus;
    }

    /**
     * Returns the recommendations' "fId" value; a missing key, a null recommendations object or
     * any read failure all yield an empty string.
     */
    public String getFeedId() {
        String feedId = "";
        try {
            feedId = mRecommendations.optString("fId");
    } catch (Exception e) {}

        if (feedId == null) {
            feedId = "";
        }
        return feedId;
    }

    public String getType() {
        return mType;
    }

    public JSONObject getRecommendations() {
        return mRecommendations;
    }

    public JSONObject getContext() {
        return mContext;
    }

    public String getWidgetId() {
        return mWidgetId;
    }

    /**
     * Groups slot skus by strategy id, then emits one WIMP item and one PIMP item per strategy,
     * the PIMP item carrying that strategy's skus. Example: slots {a,1}, {a,2}, {b,3} give WIMP a,
     * PIMP a [1,2], WIMP b, PIMP b [3], with strategy order following the JSON object's key
     * iteration. A slot lacking strId, item or sku throws in the first loop, so the result is then
     * empty.
     */
    public JSONArray getEventsFromWIMP() {
        JSONArray eventArray = new JSONArray();
        try {
            JSONArray slotsArray = mRecommendations.optJSONArray("slots");
            if (slotsArray != null) {
                JSONObject strIdPidMap = new JSONObject();
                for (int i = 0; i < slotsArray.length(); i++) {
                    JSONObject slot = slotsArray.getJSONObject(i);
                    String strId = slot.getString("strId");
                    String sku = slot.getJSONObject("item").getString("sku");
                    JSONArray pIds = strIdPidMap.optJSONArray(strId);
                    if (pIds == null) {
                        pIds = new JSONArray();
                    }
                    pIds.put(sku);
                    strIdPidMap.put(strId, pIds);
                }
                Iterator<String> iterator = strIdPidMap.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject wimpItem = new JSONObject();
                    wimpItem.putOpt("type", DYTrackRcomEvent.WIMP);
                    wimpItem.putOpt("strId", key);
                    eventArray.put(wimpItem);

                    JSONObject pimpItem = new JSONObject();
                    pimpItem.putOpt("type", DYTrackRcomEvent.PIMP);
                    pimpItem.putOpt("strId", key);
                    pimpItem.putOpt("pId", strIdPidMap.get(key));
                    eventArray.put(pimpItem);
                }
            }

        } catch (Throwable e){}
        return eventArray;
    }

    /**
     * Collects the distinct strId values of all slots, in no guaranteed order. Returns null, not
     * an empty array, when there is no slots array or any slot cannot be read.
     */
    public JSONArray getStrategiesIds(){
        JSONArray strIds = null;
        try {
        JSONArray slotsArray = mRecommendations.optJSONArray("slots");
        if(slotsArray != null) {
            Set<String> strategyIds = new HashSet<>();
            for (int i = 0; i < slotsArray.length(); i++) {
                JSONObject slot = slotsArray.getJSONObject(i);
                String strId = slot.getString("strId");
                strategyIds.add(strId);
            }
            strIds = new JSONArray(strategyIds);
        }
        } catch (Throwable e) {}
        return strIds;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_TRACK_RCOM;
    }

    @Override
    public int getHTTPMethod() {
        // POST
        return 1;
    }
}
